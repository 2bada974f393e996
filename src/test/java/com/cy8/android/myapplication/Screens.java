package com.cy8.android.myapplication;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import static org.junit.Assert.assertNotNull;

/** What the tests do with the screens: reach a list's rows and a screen's private fields. */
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

    @SuppressWarnings("unchecked")
    public static <T> T field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }
}
