/*
 * Builds the header of the home discovery tab, which sits above a list rendered by
 * HomeMainFindListAdapter. The header holds a banner carousel, a "my games" row fed from
 * GameListCache, and three game rows filled from server data. The base list fragment gets the
 * header through getFooterView, which inflates it and stores each child view in a field.
 * MyGamePresenter then hands a HomeRequest to showMyGames, which fills each block, or hides it
 * when its data is null or empty. refreshMyGames rebuilds only the my-games row from the cache and
 * also runs as part of showMyGames.
 */
package com.calrolio.android.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.calrolio.android.R;
import com.calrolio.android.common.app.GameListCache;
import com.calrolio.android.common.base.BaseListFragment;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.data.entity.BannerInfo;
import com.calrolio.android.data.entity.TitleListAppInfo;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.request.HomeRequest;
import com.calrolio.android.presenter.MyGamePresenter;
import com.calrolio.android.ui.adapter.HomeMainFindListAdapter;
import com.calrolio.android.ui.widget.ModuleTitleLayout;
import com.calrolio.android.ui.widget.banner.GameBannerLayout;
import com.calrolio.android.ui.widget.container.HListBannerGameCollectionView;
import com.calrolio.android.ui.widget.container.HListGameCollectionView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页发现页面
 */

public class HomeMainFindFragment extends BaseListFragment<MyGamePresenter, TitleListAppInfo> implements MyGamePresenter.MyGameView {

    /**
     * Every header view below stays null until getFooterView runs, so showMyGames and
     * refreshMyGames must not be called before the base class has asked for the header view.
     */
    private ViewGroup headerLayout;
    private ViewGroup bannerContainer;
    private GameBannerLayout bannerLayout;
    private ModuleTitleLayout myGameTitle;
    private HListGameCollectionView myGameCollection;
    private ModuleTitleLayout todayHotTitle;
    private HListGameCollectionView todayHotCollection;
    private ModuleTitleLayout bestBtTitle;
    private HListBannerGameCollectionView bestBtCollection;
    private ModuleTitleLayout bestModTitle;
    private HListGameCollectionView bestModCollection;


    public static HomeMainFindFragment newInstance() {
        HomeMainFindFragment fragment = new HomeMainFindFragment();
        return fragment;
    }

    @Override
    protected View getFooterView() {
        // The layout is inflated with a null parent, so it is not attached here; the base class
        // takes the returned view and places it itself.
        headerLayout = (ViewGroup) View.inflate(getActivity(), R.layout.app_view_header_main_find, null);
        bannerContainer = headerLayout.findViewById(R.id.layout_banner);
        bannerLayout = headerLayout.findViewById(R.id.view_bannerlayout);
        myGameTitle = headerLayout.findViewById(R.id.layout_title_my_game);
        myGameCollection = headerLayout.findViewById(R.id.collect_my_game);
        todayHotTitle = headerLayout.findViewById(R.id.layout_title_today_hot);
        todayHotCollection = headerLayout.findViewById(R.id.collect_today_hot);
        bestBtTitle = headerLayout.findViewById(R.id.layout_title_best_bt);
        bestBtCollection = headerLayout.findViewById(R.id.collect_best_bt);
        bestModTitle = headerLayout.findViewById(R.id.layout_title_best_mod);
        bestModCollection = headerLayout.findViewById(R.id.collect_best_mod);
        return headerLayout;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new HomeMainFindListAdapter();
    }

    @Override
    public MyGamePresenter createPresenter() {
        // The presenter receives this fragment as its MyGameView, which is how its results reach
        // showMyGames and refreshMyGames.
        return new MyGamePresenter(this);
    }

    @Override
    public void showMyGames(HomeRequest result) {
        // The header becomes visible on every result, even if each section below ends up hidden.
        headerLayout.setVisibility(View.VISIBLE);

        final List<BannerInfo> banners = result.getBanners();
        // A null or empty banner list hides the whole banner container instead of leaving an empty
        // carousel on screen.
        if (banners != null && banners.size() > 0) {
            bannerContainer.setVisibility(View.VISIBLE);
            bannerLayout.setViewBannerInfos(result.getBanners());
            // The listener captures this call's banners list, so a click is resolved against the
            // data bound here, and positions outside 0..size-1 are ignored; for example, with 3
            // banners a click reported at position 3 does nothing.
            bannerLayout.setOnBannerItemClickListener(position -> {
                if (banners != null && position >= 0 && position < banners.size()) {
                    JumpNavigator.handleJump(banners.get(position).getJumpData());
                }
            });
        } else {
            bannerContainer.setVisibility(View.GONE);
        }

        // The my-games row is rebuilt from GameListCache on each server result, not from the
        // HomeRequest.
        refreshMyGames();

        //今日热点
        if (result.getNewApps() != null && result.getNewApps().size() > 0) {
            // Each of the three sections follows one rule: non-empty data shows the title, a "see
            // all" link and the row, while null or empty data hides both title and row.
            todayHotTitle.setVisibility(View.VISIBLE);
            todayHotCollection.setVisibility(View.VISIBLE);
            todayHotTitle.setTitle("今日热点");
            todayHotTitle.setMoreText("查看全部", v -> {
                JumpNavigator.openSimpleGameList(10, "今日热点");
            });
            todayHotCollection.setShowType(3);
            // A new ArrayList is passed, so the row holds its own list rather than the
            // HomeRequest's list object.
            todayHotCollection.setDatas(new ArrayList<>(result.getNewApps()));
        } else {
            todayHotTitle.setVisibility(View.GONE);
            todayHotCollection.setVisibility(View.GONE);
        }

        //精品BT
        if (result.getTopApps() != null && result.getTopApps().size() > 0) {
            bestBtTitle.setVisibility(View.VISIBLE);
            bestBtCollection.setVisibility(View.VISIBLE);
            bestBtTitle.setTitle("精品BT");
            bestBtTitle.setMoreText("查看全部", v -> {
                JumpNavigator.openSimpleGameList(8, "精品BT");
            });
            bestBtCollection.setDatas(new ArrayList<>(result.getTopApps()));
        } else {
            bestBtTitle.setVisibility(View.GONE);
            bestBtCollection.setVisibility(View.GONE);
        }

        //精品MOD
        if (result.getOtherApps() != null && result.getOtherApps().size() > 0) {
            bestModTitle.setVisibility(View.VISIBLE);
            bestModCollection.setVisibility(View.VISIBLE);
            bestModTitle.setTitle("精品MOD");
            bestModTitle.setMoreText("查看全部", v -> {
                JumpNavigator.openSimpleGameList(9, "精品MOD");
            });
            bestModCollection.setShowType(1);
            bestModCollection.setDatas(new ArrayList<>(result.getOtherApps()));
        } else {
            bestModTitle.setVisibility(View.GONE);
            bestModCollection.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshMyGames() {
        // The cache is read afresh on every call; a null or empty result hides both the title and
        // the row.
        if (GameListCache.getCachedApps() != null && GameListCache.getCachedApps().size() > 0) {
            myGameTitle.setVisibility(View.VISIBLE);
            myGameCollection.setVisibility(View.VISIBLE);
            myGameTitle.setIcon(R.drawable.app_ic_module_title_my_game);
            // The title embeds the current cache size, so five cached apps give "我的游戏(5)";
            // String.format uses the default locale for the number.
            myGameTitle.setTitle(String.format("我的游戏(%d)", GameListCache.getCachedApps().size()));
            myGameCollection.setShowIconUpdate(true);
            myGameCollection.setShowType(0);
            // Passing a copy keeps the row's list separate from the cached list object itself.
            myGameCollection.setDatas(new ArrayList<>(GameListCache.getCachedApps()));
        } else {
            myGameTitle.setVisibility(View.GONE);
            myGameCollection.setVisibility(View.GONE);
        }
    }
}
