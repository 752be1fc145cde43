/*
 * Uploads one image as a multipart form under command 10078 and keeps the picture URL the server
 * returns. uploadFile, uploadBitmap and uploadData wrap their source in a PicUploadCall. send adds
 * the cmd and type parameters and starts the task, and getRequestBody turns whichever source is
 * set into a form part named picInfo. handleSuccess then reads picUrl from the JSON reply.
 */
package com.calrolio.android.request;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.calrolio.android.common.base.CommandResponseTask;
import com.calrolio.android.common.base.SignedRequest;
import com.calrolio.android.framework.util.FileUtils;
import com.calrolio.android.network.ServerConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片上传
 */
public class PicUploadRequest extends CommandResponseTask {
    private String picUrl;

    /**
     * The Bitmap is only stored here and is compressed later, when getRequestBody is called.
     */
    public PicUploadRequest uploadBitmap(int type, Bitmap bitmap) {
        send(type, new PicUploadCall(bitmap));
        return this;
    }

    @Override
    protected boolean handleSuccess(int cmd, String body) {
        switch (cmd) {
            case 10078:
                if (!TextUtils.isEmpty(body)) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        // optString gives an empty string, not null, when picUrl is missing, and
                        // success is still set in that case.
                        String picUrl = jsonObject.optString("picUrl");
                        setPicUrl(picUrl);
                        setSuccess(true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // After a non-empty body this returns false whether or not the JSON parsed. On
                    // a bad reply picUrl stays null and success stays false. Only an empty body
                    // falls through to return true.
                    return false;
                }
                break;
        }
        return true;
    }


    public PicUploadRequest uploadFile(int type, String path) {
        send(type, new PicUploadCall(path));
        return this;
    }

    /**
     * Sends encoded image bytes, such as the JPEG screenshots, as they are.
     */
    public PicUploadRequest uploadData(int type, byte[] data) {
        send(type, new PicUploadCall(data));
        return this;
    }

    /**
     * type travels as a plain parameter next to cmd, while the image itself goes in the request
     * body built by PicUploadCall.
     */
    public PicUploadRequest send(int type, PicUploadCall call) {
        ArrayList<Hashtable<String, Object>> arrayList = new ArrayList<>();
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("cmd", 10078);
        params.put("type", type);
        arrayList.add(params);
        runTask(call, arrayList);
        return this;
    }


    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }


    class PicUploadCall extends SignedRequest {

        /**
         * The chosen constructor sets exactly one of file, bitmap and data, and getRequestBody
         * checks them in that order.
         */
        private File file;
        private Bitmap bitmap;
        private byte[] data;

        public PicUploadCall(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public PicUploadCall(String path) {
            file = new File(path);
        }

        public PicUploadCall(byte[] data) {
            this.data = data;
        }

        @Override
        public RequestBody getRequestBody() {
            // If no source is set, for example after a null Bitmap or a null byte array was passed
            // in, the method returns null.
            MultipartBody multipartBody = null;
            if (file != null) {
                // The part's MIME type and file name both come from the path, so the file's own
                // name reaches the server.
                String mimeType = FileUtils.getMimeType(file.getAbsolutePath());
                MediaType mediaType = MediaType.parse(mimeType);
                RequestBody requestBody = RequestBody.create(mediaType, file);
                multipartBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("picInfo", FileUtils.getFileName(file.getAbsolutePath()), requestBody)
                        .build();
            } else if (bitmap != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] byteArray = stream.toByteArray();
                multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("picInfo", "pic.png", RequestBody.create(MediaType.parse("image/*"), byteArray))
                        .build();
            } else if (data != null) {
                // The bytes are sent as they are under the name pic.jpg, whatever format they
                // actually hold.
                multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("picInfo", "pic.jpg", RequestBody.create(MediaType.parse("image/*"), data))
                        .build();
            }
            return multipartBody;
        }

        @Override
        public String getUrl() {
            return ServerConfig.getApiUrl();
        }

        @Override
        public int getRequestType() {
            // Returns 2 instead of the inherited request type; how the value is used is decided by
            // SignedRequest.
            return 2;
        }
    }
}
