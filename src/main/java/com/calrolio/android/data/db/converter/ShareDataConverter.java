/*
 * Writes ShareData to JSON with a fresh Gson and reads it back through ShareData.fromJson.
 */
package com.calrolio.android.data.db.converter;

import com.google.gson.Gson;
import com.calrolio.android.data.model.ShareData;

public class ShareDataConverter {

    public ShareData fromJson(String json) {
        return ShareData.fromJson(json);
    }

    public String toJson(ShareData json) {
        return new Gson().toJson(json);
    }

}
