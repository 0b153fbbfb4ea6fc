/*
 * Implements the PersonInfoI operations for the profile screens. Three popup windows cover
 * choosing a photo source, the account security actions and editing the nickname. HTTP calls cover
 * uploading an avatar, requesting an SMS code, loading the profile, changing the password and
 * changing the bound phone. The popups are created on first use and reused afterwards. Network
 * callbacks report through the LoadView held by BasePresenter and check getView() for null each
 * time. The password and phone changes also write the user preferences and finish the activity
 * passed in.
 */
package com.sellerex.onecardpassable.Presenter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellerex.sellerex.Util.PreferenceOpenHelper;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.PersonInfoI;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.my.ChangeBindPhoneNowActivity;
import com.sellerex.onecardpassable.activity.my.ChangeLoginPasswordActivity;
import com.sellerex.onecardpassable.api.JsonParser;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.base.mvp.LoadView;
import com.sellerex.onecardpassable.bean.MyFragmentBean;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.sellerex.onecardpassable.myinterface.SelectInTwoInterface;
import com.sellerex.onecardpassable.window.EditUsernameWindow;
import com.sellerex.onecardpassable.window.SelectInTwoWindow;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonInfoPresenter extends BasePresenter<LoadView> implements PersonInfoI {

    // 照片来源
    SelectInTwoWindow headImgSelect;

    // 修改昵称
    EditUsernameWindow userWindow;

    // 账户安全
    SelectInTwoWindow accountSafeSelect;

    /**
     * 显示选择图片来源弹窗
     *
     * @param context
     * @param parent
     */
    @Override
    public void displaySelectPicture(final Context context, View parent, final ChoosePictureListener listener) {
        // The window and its click handler are built only on the first call. The listener captured
        // here is therefore the one from that first call, and later calls with a different
        // listener or context still reuse it.
        if (headImgSelect == null) {
            headImgSelect = new SelectInTwoWindow(context);
            headImgSelect.setOnSelectInTowInterface(new SelectInTwoInterface() {
                @Override
                public void OnFirstClick() {
                    // Both handlers hide the popup first and then pass the choice on unchanged:
                    // the first item goes to OnFirstClick and the second to OnSecondClick.
                    headImgSelect.hide();
                    listener.OnFirstClick();
                }

                @Override
                public void OnSecondClick() {
                    headImgSelect.hide();
                    listener.OnSecondClick();
                }
            });
        }
        headImgSelect.showLocation(parent, Gravity.TOP, 0, 0);
    }


    /**
     * 账户安全对话框
     *
     * @param context
     * @param parent
     * @param loginphone
     */
    @Override
    public void displayAccountSafe(final Context context, View parent, final String loginphone) {
        // Built once, like the photo window, so the context and loginphone captured here stay
        // bound for later calls. The item labels are set only at creation, after the handler.
        if (accountSafeSelect == null) {
            accountSafeSelect = new SelectInTwoWindow(context);

            accountSafeSelect.setOnSelectInTowInterface(new SelectInTwoInterface() {
                @Override
                public void OnFirstClick() {
                    // 修改登录密码
                    context.startActivity(new Intent(context, ChangeLoginPasswordActivity.class));
                    accountSafeSelect.hide();
                }

                @Override
                public void OnSecondClick() {
                    // 修改绑定手机

                    Intent intent = new Intent();
                    intent.setClass(context, ChangeBindPhoneNowActivity.class);
                    // The extra is read from the user preferences under the same loginPhone key
                    // that doEditPwd and doChangeBindPhone write, with loginphone given as the
                    // second argument.
                    intent.putExtra("loginPhone", new PreferenceOpenHelper(context, "user").getString("loginPhone", loginphone));
                    context.startActivity(intent);
                    accountSafeSelect.hide();
                }
            });
            accountSafeSelect.setItemName(context.getString(R.string.change_login_password), context.getString(R.string.change_bind_phone));
        }
        accountSafeSelect.showLocation(parent, Gravity.TOP, 0, 0);
    }

    /**
     * 修改昵称弹窗
     *
     * @param context 上下文
     * @param parent  父视图
     * @param tvName  昵称
     */
    @Override
    public void displayEditNickname(final Context context, View parent, final TextView tvName, final MyFragmentBean userInfo) {
        // Created once, so the TextView and MyFragmentBean from the first call stay captured, and
        // the callback updates those even when later calls pass others.
        if (userWindow == null) {
            userWindow = new EditUsernameWindow(context);
            userWindow.setDialogCallBack(new EditUsernameWindow.DialogCallBackListener() {
                @Override
                public void callBack(String msg) {
                    // Only the label and the local bean change here; no request is sent. The bean
                    // takes its nickname from the label after setText, and a null userInfo just
                    // skips that step.
                    tvName.setText(msg);
                    // 同时修改昵称
                    if (userInfo != null) {
                        userInfo.setNickname(tvName.getText().toString());
                    }
                }
            });
        }
        userWindow.showLocation(parent, Gravity.TOP, 0, 0);
    }

    /**
     * 修改头像
     *
     * @param context  上下文
     * @param userId   用户id
     * @param headImg 头像
     */
    @Override
    public void doChangeHeadImg(final Context context, int userId, File headImg) {

        String editImgUrl = "http://203.0.113.1/app/appUserController/updateHeadimg.do";

        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", String.valueOf(userId));
        // userimg is added as a File body part, so the post carries the image itself. On success
        // only a toast is shown and nothing is delivered to the view.
        params.addBodyParameter("userimg", headImg);
        MyHttpUtil.PostHttpUtil(context, editImgUrl, params, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().onLoadComplete();
                }
            }

            @Override
            public void onSuccess(String con) {
                // On a false result from JsonParser.parser nothing is shown here, because
                // onFailure handles only transport errors.
                boolean isSuccess = JsonParser.parser(context, con);
                if (isSuccess) {
                    ToastUtil.show(context, context.getString(R.string.update_success));
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getView() != null) {
                    getView().onFailure("访问异常");
                }
            }
        });

    }

    /**
     * 获取验证码
     *
     * @param context    上下文
     * @param loginphone 手机号
     */
    public void getAuthcode(final Context context, String loginphone) {
        // loginphone is concatenated into the query string without encoding, so a digit-only phone
        // passes through unchanged.
        String getAuthcodeUrl = "http://203.0.113.1/app/appUserController/send_short_message.do?loginphone=" + loginphone;
        MyHttpUtil.getHttpUtil(context, getAuthcodeUrl, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().onLoadComplete();
                }
            }

            @Override
            public void onSuccess(String con) {
                // The SMS notice toast shows on every successful response, before and regardless
                // of parsing. yzm is parsed and handed to the view only when a view is attached,
                // and a reply without yzm is only logged.
                ToastUtil.show(context, context.getString(R.string.please_notice_sms));
                if (getView() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(con);
                        String yzm = jsonObject.getString("yzm");
                        getView().onLoadSuccessResponse(yzm);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getView() != null) {
                    getView().onFailure("访问异常");
                }
            }
        });
    }

    /**
     * 获取个人资料
     *
     * @param userId 用户id
     */
    @Override
    public void personInfo(int userId) {
        String userInfoUrl = "http://203.0.113.1/app/appUserController/personalData.do?userId=" + userId;
        MyHttpUtil.getHttpUtil(MainApp.getContext(), userInfoUrl, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().onLoadComplete();
                }
            }

            @Override
            public void onSuccess(String con) {
                boolean isSuccess = JsonParser.parser(MainApp.getContext(), con);
                if (isSuccess) {
                    // The TypeToken yields the plain MyFragmentBean type, so this works like
                    // passing MyFragmentBean.class. Parsing runs even when no view is attached,
                    // and the result is then dropped.
                    MyFragmentBean userInfo = new Gson().fromJson(con,
                            new TypeToken<MyFragmentBean>() {
                            }.getType());

                    if (getView() != null) {
                        getView().onLoadSuccessResponse(userInfo);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getView() != null) {
                    getView().onFailure("访问异常");
                }
            }
        });
    }

    /**
     * 修改密码
     *
     * @param loginphone
     * @param password
     */
    @Override
    public void doEditPwd(final Context context, final String loginphone, final String password, final BaseActivity activity) {
        String oneCardMoneyUrl = "http://203.0.113.1/app/appUserController/updatePassword.do";
        RequestParams params = new RequestParams();
        params.addBodyParameter("loginphone", loginphone);
        params.addBodyParameter("password", password);
        MyHttpUtil.PostHttpUtil(context, oneCardMoneyUrl, params, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().onLoadComplete();
                }
            }

            @Override
            public void onSuccess(String con) {
                boolean isSuccess = JsonParser.parser(context, con);
                if (isSuccess) {
                    Log.i("yan", con);
                    // Only after the server accepts the change are loginPhone and password saved
                    // to the user preferences, so a rejected or failed request leaves the saved
                    // values as they were.
                    new PreferenceOpenHelper(context, "user").putString("loginPhone", loginphone);
                    new PreferenceOpenHelper(context, "user").putString("password", password);
                    ToastUtil.show(context, context.getString(R.string.update_success));
                    // 关闭修改密码页面，返回账户安全页面
                    activity.finish();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getView() != null) {
                    getView().onFailure("网络异常");
                }
            }
        });
    }

    /**
     * 修改绑定手机
     *
     * @param newPhone
     */
    @Override
    public void doChangeBindPhone(final Context context, final String newPhone, String oldphone, final BaseActivity activity) {

        // Both phones go in the query string of a GET, and only the new one is stored afterwards.
        String ChangeUrl = "http://203.0.113.1/app/appUserController/updateLoginPhone.do?newPhone=" + newPhone
                + "&oldPhone=" + oldphone;
        MyHttpUtil.getHttpUtil(context, ChangeUrl, new RequestHttpInterface() {

            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().onLoadComplete();
                }
            }

            @Override
            public void onSuccess(String con) {
                boolean isSuccess = JsonParser.parser(context, con);
                if (isSuccess) {
                    Log.i("yan", con);
                    ToastUtil.show(context, context.getString(R.string.update_success));

                    // 修改成功后，我的界面的手机号也随之更换
                    new PreferenceOpenHelper(context, "user").putString("loginPhone", newPhone);
                    Intent intent = new Intent();
                    intent.putExtra("newphone", newPhone);
                    activity.setResult(0, intent);

                    activity.finish();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getView() != null) {
                    getView().onFailure("网络异常");
                }
            }
        });
    }

    /**
     * Receives the choice from the popup of displaySelectPicture after the popup has been hidden.
     */
    public interface ChoosePictureListener {
        /**
         * 拍照
         */
        void OnFirstClick();

        /**
         * 从手机相册选择
         */
        void OnSecondClick();
    }
}
