/*
 * Holds an image URL plus a JumpInfo, read from JSON by Gson and passed between Android components
 * as a Parcelable. parse builds one object and parseList builds many. toJson and toJson3 write the
 * same Gson form back out. getImageUrl and getUrl both return imgUrl, and getJumpInfo returns
 * jumpData.
 */
package com.calrolio.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 闪屏数据类
 *
 */

public class SplashInfo implements Parcelable {

  @SerializedName("imgUrl") private String imgUrl;
  @SerializedName("jumpData") private JumpInfo jumpData;

  public SplashInfo() {
  }

  public JumpInfo getJumpData() {
    return jumpData;
  }

  public String getImgUrl() {
    return imgUrl;
  }

  public static List<SplashInfo> parseList(String json) {
    // The anonymous TypeToken subclass keeps the ArrayList<SplashInfo> element type at run time,
    // so Gson builds SplashInfo objects instead of maps.
    Type listType = new TypeToken<ArrayList<SplashInfo>>(){}.getType();
    return new Gson().fromJson(json, listType);
  }

  public static SplashInfo parse(String json) {
    Gson gson = new Gson();
    return gson.fromJson(json, SplashInfo.class);
  }

  public String toJson3() {
    Gson gson = new Gson();
    return gson.toJson(this);
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Writes imgUrl then jumpData; the Parcel constructor must read them back in that same order.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.imgUrl);
    dest.writeParcelable(this.jumpData, flags);
  }

  protected SplashInfo(Parcel in) {
    this.imgUrl = in.readString();
    // JumpInfo's class loader is needed to recreate the nested Parcelable. A null jumpData written
    // above reads back as null.
    this.jumpData = in.readParcelable(JumpInfo.class.getClassLoader());
  }

  public static final Parcelable.Creator<SplashInfo> CREATOR =
      new Parcelable.Creator<SplashInfo>() {
        @Override public SplashInfo createFromParcel(Parcel source) {
          return new SplashInfo(source);
        }

        @Override public SplashInfo[] newArray(int size) {
          return new SplashInfo[size];
        }
      };

  public String getImageUrl() {
    return imgUrl;
  }

  public String getUrl() {
    return imgUrl;
  }

  public JumpInfo getJumpInfo() {
    return jumpData;
  }

  public String toJson() {
    return toJson3();
  }
}
