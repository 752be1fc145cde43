/*
 * Supplies the category list as a single page for the paging base class. requestPage ignores page
 * and lastId, loads every category in one request, and marks the response as having no next page.
 * A failed load returns null and leaves the handling to the base class.
 */
package com.calrolio.android.presenter;

import com.calrolio.android.api.request.CategoryListRequest;
import com.calrolio.android.common.base.BasePresenter;
import com.calrolio.android.model.Category;
import com.calrolio.android.model.PagedResponse;

public class BannerPresenter extends BasePresenter<BannerPresenter.BannerView, Category> {
    public BannerPresenter(BannerView view) {
        super(view);
    }

    @Override
    protected PagedResponse<Category> requestPage(int page, String lastId) {
        CategoryListRequest request = new CategoryListRequest();
        request.load();
        if (request.isFinished()) {
            PagedResponse<Category> response = new PagedResponse<>();
            response.setHasNext(0);
            response.setList(request.getCategories());
            return response;
        }
        return null;
    }

    public interface BannerView extends BasePresenter.BaseView<Category> {

    }
}
