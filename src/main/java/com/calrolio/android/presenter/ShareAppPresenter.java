/*
 * Lists ShareAppInfo entries through the base list presenter, starting from the fixed page value
 * 10074 with no per-instance state.
 */
package com.calrolio.android.presenter;

import com.calrolio.android.common.base.ListPresenter;
import com.calrolio.android.data.entity.ShareAppInfo;

public class ShareAppPresenter extends ListPresenter<ShareAppPresenter.ShareAppView, ShareAppInfo> {

    public ShareAppPresenter(ShareAppView view) {
        super(view);
    }

    @Override
    protected Class getEntityClass() {
        return ShareAppInfo.class;
    }

    @Override
    protected int getStartPage() {
        return 10074;
    }

    public interface ShareAppView extends ListView<ShareAppInfo> {

    }
}
