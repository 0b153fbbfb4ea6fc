package com.sellerex.onecardpassable.bean.model;

/**
 * Reply of myCollection.do for collected recruitment notices; no code in the tree reads its fields yet.
 */
public class CollectInfomationBean {
}
