package com.sellerex.onecardpassable.bean;

/**
 * Reply of voucherRecord.do (exchange records); no code in the tree reads its fields yet.
 */
public class ExchangeRecordBean {
}
