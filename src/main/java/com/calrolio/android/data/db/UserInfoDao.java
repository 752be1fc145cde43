/*
 * Maps UserInfo entities to and from the USER_INFO SQLite table as a greenDAO AbstractDao, keyed
 * by the text column USER_ID. Properties, createTable, both bindUser overloads and readUser all
 * list the same twenty columns in the same order. Property ordinal n is bind parameter n+1 and
 * cursor column offset+n, so a column added or moved must be changed in all of them at once. Text
 * columns may hold NULL, while every int or long field maps to an INTEGER NOT NULL column, so
 * those fields are written and read without null checks.
 */
package com.calrolio.android.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calrolio.android.data.model.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class UserInfoDao extends AbstractDao {

    /**
     * Must match the quoted table name in createTable's SQL.
     */
    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, property name, primary-key flag and column
         * name; only userId has the flag set, matching the PRIMARY KEY column in createTable.
         */
        public final static Property userId = new Property(0, String.class, "userId", true, "USER_ID");
        public final static Property userName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property userHeadUrl = new Property(2, String.class, "userHeadUrl", false, "USER_HEAD_URL");
        public final static Property nickName = new Property(3, String.class, "nickName", false, "NICK_NAME");
        public final static Property password = new Property(4, String.class, "password", false, "PASSWORD");
        public final static Property token = new Property(5, String.class, "token", false, "TOKEN");
        public final static Property phone = new Property(6, String.class, "phone", false, "PHONE");
        public final static Property sex = new Property(7, int.class, "sex", false, "SEX");
        public final static Property birthdate = new Property(8, long.class, "birthdate", false, "BIRTHDATE");
        /**
         * The property and column names are contry and CONTRY, not country; query code must use
         * this column name.
         */
        public final static Property country = new Property(9, String.class, "contry", false, "CONTRY");
        public final static Property province = new Property(10, String.class, "province", false, "PROVINCE");
        public final static Property city = new Property(11, String.class, "city", false, "CITY");
        public final static Property street = new Property(12, String.class, "street", false, "STREET");
        public final static Property level = new Property(13, int.class, "level", false, "LEVEL");
        public final static Property levelName = new Property(14, String.class, "levelName", false, "LEVEL_NAME");
        public final static Property expNum = new Property(15, int.class, "expNum", false, "EXP_NUM");
        public final static Property coinNum = new Property(16, int.class, "coinNum", false, "COIN_NUM");
        public final static Property signature = new Property(17, String.class, "signature", false, "SIGNATURE");
        public final static Property ext = new Property(18, String.class, "ext", false, "EXT");
        public final static Property createTime = new Property(19, long.class, "createTime", false, "CREATE_TIME");
    }


    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.a("CREATE TABLE " + constraint + "\"USER_INFO\" (" +
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: userId
                "\"USER_NAME\" TEXT," + // 1: userName
                "\"USER_HEAD_URL\" TEXT," + // 2: userHeadUrl
                "\"NICK_NAME\" TEXT," + // 3: nickName
                "\"PASSWORD\" TEXT," + // 4: password
                "\"TOKEN\" TEXT," + // 5: token
                "\"PHONE\" TEXT," + // 6: phone
                "\"SEX\" INTEGER NOT NULL ," + // 7: sex
                "\"BIRTHDATE\" INTEGER NOT NULL ," + // 8: birthdate
                "\"CONTRY\" TEXT," + // 9: country
                "\"PROVINCE\" TEXT," + // 10: province
                "\"CITY\" TEXT," + // 11: city
                "\"STREET\" TEXT," + // 12: street
                "\"LEVEL\" INTEGER NOT NULL ," + // 13: level
                "\"LEVEL_NAME\" TEXT," + // 14: levelName
                "\"EXP_NUM\" INTEGER NOT NULL ," + // 15: expNum
                "\"COIN_NUM\" INTEGER NOT NULL ," + // 16: coinNum
                "\"SIGNATURE\" TEXT," + // 17: signature
                "\"EXT\" TEXT," + // 18: ext
                "\"CREATE_TIME\" INTEGER NOT NULL );"); // 19: createTime
    }

    /**
     * Binds each field to the parameter numbered ordinal plus one, so userId goes to 1 and
     * createTime (ordinal 19) goes to 20.
     */
    protected final void bindUser(SQLiteStatement stmt, UserInfo entity) {
        // Statements can be reused across entities, and a null text field is skipped rather than
        // bound. Without clearing, that parameter would keep the previous entity's value instead
        // of becoming NULL.
        stmt.clearBindings();

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }

        String userHeadUrl = entity.getUserHeadUrl();
        if (userHeadUrl != null) {
            stmt.bindString(3, userHeadUrl);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(5, password);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(6, token);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }
        // sex and birthdate are primitives bound unconditionally, matching their NOT NULL columns;
        // an unset value is stored as 0.
        stmt.bindLong(8, entity.getSex());
        stmt.bindLong(9, entity.getBirthdate());

        String country = entity.getContry();
        if (country != null) {
            stmt.bindString(10, country);
        }

        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(11, province);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(12, city);
        }

        String street = entity.getStreet();
        if (street != null) {
            stmt.bindString(13, street);
        }
        stmt.bindLong(14, entity.getLevel());

        String levelName = entity.getLevelName();
        if (levelName != null) {
            stmt.bindString(15, levelName);
        }
        stmt.bindLong(16, entity.getExpNum());
        stmt.bindLong(17, entity.getCoinNum());

        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(18, signature);
        }

        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(19, ext);
        }
        stmt.bindLong(20, entity.getCreateTime());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindUser(stmt, (UserInfo) entity);
    }

    /**
     * Same binding order as the SQLiteStatement overload, against greenDAO's DatabaseStatement
     * wrapper; the two must be kept identical.
     */
    protected final void bindUser(DatabaseStatement stmt, UserInfo entity) {
        stmt.b();

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }

        String userHeadUrl = entity.getUserHeadUrl();
        if (userHeadUrl != null) {
            stmt.bindString(3, userHeadUrl);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(5, password);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(6, token);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }
        stmt.bindLong(8, entity.getSex());
        stmt.bindLong(9, entity.getBirthdate());

        String country = entity.getContry();
        if (country != null) {
            stmt.bindString(10, country);
        }

        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(11, province);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(12, city);
        }

        String street = entity.getStreet();
        if (street != null) {
            stmt.bindString(13, street);
        }
        stmt.bindLong(14, entity.getLevel());

        String levelName = entity.getLevelName();
        if (levelName != null) {
            stmt.bindString(15, levelName);
        }
        stmt.bindLong(16, entity.getExpNum());
        stmt.bindLong(17, entity.getCoinNum());

        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(18, signature);
        }

        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(19, ext);
        }
        stmt.bindLong(20, entity.getCreateTime());
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindUser(stmt, (UserInfo) entity);
    }

    /**
     * The key is the entity's own text userId, so the SQLite rowId from the insert is ignored.
     */
    protected final String userIdOf(UserInfo entity, long rowId) {
        return entity.getUserId();
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return userIdOf((UserInfo) entity, rowId);
    }
    
    /**
     * Reads columns offset+0 through offset+19 in Properties order. With offset 0, userId comes
     * from column 0 and createTime from column 19. Text columns become null when the cursor value
     * is NULL, while int and long columns are read directly because their columns are NOT NULL.
     */
    public UserInfo readUser(Cursor cursor, int offset) {
        UserInfo entity = new UserInfo(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userHeadUrl
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // password
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // token
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // phone
                cursor.getInt(offset + 7), // sex
                cursor.getLong(offset + 8), // birthdate
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // contry
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // province
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // city
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // street
                cursor.getInt(offset + 13), // level
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // levelName
                cursor.getInt(offset + 15), // expNum
                cursor.getInt(offset + 16), // coinNum
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // signature
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // ext
                cursor.getLong(offset + 19) // createTime
        );
        return entity;
    }

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKeyString(cursor, offset);
    }

    @Override
    public Object d(Cursor cursor, int offset) {
        return readUser(cursor, offset);
    }

    /**
     * The primary key sits in the first column of the row, at offset+0, and is returned as null
     * when that column is NULL.
     */
    public String readKeyString(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }
}
