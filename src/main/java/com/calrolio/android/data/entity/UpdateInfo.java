/*
 * Describes an available app update as Gson parses it from JSON: an id, a prompt limit, a force
 * flag, a text, a download mode, an AppInfo and a URL. It is Parcelable so it can be passed
 * between components. The getters near the end return the same fields under other names.
 */
package com.calrolio.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * 更新版本数据类
 *
 */

public class UpdateInfo implements Parcelable {

  @SerializedName("id") private String id;
  @SerializedName("tipsTimes") private int tipsTimes;
  @SerializedName("isForce") private int isForce;
  @SerializedName("content") private String content;
  @SerializedName("downloadType") private int downloadType;
  @SerializedName("appInfo") private AppInfo appInfo;
  @SerializedName("downloadUrl") private String downloadUrl;

  public UpdateInfo() {
  }

  public static UpdateInfo parse(String json) {
    Gson gson = new Gson();
    return gson.fromJson(json, UpdateInfo.class);
  }

  public String getContent() {
    return content;
  }

  public int getDownloadType() {
    return downloadType;
  }

  public String getDownloadUrl() {
    return downloadUrl;
  }

  public String getId() {
    return id;
  }

  public int getIsForce() {
    return isForce;
  }

  public int getTipsTimes() {
    return tipsTimes;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Seven values go out in a fixed order that the Parcel constructor mirrors; appInfo is written
   * as a nested Parcelable with the same flags.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.id);
    dest.writeInt(this.tipsTimes);
    dest.writeInt(this.isForce);
    dest.writeString(this.content);
    dest.writeInt(this.downloadType);
    dest.writeParcelable(this.appInfo, flags);
    dest.writeString(this.downloadUrl);
  }

  protected UpdateInfo(Parcel in) {
    this.id = in.readString();
    this.tipsTimes = in.readInt();
    this.isForce = in.readInt();
    this.content = in.readString();
    this.downloadType = in.readInt();
    // AppInfo's class loader lets the nested Parcelable be recreated; a null appInfo reads back as
    // null.
    this.appInfo = in.readParcelable(AppInfo.class.getClassLoader());
    this.downloadUrl = in.readString();
  }

  public static final Parcelable.Creator<UpdateInfo> CREATOR =
      new Parcelable.Creator<UpdateInfo>() {
        @Override public UpdateInfo createFromParcel(Parcel source) {
          return new UpdateInfo(source);
        }

        @Override public UpdateInfo[] newArray(int size) {
          return new UpdateInfo[size];
        }
      };

  public AppInfo getAppInfo() {
    return appInfo;
  }

  /** The "id" of the new version; the prompt counter is kept per id. */
  public String getVersionName() {
    return id;
  }

  /** "tipsTimes": the most silent prompts, 0 for no limit. */
  public int getMaxPromptCount() {
    return tipsTimes;
  }

  public String getDescription() {
    return content;
  }

  /** "isForce": 1 for a forced update. */
  public int getForceUpdate() {
    return isForce;
  }

  /** "downloadType": 1 opens downloadUrl in the browser, else the app downloads appInfo. */
  public int getUpdateType() {
    return downloadType;
  }
}
