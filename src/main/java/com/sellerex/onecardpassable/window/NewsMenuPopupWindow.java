/*
 * Builds a small drop-down popup for a news detail screen with three entries: share, collect and
 * like. The constructor reads both flags, paints each entry green or white to match, and wires the
 * taps. Share closes the popup and hands over to a share presenter. Collect and like send a
 * request through a menu presenter only while their flag is still false, and show a toast
 * otherwise. Every tap ends in dismiss(), and showPopupWindow toggles the popup open or closed
 * under an anchor view.
 */
package com.sellerex.onecardpassable.window;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sellerex.sellerex.Util.PreferenceOpenHelper;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.Presenter.NewsMenuPresenter;
import com.sellerex.onecardpassable.Presenter.ShareWindowPresenter;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.Find.NewsDetailActivity;

/**
 * Menu for one news item with share, collect (收藏) and like (点赞) entries. Collect and like state
 * come from the "user" preferences under keys with the subjectId, so each item keeps its own flag.
 */
public class NewsMenuPopupWindow extends PopupWindow{
    private View conentView;
    private ShareWindowPresenter mPresenter;
    private PreferenceOpenHelper mHelper;
    /**
     * These are copies of the stored flags for this popup instance. A tap sets them true, so a
     * second tap on the same instance shows the toast instead of sending again.
     */
    private boolean isCollect,isLike;
    private NewsMenuPresenter mMenuPresenter;

    /**
     * Holds the collect type last sent, which is type + 2. For example, type 1 gives 3, the same
     * value the share presenter receives.
     */
    private int Ctype;
    public NewsMenuPopupWindow(final Activity context, final View parentView, final int userId, final int subjectId, final int type) {

       LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);//获取LayoutInflater实例
       conentView =  inflater.inflate(R.layout.popupwindow_news_menu, null);
       mHelper = new PreferenceOpenHelper(context,"user");
       // Each key joins a prefix and the id, so subjectId 42 reads "islike42" and "iscollect42". A
       // missing key counts as false.
       isLike = mHelper.getBoolean("islike" + subjectId,false);
       isCollect = mHelper.getBoolean("iscollect" + subjectId,false);
       // The context must be a NewsDetailActivity, since this cast throws ClassCastException for
       // any other activity.
       mMenuPresenter = new NewsMenuPresenter((NewsDetailActivity) context);
       mPresenter = new ShareWindowPresenter(context, subjectId, type + 2, userId);

        setContentView(conentView);
        setBackgroundDrawable(new BitmapDrawable());

        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);// 设置允许在外点击消失
        update();// 刷新状态
        ColorDrawable dw = new ColorDrawable(0x00000000);// 实例化一个ColorDrawable颜色为透明
        // This transparent drawable replaces the BitmapDrawable set a few lines up, so the popup
        // background ends up fully transparent.
        setBackgroundDrawable(dw);// 点back键和其他的地方使其消失

        LinearLayout shareLayout = (LinearLayout) conentView.findViewById(R.id.share_layout);
        LinearLayout shoucangLayout = (LinearLayout) conentView.findViewById(R.id.shoucang_layout);

         final ImageView shoucangIv = (ImageView) conentView.findViewById(R.id.shoucang_iv);
         final TextView shoucangTv = (TextView) conentView.findViewById(R.id.shoucang_tv);
        // A green icon and green text mark an item as already collected, and white marks one not
        // yet collected. The like entry below follows the same rule.
        if(isCollect){
             shoucangIv.setImageResource(R.mipmap.shoucang_lv_faxian);
             shoucangTv.setTextColor(context.getResources().getColor(R.color.green_tag));
        }else{
             shoucangIv.setImageResource(R.mipmap.shoucang_bai_faxian);
             shoucangTv.setTextColor(context.getResources().getColor(R.color.white));
        }

        LinearLayout dianzanLayout = (LinearLayout) conentView.findViewById(R.id.dianzan_layout);
         final ImageView dianzanIv = (ImageView) conentView.findViewById(R.id.dianzan_iv);
         final TextView dianzanTv = (TextView) conentView.findViewById(R.id.dianzan_tv);
        if(isLike){
             dianzanIv.setImageResource(R.mipmap.dianzan_lv_faxian);
             dianzanTv.setTextColor(context.getResources().getColor(R.color.green_tag));
        }else{
             dianzanIv.setImageResource(R.mipmap.dianzan_bai_faxian);
             dianzanTv.setTextColor(context.getResources().getColor(R.color.white));
        }
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first means the menu is gone by the time the share window opens over
                // parentView.
                dismiss();
                mPresenter.displayShareWindow(parentView);
            }
        });
        shoucangLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collect sends type + 2 to collectionNewsMenu, while like below sends the raw
                // type to requestNewsMenu.
                if(!isCollect){
                  Ctype = type+2;
                  mMenuPresenter.collectionNewsMenu(context,userId,subjectId,Ctype);
                    // Icon and colour switch to collected right after the request is issued; the
                    // presenter stores the flag when the server accepts.
                    shoucangIv.setImageResource(R.mipmap.shoucang_lv_faxian);
                  shoucangTv.setTextColor(context.getResources().getColor(R.color.green_tag));
                  isCollect = true;
                }else{
                    ToastUtil.show(context,"你已经收藏过这条资讯了");
                }
                // dismiss runs on both branches, so the popup also closes after the toast.
                dismiss();
            }
        });
        dianzanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isLike){
                    mMenuPresenter.requestNewsMenu(context,userId,subjectId,type);
                    // As with collect, the UI changes without waiting for the request.
                    dianzanIv.setImageResource(R.mipmap.dianzan_lv_faxian);
                    dianzanTv.setTextColor(context.getResources().getColor(R.color.green_tag));
                    isLike = true;
                }else{
                    ToastUtil.show(context,"你已经点过赞了");
                }
                dismiss();

            }
        });
    }

    /**
     * A call while the popup is showing closes it instead of showing it. The x offset is half the
     * anchor's layout-param width: 200 gives 100 px, and y is always 18 px. By integer division, a
     * WRAP_CONTENT width of -2 gives -1 and a MATCH_PARENT width of -1 gives 0.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            this.showAsDropDown(parent, parent.getLayoutParams().width / 2 , 18);
        } else {
            this.dismiss();
        }
    }
}
