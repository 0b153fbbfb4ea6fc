package com.sellerex.onecardpassable.bean;

/**
 * Reply of cardMoney.do (card spending); no code in the tree reads its fields yet.
 */
public class OneCardDetailBean {
}
