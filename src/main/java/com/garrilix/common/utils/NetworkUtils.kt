/*
 * Reports whether any network the system knows of carries VPN transport, with a cached variant
 * that reuses the last answer for up to five minutes. isVpnConnectedCached uses lastCheckTime to
 * choose between returning cachedVpnConnected and calling queryVpnConnected, whose result
 * updateCache stores.
 */
package com.garrilix.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkUtils {
    private var lastCheckTime: Long = 0
    private const val CACHE_EXPIRY: Long = 5 * 60 * 1000 // 缓存过期时间，5分钟
    private var cachedVpnConnected: Boolean = false

    @JvmStatic
    fun isVpnConnectedCached(context: Context): Boolean {
        val currentTime = System.currentTimeMillis()
        // lastCheckTime starts at 0, so the first call always queries. A call 300000 ms or less
        // after the last query reuses the stored value.
        if (currentTime - lastCheckTime <= CACHE_EXPIRY) {
            // 缓存未过期，直接返回缓存值
            return cachedVpnConnected
        } else {
            // 缓存过期，更新缓存
            val vpnConnected = queryVpnConnected(context)
            updateCache(vpnConnected)
            return cachedVpnConnected
        }
    }

    private fun updateCache(vpnConnected: Boolean) {
        lastCheckTime = System.currentTimeMillis()
        cachedVpnConnected = vpnConnected
    }

    fun queryVpnConnected(context: Context): Boolean {
        var isVpnConnected = false
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Stops at the first network whose capabilities include TRANSPORT_VPN. A network that
        // returns no capabilities is skipped.
        for (n in cm.allNetworks) {
            val nc = cm.getNetworkCapabilities(n)
            if (nc != null && nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                isVpnConnected = true
                break
            }
        }
        return isVpnConnected
    }


}
