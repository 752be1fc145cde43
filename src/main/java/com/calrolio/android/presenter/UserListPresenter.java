/*
 * Pages through the users of one category, passing page, cursor, page size and category to
 * UserInfoRequest. A failed request returns null to ListPresenter.
 */
package com.calrolio.android.presenter;

import com.calrolio.android.common.base.ListPresenter;
import com.calrolio.android.data.entity.PageResult;
import com.calrolio.android.data.entity.UserInfo;
import com.calrolio.android.request.UserInfoRequest;

public class UserListPresenter extends ListPresenter<UserListPresenter.UserListView, UserInfo> {

    public interface UserListView extends ListView<UserInfo> {

    }


    /**
     * The -1 default is always replaced by the value passed to the constructor.
     */
    private int category = -1;

    public UserListPresenter(UserListView view, int category) {
        super(view);
        this.category = category;
    }

    @Override
    protected PageResult<UserInfo> requestData(int page, String cursor) {
        UserInfoRequest userRequest = new UserInfoRequest();
        userRequest.fetchUserInfo(page,cursor, getPageSize(), category);
        if (userRequest.isSuccess()) {
            return userRequest.getResult();
        } else {
            return null;
        }
    }
}
