/*
 * Holder for one qrCodeUrl string and a list of url strings, both read only through getters.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

import java.util.List;

public class ShareFriendModel extends BaseModel {
    private String qrCodeUrl;
    private List<String> urls;

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public List<String> getUrls() {
        return urls;
    }
}
