/*
 * Lists user levels in one page. requestPage ignores both of its arguments, loads the whole list
 * with ItemListRequest and wraps it in a PagedResponse whose hasNext is set to 0. A failed load
 * returns null.
 */
package com.calrolio.android.presenter;

import com.calrolio.android.api.request.ItemListRequest;
import com.calrolio.android.common.base.BasePresenter;
import com.calrolio.android.model.PagedResponse;
import com.calrolio.android.model.UserLevel;

public class SettingsPresenter extends BasePresenter<SettingsPresenter.SettingsView, UserLevel> {

    public interface SettingsView extends BasePresenter.BaseView<UserLevel> {
    }

    public SettingsPresenter(SettingsView view) {
        super(view);
    }

    @Override
    protected PagedResponse<UserLevel> requestPage(int arg0, String arg1) {
        ItemListRequest request = new ItemListRequest();
        request.load();
        if (request.isSuccess()) {
            // Whatever page the base class asks for, it gets this same complete list.
            PagedResponse<UserLevel> response = new PagedResponse<>();
            response.setHasNext(0);
            response.setList(request.getItems());
            return response;
        }
        return null;
    }
}
