// Stand-in for yyydjk's DropDownMenu: a row of tab titles over the content view; tapping a tab drops
// its popup view down over the content (under a dimmed mask), tapping it again or the mask closes it.
package com.yyydjk.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class DropDownMenu extends LinearLayout {
    private static final int SELECTED = 0xFF21B24C, NORMAL = Color.DKGRAY;
    private final LinearLayout tabBar;
    private final FrameLayout container;
    private final View mask;
    private final FrameLayout popups;
    private int open = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        tabBar.setBackgroundColor(Color.WHITE);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (44 * getResources().getDisplayMetrics().density)));
        container = new FrameLayout(context);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mask = new View(context);
        mask.setBackgroundColor(0x88888888);
        mask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        popups = new FrameLayout(context);
    }

    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        if (tabTexts.size() != popupViews.size()) throw new IllegalArgumentException("tabTexts.size() != popupViews.size()");
        tabBar.removeAllViews();
        container.removeAllViews();
        popups.removeAllViews();
        for (int i = 0; i < tabTexts.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(NORMAL);
            final int pos = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (open == pos) closeMenu();
                    else show(pos);
                }
            });
            tabBar.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            View p = popupViews.get(i);
            if (p.getParent() != null) ((android.view.ViewGroup) p.getParent()).removeView(p);
            p.setVisibility(GONE);
            popups.addView(p, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        if (contentView.getParent() != null) ((android.view.ViewGroup) contentView.getParent()).removeView(contentView);
        container.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mask.setVisibility(GONE);
        container.addView(mask, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        popups.setBackgroundColor(Color.WHITE);
        popups.setVisibility(GONE);
        container.addView(popups, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    private void show(int pos) {
        open = pos;
        for (int i = 0; i < popups.getChildCount(); i++) {
            popups.getChildAt(i).setVisibility(i == pos ? VISIBLE : GONE);
            ((TextView) tabBar.getChildAt(i)).setTextColor(i == pos ? SELECTED : NORMAL);
        }
        // The mask and popup appear at once, and closeMenu hides them at once, unlike
        // DropDownMenu, which animates the popup sliding in and out and fades the mask.
        mask.setVisibility(VISIBLE);
        popups.setVisibility(VISIBLE);
    }

    public void closeMenu() {
        if (open == -1) return;
        open = -1;
        for (int i = 0; i < tabBar.getChildCount(); i++) ((TextView) tabBar.getChildAt(i)).setTextColor(NORMAL);
        mask.setVisibility(GONE);
        popups.setVisibility(GONE);
    }
}
