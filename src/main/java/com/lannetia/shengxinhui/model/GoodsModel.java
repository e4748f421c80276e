/*
 * Models a list of goods as a tree of public-field classes. data holds Root items, and each Root
 * holds category, shop, resource, image, price, coupon and commission objects. ImageInfo and
 * CouponInfo in turn hold lists of ImageList and CouponList. Only data has accessors; all deeper
 * values are read and written directly as fields.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

import java.util.List;

public class GoodsModel extends BaseModel {
    /**
     * Public as well as wrapped by getData and setData, so both routes reach the same list.
     */
    public List<Root> data;

    public List<Root> getData() {
        return data;
    }

    public void setData(List<Root> data) {
        this.data = data;
    }

    /**
     * Root and every other nested class here are inner, non-static classes. Code that creates one
     * with new needs an enclosing GoodsModel instance, as in model.new Root().
     */
    public class Root {

        /**
         * Held as long, so ids beyond the int range of 2147483647 still fit.
         */
        public long skuId;
        public long spuid;
        public String skuName;
        public int deliveryType;
        /**
         * Object fields stay null when not filled, so a chain such as root.priceInfo.price needs a
         * null check at each step.
         */
        public CategoryInfo categoryInfo;
        public ShopInfo shopInfo;
        public String brandName;
        public String brandCode;
        public ResourceInfo resourceInfo;
        public ImageInfo imageInfo;
        public PriceInfo priceInfo;
        public CouponInfo couponInfo;
        public CommissionInfo commissionInfo;
        public String owner;
        public int inOrderCount30Days;
        public int inOrderCount30DaysSku;
        public int comments;
        public int goodCommentsShare;
        public String materialUrl;
        public int isHot;
    }

    public class CategoryInfo {
        public int cid1;
        public int cid2;
        public int cid3;
        public String cid1Name;
        public String cid2Name;
        public String cid3Name;
    }

    public class ShopInfo {
        public int shopId;
        public String shopName;
        public double shopLevel;
        public String shopLabel;
        public String afsFactorScoreRankGrade;
        public String logisticsFactorScoreRankGrade;
        public String commentFactorScoreRankGrade;
        public String userEvaluateScore;
        public String afterServiceScore;
        public String scoreRankRate;
        public String logisticsLvyueScore;
    }

    public class ResourceInfo {
        public int eliteId;
        public String eliteName;
    }

    public class ImageInfo {
        public List<ImageList> imageList;
        public String whiteImage;
    }

    public class PriceInfo {
        public int lowestPriceType;
        /**
         * Prices are doubles, so sums such as 0.1 + 0.2 give 0.30000000000000004 rather than an
         * exact decimal.
         */
        public double lowestCouponPrice;
        public double price;
        public double lowestPrice;
    }

    public class CouponInfo {
        public List<CouponList> couponList;
    }

    public class CommissionInfo {
        public double commission;
        public int commissionShare;
        public double couponCommission;
        public long endTime;
        public int isLock;
        public int plusCommissionShare;
        public long startTime;
    }

    public class ImageList {
        public String url;
    }

    public class CouponList {
        /**
         * Despite the get prefix, these are plain long fields and not accessor methods.
         */
        public long getEndTime;
        public long getStartTime;
        public int discount;
        public int quota;
        public long useEndTime;
        public long useStartTime;
        public int bindType;
        public String link;
        public int isBest;
        public int platformType;
    }
}
