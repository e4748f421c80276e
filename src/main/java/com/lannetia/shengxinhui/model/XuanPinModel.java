/*
 * Models a response that holds a list of groups. Each group carries identifying strings, a count
 * string, a list of NewGoodsModel.Data items and a selection flag. Beside it sits SkuList, a
 * per-item record that links to ShopInfo, SeckillInfo, CouponInfo, CategoryInfo, ImageInfo,
 * PriceInfo and CommissionInfo; ImageInfo in turn holds ImageList entries. Every nested class is a
 * non-static inner class extending BaseModel, so creating one with new needs an enclosing
 * XuanPinModel instance. No method computes anything: primitives stay 0, 0.0 or false and
 * references stay null until set.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

import java.util.List;

/**
 * Top-level container whose only state is the group list below; nothing is computed from it.
 */
public class XuanPinModel extends BaseModel{
    /**
     * Package-private rather than private, so classes in this package can read or replace the list
     * without the accessors. It is null until set.
     */
    List<Data> data;

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show through getData, and the reverse.
     */
    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Returns the live list, or null if it was never set, so iteration needs a null check first.
     */
    public List<Data> getData() {
        return data;
    }

    /**
     * One group entry. As an inner class it holds a hidden reference to the XuanPinModel that
     * created it. A plain new Data() compiles only inside an instance context of XuanPinModel.
     */
    public class Data extends BaseModel{
        private String groupId;
        private String groupNo;
        private String groupName;
        /**
         * The count is a string and is not derived from skuList, so the two can disagree; nothing
         * here keeps them in step.
         */
        private String skuNum;
        /**
         * Items are typed as NewGoodsModel.Data, not as the SkuList class declared in this file,
         * so code that reads a group's items works with that other model's accessors.
         */
        private List<NewGoodsModel.Data> skuList;
        /**
         * Selection flag kept alongside the other group fields. It defaults to false, so a new
         * group starts unselected unless it is set.
         */
        private boolean selecte;

        public boolean isSelecte() {
            return selecte;
        }

        public void setSelecte(boolean selecte) {
            this.selecte = selecte;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupNo(String groupNo) {
            this.groupNo = groupNo;
        }

        public String getGroupNo() {
            return groupNo;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setSkuNum(String skuNum) {
            this.skuNum = skuNum;
        }

        public String getSkuNum() {
            return skuNum;
        }

        /**
         * Like setData, this keeps the given list by reference without copying it.
         */
        public void setSkuList(List<NewGoodsModel.Data> skuList) {
            this.skuList = skuList;
        }

        public List<NewGoodsModel.Data> getSkuList() {
            return skuList;
        }
    }


    /**
     * Record for a single item that joins flat fields with seven nested info objects. Every nested
     * reference is null until its setter runs, so a chained call such as getPriceInfo().getPrice()
     * needs a null check first.
     */
    public class SkuList extends BaseModel{
        private String brandCode;
        private String owner;
        private String brandName;
        private ShopInfo shopInfo;
        /**
         * comments is a long, so values beyond int range are kept; assigning it to an int
         * elsewhere would need a cast.
         */
        private long comments;
        private SeckillInfo seckillInfo;
        private CouponInfo couponInfo;
        private int deliveryType;
        private int goodCommentsShare;
        /**
         * The underscore-prefixed fields keep their leading underscore in accessor names too
         * (set_sendTime, get_id). Name-based mapping therefore sees them as _sendTime, _sendStatus
         * and _id.
         */
        private String _sendTime;
        private CategoryInfo categoryInfo;
        private double inOrderComm30Days;
        private int inOrderCount30Days;
        private String _id;
        private String materialUrl;
        private String _sendStatus;
        /**
         * The elements are boxed Integer values, so they may be null, and comparing two of them
         * needs equals rather than ==.
         */
        private List<Integer> forbidTypes;
        private ImageInfo imageInfo;
        private String skuName;
        private PriceInfo priceInfo;
        private long spuid;
        private CommissionInfo commissionInfo;
        /**
         * isHot is an int rather than a boolean, and nothing here limits it to particular values.
         */
        private int isHot;

        public void setMaterialUrl(String materialUrl) {
            this.materialUrl = materialUrl;
        }

        public String getMaterialUrl() {
            return materialUrl;
        }

        public void set_sendStatus(String _sendStatus) {
            this._sendStatus = _sendStatus;
        }

        public String get_sendStatus() {
            return _sendStatus;
        }

        public void setForbidTypes(List<Integer> forbidTypes) {
            this.forbidTypes = forbidTypes;
        }

        public List<Integer> getForbidTypes() {
            return forbidTypes;
        }

        public void setImageInfo(ImageInfo imageInfo) {
            this.imageInfo = imageInfo;
        }

        public ImageInfo getImageInfo() {
            return imageInfo;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public String getSkuName() {
            return skuName;
        }

        public void setPriceInfo(PriceInfo priceInfo) {
            this.priceInfo = priceInfo;
        }

        public PriceInfo getPriceInfo() {
            return priceInfo;
        }

        public void setSpuid(long spuid) {
            this.spuid = spuid;
        }

        public long getSpuid() {
            return spuid;
        }

        public void setCommissionInfo(CommissionInfo commissionInfo) {
            this.commissionInfo = commissionInfo;
        }

        public CommissionInfo getCommissionInfo() {
            return commissionInfo;
        }

        /**
         * The isJdSale and skuId fields are declared after their accessors. Java does not care
         * where a field sits in the class body, and neither field has an initializer, so isJdSale
         * reads 0 and skuId null until set.
         */
        public void setIsJdSale(int isJdSale) {
            this.isJdSale = isJdSale;
        }

        public int getIsJdSale() {
            return isJdSale;
        }

        private int isJdSale;

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getSkuId() {
            return skuId;
        }

        /**
         * skuId is a String while spuid is a long, so the two identifiers need different handling
         * when compared or stored.
         */
        private String skuId;

        public void setBrandCode(String brandCode) {
            this.brandCode = brandCode;
        }

        public String getBrandCode() {
            return brandCode;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public String getOwner() {
            return owner;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setShopInfo(ShopInfo shopInfo) {
            this.shopInfo = shopInfo;
        }

        public ShopInfo getShopInfo() {
            return shopInfo;
        }

        public void setComments(long comments) {
            this.comments = comments;
        }

        public long getComments() {
            return comments;
        }

        public void setSeckillInfo(SeckillInfo seckillInfo) {
            this.seckillInfo = seckillInfo;
        }

        public SeckillInfo getSeckillInfo() {
            return seckillInfo;
        }

        public void setCouponInfo(CouponInfo couponInfo) {
            this.couponInfo = couponInfo;
        }

        public CouponInfo getCouponInfo() {
            return couponInfo;
        }

        public void setDeliveryType(int deliveryType) {
            this.deliveryType = deliveryType;
        }

        public int getDeliveryType() {
            return deliveryType;
        }

        public void setGoodCommentsShare(int goodCommentsShare) {
            this.goodCommentsShare = goodCommentsShare;
        }

        public int getGoodCommentsShare() {
            return goodCommentsShare;
        }

        public void set_sendTime(String _sendTime) {
            this._sendTime = _sendTime;
        }

        public String get_sendTime() {
            return _sendTime;
        }

        public void setCategoryInfo(CategoryInfo categoryInfo) {
            this.categoryInfo = categoryInfo;
        }

        public CategoryInfo getCategoryInfo() {
            return categoryInfo;
        }

        public void setInOrderComm30Days(double inOrderComm30Days) {
            this.inOrderComm30Days = inOrderComm30Days;
        }

        public double getInOrderComm30Days() {
            return inOrderComm30Days;
        }

        public void setInOrderCount30Days(int inOrderCount30Days) {
            this.inOrderCount30Days = inOrderCount30Days;
        }

        public int getInOrderCount30Days() {
            return inOrderCount30Days;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String get_id() {
            return _id;
        }

        public void setIsHot(int isHot) {
            this.isHot = isHot;
        }

        public int getIsHot() {
            return isHot;
        }

    }

    /**
     * Image holder with a single whiteImage string and an ImageList list. The list is stored by
     * reference and is null until set.
     */
    public class ImageInfo extends BaseModel{
        private String whiteImage;

        public void setWhiteImage(String whiteImage) {
            this.whiteImage = whiteImage;
        }

        public String getWhiteImage() {
            return whiteImage;
        }

        private List<ImageList> imageList;
        public void setImageList(List<ImageList> imageList) {
            this.imageList = imageList;
        }
        public List<ImageList> getImageList() {
            return imageList;
        }
    }
    /**
     * Wraps one url string per entry in ImageInfo's list.
     */
    public class ImageList extends BaseModel{
        private String url;
        public void setUrl(String url) {
            this.url = url;
        }
        public String getUrl() {
            return url;
        }
    }
    /**
     * Coupons are kept as plain strings, and this class parses no structure out of them.
     */
    public class CouponInfo extends BaseModel{
        private List<String> couponList;
        public void setCouponList(List<String> couponList) {
        this.couponList = couponList;
    }
        public List<String> getCouponList() {
        return couponList;
    }

    }
    /**
     * Every price field is an int, so fractional amounts cannot be held here. Whatever scale the
     * values use, this class neither converts nor rounds them.
     */
    public class PriceInfo extends BaseModel{
        private int lowestPrice;
        private int lowestCouponPrice;
        private int price;
        private int historyPriceDay;
        /**
         * lowestPriceType is a bare int with no constants or checks here, so its meaning is fixed
         * only by the code that reads it.
         */
        private int lowestPriceType;

        public void setLowestPrice(int lowestPrice) {
            this.lowestPrice = lowestPrice;
        }

        public int getLowestPrice() {
            return lowestPrice;
        }

        public void setLowestCouponPrice(int lowestCouponPrice) {
            this.lowestCouponPrice = lowestCouponPrice;
        }

        public int getLowestCouponPrice() {
            return lowestCouponPrice;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getPrice() {
            return price;
        }

        public void setHistoryPriceDay(int historyPriceDay) {
            this.historyPriceDay = historyPriceDay;
        }

        public int getHistoryPriceDay() {
            return historyPriceDay;
        }

        public void setLowestPriceType(int lowestPriceType) {
            this.lowestPriceType = lowestPriceType;
        }

        public int getLowestPriceType() {
            return lowestPriceType;
        }

    }
    /**
     * Holds the original and current prices as ints and the start and end times as strings. No
     * method compares the two times or checks that a price lies in any range.
     */
    public class SeckillInfo extends BaseModel{
        private int seckillOriPrice;
        private int seckillPrice;
        /**
         * The times are unparsed strings, so any ordering or expiry check needs a parse by the
         * caller.
         */
        private String seckillStartTime;
        private String seckillEndTime;

        public void setSeckillOriPrice(int seckillOriPrice) {
            this.seckillOriPrice = seckillOriPrice;
        }

        public int getSeckillOriPrice() {
            return seckillOriPrice;
        }

        public void setSeckillPrice(int seckillPrice) {
            this.seckillPrice = seckillPrice;
        }

        public int getSeckillPrice() {
            return seckillPrice;
        }

        public void setSeckillStartTime(String seckillStartTime) {
            this.seckillStartTime = seckillStartTime;
        }

        public String getSeckillStartTime() {
            return seckillStartTime;
        }

        public void setSeckillEndTime(String seckillEndTime) {
            this.seckillEndTime = seckillEndTime;
        }

        public String getSeckillEndTime() {
            return seckillEndTime;
        }

    }
    /**
     * shopLevel is a double, shopId a long, and the label and name are strings. Each is set on its
     * own, with no cross-checks.
     */
    public class ShopInfo extends BaseModel{
        private double shopLevel;
        private String shopLabel;
        private String shopName;
        private long shopId;

        public void setShopLevel(double shopLevel) {
            this.shopLevel = shopLevel;
        }

        public double getShopLevel() {
            return shopLevel;
        }

        public void setShopLabel(String shopLabel) {
            this.shopLabel = shopLabel;
        }

        public String getShopLabel() {
            return shopLabel;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopId(long shopId) {
            this.shopId = shopId;
        }

        public long getShopId() {
            return shopId;
        }

    }
    /**
     * Three category levels, each an int id paired with a name string. The class does not check
     * that an id and its name agree.
     */
    public class CategoryInfo extends BaseModel{
        private String cid1Name;
        private String cid2Name;
        private int cid2;
        private String cid3Name;
        private int cid3;
        private int cid1;

        public void setCid1Name(String cid1Name) {
            this.cid1Name = cid1Name;
        }

        public String getCid1Name() {
            return cid1Name;
        }

        public void setCid2Name(String cid2Name) {
            this.cid2Name = cid2Name;
        }

        public String getCid2Name() {
            return cid2Name;
        }

        public void setCid2(int cid2) {
            this.cid2 = cid2;
        }

        public int getCid2() {
            return cid2;
        }

        public void setCid3Name(String cid3Name) {
            this.cid3Name = cid3Name;
        }

        public String getCid3Name() {
            return cid3Name;
        }

        public void setCid3(int cid3) {
            this.cid3 = cid3;
        }

        public int getCid3() {
            return cid3;
        }

        public void setCid1(int cid1) {
            this.cid1 = cid1;
        }

        public int getCid1() {
            return cid1;
        }

    }
    /**
     * Mixes int shares, double commission amounts and string times. None is derived from another,
     * so commission is not computed from commissionShare here.
     */
    public class CommissionInfo extends BaseModel{
        private int isLock;
        private int commissionShare;
        private int plusCommissionShare;
        private double commission;
        /**
         * startTime and endTime are strings like SeckillInfo's times and need the same parse
         * before they can be compared.
         */
        private String startTime;
        private double couponCommission;
        private String endTime;

        public void setIsLock(int isLock) {
            this.isLock = isLock;
        }

        public int getIsLock() {
            return isLock;
        }

        public void setCommissionShare(int commissionShare) {
            this.commissionShare = commissionShare;
        }

        public int getCommissionShare() {
            return commissionShare;
        }

        public void setPlusCommissionShare(int plusCommissionShare) {
            this.plusCommissionShare = plusCommissionShare;
        }

        public int getPlusCommissionShare() {
            return plusCommissionShare;
        }

        public void setCommission(double commission) {
            this.commission = commission;
        }

        public double getCommission() {
            return commission;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setCouponCommission(double couponCommission) {
            this.couponCommission = couponCommission;
        }

        public double getCouponCommission() {
            return couponCommission;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getEndTime() {
            return endTime;
        }

    }
}
