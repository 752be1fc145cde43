/*
 * Requests one page of Reservation results for command 10073 that match a keyword, through the
 * shared paged-request flow.
 */
package com.calrolio.android.api.request;

import android.text.TextUtils;

import com.calrolio.android.model.Reservation;

public class KeywordSearchRequest extends PagedRequest<Reservation> {

    public KeywordSearchRequest searchByKeyword(int page, String lastId, int pageSize, String keyword) {
        // A null or empty keyword is sent as an empty string, so the keyword key is always
        // present.
        putParam("keyword", TextUtils.isEmpty(keyword) ? "" : keyword);
        loadPage(10073, page, lastId, pageSize, Reservation.class);
        return this;
    }
}
