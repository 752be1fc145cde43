/*
 * Declares a CommentInfo list whose loading is left to ListPresenter. It is configured by the
 * entity class CommentInfo and the value 10069 returned from getStartPage.
 */
package com.calrolio.android.presenter;

import com.calrolio.android.common.base.ListPresenter;
import com.calrolio.android.data.entity.CommentInfo;

/**
 * 评论列表
 */
public class CommentListPresenter extends ListPresenter<CommentListPresenter.CommentListView, CommentInfo> {

    public CommentListPresenter(CommentListView view) {
        super(view);
    }

    @Override
    protected Class getEntityClass() {
        return CommentInfo.class;
    }

    @Override
    protected int getStartPage() {
        return 10069;
    }

    public interface CommentListView extends ListPresenter.ListView<CommentInfo> {

    }
}
