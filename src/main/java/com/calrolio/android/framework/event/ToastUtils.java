/*
 * Shows long toasts on the main thread whichever thread calls, dropping a repeat of the same text
 * within two seconds. Every entry point ends in showToast(String), which compares the text with
 * the last one shown and its time, records both, then posts the text to a main-looper handler that
 * builds the toast from the application context.
 */
package com.calrolio.android.framework.event;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.calrolio.android.framework.base.BaseApplication;

/**
 * 显示提示的工具。
 */
public class ToastUtils {
    private static String lastMessage;
    private static long lastToastTime;

    private static Handler handler = new Handler(Looper.getMainLooper()) {
        private static final int MSG_SHOW_TOAST = 1;

        @Override
        public void handleMessage(Message msg) {
            Context context = BaseApplication.getContext();
            switch (msg.what) {
                case MSG_SHOW_TOAST:
                    Toast.makeText(context, (String) msg.obj, Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    /**
     * 显示提示信息。
     *
     * @param resId 资源ID
     */
    public static void showToast(int resId) {
        showToast(BaseApplication.getContext().getString(resId));
    }

    /**
     * 显示提示信息。
     *
     * @param message 消息
     */
    public static void showToast(String message) {
        if (TextUtils.equals(message, lastMessage)) {
            // Only shown toasts restart the window: "Saved" at 0 ms shows, at 1500 ms is dropped,
            // at 2500 ms shows again.
            if (System.currentTimeMillis() - lastToastTime < 2000) {
                return;
            }
        }
        lastMessage = message;
        lastToastTime = System.currentTimeMillis();
        // The what value 1 must match MSG_SHOW_TOAST, or the handler ignores the message.
        handler.obtainMessage(1, message).sendToTarget();
    }

    public static void show(int resId) {
        showToast(resId);
    }

    public static void show(String message) {
        showToast(message);
    }
}
