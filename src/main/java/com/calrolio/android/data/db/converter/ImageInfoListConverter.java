/*
 * Writes an ImageInfo list to JSON with a fresh Gson per call and reads it back through
 * ImageInfo.listFromJson.
 */
package com.calrolio.android.data.db.converter;

import com.google.gson.Gson;
import com.calrolio.android.data.model.ImageInfo;

import java.util.List;

public class ImageInfoListConverter {

    public String toJsonList(List<ImageInfo> value) {
        return new Gson().toJson(value);
    }

    public List<ImageInfo> fromJsonList(String json) {
        return ImageInfo.listFromJson(json);
    }

}
