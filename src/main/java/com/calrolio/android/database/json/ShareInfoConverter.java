package com.calrolio.android.database.json;

import com.google.gson.Gson;
import com.calrolio.android.data.entity.ShareInfo;

/**
 * 分享信息转换类
 *
 */
public class ShareInfoConverter {

    /**
     * Reads through ShareInfo.parse and writes with Gson. The two formats must stay compatible.
     */
    public ShareInfo parseShareInfo(String value) {
        return ShareInfo.parse(value);
    }

    public String serializeShareInfo(ShareInfo shareInfo) {
        return new Gson().toJson(shareInfo);
    }

}
