/*
 * Lets greenDAO keep a tag list as a JSON string column: Gson writes the list and
 * TagInfo.parseList reads it back, so both must agree on field names.
 */
package com.calrolio.android.database.json;

import com.google.gson.Gson;
import com.calrolio.android.data.entity.TagInfo;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

public class TagInfoConverter implements PropertyConverter<List<TagInfo>, String> {

    @Override
    public List<TagInfo> convertToEntityProperty(String value) {
        return TagInfo.parseList(value);
    }

    @Override
    public String convertToDatabaseValue(List<TagInfo> tags) {
        return new Gson().toJson(tags);
    }

}
