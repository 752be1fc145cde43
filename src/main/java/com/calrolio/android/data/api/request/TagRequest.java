/*
 * Loads an AppItem page with command 10031, adding tagId to params before super.load sends them.
 */
package com.calrolio.android.data.api.request;

import com.calrolio.android.common.model.AppItem;

public class TagRequest extends PagedRequest<AppItem> {

    public TagRequest loadTag(int page, String lastId, int pageSize, String tagId) {
        putParam("tagId", tagId);
        super.load(10031, page, lastId, pageSize, AppItem.class);
        return this;
    }
}
