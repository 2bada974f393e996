// Stand-in for VideoCompressor (com.vincent.videocompressor): cannot re-encode, so it copies the input to the output
// when the input is already at most 5 MB and reports failure otherwise (copying a bigger file would make the caller
// compress the copy again without end). Work runs off the main thread; callbacks come on the main thread.
package com.vincent.videocompressor;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoCompress {
    private static final long MAX_PASS_THROUGH = 5 * 1024 * 1024;

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    public static void compressVideoLow(final String srcPath, final String destPath, final CompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(() -> {
            boolean ok = false;
            File src = new File(srcPath);
            if (src.isFile() && src.length() <= MAX_PASS_THROUGH) {
                try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(destPath)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    ok = true;
                } catch (Exception ignored) {
                }
            }
            final boolean success = ok;
            main.post(() -> {
                if (success) {
                    listener.onProgress(100);
                    listener.onSuccess();
                } else {
                    listener.onFail();
                }
            });
        }).start();
    }
}
