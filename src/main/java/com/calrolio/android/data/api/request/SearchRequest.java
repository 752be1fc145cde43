/*
 * Searches with command 10032, putting keyword into the shared params before PagedRequest.load
 * sends one AppItem page.
 */
package com.calrolio.android.data.api.request;

import com.calrolio.android.common.model.AppItem;

public class SearchRequest extends PagedRequest<AppItem> {

    public SearchRequest loadSearch(int page, String lastId, int pageSize, String keyword) {
        putParam("keyword", keyword);
        super.load(10032, page, lastId, pageSize, AppItem.class);
        return this;
    }
}
