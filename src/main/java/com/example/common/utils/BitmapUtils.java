/*
 * Turns drawables and views into bitmaps and writes a bitmap to app storage as a PNG. A view that
 * has not been laid out must go through layoutView first, since loadBitmapFromView draws it at its
 * laid-out size.
 */
package com.example.common.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    public static Bitmap drawableToBitmap(Drawable d) {
        if (d instanceof BitmapDrawable) {
            // The drawable's bitmap is returned as it is; no new bitmap is drawn.
            return ((BitmapDrawable) d).getBitmap();
        }
        // Drawables without an intrinsic size, such as color drawables, report -1; the 1-pixel
        // floor keeps createBitmap from rejecting the size.
        int w = Math.max(1, d.getIntrinsicWidth());
        int h = Math.max(1, d.getIntrinsicHeight());
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // setBounds changes the drawable passed in, which keeps these bounds afterwards.
        d.setBounds(0, 0, w, h);
        d.draw(c);
        return b;
    }

    /** Measures and lays out a detached view at width x height (mode is unused: always exact). */
    public static void layoutView(View v, int width, int height, int mode) {
        v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    public static Bitmap loadBitmapFromView(View v) {
        // A view that has not been laid out has width 0 and yields a blank 1x1 bitmap.
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /** Saves bmp as a PNG in the app's pictures folder and says so. */
    public static File saveBitmap(Activity activity, Bitmap bmp) {
        // This directory can be null when external storage is unavailable, hence the fallback to
        // internal files.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        dir.mkdirs();
        // The millisecond timestamp gives each file its own name.
        File file = new File(dir, "img_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
            return null;
        }
        // Asks the media scanner to index the new file, so it can show up in gallery apps.
        MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, null);
        Toast.makeText(activity, "已保存到相册", Toast.LENGTH_SHORT).show();
        return file;
    }
}
