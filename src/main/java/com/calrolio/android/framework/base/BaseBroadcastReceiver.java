/*
 * Logs the action of every intent it receives through Logger; a subclass that overrides onReceive
 * must call super to keep this logging.
 */
package com.calrolio.android.framework.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calrolio.android.framework.log.Logger;

public abstract class BaseBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log("action:"
                + intent.getAction());
    }

}
