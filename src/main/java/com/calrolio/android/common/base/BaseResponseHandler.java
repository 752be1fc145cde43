/*
 * Base callback for HTTP replies. It keeps a loading flag, a user-facing message and the raw
 * bytes, and passes decoded text on to a subclass through onTextResponse.
 */
package com.calrolio.android.common.base;

import android.text.TextUtils;

import com.calrolio.android.framework.log.Logger;
import com.calrolio.android.framework.http.ResponseCallback;

import org.json.JSONObject;

public abstract class BaseResponseHandler implements ResponseCallback {
    
    protected boolean loading;
    protected String message;
    protected byte[] rawResponse;
    
    public void setLoading(boolean loading) {
        this.loading = loading;
    }
    
    public boolean isLoading() {
        return loading;
    }
    
    public String getMessage() {
        return message;
    }
    
    public void setMessage(String message) {
        this.message = message;
    }
    
    /**
     * A null or empty body is stored and otherwise ignored. Other bodies are decoded with the
     * platform default charset. A body that begins with { is treated as a failure object, and its
     * msg, or a fixed fallback text, becomes the message. Only other text reaches onTextResponse.
     * Parse errors are printed and leave loading unchanged.
     */
    @Override
    public void onResponse(byte[] response) {
        rawResponse = response;
        if (response != null && response.length > 0) {
            try {
                String responseString = new String(rawResponse);
                Logger.log("response", responseString);
                if (!TextUtils.isEmpty(responseString)) {
                    // 单个 JSON 对象表示请求失败
                    if (responseString.startsWith("{")) {
                        JSONObject json = new JSONObject(responseString);
                        setLoading(false);
                        setMessage(json.optString("msg", "网络请求失败"));
                        return;
                    }
                    onTextResponse(responseString);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    protected abstract void onTextResponse(String response);
}
