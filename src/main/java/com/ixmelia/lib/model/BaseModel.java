/*
 * Serializable base for response models: code and msg have getters only, and apiName is the one
 * field with a setter.
 */
package com.ixmelia.lib.model;

import java.io.Serializable;

public class BaseModel implements Serializable {
    private int code;
    private String msg;
    private String apiName;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getApiName() {
        return apiName;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }
}
