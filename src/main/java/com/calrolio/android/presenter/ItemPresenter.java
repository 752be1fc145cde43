/*
 * Loads pages of AppInfo for the item id given at construction by calling
 * SpecialListRequest.loadBySpecialId with the page, last id and page size.
 */
package com.calrolio.android.presenter;

import com.calrolio.android.common.base.BasePresenter;
import com.calrolio.android.api.request.SpecialListRequest;
import com.calrolio.android.model.AppInfo;
import com.calrolio.android.model.PagedResponse;

public class ItemPresenter extends BasePresenter<ItemPresenter.ItemView, AppInfo> {
	private String itemId;

	public ItemPresenter(ItemView a, String itemId) {
		super(a);
		this.itemId = itemId;
	}

	@Override
	protected PagedResponse<AppInfo> requestPage(int page, String lastId) {
		SpecialListRequest request = new SpecialListRequest();
		request.loadBySpecialId(page, lastId, getPageSize(), itemId);
		// A failed request returns null; itemId is not checked here, so a null or empty id still
		// reaches the request.
		if (request.isSuccess()) {
			return request.getData();
		}
		return null;
	}

	public interface ItemView extends BaseView<AppInfo> {
	}
}
