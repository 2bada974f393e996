// Stand-in for the Qiniu short-video demo module (com.qiniu.shortvideo.app): VideoRecordActivity, the camera recorder.
// It records nothing: it writes a minimal MP4 container to Config.RECORD_FILE_PATH, opens EditeVideoActivity
// with "intent_path" and "needsave", and finishes on the broadcast com.nangch.broadcasereceiver.MYRECEIVER.
// Must be declared in the manifest.
package com.qiniu.shortvideo.app.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.cy8.android.myapplication.sendVideo.EditeVideoActivity;
import com.qiniu.shortvideo.app.utils.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class VideoRecordActivity extends Activity {
    public static final String ACTION_FINISH = "com.nangch.broadcasereceiver.MYRECEIVER";
    private static final byte[] EMPTY_MP4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'm', 'p', '4', '2', 0, 0, 0, 8, 'm', 'd', 'a', 't'};
    private final BroadcastReceiver mFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter(ACTION_FINISH);
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(mFinishReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else registerReceiver(mFinishReceiver, filter);
        // Writes a placeholder container in place of a camera recording, unlike the Qiniu
        // recorder; when the configured path cannot be written, the app's cache directory is used
        // instead.
        File out = new File(Config.RECORD_FILE_PATH);
        if (!write(out)) {
            out = new File(getCacheDir(), "record.mp4");
            write(out);
        }
        Intent intent = new Intent(this, EditeVideoActivity.class);
        intent.putExtra("intent_path", out.getAbsolutePath());
        intent.putExtra("needsave", true);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mFinishReceiver);
        super.onDestroy();
    }

    private static boolean write(File out) {
        File dir = out.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) return false;
        try (FileOutputStream os = new FileOutputStream(out)) {
            os.write(EMPTY_MP4);
            return true;
        } catch (IOException io) {
            return false;
        }
    }
}
