/*
 * The same two-choice menu built on BaseWindow. Views are bound in the constructor, choices go to
 * a SelectInTwoInterface listener, and a tap on the root layout sends the close message to the
 * base handler.
 */
package com.sellerex.onecardpassable.window;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sellerex.sellerex.base.BaseWindow;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.myinterface.SelectInTwoInterface;

public class SelectInTwoWindow extends BaseWindow {

    TextView tvFirst;
    TextView tvSecond;
    SelectInTwoInterface inTwoInterface;
    public SelectInTwoWindow(Context context) {
        super(context, R.layout.window_select_in_two);
        // Because the views are bound here, setItemName works as soon as the object exists, unlike
        // a Dialog that waits for onCreate.
        initView();
    }
    public void setOnSelectInTowInterface(SelectInTwoInterface anInterface){
        inTwoInterface=anInterface;
    }
    private void initView(){
        tvFirst=(TextView) parent.findViewById(R.id.tv_window_select_intwo_first);
        tvSecond=(TextView) parent.findViewById(R.id.tv_window_select_intwo_second);
        tvFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(inTwoInterface!=null){
                    inTwoInterface.OnFirstClick();
                }
            }
        });

        tvSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(inTwoInterface!=null){
                    inTwoInterface.OnSecondClick();
                }
            }
        });
        // Taps on the two text views are consumed by their own listeners, so only taps elsewhere
        // in the root reach this one.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 通知关闭窗口
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    public void setItemName(String first,String second){
        if(tvFirst!=null){
            tvFirst.setText(first);
        }

        if(tvSecond!=null){
            tvSecond.setText(second);
        }
    }


    /**
     * This window takes no data; the item labels are set through setItemName.
     */
    @Override
    public void setData(Object o) {

    }
}
