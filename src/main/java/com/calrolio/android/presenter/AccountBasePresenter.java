/*
 * Binds the AmwayItem model and the fixed request type 10069 into BasePresenter, so an AccountView
 * is typed to AmwayItem data without any requestPage override here.
 */
package com.calrolio.android.presenter;

import com.calrolio.android.common.base.BasePresenter;
import com.calrolio.android.model.AmwayItem;

public class AccountBasePresenter extends BasePresenter<AccountBasePresenter.AccountView, AmwayItem> {


	public AccountBasePresenter(AccountView a) {
		super(a);
	}

	@Override
	protected Class getEntityClass() {
		return AmwayItem.class;
	}

	@Override
	protected int getRequestType() {
		return 10069;
	}

	public interface AccountView extends BaseView<AmwayItem> {
	}
}
