/*
 * Uploads a head picture file and reads back its URL. upload dispatches a HeadUploadTask built
 * from the path together with a cmd table. The task supplies a multipart body and its own request
 * method, and onSuccess copies the userHeadUrl field of the JSON reply into headUrl.
 */
package com.calrolio.android.api.request;

import android.text.TextUtils;

import com.calrolio.android.common.base.ArrayResponseHandler;
import com.calrolio.android.common.base.UrlBuilder;
import com.calrolio.android.b.api.ApiConfig;
import com.calrolio.android.framework.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HeadUrlUploadRequest extends ArrayResponseHandler {
    private String headUrl;
    @Override
    protected boolean onSuccess(int cmd, String data) {
        if(cmd == 10057)
        {
            if(!TextUtils.isEmpty(data))
            {
                try {
                    JSONObject json = new JSONObject(data);
                    setHeadUrl(json.optString("userHeadUrl"));
                    setFinished(true);
                    // false is returned only on this path, where data for the matching cmd parsed
                    // as JSON; empty data, a JSONException or another cmd all fall through to
                    // return true. If the userHeadUrl key is missing, optString gives an empty
                    // string, not null.
                    return false;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    public HeadUrlUploadRequest upload(String path)
    {
        ArrayList<Hashtable<String, Object>> params = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> p1 = new Hashtable<String, Object>();
        p1.put("cmd", 10057);
        params.add(p1);
        dispatch(new HeadUploadTask(path), params);
        return this;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    class HeadUploadTask extends UrlBuilder {
        private File file;
        public HeadUploadTask(String path){
            this.file = new File(path);
        }

        @Override
        public RequestBody getRequestBody() {
            // The MIME type comes from the file's absolute path, and the part is named picInfo
            // with the file name taken from the same path.
            RequestBody body = RequestBody.create(
                    MediaType.parse(FileUtils.getMimeType(file.getAbsolutePath())),
                    file);

            return new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("picInfo", FileUtils.getFileName(file.getAbsolutePath()), body)
                    .build();
        }

        @Override
        public String getUrl() {
            return ApiConfig.getApiUrl();
        }

        @Override
        public int getRequestMethod() {
            return 2;
        }
    }
}
