/*
 * Application subclass that, once created, passes itself to x.Ext.init after the platform's own
 * setup.
 */
package com.lannetia.shengxinhui;

import android.app.Application;

import org.xutils.x;

/** Application class: initialises xUtils. */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
    }
}
