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
  /** Set on results built locally (not from the server); nothing reads them back. */
  private int code;
  private int currentPage;
  private int totalPage;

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

  public void setTotal(int total) {
    this.total = total;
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

  /** The paging cursor ("lastId") to send with the next page. */
  public String getCursor() {
    return lastId;
  }

  /** "hasNext": 0 on the last page. */
  public int getHasMore() {
    return hasNext;
  }

  /** The "ext" text: tag list JSON, tips HTML or other extra data, depending on the list. */
  public String getExtra() {
    return ext;
  }

  public String getTagData() {
    return ext;
  }

  public String getTips() {
    return ext;
  }

  /** The server's "now" in seconds, used to colour the dates of new games. */
  public long getExtraData() {
    return serverTime;
  }

  public int getListSize() {
    return serverTime;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setCurrentPage(int currentPage) {
    this.currentPage = currentPage;
  }

  public void setTotalPage(int totalPage) {
    this.totalPage = totalPage;
  }

  public void setTotalCount(int totalCount) {
    this.total = totalCount;
  }

  public void setPage(int page) {
    this.currentPage = page;
  }
}
