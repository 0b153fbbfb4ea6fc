package com.sellerex.onecardpassable.bean.model;

/**
 * Reply of courierinfo.do (shipment tracking); no code in the tree reads its fields yet.
 */
public class LogisticsInfoBean {
}
