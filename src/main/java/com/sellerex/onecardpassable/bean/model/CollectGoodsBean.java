package com.sellerex.onecardpassable.bean.model;

/**
 * Reply of myCollection.do for collected point goods; no code in the tree reads its fields yet.
 */
public class CollectGoodsBean {
}
