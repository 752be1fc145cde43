/*
 * Describes one APK on the device: its icon, name, package, version name and code, minimum SDK,
 * file size, path and an MD5 string. Callers fill it through setters, several of which are second
 * names for the same field; setApkPath, setSourceDir and setOutputPath, for example, all write the
 * path. It travels between components as a Parcelable. equals and hashCode compare two entries by
 * eight of the fields.
 */
package com.calrolio.android.data.entity;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class LocalAppInfo implements Parcelable {

    private Bitmap appIcon; // 应用图标
    private String appName; // 应用名称
    private String packageName; // 应用包名
    private String versionName; // 版本名称
    private long versionCode; // 版本代码
    private String minSdkVersion; // 最低 SDK 版本名称
    private long fileSize; // APK文件大小（字节）
    private String sourceDir; // APK文件路径
    private String sourceMd5; // MD5 of the source APK (not written to the Parcel)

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
     * Two entries match only when all eight fields other than sourceMd5 are equal. The icon goes
     * through Bitmap's equals, which Android does not override, so only the same Bitmap object
     * matches, and two separate decodes of one icon make the entries differ.
     */
    @Override
    public boolean equals( Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof LocalAppInfo)) return false;
        LocalAppInfo otherAppInfo = (LocalAppInfo) obj;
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
     * Hashes exactly the fields equals compares, so equal entries always hash alike. Changing any
     * of them through a setter while the entry is a HashSet member or HashMap key leaves it filed
     * under its old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getAppIcon(), getAppName(), getPackageName(), getVersionName(),
                getVersionCode(), getMinSdkVersion(), getFileSize(), getSourceDir());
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

    public LocalAppInfo() {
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
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. sourceMd5 is not in the Parcel, so
     * it is null on the copy.
     */
    protected LocalAppInfo(Parcel in) {
        this.appIcon = in.readParcelable(Bitmap.class.getClassLoader());
        this.appName = in.readString();
        this.packageName = in.readString();
        this.versionName = in.readString();
        this.versionCode = in.readLong();
        this.minSdkVersion = in.readString();
        this.fileSize = in.readLong();
        this.sourceDir = in.readString();
    }

    public static final Creator<LocalAppInfo> CREATOR = new Creator<LocalAppInfo>() {
        @Override
        public LocalAppInfo createFromParcel(Parcel source) {
            return new LocalAppInfo(source);
        }

        @Override
        public LocalAppInfo[] newArray(int size) {
            return new LocalAppInfo[size];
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

    public void setMinSdkVersion(String minSdkVersion) {
        this.minSdkVersion = minSdkVersion;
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

    /**
     * getName, getIcon, getSize, getSdkVersion and getApkPath are second names for appName,
     * appIcon, fileSize, minSdkVersion and sourceDir, so both names of each pair read the same
     * field.
     */
    public String getName() {
        return appName;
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

    public String getSdkVersion() {
        return minSdkVersion;
    }

    public String getApkPath() {
        return sourceDir;
    }

    /**
     * setApkPath, setSourceDir and setOutputPath all overwrite sourceDir. After any of them,
     * getFilePath, getApkPath and getSourceDir all return the new path, and equals and hashCode
     * see a changed entry.
     */
    public void setApkPath(String apkPath) {
        this.sourceDir = apkPath;
    }

    /** The APK this entry stands for: the source APK, or the processed one once it is made. */
    public String getFilePath() {
        return sourceDir;
    }

    /** After a speed version is made, the file path points at the processed APK. */
    public void setOutputPath(String outputPath) {
        this.sourceDir = outputPath;
    }

    public String getSourceMd5() {
        return sourceMd5;
    }
}
