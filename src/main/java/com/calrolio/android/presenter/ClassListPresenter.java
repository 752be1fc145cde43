/*
 * Fetches the full class list in one request and presents it as a single unpaged result.
 */
package com.calrolio.android.presenter;

import com.calrolio.android.common.base.ListPresenter;
import com.calrolio.android.data.entity.ClassInfo;
import com.calrolio.android.data.entity.PageResult;
import com.calrolio.android.request.ClassRequest;

import java.util.List;

public class ClassListPresenter extends ListPresenter<ClassListPresenter.ClassListView, ClassInfo> {

    public ClassListPresenter(ClassListView view) {
        super(view);
    }

    /**
     * page and lastTimeTag are ignored, so every load requests the same full list. The result is
     * marked as one page with code 0 and a count taken from the list size; for example, 8 classes
     * give totalCount 8 and totalPage 1. A failed request or a null list yields null.
     */
    @Override
    protected PageResult<ClassInfo> requestData(int page, String lastTimeTag) {
        ClassRequest request = new ClassRequest();
        request.fetchClasses();

        if (request.isSuccess()) {
            List<ClassInfo> classInfos = request.getClasses();
            if (classInfos != null) {
                PageResult<ClassInfo> pageResult = new PageResult<>();
                pageResult.setTotalPage(1); // 不分页
                pageResult.setList(classInfos);
                pageResult.setTotalCount(classInfos.size());
                pageResult.setCode(0);

                return pageResult;
            }
        }
        return null;
    }

    public interface ClassListView extends ListPresenter.ListView<ClassInfo> {

    }
}
