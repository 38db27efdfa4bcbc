/*
 * Reports whether a path exists on disk; a null or empty path counts as missing.
 */
package com.garrilix.common.utils;

import android.text.TextUtils;

import java.io.File;

public class FileUtils {

    public static boolean fileExists(String path) {
        if (TextUtils.isEmpty(path))
            return false;
        return new File(path).exists();
    }
}
