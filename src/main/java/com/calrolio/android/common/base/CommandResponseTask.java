/*
 * Sends a signed request through RequestDispatcher and walks the JSON array it gets back, routing
 * each entry by its "code" field. runTask checks the network, blocks until IdentifierHelper has
 * initialized, triggers an update check and a config fetch, resets the inherited result state,
 * then dispatches with this task passed along. handleResponse treats code 1 as success, 21001 and
 * 21002 as session-ending (both log out and open the login screen), and anything else as an error.
 * A handler returning false, or either session-ending code, stops processing of the remaining
 * entries.
 */
package com.calrolio.android.common.base;

import com.calrolio.android.common.core.RemoteConfig;
import com.calrolio.android.common.core.UserSession;
import com.calrolio.android.common.helper.AppUpdateManager;
import com.calrolio.android.common.helper.IdentifierHelper;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.framework.net.RequestDispatcher;
import com.calrolio.android.framework.util.NetworkHelper;
import com.calrolio.android.framework.event.ToastUtils;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommandResponseTask extends BaseCommandTask {
    protected void runTask(SignedRequest request, ArrayList<Hashtable<String, Object>> paramList) {
        if (!NetworkHelper.isNetworkAvailable()) {
            // Without a network only a toast is shown: nothing is dispatched and the result fields
            // keep whatever values they had before.
            ToastUtils.showToast("无网络连接，请检查网络配置");
            return;
        }
        // Blocks until IdentifierHelper reports initialized, which needs its initializer to notify
        // on this same instance. An interrupt is logged and the request is dropped.
        synchronized (IdentifierHelper.getInstance()) {
            while (!IdentifierHelper.getInstance().isInitialized()) {
                try {
                    IdentifierHelper.getInstance().wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
        // These run before every request, but fetchConfig(false, null) only contacts the server
        // while RemoteConfig has not yet loaded.
        AppUpdateManager.getInstance().checkUpdate();
        RemoteConfig.fetchConfig(false, null);

        // Cleared here so a success flag or message from an earlier run cannot leak into this one.
        success = false;
        message = null;
        rawResponse = null;
        try {
            request.setParamList(paramList);
            // Exceptions from setting params or dispatching are only printed, which leaves the
            // cleared state with success false.
            RequestDispatcher.dispatch(request, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Subclasses that handle successful responses override this.
    protected boolean handleSuccess(int command, String data) {
        throw null;
    }

    /**
     * Records the message and marks failure. Returning false makes handleResponse skip every later
     * entry, so an override returns true to keep going.
     */
    protected boolean handleError(int command, String message) {
        setMessage(message);
        setSuccess(false);
        return false;
    }

    @Override
    protected void handleResponse(String response) {
        try {
            // The response must be a JSON array. A parse failure ends processing through the
            // catch, and entries already handled keep their effects. optInt gives 0 for a missing
            // "code", so such an entry goes to handleError. Example:
            // [{"cmd":5,"code":1,"data":"x"},{"cmd":6,"code":21001,"msg":"m"}] calls
            // handleSuccess(5, "x"), and if that returns true it then calls handleLogout(6, "m")
            // and stops.
            JSONArray array = new JSONArray(response);
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject object = array.getJSONObject(i);
                int command = object.optInt("cmd");
                int status = object.optInt("code");
                String message = object.optString("msg");
                if (status == 1) {
                    if (!handleSuccess(command, object.optString("data")))
                        break;
                } else if (status == 21001) {
                    handleLogout(command, message);
                    break;
                } else if (status == 21002) {
                    handleAccountFrozen(command, message);
                    break;
                } else {
                    if (!handleError(command, message))
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The message is shown and stored before the session is cleared and the login screen opened,
     * and handleAccountFrozen follows the same steps.
     */
    private void handleLogout(int command, String message) {
        ToastUtils.showToast(message);
        setMessage(message);
        UserSession.logout();
        JumpNavigator.openLogin();
    }

    private void handleAccountFrozen(int command, String message) {
        ToastUtils.showToast(message);
        setMessage(message);
        UserSession.logout();
        JumpNavigator.openLogin();
    }
}
