package com.calrolio.android.database.json;

import com.google.gson.Gson;
import com.calrolio.android.data.entity.ScreenShotInfo;

import java.util.List;

/**
 * Screenshot lists are read through ScreenShotInfo.parseList and written with Gson, so both must
 * agree on field names.
 */
public class ScreenShotConverter {

    public List<ScreenShotInfo> parseScreenShots(String value) {
        return ScreenShotInfo.parseList(value);
    }

    public String serializeScreenShots(List<ScreenShotInfo> screenShotList) {
        return new Gson().toJson(screenShotList);
    }

}
