/*
 * Wraps each image URL in BannerData, then sets up the pager and gives it those pages.
 */
package com.example.common.banner;

import android.app.Activity;

import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Each call creates a new BannerAdapter and sets up the pager again before giving it the pages.
 */
public class BannerTool {
    /** Shows a product's pictures as an auto-playing banner. */
    @SuppressWarnings("unchecked")
    public static void setBannerProduct(Activity activity, BannerViewPager pager, List<String> imageUrls) {
        List<BannerData> pages = new ArrayList<>();
        // A null URL list gives the pager an empty page list.
        if (imageUrls != null) {
            for (String url : imageUrls) {
                pages.add(new BannerData(url));
            }
        }
        pager.setAutoPlay(true)
                .setInterval(3000)
                .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                .setAdapter(new BannerAdapter())
                .create();
        pager.refreshData(pages);
    }
}
