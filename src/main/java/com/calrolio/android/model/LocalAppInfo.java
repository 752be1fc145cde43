/*
 * Describes an app found on the device: its icon bitmap, names, version values, minimum SDK, file
 * size and source directory. It is filled through setters rather than JSON and passed between
 * components as a Parcelable. equals and hashCode are built from the same eight properties, and
 * toString lists them all.
 */
package com.calrolio.android.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class LocalAppInfo implements Parcelable {

    /**
     * Declared before the fields but works like the other models: it hands the Parcel to the
     * protected constructor.
     */
    public static final Creator<LocalAppInfo> CREATOR = new Creator<LocalAppInfo>() {
        @Override
        public LocalAppInfo createFromParcel(Parcel in) {
            return new LocalAppInfo(in);
        }

        @Override
        public LocalAppInfo[] newArray(int size) {
            return new LocalAppInfo[size];
        }
    };
    private Bitmap appIcon;
    private String appName;
    private String packageName;
    private String versionName;
    private long versionCode;
    private String minSdkVersion;
    private long fileSize;
    private String sourceDir;

    /**
     * Reads the icon first as a nested Parcelable using Bitmap's class loader, and a null icon
     * comes back as null. The remaining reads follow writeToParcel's order of strings and longs.
     */
    protected LocalAppInfo(Parcel in) {
        appIcon = in.readParcelable(Bitmap.class.getClassLoader());
        appName = in.readString();
        packageName = in.readString();
        versionName = in.readString();
        versionCode = in.readLong();
        minSdkVersion = in.readString();
        fileSize = in.readLong();
        sourceDir = in.readString();
    }

    public LocalAppInfo() {

    }

    public Bitmap getAppIcon() {
        return appIcon;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setAppIcon(Bitmap appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }

    public void setMinSdkVersion(String minSdkVersion) {
        this.minSdkVersion = minSdkVersion;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getMinSdkVersion() {
        return minSdkVersion;
    }

    public void setSourceDir(String sourceDir) {
        this.sourceDir = sourceDir;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two objects are equal only when all eight properties match. For example, two entries for the
     * same package that differ only in fileSize are not equal. The icon is compared through the
     * Bitmap's own equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof LocalAppInfo)) return false;
        LocalAppInfo that = (LocalAppInfo) obj;
        return getVersionCode() == that.getVersionCode()
                && getFileSize() == that.getFileSize()
                && Objects.equals(getAppIcon(), that.getAppIcon())
                && Objects.equals(getAppName(), that.getAppName())
                && Objects.equals(getPackageName(), that.getPackageName())
                && Objects.equals(getVersionName(), that.getVersionName())
                && Objects.equals(getMinSdkVersion(), that.getMinSdkVersion())
                && Objects.equals(getSourceDir(), that.getSourceDir())
                ;
    }

    /**
     * Hashes the same eight properties that equals uses, so equal objects get equal hashes. Every
     * property has a setter, so changing one after the object is put in a HashSet or used as a
     * HashMap key changes its hash, and the entry can no longer be found.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getAppIcon(), getAppName(), getPackageName(), getVersionName(),
                getVersionCode(), getMinSdkVersion(), getFileSize(), getSourceDir());
    }

    public long getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getSourceDir() {
        return sourceDir;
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

    /**
     * Writing the icon parcels the whole bitmap, so its size adds to the size of the Parcel. The
     * order here must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(appIcon, i);
        parcel.writeString(appName);
        parcel.writeString(packageName);
        parcel.writeString(versionName);
        parcel.writeLong(versionCode);
        parcel.writeString(minSdkVersion);
        parcel.writeLong(fileSize);
        parcel.writeString(sourceDir);
    }
}
