/*
 * Holds one return request: its id, its status and the order status, the p-prefixed name, phone,
 * postcode, address and remark, the return price, a message and the goods being returned.
 */
package com.sellerex.onecardpassable.bean.model;

import com.sellerex.onecardpassable.bean.GoodsArrayBean;

import java.util.List;

/**
 * Reply of the return request: status 0 form .. 5 finished, the return address (p*) and the goods.
 */
public class RequestReturnBean {
    private int returnId;
    /**
     * Tracks the return's own progress. It is distinct from orderstatus below, which describes the
     * order as a whole.
     */
    private int status;
    private int orderstatus;
    private String pname;
    private String pphone;
    private String ppostcode;
    private String paddress;
    private String premark;
    private double returnprice;
    private String message;
    /**
     * Uses the same GoodsArrayBean type as OrderDetailBean and OrderListBean.
     */
    private List<GoodsArrayBean> goodsArray;

    public int getReturnId() {
        return returnId;
    }

    public int getStatus() {
        return status;
    }

    public int getOrderstatus() {
        return orderstatus;
    }

    public String getPname() {
        return pname;
    }

    public String getPphone() {
        return pphone;
    }

    public String getPpostcode() {
        return ppostcode;
    }

    public String getPaddress() {
        return paddress;
    }

    public String getPremark() {
        return premark;
    }

    public double getReturnprice() {
        return returnprice;
    }

    public String getMessage() {
        return message;
    }

    public List<GoodsArrayBean> getGoodsArray() {
        return goodsArray;
    }
}
