/*
 * FAQ screen: FaqPresenter loads FaqInfo items, and FaqAdapter shows them in the list that
 * BaseListActivity manages. This class only creates the two and sets the title.
 */
package com.calrolio.android.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calrolio.android.common.base.BaseListActivity;
import com.calrolio.android.data.entity.FaqInfo;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.presenter.FaqPresenter;
import com.calrolio.android.ui.adapter.FaqAdapter;

public class FaqActivity extends BaseListActivity<FaqPresenter, FaqInfo> implements FaqPresenter.FaqView {
    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new FaqAdapter();
    }

    @Override
    public FaqPresenter createPresenter() {
        return new FaqPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText("问答");
    }
}
