package com.calrolio.android.common.base;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Base of the request tasks: BaseResponseHandler keeps the message and the raw body and hands the
 * text of a reply on; this class adds the success flag and passes the text to handleResponse.
 */
public abstract class BaseCommandTask extends BaseResponseHandler {

    protected boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Same as runTask: the request goes out on the calling thread.
     */
    protected void execute(SignedRequest request, ArrayList<Hashtable<String, Object>> paramList) {
        runTask(request, paramList);
    }

    protected abstract void runTask(SignedRequest request, ArrayList<Hashtable<String, Object>> paramList);

    @Override
    protected void onTextResponse(String response) {
        handleResponse(response);
    }

    protected abstract void handleResponse(String response);
}
