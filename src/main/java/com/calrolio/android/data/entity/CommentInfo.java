/*
 * Holds one comment that Gson decodes from the JSON keys named in the @SerializedName tags, and
 * passes it between Android components as a Parcelable. parseList turns a JSON array into a list
 * of these objects. writeToParcel and the Parcel constructor must handle the fields in the same
 * order, and the platform reaches that constructor through CREATOR. Several getters return the
 * same field under two names: getTime and getAddTime both return commentTime, and getSeal returns
 * markType.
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

public class CommentInfo implements Parcelable {

    @SerializedName("id")
    private String commentId;//评论Id
    @SerializedName("model")
    private String model;//机型
    @SerializedName("sysVersionName")
    private String sysVersionName;//系统
    @SerializedName("time")
    private long commentTime;//评论时间
    @SerializedName("replyNum")
    private int replyNum;//回复数
    @SerializedName("content")
    private String content;//评论内容
    @SerializedName("markType")
    private int markType;//评论类型
    @SerializedName("replyList")
    private List<ReplyInfo> replyList;//子评论列表
    @SerializedName("userInfo")
    private UserInfo userInfo;
    @SerializedName("appInfo")
    private AppInfo appInfo;
    @SerializedName("target")
    private int commentTarget;
    @SerializedName("targetId")
    private String targetId;

    public String getContent() {
        return content;
    }

    public String getCommentId() {
        return commentId;
    }

    public int getMarkType() {
        return markType;
    }

    public String getModel() {
        return model;
    }

    public List<ReplyInfo> getReplyList() {
        return replyList;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public String getSysVersionName() {
        return sysVersionName;
    }

    public long getCommentTime() {
        return commentTime;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public static List<CommentInfo> parseList(String json) {
        // The anonymous TypeToken subclass keeps the element type ArrayList<CommentInfo>, so Gson
        // builds CommentInfo objects and not maps. A null json returns null, and malformed JSON
        // throws JsonSyntaxException.
        Type type = new TypeToken<ArrayList<CommentInfo>>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format. The Parcel constructor reads the same twelve values in
        // the same sequence, so adding or moving a field means changing both places; otherwise
        // every later read picks up the wrong value.
        dest.writeString(this.commentId);
        dest.writeLong(this.commentTime);
        dest.writeInt(this.commentTarget);
        dest.writeString(this.targetId);
        dest.writeString(this.content);
        dest.writeString(this.model);
        dest.writeString(this.sysVersionName);
        dest.writeInt(this.replyNum);
        dest.writeInt(this.markType);
        // writeParcelable also writes the object's class name, which is why the reads pass a class
        // loader; a null object reads back as null.
        dest.writeParcelable(this.userInfo, flags);
        dest.writeParcelable(this.appInfo, flags);
        // writeTypedList writes the size and then each element without its class name, so the read
        // must use ReplyInfo.CREATOR directly. A null list is read back as null.
        dest.writeTypedList(this.replyList);
    }

    /**
     * The no-argument constructor lets Gson and callers create an empty instance.
     */
    public CommentInfo() {
    }

    protected CommentInfo(Parcel in) {
        this.commentId = in.readString();
        this.commentTime = in.readLong();
        this.commentTarget = in.readInt();
        this.targetId = in.readString();
        this.content = in.readString();
        this.model = in.readString();
        this.sysVersionName = in.readString();
        this.replyNum = in.readInt();
        this.markType = in.readInt();
        this.userInfo = in.readParcelable(UserInfo.class.getClassLoader());
        this.appInfo = in.readParcelable(AppInfo.class.getClassLoader());
        this.replyList = in.createTypedArrayList(ReplyInfo.CREATOR);
    }

    /**
     * Android finds this static field by name when it rebuilds a CommentInfo from a Parcel;
     * newArray supplies typed arrays for parcelled arrays.
     */
    public static final Parcelable.Creator<CommentInfo> CREATOR = new Parcelable.Creator<CommentInfo>() {
        @Override
        public CommentInfo createFromParcel(Parcel source) {
            return new CommentInfo(source);
        }

        @Override
        public CommentInfo[] newArray(int size) {
            return new CommentInfo[size];
        }
    };

    public String getId() {
        return commentId;
    }

    /** The comment time in seconds. */
    public long getTime() {
        return commentTime;
    }

    public long getAddTime() {
        return commentTime;
    }

    public String getPhoneModel() {
        return model;
    }

    public String getAndroidVersion() {
        return sysVersionName;
    }

    public int getReplyCount() {
        return replyNum;
    }

    public List<ReplyInfo> getReplies() {
        return replyList;
    }

    /** The "markType": 1 pinned, 2 featured, 0 none. */
    public int getSeal() {
        return markType;
    }

    public UserInfo getUser() {
        return userInfo;
    }
}
