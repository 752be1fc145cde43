/*
 * Loads pages of AppInfo for one content id through ColumnGameRequest and returns them to
 * BasePresenter; the id is fixed at construction and never changes.
 */
package com.calrolio.android.presenter;

import android.text.TextUtils;

import com.calrolio.android.common.base.BasePresenter;
import com.calrolio.android.api.request.ColumnGameRequest;
import com.calrolio.android.model.AppInfo;
import com.calrolio.android.model.PagedResponse;

public class ContentPresenter extends BasePresenter<ContentPresenter.ContentView, AppInfo> {
	private String contentId;

	public ContentPresenter(ContentView a, String contentId) {
		super(a);
		this.contentId = contentId;
	}

	@Override
	protected PagedResponse<AppInfo> requestPage(int page, String lastId) {
		// A null or empty contentId yields null without sending any request.
		if (TextUtils.isEmpty(contentId)) return null;

		ColumnGameRequest request = new ColumnGameRequest();
		request.load(page, lastId, getPageSize(), contentId);
		// A failed request also returns null, so a caller cannot tell it apart from a missing id.
		if (request.isSuccess()) {
			return request.getData();
		}
		return null;
	}

	public interface ContentView extends BasePresenter.BaseView<AppInfo> {
	}
}
