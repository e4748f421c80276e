/*
 * Holds five text values for one record: ftitle, erwm, wxNumber, saleRemarks and saleTel. Each is
 * written and read through a plain setter and getter pair with no checks, so any field that was
 * never set reads back as null.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

public class MyTutorModel extends BaseModel {


    /**
     * None of these fields is validated or trimmed. Each setter stores exactly the String it
     * receives, including null.
     */
    private String ftitle;
    private String erwm;
    private String wxNumber;
    private String saleRemarks;
    private String saleTel;

    public void setFtitle(String ftitle) {
        this.ftitle = ftitle;
    }

    public String getFtitle() {
        return ftitle;
    }

    public void setErwm(String erwm) {
        this.erwm = erwm;
    }

    public String getErwm() {
        return erwm;
    }

    public void setWxNumber(String wxNumber) {
        this.wxNumber = wxNumber;
    }

    public String getWxNumber() {
        return wxNumber;
    }

    public void setSaleRemarks(String saleRemarks) {
        this.saleRemarks = saleRemarks;
    }

    public String getSaleRemarks() {
        return saleRemarks;
    }

    public void setSaleTel(String saleTel) {
        this.saleTel = saleTel;
    }

    public String getSaleTel() {
        return saleTel;
    }
}
