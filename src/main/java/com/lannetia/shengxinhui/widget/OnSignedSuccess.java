package com.lannetia.shengxinhui.widget;

/**
 * Callback type held by AdapterDate for a finished sign-in; it declares nothing the app calls.
 */
public interface OnSignedSuccess {
}
