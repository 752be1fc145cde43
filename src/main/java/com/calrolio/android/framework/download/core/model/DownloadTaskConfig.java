/*
 * Carries the input that DownloadTaskManager.addTask reads: the source url, target path and name,
 * the expected size, an optional hash that names the task, and app fields copied into the task's
 * ext slots.
 */
package com.calrolio.android.framework.download.core.model;

import android.text.TextUtils;

/**
 * What a new download needs: where from, where to, the expected size and MD5 hash, and the app
 * fields kept with the task.
 */
public class DownloadTaskConfig {

	/**
	 * When this is 32 hex digits, the manager also compares the finished file's MD5 with it, since
	 * the key is that hash.
	 */
	private String hash;
	private String url;
	private String filePath;
	private String fileName;
	/**
	 * Zero or less means unknown; the size is then taken from the response's content length, and a
	 * known task keeps its stored size.
	 */
	private long fileSize;
	private int priority;

	/**
	 * Copied into ext1 to ext9 only when the task is first created; adding a known key again
	 * leaves them as they were.
	 */
	private String softwareId;
	private String softwareName;
	private String packageName;
	private String versionCode;
	private String versionName;
	private String iconUrl;
	private String className;
	private String extraFlag;
	private String status;

	/**
	 * The hash names the task; without one the url does.
	 */
	public String getKey() {
		// TextUtils.isEmpty treats null and "" alike, so either falls back to the url; addTask
		// refuses a config whose key or url is empty.
		return TextUtils.isEmpty(hash) ? url : hash;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getFilePath() {
		return filePath;
	}

	/**
	 * The download is written to this path plus ".tmp" and renamed to it once the checks pass.
	 */
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public String getSoftwareId() {
		return softwareId;
	}

	public void setSoftwareId(String softwareId) {
		this.softwareId = softwareId;
	}

	public String getSoftwareName() {
		return softwareName;
	}

	public void setSoftwareName(String softwareName) {
		this.softwareName = softwareName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getExtraFlag() {
		return extraFlag;
	}

	public void setExtraFlag(String extraFlag) {
		this.extraFlag = extraFlag;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
