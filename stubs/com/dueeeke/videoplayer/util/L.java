// Stand-in for DKPlayer 3.x (com.dueeeke.videoplayer): its log helper.
package com.dueeeke.videoplayer.util;

import android.util.Log;

public final class L {
    public static void e(String msg) {
        Log.e("DKPlayer", msg);
    }
}
