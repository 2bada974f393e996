package com.example.common.banner;

import android.graphics.Bitmap;

/** One invite poster page: background drawable, QR bitmap, the inviter's name and code. */
public class InviteData {
    public int resId;
    public Bitmap bitmap;
    public String userName;
    public String inviteCode;
}
