/*
 * Names the two directions, vertical and horizontal, a timeline can take.
 */
package com.sellerex.onecardpassable.view.timelineview;

public enum Orientation{
    vertical,horizontal
}
