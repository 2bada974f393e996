/*
 * File helpers over java.io.File: choosing the cache directory, emptying a directory tree,
 * existence and size checks, and reading a path's extension to tell images apart. Most helpers
 * give false, 0 or "" for a null path instead of throwing.
 */
package com.example.common.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

public class FileUtils {
    /** The app's cache directory: external when external is true and available, else internal. */
    public static File getCacheFile(Context context, boolean external) {
        File dir = external ? context.getExternalCacheDir() : null;
        return dir != null ? dir : context.getCacheDir();
    }

    /** Deletes everything inside dir (the directory itself is kept). */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        File[] files = dir.listFiles();
        boolean ok = true;
        if (files != null) {
            for (File f : files) {
                // Subdirectories are emptied first, because File.delete fails on a directory that
                // still has entries.
                if (f.isDirectory()) {
                    ok &= deleteDir(f);
                }
                // ok turns false if any delete fails, but the loop still tries the rest.
                ok &= f.delete();
            }
        }
        return ok;
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean createOrExistsDir(String path) {
        File dir = new File(path);
        // An existing plain file at path gives false.
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    public static long getFileSizeForbyte(String path) {
        return path == null ? 0 : new File(path).length();
    }

    public static String getFileSize(String path) {
        long size = getFileSizeForbyte(path);
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            // 1536 bytes gives 1.50KB; the decimal separator follows the default locale.
            return String.format(Locale.getDefault(), "%.2fKB", size / 1024.0);
        }
        return String.format(Locale.getDefault(), "%.2fMB", size / 1024.0 / 1024.0);
    }

    /** The extension without the dot, "" when there is none. */
    public static String getFormatName(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        // A dot before the last slash belongs to a folder name: "a.b/c" gives "".
        return dot < 0 || dot < path.lastIndexOf('/') ? "" : path.substring(dot + 1);
    }

    public static boolean isImageFile(String path) {
        // Lowercased, so "photo.JPG" counts as an image.
        String ext = getFormatName(path).toLowerCase(Locale.ROOT);
        return ext.equals("jpg") || ext.equals("jpeg") || ext.equals("png") || ext.equals("gif")
                || ext.equals("webp") || ext.equals("bmp");
    }
}
