package com.example.common.banner;

/** One banner page: its image. */
public class BannerData {
    public String imageUrl;

    public BannerData(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
