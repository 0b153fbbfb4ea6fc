/*
 * Integer codes for a timeline line segment's position: ordinary, first, last, or the only one.
 */
package com.sellerex.timelineview;

public class LineType {
    /**
     * 普通线条
     */
    public static final int NORMAL = 0;
    /**
     * 开始线条
     */
    public static final int BEGIN = 1;
    /**
     * 结束线条
     */
    public static final int END = 2;
    /**
     * 仅有一个线条
     */
    public static final int ONLYONE = 3;
}
