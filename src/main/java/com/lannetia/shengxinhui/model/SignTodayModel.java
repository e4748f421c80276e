/*
 * Holder whose whole payload is one data string, read through getData.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

public class SignTodayModel extends BaseModel {
    private String data;

    public String getData() {
        return data;
    }
}
