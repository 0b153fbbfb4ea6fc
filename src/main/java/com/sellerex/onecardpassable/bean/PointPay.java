package com.sellerex.onecardpassable.bean;

/**
 * Reply of ptopPay.do (pay another user); no code in the tree reads its fields yet.
 */
public class PointPay {
}
