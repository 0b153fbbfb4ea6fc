package com.sellerex.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 时间轴的一个节点：中间一个圆点，两侧连线；宽大于高时横向画，否则纵向画。
 * 选中（setSelected）时圆点为绿色。
 */
public class TimelineView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mStartLine = true;
    private boolean mEndLine = true;

    public TimelineView(Context context) {
        super(context);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param lineType LineType里的值：开始节点没有前一段线，结束节点没有后一段线
     */
    public void initLine(int lineType) {
        mStartLine = lineType != LineType.BEGIN && lineType != LineType.ONLYONE;
        mEndLine = lineType != LineType.END && lineType != LineType.ONLYONE;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        float cx = w / 2f, cy = h / 2f, r = Math.min(w, h) / 4f;
        mPaint.setStrokeWidth(Math.max(2f, r / 3));
        mPaint.setColor(0xFFCCCCCC);
        if (w >= h) {
            if (mStartLine) canvas.drawLine(0, cy, cx - r, cy, mPaint);
            if (mEndLine) canvas.drawLine(cx + r, cy, w, cy, mPaint);
        } else {
            if (mStartLine) canvas.drawLine(cx, 0, cx, cy - r, mPaint);
            if (mEndLine) canvas.drawLine(cx, cy + r, cx, h, mPaint);
        }
        mPaint.setColor(isSelected() ? 0xFF2BB24C : 0xFFCCCCCC);
        canvas.drawCircle(cx, cy, r, mPaint);
    }
}
