/*
 * Holds one String, data, stored and returned unchanged; the field is package-private and null
 * until set.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

public class LoginSMSModel extends BaseModel {
    public void setData(String data) {
        this.data = data;
    }
    public String getData() {
        return data;
    }

    String data;
}
