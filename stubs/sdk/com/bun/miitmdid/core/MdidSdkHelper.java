package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.bun.miitmdid.supplier.IdSupplier;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for the MSA (msa-alliance.cn) OAID SDK, which no registry serves (vendor AAR only).
 * The real SDK asks the phone maker's id service. The stand-in derives the ids from this device:
 * the OAID from Settings.Secure.ANDROID_ID (or, where the device gives none, from a random id kept
 * in the stand-in's own preferences), the VAID and AAID from that id and the app's package. The
 * ids are stable across runs, and InitSdk reports them to the listener before it returns.
 */
public class MdidSdkHelper {

    private static final String PREFS = "mdid_stand_in";
    private static final String KEY_DEVICE_ID = "device_id";

    public static void InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        if (listener == null) {
            return;
        }
        if (!isGetOAID) {
            listener.OnSupport(false, null);
            return;
        }
        String deviceId = deviceId(context);
        String packageName = context.getPackageName();
        listener.OnSupport(true, new DeviceIdSupplier(
                uuid("oaid:" + deviceId),
                uuid("vaid:" + deviceId + ":" + packageName),
                uuid("aaid:" + deviceId + ":" + packageName)));
    }

    private static String deviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String saved = prefs.getString(KEY_DEVICE_ID, null);
        if (saved == null) {
            saved = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE_ID, saved).apply();
        }
        return saved;
    }

    private static String uuid(String seed) {
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
    }

    private static class DeviceIdSupplier implements IdSupplier {
        private String oaid;
        private String vaid;
        private String aaid;

        DeviceIdSupplier(String oaid, String vaid, String aaid) {
            this.oaid = oaid;
            this.vaid = vaid;
            this.aaid = aaid;
        }

        @Override
        public String getOAID() {
            return oaid;
        }

        @Override
        public String getVAID() {
            return vaid;
        }

        @Override
        public String getAAID() {
            return aaid;
        }

        /**
         * After shutDown the supplier hands out no ids.
         */
        @Override
        public void shutDown() {
            oaid = null;
            vaid = null;
            aaid = null;
        }
    }
}
