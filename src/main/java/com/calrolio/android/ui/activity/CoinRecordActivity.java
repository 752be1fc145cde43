/*
 * Paged list of coin change records: RecordAdapter renders the entries and RecordListPresenter
 * loads them, while the base list activity handles paging; onCreate only sets the title.
 */
package com.calrolio.android.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calrolio.android.common.base.BaseListActivity;
import com.calrolio.android.data.entity.RecordInfo;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.presenter.RecordListPresenter;
import com.calrolio.android.ui.adapter.RecordAdapter;

public class CoinRecordActivity extends BaseListActivity<RecordListPresenter, RecordInfo>
        implements RecordListPresenter.RecordListView {

    @Override
    protected BaseRecyclerAdapter createAdapter() {

        return new RecordAdapter();
    }

    @Override
    public RecordListPresenter createPresenter() {

        return new RecordListPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The title is set after super.onCreate has built the title bar.
        setTitleText("金币变化明细");
    }
}
