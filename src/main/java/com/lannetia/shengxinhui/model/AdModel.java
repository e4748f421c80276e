/*
 * Holds one record as a flat set of mutable fields on top of BaseModel, each reached through a
 * getter and setter that store and return the value unchanged. Nearly every field is a String, so
 * ids, times and flags arrive as text. Only link_type is an int, and it reads 0 when never set.
 * Several fields look alike but are fully separate, and no accessor copies, validates or falls
 * back between them.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

public class AdModel extends BaseModel {
    private String id;
    private String roleIds;
    private String type;
    private String title;
    private String remark;
    private String imgId;
    private String imgTime;
    private String linkUrl;
    /**
     * skuId and skuIds are independent. Setting one never changes the other, and nothing here
     * keeps the single id in agreement with the plural value.
     */
    private String skuId;
    private String skuIds;
    /**
     * This String linkType is a different field from the int link_type below. Writing one leaves
     * the other as it was, so the two can disagree.
     */
    private String linkType;
    private String isJumpApplet;
    private String status;
    private String orderList;
    /**
     * createTime, beginTime and endTime are plain strings. Nothing here parses them or checks that
     * beginTime comes before endTime.
     */
    private String createTime;
    private String beginTime;
    private String endTime;
    private String userId;
    private String lclass;
    /**
     * attach_uri, url and linkUrl are three separate strings. No getter falls back from one to
     * another, so an unset one returns null even when another is filled.
     */
    private String attach_uri;
    /**
     * A primitive int defaults to 0, so a record whose link_type was never set reads the same as
     * one set to 0.
     */
    private int link_type;
    private String url;

    public String getAttach_uri() {
        return attach_uri;
    }

    public void setAttach_uri(String attach_uri) {
        this.attach_uri = attach_uri;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setRoleIds(String roleIds) {
        this.roleIds = roleIds;
    }

    public String getRoleIds() {
        return roleIds;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public String getImgId() {
        return imgId;
    }

    public void setImgTime(String imgTime) {
        this.imgTime = imgTime;
    }

    public String getImgTime() {
        return imgTime;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuIds(String skuIds) {
        this.skuIds = skuIds;
    }

    public String getSkuIds() {
        return skuIds;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setIsJumpApplet(String isJumpApplet) {
        this.isJumpApplet = isJumpApplet;
    }

    public String getIsJumpApplet() {
        return isJumpApplet;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setOrderList(String orderList) {
        this.orderList = orderList;
    }

    public String getOrderList() {
        return orderList;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setLclass(String lclass) {
        this.lclass = lclass;
    }

    public String getLclass() {
        return lclass;
    }

    /**
     * Writes only the int field; getLinkType still returns the String linkType.
     */
    public void setLink_type(int link_type) {
        this.link_type = link_type;
    }

    public int getLink_type() {
        return link_type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
