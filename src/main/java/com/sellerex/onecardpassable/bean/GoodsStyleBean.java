package com.sellerex.onecardpassable.bean;

import java.util.List;

/**
 * Reply of goodsStandard.do: the style groups of a goods.
 */
public class GoodsStyleBean {
    private List<GoodsArrayBean> goodsArray;

    public List<GoodsArrayBean> getGoodsArray() {
        return goodsArray;
    }

    /**
     * One style group (e.g. colour) with its options.
     */
    public static class GoodsArrayBean {
        private String name;
        private List<StyleArrayBean> styleArray;

        public String getName() {
            return name;
        }

        public List<StyleArrayBean> getStyleArray() {
            return styleArray;
        }

        /**
         * One option; price is added to the goods price, check is the chosen mark.
         */
        public static class StyleArrayBean {
            private int id;
            private String value;
            private double price;
            private boolean check;

            public int getId() {
                return id;
            }

            public String getValue() {
                return value;
            }

            public double getPrice() {
                return price;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
