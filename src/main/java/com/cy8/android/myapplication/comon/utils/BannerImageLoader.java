/*
 * Draws banner page images: the path is cast to a String URL and stretched to fill the view; URLs
 * ending in ".gif" load through Glide as animated GIFs, all others through GlideUtil.loadImage.
 */
package com.cy8.android.myapplication.comon.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.common.utils.GlideUtil;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {


    @Override
    public void displayImage(Context context, Object path, ImageView imagevView) {
        imagevView.setScaleType(ImageView.ScaleType.FIT_XY);
        String url = (String) path;
        if (url.endsWith(".gif")) {
            Glide.with(context).asGif().load(url).into(imagevView);
        } else {
            GlideUtil.loadImage(imagevView, url, context);
        }
    }
}
