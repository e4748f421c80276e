/*
 * Holds one goods record's link, price, commission, comment and image fields as plain mutable
 * values. Its getters and setters store and return them unchanged. Price-like values are kept as
 * text while commission alone is a double, so any arithmetic across them needs parsing first.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

public class GoodsInfoModel  extends BaseModel {
    private String  link;
    private String  goodCommentsShare;
    /**
     * The only numeric field. It defaults to 0.0 when never set, which cannot be told apart from a
     * real zero commission.
     */
    private double commission;
    /**
     * price, discount and lowestPrice are Strings, so comparing them compares text. For example,
     * "10" sorts before "9" unless the values are parsed to numbers first.
     */
    private String price;
    private String discount;
    private String shortURL;
    /**
     * A single String, unlike the structured ImageInfo class in GoodsModel.
     */
    private String  imageInfo;
    private String comments;
    private String materialUrl;
    private String lowestPrice;

    public void setMaterialUrl(String materialUrl) {
        this.materialUrl = materialUrl;
    }

    public String getMaterialUrl() {
        return materialUrl;
    }

    public void setLowestPrice(String lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public String getLowestPrice() {
        return lowestPrice;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getComments() {
        return comments;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setShortURL(String shortURL) {
        this.shortURL = shortURL;
    }

    public String getShortURL() {
        return shortURL;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDiscount() {
        return discount;
    }

    public void setGoodCommentsShare(String goodCommentsShare) {
        this.goodCommentsShare = goodCommentsShare;
    }

    public String getGoodCommentsShare() {
        return goodCommentsShare;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public double getCommission() {
        return commission;
    }


    public void setImageInfo(String imageInfo) {
        this.imageInfo = imageInfo;
    }

    public String getImageInfo() {
        return imageInfo;
    }

}
