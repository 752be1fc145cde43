/*
 * Screen listing experience change records. RecordPresenter loads RecordInfo items, RecordAdapter
 * renders them, and BaseListActivity wires the presenter and adapter into its list. This class
 * only creates the two and sets the title.
 */
package com.calrolio.android.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calrolio.android.common.base.BaseListActivity;
import com.calrolio.android.data.entity.RecordInfo;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.presenter.RecordPresenter;
import com.calrolio.android.ui.adapter.RecordAdapter;

public class ExpRecordActivity extends BaseListActivity<RecordPresenter, RecordInfo> implements RecordPresenter.RecordView {
    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new RecordAdapter();
    }

    @Override
    public RecordPresenter createPresenter() {
        return new RecordPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText("经验变化明细");
    }

}
