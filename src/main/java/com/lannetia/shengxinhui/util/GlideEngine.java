package com.lannetia.shengxinhui.util;

import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * EasyPhotos' image engine. ImageEngine declares no load methods, so none are needed here.
 */
public class GlideEngine implements ImageEngine {
    private static GlideEngine instance = new GlideEngine();

    public static GlideEngine getInstance() {
        return instance;
    }
}
