package com.calrolio.android.data.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * One growth task of the task list (cmd 10051). The type tells what the task asks for ("1" login,
 * "2" recommend an app, "3" download, "4" search, "5" comment, "6" submit an app); status 0 means
 * not done yet.
 */
public class TaskInfo {

    @SerializedName("type")
    private String type;
    @SerializedName("name")
    private String name;
    @SerializedName("desc")
    private String desc;
    @SerializedName("status")
    private int status;

    public TaskInfo() {
    }

    /**
     * Null or empty input gives null, and malformed JSON throws Gson's JsonSyntaxException.
     */
    public static List<TaskInfo> parseList(String json) {
        Type type = new TypeToken<ArrayList<TaskInfo>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public int getStatus() {
        return status;
    }
}
