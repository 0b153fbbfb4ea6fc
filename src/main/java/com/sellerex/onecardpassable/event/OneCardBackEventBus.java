/*
 * Event object holding one boolean flag, set at construction and read back.
 */
package com.sellerex.onecardpassable.event;

public class OneCardBackEventBus {
    boolean back ;
    public OneCardBackEventBus(boolean b){
        this.back = b ;
    }
    public boolean isBack() {
        return back;
    }
}
