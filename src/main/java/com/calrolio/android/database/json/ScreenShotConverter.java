/*
 * Lets greenDAO store a screenshot list in one text column: Gson writes the list as JSON and
 * ScreenShotInfo.parseList reads it back.
 */
package com.calrolio.android.database.json;

import com.google.gson.Gson;
import com.calrolio.android.data.entity.ScreenShotInfo;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

public class ScreenShotConverter implements PropertyConverter<List<ScreenShotInfo>, String> {

    @Override
    public List<ScreenShotInfo> convertToEntityProperty(String value) {
        return ScreenShotInfo.parseList(value);
    }

    @Override
    public String convertToDatabaseValue(List<ScreenShotInfo> screenShotList) {
        return new Gson().toJson(screenShotList);
    }

}
