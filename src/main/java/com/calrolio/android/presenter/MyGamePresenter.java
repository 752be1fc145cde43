/*
 * Loads the home feed in pages of five items and listens for a broadcast asking the view to
 * refresh. requestData asks HomeRequest for a page and flags whether it is the first. On page 1 it
 * also posts the whole request object to showMyGames, so the view receives the request itself as
 * well as the page result that goes back to ListPresenter.
 */
package com.calrolio.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calrolio.android.common.base.ListPresenter;
import com.calrolio.android.data.entity.PageResult;
import com.calrolio.android.data.entity.TitleListAppInfo;
import com.calrolio.android.request.HomeRequest;

import java.util.ArrayList;

public class MyGamePresenter extends ListPresenter<MyGamePresenter.MyGameView, TitleListAppInfo> {

    public MyGamePresenter(MyGameView view) {
        super(view);
    }

    @Override
    public void initActions(ArrayList<String> actions) {
        super.initActions(actions);
        // onBroadcastReceived handles this action, so it must be listed here.
        actions.add("com.kuyu.android.REFRESH_MY_GAME_LIST");
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        String action = intent.getAction();

        if (TextUtils.equals("com.kuyu.android.REFRESH_MY_GAME_LIST", action)) {
            view.refreshMyGames();
        }
    }

    @Override
    public int getPageSize() {
        // Five items per request; requestData passes this value through getPageSize.
        return 5;
    }

    @Override
    protected PageResult<TitleListAppInfo> requestData(int page, String lastTimeTag) {
        HomeRequest request = new HomeRequest();

        // The last argument is true only for page 1; for example, page 2 sends false and does not
        // post showMyGames.
        request.fetchHome(page, lastTimeTag, getPageSize(), page == 1);
        if (request.isSuccess()) {
            if (page == 1) {
                // The view call goes through post instead of being made directly from requestData.
                post(() -> view.showMyGames(request));
            }
            return request.getResult();
        }
        return null;
    }

    public interface MyGameView extends ListPresenter.ListView<TitleListAppInfo> {

        /**
         * 刷新我的游戏
         */
        void refreshMyGames();

        /**
         * 显示首页的数据
         *
         * @param request
         */
        void showMyGames(HomeRequest request);
    }
}
