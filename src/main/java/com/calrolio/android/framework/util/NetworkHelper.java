/*
 * Tells whether the device has a connected network and labels it as Wi-Fi or a mobile generation.
 * Both public methods go through getActiveNetwork, which asks ConnectivityManager on the
 * application context at each call, so nothing is cached and each answer reflects the moment of
 * the call.
 */
package com.calrolio.android.framework.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.calrolio.android.framework.base.BaseApplication;

/**
 * State of the active network, read from ConnectivityManager.
 */
public class NetworkHelper {

    public static boolean isNetworkAvailable() {
        NetworkInfo info = getActiveNetwork();
        // A network can be active but not yet connected, for example while it is still connecting,
        // so only isConnected counts as available.
        return info != null && info.isConnected();
    }

    /**
     * "wifi", "2G", "3G" or "4G" for a connected network, "unknown" without one. A mobile network
     * of a later or unknown class counts as "4G".
     */
    public static String getNetworkType() {
        NetworkInfo info = getActiveNetwork();
        if (info == null || !info.isConnected()) {
            return "unknown";
        }
        // Any type other than Wi-Fi, not only mobile, reaches the switch, and its subtype alone
        // picks the label.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            // LTE and the unknown subtype both land here, so "4G" is the answer whenever the
            // subtype is not one of the older ones listed above.
            default:
                return "4G";
        }
    }

    private static NetworkInfo getActiveNetwork() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null both when the service is missing and when no network is active; callers treat
        // either as offline.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
