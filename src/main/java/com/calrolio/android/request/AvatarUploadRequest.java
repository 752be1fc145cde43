/*
 * Uploads a user avatar, either from a file path or from JPEG bytes, and keeps the URL the server
 * returns. Both uploadAvatar overloads build an AvatarUploadEndpoint and go through send, which
 * adds the 10057 command entry and calls the inherited execute. The endpoint supplies a multipart
 * form body with the image in a "picInfo" part. handleSuccess then reads "userHeadUrl" from the
 * JSON reply into avatarUrl, which getAvatarUrl returns.
 */
package com.calrolio.android.request;

import android.text.TextUtils;

import com.calrolio.android.common.base.CommandResponseTask;
import com.calrolio.android.common.base.SignedRequest;
import com.calrolio.android.framework.util.FileUtils;
import com.calrolio.android.network.ServerConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * [描述] 头像上传请求
 */
public class AvatarUploadRequest extends CommandResponseTask
{
  private String avatarUrl;
  
  public AvatarUploadRequest uploadAvatar(String avatarPath)
  {
    // The path is not checked here; new File only wraps it.
    return send(new AvatarUploadEndpoint(avatarPath));
  }
  
  /** The avatar already compressed to JPEG bytes, as UserInfoPresenter hands it. */
  public AvatarUploadRequest uploadAvatar(byte[] jpegData)
  {
    return send(new AvatarUploadEndpoint(jpegData));
  }
  
  private AvatarUploadRequest send(SignedRequest signedRequest)
  {
    ArrayList<Hashtable<String, Object>> dataList = new ArrayList<Hashtable<String, Object>>();
    Hashtable<String, Object> data = new Hashtable<String, Object>();
    data.put("cmd", 10057);
    dataList.add(data);
    execute(signedRequest, dataList);
    return this;
  }
  
  public void setAvatarUrl(String avatarUrl)
  {
    this.avatarUrl = avatarUrl;
  }
  
  public String getAvatarUrl()
  {
    return avatarUrl;
  }
  
  class AvatarUploadEndpoint extends SignedRequest
  {
    /**
     * Each constructor sets only one of these, and getRequestBody checks jpegData first, so the
     * bytes win whenever they are present.
     */
    private File avatarFile;
    private byte[] jpegData;
    
    public AvatarUploadEndpoint(String avatarPath)
    {
      avatarFile = new File(avatarPath);
    }
    
    public AvatarUploadEndpoint(byte[] jpegData)
    {
      this.jpegData = jpegData;
    }
    
    @Override
    public RequestBody getRequestBody()
    {
      // Bytes go out under the fixed part name avatar.jpg with type image/jpeg.
      if (jpegData != null) {
        return new MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("picInfo", "avatar.jpg", RequestBody.create(MediaType.parse("image/jpeg"), jpegData))
            .build();
      }
      // For a file, both the MIME type and the part's file name are taken from FileUtils, based on
      // the absolute path.
      String mimeType = FileUtils.getMimeType(avatarFile.getAbsolutePath());
      MediaType mediaType = MediaType.parse(mimeType);
      RequestBody fileBody = RequestBody.create(mediaType, avatarFile);
      return new MultipartBody.Builder().setType(MultipartBody.FORM)
          .addFormDataPart("picInfo", FileUtils.getFileName(avatarFile.getAbsolutePath()), fileBody)
          .build();
    }
    
    @Override
    public String getUrl()
    {
      return ServerConfig.getApiUrl();
    }
    
    @Override
    public int getRequestType()
    {
      return 2;
    }
  }
  
  @Override
  protected boolean handleSuccess(int protocol, String body)
  {
    switch (protocol) {
    case 10057:
      if (!TextUtils.isEmpty(body)) {
        try {
          JSONObject obj = new JSONObject(body);
          // When "userHeadUrl" is absent, avatarUrl gets optString's default rather than null, and
          // success is still flagged.
          String avatarUrl = obj.optString("userHeadUrl");
          setAvatarUrl(avatarUrl);
          setSuccess(true);
          // This path returns false, while a malformed body, an empty body or any other protocol
          // returns true.
          return false;
        }
        catch (JSONException e) {
          e.printStackTrace();
          return true;
        }
      }
      break;
    }
    return true;
  }
}
