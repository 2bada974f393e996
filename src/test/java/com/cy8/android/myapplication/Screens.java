package com.cy8.android.myapplication;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import static org.junit.Assert.assertNotNull;

/** What the tests do with the screens: reach a list's rows and a screen's private fields, pick a picture. */
public final class Screens {
    private Screens() {
    }

    /** The item view at a position, once the list is laid out on a phone-sized screen. */
    public static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull(h);
        return h.itemView;
    }

    /** Hands a small JPEG file to the picture selector's open listener, as if the user picked it, and lets the upload finish. */
    public static void pickImage() throws Exception {
        File f = File.createTempFile("pick", ".jpg");
        Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        LocalMedia m = new LocalMedia();
        m.setCompressPath(f.getPath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(m));
        ServerRule.settle();
        ServerRule.settle();
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }
}
