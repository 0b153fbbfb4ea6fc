/*
 * Shows one news or topic item with its comments, using an inflated header for title, time, image
 * and HTML body above the comment list. Opening the screen starts a pull-to-refresh, whose
 * onRefresh asks NewsMenuPresenter for the detail. onResult and onLoadComplete are the callbacks
 * that fill the page and stop the refresh indicator. Posting a comment URL-encodes the text and
 * sends it through the same presenter. onCommentResult then clears the input and reloads the whole
 * page. All comments come in one response, so loading more is always turned off.
 */
package com.sellerex.onecardpassable.activity.Find;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerViewHelper;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.NewsMenuPresenter;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.adapter.NewsCommentAdapter;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.bean.NewsCommentBean;
import com.sellerex.onecardpassable.bean.NewsDetailBean;
import com.sellerex.onecardpassable.util.GlideUitl;
import com.sellerex.onecardpassable.window.NewsMenuPopupWindow;
import com.sellerex.sellerex.Util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 专题/资讯详情：正文、评论列表、发表评论，右上角菜单点赞、收藏、分享。
 * "subjectId"为专题id，"TypeClass"为列表类型（1资讯 2专题）
 */
public class NewsDetailActivity extends BaseActivity implements XRecyclerView.LoadingListener {
    /**
     * Created with this activity, so the presenter can hand results back through the public
     * callbacks below.
     */
    NewsMenuPresenter mMenuPresenter = new NewsMenuPresenter(this);
    private XRecyclerView recyclerView;
    private TextView tvTitle, tvTime, tvContent;
    private ImageView img;
    private EditText etComment;
    private View rootView;
    private NewsCommentAdapter adapter;
    private List<NewsCommentBean> commentList = new ArrayList<>();
    /**
     * userId is read once in onCreate. If the login state changes while this screen is open,
     * requests still send the id read at start.
     */
    private int subjectId, type, userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        subjectId = getIntent().getIntExtra("subjectId", 0);
        // Defaults to 1 when the extra is missing; subjectId defaults to 0.
        type = getIntent().getIntExtra("TypeClass", 1);
        userId = MainApp.getInstance().getUser_2().getUserId();
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleName(getString(R.string.detail));
        rootView = findViewById(R.id.activity_news_detail);
        recyclerView = (XRecyclerView) findViewById(R.id.news_comment_rv);
        etComment = (EditText) findViewById(R.id.etxt_news_comment);
        // Inflated with a null parent so it can be given to addHeaderView; the same view is also
        // passed to the adapter.
        View head = LayoutInflater.from(mContext).inflate(R.layout.activity_news_detail_head, null);
        tvTitle = (TextView) head.findViewById(R.id.tv_news_title);
        tvTime = (TextView) head.findViewById(R.id.tv_news_time);
        img = (ImageView) head.findViewById(R.id.img_news);
        tvContent = (TextView) head.findViewById(R.id.tv_news_content);
        findViewById(R.id.img_title_right).setOnClickListener(this);
        findViewById(R.id.btn_news_comment).setOnClickListener(this);
        XRecyclerViewHelper.init().setLinearLayout(mContext, recyclerView);
        recyclerView.addHeaderView(head);
        adapter = new NewsCommentAdapter(mContext, R.layout.item_adapter_news_comment, commentList, head);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
        // Must come after setLoadingListener, because setRefreshing(true) calls the listener's
        // onRefresh, and that call starts the first load.
        recyclerView.setRefreshing(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_title_right) {
            new NewsMenuPopupWindow(this, rootView, userId, subjectId, type).showPopupWindow(v);
        } else if (v.getId() == R.id.btn_news_comment) {
            String content = etComment.getText().toString().trim();
            // The text is trimmed first, so input of only spaces counts as empty and nothing is
            // sent.
            if (content.isEmpty()) {
                ToastUtil.show(mContext, "请输入评论内容");
                return;
            }
            try {
                // UTF-8 URL encoding turns "a b" into "a+b" and each Chinese character into %XX
                // byte sequences. UTF-8 is a charset every Java platform must support.
                mMenuPresenter.requestNewsComment(mContext, userId, subjectId, type, URLEncoder.encode(content, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRefresh() {
        mMenuPresenter.requestNewsDetail(mContext, userId, subjectId, type, false);
    }

    @Override
    public void onLoadMore() {
        // Comments arrive with the detail in one response, so a load-more gesture only marks the
        // list as complete.
        recyclerView.setNoMore(true);
    }

    public void onResult(NewsDetailBean bean) {
        tvTitle.setText(bean.getTitle());
        tvTime.setText(bean.getCreatetime());
        // A null body leaves the header's current text unchanged.
        if (bean.getContent() != null) {
            tvContent.setText(Html.fromHtml(bean.getContent()));
        }
        GlideUitl.loadImgToRectangle(mContext, bean.getImg(), img);
        // Clearing before adding makes each refresh replace the comment list instead of appending
        // to it.
        commentList.clear();
        if (bean.getCommentsArray() != null) {
            commentList.addAll(bean.getCommentsArray());
        }
        adapter.notifyDataSetChanged();
        recyclerView.setNoMore(true);
    }

    public void onLoadComplete(boolean isMore) {
        // isMore is ignored because this screen only ever refreshes; load more never sends a
        // request.
        recyclerView.refreshComplete();
    }

    public void onlikeResult() {
    }

    public void onCommentResult() {
        etComment.setText("");
        // Reloads the detail and comments so the posted comment shows in the list.
        onRefresh();
    }
}
