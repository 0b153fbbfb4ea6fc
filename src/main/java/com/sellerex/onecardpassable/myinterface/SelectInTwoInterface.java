/*
 * Two-option callback with one method per choice; neither carries data.
 */
package com.sellerex.onecardpassable.myinterface;

/**
 * 二选一接口
 */
public interface SelectInTwoInterface {

    public void OnFirstClick();
    public void OnSecondClick();
}
