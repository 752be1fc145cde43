/*
 * Writes a TagInfo list to JSON with a fresh Gson per call and reads it back through
 * TagInfo.listFromJson.
 */
package com.calrolio.android.data.db.converter;

import com.google.gson.Gson;
import com.calrolio.android.data.model.TagInfo;

import java.util.List;

public class TagInfoListConverter {

    public String toJsonList(List<TagInfo> value) {
        return new Gson().toJson(value);
    }

    public List<TagInfo> fromJsonList(String json) {
        return TagInfo.listFromJson(json);
    }

}
