/*
 * Opens the PictureSelector gallery for images, either for one image with a result callback or for
 * several with the result sent to the calling Activity. Both pickers turn on compression and load
 * thumbnails and previews through one Glide-backed image engine held in a static field.
 */
package com.example.common.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.util.List;

public class PhotoPickUtils {
    /** One image, compressed (LocalMedia.getCompressPath()); crop asks for a square crop. */
    public static void pickSingle(Activity activity, boolean crop, OnResultCallbackListener<LocalMedia> cb) {
        // crop switches cropping on, the 1:1 ratio is set in either case, and the picked item
        // arrives in cb.
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
                .imageEngine(ENGINE)
                .selectionMode(PictureConfig.SINGLE)
                .isEnableCrop(crop)
                .withAspectRatio(1, 1)
                .isCompress(true)
                .forResult(cb);
    }

    /** Up to maxCount images; the result comes to onActivityResult with PictureConfig.CHOOSE_REQUEST. */
    public static void pickMoreImageNoCallback(Activity activity, List<LocalMedia> selected, int maxCount) {
        // selectionData hands the current selection to the gallery, and maxCount caps how many can
        // be picked.
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
                .imageEngine(ENGINE)
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(maxCount)
                .selectionData(selected)
                .isCompress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * One stateless engine serves both pickers. Each method loads url straight into imageView with
     * Glide, with no placeholder or size.
     */
    private static final ImageEngine ENGINE = new ImageEngine() {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }
    };
}
