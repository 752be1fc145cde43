/*
 * Holds one app entry: its listing text, package and version data, download and checksum fields,
 * counters, timestamps, author and share objects, and tag and screenshot lists. Gson builds
 * instances from JSON through parse or parseList, matching each annotated field to the JSON key in
 * its @SerializedName. The Parcelable side lets an instance cross Android component boundaries:
 * writeToParcel flattens every field, and the protected Parcel constructor, reached through
 * CREATOR, reads them back in exactly the same order. The extra, extraFlag and extraTime fields
 * carry no JSON key annotation, and extra also serves as the stored file path.
 */
package com.calrolio.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Plain mutable holder with no validation: any field may be null or zero when the JSON omits it,
 * and only some fields have setters.
 */
public class AppInfo implements Parcelable {
	@SerializedName("id")
	private String id;
	@SerializedName("status")
	private int status;
	@SerializedName("isUgc")
	private int isUgc;
	/**
	 * The JSON key is all lower case ("packagename"), unlike the field name, so renaming either
	 * side silently leaves the field null after parsing.
	 */
	@SerializedName("packagename")
	private String packageName;
	@SerializedName("packageNameBackup")
	private String packageNameBackup;
	@SerializedName("name")
	private String name;
	@SerializedName("iconUrl")
	private String iconUrl;
	@SerializedName("iconTag")
	private String iconTag;
	@SerializedName("intro")
	private String intro;
	@SerializedName("welfare")
	private String welfare;
	@SerializedName("introduction")
	private String introduction;
	@SerializedName("classId")
	private String classId;
	@SerializedName("className")
	private String className;
	@SerializedName("authorIntro")
	private String authorIntro;
	@SerializedName("cp")
	private String cp;
	@SerializedName("commentNum")
	private int commentNum;
	@SerializedName("viewNum")
	private int viewNum;
	@SerializedName("downloadNum")
	private int downloadNum;
	/**
	 * The JSON uses the short keys "vername" and "vercode" for the version fields.
	 */
	@SerializedName("vername")
	private String versionName;
	@SerializedName("vercode")
	private int versionCode;
	@SerializedName("downloadUrl")
	private String downloadUrl;
	@SerializedName("fileSize")
	private long fileSize;
	@SerializedName("hash")
	private String hash;
	@SerializedName("rawHash")
	private String rawHash;
	@SerializedName("startTips")
	private String startTips;
	/**
	 * Mapped from the short JSON key "sysos"; getMinSystemVersion returns this same value.
	 */
	@SerializedName("sysos")
	private String sysOs;
	@SerializedName("addTime")
	private long addTime;
	@SerializedName("editTime")
	private long editTime;
	@SerializedName("onlineTime")
	private long onlineTime;
	@SerializedName("openTime")
	private long openTime;
	@SerializedName("favorNum")
	private int favorNum;
	@SerializedName("welfareIntro")
	private String welfareIntro;
	@SerializedName("rebateIntro")
	private String rebateIntro;
	@SerializedName("cornerMarkUrl")
	private String cornerMarkUrl;
	@SerializedName("gifUrl")
	private String gifUrl;
	@SerializedName("gifFileSize")
	private long gifFileSize;
	@SerializedName("copyright")
	private String copyright;
	@SerializedName("speedEnable")
	private int speedEnable;
	@SerializedName("modKey")
	private String modKey;
	@SerializedName("language")
	private String language;
	@SerializedName("popularity")
	private int popularity;
	@SerializedName("samePackageNum")
	private int samePackageNum;
	@SerializedName("author")
	private UserInfo author;
	@SerializedName("shareInfo")
	private ShareInfo shareInfo;
	@SerializedName("tagList")
	private List<TagInfo> tagList;
	@SerializedName("screenshotList")
	private List<ScreenShotInfo> screenshotList;
	@SerializedName("realScreenshotList")
	private List<ScreenShotInfo> realScreenshotList;
	private String extra;
	private int extraFlag;
	private long extraTime;

	public AppInfo() {

	}

	/**
	 * Returns null when json is null or empty, as Gson does, and throws Gson's syntax exception on
	 * malformed input rather than returning a partial list.
	 */
	public static List<AppInfo> parseList(String json) {
		// The anonymous TypeToken subclass keeps the generic type ArrayList<AppInfo> at runtime. A
		// bare ArrayList.class would lose the element type and yield untyped maps instead of
		// AppInfo objects.
		Type type = new TypeToken<ArrayList<AppInfo>>() {
		}.getType();
		Gson gson = new Gson();
		return gson.fromJson(json, type);
	}

	/**
	 * Same null and exception behaviour as parseList, but for a single JSON object.
	 */
	public static AppInfo parse(String json) {
		Gson gson = new Gson();
		return gson.fromJson(json, AppInfo.class);
	}

	public long getOnlineTime() {
		return onlineTime;
	}

	public long getOpenTime() {
		return openTime;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getPackageNameBackup() {
		return packageNameBackup;
	}

	public int getPopularity() {
		return popularity;
	}

	public String getRawHash() {
		return rawHash;
	}

	/**
	 * Prefers the backup name whenever it is non-empty; TextUtils.isEmpty treats both null and ""
	 * as empty. For example, packageName "a.b" with backup "" gives "a.b", while backup "c.d"
	 * gives "c.d" whatever packageName holds. It returns null only when both are empty and
	 * packageName is null.
	 */
	public String getEffectivePackageName() {
		if (!TextUtils.isEmpty(packageNameBackup)) {
			return packageNameBackup;
		}
		return packageName;
	}

	public List<ScreenShotInfo> getRealScreenshotList() {
		return realScreenshotList;
	}

	public String getRebateIntro() {
		return rebateIntro;
	}

	public long getExtraTime() {
		return extraTime;
	}

	public int getSamePackageNum() {
		return samePackageNum;
	}

	public List<ScreenShotInfo> getScreenshotList() {
		return screenshotList;
	}

	public ShareInfo getShareInfo() {
		return shareInfo;
	}

	public long getFileSize() {
		return fileSize;
	}

	public int getSpeedEnable() {
		return speedEnable;
	}

	public String getStartTips() {
		return startTips;
	}

	public int getStatus() {
		return status;
	}

	public String getSysOs() {
		return sysOs;
	}

	public List<TagInfo> getTagList() {
		return tagList;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public int getViewNum() {
		return viewNum;
	}

	public int getExtraFlag() {
		return extraFlag;
	}

	public String getWelfare() {
		return welfare;
	}

	public String getWelfareIntro() {
		return welfareIntro;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getAuthorIntro() {
		return authorIntro;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public String getClassName() {
		return className;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setIconTag(String iconTag) {
		this.iconTag = iconTag;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public void setModKey(String modKey) {
		this.modKey = modKey;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public int getFavorNum() {
		return favorNum;
	}

	public String getHash() {
		return hash;
	}

	public void setSysOs(String sysOs) {
		this.sysOs = sysOs;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getIconTag() {
		return iconTag;
	}

	public String getIntro() {
		return intro;
	}

	public String getIntroduction() {
		return introduction;
	}

	public int getIsUgc() {
		return isUgc;
	}

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes fields in a fixed order that the Parcel constructor must mirror exactly, both in
	 * order and in the read or write type. Adding, removing or reordering a field on one side only
	 * would shift every later read and corrupt the rest of the object.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeInt(this.status);
		dest.writeInt(this.isUgc);
		dest.writeString(this.packageName);
		dest.writeString(this.packageNameBackup);
		dest.writeString(this.name);
		dest.writeString(this.iconUrl);
		dest.writeString(this.iconTag);
		dest.writeString(this.intro);
		dest.writeString(this.welfare);
		dest.writeString(this.introduction);
		dest.writeString(this.classId);
		dest.writeString(this.className);
		dest.writeString(this.authorIntro);
		dest.writeString(this.cp);
		dest.writeInt(this.commentNum);
		dest.writeInt(this.viewNum);
		dest.writeInt(this.downloadNum);
		dest.writeString(this.versionName);
		dest.writeInt(this.versionCode);
		dest.writeString(this.downloadUrl);
		dest.writeLong(this.fileSize);
		dest.writeString(this.hash);
		dest.writeString(this.rawHash);
		dest.writeString(this.startTips);
		dest.writeString(this.sysOs);
		dest.writeLong(this.addTime);
		dest.writeLong(this.editTime);
		dest.writeLong(this.onlineTime);
		dest.writeLong(this.openTime);
		dest.writeInt(this.favorNum);
		dest.writeString(this.welfareIntro);
		dest.writeString(this.rebateIntro);
		dest.writeString(this.cornerMarkUrl);
		dest.writeString(this.gifUrl);
		dest.writeLong(this.gifFileSize);
		dest.writeString(this.copyright);
		dest.writeInt(this.speedEnable);
		dest.writeString(this.modKey);
		dest.writeString(this.language);
		dest.writeInt(this.popularity);
		dest.writeInt(this.samePackageNum);
		// writeParcelable records the object's class name before its contents and accepts null, so
		// a missing author or shareInfo round-trips as null.
		dest.writeParcelable(this.author, flags);
		dest.writeParcelable(this.shareInfo, flags);
		// writeTypedList writes a length of -1 for a null list. createTypedArrayList then returns
		// null, so null lists stay null and empty lists stay empty across the parcel.
		dest.writeTypedList(this.tagList);
		dest.writeTypedList(this.screenshotList);
		dest.writeTypedList(this.realScreenshotList);
		// These three fields come last in the parcel, so they must also be read last in the Parcel
		// constructor.
		dest.writeString(this.extra);
		dest.writeInt(this.extraFlag);
		dest.writeLong(this.extraTime);
	}

	public String getLanguage() {
		return language;
	}

	public String getModKey() {
		return modKey;
	}

	public String getName() {
		return name;
	}

	/**
	 * All-arguments constructor that assigns each parameter to the field of the same name. Its
	 * parameter order follows the parcel order, and most neighbouring parameters share a type
	 * (String, int or long), so swapped arguments still compile.
	 */
	public AppInfo(String id, int status, int isUgc, String packageName,
	               String packageNameBackup, String name,
	               String iconUrl, String iconTag, String intro, String welfare,
	               String introduction, String classId, String className,
	               String authorIntro, String cp,
	               int commentNum, int viewNum, int downloadNum,
	               String versionName, int versionCode,
	               String downloadUrl, long fileSize, String hash, String rawHash,
	               String startTips,
	               String sysOs, long addTime, long editTime, long onlineTime, long openTime,
	               int favorNum, String welfareIntro,
	               String rebateIntro, String cornerMarkUrl, String gifUrl,
	               long gifFileSize, String copyright, int speedEnable,
	               String modKey, String language,
	               int popularity, int samePackageNum, UserInfo author,
	               ShareInfo shareInfo, List<TagInfo> tagList, List<ScreenShotInfo>
			screenshotList, List<ScreenShotInfo> realScreenshotList, String extra,
	               int extraFlag, long extraTime) {
		this.id = id;
		this.status = status;
		this.isUgc = isUgc;
		this.packageName = packageName;
		this.packageNameBackup = packageNameBackup;
		this.name = name;
		this.iconUrl = iconUrl;
		this.iconTag = iconTag;
		this.intro = intro;
		this.welfare = welfare;
		this.introduction = introduction;
		this.classId = classId;
		this.className = className;
		this.authorIntro = authorIntro;
		this.cp = cp;
		this.commentNum = commentNum;
		this.viewNum = viewNum;
		this.downloadNum = downloadNum;
		this.versionName = versionName;
		this.versionCode = versionCode;
		this.downloadUrl = downloadUrl;
		this.fileSize = fileSize;
		this.hash = hash;
		this.rawHash = rawHash;
		this.startTips = startTips;
		this.sysOs = sysOs;
		this.addTime = addTime;
		this.editTime = editTime;
		this.onlineTime = onlineTime;
		this.openTime = openTime;
		this.favorNum = favorNum;
		this.welfareIntro = welfareIntro;
		this.rebateIntro = rebateIntro;
		this.cornerMarkUrl = cornerMarkUrl;
		this.gifUrl = gifUrl;
		this.gifFileSize = gifFileSize;
		this.copyright = copyright;
		this.speedEnable = speedEnable;
		this.modKey = modKey;
		this.language = language;
		this.popularity = popularity;
		this.samePackageNum = samePackageNum;
		this.author = author;
		this.shareInfo = shareInfo;
		this.tagList = tagList;
		this.screenshotList = screenshotList;
		this.realScreenshotList = realScreenshotList;
		this.extra = extra;
		this.extraFlag = extraFlag;
		this.extraTime = extraTime;
	}

	public long getAddTime() {
		return addTime;
	}

	public void setAuthorIntro(String authorIntro) {
		this.authorIntro = authorIntro;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getClassId() {
		return classId;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public int getCommentNum() {
		return commentNum;
	}

	public String getCopyright() {
		return copyright;
	}

	public String getCornerMarkUrl() {
		return cornerMarkUrl;
	}

	public String getCp() {
		return cp;
	}

	public int getDownloadNum() {
		return downloadNum;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public long getEditTime() {
		return editTime;
	}

	public void setRawHash(String rawHash) {
		this.rawHash = rawHash;
	}

	public void setStartTips(String startTips) {
		this.startTips = startTips;
	}

	public String getExtra() {
		return extra;
	}

	public long getGifFileSize() {
		return gifFileSize;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setFavorNum(int favorNum) {
		this.favorNum = favorNum;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public UserInfo getAuthor() {
		return author;
	}

	public void setExtraFlag(int extraFlag) {
		this.extraFlag = extraFlag;
	}

	public void setExtraTime(long extraTime) {
		this.extraTime = extraTime;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getGifUrl() {
		return gifUrl;
	}

	public void setScreenshotList(List<ScreenShotInfo> screenshotList) {
		this.screenshotList = screenshotList;
	}

	public void setTagList(List<TagInfo> tagList) {
		this.tagList = tagList;
	}

	/**
	 * Used only through CREATOR. It reads values back in writeToParcel's order, and a parcel
	 * written by a differently ordered writer would misassign fields without any error.
	 */
	protected AppInfo(Parcel in) {
		this.id = in.readString();
		this.status = in.readInt();
		this.isUgc = in.readInt();
		this.packageName = in.readString();
		this.packageNameBackup = in.readString();
		this.name = in.readString();
		this.iconUrl = in.readString();
		this.iconTag = in.readString();
		this.intro = in.readString();
		this.welfare = in.readString();
		this.introduction = in.readString();
		this.classId = in.readString();
		this.className = in.readString();
		this.authorIntro = in.readString();
		this.cp = in.readString();
		this.commentNum = in.readInt();
		this.viewNum = in.readInt();
		this.downloadNum = in.readInt();
		this.versionName = in.readString();
		this.versionCode = in.readInt();
		this.downloadUrl = in.readString();
		this.fileSize = in.readLong();
		this.hash = in.readString();
		this.rawHash = in.readString();
		this.startTips = in.readString();
		this.sysOs = in.readString();
		this.addTime = in.readLong();
		this.editTime = in.readLong();
		this.onlineTime = in.readLong();
		this.openTime = in.readLong();
		this.favorNum = in.readInt();
		this.welfareIntro = in.readString();
		this.rebateIntro = in.readString();
		this.cornerMarkUrl = in.readString();
		this.gifUrl = in.readString();
		this.gifFileSize = in.readLong();
		this.copyright = in.readString();
		this.speedEnable = in.readInt();
		this.modKey = in.readString();
		this.language = in.readString();
		this.popularity = in.readInt();
		this.samePackageNum = in.readInt();
		// Passing each nested type's class loader lets the framework load the class whose name
		// writeParcelable stored; a loader that cannot see UserInfo or ShareInfo would fail here.
		this.author = in.readParcelable(UserInfo.class.getClassLoader());
		this.shareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
		// The CREATOR of each element type rebuilds the list items. The stored length decides
		// whether the result is null or a list of that size.
		this.tagList = in.createTypedArrayList(TagInfo.CREATOR);
		this.screenshotList = in.createTypedArrayList(ScreenShotInfo.CREATOR);
		this.realScreenshotList = in.createTypedArrayList(ScreenShotInfo.CREATOR);
		this.extra = in.readString();
		this.extraFlag = in.readInt();
		this.extraTime = in.readLong();
	}

	/**
	 * Android finds this field by reflection when unparcelling, so it must stay public, static,
	 * final and named CREATOR.
	 */
	public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
		@Override
		public AppInfo createFromParcel(Parcel source) {
			return new AppInfo(source);
		}

		@Override
		public AppInfo[] newArray(int size) {
			// Returns an array of nulls of the requested size, for the framework to fill when
			// reading arrays of AppInfo.
			return new AppInfo[size];
		}
	};

	/**
	 * Returns the same value as getId; both read the id field.
	 */
	public String getAppId() {
		return id;
	}

	/**
	 * Returns the same value as getName.
	 */
	public String getAppName() {
		return name;
	}

	/** The "sysos" text, e.g. "4.4". */
	public String getMinSystemVersion() {
		return sysOs;
	}

	/** The local APK path of a downloaded app, kept in the local extra field. */
	public String getFilePath() {
		return extra;
	}

	public void setFilePath(String filePath) {
		this.extra = filePath;
	}
}
