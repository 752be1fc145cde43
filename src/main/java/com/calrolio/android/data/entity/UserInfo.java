/*
 * Holds a user's account and profile data as Gson parses it from JSON, from id, name and token to
 * level, coins and address parts. It travels between components as a Parcelable. Many later
 * accessors are other names for the same fields, so setNickname and setNickName change one field.
 * getDisplayName is the one derived value.
 */
package com.calrolio.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * 用户数据类
 *
 */

public class UserInfo implements Parcelable {

  @SerializedName("userId") private String userId;
  @SerializedName("userName") private String userName;
  @SerializedName("userHeadUrl") private String userHeadUrl;
  @SerializedName("nickName") private String nickName;
  @SerializedName("password") private String password;
  @SerializedName("token") private String token;
  @SerializedName("phone") private String phone;
  @SerializedName("sex") private int sex;
  @SerializedName("birthdate") private long birthdate;
  /**
   * The JSON key is "contry" while the field is country. Gson matches the key exactly, so only a
   * "contry" entry fills this field.
   */
  @SerializedName("contry") private String country;
  @SerializedName("province") private String province;
  @SerializedName("city") private String city;
  @SerializedName("street") private String street;
  @SerializedName("level") private int level;
  @SerializedName("levelName") private String levelName;
  @SerializedName("expNum") private int expNum;
  @SerializedName("coinNum") private int coinNum;
  @SerializedName("signature") private String signature;
  @SerializedName("ext") private String ext;
  @SerializedName("lastTask") private String lastTask;
  @SerializedName("lastTaskTime") private long lastTaskTime;
  @SerializedName("isIdentity") private int isIdentity;
  @SerializedName("shareAppCount") private int shareAppCount;
  /** Account state; the main protocol does not send it, so it stays 0. Not parceled. */
  @SerializedName("status") private int status;

  public UserInfo() {
  }

  public static UserInfo parse(String json) {
    Gson gson = new Gson();
    return gson.fromJson(json, UserInfo.class);
  }

  public void setNickName(String nickName) {
    this.nickName = nickName;
  }

  public int getCoinNum() {
    return coinNum;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public void setUserHeadUrl(String userHeadUrl) {
    this.userHeadUrl = userHeadUrl;
  }

  public long getLastTaskTime() {
    return lastTaskTime;
  }

  public int getLevel() {
    return level;
  }

  public String getLevelName() {
    return levelName;
  }

  public String getNickName() {
    return nickName;
  }

  public String getDisplayName() {
    // TextUtils.isEmpty treats null and "" alike, so nickName "" with userName "player1" gives
    // "player1". When both are empty, userName is returned as it is, possibly null.
    return TextUtils.isEmpty(nickName) ? userName : nickName;
  }

  public String getPhone() {
    return phone;
  }

  public int getSex() {
    return sex;
  }

  public int getShareAppCount() {
    return shareAppCount;
  }

  public String getSignature() {
    return signature;
  }

  public String getToken() {
    return token;
  }

  public String getUserHeadUrl() {
    return userHeadUrl;
  }

  public String getUserId() {
    return userId;
  }

  public String getUserName() {
    return userName;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Writes 23 values in declaration order and leaves out status. The Parcel constructor must read
   * the same sequence with the same types (String, int, long), or every later field shifts.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.userId);
    dest.writeString(this.userName);
    dest.writeString(this.userHeadUrl);
    dest.writeString(this.nickName);
    dest.writeString(this.password);
    dest.writeString(this.token);
    dest.writeString(this.phone);
    dest.writeInt(this.sex);
    dest.writeLong(this.birthdate);
    dest.writeString(this.country);
    dest.writeString(this.province);
    dest.writeString(this.city);
    dest.writeString(this.street);
    dest.writeInt(this.level);
    dest.writeString(this.levelName);
    dest.writeInt(this.expNum);
    dest.writeInt(this.coinNum);
    dest.writeString(this.signature);
    dest.writeString(this.ext);
    dest.writeString(this.lastTask);
    dest.writeLong(this.lastTaskTime);
    dest.writeInt(this.isIdentity);
    dest.writeInt(this.shareAppCount);
  }

  /**
   * Mirrors writeToParcel step for step; e.g. the eighth value is read with readInt into sex
   * because it was written with writeInt.
   */
  protected UserInfo(Parcel in) {
    this.userId = in.readString();
    this.userName = in.readString();
    this.userHeadUrl = in.readString();
    this.nickName = in.readString();
    this.password = in.readString();
    this.token = in.readString();
    this.phone = in.readString();
    this.sex = in.readInt();
    this.birthdate = in.readLong();
    this.country = in.readString();
    this.province = in.readString();
    this.city = in.readString();
    this.street = in.readString();
    this.level = in.readInt();
    this.levelName = in.readString();
    this.expNum = in.readInt();
    this.coinNum = in.readInt();
    this.signature = in.readString();
    this.ext = in.readString();
    this.lastTask = in.readString();
    this.lastTaskTime = in.readLong();
    this.isIdentity = in.readInt();
    this.shareAppCount = in.readInt();
  }

  /**
   * Android uses this to rebuild UserInfo objects and arrays from a Parcel.
   */
  public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
    @Override public UserInfo createFromParcel(Parcel source) {
      return new UserInfo(source);
    }

    @Override public UserInfo[] newArray(int size) {
      return new UserInfo[size];
    }
  };

  public void setSex(int sex) {
    this.sex = sex;
  }

  public void setSignature(String signature) {
    this.signature = signature;
  }

  public int getExpNum() {
    return expNum;
  }

  public int getIsIdentity() {
    return isIdentity;
  }

  public String getLastTask() {
    return lastTask;
  }

  public long getBirthdate() {
    return birthdate;
  }

  public void setShareAppCount(int shareAppCount) {
    this.shareAppCount = shareAppCount;
  }

  public void setBirthdate(long birthdate) {
    this.birthdate = birthdate;
  }

  /** Same as parse. */
  public static UserInfo fromJson(String json) {
    return parse(json);
  }

  /** The login name. */
  public String getAccount() {
    return userName;
  }

  public String getUid() {
    return userId;
  }

  /**
   * Returns token, the same value getToken returns and setToken changes.
   */
  public String getSessionKey() {
    return token;
  }

  public String getPassword() {
    return password;
  }

  public String getNickname() {
    return nickName;
  }

  public void setNickname(String nickname) {
    this.nickName = nickname;
  }

  /**
   * getAvatar, getAvatarUrl and getHeadUrl all read userHeadUrl, which both setUserHeadUrl and
   * setAvatarUrl write.
   */
  public String getAvatar() {
    return userHeadUrl;
  }

  public String getAvatarUrl() {
    return userHeadUrl;
  }

  public String getHeadUrl() {
    return userHeadUrl;
  }

  public void setAvatarUrl(String avatarUrl) {
    this.userHeadUrl = avatarUrl;
  }

  /**
   * Returns sex exactly as parsed or set; no values are mapped here.
   */
  public int getGender() {
    return sex;
  }

  /** Seconds since the epoch; 0 when not set. */
  public long getBirthday() {
    return birthdate;
  }

  public String getSign() {
    return signature;
  }

  public void setSign(String sign) {
    this.signature = sign;
  }

  /**
   * getGradeLevel and getGradeName return level and levelName unchanged.
   */
  public int getGradeLevel() {
    return level;
  }

  public String getGradeName() {
    return levelName;
  }

  /** The experience points. */
  public int getScore() {
    return expNum;
  }

  /**
   * Same value as getCoinNum.
   */
  public int getCoinCount() {
    return coinNum;
  }

  /**
   * The raw isIdentity int, the same as getIsIdentity.
   */
  public int getIdentityState() {
    return isIdentity;
  }

  public int getStatus() {
    return status;
  }

  /** Seconds since the epoch. */
  public void setBirthday(long birthday) {
    // Writes the same field as setBirthdate.
    this.birthdate = birthday;
  }
}
