/*
 * Wraps one page of server results: a list of M plus paging values such as lastId, total and
 * hasNext. parse builds a parameterized type at runtime so Gson knows the element class, then
 * fills the fields by their serialized names. Unlike the other models, it is not Parcelable.
 */
package com.calrolio.android.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PagedResponse<M> {
    @SerializedName("list")
    private List<M> list;
    @SerializedName("ext")
    private String ext;
    @SerializedName("lastId")
    private String lastId;
    @SerializedName("total")
    private int total;
    @SerializedName("realSize")
    private int realSize;
    @SerializedName("hasNext")
    private int hasNext;
    @SerializedName("serverTime")
    private int serverTime;

    /**
     * Returns a type with raw type raw, arguments args and no owner. For example, raw
     * PagedResponse with args Coupon describes PagedResponse<Coupon>.
     */
    static ParameterizedType parameterizedType(final Class raw, final Type... args) {
        return new ParameterizedType() {
            public Type getRawType() {
                return raw;
            }

            public Type[] getActualTypeArguments() {
                return args;
            }

            public Type getOwnerType() {
                return null;
            }
        };
    }

    /**
     * Passing Coupon.class makes Gson create Coupon elements in list; without the parameterized
     * type they would be generic maps. The result is a raw PagedResponse, so its elements come
     * back untyped.
     */
    public static PagedResponse parse(String jsonData, Class dataClass) {
        PagedResponse pagedRsp = null;
        ParameterizedType pagedResponseType = parameterizedType(PagedResponse.class, dataClass);
        Gson gson = new Gson();
        pagedRsp = gson.fromJson(jsonData, pagedResponseType);
        return pagedRsp;
    }

    public String getExt() {
        return ext;
    }

    public void setHasNext(int hasNext) {
        this.hasNext = hasNext;
    }

    public void setList(List<M> list) {
        this.list = list;
    }

    public int getHasNext() {
        return hasNext;
    }

    // The value is not stored.
    public void setTotal(int total) {
    }

    public String getLastId() {
        return lastId;
    }

    // The value is not stored.
    public void setServerTime(int serverTime) {
    }

    /**
     * The cast works for lists filled by Gson, which uses an ArrayList for a List field by
     * default. A list given through setList must also be an ArrayList.
     */
    public ArrayList<M> getList() {
        return (ArrayList)list;
    }

    public void setRealSize(int realSize) {
        this.realSize = realSize;
    }

    public int getRealSize() {
        return realSize;
    }
    public int getServerTime() {
        return serverTime;
    }

    public int getTotal() {
        return total;
    }

}
