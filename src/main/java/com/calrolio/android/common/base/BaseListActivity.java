/*
 * Base activity for a paged list screen. onCreate runs initListView, which builds the adapter and
 * wires it into a ListHelper together with the RecyclerView, refresh layout, header, footer and
 * empty text. The presenter's ListView callbacks then drive that helper to show loading, replace
 * or append pages, stop refreshing and show errors. Subclasses supply the adapter and may override
 * the protected hooks to change layout, decoration, paging and auto-load.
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
import com.calrolio.android.framework.base.BaseRecyclerAdapter;

public abstract class BaseListActivity<P extends ListPresenter, M> extends BaseTitleActivity<P>
		implements ListPresenter.ListView<M> {
	@BindView(R.id.recycler_view)
	protected RecyclerView mRecyclerView;

	protected SwipeRefreshLayout refreshLayout;
	protected ListHelper<M> listHelper;
	protected BaseRecyclerAdapter adapter;

	protected RecyclerView.LayoutManager createLayoutManager() {
		return ListHelper.createLinearLayoutManager(true);
	}

	/**
	 * The helper is stored in listHelper only after it is fully set up, and each callback checks
	 * it for null, so a callback that arrives before this point is dropped. With isAutoLoad true,
	 * loadIfEmpty starts the first load here.
	 */
	protected void initListView() {
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.layout_refresh);
		adapter = createAdapter();
		ListHelper helper = ListHelper.create(this, this, (ListPresenter) presenter, mRecyclerView);
		helper.setLayout(createLayoutManager(), createItemDecoration());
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
		// This layout has to contain recycler_view and layout_refresh, the ids this class looks
		// up.
		return R.layout.app_activity_common_list;
	}

	@Override
	public void onRefreshComplete() {
		if (this.listHelper != null) {
			this.listHelper.stopRefresh();
		}
	}

	/**
	 * No-op hooks for subclasses that react to item updates or clicks.
	 */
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
		if (this.listHelper != null) {
			this.listHelper.showError(page);
		}
	}

	@Override
	public void onCreate(@Nullable Bundle bundle) {
		super.onCreate(bundle);
		// initListView calls findViewById, so it has to run after super.onCreate has set up the
		// activity.
		initListView();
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
}
