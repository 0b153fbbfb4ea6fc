/*
 * A popup with one text field for changing the user's nickname: commit sends the trimmed name to
 * the server and closes the window, and a successful reply passes the new name to the registered
 * DialogCallBackListener.
 */
package com.sellerex.onecardpassable.window;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.sellerex.base.BaseWindow;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class EditUsernameWindow extends BaseWindow {

    TextView tvCancel;
    TextView tvCommit;
    EditText edUser;

    int userId;
    /**
     * 回调
     */
    public interface DialogCallBackListener {
        void callBack(String newName);
    }

    DialogCallBackListener mListener;

    public void setDialogCallBack(DialogCallBackListener listener) {
        mListener = listener;
    }


    public EditUsernameWindow(Context context) {
        super(context, R.layout.window_edit_username);
        initView();
    }

    public void initView() {
        tvCancel = (TextView) parent.findViewById(R.id.cancel);
        tvCommit = (TextView) parent.findViewById(R.id.commit);
        edUser = (EditText) parent.findViewById(R.id.edit_username);

        // The user id is read once when the view is built and used for every later commit.
        userId = MainApp.getInstance().getUser_2().getUserId();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.sendEmptyMessage(1);
            }
        });

        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newName = edUser.getText().toString().trim();
                // An empty or all-blank entry shows a hint and sends nothing.
                if (newName.isEmpty()) {
                    ToastUtil.show(mContext, "请输入您的新昵称");
                } else {
                    setNewName(userId, newName);
                    // Message 1 to the base window's handler closes the popup right after sending,
                    // so the success or failure toast appears after it is gone.
                    mHandler.sendEmptyMessage(1);
                }
            }
        });
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    private void setNewName(final int userId, final String newName) {
        // The nickname is URL-encoded, so spaces, & or non-ASCII characters cannot break the query
        // string.
        String url = "http://203.0.113.10/app/appUserController/updateNickName.do?userid=" + userId + "&nickname=" + encodeQueryValue(newName);
        MyHttpUtil.getHttpUtil(mContext, url, new RequestHttpInterface() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(String con) {
                ToastUtil.show(mContext, "修改成功!");
                // Only a successful reply reaches the listener; a failure shows a toast and leaves
                // the caller's name unchanged.
                setData(newName);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.show(mContext, "修改失败，请稍后重试");

            }
        });
    }

    private static String encodeQueryValue(String value) {
        try {
            // UTF-8 is always supported, so the checked exception is wrapped rather than declared.
            // Example: "a b&c" becomes "a+b%26c".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void setData(Object data) {
        if (mListener != null) {
            // A listener set after the request was sent still receives the name, since it is read
            // only when the reply arrives.
            mListener.callBack((String) data);
        }
    }
}
