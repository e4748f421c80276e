/*
 * Holds one shared constant, a pattern for checking phone-number input.
 */
package com.lannetia.shengxinhui.util;

public class Constant {
    /**
     * 手机号：11 digits starting 13-19.
     */
    public static final String REGEX_PHONE = "^1[3-9]\\d{9}$";
}
