/*
 * Small app-wide helpers that share no state: hashing a password for sending, copying text to the
 * clipboard, formatting a number to two decimals, opening the dialer, and saving a remote image to
 * the gallery. The clipboard and gallery helpers confirm success with an AlertUtil toast.
 */
package com.lannetia.shengxinhui.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MyCommonUtils {

    /**
     * The password as sent to the server: lower-case hex SHA-256 of its UTF-8 bytes.
     */
    public static String signPasswordByJava(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            // Signum 1 makes BigInteger read the 32 digest bytes as a positive number, and %064x
            // pads with zeros, so a digest whose first byte is 0x0A still prints as 64 digits
            // starting "0a".
            return String.format("%064x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide SHA-256, so this branch is not expected to
            // run; the exception is rethrown unchecked so callers need no try.
            throw new IllegalStateException(e);
        }
    }

    public static void copySucces(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        AlertUtil.showToast(context, "复制成功");
    }

    public static String formatDouble(double d) {
        // Rounds to two decimals in the default locale, e.g. 3.14159 gives "3.14" and 2.5 gives
        // "2.50"; some locales print a comma as the separator.
        return String.format("%.2f", d);
    }

    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only fills in the number in the dialer, so no call permission is needed and
        // the user still places the call.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * Downloads the image and adds it to the gallery.
     */
    public static void saveImgToLocal(Context context, String url) {
        // asBitmap makes Glide decode to a Bitmap for insertImage. The target receives it later on
        // the main thread, so this method returns before the save, and the toast appears only if
        // loading succeeds.
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The timestamp makes each saved title differ; the description is left empty.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), resource, "img" + System.currentTimeMillis(), "");
                AlertUtil.showToast(context, "保存成功");
            }
        });
    }
}
