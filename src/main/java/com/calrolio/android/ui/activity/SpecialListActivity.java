/*
 * A list screen that shows special-topic entries through SpecialListAdapter and opens an entry's
 * jump target when it is tapped. The base list activity gets its presenter from initPresenter and
 * its adapter from createAdapter, and onItemClick passes the tapped item on to openSpecial.
 */
package com.calrolio.android.ui.activity;

import android.os.Bundle;

import com.calrolio.android.presenter.SpecialListPresenter;
import com.calrolio.android.common.helper.JumpHelper;
import com.calrolio.android.common.base.BaseListActivity;
import com.calrolio.android.data.model.SpecialInfo;
import com.calrolio.android.framework.base.BasePresenter;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.ui.adapter.SpecialListAdapter;

public class SpecialListActivity extends BaseListActivity implements SpecialListPresenter.Callback{

    private SpecialListPresenter presenter;

    public SpecialListPresenter createPresenter() {
        // Stores the presenter in the field as well as returning it, so initPresenter and this
        // class share one instance; each call replaces the stored one.
        return presenter = new SpecialListPresenter(this);
    }

    public void openSpecial(int position, SpecialInfo data) {
        JumpHelper.jump(data.getJumpInfo());
    }

    @Override
    public void onItemClick(int flag,Object data){
        // The cast assumes every item passed in is a SpecialInfo, and any other type throws
        // ClassCastException; the flag is passed as the position, which openSpecial does not use.
        openSpecial(flag,(SpecialInfo)data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("专题区");
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new SpecialListAdapter();
    }

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

}
