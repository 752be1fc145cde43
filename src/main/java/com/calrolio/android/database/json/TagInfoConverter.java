package com.calrolio.android.database.json;

import com.google.gson.Gson;
import com.calrolio.android.data.entity.TagInfo;

import java.util.List;

/**
 * Tag lists are read through TagInfo.parseList and written with Gson, so both must agree on field
 * names.
 */
public class TagInfoConverter {

    public List<TagInfo> parseTagInfos(String value) {
        return TagInfo.parseList(value);
    }

    public String serializeTagInfos(List<TagInfo> tags) {
        return new Gson().toJson(tags);
    }

}
