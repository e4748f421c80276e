// Stand-in for PickerView's CustomListener (com.bigkoo.pickerview): binds the caller's picker layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
