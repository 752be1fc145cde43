package com.calrolio.android.framework.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.calrolio.android.framework.base.BaseApplication;

/**
 * Sends the app's own broadcasts to this package only, and registers receivers on the application
 * context, so that a receiver gets both those broadcasts and the system ones (such as the package
 * broadcasts) its filter names.
 */
public class BroadcastHelper {

    public static void send(Intent intent) {
        Context context = BaseApplication.getAppContext();
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void sendBroadcast(Intent intent) {
        send(intent);
    }

    public static void register(BroadcastReceiver receiver, IntentFilter filter) {
        Context context = BaseApplication.getAppContext();
        // From API 33 a runtime receiver states whether other apps may reach it; system
        // broadcasts still arrive at a non-exported one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public static void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        register(receiver, filter);
    }

    public static void unregister(BroadcastReceiver receiver) {
        BaseApplication.getAppContext().unregisterReceiver(receiver);
    }

    public static void unregisterReceiver(BroadcastReceiver receiver) {
        unregister(receiver);
    }
}
