/*
 * Holds an image_uri string and a nickname string for one record. Each is read and written through
 * a plain getter and setter pair that stores the value unchanged.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

public class ReferenceInfoModle extends BaseModel {

    private String image_uri;
    private String nickname;

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public String getImage_uri() {
        return image_uri;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }
}
