/*
 * Describes one processed speed version of an app. It has the same icon, name, package, version,
 * minimum SDK, size and path fields as a local app entry, plus a creation timestamp and an MD5
 * string. The eight-argument constructor fills every field except the icon and the MD5. The
 * setters and their aliases fill or change fields, and the Parcelable methods copy every field
 * except the MD5. equals and hashCode compare entries by their descriptive fields and leave out
 * the timestamp and the MD5.
 */
package com.calrolio.android.data.entity;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class SpeedAppInfo implements Parcelable {

    private Bitmap appIcon; // 应用图标
    private String appName; // 应用名称
    private String packageName; // 应用包名
    private String versionName; // 版本名称
    private long versionCode; // 版本代码
    private String minSdkVersion; // 最低 SDK 版本名称
    private long fileSize; // APK文件大小（字节）
    private String sourceDir; // APK文件路径
    /**
     * The creation time of the speed version; getTime, setTimestamp and setCreateTime all work on
     * this field.
     */
    private long timestamp;
    private String sourceMd5; // MD5 of the source APK (not written to the database or the Parcel)

    public Bitmap getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Timestamp and sourceMd5 are left out, so two records of the same APK made at different times
     * count as equal. The icon goes through Bitmap's equals, which Android does not override.
     * Entries built by the eight-argument constructor both have null icons, so they match on their
     * text and number fields alone.
     */
    @Override
    public boolean equals( Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SpeedAppInfo)) return false;
        SpeedAppInfo otherAppInfo = (SpeedAppInfo) obj;
        return getVersionCode() == otherAppInfo.getVersionCode() &&
                getFileSize() == otherAppInfo.getFileSize() &&
                Objects.equals(getAppIcon(), otherAppInfo.getAppIcon()) &&
                Objects.equals(getAppName(), otherAppInfo.getAppName()) &&
                Objects.equals(getPackageName(), otherAppInfo.getPackageName()) &&
                Objects.equals(getVersionName(), otherAppInfo.getVersionName()) &&
                Objects.equals(getMinSdkVersion(), otherAppInfo.getMinSdkVersion()) &&
                Objects.equals(getSourceDir(), otherAppInfo.getSourceDir());
    }

    /**
     * Hashes the same eight fields equals compares, in a different order. That keeps equal entries
     * hashing alike; the order only changes the hash value, not that rule.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getVersionCode(), getFileSize(), getAppIcon(), getAppName(),
                getPackageName(), getVersionName(), getMinSdkVersion(), getSourceDir());
    }
    public long getTimestamp() {
        return timestamp;
    }

    public String getSourceDir() {
        return sourceDir;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }


    @Override
    public String toString() {
        return "LocalAppInfo{" +
                "appIcon=" + appIcon +
                ", appName='" + appName + '\'' +
                ", packageName='" + packageName + '\'' +
                ", versionName='" + versionName + '\'' +
                ", versionCode=" + versionCode +
                ", minSdkVersion='" + minSdkVersion + '\'' +
                ", fileSize=" + fileSize +
                ", sourceDir='" + sourceDir + '\'' +
                '}';
    }

    public SpeedAppInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.appIcon, flags);
        dest.writeString(this.appName);
        dest.writeString(this.packageName);
        dest.writeString(this.versionName);
        dest.writeLong(this.versionCode);
        dest.writeString(this.minSdkVersion);
        dest.writeLong(this.fileSize);
        dest.writeString(this.sourceDir);
        dest.writeLong(this.timestamp);
    }

    /**
     * Leaves appIcon and sourceMd5 null; the icon can be set afterwards with setAppIcon or
     * setIcon. The argument order differs from the Parcel's field order: packageName comes before
     * appName here.
     */
    public SpeedAppInfo(String packageName, String appName, String versionName, long versionCode, String minSdkVersion, long fileSize, String sourceDir, long timestamp) {
        this.packageName = packageName;
        this.appName = appName;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.minSdkVersion = minSdkVersion;
        this.fileSize = fileSize;
        this.sourceDir = sourceDir;
        this.timestamp = timestamp;
    }

    /**
     * Reads the nine fields in the order writeToParcel wrote them; sourceMd5 stays null on the
     * copy.
     */
    protected SpeedAppInfo(Parcel in) {
        this.appIcon = in.readParcelable(Bitmap.class.getClassLoader());
        this.appName = in.readString();
        this.packageName = in.readString();
        this.versionName = in.readString();
        this.versionCode = in.readLong();
        this.minSdkVersion = in.readString();
        this.fileSize = in.readLong();
        this.sourceDir = in.readString();
        this.timestamp = in.readLong();
    }

    public static final Creator<SpeedAppInfo> CREATOR = new Creator<SpeedAppInfo>() {
        @Override
        public SpeedAppInfo createFromParcel(Parcel source) {
            return new SpeedAppInfo(source);
        }

        @Override
        public SpeedAppInfo[] newArray(int size) {
            return new SpeedAppInfo[size];
        }
    };

    public void setAppIcon(Bitmap appIcon) {
        this.appIcon = appIcon;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getMinSdkVersion() {
        return minSdkVersion;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setSourceDir(String sourceDir) {
        this.sourceDir = sourceDir;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * getName, getIcon, getSize and getApkPath read appName, appIcon, fileSize and sourceDir, and
     * the matching setters write those fields, so both names of each pair always agree.
     */
    public String getName() {
        return appName;
    }

    public void setName(String name) {
        this.appName = name;
    }

    public Bitmap getIcon() {
        return appIcon;
    }

    public void setIcon(Bitmap icon) {
        this.appIcon = icon;
    }

    public long getSize() {
        return fileSize;
    }

    public void setSize(long size) {
        this.fileSize = size;
    }

    /** The path of the speed version's APK. */
    public String getApkPath() {
        return sourceDir;
    }

    /**
     * setFilePath and setSourceDir both overwrite sourceDir, which changes equals and hashCode for
     * this entry.
     */
    public void setFilePath(String filePath) {
        this.sourceDir = filePath;
    }

    /** When the speed version was made, in milliseconds (the RECORD_TIME column). */
    public long getTime() {
        return timestamp;
    }

    public void setCreateTime(long createTime) {
        this.timestamp = createTime;
    }

    /**
     * sourceMd5 is set only here and takes no part in equals, hashCode or the Parcel.
     */
    public void setSourceMd5(String sourceMd5) {
        this.sourceMd5 = sourceMd5;
    }

    /** The key of this record in SPEED_APP_INFO: the package name. */
    public String getDbRecord() {
        return packageName;
    }
}
