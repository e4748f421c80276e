// Stand-in for TakePhoto (com.jph.takephoto): captures or picks through the system's intents, then crops, compresses and saves the image.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TakePhoto {
    private static final int REQUEST_CAPTURE = 1001, REQUEST_PICK = 1002;

    private final TakePhotoActivity activity;
    private Uri outPutUri;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;

    TakePhoto(TakePhotoActivity activity) {
        this.activity = activity;
    }

    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        pick(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE, outPutUri, options);
    }

    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        pick(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK, outPutUri, options);
    }

    /**
     * The showCompressDialog flag is ignored, whereas TakePhoto shows a progress dialog while
     * compressing when it is true.
     */
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    private void pick(Intent intent, int requestCode, Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        cropOptions = options;
        activity.startActivityForResult(intent, requestCode);
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_PICK) return;
        if (resultCode != Activity.RESULT_OK) {
            activity.takeCancel();
            return;
        }
        // As TakePhoto does, the crop is kept at the output path and compressed to a copy beside it.
        File out = new File(outPutUri.getPath());
        TResult result = new TResult(new TImage(out.getPath(), compressConfig == null ? null : new File(out.getParentFile(), "compress_" + out.getName()).getPath()));
        try {
            // Without EXTRA_OUTPUT the camera returns its picture as the "data" extra.
            Bitmap bitmap = requestCode == REQUEST_CAPTURE ? (Bitmap) data.getParcelableExtra("data")
                    : BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(data.getData()));
            Bitmap cropped = crop(bitmap);
            save(cropped, null, out.getPath());
            if (compressConfig != null) save(cropped, compressConfig, result.getImage().getCompressPath());
            activity.takeSuccess(result);
        } catch (Exception e) {
            activity.takeFail(result, e.toString());
        }
    }

    /**
     * Unlike TakePhoto, which opens a crop screen for the user, this stub cuts the largest centred
     * area of the aspect ratio with no interaction: a 4000x3000 picture at 1:1 gives a 3000x3000
     * cut starting at x 500, y 0.
     */
    private Bitmap crop(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int cw = Math.min(w, h * cropOptions.aspectX / cropOptions.aspectY);
        int ch = cw * cropOptions.aspectY / cropOptions.aspectX;
        return Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
    }

    private void save(Bitmap bitmap, CompressConfig config, String path) throws IOException {
        if (config != null) {
            float scale = Math.min(1f, (float) config.maxPixel / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        do {
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (config != null && out.size() > config.maxSize && quality > 0);
        try (FileOutputStream file = new FileOutputStream(path)) {
            out.writeTo(file);
        }
    }
}
