/*
 * Abstract TextWatcher whose before-change and during-change callbacks do nothing, so a subclass
 * reacts only after the text has changed.
 */
package com.lannetia.shengxinhui.listener;

import android.text.TextWatcher;

/**
 * Subclasses implement only afterTextChanged.
 */
public abstract class MyTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
