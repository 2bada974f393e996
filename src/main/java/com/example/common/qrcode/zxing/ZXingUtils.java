/*
 * Builds QR code bitmaps for a text, encoding with ZXing on the computation scheduler and handing
 * the single result to the main thread. createCodePic fixes the pixel size and wraps the work in a
 * Flowable. createQRCode does the encoding and turns each module into a black or white pixel.
 */
package com.example.common.qrcode.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ZXingUtils {
    /** A QR code of content (200dp square), made off the main thread and delivered on it. */
    public static Flowable<Bitmap> createCodePic(String content, Context context) {
        // 200dp in pixels, worked out on the calling thread: at density 3 this is 600.
        int size = (int) (200 * context.getResources().getDisplayMetrics().density);
        // An exception thrown while encoding reaches the subscriber's onError instead of a bitmap.
        return Flowable.fromCallable(() -> createQRCode(content, size))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static Bitmap createQRCode(String content, int size) throws Exception {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        // Width and height are read from the matrix rather than assumed equal to size.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Row-major order: pixel (x, y) sits at index y * w + x.
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}
