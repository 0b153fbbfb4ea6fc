/*
 * Checks a server reply's "code" field, reporting failures to the user as toasts and telling
 * callers whether the reply counts as a success.
 */
package com.sellerex.onecardpassable.api;

import android.content.Context;

import com.sellerex.sellerex.Util.StringUtil;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.R;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

    /**
     * Returns false for blank input, unparsable JSON, a missing "code", or any code lacking
     * "success"; only a true result lets callers act on the data.
     */
    public static boolean parser(Context context, String con) {

        boolean bool = false;
        if (!StringUtil.isBlank(con)) {
            try {
                JSONObject jsonObject = new JSONObject(con);
                String code = jsonObject.getString("code");
                // Matches by substring, so a code such as "login_success" also counts as success.
                if (code.contains("success")) {
                    bool = true;
                } else if ("param_is_null".equals(code)) {
                    ToastUtil.show(context, context.getString(R.string.parameter_is_null));//参数为空
                } else if ("user_is_exit".equals(code)) {
                    ToastUtil.show(context, context.getString(R.string.user_exist));//用户已经存在
                } else if ("password_error".equals(code)) {
                    ToastUtil.show(context, context.getString(R.string.password_error));//用户密码错误
                } else if ("user_not_exist".equals(code)) {
                    ToastUtil.show(context, context.getString(R.string.user_not_exist));//用户不存在
                } else if ("error".equals(code)) {
                    // An "error" code without a "message" shows nothing and still returns false.
                    if (jsonObject.has("message")) {
                        String s = jsonObject.getString("message");
                        ToastUtil.show(context, s);
                    }
                } else {
                    // Unknown codes are shown to the user as the raw code text.
                    ToastUtil.show(context, code);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return bool;
    }

}
