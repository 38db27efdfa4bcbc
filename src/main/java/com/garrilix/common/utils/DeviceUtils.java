/*
 * Reads device and app facts: build model, brand and OS release, this package's version name and
 * code, the default WebView user agent, the display size in pixels, and an MD5 hex string of text.
 * The two version getters share getPackageInfo and fall back to "" or 0 when it returns null.
 * getVersionCode and getUserAgent take their context from AppConfig.instance instead of a
 * parameter.
 */
package com.garrilix.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.WindowManager;
import android.webkit.WebView;

import com.garrilix.common.app.AppConfig;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceUtils {

    public static String getModel() {
        return android.os.Build.MODEL;
    }

    public static String getVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo != null) {
            return packageInfo.versionName;
        }
        return "";
    }


    /**
     * 得到PackageInfo
     */
    public static PackageInfo getPackageInfo(Context context) {

        // Stays null when the package manager throws NameNotFoundException, and callers turn that
        // null into their fallback values.
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return pi;
    }

    public static int getVersionCode() {
        PackageInfo packageInfo = getPackageInfo(AppConfig.instance.getApplicationContext());
        if (packageInfo != null) {
            return packageInfo.versionCode;
        }
        return 0;
    }

    public static String getBrand() {
        return android.os.Build.BRAND;
    }


    /**
     * Returns "" for null or empty input. Otherwise it returns the 16-byte MD5 digest of the UTF-8
     * bytes as 32 lowercase hex characters.
     */
    public static String md5(String str) {
        if (TextUtils.isEmpty(str))
            return "";
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] byteArray = messageDigest.digest();
        StringBuffer md5StrBuff = new StringBuffer();
        for (int i = 0; i < byteArray.length; i++) {
            // Masking with 0xFF turns a negative byte into 0 to 255, so byte -1 gives "ff". A
            // one-digit result is zero-padded, so 0x0A becomes "0a" rather than "a", and every
            // byte adds exactly two characters.
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
                md5StrBuff.append("0").append(
                        Integer.toHexString(0xFF & byteArray[i]));
            else
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
        }
        return md5StrBuff.toString();
    }


    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }


    /**
     * Builds a throwaway WebView only to read its default user agent string. Any exception during
     * construction or the lookup is swallowed, and "" is returned.
     */
    public static String getUserAgent() {
        String userAgent = "";
        try {
            userAgent = new WebView(AppConfig.instance).getSettings().getUserAgentString();
        } catch (Exception e) {
        }
        return userAgent;
    }


    /**
     * Returns width first, then height, in pixels, or 0x0 when there is no window service.
     */
    public static Size getScreenSize(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        if (manager == null)
            return new Size(0, 0);
        int height;
        int width;
        // From API 17, getRealMetrics reports the full display including the system bars. Older
        // versions use getMetrics, which can report a smaller area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            manager.getDefaultDisplay().getRealMetrics(metric);
            height = metric.heightPixels;
            width = metric.widthPixels;
        } else {
            manager.getDefaultDisplay().getMetrics(metric);
            height = metric.heightPixels;
            width = metric.widthPixels;
        }
        return new Size(width, height);
    }
}
