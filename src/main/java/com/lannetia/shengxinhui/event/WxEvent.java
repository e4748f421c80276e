package com.lannetia.shengxinhui.event;

public class WxEvent extends BaseEvent {

    public String authCode;
    /** The WeChat user who answered, whom mb's page share is addressed to. */
    public String openId;

    /**
     * The code is stored as given, with no null or empty check.
     */
    public WxEvent(String authCode) {
        this.authCode = authCode;
    }
}
