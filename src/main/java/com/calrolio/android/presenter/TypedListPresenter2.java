/*
 * Loads pages of AppInfo for a category or tag id, choosing the request class from the list type
 * given at construction. Type 1 uses TagSortedListRequest and type 0 uses GameListRequest, both
 * with the stored sort order.
 */
package com.calrolio.android.presenter;

import android.text.TextUtils;

import com.calrolio.android.common.base.BasePresenter;
import com.calrolio.android.api.request.GameListRequest;
import com.calrolio.android.api.request.PagedRequest;
import com.calrolio.android.api.request.TagSortedListRequest;
import com.calrolio.android.model.AppInfo;
import com.calrolio.android.model.PagedResponse;

public class TypedListPresenter2 extends BasePresenter<TypedListPresenter2.TypedListView, AppInfo> {
	private String sortOrder;
	private String categoryId;
	private int listType;

	public TypedListPresenter2(TypedListView a, int type, String order, String catId) {
		super(a);
		this.listType = type;
		this.sortOrder = order;
		this.categoryId = catId;
	}

	public interface TypedListView extends BasePresenter.BaseView<AppInfo> {
	}

	@Override
	protected PagedResponse<AppInfo> requestPage(int page, String lastId) {
		// Without a category id no request is made and null comes back.
		if (TextUtils.isEmpty(categoryId)) {
			return null;
		}

		if (TextUtils.isEmpty(sortOrder)) {
			// The default is written back to the field, so later pages reuse "0" too.
			sortOrder = "0";
		}

		PagedRequest request = null;

		// type 1: list by tag, type 0: list by category
		if (listType == 1) {
			request = new TagSortedListRequest();
			((TagSortedListRequest) request).loadByTagAndSort(page, lastId, getPageSize(), categoryId, sortOrder);
		} else if (listType == 0) {
			request = new GameListRequest();
			((GameListRequest) request).load(page, lastId, getPageSize(), categoryId, "", sortOrder);
		}

		// A listType other than 0 or 1 leaves request null and returns null; for example, type 2
		// never sends a request.
		if (request != null && request.isSuccess()) {
			return request.getData();
		}

		return null;
	}
}
