// Stand-in for the Qiniu short-video demo module (com.qiniu.shortvideo.app): VideoRecordActivity, the camera recorder.
// It records nothing: it writes a short MP4 of 20 plain frames to Config.RECORD_FILE_PATH (through MediaCodec and
// MediaMuxer; where no encoder exists, e.g. on the JVM, a minimal MP4 container without tracks), opens EditeVideoActivity
// with "intent_path" and "needsave", and finishes on the broadcast com.nangch.broadcasereceiver.MYRECEIVER.
// Must be declared in the manifest.
package com.qiniu.shortvideo.app.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Surface;

import com.cy8.android.myapplication.sendVideo.EditeVideoActivity;
import com.qiniu.shortvideo.app.utils.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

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
        try {
            encode(out);
            return true;
        } catch (Throwable e) {
            try (FileOutputStream os = new FileOutputStream(out)) {
                os.write(EMPTY_MP4);
                return true;
            } catch (IOException io) {
                return false;
            }
        }
    }

    /** Encodes 20 frames (320x240 H.264) of changing colour into an MP4. */
    private static void encode(File out) throws Exception {
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 320, 240);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 250000);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 10);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        MediaCodec codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        MediaMuxer muxer = null;
        boolean muxing = false;
        try {
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            Surface surface = codec.createInputSurface();
            codec.start();
            muxer = new MediaMuxer(out.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int track = -1;
            long deadline = SystemClock.uptimeMillis() + 5000;
            for (int frame = 0; frame <= 20; frame++) {
                if (frame < 20) {
                    Canvas canvas = surface.lockHardwareCanvas();
                    canvas.drawColor(0xff000000 | (frame * 12) << 8 | 0x40);
                    surface.unlockCanvasAndPost(canvas);
                } else {
                    codec.signalEndOfInputStream();
                }
                while (SystemClock.uptimeMillis() < deadline) {
                    int index = codec.dequeueOutputBuffer(info, 10000);
                    if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                        if (frame < 20) break;
                    } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        track = muxer.addTrack(codec.getOutputFormat());
                        muxer.start();
                        muxing = true;
                    } else if (index >= 0) {
                        ByteBuffer data = codec.getOutputBuffer(index);
                        if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0 && muxing) {
                            muxer.writeSampleData(track, data, info);
                        }
                        codec.releaseOutputBuffer(index, false);
                        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) return;
                    }
                }
            }
            throw new IOException("encoder timed out");
        } finally {
            codec.release();
            if (muxer != null) {
                if (muxing) muxer.stop();
                muxer.release();
            }
        }
    }
}
