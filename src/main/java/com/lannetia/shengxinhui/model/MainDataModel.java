/*
 * Holder for a list of Data rows, each pairing an imgUrl string with a Json object of goods
 * details.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

import java.util.List;

public class MainDataModel extends BaseModel {
    private List<Data> list;

    public List<Data> getList() {
        return list;
    }

    public static class Data extends BaseModel {
        private String imgUrl;
        private Json json;

        public String getImgUrl() {
            return imgUrl;
        }

        public Json getJson() {
            return json;
        }
    }

    /**
     * Json is a nested object type, not raw text; its price, coupon and commission parts reuse
     * NewGoodsModel's nested types, so both models share one shape.
     */
    public static class Json extends BaseModel {
        /**
         * skuId and skuName are strings, read only through getters.
         */
        private String skuId;
        private String skuName;
        private NewGoodsModel.PriceInfo priceInfo;
        private NewGoodsModel.CouponInfo couponInfo;
        private NewGoodsModel.CommissionInfo commissionInfo;

        public String getSkuId() {
            return skuId;
        }

        public String getSkuName() {
            return skuName;
        }

        public NewGoodsModel.PriceInfo getPriceInfo() {
            return priceInfo;
        }

        public NewGoodsModel.CouponInfo getCouponInfo() {
            return couponInfo;
        }

        public NewGoodsModel.CommissionInfo getCommissionInfo() {
            return commissionInfo;
        }
    }
}
