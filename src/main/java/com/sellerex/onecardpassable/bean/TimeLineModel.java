/*
 * Public-field pair of a string and a boolean flag, with no accessors.
 */
package com.sellerex.onecardpassable.bean;

public class TimeLineModel {
    public String str;
    public boolean flag;
}
