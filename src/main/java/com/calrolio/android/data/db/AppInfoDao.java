/*
 * Maps AppInfo objects to rows of the APP_INFO table and back, across 45 columns keyed by the text
 * appId. Properties fixes each field's ordinal, name and column. createTable lists the columns in
 * that ordinal order, both binding methods write field k into statement parameter k+1, and the
 * cursor reader takes field k from column offset+k, so all four must change together. Five
 * object-valued fields (author, shareInfo, tagList and the two screenshot lists) pass through
 * converter fields that turn them into TEXT on write and back into objects on read.
 */
package com.calrolio.android.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calrolio.android.data.db.converter.AttachmentListConverter;
import com.calrolio.android.data.db.converter.GameTagListConverter;
import com.calrolio.android.data.db.converter.ProfileConverter;
import com.calrolio.android.data.db.converter.UpdateInfoConverter;
import com.calrolio.android.model.AppInfo;
import com.calrolio.android.model.Profile;
import com.calrolio.android.model.Screenshot;
import com.calrolio.android.model.TagInfo;
import com.calrolio.android.model.UserInfo;

import g.a.a.g_2;

import java.util.List;

/*** DAO for table "APP_INFO". */
public class AppInfoDao extends g.a.a.a_2<AppInfo, String> {

    /**
     * Same name as the literal inside the createTable and dropTable SQL; those strings repeat it
     * rather than reading this constant, so renaming the table means editing all three places.
     */
    public static final String TABLENAME = "APP_INFO";

    /*** Properties of entity AppInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names. */
    public static class Properties {
        /**
         * Each descriptor holds ordinal, Java type, field name, a primary-key flag and column
         * name. Only AppId has the flag set, matching the TEXT PRIMARY KEY column. The ordinal
         * equals the cursor offset used by the reader and is one less than the bind index used by
         * both binders.
         */
        public final static g_2 AppId = new g_2(0, String.class, "appId", true, "APP_ID");
        public final static g_2 Status = new g_2(1, int.class, "status", false, "STATUS");
        public final static g_2 IsUgc = new g_2(2, int.class, "isUgc", false, "IS_UGC");
        public final static g_2 PackageName = new g_2(3, String.class, "packageName", false, "PACKAGE_NAME");
        public final static g_2 PackageNameBackup = new g_2(4, String.class, "packageNameBackup", false, "PACKAGE_NAME_BACKUP");
        public final static g_2 Name = new g_2(5, String.class, "name", false, "NAME");
        public final static g_2 Icon = new g_2(6, String.class, "icon", false, "ICON");
        public final static g_2 IconTag = new g_2(7, String.class, "iconTag", false, "ICON_TAG");
        public final static g_2 Intro = new g_2(8, String.class, "intro", false, "INTRO");
        public final static g_2 Welfare = new g_2(9, String.class, "welfare", false, "WELFARE");
        public final static g_2 Introduction = new g_2(10, String.class, "introduction", false, "INTRODUCTION");
        public final static g_2 ClassId = new g_2(11, String.class, "classId", false, "CLASS_ID");
        public final static g_2 ClassName = new g_2(12, String.class, "className", false, "CLASS_NAME");
        public final static g_2 AuthorIntro = new g_2(13, String.class, "authorIntro", false, "AUTHOR_INTRO");
        public final static g_2 Cp = new g_2(14, String.class, "cp", false, "CP");
        public final static g_2 CommentNum = new g_2(15, int.class, "commentNum", false, "COMMENT_NUM");
        public final static g_2 VersionName = new g_2(16, String.class, "versionName", false, "VERSION_NAME");
        public final static g_2 VersionCode = new g_2(17, int.class, "versionCode", false, "VERSION_CODE");
        public final static g_2 DownloadUrl = new g_2(18, String.class, "downloadUrl", false, "DOWNLOAD_URL");
        /**
         * Size, gifFileSize and the time fields are declared long and use bindLong and getLong;
         * int fields such as status and commentNum are bound with bindLong and read back with
         * getInt.
         */
        public final static g_2 Size = new g_2(19, long.class, "size", false, "SIZE");
        public final static g_2 FileHash = new g_2(20, String.class, "fileHash", false, "FILE_HASH");
        public final static g_2 RawFileHash = new g_2(21, String.class, "rawFileHash", false, "RAW_FILE_HASH");
        public final static g_2 StartTips = new g_2(22, String.class, "startTips", false, "START_TIPS");
        public final static g_2 SysVersion = new g_2(23, String.class, "sysVersion", false, "SYS_VERSION");
        /**
         * AddTime, EditTime, OnlineTime, OpenTime and RecordTime are plain long columns; nothing
         * in this DAO interprets them, it only copies the numbers in and out.
         */
        public final static g_2 AddTime = new g_2(24, long.class, "addTime", false, "ADD_TIME");
        public final static g_2 EditTime = new g_2(25, long.class, "editTime", false, "EDIT_TIME");
        public final static g_2 OnlineTime = new g_2(26, long.class, "onlineTime", false, "ONLINE_TIME");
        public final static g_2 OpenTime = new g_2(27, long.class, "openTime", false, "OPEN_TIME");
        public final static g_2 FavorNum = new g_2(28, int.class, "favorNum", false, "FAVOR_NUM");
        public final static g_2 WelfareIntro = new g_2(29, String.class, "welfareIntro", false, "WELFARE_INTRO");
        public final static g_2 RebateIntro = new g_2(30, String.class, "rebateIntro", false, "REBATE_INTRO");
        public final static g_2 CornerMarkUrl = new g_2(31, String.class, "cornerMarkUrl", false, "CORNER_MARK_URL");
        public final static g_2 GifUrl = new g_2(32, String.class, "gifUrl", false, "GIF_URL");
        public final static g_2 GifFileSize = new g_2(33, long.class, "gifFileSize", false, "GIF_FILE_SIZE");
        public final static g_2 Copyright = new g_2(34, String.class, "copyright", false, "COPYRIGHT");
        public final static g_2 SpeedEnable = new g_2(35, int.class, "speedEnable", false, "SPEED_ENABLE");
        public final static g_2 ModKey = new g_2(36, String.class, "modKey", false, "MOD_KEY");
        /**
         * Ordinals 37 to 41 are declared with String.class although the entity getters return a
         * UserInfo, a Profile and lists; their columns are TEXT, and the converter fields below
         * translate between the object and the stored string.
         */
        public final static g_2 Author = new g_2(37, String.class, "author", false, "AUTHOR");
        public final static g_2 ShareInfo = new g_2(38, String.class, "shareInfo", false, "SHARE_INFO");
        public final static g_2 TagList = new g_2(39, String.class, "tagList", false, "TAG_LIST");
        public final static g_2 ScreenShotInfos = new g_2(40, String.class, "screenShotInfos", false, "SCREEN_SHOT_INFOS");
        public final static g_2 RealScreenshotList = new g_2(41, String.class, "realScreenshotList", false, "REAL_SCREENSHOT_LIST");
        public final static g_2 FilePath = new g_2(42, String.class, "filePath", false, "FILE_PATH");
        public final static g_2 VirtualProgress = new g_2(43, int.class, "virtualProgress", false, "VIRTUAL_PROGRESS");
        /**
         * Last ordinal, 44, so there are 45 properties, 45 columns and 45 statement parameters,
         * numbered 1 to 45.
         */
        public final static g_2 RecordTime = new g_2(44, long.class, "recordTime", false, "RECORD_TIME");
    }

    /**
     * Converter fields are created once per DAO and shared by both binders and the reader. From
     * the way they are used, the one-argument a taking an object must return the String passed to
     * bindString, and a taking a String must return the object type the AppInfo constructor
     * expects at that position.
     */
    private final UpdateInfoConverter authorConverter = new UpdateInfoConverter();
    private final ProfileConverter shareInfoConverter = new ProfileConverter();
    private final AttachmentListConverter tagListConverter = new AttachmentListConverter();
    private final GameTagListConverter screenShotInfosConverter = new GameTagListConverter();
    /**
     * screenShotInfos and realScreenshotList are both List<Screenshot> and use the same converter
     * type, but each column has its own instance.
     */
    private final GameTagListConverter realScreenshotListConverter = new GameTagListConverter();

    /**
     * Config and session go straight to the superclass; the converter fields are already built by
     * their initialisers before this body runs.
     */
    public AppInfoDao(g.a.a.k.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /*** Creates the underlying database table. */
    public static void createTable(g.a.a.i.a_2 db, boolean ifNotExists) {
        // With ifNotExists true the text becomes CREATE TABLE IF NOT EXISTS "APP_INFO" (...),
        // which SQLite skips when the table already exists instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in ordinal order, the trailing comment giving each ordinal. Primitive
        // fields are INTEGER NOT NULL, while String and converted fields accept NULL, matching the
        // binders, which skip a parameter when its getter returns null.
        db.a("CREATE TABLE " + constraint + "\"APP_INFO\" (" +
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
                "\"VERSION_NAME\" TEXT," + // 16: versionName
                "\"VERSION_CODE\" INTEGER NOT NULL ," + // 17: versionCode
                "\"DOWNLOAD_URL\" TEXT," + // 18: downloadUrl
                "\"SIZE\" INTEGER NOT NULL ," + // 19: size
                "\"FILE_HASH\" TEXT," + // 20: fileHash
                "\"RAW_FILE_HASH\" TEXT," + // 21: rawFileHash
                "\"START_TIPS\" TEXT," + // 22: startTips
                "\"SYS_VERSION\" TEXT," + // 23: sysVersion
                "\"ADD_TIME\" INTEGER NOT NULL ," + // 24: addTime
                "\"EDIT_TIME\" INTEGER NOT NULL ," + // 25: editTime
                "\"ONLINE_TIME\" INTEGER NOT NULL ," + // 26: onlineTime
                "\"OPEN_TIME\" INTEGER NOT NULL ," + // 27: openTime
                "\"FAVOR_NUM\" INTEGER NOT NULL ," + // 28: favorNum
                "\"WELFARE_INTRO\" TEXT," + // 29: welfareIntro
                "\"REBATE_INTRO\" TEXT," + // 30: rebateIntro
                "\"CORNER_MARK_URL\" TEXT," + // 31: cornerMarkUrl
                "\"GIF_URL\" TEXT," + // 32: gifUrl
                "\"GIF_FILE_SIZE\" INTEGER NOT NULL ," + // 33: gifFileSize
                "\"COPYRIGHT\" TEXT," + // 34: copyright
                "\"SPEED_ENABLE\" INTEGER NOT NULL ," + // 35: speedEnable
                "\"MOD_KEY\" TEXT," + // 36: modKey
                "\"AUTHOR\" TEXT," + // 37: author
                "\"SHARE_INFO\" TEXT," + // 38: shareInfo
                "\"TAG_LIST\" TEXT," + // 39: tagList
                "\"SCREEN_SHOT_INFOS\" TEXT," + // 40: screenShotInfos
                "\"REAL_SCREENSHOT_LIST\" TEXT," + // 41: realScreenshotList
                "\"FILE_PATH\" TEXT," + // 42: filePath
                "\"VIRTUAL_PROGRESS\" INTEGER NOT NULL ," + // 43: virtualProgress
                "\"RECORD_TIME\" INTEGER NOT NULL );"); // 44: recordTime
    }

    /*** Drops the underlying database table. */
    public static void dropTable(g.a.a.i.a_2 db, boolean ifExists) {
        // ifExists true gives DROP TABLE IF EXISTS "APP_INFO", which SQLite accepts when the table
        // is absent; with false a missing table is an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_INFO\"";
        db.a(sql);
    }

    /**
     * Writes one entity into an SQLiteStatement. The field with ordinal k goes to parameter k+1
     * because SQLite parameters count from 1, for example modKey (ordinal 36) to 37 and recordTime
     * (44) to 45.
     */
    @Override
    protected final void a(SQLiteStatement stmt, AppInfo entity) {
        // Needed when one statement is reused for several entities: SQLite keeps earlier bindings
        // across executions, so without clearing, a null field would carry the previous entity's
        // value instead of becoming NULL.
        stmt.clearBindings();

        // A null appId leaves parameter 1 NULL; APP_ID is declared NOT NULL, so SQLite rejects
        // such a row when it is inserted.
        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(1, appId);
        }
        // Primitive getters are bound without a null check, which is what the NOT NULL INTEGER
        // columns need; int values widen to long for bindLong.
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

        String icon = entity.getIcon();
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
        // commentNum (ordinal 15) sits between the cp and versionName strings, so its parameter is
        // 16; the index follows the ordinal, not the type.
        stmt.bindLong(16, entity.getCommentNum());

        String versionName = entity.getVersionName();
        if (versionName != null) {
            stmt.bindString(17, versionName);
        }
        stmt.bindLong(18, entity.getVersionCode());

        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(19, downloadUrl);
        }
        // size is a long getter bound at 20 for ordinal 19, always present, matching SIZE INTEGER
        // NOT NULL.
        stmt.bindLong(20, entity.getSize());

        String fileHash = entity.getFileHash();
        if (fileHash != null) {
            stmt.bindString(21, fileHash);
        }

        String rawFileHash = entity.getRawFileHash();
        if (rawFileHash != null) {
            stmt.bindString(22, rawFileHash);
        }

        String startTips = entity.getStartTips();
        if (startTips != null) {
            stmt.bindString(23, startTips);
        }

        String sysVersion = entity.getSysVersion();
        if (sysVersion != null) {
            stmt.bindString(24, sysVersion);
        }
        // Ordinals 24 to 28 are all primitives and bind unconditionally to 25 through 29, with no
        // unit conversion, so the columns hold exactly what the entity holds.
        stmt.bindLong(25, entity.getAddTime());
        stmt.bindLong(26, entity.getEditTime());
        stmt.bindLong(27, entity.getOnlineTime());
        stmt.bindLong(28, entity.getOpenTime());
        stmt.bindLong(29, entity.getFavorNum());

        String welfareIntro = entity.getWelfareIntro();
        if (welfareIntro != null) {
            stmt.bindString(30, welfareIntro);
        }

        String rebateIntro = entity.getRebateIntro();
        if (rebateIntro != null) {
            stmt.bindString(31, rebateIntro);
        }

        String cornerMarkUrl = entity.getCornerMarkUrl();
        if (cornerMarkUrl != null) {
            stmt.bindString(32, cornerMarkUrl);
        }

        String gifUrl = entity.getGifUrl();
        if (gifUrl != null) {
            stmt.bindString(33, gifUrl);
        }
        // gifFileSize (ordinal 33) is bound even when gifUrl is null, so a row can have a NULL
        // GIF_URL next to a numeric size.
        stmt.bindLong(34, entity.getGifFileSize());

        String copyright = entity.getCopyright();
        if (copyright != null) {
            stmt.bindString(35, copyright);
        }
        stmt.bindLong(36, entity.getSpeedEnable());

        String modKey = entity.getModKey();
        if (modKey != null) {
            stmt.bindString(37, modKey);
        }

        // Object fields are converted only when non-null. A null author leaves column AUTHOR NULL,
        // and the reader turns that NULL back into null without calling the converter, so null
        // survives a round trip.
        UserInfo author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(38, authorConverter.a(author));
        }

        Profile shareInfo = entity.getShareInfo();
        if (shareInfo != null) {
            stmt.bindString(39, shareInfoConverter.a(shareInfo));
        }

        // An empty but non-null list still goes through the converter, while a null list leaves
        // TAG_LIST NULL, so the two cases are handled on different paths.
        List<TagInfo> tagList = entity.getTagList();
        if (tagList != null) {
            stmt.bindString(40, tagListConverter.a(tagList));
        }

        List<Screenshot> screenShotInfos = entity.getScreenShotInfos();
        if (screenShotInfos != null) {
            stmt.bindString(41, screenShotInfosConverter.a(screenShotInfos));
        }

        // Uses its own converter instance, bound at 42 for ordinal 41, one past screenShotInfos at
        // 41.
        List<Screenshot> realScreenshotList = entity.getRealScreenshotList();
        if (realScreenshotList != null) {
            stmt.bindString(42, realScreenshotListConverter.a(realScreenshotList));
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(43, filePath);
        }
        // virtualProgress (43) and recordTime (44) come after the nullable filePath and bind
        // unconditionally to 44 and 45.
        stmt.bindLong(44, entity.getVirtualProgress());
        stmt.bindLong(45, entity.getRecordTime());
    }

    /**
     * Same field-to-parameter mapping as the SQLiteStatement overload, written against the c_2
     * statement type, with identical indices, null checks and converters, so any column change
     * must be made in both methods.
     */
    @Override
    protected final void a(g.a.a.i.c_2 stmt, AppInfo entity) {
        // Called before any value is set, in the same position where the other overload clears its
        // bindings.
        stmt.a();

        String appId = entity.getAppId();
        if (appId != null) {
            stmt.a(1, appId);
        }
        stmt.a(2, entity.getStatus());
        stmt.a(3, entity.getIsUgc());

        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.a(4, packageName);
        }

        String packageNameBackup = entity.getPackageNameBackup();
        if (packageNameBackup != null) {
            stmt.a(5, packageNameBackup);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.a(6, name);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.a(7, icon);
        }

        String iconTag = entity.getIconTag();
        if (iconTag != null) {
            stmt.a(8, iconTag);
        }

        String intro = entity.getIntro();
        if (intro != null) {
            stmt.a(9, intro);
        }

        String welfare = entity.getWelfare();
        if (welfare != null) {
            stmt.a(10, welfare);
        }

        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.a(11, introduction);
        }

        String classId = entity.getClassId();
        if (classId != null) {
            stmt.a(12, classId);
        }

        String className = entity.getClassName();
        if (className != null) {
            stmt.a(13, className);
        }

        String authorIntro = entity.getAuthorIntro();
        if (authorIntro != null) {
            stmt.a(14, authorIntro);
        }

        String cp = entity.getCp();
        if (cp != null) {
            stmt.a(15, cp);
        }
        stmt.a(16, entity.getCommentNum());

        String versionName = entity.getVersionName();
        if (versionName != null) {
            stmt.a(17, versionName);
        }
        stmt.a(18, entity.getVersionCode());

        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.a(19, downloadUrl);
        }
        // Same index rule as above: size, ordinal 19, goes to parameter 20.
        stmt.a(20, entity.getSize());

        String fileHash = entity.getFileHash();
        if (fileHash != null) {
            stmt.a(21, fileHash);
        }

        String rawFileHash = entity.getRawFileHash();
        if (rawFileHash != null) {
            stmt.a(22, rawFileHash);
        }

        String startTips = entity.getStartTips();
        if (startTips != null) {
            stmt.a(23, startTips);
        }

        String sysVersion = entity.getSysVersion();
        if (sysVersion != null) {
            stmt.a(24, sysVersion);
        }
        // Ordinals 24 to 28 bound to 25 through 29, as in the SQLiteStatement overload.
        stmt.a(25, entity.getAddTime());
        stmt.a(26, entity.getEditTime());
        stmt.a(27, entity.getOnlineTime());
        stmt.a(28, entity.getOpenTime());
        stmt.a(29, entity.getFavorNum());

        String welfareIntro = entity.getWelfareIntro();
        if (welfareIntro != null) {
            stmt.a(30, welfareIntro);
        }

        String rebateIntro = entity.getRebateIntro();
        if (rebateIntro != null) {
            stmt.a(31, rebateIntro);
        }

        String cornerMarkUrl = entity.getCornerMarkUrl();
        if (cornerMarkUrl != null) {
            stmt.a(32, cornerMarkUrl);
        }

        String gifUrl = entity.getGifUrl();
        if (gifUrl != null) {
            stmt.a(33, gifUrl);
        }
        stmt.a(34, entity.getGifFileSize());

        String copyright = entity.getCopyright();
        if (copyright != null) {
            stmt.a(35, copyright);
        }
        stmt.a(36, entity.getSpeedEnable());

        String modKey = entity.getModKey();
        if (modKey != null) {
            stmt.a(37, modKey);
        }

        // Uses the same converter fields as the other overload, at the same parameters 38 to 42,
        // and likewise skips null objects.
        UserInfo author = entity.getAuthor();
        if (author != null) {
            stmt.a(38, authorConverter.a(author));
        }

        Profile shareInfo = entity.getShareInfo();
        if (shareInfo != null) {
            stmt.a(39, shareInfoConverter.a(shareInfo));
        }

        List<TagInfo> tagList = entity.getTagList();
        if (tagList != null) {
            stmt.a(40, tagListConverter.a(tagList));
        }

        List<Screenshot> screenShotInfos = entity.getScreenShotInfos();
        if (screenShotInfos != null) {
            stmt.a(41, screenShotInfosConverter.a(screenShotInfos));
        }

        List<Screenshot> realScreenshotList = entity.getRealScreenshotList();
        if (realScreenshotList != null) {
            stmt.a(42, realScreenshotListConverter.a(realScreenshotList));
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.a(43, filePath);
        }
        // Final two primitives at 44 and 45, matching the other overload's last bindings.
        stmt.a(44, entity.getVirtualProgress());
        stmt.a(45, entity.getRecordTime());
    }

    /**
     * Returns the key for a written entity. rowId is ignored because the key is the string appId,
     * not SQLite's integer row id, so an entity with a null appId yields a null key.
     */
    @Override
    protected final String a(AppInfo entity, long rowId) {
        return entity.getAppId();
    }

    /**
     * Reads only the key from a row whose first column is at offset; a NULL APP_ID gives null
     * without calling getString.
     */
    @Override
    public String b(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Builds an AppInfo from the row starting at column offset, reading field k from column offset
     * + k. With offset 0, appId comes from column 0 and recordTime from 44; with offset 3, where
     * three other columns precede this table's, they come from 3 and 47.
     */
    @Override
    public AppInfo a(Cursor cursor, int offset) {
        // Argument order must match both the AppInfo constructor parameters and the Properties
        // ordinals. Nullable TEXT columns are tested with isNull, so a NULL becomes null and the
        // converters never receive a null string; NOT NULL INTEGER columns are read directly.
        AppInfo entity = new AppInfo(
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
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // versionName
            cursor.getInt(offset + 17), // versionCode
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // downloadUrl
            cursor.getLong(offset + 19), // size
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // fileHash
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // rawFileHash
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // startTips
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // sysVersion
            cursor.getLong(offset + 24), // addTime
            cursor.getLong(offset + 25), // editTime
            cursor.getLong(offset + 26), // onlineTime
            cursor.getLong(offset + 27), // openTime
            cursor.getInt(offset + 28), // favorNum
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // welfareIntro
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // rebateIntro
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // cornerMarkUrl
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // gifUrl
            cursor.getLong(offset + 33), // gifFileSize
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // copyright
            cursor.getInt(offset + 35), // speedEnable
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // modKey
            cursor.isNull(offset + 37) ? null : authorConverter.a(cursor.getString(offset + 37)), // author
            cursor.isNull(offset + 38) ? null : shareInfoConverter.a(cursor.getString(offset + 38)), // shareInfo
            cursor.isNull(offset + 39) ? null : tagListConverter.a(cursor.getString(offset + 39)), // tagList
            cursor.isNull(offset + 40) ? null : screenShotInfosConverter.a(cursor.getString(offset + 40)), // screenShotInfos
            cursor.isNull(offset + 41) ? null : realScreenshotListConverter.a(cursor.getString(offset + 41)), // realScreenshotList
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // filePath
            cursor.getInt(offset + 43), // virtualProgress
            cursor.getLong(offset + 44) // recordTime
        );
        return entity;
    }
}
