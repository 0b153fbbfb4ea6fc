/*
 * A plain dialog offering two text choices. Each tap is forwarded to a SelectInTwoInterface
 * listener if one is set, and the dialog takes no further action of its own on a tap.
 */
package com.sellerex.onecardpassable.window;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.myinterface.SelectInTwoInterface;

public class SelectInTwoDialog extends Dialog {

    TextView tvFirst;
    TextView tvSecond;
    SelectInTwoInterface inTwoInterface;
    public SelectInTwoDialog(Context context) {
        super(context);
    }

    public SelectInTwoDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views exist only from this point on. Dialog runs onCreate on the first show(), so
        // setItemName has no effect before that.
        setContentView(R.layout.window_select_in_two);
        initView();
    }

    /**
     * The listener can be set before or after showing, because the click handlers read this field
     * at tap time.
     */
    public void setOnSelectInTowInterface(SelectInTwoInterface anInterface){
        inTwoInterface=anInterface;
    }
    private void initView() {
        tvFirst = (TextView) findViewById(R.id.tv_window_select_intwo_first);
        tvSecond = (TextView) findViewById(R.id.tv_window_select_intwo_second);
        tvFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inTwoInterface != null) {
                    inTwoInterface.OnFirstClick();
                }
            }
        });

        tvSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inTwoInterface != null) {
                    inTwoInterface.OnSecondClick();
                }
            }
        });
    }

    /**
     * Before the views are found both fields are null, and the names are silently dropped rather
     * than kept for later.
     */
    public void setItemName(String first, String second) {
        if (tvFirst != null) {
            tvFirst.setText(first);
        }

        if (tvSecond != null) {
            tvSecond.setText(second);
        }
    }

}
