/*
 * Paged holder: a list of order Data rows plus a hasNextPage flag. Each row keeps its ids, names,
 * amounts and codes as strings, with plus as the only int. GoodInfo is a separate type with just
 * imageUrl.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

import java.util.List;

/**
 * goodsInfo is JSON text that the holder parses into GoodInfo.
 */
public class OrderModel extends BaseModel {
    private List<Data> list;
    private boolean hasNextPage;

    public List<Data> getList() {
        return list;
    }

    public boolean getHasNextPage() {
        return hasNextPage;
    }

    public static class Data extends BaseModel {
        private String orderId;
        private String orderTime;
        private String skuId;
        private String skuName;
        private String skuNum;
        /**
         * Both amounts are strings, so totals need a parse first.
         */
        private String estimateCosPrice;
        private String estimateFee;
        /**
         * plus is an int and reads 0 when unset.
         */
        private int plus;
        /**
         * validCode, isjs and isyc are strings, so callers compare text, not numbers or booleans.
         */
        private String validCode;
        private String isjs;
        private String isyc;
        private String subUnionId;
        /**
         * Kept as raw text; this class does not parse it.
         */
        private String goodsInfo;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getSkuName() {
            return skuName;
        }

        public String getSkuNum() {
            return skuNum;
        }

        public String getEstimateCosPrice() {
            return estimateCosPrice;
        }

        public String getEstimateFee() {
            return estimateFee;
        }

        public int getPlus() {
            return plus;
        }

        public String getValidCode() {
            return validCode;
        }

        public String getIsjs() {
            return isjs;
        }

        public String getIsyc() {
            return isyc;
        }

        public String getSubUnionId() {
            return subUnionId;
        }

        public String getGoodsInfo() {
            return goodsInfo;
        }
    }

    /**
     * Declares only imageUrl, so that is the one value this type exposes.
     */
    public static class GoodInfo extends BaseModel {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
