package com.calrolio.android.framework.download.core;

import android.text.TextUtils;

/**
 * One download: a row of the Download table plus the live speed. States: 1 waiting for a free
 * slot, 2 connecting, 3 receiving (reported again on each progress step), 4 paused, 5 complete,
 * 6 failed. The app's own fields live in the ext columns: ext1 software id, ext2 software name,
 * ext3 package name, ext4 version code, ext5 version name, ext6 icon url, ext7 class name, ext8
 * extra flag, ext9 status, ext10 pause reason.
 */
public class DownloadTask {

	/**
	 * Row id in the Download table.
	 */
	private long id;
	private String key;
	private String resUrl;
	private String filePath;
	private String fileName;
	private volatile long fileSize;
	private volatile long haveRead;
	private String mimeType;
	private volatile int state;
	private int classId;
	private int isDelete;

	private String ext1;
	private String ext2;
	private String ext3;
	private String ext4;
	private String ext5;
	private String ext6;
	private String ext7;
	private String ext8;
	private String ext9;
	private String ext10;
	private String ext11;
	private String ext12;
	private String ext13;
	private String ext14;
	private String ext15;
	private String ext16;

	private final TimeInfo timeInfo = new TimeInfo();
	private final SpeedInfo speedInfo = new SpeedInfo();

	/**
	 * Creation and last change of a task, in milliseconds. The add time is the creation time;
	 * the finish time is the last change, which is the completion once a task is complete.
	 */
	public static class TimeInfo {
		private long createAt;
		private long modifiedAt;

		public long getCreateAt() {
			return createAt;
		}

		public void setCreateAt(long createAt) {
			this.createAt = createAt;
		}

		public long getModifiedAt() {
			return modifiedAt;
		}

		public void setModifiedAt(long modifiedAt) {
			this.modifiedAt = modifiedAt;
		}

		public long getAddTime() {
			return createAt;
		}

		public long getFinishTime() {
			return modifiedAt;
		}
	}

	/**
	 * Current speed in KB per second; 0 while nothing is received.
	 */
	public static class SpeedInfo {
		private volatile long speed;

		public long getSpeed() {
			return speed;
		}

		public void setSpeed(long speed) {
			this.speed = speed;
		}
	}

	public void setId(long id) {
		this.id = id;
	}

	/**
	 * The app's id (software id), which the download list shows and opens.
	 */
	public String getId() {
		return ext1;
	}

	public String getTag() {
		return getId();
	}

	public String getSoftwareId() {
		return ext1;
	}

	public String getAppId() {
		return ext1;
	}

	public String getSoftwareName() {
		return ext2;
	}

	public String getAppName() {
		return ext2;
	}

	public String getTitle() {
		return ext2;
	}

	public String getPackageName() {
		return ext3;
	}

	public String getVersionCode() {
		return ext4;
	}

	public String getVersionName() {
		return ext5;
	}

	public String getIconUrl() {
		return ext6;
	}

	public String getClassName() {
		return ext7;
	}

	public String getExtraFlag() {
		return ext8;
	}

	public String getStatus() {
		return ext9;
	}

	/**
	 * 1 is a pause by the user; 0 otherwise.
	 */
	public int getPauseReason() {
		if (TextUtils.isEmpty(ext10)) {
			return 0;
		}
		return Integer.parseInt(ext10);
	}

	public void setPauseReason(int pauseReason) {
		this.ext10 = String.valueOf(pauseReason);
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getTaskId() {
		return key;
	}

	/**
	 * The expected MD5 of the file, which is the task's key.
	 */
	public String getHash() {
		return key;
	}

	public String getResUrl() {
		return resUrl;
	}

	public void setResUrl(String resUrl) {
		this.resUrl = resUrl;
	}

	public String getUrl() {
		return resUrl;
	}

	public String getFilePath() {
		return filePath;
	}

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

	public long getTotalSize() {
		return fileSize;
	}

	public long getHaveRead() {
		return haveRead;
	}

	public void setHaveRead(long haveRead) {
		this.haveRead = haveRead;
	}

	public long getDownloadedSize() {
		return haveRead;
	}

	public long getReadSize() {
		return haveRead;
	}

	public String getMimeType() {
		return mimeType;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getClassId() {
		return classId;
	}

	public void setClassId(int classId) {
		this.classId = classId;
	}

	public int getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(int isDelete) {
		this.isDelete = isDelete;
	}

	public TimeInfo getTimeInfo() {
		return timeInfo;
	}

	public TimeInfo getTaskInfo() {
		return timeInfo;
	}

	public TimeInfo getProgressInfo() {
		return timeInfo;
	}

	public SpeedInfo getSpeedInfo() {
		return speedInfo;
	}

	public String getExt1() {
		return ext1;
	}

	public void setExt1(String ext1) {
		this.ext1 = ext1;
	}

	public String getExt2() {
		return ext2;
	}

	public void setExt2(String ext2) {
		this.ext2 = ext2;
	}

	public String getExt3() {
		return ext3;
	}

	public void setExt3(String ext3) {
		this.ext3 = ext3;
	}

	public String getExt4() {
		return ext4;
	}

	public void setExt4(String ext4) {
		this.ext4 = ext4;
	}

	public String getExt5() {
		return ext5;
	}

	public void setExt5(String ext5) {
		this.ext5 = ext5;
	}

	public String getExt6() {
		return ext6;
	}

	public void setExt6(String ext6) {
		this.ext6 = ext6;
	}

	public String getExt7() {
		return ext7;
	}

	public void setExt7(String ext7) {
		this.ext7 = ext7;
	}

	public String getExt8() {
		return ext8;
	}

	public void setExt8(String ext8) {
		this.ext8 = ext8;
	}

	public String getExt9() {
		return ext9;
	}

	public void setExt9(String ext9) {
		this.ext9 = ext9;
	}

	public String getExt10() {
		return ext10;
	}

	public void setExt10(String ext10) {
		this.ext10 = ext10;
	}

	public String getExt11() {
		return ext11;
	}

	public void setExt11(String ext11) {
		this.ext11 = ext11;
	}

	public String getExt12() {
		return ext12;
	}

	public void setExt12(String ext12) {
		this.ext12 = ext12;
	}

	public String getExt13() {
		return ext13;
	}

	public void setExt13(String ext13) {
		this.ext13 = ext13;
	}

	public String getExt14() {
		return ext14;
	}

	public void setExt14(String ext14) {
		this.ext14 = ext14;
	}

	public String getExt15() {
		return ext15;
	}

	public void setExt15(String ext15) {
		this.ext15 = ext15;
	}

	public String getExt16() {
		return ext16;
	}

	public void setExt16(String ext16) {
		this.ext16 = ext16;
	}

}
