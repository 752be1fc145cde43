/*
 * Fragment counterpart of the list activity. onViewCreated wires the adapter, RecyclerView,
 * refresh layout, header, footer and empty text into a ListHelper, which the presenter's ListView
 * callbacks then drive. It adds one behaviour: a failed load sets hasPendingLoad, and the next
 * time the fragment is shown to the user the list refreshes once.
 */
package com.calrolio.android.common.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.calrolio.android.R;
import com.calrolio.android.common.helper.ListHelper;
import com.calrolio.android.data.entity.PageResult;
import com.calrolio.android.framework.base.BaseMvpFragment;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;

public abstract class BaseListFragment<P extends ListPresenter, M> extends BaseMvpFragment<P>
		implements ListPresenter.ListView<M> {
	@BindView(R.id.recycler_view)
	protected RecyclerView mRecyclerView;
	
	protected SwipeRefreshLayout refreshLayout;
	protected ListHelper<M> listHelper;
	protected BaseRecyclerAdapter adapter;
	/**
	 * Set by onLoadError and cleared when setUserVisibleHint starts the retry.
	 */
	private boolean hasPendingLoad;

	protected void initListView(View rootView) {
		refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.layout_refresh);
		adapter = createAdapter();
		ListHelper helper = ListHelper.create(getActivity(), this, (ListPresenter) presenter, mRecyclerView);
		helper.setLayout(getLayoutManager(),
				createItemDecoration());
		helper.bindAdapter(adapter, isLoadMoreEnabled());
		helper.bindRefresh(refreshLayout);
		helper.addFooter(getFooterView());
		helper.addHeader(getHeaderView());
		helper.setFooterText(getEmptyText());
		this.listHelper = helper;
		if (isAutoLoad()) {
			this.listHelper.loadIfEmpty();
		}
	}

	protected abstract BaseRecyclerAdapter createAdapter();

	@Override
	protected int getLayoutId() {
		return ListHelper.getLayoutResId();
	}

	protected RecyclerView.LayoutManager getLayoutManager() {
		return ListHelper.createLinearLayoutManager(true);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle bundle) {
		super.onViewCreated(view, bundle);
		initListView(view);
	}

	@Override
	public void onRefreshComplete() {
		if (this.listHelper != null) {
			this.listHelper.stopRefresh();
		}
	}

	@Override
	public void onItemUpdated(int position, M item) {

	}

	@Override
	public void onItemClick(int position, M item) {

	}

	@Override
	public void onDataLoaded(PageResult<M> pageResult, boolean isEnd) {
		if (this.listHelper != null) {
			this.listHelper.refreshData(pageResult, isEnd);
		}
	}

	@Override
	public void onMoreDataLoaded(PageResult<M> pageResult, boolean isEnd) {
		if (this.listHelper != null) {
			this.listHelper.appendData(pageResult, isEnd);
		}
	}

	@Override
	public void onLoadError(int page) {
		// The flag is set by a failure on any page, a load-more page included. The retry then
		// calls listHelper.refresh rather than asking for the failed page again.
		hasPendingLoad = true;
		if (this.listHelper != null) {
			this.listHelper.showError(page);
		}
	}

	@Override
	public void onLoadStart() {
		if (this.listHelper != null) {
			this.listHelper.showLoading();
		}
	}

	protected View getHeaderView() {
		return null;
	}

	protected View getFooterView() {
		return null;
	}

	protected RecyclerView.ItemDecoration createItemDecoration() {
		return null;
	}

	protected boolean isAutoLoad() {
		return true;
	}

	protected boolean isLoadMoreEnabled() {
		return true;
	}

	protected String getEmptyText() {
		return null;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// If the hint arrives before onViewCreated, listHelper is still null and the flag stays
		// set for a later call. The flag is cleared before refreshing, so one failure leads to at
		// most one retry.
		if (isVisibleToUser && hasPendingLoad && listHelper != null) {
			hasPendingLoad = false;
			listHelper.refresh();
		}
	}
}
