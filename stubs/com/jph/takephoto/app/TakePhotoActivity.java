// Stand-in for TakePhoto's TakePhotoActivity (com.jph.takephoto): hands the results of its TakePhoto to the take* callbacks.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.jph.takephoto.model.TResult;

public class TakePhotoActivity extends Activity {
    private TakePhoto takePhoto;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) takePhoto = new TakePhoto(this);
        return takePhoto;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    public void takeSuccess(TResult result) {
    }

    /**
     * This stub shows msg as a short toast, where TakePhoto's own TakePhotoActivity only writes
     * the failure to the log.
     */
    public void takeFail(TResult result, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void takeCancel() {
    }
}
