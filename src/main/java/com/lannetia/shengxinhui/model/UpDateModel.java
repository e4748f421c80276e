/*
 * Holds one record of ten string fields, each with a plain setter and getter. Nothing is parsed,
 * checked or derived, so every value comes back exactly as it was stored, and any field that was
 * never set reads as null.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

public class UpDateModel extends BaseModel {
    private String  up_date;//更新信息
    private String versions;//版本号
    private String pag_name;//包名
    private String user_id;//使用者id
    private String remark;//备注
    private String pag_address;//安卓包下载地址
    private String id;
    private String titles;
    private String type;
    private String iOS_address;

    public void setUp_date(String up_date) {
        this.up_date = up_date;
    }

    public String getUp_date() {
        return up_date;
    }

    /**
     * The version is kept as a string, so ordering two versions needs a parse. Plain string order
     * would put "10" before "9".
     */
    public void setVersions(String versions) {
        this.versions = versions;
    }

    public String getVersions() {
        return versions;
    }

    public void setPag_name(String pag_name) {
        this.pag_name = pag_name;
    }

    public String getPag_name() {
        return pag_name;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setPag_address(String pag_address) {
        this.pag_address = pag_address;
    }

    public String getPag_address() {
        return pag_address;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setTitles(String titles) {
        this.titles = titles;
    }

    public String getTitles() {
        return titles;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * The accessors spell the name IOS_address while the field is iOS_address. Code that goes by
     * accessor names must use that spelling.
     */
    public void setIOS_address(String iOS_address) {
        this.iOS_address = iOS_address;
    }

    public String getIOS_address() {
        return iOS_address;
    }
}
