/*
 * Fetches the tag list with a single command, 10075, that carries no other parameters. The parsed
 * TagInfo list is kept for getTags.
 */
package com.calrolio.android.api.request;

import android.text.TextUtils;

import com.calrolio.android.common.base.ApiResponseHandler;
import com.calrolio.android.common.base.BaseRequest;
import com.calrolio.android.data.entity.TagInfo;
import com.calrolio.android.server.ServerConfig;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class TagListRequest extends ApiResponseHandler {
  private List<TagInfo> tags;

  /**
   * Only a non-empty 10075 payload replaces tags and sets loading to true. Until then, tags stays
   * null.
   */
  @Override protected boolean onDataReceived(int cmd, String gsonString) {
    if (cmd == 10075) {
      if (!TextUtils.isEmpty(gsonString)) {
        setTags(TagInfo.parseList(gsonString));
        setLoading(true);
      }
    }
    return true;
  }

  public void setTags(List<TagInfo> tags) {
    this.tags = tags;
  }

  public List<TagInfo> getTags() {
    return tags;
  }

  /**
   * Builds a one-entry command list, sends it, and returns this for chaining.
   */
  public TagListRequest fetchTags()  {
    ArrayList<Hashtable<String, Object>> params = new ArrayList<>();

    Hashtable<String, Object> cmd = new Hashtable<>();
    cmd.put("cmd", 10075);
    params.add(cmd);

    executeRequest(new Request(), params);
    return this;
  }

  class Request extends BaseRequest {

    @Override public String getUrl() {
      return ServerConfig.getApiUrl();
    }
  }
}
