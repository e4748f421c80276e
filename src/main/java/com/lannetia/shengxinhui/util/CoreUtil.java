/*
 * Static helpers that each return a new bitmap: a QR code, an overlay, a resized copy or a line of
 * text.
 */
package com.lannetia.shengxinhui.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Bitmaps for the share posters: QR codes, text, scaling and overlaying.
 */
public class CoreUtil {

    public static Bitmap createQRCodeBitmap(String content) {
        try {
            // The matrix size is read back rather than assumed to be 200, since the writer may
            // return a larger matrix.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 200, 200);
            int w = matrix.getWidth(), h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Pixels are filled row by row: with w = 200, point (3, 2) lands at index 2 *
                    // 200 + 3 = 403.
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // An encode failure yields null, so callers must check the result before drawing it.
            return null;
        }
    }

    /**
     * A copy of background with foreground drawn at (left, top).
     */
    public static Bitmap combineBitmap(Bitmap background, int left, int top, Bitmap foreground) {
        // The copy is mutable because Canvas needs a mutable bitmap, and background itself is left
        // unchanged.
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawBitmap(foreground, left, top, null);
        return result;
    }

    public static Bitmap zoomImg(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * The text on a transparent bitmap just large enough for it.
     */
    public static Bitmap generateBitmap(String text, int textSize, int textColor) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Ascent is negative: with an ascent of -28 and a descent of 7, the bitmap is 35 pixels
        // tall. Empty text measures 0 wide, which createBitmap rejects.
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)), fm.descent - fm.ascent, Bitmap.Config.ARGB_8888);
        // The baseline sits at -ascent, 28 in that case, so the tops of the glyphs meet the upper
        // edge.
        new Canvas(bitmap).drawText(text, 0, -fm.ascent, paint);
        return bitmap;
    }
}
