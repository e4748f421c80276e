/*
 * Holds a list of goods entries, each a Data object. A Data object keeps plain values and points
 * to nested info objects for price, commission, images, promotion, resource, category, coupons and
 * shop. Every nested type is a non-static inner class of NewGoodsModel. Only Data among them
 * extends BaseModel. All members are setter and getter pairs that store and return the given value
 * unchanged. Nothing here computes, checks or copies a value, so any derived figure must be worked
 * out by whoever reads these objects.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

import java.util.List;

public class NewGoodsModel extends BaseModel {


    /**
     * setData stores the list reference itself and getData hands back that same reference. A
     * change made through either side shows up in the other. The field is null until setData runs.
     */
    private List<Data> data;

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Data is a non-static inner class, so code that builds one directly needs an enclosing
     * NewGoodsModel instance, written as outer.new Data(). Primitive fields start at 0 or false
     * and object fields at null until a setter runs.
     */
    public class Data extends BaseModel {

        /**
         * _id, id and skuId are three separate fields with their own accessors. Setting one never
         * changes the others.
         */
        private String _id;

        /**
         * select and open default to false, and only setSelect and setOpen change them.
         */
        private boolean select;

        private boolean open;

        /**
         * titleTime, _sendTime and _sendStatus are kept as raw strings. This class does no parsing
         * or formatting of them.
         */
        private String titleTime;

        private String _sendTime;

        private String _sendStatus;


        private  String id ;

        private String spuid;

        private String skuName;

        /**
         * priceInfo and the other info fields below hold one reference each to the nested info
         * types. Each is null until its setter runs, so a chained read such as
         * getPriceInfo().getPrice() throws NullPointerException when priceInfo was never set.
         */
        private PriceInfo priceInfo;

        private String owner;

        private CommissionInfo commissionInfo;

        private ImageInfo imageInfo;

        private PinGouInfo pinGouInfo;

        private PromotionInfo promotionInfo;

        private ResourceInfo resourceInfo;

        private CategoryInfo categoryInfo;

        /**
         * inOrderCount30DaysSku and inOrderCount30Days are ints that default to 0. An unset count
         * therefore reads the same as a real zero.
         */
        private int inOrderCount30DaysSku;

        private int inOrderCount30Days;

        private String materialUrl;

        /**
         * comments is a long, unlike the int counters around it. A value such as 3000000000, above
         * the int maximum of 2147483647, still fits without overflow.
         */
        private long comments;

        private CouponInfo couponInfo;

        private VideoInfo videoInfo;

        /**
         * deliveryType and goodCommentsShare have no range check. Their setters accept any int,
         * negative values included.
         */
        private int deliveryType;

        private int goodCommentsShare;

        /**
         * forbidTypes and jxFlags store list references as given. The list is null until set, and
         * as a List<Integer> it may also hold null entries, which throw when unboxed to int.
         */
        private List<Integer> forbidTypes;

        private List<Integer> jxFlags;

        /**
         * isHot is an int rather than a boolean, so it is tested by comparing numbers. It reads 0
         * when never set.
         */
        private int isHot;

        private String skuId;

        /**
         * brandCode and brandName are independent, so setting one leaves the other unchanged.
         */
        private String brandCode;

        private String brandName;

        private ShopInfo shopInfo;

        /**
         * Returns the id field only, never _id or skuId.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * The boolean fields use is-prefixed getters, isSelect and isOpen, instead of get-prefixed
         * ones.
         */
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

        public String getTitleTime() {
            return titleTime;
        }

        public void setTitleTime(String titleTime) {
            this.titleTime = titleTime;
        }


        public void setOwner(String owner) {
            this.owner = owner;
        }

        public String getOwner() {
            return owner;
        }

        public void setMaterialUrl(String materialUrl) {
            this.materialUrl = materialUrl;
        }

        public String getMaterialUrl() {
            return materialUrl;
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
         * Takes a long to match the field, so an int argument widens automatically without loss.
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

        public void setGoodCommentsShare(int goodCommentsShare) {
            this.goodCommentsShare = goodCommentsShare;
        }

        public int getGoodCommentsShare() {
            return goodCommentsShare;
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

        public void setPromotionInfo(PromotionInfo promotionInfo) {
            this.promotionInfo = promotionInfo;
        }

        public PromotionInfo getPromotionInfo() {
            return promotionInfo;
        }

        public void setResourceInfo(ResourceInfo resourceInfo) {
            this.resourceInfo = resourceInfo;
        }

        public ResourceInfo getResourceInfo() {
            return resourceInfo;
        }

        public void setCategoryInfo(CategoryInfo categoryInfo) {
            this.categoryInfo = categoryInfo;
        }

        public CategoryInfo getCategoryInfo() {
            return categoryInfo;
        }

        public void setInOrderCount30DaysSku(int inOrderCount30DaysSku) {
            this.inOrderCount30DaysSku = inOrderCount30DaysSku;
        }

        public int getInOrderCount30DaysSku() {
            return inOrderCount30DaysSku;
        }

        public void setInOrderCount30Days(int inOrderCount30Days) {
            this.inOrderCount30Days = inOrderCount30Days;
        }

        public int getInOrderCount30Days() {
            return inOrderCount30Days;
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

        public void setSpuid(String spuid) {
            this.spuid = spuid;
        }

        public String getSpuid() {
            return spuid;
        }

        public void setCommissionInfo(CommissionInfo commissionInfo) {
            this.commissionInfo = commissionInfo;
        }

        public CommissionInfo getCommissionInfo() {
            return commissionInfo;
        }

        /**
         * Stores any int as given, with no mapping to true or false.
         */
        public void setIsHot(int isHot) {
            this.isHot = isHot;
        }

        public int getIsHot() {
            return isHot;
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

        public void setJxFlags(List<Integer> jxFlags) {
            this.jxFlags = jxFlags;
        }

        public List<Integer> getJxFlags() {
            return jxFlags;
        }

        /**
         * The accessors for _id, _sendStatus and _sendTime keep the leading underscore, so set_id
         * and get_id pair with _id.
         */
        public void set_id(String _id) {
            this._id = _id;
        }

        public String get_id() {
            return _id;
        }

        public void set_sendStatus(String _sendStatus) {
            this._sendStatus = _sendStatus;
        }

        public String get_sendStatus() {
            return _sendStatus;
        }

        public void set_sendTime(String _sendTime) {
            this._sendTime = _sendTime;
        }

        public String get_sendTime() {
            return _sendTime;
        }
    }

    /**
     * Prices are held as doubles, so sums carry binary floating-point rounding. For example, 0.1 +
     * 0.2 gives 0.30000000000000004, not 0.3. Nothing here links price, lowestPrice and
     * lowestCouponPrice, so one is never derived from another.
     */
    public class PriceInfo {
        private double lowestPrice;
        private double lowestCouponPrice;
        private double price;
        /**
         * lowestPriceType is a bare int with no constants defined here, and it reads 0 until set.
         */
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

        public void setLowestPriceType(int lowestPriceType) {
            this.lowestPriceType = lowestPriceType;
        }

        public int getLowestPriceType() {
            return lowestPriceType;
        }

    }

    /**
     * Holds four independent doubles. Setting commission does not recompute commissionShare or
     * couponCommission, and the reverse holds too.
     */
    public class CommissionInfo {
        private double commissionShare;
        private double plusCommissionShare;
        private double commission;
        private double couponCommission;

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

        public void setCouponCommission(double couponCommission) {
            this.couponCommission = couponCommission;
        }

        public double getCouponCommission() {
            return couponCommission;
        }

    }

    /**
     * Pairs a list of ImageList entries with a single whiteImage string. The list is stored by
     * reference and may be null or empty, so reading its first url needs a size check first.
     */
    public class ImageInfo {
        private List<ImageList> imageList;
        private String whiteImage;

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
     * One ImageList holds a single url, despite its name. Several images appear as a
     * List<ImageList> inside ImageInfo.
     */
    public class ImageList {
        private String url;

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

    }

    public class PinGouInfo {
    }

    /**
     * clickURL is stored as given, with no URL format check.
     */
    public class PromotionInfo {
        private String clickURL;

        public void setClickURL(String clickURL) {
            this.clickURL = clickURL;
        }

        public String getClickURL() {
            return clickURL;
        }

    }

    /**
     * eliteId and eliteName are set separately, so nothing keeps them consistent with each other.
     */
    public class ResourceInfo {
        private int eliteId;
        private String eliteName;

        public void setEliteId(int eliteId) {
            this.eliteId = eliteId;
        }

        public int getEliteId() {
            return eliteId;
        }

        public void setEliteName(String eliteName) {
            this.eliteName = eliteName;
        }

        public String getEliteName() {
            return eliteName;
        }

    }

    /**
     * Holds three id and name pairs: cid1/cid1Name, cid2/cid2Name and cid3/cid3Name. Each int id
     * defaults to 0 and each name to null. Setting an id leaves its name unchanged.
     */
    public class CategoryInfo {
        private String cid1Name;
        private int cid2;
        private String cid2Name;
        private int cid3;
        private String cid3Name;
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

        public void setCid3(int cid3) {
            this.cid3 = cid3;
        }

        public int getCid3() {
            return cid3;
        }

        public void setCid3Name(String cid3Name) {
            this.cid3Name = cid3Name;
        }

        public String getCid3Name() {
            return cid3Name;
        }

        public void setCid1(int cid1) {
            this.cid1 = cid1;
        }

        public int getCid1() {
            return cid1;
        }

    }


    public class VideoInfo {
    }

    /**
     * Wraps the coupon entries in a list. If couponInfo is null, or its list is null or empty, no
     * CouponList is available to read.
     */
    public class CouponInfo {
        private List<CouponList> couponList;

        public void setCouponList(List<CouponList> couponList) {
            this.couponList = couponList;
        }

        public List<CouponList> getCouponList() {
            return couponList;
        }

    }

    /**
     * One CouponList holds a single coupon's values, despite the plural name. The four time fields
     * are raw strings, quota and discount are doubles, and isBest, bindType and platformType are
     * bare ints.
     */
    public class CouponList {
        private int isBest;
        private String link;
        private String useStartTime;
        private String useEndTime;
        /**
         * quota and discount are stored separately. This class never compares them or derives one
         * from the other.
         */
        private double quota;
        private double discount;
        private int bindType;
        private int platformType;
        /**
         * getStartTime and getEndTime are field names that already begin with get. Their accessors
         * are therefore named getGetStartTime, setGetStartTime, getGetEndTime and setGetEndTime.
         */
        private String getStartTime;
        private String getEndTime;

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

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public double getDiscount() {
            return discount;
        }

        public void setGetStartTime(String getStartTime) {
            this.getStartTime = getStartTime;
        }

        public String getGetStartTime() {
            return getStartTime;
        }

        public void setIsBest(int isBest) {
            this.isBest = isBest;
        }

        public int getIsBest() {
            return isBest;
        }

    }

    /**
     * shopLevel is a double, while the score, rank rate and grade fields are Strings. Using those
     * as numbers needs parsing, and Double.parseDouble throws NumberFormatException on non-numeric
     * text.
     */
    public class ShopInfo {
        /**
         * shopId is a long, so ids above 2147483647 fit without overflow.
         */
        private long shopId;
        private String shopName;
        private String shopLabel;
        private double shopLevel;
        private String afterServiceScore;
        private String userEvaluateScore;
        private String scoreRankRate;
        private String logisticsLvyueScore;
        private String afsFactorScoreRankGrade;
        private String logisticsFactorScoreRankGrade;
        private String commentFactorScoreRankGrade;

        public void setLogisticsLvyueScore(String logisticsLvyueScore) {
            this.logisticsLvyueScore = logisticsLvyueScore;
        }

        public String getLogisticsLvyueScore() {
            return logisticsLvyueScore;
        }

        public void setScoreRankRate(String scoreRankRate) {
            this.scoreRankRate = scoreRankRate;
        }

        public String getScoreRankRate() {
            return scoreRankRate;
        }

        public void setShopLevel(double shopLevel) {
            this.shopLevel = shopLevel;
        }

        public double getShopLevel() {
            return shopLevel;
        }

        public void setUserEvaluateScore(String userEvaluateScore) {
            this.userEvaluateScore = userEvaluateScore;
        }

        public String getUserEvaluateScore() {
            return userEvaluateScore;
        }

        public void setAfterServiceScore(String afterServiceScore) {
            this.afterServiceScore = afterServiceScore;
        }

        public String getAfterServiceScore() {
            return afterServiceScore;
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

        public void setAfsFactorScoreRankGrade(String afsFactorScoreRankGrade) {
            this.afsFactorScoreRankGrade = afsFactorScoreRankGrade;
        }

        public String getAfsFactorScoreRankGrade() {
            return afsFactorScoreRankGrade;
        }

        public void setShopId(long shopId) {
            this.shopId = shopId;
        }

        public long getShopId() {
            return shopId;
        }

        public void setLogisticsFactorScoreRankGrade(String logisticsFactorScoreRankGrade) {
            this.logisticsFactorScoreRankGrade = logisticsFactorScoreRankGrade;
        }

        public String getLogisticsFactorScoreRankGrade() {
            return logisticsFactorScoreRankGrade;
        }

        public void setCommentFactorScoreRankGrade(String commentFactorScoreRankGrade) {
            this.commentFactorScoreRankGrade = commentFactorScoreRankGrade;
        }

        public String getCommentFactorScoreRankGrade() {
            return commentFactorScoreRankGrade;
        }

    }
}
