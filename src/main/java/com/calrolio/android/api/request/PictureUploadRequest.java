/*
 * Uploads an image, given as a Bitmap or a file path, and reads back its URL. uploadBitmap and
 * uploadFile each wrap the source in a PictureUploadTask and pass it to submit, which puts cmd and
 * the caller's type in a parameter table before dispatching. The task builds the multipart body,
 * and onSuccess reads picUrl from the JSON reply.
 */
package com.calrolio.android.api.request;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.calrolio.android.common.base.ArrayResponseHandler;
import com.calrolio.android.common.base.UrlBuilder;
import com.calrolio.android.b.api.ApiConfig;
import com.calrolio.android.framework.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PictureUploadRequest extends ArrayResponseHandler {
    private String picUrl;

    public PictureUploadRequest uploadBitmap(int type, Bitmap bitmap)
    {
        PictureUploadTask task = new PictureUploadTask(bitmap);
        submit(type, task);
        return this;
    }

    /**
     * Both upload methods end here, so cmd and type are always sent together in one table.
     */
    public PictureUploadRequest submit(int type, PictureUploadTask task)
    {
        ArrayList<Hashtable<String, Object>> params = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> p1 = new Hashtable<String, Object>();
        p1.put("cmd", 10078);
        p1.put("type", type);
        params.add(p1);
        dispatch(task, params);
        return this;
    }

    @Override
    protected boolean onSuccess(int cmd, String data) {
        if(cmd == 10078)
        {
            if(!TextUtils.isEmpty(data))
            {
                try {
                    JSONObject json = new JSONObject(data);
                    setPicUrl(json.optString("picUrl"));
                    setFinished(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Unlike HeadUrlUploadRequest, this returns false whenever the data is non-empty
                // for the matching cmd, even if JSON parsing failed and left picUrl and finished
                // unset. Empty data or another cmd returns true.
                return false;
            }
        }
        return true;
    }

    public PictureUploadRequest uploadFile(int type, String path)
    {
        PictureUploadTask task = new PictureUploadTask(path);
        submit(type, task);
        return this;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    class PictureUploadTask extends UrlBuilder {
        private File file;
        private Bitmap bitmap;

        public PictureUploadTask(Bitmap bitmap){
            this.bitmap = bitmap;
        }

        public PictureUploadTask(String path){
            this.file = new File(path);
        }

        @Override
        public RequestBody getRequestBody() {
            RequestBody body = null;
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // A file takes priority over a bitmap, though each constructor sets only one of them.
            // If both are null, for example because a null bitmap was passed, null is returned
            // instead of a body.
            if(file != null)
            {
                body = RequestBody.create(
                        MediaType.parse(FileUtils.getMimeType(file.getAbsolutePath())),
                        file);
                builder.addFormDataPart("picInfo", FileUtils.getFileName(file.getAbsolutePath()), body);
            }
            else if(bitmap != null)
            {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                byte[] data = outputStream.toByteArray();

                body = RequestBody.create(
                        MediaType.parse("image/*"),
                        data);
                builder.addFormDataPart("picInfo", "pic.png", body);
            }
            else
            {
                return null;
            }

            return builder.build();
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
