package com.garrilix.common.utils;

import android.content.Context;

import java.io.File;

/** The app's cache: what it holds in the internal and external cache folders. */
public class CacheUtils {

    /** Deletes everything in both cache folders (the folders themselves stay). */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        // A missing external cache gives null, and a plain file lists as null, which ends the
        // recursion.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Empties a folder before deleting it, since File.delete fails on a folder that is not
            // empty.
            deleteContents(file);
            file.delete();
        }
    }
}
