/*
 * Lazy singleton that keeps only the application context of the context it is given.
 */
package com.ixmelia.lib.util;

import android.content.Context;

/**
 * Looks resources up by name.
 */
public class ResourceUtil {
    private static ResourceUtil instance;
    private Context context;

    private ResourceUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The first caller's context is kept; later arguments are ignored.
     */
    public static ResourceUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ResourceUtil(context);
        }
        return instance;
    }

    public int getMipmape(String name) {
        // getIdentifier returns 0 when no mipmap has that name.
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }
}
