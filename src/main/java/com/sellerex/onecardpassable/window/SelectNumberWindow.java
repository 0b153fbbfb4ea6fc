/*
 * Lets the user pick a quantity, either from four fixed choices or by typing a number. Every
 * choice is delivered as a String through the single DialogCallBackListener. The preset views send
 * "1" to "4", and the edit field sends its trimmed text when the keyboard's Done action fires. A
 * tap on the root layout asks the base handler to close the window. Picking a value does not close
 * the window here; that is left to the listener.
 */
package com.sellerex.onecardpassable.window;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.sellerex.sellerex.base.BaseWindow;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.view.XEditText;

public class SelectNumberWindow extends BaseWindow {


    TextView tvFirst;

    TextView tvSecond;

    TextView tvThird;

    TextView tvFourth;

    XEditText etNum;

    private SelectNumberWindow.DialogCallBackListener mListener;

    /**
     * The choice arrives as text and is never parsed here, so the listener must handle non-numeric
     * or empty input.
     */
    public interface DialogCallBackListener {
        void callBack(String value);
    }

    public SelectNumberWindow(Context context) {
        super(context, R.layout.window_select_number);
        initView();
    }

    /**
     * Only one listener is held, so a later call replaces the earlier one, and null silences every
     * choice.
     */
    public void setDialogCallBack(SelectNumberWindow.DialogCallBackListener listener) {
        mListener = listener;
    }

    private void initView() {
        tvFirst = (TextView) parent.findViewById(R.id.tv_choose_1);
        tvSecond = (TextView) parent.findViewById(R.id.tv_choose_2);
        tvThird = (TextView) parent.findViewById(R.id.tv_choose_3);
        tvFourth = (TextView) parent.findViewById(R.id.tv_choose_4);
        etNum = (XEditText) parent.findViewById(R.id.et_number);
        // The presets send fixed strings that do not depend on the text shown in the views.
        tvFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.callBack("1");
                }
            }
        });

        tvSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.callBack("2");
                }
            }
        });

        tvThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.callBack("3");
                }
            }
        });

        tvFourth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.callBack("4");
                }
            }
        });
        etNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is handled, and returning true consumes it. Other actions
                // return false, so the editor falls back to its default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) v
                            .getContext().getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(
                                v.getApplicationWindowToken(), 0);
                        //强制隐藏键盘
                    }
                    if (mListener != null) {
                        // Because of the trim, an entry of "  12 " arrives as "12", and a blank
                        // field arrives as "".
                        mListener.callBack(etNum.getText().toString().trim());
                    }

                    return true;
                }
                return false;
            }
        });
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 通知关闭窗口
                mHandler.sendEmptyMessage(1);
            }
        });
    }


    @Override
    public void setData(Object o) {
    }

}
