/*
 * Describes one parenting content entry: text fields, image and video addresses, an attachment
 * list and skuList, a list of Data product records. Data groups each product's scalar fields with
 * nested holders for images, price, commission, shop, coupons, video and category, and COUPONINFO
 * holds a list of COUPONLIST entries. Every class here only stores and returns values, with no
 * checks, so any reference may be null until set. Every nested type is a non-static inner class,
 * so each instance is bound to an enclosing instance of the class that declares it.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

import java.util.List;

/**
 * 育儿实体
 */
public class MyParentingModel extends BaseModel {

	private String id;
	/** 标题 */
	private String titles;
	/** 副标题 */
	private String ftitles;
	/** 广告位id */
	private String type;
	/** 创作者id */
	private String userId;
	/** 推广语 */
	private String copywriting;
	/** 图片地址 */
	private String imgUrl;
	/** 视频文件地址 */
	private String videoUrl;
	/** 特殊标识 */
	private String roleId;

	private List<Wu> attaches;

	/**
	 * Each Data element is an inner instance of MyParentingModel, so building one by hand takes
	 * model.new Data().
	 */
	private List<Data> skuList;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getCopywriting() {
		return copywriting;
	}

	public void setCopywriting(String copywriting) {
		this.copywriting = copywriting;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getFtitles() {
		return ftitles;
	}

	public void setFtitles(String ftitles) {
		this.ftitles = ftitles;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitles() {
		return titles;
	}

	public void setTitles(String titles) {
		this.titles = titles;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public List<Wu> getAttaches() {
		return attaches;
	}

	public void setAttaches(List<Wu> attaches) {
		this.attaches = attaches;
	}

	/**
	 * Returns the stored list itself, so adding or removing through the returned reference changes
	 * this model's skuList directly.
	 */
	public List<Data> getSkuList() {
		return skuList;
	}

	public void setSkuList(List<Data> skuList) {
		this.skuList = skuList;
	}

	class Wu {
	}

	/**
	 * Data's nested types are non-static too, so a PRICEINFO needs a Data instance, created as
	 * data.new PRICEINFO(), and that Data in turn needs a MyParentingModel.
	 */
	public class Data extends BaseModel {
		private String skuName;             //商品名
		private String spuid;
		private String skuId;
		private String brandCode;           //品牌代码
		private String owner;
		private String brandName;           //品牌名
		private String discount;
		/**
		 * Counts, flags and ratings such as isJdSale, comments and isHot are boxed Doubles, so
		 * each can be null. Passing one where a primitive double is expected unboxes it and throws
		 * NullPointerException when it is null. Two Doubles both holding 1.0 are not reliably
		 * equal under ==, so compare them with equals or doubleValue().
		 */
		private Double isJdSale;
		private Double comments;
		private Double deliveryType;
		private Double goodCommentsShare;
		private Double inOrderComm30Days;
		private Double inOrderCount30Days;
		private Double isHot;
		private String link;                //商品地址
		private String materialUrl;         //营销短链接
		/**
		 * The list and each element may be null, and a value such as 1 is held as 1.0.
		 */
		private List<Double> forbidTypes;

		private IMAGEINFO imageInfo;
		/**
		 * pinGouInfo and pingGouInfo differ by one letter and have different types (PINGOUINFO and
		 * PINGGOUINFO); getPinGouInfo and getPingGouInfo read separate fields.
		 */
		private PINGOUINFO pinGouInfo;
		private PINGGOUINFO pingGouInfo;
		private PRICEINFO priceInfo;
		private COMMISSIONINFO commissionInfo;
		/**
		 * SHOPINFO, CATEGORYINFO, PINGOUINFO, PINGGOUINFO and VIDEOINFO are package-private. Code
		 * outside com.lannetia.shengxinhui.model can call their public getters but cannot declare a
		 * variable of those types.
		 */
		private SHOPINFO shopInfo;
		private COUPONINFO couponInfo;
		private VIDEOINFO videoInfo;
		private CATEGORYINFO categoryInfo;

		public List<Double> getForbidTypes() {
			return forbidTypes;
		}

		public void setForbidTypes(List<Double> forbidTypes) {
			this.forbidTypes = forbidTypes;
		}

		/**
		 * Image URLs sit two levels down: getImageInfo().getImageList().get(0).getUrl() reads the
		 * first one. Any step can yield null, and the list can be empty, so check each before
		 * going deeper.
		 */
		public IMAGEINFO getImageInfo() {
			return imageInfo;
		}

		public void setImageInfo(IMAGEINFO imageInfo) {
			this.imageInfo = imageInfo;
		}

		public PINGOUINFO getPinGouInfo() {
			return pinGouInfo;
		}

		public void setPinGouInfo(PINGOUINFO pinGouInfo) {
			this.pinGouInfo = pinGouInfo;
		}

		public PINGGOUINFO getPingGouInfo() {
			return pingGouInfo;
		}

		public void setPingGouInfo(PINGGOUINFO pingGouInfo) {
			this.pingGouInfo = pingGouInfo;
		}

		public PRICEINFO getPriceInfo() {
			return priceInfo;
		}

		public void setPriceInfo(PRICEINFO priceInfo) {
			this.priceInfo = priceInfo;
		}

		public String getSpuid() {
			return spuid;
		}

		public COMMISSIONINFO getCommissionInfo() {
			return commissionInfo;
		}

		public void setCommissionInfo(COMMISSIONINFO commissionInfo) {
			this.commissionInfo = commissionInfo;
		}

		public SHOPINFO getShopInfo() {
			return shopInfo;
		}

		public void setShopInfo(SHOPINFO shopInfo) {
			this.shopInfo = shopInfo;
		}

		public COUPONINFO getCouponInfo() {
			return couponInfo;
		}

		public void setCouponInfo(COUPONINFO couponInfo) {
			this.couponInfo = couponInfo;
		}

		public VIDEOINFO getVideoInfo() {
			return videoInfo;
		}

		public void setVideoInfo(VIDEOINFO videoInfo) {
			this.videoInfo = videoInfo;
		}

		public CATEGORYINFO getCategoryInfo() {
			return categoryInfo;
		}

		public void setCategoryInfo(CATEGORYINFO categoryInfo) {
			this.categoryInfo = categoryInfo;
		}

		public String getMaterialUrl() {
			return materialUrl;
		}

		public void setMaterialUrl(String materialUrl) {
			this.materialUrl = materialUrl;
		}

		public String getLink() {
			return link;
		}

		public void setLink(String link) {
			this.link = link;
		}

		/**
		 * Data.discount is a String, while COUPONLIST.discount is a Double; they are separate
		 * fields, and nothing here derives one from the other.
		 */
		public String getDiscount() {
			return discount;
		}

		public void setDiscount(String discount) {
			this.discount = discount;
		}

		public String getSkuName() {
			return skuName;
		}

		public void setSkuName(String skuName) {
			this.skuName = skuName;
		}

		public void setSpuid(String spuid) {
			this.spuid = spuid;
		}

		public String getSkuId() {
			return skuId;
		}

		public void setSkuId(String skuId) {
			this.skuId = skuId;
		}

		public String getBrandCode() {
			return brandCode;
		}

		public void setBrandCode(String brandCode) {
			this.brandCode = brandCode;
		}

		public String getOwner() {
			return owner;
		}

		public void setOwner(String owner) {
			this.owner = owner;
		}

		public String getBrandName() {
			return brandName;
		}

		public void setBrandName(String brandName) {
			this.brandName = brandName;
		}

		public Double getIsJdSale() {
			return isJdSale;
		}

		public void setIsJdSale(Double isJdSale) {
			this.isJdSale = isJdSale;
		}

		public Double getComments() {
			return comments;
		}

		public void setComments(Double comments) {
			this.comments = comments;
		}

		public Double getDeliveryType() {
			return deliveryType;
		}

		public void setDeliveryType(Double deliveryType) {
			this.deliveryType = deliveryType;
		}

		public Double getGoodCommentsShare() {
			return goodCommentsShare;
		}

		public void setGoodCommentsShare(Double goodCommentsShare) {
			this.goodCommentsShare = goodCommentsShare;
		}

		public Double getInOrderComm30Days() {
			return inOrderComm30Days;
		}

		public void setInOrderComm30Days(Double inOrderComm30Days) {
			this.inOrderComm30Days = inOrderComm30Days;
		}

		public Double getInOrderCount30Days() {
			return inOrderCount30Days;
		}

		public void setInOrderCount30Days(Double inOrderCount30Days) {
			this.inOrderCount30Days = inOrderCount30Days;
		}

		public Double getIsHot() {
			return isHot;
		}

		public void setIsHot(Double isHot) {
			this.isHot = isHot;
		}
        public class IMAGEINFO extends BaseModel {
			private List<IMAGELIST> imageList;

			public List<IMAGELIST> getImageList() {
				return imageList;
			}

			public void setImageList(List<IMAGELIST> imageList) {
				this.imageList = imageList;
			}

			/**
			 * IMAGELIST is nested inside IMAGEINFO, so an instance takes three steps: model.new
			 * Data(), then data.new IMAGEINFO(), then info.new IMAGELIST().
			 */
			public class IMAGELIST extends BaseModel {
				private String url;

				public String getUrl() {
					return url;
				}

				public void setUrl(String url) {
					this.url = url;
				}
			}
		}

		class PINGOUINFO {

		}

		class PINGGOUINFO {

		}

		/**
		 * price and lowestPrice are Strings while lowestCouponPrice is a Double, so comparing them
		 * takes a parse first. For example, lowestPrice "19.90" against lowestCouponPrice 15.9
		 * needs Double.parseDouble("19.90"), which gives 19.9.
		 */
		public class PRICEINFO {
			private String lowestPrice;
			private String price;
			private Double lowestCouponPrice;
			private Double historyPriceDay;
			private Double lowestPriceType;

			public String getLowestPrice() {
				return lowestPrice;
			}

			public void setLowestPrice(String lowestPrice) {
				this.lowestPrice = lowestPrice;
			}

			public String getPrice() {
				return price;
			}

			public void setPrice(String price) {
				this.price = price;
			}

			public Double getLowestCouponPrice() {
				return lowestCouponPrice;
			}

			public void setLowestCouponPrice(Double lowestCouponPrice) {
				this.lowestCouponPrice = lowestCouponPrice;
			}

			public Double getHistoryPriceDay() {
				return historyPriceDay;
			}

			public void setHistoryPriceDay(Double historyPriceDay) {
				this.historyPriceDay = historyPriceDay;
			}

			public Double getLowestPriceType() {
				return lowestPriceType;
			}

			public void setLowestPriceType(Double lowestPriceType) {
				this.lowestPriceType = lowestPriceType;
			}

		}

		/**
		 * CATEGORYINFO has no accessors, so its private cid fields can be read only by code inside
		 * MyParentingModel, which Java lets reach private members of its nested classes.
		 */
		class CATEGORYINFO {
			private Double cid1;
			private String cid1Name;
			private Double cid2;
			private String cid2Name;
			private Double cid3;
			private String cid3Name;
		}

		/**
		 * Amounts and shares are boxed Doubles while startTime and endTime are Strings; nothing
		 * here checks that startTime comes before endTime or that a share lies in any range.
		 */
		public class COMMISSIONINFO {
			private Double commission;
			private Double commissionShare;
			private Double couponCommission;
			private String endTime;
			private Double isLock;
			private Double plusCommissionShare;
			private String startTime;

			public String getStartTime() {
				return startTime;
			}

			public void setStartTime(String startTime) {
				this.startTime = startTime;
			}

			public String getEndTime() {
				return endTime;
			}

			public void setEndTime(String endTime) {
				this.endTime = endTime;
			}

			public Double getIsLock() {
				return isLock;
			}

			public void setIsLock(Double isLock) {
				this.isLock = isLock;
			}

			public Double getCommissionShare() {
				return commissionShare;
			}

			public void setCommissionShare(Double commissionShare) {
				this.commissionShare = commissionShare;
			}

			public Double getPlusCommissionShare() {
				return plusCommissionShare;
			}

			public void setPlusCommissionShare(Double plusCommissionShare) {
				this.plusCommissionShare = plusCommissionShare;
			}

			public Double getCommission() {
				return commission;
			}

			public void setCommission(Double commission) {
				this.commission = commission;
			}

			public Double getCouponCommission() {
				return couponCommission;
			}

			public void setCouponCommission(Double couponCommission) {
				this.couponCommission = couponCommission;
			}
			
		}

		/**
		 * shopId and shopLevel are Doubles while the rating fields are Strings. A Double id reads
		 * back with a decimal part, so String.valueOf(getShopId()) turns 1000 into "1000.0", and
		 * whole numbers above 2^53 cannot all be held exactly.
		 */
		class SHOPINFO {
			private String shopName;
			private String afsFactorScoreRankGrade;
			private String logisticsFactorScoreRankGrade;
			private String commentFactorScoreRankGrade;
			private Double shopLevel;
			private Double shopId;
			private String afterServiceScore;
			private String shopLabel;
			private String logisticsLvyueScore;
			private String scoreRankRate;
			private String userEvaluateScore;

			public String getLogisticsLvyueScore() {
				return logisticsLvyueScore;
			}

			public void setLogisticsLvyueScore(String logisticsLvyueScore) {
				this.logisticsLvyueScore = logisticsLvyueScore;
			}

			public String getScoreRankRate() {
				return scoreRankRate;
			}

			public void setScoreRankRate(String scoreRankRate) {
				this.scoreRankRate = scoreRankRate;
			}

			public String getUserEvaluateScore() {
				return userEvaluateScore;
			}

			public void setUserEvaluateScore(String userEvaluateScore) {
				this.userEvaluateScore = userEvaluateScore;
			}

			public String getAfterServiceScore() {
				return afterServiceScore;
			}

			public void setAfterServiceScore(String afterServiceScore) {
				this.afterServiceScore = afterServiceScore;
			}

			public String getShopLabel() {
				return shopLabel;
			}

			public void setShopLabel(String shopLabel) {
				this.shopLabel = shopLabel;
			}

			public String getShopName() {
				return shopName;
			}

			public void setShopName(String shopName) {
				this.shopName = shopName;
			}

			public String getAfsFactorScoreRankGrade() {
				return afsFactorScoreRankGrade;
			}

			public void setAfsFactorScoreRankGrade(
					String afsFactorScoreRankGrade) {
				this.afsFactorScoreRankGrade = afsFactorScoreRankGrade;
			}

			public String getLogisticsFactorScoreRankGrade() {
				return logisticsFactorScoreRankGrade;
			}

			public void setLogisticsFactorScoreRankGrade(
					String logisticsFactorScoreRankGrade) {
				this.logisticsFactorScoreRankGrade = logisticsFactorScoreRankGrade;
			}

			public String getCommentFactorScoreRankGrade() {
				return commentFactorScoreRankGrade;
			}

			public void setCommentFactorScoreRankGrade(
					String commentFactorScoreRankGrade) {
				this.commentFactorScoreRankGrade = commentFactorScoreRankGrade;
			}

			public Double getShopLevel() {
				return shopLevel;
			}

			public void setShopLevel(Double shopLevel) {
				this.shopLevel = shopLevel;
			}

			public Double getShopId() {
				return shopId;
			}

			public void setShopId(Double shopId) {
				this.shopId = shopId;
			}
		}

		/**
		 * getCouponList() returns the stored list itself, which may be null, so check it before
		 * indexing.
		 */
		public class COUPONINFO {
			private List<COUPONLIST> couponList;

			public List<COUPONLIST> getCouponList() {
				return couponList;
			}

			public void setCouponList(List<COUPONLIST> couponList) {
				this.couponList = couponList;
			}
		}

		class VIDEOINFO {

		}

		/**
		 * COUPONLIST is declared in Data, not in COUPONINFO, so an entry is created as data.new
		 * COUPONLIST() even though COUPONINFO.couponList is what holds it.
		 */
		public class COUPONLIST {
			private String useEndTime;
			/**
			 * The fields getEndTime and getStartTime begin with "get", so their accessors are
			 * getGetEndTime and getGetStartTime. getStartTime() in COMMISSIONINFO is a different
			 * method on a different class.
			 */
			private String getEndTime;
			private Double isInputCoupon;
			private Double quota;
			private Double bindType;
			private String link;
			private Double platformType;// 优惠券通用平台类型
			private Double discount;// 优惠券面额
			private String getStartTime;
			private String useStartTime;
			private Double hotValue;
			private Double isBest;

			public String getUseEndTime() {
				return useEndTime;
			}

			public void setUseEndTime(String useEndTime) {
				this.useEndTime = useEndTime;
			}

			public String getGetEndTime() {
				return getEndTime;
			}

			public void setGetEndTime(String getEndTime) {
				this.getEndTime = getEndTime;
			}

			public Double getIsInputCoupon() {
				return isInputCoupon;
			}

			public void setIsInputCoupon(Double isInputCoupon) {
				this.isInputCoupon = isInputCoupon;
			}

			public String getUseStartTime() {
				return useStartTime;
			}

			public void setUseStartTime(String useStartTime) {
				this.useStartTime = useStartTime;
			}

			public Double getQuota() {
				return quota;
			}

			public void setQuota(Double quota) {
				this.quota = quota;
			}

			public Double getBindType() {
				return bindType;
			}

			public void setBindType(Double bindType) {
				this.bindType = bindType;
			}

			public String getLink() {
				return link;
			}

			public void setLink(String link) {
				this.link = link;
			}

			public Double getPlatformType() {
				return platformType;
			}

			public void setPlatformType(Double platformType) {
				this.platformType = platformType;
			}

			public Double getDiscount() {
				return discount;
			}

			public void setDiscount(Double discount) {
				this.discount = discount;
			}

			public String getGetStartTime() {
				return getStartTime;
			}

			public void setGetStartTime(String getStartTime) {
				this.getStartTime = getStartTime;
			}

			public Double getHotValue() {
				return hotValue;
			}

			public void setHotValue(Double hotValue) {
				this.hotValue = hotValue;
			}

			public Double getIsBest() {
				return isBest;
			}

			public void setIsBest(Double isBest) {
				this.isBest = isBest;
			}

		}
	}

}
