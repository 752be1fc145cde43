package com.calrolio.android.data.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 包含分页结构的对象
 *
 */

public class PageResult<M> {
  @SerializedName("total") private int total;
  @SerializedName("realSize") private int realSize;
  @SerializedName("hasNext") private int hasNext;
  @SerializedName("lastId") private String lastId;
  @SerializedName("ext") private String ext;
  @SerializedName("serverTime") private int serverTime;

  public void setRealSize(int realSize) {
    this.realSize = realSize;
  }

  public int getRealSize() {
    return realSize;
  }

  /**
   * Filled by Gson as a list of M only when parsed through parse with the element class.
   */
  @SerializedName("list") private List<M> list;

  /**
   * Builds the type PageResult<clazz> at runtime; without it Gson would read list items as generic
   * maps. The owner type is null because PageResult is a top-level class.
   */
  static ParameterizedType parameterizedType(final Class rawType,
      final Type... typeArguments) {
    return new ParameterizedType() {
      @Override
      public Type getRawType() {
        return rawType;
      }
      @Override
      public Type[] getActualTypeArguments() {
        return typeArguments;
      }
      @Override
      public Type getOwnerType() {
        return null;
      }
    };
  }

  public static PageResult parse(String json, Class clazz) {
    ParameterizedType type = parameterizedType(PageResult.class, clazz);
    return new Gson().fromJson(json, type);
  }

  public int getHasNext() {
    return hasNext;
  }

  public String getLastId() {
    return lastId;
  }

  public int getServerTime() {
    return serverTime;
  }

  public int getTotal() {
    return total;
  }

  /**
   * The cast holds for lists created by Gson, which uses ArrayList for a List field; a list passed
   * to setList must also be an ArrayList or this throws.
   */
  public ArrayList<M> getList() {
    return (ArrayList<M>) list;
  }

  // Does not store the value
  public void setTotal(int total) {
  }

  public void setHasNext(int hasNext) {
    this.hasNext = hasNext;
  }

  // Does not store the value
  public void setServerTime(int serverTime) {
  }

  public void setList(List<M> list) {
    this.list = list;
  }

  public String getExt() {
    return ext;
  }
}
