/*
 * Holds a list of Data entries. Each entry can carry a date string with a goodsList of
 * NewGoodsModel.Data items, and alongside that the fields of a single goods item, grouped into
 * nested holder objects for category, images, prices, shop, commission, coupons and second prices.
 * The getters and setters declared here only store and return values with no checks or conversion.
 * Any field therefore stays at its Java default (null, 0, 0.0 or false) until its setter is
 * called. Every nested class is a non-static inner class, so creating one with new needs an
 * enclosing HistoryModel instance.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

import java.util.List;

/**
 * Top-level holder whose only own state is the data list; everything else lives in the inner
 * classes below.
 */
public class HistoryModel extends BaseModel {

    /**
     * Null until setData is called, because no empty list is created by default, so code iterating
     * getData() must handle null.
     */
    private List<Data> data;

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by this
     * model.
     */
    public List<Data> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference as given, including null; later changes to that list show
     * through getData().
     */
    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * One entry of data. It carries both a date with its goodsList and the fields of a single
     * goods item, and nothing here ties the two together or requires either to be filled, so
     * readers must null-check reference fields. As an inner class, each instance holds a reference
     * to its enclosing HistoryModel.
     */
    public class Data extends BaseModel{

        /**
         * Package-private, unlike the other fields, so classes in this package can read and write
         * it directly as well as through getDate and setDate.
         */
        String date;

        /**
         * Elements are NewGoodsModel.Data, a type from another model, not this file's Data; null
         * until set.
         */
        private List<NewGoodsModel.Data> goodsList;

        /**
         * Plain flag stored as given, false for a new Data.
         */
        private boolean select;

        /**
         * Also false by default; setOpen and isOpen never read or change select, so the two flags
         * move independently.
         */
        private boolean open;

        private String id;

        private String owner;
        /**
         * PingGouInfo and PinGouInfo are two distinct types, each with its own field, getter and
         * setter; setting one leaves the other unchanged.
         */
        private PingGouInfo pingGouInfo;
        private PinGouInfo pinGouInfo;
        /**
         * Any int is accepted and it reads 0 until set, so 0 cannot be told apart from never set.
         */
        private int type;
        private VideoInfo videoInfo;
        private String skuId;
        private String skuName;
        /**
         * List of integer codes held by reference; this class attaches no meaning to the values
         * and does not copy the list.
         */
        private List<Integer> eliteType;
        /**
         * Held as a long, so ids above the int limit of 2147483647 still fit.
         */
        private long spuid;
        private String mb_id;
        private int is_top;
        private int isHot;
        private int isJdSale;
        /**
         * Also a long, so a count such as 3000000000 is stored without overflow.
         */
        private long comments;
        /**
         * This count is an int while inOrderComm30Days is a double, so the latter can hold a
         * fractional amount such as 12.5.
         */
        private int inOrderCount30Days;
        private int deliveryType;
        private String brandName;
        private String brandCode;
        private int goodCommentsShare;
        private CategoryInfo categoryInfo;
        private ImageInfo imageInfo;
        private PriceInfo priceInfo;
        private ShopInfo shopInfo;
        private double inOrderComm30Days;
        /**
         * goods_id and skuId are Strings whereas spuid is a long; the code never converts between
         * these id forms.
         */
        private String goods_id;
        private CommissionInfo commissionInfo;
        private List<Integer> forbidTypes;
        /**
         * Kept as text with no date parsing, so any format is stored exactly as received.
         */
        private String collect_time;
        /**
         * Despite its type name, each element is one SecondPriceInfoList holding a single type
         * code and price.
         */
        private List<SecondPriceInfoList> secondPriceInfoList;
        private CouponInfo couponInfo;
        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        /**
         * Returns the same list reference that setGoodsList stored.
         */
        public List<NewGoodsModel.Data> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<NewGoodsModel.Data> goodsList) {
            this.goodsList = goodsList;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        /**
         * Declared after the first accessors but an ordinary instance field like the rest, null
         * until setMaterialUrl is called.
         */
        private String materialUrl;

        public void setMaterialUrl(String materialUrl) {
            this.materialUrl = materialUrl;
        }
        public String getMaterialUrl() {
            return materialUrl;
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

        public void setPinGouInfo(PinGouInfo pinGouInfo) {
            this.pinGouInfo = pinGouInfo;
        }
        public PinGouInfo getPinGouInfo() {
            return pinGouInfo;
        }

        /**
         * No range is checked; the value is stored exactly as passed.
         */
        public void setType(int type) {
            this.type = type;
        }
        public int getType() {
            return type;
        }

        public void setPingGouInfo(PingGouInfo pingGouInfo) {
            this.pingGouInfo = pingGouInfo;
        }
        public PingGouInfo getPingGouInfo() {
            return pingGouInfo;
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

        /**
         * Stores the long as given; negative or zero values are not rejected.
         */
        public void setSpuid(long spuid) {
            this.spuid = spuid;
        }
        public long getSpuid() {
            return spuid;
        }

        public void setId(String id) {
            this.id = id;
        }
        public String getId() {
            return id;
        }

        public void setCommissionInfo(CommissionInfo commissionInfo) {
            this.commissionInfo = commissionInfo;
        }
        public CommissionInfo getCommissionInfo() {
            return commissionInfo;
        }

        public void setIsJdSale(int isJdSale) {
            this.isJdSale = isJdSale;
        }
        public int getIsJdSale() {
            return isJdSale;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }
        public String getSkuId() {
            return skuId;
        }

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

        /**
         * Same as the other setters: no check, the value is kept as passed.
         */
        public void setComments(long comments) {
            this.comments = comments;
        }
        public long getComments() {
            return comments;
        }

        public void setCouponInfo(CouponInfo couponInfo) {
            this.couponInfo = couponInfo;
        }
        public CouponInfo getCouponInfo() {
            return couponInfo;
        }

        /**
         * Stores the list reference without copying, so later edits to the caller's list appear
         * here.
         */
        public void setSecondPriceInfoList(List<SecondPriceInfoList> secondPriceInfoList) {
            this.secondPriceInfoList = secondPriceInfoList;
        }
        public List<SecondPriceInfoList> getSecondPriceInfoList() {
            return secondPriceInfoList;
        }

        public void setVideoInfo(VideoInfo videoInfo) {
            this.videoInfo = videoInfo;
        }
        public VideoInfo getVideoInfo() {
            return videoInfo;
        }

        public void setDeliveryType(int deliveryType) {
            this.deliveryType = deliveryType;
        }
        public int getDeliveryType() {
            return deliveryType;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }
        public String getGoods_id() {
            return goods_id;
        }

        public void setGoodCommentsShare(int goodCommentsShare) {
            this.goodCommentsShare = goodCommentsShare;
        }
        public int getGoodCommentsShare() {
            return goodCommentsShare;
        }

        public void setMb_id(String mb_id) {
            this.mb_id = mb_id;
        }
        public String getMb_id() {
            return mb_id;
        }

        public void setIs_top(int is_top) {
            this.is_top = is_top;
        }
        public int getIs_top() {
            return is_top;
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

        /**
         * Any string, including null or an empty one, is stored unchanged.
         */
        public void setCollect_time(String collect_time) {
            this.collect_time = collect_time;
        }
        public String getCollect_time() {
            return collect_time;
        }

        public void setEliteType(List<Integer> eliteType) {
            this.eliteType = eliteType;
        }
        public List<Integer> getEliteType() {
            return eliteType;
        }

        public void setIsHot(int isHot) {
            this.isHot = isHot;
        }
        public int getIsHot() {
            return isHot;
        }

    }

    /**
     * Three category levels, each as an int id (cid1, cid2, cid3) with a matching name string; ids
     * default to 0 and names to null, and nothing keeps an id and its name in step.
     */
    public class CategoryInfo{

        private String cid1Name;

        private int cid2;

        private String cid2Name;

        private String cid3Name;

        private int cid3;

        private int cid1;

        public void setCid1Name(String cid1Name) {
            this.cid1Name = cid1Name;
        }
        public String getCid1Name() {
            return cid1Name;
        }

        public void setCid2(int cid2) {
            this.cid2 = cid2;
        }
        public int getCid2() {
            return cid2;
        }

        public void setCid2Name(String cid2Name) {
            this.cid2Name = cid2Name;
        }
        public String getCid2Name() {
            return cid2Name;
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

    public class VideoInfo{


    }

    /**
     * Despite the name, one instance is a single entry with an int type code and a double price;
     * Data keeps a List of them.
     */
    public class SecondPriceInfoList{

        private int secondPriceType;

        /**
         * Stored as a double, so a value such as 19.9 keeps its fraction.
         */
        private double secondPrice;

        public void setSecondPriceType(int secondPriceType) {
            this.secondPriceType = secondPriceType;
        }
        public int getSecondPriceType() {
            return secondPriceType;
        }

        public void setSecondPrice(double secondPrice) {
            this.secondPrice = secondPrice;
        }
        public double getSecondPrice() {
            return secondPrice;
        }

    }

    /**
     * Only wraps a list of CouponList entries; null until setCouponList is called.
     */
    public class CouponInfo{

        private List<CouponList> couponList;

        public void setCouponList(List<CouponList> couponList) {
            this.couponList = couponList;
        }
        public List<CouponList> getCouponList() {
            return couponList;
        }

    }

    /**
     * Like SecondPriceInfoList, each instance holds one coupon's values, not a list; CouponInfo
     * holds the list.
     */
    public class CouponList{

        /**
         * The four time fields (useStartTime, useEndTime, getStartTime, getEndTime) are plain
         * strings with no parsing or ordering check, so a start later than its end is stored as
         * given.
         */
        private String useEndTime;

        private String getEndTime;

        private int isInputCoupon;

        private String useStartTime;

        /**
         * quota is a double while discount is an int, so a discount of 5.5 would have to be
         * rounded by the caller before setDiscount.
         */
        private double quota;

        private int bindType;

        private String link;

        private int platformType;

        private int discount;

        private String getStartTime;

        private int hotValue;

        /**
         * An int stored as given; nothing here restricts it to particular values.
         */
        private int isBest;

        public void setUseEndTime(String useEndTime) {
            this.useEndTime = useEndTime;
        }
        public String getUseEndTime() {
            return useEndTime;
        }

        public void setGetEndTime(String getEndTime) {
            this.getEndTime = getEndTime;
        }
        public String getGetEndTime() {
            return getEndTime;
        }

        public void setIsInputCoupon(int isInputCoupon) {
            this.isInputCoupon = isInputCoupon;
        }
        public int getIsInputCoupon() {
            return isInputCoupon;
        }

        public void setUseStartTime(String useStartTime) {
            this.useStartTime = useStartTime;
        }
        public String getUseStartTime() {
            return useStartTime;
        }

        public void setQuota(double quota) {
            this.quota = quota;
        }
        public double getQuota() {
            return quota;
        }

        public void setBindType(int bindType) {
            this.bindType = bindType;
        }
        public int getBindType() {
            return bindType;
        }

        public void setLink(String link) {
            this.link = link;
        }
        public String getLink() {
            return link;
        }

        public void setPlatformType(int platformType) {
            this.platformType = platformType;
        }
        public int getPlatformType() {
            return platformType;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }
        public int getDiscount() {
            return discount;
        }

        public void setGetStartTime(String getStartTime) {
            this.getStartTime = getStartTime;
        }
        public String getGetStartTime() {
            return getStartTime;
        }

        public void setHotValue(int hotValue) {
            this.hotValue = hotValue;
        }
        public int getHotValue() {
            return hotValue;
        }

        public void setIsBest(int isBest) {
            this.isBest = isBest;
        }
        public int getIsBest() {
            return isBest;
        }

    }

    /**
     * shopLevel is a double and shopId a long, while the label and name are strings; all are
     * stored unchanged.
     */
    public class ShopInfo{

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
     * Amounts and shares are doubles, startTime and endTime are unparsed strings, and isLock is an
     * int kept as passed.
     */
    public class CommissionInfo{

        private double commission;

        private String startTime;

        private double couponCommission;

        private String endTime;

        private int isLock;

        private double commissionShare;

        private double plusCommissionShare;

        public void setIsLock(int isLock) {
            this.isLock = isLock;
        }
        public int getIsLock() {
            return isLock;
        }

        public void setCommissionShare(double commissionShare) {
            this.commissionShare = commissionShare;
        }
        public double getCommissionShare() {
            return commissionShare;
        }

        public void setPlusCommissionShare(double plusCommissionShare) {
            this.plusCommissionShare = plusCommissionShare;
        }
        public double getPlusCommissionShare() {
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

    /**
     * All prices are doubles with no cross-checks, so lowestPrice may be set above price and is
     * stored that way.
     */
    public class PriceInfo{

        private double lowestPrice;

        private double lowestCouponPrice;

        private double price;

        /**
         * An int that defaults to 0 until setHistoryPriceDay is called.
         */
        private int historyPriceDay;

        private int lowestPriceType;

        public void setLowestPrice(double lowestPrice) {
            this.lowestPrice = lowestPrice;
        }
        public double getLowestPrice() {
            return lowestPrice;
        }

        public void setLowestCouponPrice(double lowestCouponPrice) {
            this.lowestCouponPrice = lowestCouponPrice;
        }
        public double getLowestCouponPrice() {
            return lowestCouponPrice;
        }

        public void setPrice(double price) {
            this.price = price;
        }
        public double getPrice() {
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


    public class PinGouInfo{

    }

    public class PingGouInfo{

    }

    /**
     * Holds one whiteImage string plus a list of ImageList entries; either may be null
     * independently.
     */
    public class ImageInfo{

        private String whiteImage;

        private List<ImageList> imageList;

        public void setWhiteImage(String whiteImage) {
            this.whiteImage = whiteImage;
        }
        public String getWhiteImage() {
            return whiteImage;
        }

        public void setImageList(List<ImageList> imageList) {
            this.imageList = imageList;
        }
        public List<ImageList> getImageList() {
            return imageList;
        }

    }

    /**
     * One image entry holding a single url string.
     */
    public class ImageList{

        private String url;

        public void setUrl(String url) {
            this.url = url;
        }
        public String getUrl() {
            return url;
        }

    }
}
