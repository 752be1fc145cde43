/*
 * Lets greenDAO store share info as one JSON text column, written with Gson and read back through
 * ShareInfo.parse, so the two sides must stay in step.
 */
package com.calrolio.android.database.json;

import com.google.gson.Gson;
import com.calrolio.android.data.entity.ShareInfo;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 分享信息转换类
 *
 */
public class ShareInfoConverter implements PropertyConverter<ShareInfo, String> {

    @Override
    public ShareInfo convertToEntityProperty(String value) {
        return ShareInfo.parse(value);
    }

    @Override
    public String convertToDatabaseValue(ShareInfo shareInfo) {
        return new Gson().toJson(shareInfo);
    }

}
