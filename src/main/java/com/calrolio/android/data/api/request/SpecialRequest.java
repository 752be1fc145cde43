/*
 * Loads an AppItem page with command 10020; specialId joins the shared params before super.load
 * sends them.
 */
package com.calrolio.android.data.api.request;

import com.calrolio.android.common.model.AppItem;

public class SpecialRequest extends PagedRequest<AppItem> {

    public SpecialRequest loadSpecial(int page, String lastId, int pageSize, String specialId) {
        putParam("specialId", specialId);
        super.load(10020, page, lastId, pageSize, AppItem.class);
        return this;
    }
}
