/*
 * Integer view-type codes for header, body and footer rows in RecyclerView adapters.
 */
package com.sellerex.onecardpassable.base;

public class Config {
    public static final int RECY_ITEM_VIEW_TYPE_HEADER = 0;
    public static final int RECY_ITEM_VIEW_TYPE_BODY = 1;
    public static final int RECY_ITEM_VIEW_TYPE_FOOTER = 2;

}
