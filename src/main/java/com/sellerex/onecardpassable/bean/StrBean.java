package com.sellerex.onecardpassable.bean;

/**
 * One entry of the price filter list; no code in the tree reads its fields yet.
 */
public class StrBean {
}
