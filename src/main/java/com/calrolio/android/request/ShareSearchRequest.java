/*
 * Searches ShareAppInfo entries page by page with command 10073. A null or empty keyword is
 * replaced by "" before it goes into the Hashtable.
 */
package com.calrolio.android.request;

import android.text.TextUtils;

import com.calrolio.android.data.entity.ShareAppInfo;

public class ShareSearchRequest extends PagedRequest<ShareAppInfo> {

    public ShareSearchRequest requestShareSearch(int page, String lastTime, int pageSize, String keyword) {
        putParam("keyword", TextUtils.isEmpty(keyword) ? "" : keyword);
        requestPage(10073, page, lastTime, pageSize, ShareAppInfo.class);
        return this;
    }
}
