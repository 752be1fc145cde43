/*
 * Sends a request only after checking connectivity and waiting for the device identifier, then
 * unpacks the server's JSON array reply one entry at a time. executeRequest resets the shared
 * cache and config, and the inherited loading, message and raw response state, before handing the
 * request to HttpHelper with this handler as the callback. The reply returns through
 * BaseResponseHandler.onResponse into onTextResponse. There, success entries go to onDataReceived,
 * the two session codes force a logout to the login screen, and any other code goes to
 * onOtherCode.
 */
package com.calrolio.android.common.base;

import com.calrolio.android.common.core.AppConfig;
import com.calrolio.android.common.core.UserSession;
import com.calrolio.android.common.helper.CacheHelper;
import com.calrolio.android.common.helper.IdentifierHelper;
import com.calrolio.android.common.helper.JumpHelper;
import com.calrolio.android.framework.http.HttpHelper;
import com.calrolio.android.framework.util.NetworkUtil;
import com.calrolio.android.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiResponseHandler extends BaseResponseHandler {
    
    /**
     * With no connection it only shows a toast, so nothing is sent and no state is reset.
     */
    protected void executeRequest(BaseRequest request, ArrayList<Hashtable<String, Object>> params) {
        // 没有网络
        if (!NetworkUtil.isConnected()) {
            ToastUtils.show("无网络连接，请检查网络配置");
            return;
        }
        
        // 设备识别码未生成
        synchronized (IdentifierHelper.getInstance()) {
            // Blocks the calling thread until the identifier is ready, relying on a notify on this
            // same instance. An interrupt is logged and the request is dropped.
            while (!IdentifierHelper.getInstance().isReady()) {
                try {
                    IdentifierHelper.getInstance().wait();
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
        
        // 清空缓存数据
        CacheHelper.getInstance().clear();
        AppConfig.setConfig(false, null);
        loading = false;
        message = null;
        rawResponse = null;
        
        // Any exception from setting the params or starting the call is only printed. The caller
        // gets no failure signal, and the state reset just above stays as it is.
        try {
            request.setParams(params);
            HttpHelper.execute(request, this);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    protected void onTextResponse(String response) {
        try {
            JSONArray array = new JSONArray(response);
            // Entries are handled in order, and a false result or a session code stops the loop.
            // For example, with [{code:1},{code:21001},{code:1}] the third entry is never seen. A
            // missing code reads as 0 through optInt and falls through to onOtherCode.
            for (int i = 0, length = array.length(); i < length; i++) {
                JSONObject json = array.getJSONObject(i);
                int cmd = json.optInt("cmd");
                int code = json.optInt("code");
                String message = json.optString("msg");
                String dataString = json.optString("data");
    
                // 请求成功
                if (code == 1) {
                    if (!onDataReceived(cmd, dataString)) {
                        break;
                    }
                }
                else if (code == 21001) {
                    handleSessionExpired(cmd, message);
                    break;
                }
                else if (code == 21002) {
                    handleAccountLocked(cmd, message);
                    break;
                }
                // 其他错误码
                else if (!onOtherCode(cmd, message)) {
                    break;
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 接收到返回数据后续操作，由子类实现
     */
    protected boolean onDataReceived(int cmd, String dataString) {
        throw null;
    }
    
    /**
     * Default handling for unrecognised codes: the server message is stored for getMessage,
     * loading is cleared, and false is returned, which makes onTextResponse stop at this entry.
     */
    protected boolean onOtherCode(int cmd, String message) {
        setMessage(message);
        setLoading(false);
        return false;
    }
    
    private void handleSessionExpired(int cmd, String message) {
        ToastUtils.show(message);
        UserSession.logout();
        JumpHelper.openLogin();
    }
    
    private void handleAccountLocked(int cmd, String message) {
        ToastUtils.show(message);
        UserSession.logout();
        JumpHelper.openLogin();
    }
}
