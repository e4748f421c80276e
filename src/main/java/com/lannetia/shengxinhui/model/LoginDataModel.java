/*
 * Pairs a Token, holding a token string and an expire number, with a Hyjbxx object holding many
 * user fields such as ids, role, level, nickname, mobile, image, points, profit, referral code,
 * status and timestamps. Both parts are non-static inner classes with private fields and plain
 * getters and setters, so values are only stored and returned, never checked or converted. The two
 * top-level references stay null until their setters are called.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

public class LoginDataModel extends BaseModel {

    /**
     * Null until setHyjbxx is called; getHyjbxx returns the same object reference that was set.
     */
    private Hyjbxx hyjbxx;

    /**
     * This field is a Token object, and Token has its own String field also named token, so the
     * text itself is reached with getToken().getToken().
     */
    private Token token;

    public Hyjbxx getHyjbxx() {
        return hyjbxx;
    }

    public void setHyjbxx(Hyjbxx hyjbxx) {
        this.hyjbxx = hyjbxx;
    }

    public Token getToken() {
        return token;
    }

    /**
     * Takes the Token object as a whole; replacing it swaps the token string and expire value
     * together.
     */
    public void setToken(Token token) {
        this.token = token;
    }

    /**
     * Keeps the token text and a long expire value exactly as set; nothing here compares expire
     * with the clock, so any expiry check is up to the caller.
     */
    public class Token extends BaseModel{

        private String token;

        /**
         * A long, so it reads 0 until setExpire is called.
         */
        private long expire;

        public void setToken(String token) {
            this.token = token;
        }
        public String getToken() {
            return token;
        }

        public void setExpire(long expire) {
            this.expire = expire;
        }
        public long getExpire() {
            return expire;
        }

    }

    /**
     * Every field except status is a String, even those named like numbers or flags (points,
     * profit, distributionNum, isOpen, isStores, isDistribution), so a caller wanting numeric or
     * yes/no values must parse them; status is the only int and defaults to 0.
     */
    public class Hyjbxx extends BaseModel{

        private String id;

        private String wechatId;

        private String parentId;

        private String roleId;

        private String userLevel;

        private String password;

        private String nickname;

        private String mobile;

        private String imageUri;

        /**
         * A String, so a value like "120" must be parsed before arithmetic.
         */
        private String points;

        private String distributionNum;

        private String profit;

        private int status;

        /**
         * createTime, updateTime, lastLoginTime and the other time fields are plain strings with
         * no parsing or format check.
         */
        private String createTime;

        private String updateTime;

        private String isDistribution;

        private String referralCode;

        private String isStores;

        private String lastLoginTime;

        private String isOrderHide;

        private String qrcode;

        /**
         * A String rather than a boolean, so values such as "1" or "true" are kept as text and
         * compared by the caller.
         */
        private String isOpen;

        private String subUnionId;

        private String supperActType;

        private String supperActTime;

        private String operatorsTime;

        private String registrationId;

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

        /**
         * Accepts any int without a range check.
         */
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

        public void setIsOrderHide(String isOrderHide) {
            this.isOrderHide = isOrderHide;
        }
        public String getIsOrderHide() {
            return isOrderHide;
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

    }
}
