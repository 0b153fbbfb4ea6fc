package com.sellerex.onecardpassable.bean.model;

import com.sellerex.onecardpassable.bean.GoodsArrayBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of myOrderList.do: one page of orders.
 */
public class OrderListBean {
    private List<OrderArrayBean> orderArray;

    public List<OrderArrayBean> getOrderArray() {
        return orderArray;
    }

    /**
     * One order; orderstatus 1 unpaid .. 7 returned. Serializable: it goes to the evaluation screen as the "bean" extra.
     */
    public static class OrderArrayBean implements Serializable {
        private int orderId;
        private int orderstatus;
        private String storename;
        private double totalprice;
        private List<GoodsArrayBean> goodsArray;

        public int getOrderId() {
            return orderId;
        }

        public int getOrderstatus() {
            return orderstatus;
        }

        public String getStorename() {
            return storename;
        }

        public double getTotalprice() {
            return totalprice;
        }

        public List<GoodsArrayBean> getGoodsArray() {
            return goodsArray;
        }
    }
}
