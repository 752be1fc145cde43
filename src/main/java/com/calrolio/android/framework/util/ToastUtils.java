/*
 * Null-safe emptiness checks. isBlank also counts whitespace-only strings such as "  " as empty.
 */
package com.calrolio.android.framework.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.calrolio.android.framework.base.BaseApplication;

/**
 * Shows long toasts from any thread. The text is posted as message 1 to a handler on the main
 * looper, which builds the toast with the application context.
 */
public class ToastUtils {

    private static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Context context = BaseApplication.getAppContext();
            switch (msg.what) {
                case 1: {
                    Toast.makeText(context,(String)msg.obj, Toast.LENGTH_LONG).show();
                    break;
                }
            }
        }
    };
    public static void showToast(int resId) {
        // The string is resolved on the calling thread; only the display moves to the main thread.
        showToast(BaseApplication.getAppContext().getString(resId));
    }

    public static void showToast(String message) {
        handler.obtainMessage(1,message).sendToTarget();
    }
}
