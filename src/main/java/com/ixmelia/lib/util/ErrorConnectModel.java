/*
 * Error code and message pair for failed requests, built directly or copied from a response model;
 * getMessage joins them, so 500 and "fail" give "500 fail".
 */
package com.ixmelia.lib.util;

import com.ixmelia.lib.model.BaseModel;

public class ErrorConnectModel {
    private int code;
    private String msg;

    public ErrorConnectModel(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public ErrorConnectModel(BaseModel model) {
        this(model.getCode(), model.getMsg());
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getMessage() {
        return code + " " + msg;
    }
}
