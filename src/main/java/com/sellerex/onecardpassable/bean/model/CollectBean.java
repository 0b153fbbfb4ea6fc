package com.sellerex.onecardpassable.bean.model;

/**
 * Reply of myCollection.do (all collections); no code in the tree reads its fields yet.
 */
public class CollectBean {
}
