/*
 * Supplies the list fragment with a FindListAdapter for its rows and an ItemPresenter that reports
 * back to this fragment through its ItemView interface.
 */
package com.calrolio.android.ui.fragment;

import com.calrolio.android.common.base.BaseListFragment;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.framework.base.BasePresenter;
import com.calrolio.android.presenter.ItemPresenter;
import com.calrolio.android.ui.adapter.FindListAdapter;

public class FindListFragment extends BaseListFragment implements ItemPresenter.ItemView {

  public static FindListFragment newInstance() {
    return new FindListFragment();
  }

  @Override
  protected BaseRecyclerAdapter createAdapter() {
    return new FindListAdapter();
  }

  @Override
  public BasePresenter createPresenter() {
    // Delegates to createFindListPresenter, so both factory methods build an ItemPresenter bound
    // to this fragment.
    return createFindListPresenter();
  }

  public ItemPresenter createFindListPresenter() {
    return new ItemPresenter(this);
  }
}
