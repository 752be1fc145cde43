/*
 * Searches CustomInfo entries page by page with command 10018. A null or empty keyword is sent as
 * "", which keeps the Hashtable from rejecting null.
 */
package com.calrolio.android.request;

import android.text.TextUtils;

import com.calrolio.android.data.entity.CustomInfo;

public class CustomSearchRequest extends PagedRequest<CustomInfo> {

    public CustomSearchRequest requestCustomSearch(int page, String lastTime, int pageSize, String keyword) {
        putParam("keyword", TextUtils.isEmpty(keyword) ? "" : keyword);
        requestPage(10018, page, lastTime, pageSize, CustomInfo.class);
        return this;
    }
}
