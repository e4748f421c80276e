// Stand-in for EasyPhotos (com.huantansheng.easyphotos): camera or album through EasyPhotosActivity and the system's intents.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";
    public static final String RESULT_SELECTED_ORIGINAL = "keyOfEasyPhotosResultSelectedOriginal";

    private final Activity activity;
    private final Intent intent;

    private EasyPhotos(Activity activity, boolean camera) {
        this.activity = activity;
        intent = new Intent(activity, EasyPhotosActivity.class).putExtra(EasyPhotosActivity.EXTRA_CAMERA, camera);
    }

    public static EasyPhotos createCamera(Activity activity, boolean useWidth) {
        return new EasyPhotos(activity, true);
    }

    public static EasyPhotos createAlbum(Activity activity, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        // The isShowCamera flag, useWidth and the image engine are ignored here, whereas
        // EasyPhotos' own album can show a camera cell and draws its thumbnails through the
        // engine.
        return new EasyPhotos(activity, false);
    }

    // The system's picker lists the albums itself.
    public static void preLoad(Activity activity) {
    }

    public EasyPhotos setFileProviderAuthority(String authority) {
        intent.putExtra(EasyPhotosActivity.EXTRA_AUTHORITY, authority);
        return this;
    }

    public void start(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
