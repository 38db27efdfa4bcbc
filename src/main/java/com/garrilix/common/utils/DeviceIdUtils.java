/*
 * Reads device identifiers through the application instance AppConfig.instance, so these calls
 * need it to be set first. Every getter except getAndroidId catches any exception, including a
 * missing permission, and returns an empty string.
 */
package com.garrilix.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.garrilix.common.app.AppConfig;

import java.net.NetworkInterface;

/**
 * Device identifiers for the request parameters; each returns "" when the device does not give it.
 */
@SuppressLint({"MissingPermission", "HardwareIds"})
public class DeviceIdUtils {

    public static String getImei() {
        // Slot 0 is the first SIM slot.
        return getImeiBySlot(0);
    }

    public static String getImeiBySlot(int slot) {
        try {
            TelephonyManager tm = (TelephonyManager) AppConfig.instance.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getImei(slot);
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMac() {
        try {
            WifiManager wm = (WifiManager) AppConfig.instance.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String mac = wm.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMacAddress() {
        try {
            // Reads the wlan0 interface directly. When that interface is absent, getByName returns
            // null, and the resulting exception becomes the empty result.
            byte[] mac = NetworkInterface.getByName("wlan0").getHardwareAddress();
            StringBuilder sb = new StringBuilder();
            // Each byte becomes two lowercase hex digits joined by colons, so six bytes give a
            // 17-character string.
            for (byte b : mac) sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidId() {
        String id = Settings.Secure.getString(AppConfig.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
