package com.sellerex.sellerex.Util;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

public class CommonUtil {

    /**
     * 任一值为空返回true
     */
    public static boolean ifValueWasEmpty(String... values) {
        for (String value : values) {
            if (StringUtil.isBlank(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 任一输入框为空返回true
     */
    public static boolean isInputEmpty(EditText... editTexts) {
        for (EditText editText : editTexts) {
            if (StringUtil.isBlank(editText.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 输入内容去掉空白
     */
    public static String inputFilter(EditText editText) {
        return editText.getText().toString().replaceAll("\\s", "");
    }

    public static void hiddenSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 把str中start到end的文字设为colorRes颜色
     */
    public static void changeTipColor(TextView textView, int colorRes, String str, int start, int end) {
        SpannableString span = new SpannableString(str);
        span.setSpan(new ForegroundColorSpan(textView.getResources().getColor(colorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }
}
