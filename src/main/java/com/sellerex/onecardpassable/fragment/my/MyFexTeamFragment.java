/*
 * Shows the user's team members as a paged list with two actions per row. A tap on a row opens
 * HisPageActivity with that member's id and nickname. The adapter is handed mHandler, and a
 * message with what 666 carrying a member starts a private chat with that member. PageListFragment
 * does the paging and MyFexTeamPresenter makes the requests.
 */
package com.sellerex.onecardpassable.fragment.my;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sellerex.onecardpassable.Presenter.MyFexTeamPresenter;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.my.HisPageActivity;
import com.sellerex.onecardpassable.adapter.MyTeamAdapter;
import com.sellerex.onecardpassable.base.RecyclerAdapter;
import com.sellerex.onecardpassable.bean.MyTeamBean;
import com.sellerex.onecardpassable.chat.ChatUtil;

import java.util.List;

/**
 * 我的团队页：点行看他的主页，点聊天与他私聊
 */
public class MyFexTeamFragment extends PageListFragment<MyTeamBean, MyTeamBean.ComArrayBean> {
    private MyFexTeamPresenter presenter;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so
     * handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Other codes are ignored; for 666, msg.obj must be a team member, because it is cast
            // without a check.
            if (msg.what == 666) {
                MyTeamBean.ComArrayBean member = (MyTeamBean.ComArrayBean) msg.obj;
                // The numeric user id becomes a string to serve as the chat target.
                ChatUtil.startPrivateChat(mContext, String.valueOf(member.getUserId()), member.getNickname());
            }
        }
    };

    @Override
    public void init() {
        super.init();
        presenter = new MyFexTeamPresenter(this);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        MyTeamAdapter teamAdapter = new MyTeamAdapter(mContext, R.layout.item_adapter_my_team, datas, null, mHandler);
        teamAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The member is read from datas by position rather than from the passed object o.
                MyTeamBean.ComArrayBean member = datas.get(position);
                Intent intent = new Intent(mContext, HisPageActivity.class);
                intent.putExtra("userId", member.getUserId());
                intent.putExtra("nickname", member.getNickname());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        return teamAdapter;
    }

    @Override
    protected void request(int page, boolean isMore) {
        // The presenter is built in init, so this must not run before init.
        presenter.requestMyTeam(mContext, userId, page, type, isMore);
    }

    @Override
    protected List<MyTeamBean.ComArrayBean> items(MyTeamBean data) {
        return data.getComArray();
    }
}
