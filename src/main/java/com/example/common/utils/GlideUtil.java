/*
 * Starts Glide image loads into ImageViews, with the placeholder chosen by each public wrapper,
 * and fetches bare bitmaps through a custom target. Every path checks alive first, so nothing is
 * requested for a null context or for a finishing or destroyed Activity. All wrappers except
 * downLoadImage reach load, which also skips a null view; loadFile goes straight to Glide only for
 * a local path.
 */
package com.example.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.common.R;

import java.io.File;

public class GlideUtil {
    public interface IsSuccess {
        void success(Bitmap bitmap);
    }

    public static void loadImage(ImageView iv, String url, Context context) {
        // 0 means neither a placeholder nor an error image.
        load(context, url, iv, 0);
    }

    public static void loadImage(ImageView iv, String url, Context context, int placeholder) {
        load(context, url, iv, placeholder);
    }

    public static void loadUserImage(ImageView iv, String url, Context context) {
        load(context, url, iv, R.drawable.ic_default_head);
    }

    /** A local path or a URL. */
    public static void loadFile(ImageView iv, String pathOrUrl, Context context) {
        // Text not starting with http is taken as a file path; null or http text goes through
        // load.
        if (pathOrUrl != null && !pathOrUrl.startsWith("http") && alive(context)) {
            Glide.with(context).load(new File(pathOrUrl)).placeholder(R.drawable.ic_default_img).into(iv);
        } else {
            load(context, pathOrUrl, iv, R.drawable.ic_default_img);
        }
    }

    public static void loadImagePlace(Context context, String url, ImageView iv) {
        load(context, url, iv, R.drawable.ic_default_img);
    }

    public static void loadImageUser(Context context, String url, ImageView iv) {
        load(context, url, iv, R.drawable.ic_default_head);
    }

    public static void loadImageKs(Context context, String url, ImageView iv) {
        load(context, url, iv, R.drawable.ic_default_img);
    }

    /** Fetches url as a Bitmap; cb runs on the main thread when it arrives (not on failure). */
    public static void downLoadImage(String url, Context context, IsSuccess cb) {
        if (!alive(context)) {
            return;
        }
        // CustomTarget is built without a size, so the bitmap comes at its original size.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (cb != null) {
                    cb.success(resource);
                }
            }

            // Nothing here keeps the bitmap, so there is nothing to release when the load is
            // cleared.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private static void load(Context context, String url, ImageView iv, int placeholder) {
        if (iv == null || !alive(context)) {
            return;
        }
        if (placeholder == 0) {
            Glide.with(context).load(url).into(iv);
        } else {
            // The same drawable stands in while loading and after a failure.
            Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(iv);
        }
    }

    private static boolean alive(Context context) {
        if (context instanceof Activity) {
            Activity a = (Activity) context;
            // An Activity counts as alive only while it is neither finishing nor destroyed; any
            // other non-null context counts as alive.
            return !a.isFinishing() && !a.isDestroyed();
        }
        return context != null;
    }
}
