/*
 * Supplies pages of UserInfo to the base list presenter through TypedItemListRequest.load. It
 * passes both requestPage arguments, the base page limit and the level fixed at construction. When
 * the request reports failure, requestPage returns null rather than a response.
 */
package com.calrolio.android.presenter;

import com.calrolio.android.api.request.TypedItemListRequest;
import com.calrolio.android.common.base.BasePresenter;
import com.calrolio.android.model.PagedResponse;
import com.calrolio.android.model.UserInfo;

public class ItemListPresenter extends BasePresenter<ItemListPresenter.ItemListView, UserInfo> {

    public interface ItemListView extends BasePresenter.BaseView<UserInfo> {
    }

    private int level = -1;

    public ItemListPresenter(ItemListView view, int level) {
        super(view);
        this.level = level;
    }

    @Override
    protected PagedResponse<UserInfo> requestPage(int arg0, String arg1) {
        TypedItemListRequest request = new TypedItemListRequest();
        request.load(arg0, arg1, getPageLimit(), level);
        if (request.isSuccess()) {
            return request.getResponse();
        }
        return null;
    }
}
