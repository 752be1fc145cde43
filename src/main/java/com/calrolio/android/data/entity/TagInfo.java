/*
 * Holds a tag's id, name and colour as strings. parseList builds them from a JSON array, and they
 * travel between components as Parcelables. toString shows all three fields.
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
 * 标签数据类
 *
 */

public class TagInfo implements Parcelable {

  @SerializedName("id") private String id;
  @SerializedName("name") private String name;
  @SerializedName("color") private String color;

  public TagInfo() {
  }

  /**
   * The TypeToken subclass keeps the element type, so Gson returns TagInfo objects; a null json
   * string gives null rather than an empty list.
   */
  public static List<TagInfo> parseList(String json) {
    Type listType = new TypeToken<ArrayList<TagInfo>>(){}.getType();
    return new Gson().fromJson(json, listType);
  }

  public String getColor() {
    return color;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  @Override public String toString() {
    return "TagInfo{"
        + "id='"
        + id
        + '\''
        + ", name='"
        + name
        + '\''
        + ", color='"
        + color
        + '\''
        + '}';
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Writes id, name and color in that order, and the Parcel constructor reads them in the same
   * order. Reordering one side without the other would silently swap the fields.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.id);
    dest.writeString(this.name);
    dest.writeString(this.color);
  }

  protected TagInfo(Parcel in) {
    this.id = in.readString();
    this.name = in.readString();
    this.color = in.readString();
  }

  /**
   * Android uses this to rebuild single TagInfo objects and arrays of them from a Parcel.
   */
  public static final Parcelable.Creator<TagInfo> CREATOR = new Parcelable.Creator<TagInfo>() {
    @Override public TagInfo createFromParcel(Parcel source) {
      return new TagInfo(source);
    }

    @Override public TagInfo[] newArray(int size) {
      return new TagInfo[size];
    }
  };
}
