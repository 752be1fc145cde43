/*
 * Loads one page of Feedback items with command 10018 by keyword.
 */
package com.calrolio.android.api.request;

import android.text.TextUtils;

import com.calrolio.android.model.Feedback;

public class SearchRequest extends PagedRequest<Feedback> {

    public SearchRequest load(int index, String stamp, int size, String keyword) {
        // A null or empty keyword becomes an empty string, so the keyword parameter is always
        // passed with a non-null value.
        if (TextUtils.isEmpty(keyword)) {
            keyword = "";
        }
        super.putParam("keyword", keyword);
        super.loadPage(10018, index, stamp, size, Feedback.class);
        return this;
    }
}
