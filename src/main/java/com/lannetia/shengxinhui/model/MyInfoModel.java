/*
 * Carries the personal page summary: a nested User record plus the outer strings byyg, wdye, jrsy
 * and wjs. Every method is a plain getter or setter with no checks or conversion, so each field
 * reads back exactly what was last set and starts as null, 0 or 0.0. The outer byyg, jrsy and wdye
 * are separate from the same-named fields in User. The outer byyg and jrsy are String while User's
 * are double, so setting one level leaves the other unchanged.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

/**
 * 我的页信息
 */
public class MyInfoModel extends BaseModel {
	/**
	 *用户信息
	 */
	private User hyjbxx;
	/**
	 *本月预估
	 */
	private String byyg;
	public User getHyjbxx() {
		return hyjbxx;
	}

	/**
	 * Accepts any User, including one built from another MyInfoModel via other.new User(); the
	 * stored User keeps its own enclosing instance, which need not be this one.
	 */
	public void setHyjbxx(User hyjbxx) {
		this.hyjbxx = hyjbxx;
	}
	/**
	 * Stores the text as given, with no parsing, so a value such as "12.50" stays a String here,
	 * unlike User.byyg, which would hold the double 12.5.
	 */
	public void setByyg(String byyg) {
		this.byyg = byyg;
	}

	public String getByyg() {
		return byyg;
	}
	/**
	 *我的余额
	 */
	private String wdye;
	public void setWdye(String wdye) {
		this.wdye = wdye;
	}

	public String getWdye() {
		return wdye;
	}
	/**
	 *今日收益
	 */
	private String jrsy;
	public void setJrsy(String jrsy) {
		this.jrsy = jrsy;
	}

	public String getJrsy() {
		return jrsy;
	}
	private String wjs;

	public String getWjs() {
		return wjs;
	}

	public void setWjs(String wjs) {
		this.wjs = wjs;
	}

	/**
	 * User is a non-static inner class: each instance holds a reference to an enclosing
	 * MyInfoModel, so code outside creates one with info.new User(). Its numeric getters return
	 * primitives, so an unset status reads as 0, the same as a real 0.
	 */
	public class User extends BaseModel {
		/**
		 * byyg and jrsy are doubles here, so 12.5 reads back exactly, while a value such as 0.1 is
		 * kept only approximately, and an unset one reads as 0.0.
		 */
		private double byyg;
		private double jrsy;
		private String wdye;
		// 用户id
		private String id;
		// 微信id
		private String wechatId;
		private String parentId;
		// 角色id
		private String roleId;
		// 用户等级
		private String userLevel;
		// 用户名称
		private String username;
		// 用户密码
		private String password;
		// 用户昵称
		private String nickname;
		// 手机
		private String mobile;
		// 图像地址
		private String imageUri;
		// 积分
		private String points;

		/**
		 * distributionNum, profit and points are Strings, so a count such as 3 is stored as the
		 * text "3" and must be parsed before any arithmetic.
		 */
		private String distributionNum;// 分销数

		private String profit;// 盈利

		private int status;// 状态

		/**
		 * createTime, updateTime, lastLoginTime and the other time fields are kept as raw Strings;
		 * nothing in this class parses, validates or orders them.
		 */
		private String createTime;// 创建时间

		private String updateTime;// 修改时间
		/**
		 * isDistribution, isStores, isOrderHide and isOpen are Strings rather than booleans, so
		 * each can be null or hold whatever text was set; no getter here turns them into true or
		 * false.
		 */
		private String isDistribution; // 是否可以分销

		private String referralCode;// 注册码
		private String groupNumber;// 所属分销商串码
		private String isStores; // 是否是合作商家

		private String lastLoginTime;// 上次登录时间
		private String zfbNumber;// 支付宝账号
		private String zfbName;// 支付宝姓名
		private String isOrderHide;// 订单是否隐藏
		private String wxNumber;// 微信号
		private String qrcode;// 微商二维码地址
		private String isOpen;
		private String subUnionId;// 用户申请授权时的子帐号
		private String supperActType;// 大礼活动状态
		private String supperActTime;// 大礼活动时间
		private String operatorsTime;// 运营商开始 时间
		private String registrationId;// message 标签
		/**
		 * balance and playBalance are Strings, while byyg and jrsy above are doubles, so any sum
		 * across them needs the caller to parse first, for example Double.parseDouble("8.5") + 1.5
		 * = 10.0.
		 */
		private String balance;// 余额
		private String playBalance;// 畅享值
		
		public double getByyg() {
			return byyg;
		}

		public void setByyg(double byyg) {
			this.byyg = byyg;
		}

		public double getJrsy() {
			return jrsy;
		}

		public void setJrsy(double jrsy) {
			this.jrsy = jrsy;
		}

		public String getWdye() {
			return wdye;
		}

		public void setWdye(String wdye) {
			this.wdye = wdye;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}

		public void setWechatId(String wechatId) {
			this.wechatId = wechatId;
		}

		public String getWechatId() {
			return wechatId;
		}

		public void setParentId(String parentId) {
			this.parentId = parentId;
		}

		public String getParentId() {
			return parentId;
		}

		public void setRoleId(String roleId) {
			this.roleId = roleId;
		}

		public String getRoleId() {
			return roleId;
		}

		public void setUserLevel(String userLevel) {
			this.userLevel = userLevel;
		}

		public String getUserLevel() {
			return userLevel;
		}

		public void setUsername(String username) {
			this.username = username;
		}

		public String getUsername() {
			return username;
		}

		public void setPassword(String password) {
			this.password = password;
		}

		public String getPassword() {
			return password;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public String getNickname() {
			return nickname;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public String getMobile() {
			return mobile;
		}

		public void setImageUri(String imageUri) {
			this.imageUri = imageUri;
		}

		public String getImageUri() {
			return imageUri;
		}

		public void setPoints(String points) {
			this.points = points;
		}

		public String getPoints() {
			return points;
		}

		public void setDistributionNum(String distributionNum) {
			this.distributionNum = distributionNum;
		}

		public String getDistributionNum() {
			return distributionNum;
		}

		public void setProfit(String profit) {
			this.profit = profit;
		}

		public String getProfit() {
			return profit;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public int getStatus() {
			return status;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public String getCreateTime() {
			return createTime;
		}

		public void setUpdateTime(String updateTime) {
			this.updateTime = updateTime;
		}

		public String getUpdateTime() {
			return updateTime;
		}

		public void setIsDistribution(String isDistribution) {
			this.isDistribution = isDistribution;
		}

		public String getIsDistribution() {
			return isDistribution;
		}

		public void setReferralCode(String referralCode) {
			this.referralCode = referralCode;
		}

		public String getReferralCode() {
			return referralCode;
		}

		public void setGroupNumber(String groupNumber) {
			this.groupNumber = groupNumber;
		}

		public String getGroupNumber() {
			return groupNumber;
		}

		public void setIsStores(String isStores) {
			this.isStores = isStores;
		}

		public String getIsStores() {
			return isStores;
		}

		public void setLastLoginTime(String lastLoginTime) {
			this.lastLoginTime = lastLoginTime;
		}

		public String getLastLoginTime() {
			return lastLoginTime;
		}

		public void setZfbNumber(String zfbNumber) {
			this.zfbNumber = zfbNumber;
		}

		public String getZfbNumber() {
			return zfbNumber;
		}

		public void setZfbName(String zfbName) {
			this.zfbName = zfbName;
		}

		public String getZfbName() {
			return zfbName;
		}

		public void setIsOrderHide(String isOrderHide) {
			this.isOrderHide = isOrderHide;
		}

		public String getIsOrderHide() {
			return isOrderHide;
		}

		public void setWxNumber(String wxNumber) {
			this.wxNumber = wxNumber;
		}

		public String getWxNumber() {
			return wxNumber;
		}

		public void setQrcode(String qrcode) {
			this.qrcode = qrcode;
		}

		public String getQrcode() {
			return qrcode;
		}

		public void setIsOpen(String isOpen) {
			this.isOpen = isOpen;
		}

		public String getIsOpen() {
			return isOpen;
		}

		public void setSubUnionId(String subUnionId) {
			this.subUnionId = subUnionId;
		}

		public String getSubUnionId() {
			return subUnionId;
		}

		public void setSupperActType(String supperActType) {
			this.supperActType = supperActType;
		}

		public String getSupperActType() {
			return supperActType;
		}

		public void setSupperActTime(String supperActTime) {
			this.supperActTime = supperActTime;
		}

		public String getSupperActTime() {
			return supperActTime;
		}

		public void setOperatorsTime(String operatorsTime) {
			this.operatorsTime = operatorsTime;
		}

		public String getOperatorsTime() {
			return operatorsTime;
		}

		public void setRegistrationId(String registrationId) {
			this.registrationId = registrationId;
		}

		public String getRegistrationId() {
			return registrationId;
		}

		public void setBalance(String balance) {
			this.balance = balance;
		}

		public String getBalance() {
			return balance;
		}

		public void setPlayBalance(String playBalance) {
			this.playBalance = playBalance;
		}

		public String getPlayBalance() {
			return playBalance;
		}

	}

}
