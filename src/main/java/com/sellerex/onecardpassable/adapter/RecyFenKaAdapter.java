/*
 * Lists the user's score cards with name, card number and balance, and reports taps on a card or
 * on its recharge button. update hands the new cards to the base class's addDatas and redraws the
 * whole list. The base class then calls onCreate and onBind for each row. Both kinds of click go
 * to the single listener set through setOnRecyFenkaListListener, each with the holder's position.
 */
package com.sellerex.onecardpassable.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.BaseRecyclerAdapter;
import com.sellerex.onecardpassable.bean.ScoreCardBean;
import com.sellerex.onecardpassable.myinterface.RecyFenKaListInterface;

import java.util.ArrayList;

public class RecyFenKaAdapter extends BaseRecyclerAdapter<ScoreCardBean.CardArrayBean> {
 /**
  * Each adapter instance keeps its own listener. The inner holder class reaches it through its
  * enclosing adapter.
  */
 RecyFenKaListInterface fenKaListInterface;

   public void setOnRecyFenkaListListener(RecyFenKaListInterface fenKaListInterface){
       this.fenKaListInterface=fenKaListInterface;
   }
    Context mContext;
    public RecyFenKaAdapter(Context context){
        this.mContext=context;
    }
    /**
     * Passes the list to addDatas rather than replacing the data here; notifyDataSetChanged then
     * forces every visible row to rebind.
     */
    public void update(ArrayList<ScoreCardBean.CardArrayBean> scoreList) {
        this.addDatas(scoreList);
        this.notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        return new BodyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_myfenka,parent,false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, ScoreCardBean.CardArrayBean data) {
        // The cast relies on onCreate creating only BodyViewHolder instances.
        BodyViewHolder holderView= (BodyViewHolder) viewHolder;
        holderView.setData(RealPosition,data);
    }

    class BodyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView tvName;
        TextView tvCardNo;
        TextView tvBalance;
        Button btnRechange;
        public BodyViewHolder(View itemView) {
            super(itemView);
            tvName= (TextView)itemView. findViewById(R.id.tv_myfenka_fenka_name);
            tvCardNo=(TextView) itemView.findViewById(R.id.tv_myfenka_card_no);
            tvBalance=(TextView)itemView. findViewById(R.id.tv_myfenka_balance);
            btnRechange= (Button)itemView. findViewById(R.id.btn_myfenka_rechange);
            itemView.setOnClickListener(this);
            // The button has its own listener, so a tap on it reaches the button branch in onClick
            // and not the row branch.
            btnRechange.setOnClickListener(this);
        }

        public void setData(int realPosition,ScoreCardBean.CardArrayBean data){
            // Null data leaves the texts from whatever card this recycled row showed before.
            if (data!=null){
                tvName.setText(data.getName());
                tvCardNo.setText(data.getCardnum());
                tvBalance.setText(String.valueOf(data.getMoney()));
            }

        }

        @Override
        public void onClick(View v) {
            // Compares the clicked view by identity to tell a row tap from a recharge tap; both
            // branches do nothing when no listener is set.
            if (v==itemView){
                if (fenKaListInterface!=null){
                    // getPosition gives the holder's position in the RecyclerView, which is not
                    // necessarily the RealPosition that onBind received.
                    fenKaListInterface.onItemClick(getPosition());
                }
            }else if (v==btnRechange){
                if (fenKaListInterface!=null){
                    fenKaListInterface.onButtonClick(getPosition());
                }
            }
        }
    }
}
