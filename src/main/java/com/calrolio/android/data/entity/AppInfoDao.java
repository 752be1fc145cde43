/*
 * Maps AppInfo entities to rows of the APP_INFO SQLite table for greenDAO, keyed by the text
 * appId. The Properties ordinals, the column order in createTable, the 1-based indexes in both
 * bindValues overloads and the cursor offsets in readEntity all describe the same 50 columns: a
 * column sits at ordinal n, bind index n + 1 and cursor position offset + n. Writes go from the
 * entity through bindValues, where five converter fields turn the author, share info, tags and the
 * two screenshot lists into TEXT. Reads go from the cursor through readEntity, which runs the same
 * converters the other way. Keys come from the entity itself, never from the SQLite row id.
 */
package com.calrolio.android.data.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calrolio.android.database.json.ScreenShotConverter;
import com.calrolio.android.database.json.ShareInfoConverter;
import com.calrolio.android.database.json.TagInfoConverter;
import com.calrolio.android.database.json.UserInfoConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * 应用信息表
 */
public class AppInfoDao extends AbstractDao<AppInfo, String> {

    /**
     * Table name as greenDAO reports it. createTable and dropTable spell "APP_INFO" literally
     * instead of using this constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "APP_INFO";

    /**
     * Properties of entity AppInfo.
     */
    public static class Properties {
        /**
         * Each Property holds an ordinal, the Java type, the field name, a primary-key flag and
         * the column name, and only AppId sets the flag. The ordinal is the cursor offset that
         * readEntity uses and is one less than the bind index: PackageName is ordinal 3, bound at
         * index 4 and read at offset + 3.
         */
        public final static Property AppId = new Property(0, String.class, "appId", true, "APP_ID");
        public final static Property Status = new Property(1, int.class, "status", false, "STATUS");
        public final static Property IsUgc = new Property(2, int.class, "isUgc", false, "IS_UGC");
        public final static Property PackageName = new Property(3, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property PackageNameBackup = new Property(4, String.class, "packageNameBackup", false, "PACKAGE_NAME_BACKUP");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Icon = new Property(6, String.class, "icon", false, "ICON");
        public final static Property IconTag = new Property(7, String.class, "iconTag", false, "ICON_TAG");
        public final static Property Intro = new Property(8, String.class, "intro", false, "INTRO");
        public final static Property Welfare = new Property(9, String.class, "welfare", false, "WELFARE");
        public final static Property Introduction = new Property(10, String.class, "introduction", false, "INTRODUCTION");
        public final static Property ClassId = new Property(11, String.class, "classId", false, "CLASS_ID");
        public final static Property ClassName = new Property(12, String.class, "className", false, "CLASS_NAME");
        public final static Property AuthorIntro = new Property(13, String.class, "authorIntro", false, "AUTHOR_INTRO");
        public final static Property Cp = new Property(14, String.class, "cp", false, "CP");
        public final static Property CommentNum = new Property(15, int.class, "commentNum", false, "COMMENT_NUM");
        public final static Property ViewNum = new Property(16, int.class, "viewNum", false, "VIEW_NUM");
        public final static Property DownloadNum = new Property(17, int.class, "downloadNum", false, "DOWNLOAD_NUM");
        public final static Property VersionName = new Property(18, String.class, "versionName", false, "VERSION_NAME");
        public final static Property VersionCode = new Property(19, int.class, "versionCode", false, "VERSION_CODE");
        public final static Property DownloadUrl = new Property(20, String.class, "downloadUrl", false, "DOWNLOAD_URL");
        public final static Property Size = new Property(21, long.class, "size", false, "SIZE");
        public final static Property FileHash = new Property(22, String.class, "fileHash", false, "FILE_HASH");
        public final static Property RawFileHash = new Property(23, String.class, "rawFileHash", false, "RAW_FILE_HASH");
        public final static Property StartTips = new Property(24, String.class, "startTips", false, "START_TIPS");
        public final static Property SysVersion = new Property(25, String.class, "sysVersion", false, "SYS_VERSION");
        public final static Property AddTime = new Property(26, long.class, "addTime", false, "ADD_TIME");
        public final static Property EditTime = new Property(27, long.class, "editTime", false, "EDIT_TIME");
        public final static Property OnlineTime = new Property(28, long.class, "onlineTime", false, "ONLINE_TIME");
        public final static Property OpenTime = new Property(29, long.class, "openTime", false, "OPEN_TIME");
        public final static Property FavorNum = new Property(30, int.class, "favorNum", false, "FAVOR_NUM");
        public final static Property WelfareIntro = new Property(31, String.class, "welfareIntro", false, "WELFARE_INTRO");
        public final static Property RebateIntro = new Property(32, String.class, "rebateIntro", false, "REBATE_INTRO");
        public final static Property CornerMarkUrl = new Property(33, String.class, "cornerMarkUrl", false, "CORNER_MARK_URL");
        public final static Property GifUrl = new Property(34, String.class, "gifUrl", false, "GIF_URL");
        public final static Property GifFileSize = new Property(35, long.class, "gifFileSize", false, "GIF_FILE_SIZE");
        public final static Property Copyright = new Property(36, String.class, "copyright", false, "COPYRIGHT");
        public final static Property SpeedEnable = new Property(37, int.class, "speedEnable", false, "SPEED_ENABLE");
        public final static Property ModKey = new Property(38, String.class, "modKey", false, "MOD_KEY");
        public final static Property Language = new Property(39, String.class, "language", false, "LANGUAGE");
        public final static Property Popularity = new Property(40, int.class, "popularity", false, "POPULARITY");
        public final static Property SamePackageNum = new Property(41, int.class, "samePackageNum", false, "SAME_PACKAGE_NUM");
        /**
         * Author, ShareInfo, TagList, ScreenShotInfos and RealScreenshotList are declared as
         * String because their columns hold converter output. The entity side carries a UserInfo,
         * a ShareInfo, a TagInfo list and two ScreenShotInfo lists.
         */
        public final static Property Author = new Property(42, String.class, "author", false, "AUTHOR");
        public final static Property ShareInfo = new Property(43, String.class, "shareInfo", false, "SHARE_INFO");
        public final static Property TagList = new Property(44, String.class, "tagList", false, "TAG_LIST");
        public final static Property ScreenShotInfos = new Property(45, String.class, "screenShotInfos", false, "SCREEN_SHOT_INFOS");
        public final static Property RealScreenshotList = new Property(46, String.class, "realScreenshotList", false, "REAL_SCREENSHOT_LIST");
        public final static Property FilePath = new Property(47, String.class, "filePath", false, "FILE_PATH");
        /**
         * bindValues fills VIRTUAL_PROGRESS and RECORD_TIME from getExtraFlag and getExtraTime,
         * not from getters named after these columns.
         */
        public final static Property VirtualProgress = new Property(48, int.class, "virtualProgress", false, "VIRTUAL_PROGRESS");
        public final static Property RecordTime = new Property(49, long.class, "recordTime", false, "RECORD_TIME");
    }

    /**
     * There is one converter per converted column. The two screenshot columns each have their own
     * ScreenShotConverter instance, although they share a class.
     */
    private final UserInfoConverter userInfoConverter = new UserInfoConverter();
    /**
     * Each converter works in both directions on the same instance: bindValues calls
     * convertToDatabaseValue and readEntity calls convertToEntityProperty. A value therefore
     * survives a save and reload only if the second call undoes the first.
     */
    private final ShareInfoConverter shareInfoConverter = new ShareInfoConverter();
    private final TagInfoConverter tagInfoListConverter = new TagInfoConverter();
    private final ScreenShotConverter screenShotInfoListConverter = new ScreenShotConverter();
    private final ScreenShotConverter realScreenshotListConverter = new ScreenShotConverter();

    /**
     * Passes config and session straight to AbstractDao, which takes the table's statements and
     * property list from the config.
     */
    public AppInfoDao(DaoConfig config, DataSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "APP_INFO", so a
        // call on a database that already has the table does nothing. With false, the same call
        // fails on an existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Property ordinals, because readEntity reads by
        // position. Every int or long field gets NOT NULL and is always bound. String and
        // converted columns stay nullable, so a null field is stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"APP_INFO\" (" +
                "\"APP_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: appId
                "\"STATUS\" INTEGER NOT NULL ," + // 1: status
                "\"IS_UGC\" INTEGER NOT NULL ," + // 2: isUgc
                "\"PACKAGE_NAME\" TEXT," + // 3: packageName
                "\"PACKAGE_NAME_BACKUP\" TEXT," + // 4: packageNameBackup
                "\"NAME\" TEXT," + // 5: name
                "\"ICON\" TEXT," + // 6: icon
                "\"ICON_TAG\" TEXT," + // 7: iconTag
                "\"INTRO\" TEXT," + // 8: intro
                "\"WELFARE\" TEXT," + // 9: welfare
                "\"INTRODUCTION\" TEXT," + // 10: introduction
                "\"CLASS_ID\" TEXT," + // 11: classId
                "\"CLASS_NAME\" TEXT," + // 12: className
                "\"AUTHOR_INTRO\" TEXT," + // 13: authorIntro
                "\"CP\" TEXT," + // 14: cp
                "\"COMMENT_NUM\" INTEGER NOT NULL ," + // 15: commentNum
                "\"VIEW_NUM\" INTEGER NOT NULL ," + // 16: viewNum
                "\"DOWNLOAD_NUM\" INTEGER NOT NULL ," + // 17: downloadNum
                "\"VERSION_NAME\" TEXT," + // 18: versionName
                "\"VERSION_CODE\" INTEGER NOT NULL ," + // 19: versionCode
                "\"DOWNLOAD_URL\" TEXT," + // 20: downloadUrl
                "\"SIZE\" INTEGER NOT NULL ," + // 21: size
                "\"FILE_HASH\" TEXT," + // 22: fileHash
                "\"RAW_FILE_HASH\" TEXT," + // 23: rawFileHash
                "\"START_TIPS\" TEXT," + // 24: startTips
                "\"SYS_VERSION\" TEXT," + // 25: sysVersion
                "\"ADD_TIME\" INTEGER NOT NULL ," + // 26: addTime
                "\"EDIT_TIME\" INTEGER NOT NULL ," + // 27: editTime
                "\"ONLINE_TIME\" INTEGER NOT NULL ," + // 28: onlineTime
                "\"OPEN_TIME\" INTEGER NOT NULL ," + // 29: openTime
                "\"FAVOR_NUM\" INTEGER NOT NULL ," + // 30: favorNum
                "\"WELFARE_INTRO\" TEXT," + // 31: welfareIntro
                "\"REBATE_INTRO\" TEXT," + // 32: rebateIntro
                "\"CORNER_MARK_URL\" TEXT," + // 33: cornerMarkUrl
                "\"GIF_URL\" TEXT," + // 34: gifUrl
                "\"GIF_FILE_SIZE\" INTEGER NOT NULL ," + // 35: gifFileSize
                "\"COPYRIGHT\" TEXT," + // 36: copyright
                "\"SPEED_ENABLE\" INTEGER NOT NULL ," + // 37: speedEnable
                "\"MOD_KEY\" TEXT," + // 38: modKey
                "\"LANGUAGE\" TEXT," + // 39: language
                "\"POPULARITY\" INTEGER NOT NULL ," + // 40: popularity
                "\"SAME_PACKAGE_NUM\" INTEGER NOT NULL ," + // 41: samePackageNum
                "\"AUTHOR\" TEXT," + // 42: author
                "\"SHARE_INFO\" TEXT," + // 43: shareInfo
                "\"TAG_LIST\" TEXT," + // 44: tagList
                "\"SCREEN_SHOT_INFOS\" TEXT," + // 45: screenShotInfos
                "\"REAL_SCREENSHOT_LIST\" TEXT," + // 46: realScreenshotList
                "\"FILE_PATH\" TEXT," + // 47: filePath
                "\"VIRTUAL_PROGRESS\" INTEGER NOT NULL ," + // 48: virtualProgress
                "\"RECORD_TIME\" INTEGER NOT NULL );"); // 49: recordTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this yields DROP TABLE IF EXISTS "APP_INFO", which does nothing when
        // the table is absent; with false, a missing table is an error. Every stored row is lost
        // in either case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity when the Database is not backed by the
     * platform SQLite. The SQLiteStatement overload below does the same work for the standard
     * case.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AppInfo entity) {
        // greenDAO reuses compiled statements across entities. Without this reset, a null field
        // would be written with the value bound for the previous entity instead of NULL.
        stmt.clearBindings();

        // A null appId is left unbound, which SQLite treats as NULL, and the NOT NULL primary key
        // rejects it. An entity therefore needs its appId before insert.
        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(1, appId);
        }
        // Primitive getters cannot return null, so these are bound unconditionally and satisfy the
        // NOT NULL columns.
        stmt.bindLong(2, entity.getStatus());
        stmt.bindLong(3, entity.getIsUgc());

        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(4, packageName);
        }

        String packageNameBackup = entity.getPackageNameBackup();
        if (packageNameBackup != null) {
            stmt.bindString(5, packageNameBackup);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }

        // Here and below, getter names differ from column names: getIconUrl fills ICON,
        // getFileSize fills SIZE, getHash fills FILE_HASH, getRawHash fills RAW_FILE_HASH and
        // getSysOs fills SYS_VERSION. Only the bind index decides which column receives a value.
        String icon = entity.getIconUrl();
        if (icon != null) {
            stmt.bindString(7, icon);
        }

        String iconTag = entity.getIconTag();
        if (iconTag != null) {
            stmt.bindString(8, iconTag);
        }

        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(9, intro);
        }

        String welfare = entity.getWelfare();
        if (welfare != null) {
            stmt.bindString(10, welfare);
        }

        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(11, introduction);
        }

        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(12, classId);
        }

        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(13, className);
        }

        String authorIntro = entity.getAuthorIntro();
        if (authorIntro != null) {
            stmt.bindString(14, authorIntro);
        }

        String cp = entity.getCp();
        if (cp != null) {
            stmt.bindString(15, cp);
        }
        stmt.bindLong(16, entity.getCommentNum());
        stmt.bindLong(17, entity.getViewNum());
        stmt.bindLong(18, entity.getDownloadNum());

        String versionName = entity.getVersionName();
        if (versionName != null) {
            stmt.bindString(19, versionName);
        }
        stmt.bindLong(20, entity.getVersionCode());

        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(21, downloadUrl);
        }
        stmt.bindLong(22, entity.getFileSize());

        String fileHash = entity.getHash();
        if (fileHash != null) {
            stmt.bindString(23, fileHash);
        }

        String rawFileHash = entity.getRawHash();
        if (rawFileHash != null) {
            stmt.bindString(24, rawFileHash);
        }

        String startTips = entity.getStartTips();
        if (startTips != null) {
            stmt.bindString(25, startTips);
        }

        String sysVersion = entity.getSysOs();
        if (sysVersion != null) {
            stmt.bindString(26, sysVersion);
        }
        stmt.bindLong(27, entity.getAddTime());
        stmt.bindLong(28, entity.getEditTime());
        stmt.bindLong(29, entity.getOnlineTime());
        stmt.bindLong(30, entity.getOpenTime());
        stmt.bindLong(31, entity.getFavorNum());

        String welfareIntro = entity.getWelfareIntro();
        if (welfareIntro != null) {
            stmt.bindString(32, welfareIntro);
        }

        String rebateIntro = entity.getRebateIntro();
        if (rebateIntro != null) {
            stmt.bindString(33, rebateIntro);
        }

        String cornerMarkUrl = entity.getCornerMarkUrl();
        if (cornerMarkUrl != null) {
            stmt.bindString(34, cornerMarkUrl);
        }

        String gifUrl = entity.getGifUrl();
        if (gifUrl != null) {
            stmt.bindString(35, gifUrl);
        }
        stmt.bindLong(36, entity.getGifFileSize());

        String copyright = entity.getCopyright();
        if (copyright != null) {
            stmt.bindString(37, copyright);
        }
        stmt.bindLong(38, entity.getSpeedEnable());

        String modKey = entity.getModKey();
        if (modKey != null) {
            stmt.bindString(39, modKey);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(40, language);
        }
        stmt.bindLong(41, entity.getPopularity());
        stmt.bindLong(42, entity.getSamePackageNum());

        // A null object skips the converter and leaves AUTHOR as NULL, which readEntity turns back
        // into null without parsing.
        UserInfo author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(43, userInfoConverter.convertToDatabaseValue(author));
        }

        ShareInfo shareInfo = entity.getShareInfo();
        if (shareInfo != null) {
            stmt.bindString(44, shareInfoConverter.convertToDatabaseValue(shareInfo));
        }

        // An empty list is not null, so it is still converted and stored as whatever text the
        // converter produces. On reload that text goes back through the converter rather than
        // becoming null.
        List<TagInfo> tagList = entity.getTagList();
        if (tagList != null) {
            stmt.bindString(45, tagInfoListConverter.convertToDatabaseValue(tagList));
        }

        // The two screenshot lists use separate converter instances and go to indexes 46 and 47 in
        // that order. Swapping the indexes would swap the lists on reload.
        List<ScreenShotInfo> screenShotInfos = entity.getScreenshotList();
        if (screenShotInfos != null) {
            stmt.bindString(46, screenShotInfoListConverter.convertToDatabaseValue(screenShotInfos));
        }

        List<ScreenShotInfo> realScreenshotList = entity.getRealScreenshotList();
        if (realScreenshotList != null) {
            stmt.bindString(47, realScreenshotListConverter.convertToDatabaseValue(realScreenshotList));
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(48, filePath);
        }
        // Index 49 is VIRTUAL_PROGRESS and index 50 is RECORD_TIME, the last column, so these two
        // getters supply the values those columns receive.
        stmt.bindLong(49, entity.getExtraFlag());
        stmt.bindLong(50, entity.getExtraTime());
    }

    /**
     * greenDAO calls this overload when the database wraps the platform SQLite and it can bind on
     * the raw SQLiteStatement. Its bindings must stay identical to the DatabaseStatement overload,
     * since either one may write a given row.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AppInfo entity) {
        // The same reset is needed here, because the raw statement is the cached one and still
        // holds the earlier entity's bindings.
        stmt.clearBindings();

        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(1, appId);
        }
        stmt.bindLong(2, entity.getStatus());
        stmt.bindLong(3, entity.getIsUgc());

        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(4, packageName);
        }

        String packageNameBackup = entity.getPackageNameBackup();
        if (packageNameBackup != null) {
            stmt.bindString(5, packageNameBackup);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }

        String icon = entity.getIconUrl();
        if (icon != null) {
            stmt.bindString(7, icon);
        }

        String iconTag = entity.getIconTag();
        if (iconTag != null) {
            stmt.bindString(8, iconTag);
        }

        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(9, intro);
        }

        String welfare = entity.getWelfare();
        if (welfare != null) {
            stmt.bindString(10, welfare);
        }

        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(11, introduction);
        }

        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(12, classId);
        }

        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(13, className);
        }

        String authorIntro = entity.getAuthorIntro();
        if (authorIntro != null) {
            stmt.bindString(14, authorIntro);
        }

        String cp = entity.getCp();
        if (cp != null) {
            stmt.bindString(15, cp);
        }
        stmt.bindLong(16, entity.getCommentNum());
        stmt.bindLong(17, entity.getViewNum());
        stmt.bindLong(18, entity.getDownloadNum());

        String versionName = entity.getVersionName();
        if (versionName != null) {
            stmt.bindString(19, versionName);
        }
        stmt.bindLong(20, entity.getVersionCode());

        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(21, downloadUrl);
        }
        stmt.bindLong(22, entity.getFileSize());

        String fileHash = entity.getHash();
        if (fileHash != null) {
            stmt.bindString(23, fileHash);
        }

        String rawFileHash = entity.getRawHash();
        if (rawFileHash != null) {
            stmt.bindString(24, rawFileHash);
        }

        String startTips = entity.getStartTips();
        if (startTips != null) {
            stmt.bindString(25, startTips);
        }

        String sysVersion = entity.getSysOs();
        if (sysVersion != null) {
            stmt.bindString(26, sysVersion);
        }
        stmt.bindLong(27, entity.getAddTime());
        stmt.bindLong(28, entity.getEditTime());
        stmt.bindLong(29, entity.getOnlineTime());
        stmt.bindLong(30, entity.getOpenTime());
        stmt.bindLong(31, entity.getFavorNum());

        String welfareIntro = entity.getWelfareIntro();
        if (welfareIntro != null) {
            stmt.bindString(32, welfareIntro);
        }

        String rebateIntro = entity.getRebateIntro();
        if (rebateIntro != null) {
            stmt.bindString(33, rebateIntro);
        }

        String cornerMarkUrl = entity.getCornerMarkUrl();
        if (cornerMarkUrl != null) {
            stmt.bindString(34, cornerMarkUrl);
        }

        String gifUrl = entity.getGifUrl();
        if (gifUrl != null) {
            stmt.bindString(35, gifUrl);
        }
        stmt.bindLong(36, entity.getGifFileSize());

        String copyright = entity.getCopyright();
        if (copyright != null) {
            stmt.bindString(37, copyright);
        }
        stmt.bindLong(38, entity.getSpeedEnable());

        String modKey = entity.getModKey();
        if (modKey != null) {
            stmt.bindString(39, modKey);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(40, language);
        }
        stmt.bindLong(41, entity.getPopularity());
        stmt.bindLong(42, entity.getSamePackageNum());

        // Converted columns at indexes 43 to 47 must use the same converter instances as
        // readEntity, so the text written here parses back.
        UserInfo author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(43, userInfoConverter.convertToDatabaseValue(author));
        }

        ShareInfo shareInfo = entity.getShareInfo();
        if (shareInfo != null) {
            stmt.bindString(44, shareInfoConverter.convertToDatabaseValue(shareInfo));
        }

        List<TagInfo> tagList = entity.getTagList();
        if (tagList != null) {
            stmt.bindString(45, tagInfoListConverter.convertToDatabaseValue(tagList));
        }

        List<ScreenShotInfo> screenShotInfos = entity.getScreenshotList();
        if (screenShotInfos != null) {
            stmt.bindString(46, screenShotInfoListConverter.convertToDatabaseValue(screenShotInfos));
        }

        List<ScreenShotInfo> realScreenshotList = entity.getRealScreenshotList();
        if (realScreenshotList != null) {
            stmt.bindString(47, realScreenshotListConverter.convertToDatabaseValue(realScreenshotList));
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(48, filePath);
        }
        stmt.bindLong(49, entity.getExtraFlag());
        stmt.bindLong(50, entity.getExtraTime());
    }

    /**
     * The key is the first of this table's columns, at the given offset; a NULL there yields null.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    } 
    
    /**
     * Builds a new AppInfo from one cursor row through the 50-argument constructor, passing
     * arguments in column order. offset is where this table's columns start in the cursor and is
     * nonzero when they follow other columns in a joined query. With offset 2, appId is read at
     * index 2 and packageName at index 5.
     */
    @Override
    public AppInfo readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, and converter columns are converted only
        // when non-null, so a NULL author or tag list becomes null instead of being parsed. NOT
        // NULL columns are read directly with getInt or getLong, and their argument positions must
        // match the constructor's parameter order.
        AppInfo entity = new AppInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // appId
            cursor.getInt(offset + 1), // status
            cursor.getInt(offset + 2), // isUgc
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // packageName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // packageNameBackup
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // icon
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // iconTag
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // intro
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // welfare
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // introduction
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // classId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // className
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // authorIntro
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // cp
            cursor.getInt(offset + 15), // commentNum
            cursor.getInt(offset + 16), // viewNum
            cursor.getInt(offset + 17), // downloadNum
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // versionName
            cursor.getInt(offset + 19), // versionCode
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // downloadUrl
            cursor.getLong(offset + 21), // size
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // fileHash
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // rawFileHash
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // startTips
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // sysVersion
            cursor.getLong(offset + 26), // addTime
            cursor.getLong(offset + 27), // editTime
            cursor.getLong(offset + 28), // onlineTime
            cursor.getLong(offset + 29), // openTime
            cursor.getInt(offset + 30), // favorNum
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // welfareIntro
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // rebateIntro
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // cornerMarkUrl
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // gifUrl
            cursor.getLong(offset + 35), // gifFileSize
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // copyright
            cursor.getInt(offset + 37), // speedEnable
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // modKey
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // language
            cursor.getInt(offset + 40), // popularity
            cursor.getInt(offset + 41), // samePackageNum
            cursor.isNull(offset + 42) ? null : userInfoConverter.convertToEntityProperty(cursor.getString(offset + 42)), // author
            cursor.isNull(offset + 43) ? null : shareInfoConverter.convertToEntityProperty(cursor.getString(offset + 43)), // shareInfo
            cursor.isNull(offset + 44) ? null : tagInfoListConverter.convertToEntityProperty(cursor.getString(offset + 44)), // tagList
            cursor.isNull(offset + 45) ? null : screenShotInfoListConverter.convertToEntityProperty(cursor.getString(offset + 45)), // screenShotInfos
            cursor.isNull(offset + 46) ? null : realScreenshotListConverter.convertToEntityProperty(cursor.getString(offset + 46)), // realScreenshotList
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // filePath
            cursor.getInt(offset + 48), // virtualProgress
            cursor.getLong(offset + 49) // recordTime
        );
        return entity;
    }
    
    /**
     * The primary key is the text appId, not the SQLite row id, so rowId is ignored and the
     * entity's own appId is returned unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(AppInfo entity, long rowId) {
        return entity.getAppId();
    }

    /**
     * A null entity gives a null key rather than an exception.
     */
    @Override
    public String getKey(AppInfo entity) {
        if (entity != null) {
            return entity.getAppId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity, so callers must pass a non-null entity. It returns
     * false only when appId is null.
     */
    @Override
    public boolean hasKey(AppInfo entity) {
        return entity.getAppId() != null;
    }

    /**
     * Only refresh(entity) uses this, and the app does not call it. AppInfo lacks setters for its
     * columns, so rows are always read as new entities through readEntity(Cursor, int).
     */
    @Override
    public void readEntity(Cursor cursor, AppInfo entity, int offset) {
        throw new UnsupportedOperationException("AppInfo rows are read as new entities");
    }

    /**
     * Returning true has greenDAO call updateKeyAfterInsert after each insert and attach the
     * entity under the key it returns, which here is its appId.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
