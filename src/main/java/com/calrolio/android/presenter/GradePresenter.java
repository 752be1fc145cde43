/*
 * Loads the grade list in one request and wraps it as a ListPresenter page.
 */
package com.calrolio.android.presenter;

import com.calrolio.android.common.base.ListPresenter;
import com.calrolio.android.data.entity.GradeInfo;
import com.calrolio.android.data.entity.PageResult;
import com.calrolio.android.request.GradeRequest;

public class GradePresenter extends ListPresenter<GradePresenter.GradeListView, GradeInfo> {

    public GradePresenter(GradeListView view) {
        super(view);
    }

    /**
     * page and lastTimeTag are ignored. The result carries only code 0 and the list, with the page
     * and count fields left unset, and a failed request yields null.
     */
    @Override
    protected PageResult<GradeInfo> requestData(int page, String lastTimeTag) {
        GradeRequest request = new GradeRequest();

        request.fetchGrades();
        if (request.isSuccess()) {
            PageResult<GradeInfo> result = new PageResult<>();

            result.setCode(0);
            result.setList(request.getGradeList());
            return result;
        }
        return null;
    }

    public interface GradeListView extends ListPresenter.ListView<GradeInfo> {

    }
}
