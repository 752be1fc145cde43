/*
 * Loads each page of apps for one category id by issuing a type-app request with the page index,
 * token and the base class's page size, returning null when it fails.
 */
package com.calrolio.android.presenter;

import com.calrolio.android.common.base.BaseListPresenter;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.PageResult;
import com.calrolio.android.api.request.TypeAppRequest;

public class CategoryAppPresenter extends BaseListPresenter<CategoryAppPresenter.CategoryAppView, AppInfo> {
    /**
     * The -1 default is always overwritten by the only constructor.
     */
    private int categoryId = -1;

    public CategoryAppPresenter(CategoryAppView view, int categoryId) {
        super(view);
        this.categoryId = categoryId;
    }

    @Override
    protected PageResult<AppInfo> loadData(int pageIndex, String pageToken) {
        TypeAppRequest typeAppRequest = new TypeAppRequest();
        typeAppRequest.loadAppsByType(pageIndex, pageToken, getPageSize(), categoryId);
        if (typeAppRequest.isSuccess()) {
            return typeAppRequest.getResult();
        } else {
            return null;
        }
    }

    public interface CategoryAppView extends BaseListPresenter.BaseListView<AppInfo> {}
}
