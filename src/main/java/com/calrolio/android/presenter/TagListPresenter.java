/*
 * Shows the paged apps of one class, given by classId, filtered by an optional sort type and
 * filter; changing either one reloads the list.
 */
package com.calrolio.android.presenter;

import android.text.TextUtils;

import com.calrolio.android.common.base.BaseListPresenter;
import com.calrolio.android.data.model.AppInfo;
import com.calrolio.android.data.model.PageResult;
import com.calrolio.android.data.api.request.ClassListRequest;
import com.calrolio.android.data.net.request.ListRequest;

public class TagListPresenter extends BaseListPresenter<TagListPresenter.ViewCallback, AppInfo> {
    private String classId;
    private String sortType;
    private String filter;

    public TagListPresenter(ViewCallback view, String classId) {
        super(view);

        this.classId = classId;
    }

    @Override
    protected PageResult<AppInfo> requestData(int page, String lastId) {
        if (TextUtils.isEmpty(classId)) {
            classId = "";
        }

        if (TextUtils.isEmpty(sortType)) {
            sortType = "";
        }

        if (TextUtils.isEmpty(filter)) {
            filter = "";
        }

        ListRequest request = new ClassListRequest().send(page, lastId, getPageSize(), classId, sortType, filter);

        // Returns null when the request fails, and the page result otherwise.
        if (request != null && request.isSuccess()) {
            return request.getPageResult();
        }

        return null;
    }

    /**
     * Each setter calls refresh on its own, so setting both the sort type and the filter reloads
     * twice.
     */
    public void setSortType (String sortType) {
        this.sortType = sortType;
        refresh();
    }

    public void setFilter (String filter) {
        this.filter = filter;
        refresh();
    }

    public interface ViewCallback extends BaseListPresenter.BaseListView<AppInfo> {
    }
}
