/*
 * Shows the paged apps of one special, given by specialId, using BaseListPresenter paging.
 */
package com.calrolio.android.presenter;

import com.calrolio.android.common.base.BaseListPresenter;
import com.calrolio.android.data.model.AppInfo;
import com.calrolio.android.data.model.PageResult;
import com.calrolio.android.data.api.request.SpecialRequest;

public class SpecialGamePresenter extends BaseListPresenter<SpecialGamePresenter.SpecialGameView, AppInfo> {
    private String specialId;

    public SpecialGamePresenter(SpecialGameView view, String specialId) {
        super(view);
        this.specialId = specialId;
    }

    @Override
    protected PageResult<AppInfo> requestData(int page, String lastId) {
        SpecialRequest request = new SpecialRequest().send(page, lastId, getPageSize(), specialId);
        if (request.isSuccess()) {
            return request.getPageResult();
        }
        return null;
    }

    public interface SpecialGameView extends BaseListPresenter.BaseListView<AppInfo> {
    }
}
