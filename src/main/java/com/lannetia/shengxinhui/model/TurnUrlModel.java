/*
 * Holder for showText, commission, shortURL and link_url strings plus a data list of Data rows,
 * each with one attachUri string.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

import java.util.List;

public class TurnUrlModel extends BaseModel {
    private String showText;
    /**
     * commission is a string, so any arithmetic needs a parse first.
     */
    private String commission;
    private String shortURL;
    private String link_url;
    /**
     * Null when unset, not an empty list.
     */
    private List<Data> data;

    public String getShowText() {
        return showText;
    }

    public String getCommission() {
        return commission;
    }

    public String getShortURL() {
        return shortURL;
    }

    public String getLink_url() {
        return link_url;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data extends BaseModel {
        private String attachUri;

        public String getAttachUri() {
            return attachUri;
        }
    }
}
