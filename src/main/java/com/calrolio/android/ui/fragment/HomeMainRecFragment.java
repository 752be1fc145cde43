/*
 * Drives the home recommendation tab, a scrolling page of banners, shortcuts and game sections
 * filled by two requests in sequence. onViewCreated calls setupViews, which wires pull-to-refresh
 * and red-dot updates and then runs loadData. The sign-status result reaches showSignStatus, which
 * fills the upper sections and then asks the presenter for the task list. That result reaches
 * showTaskList, which fills the lower sections and reveals the page bottom. The dataLoaded flag is
 * read by the loading and error callbacks, and limits full-page overlays to the time before the
 * first result arrives.
 */
package com.calrolio.android.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolio.android.R;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.common.helper.PageStatusHelper;
import com.calrolio.android.common.helper.RedDotManager;
import com.calrolio.android.data.entity.BannerInfo;
import com.calrolio.android.framework.base.BaseMvpFragment;
import com.calrolio.android.request.DetailRequest;
import com.calrolio.android.request.RecommendRequest;
import com.calrolio.android.presenter.SignTaskPresenter;
import com.calrolio.android.ui.widget.AutoFitLayout;
import com.calrolio.android.ui.widget.HomeListBanner;
import com.calrolio.android.ui.widget.ModuleTitleLayout;
import com.calrolio.android.ui.widget.banner.GameBannerLayout;
import com.calrolio.android.ui.widget.button.AlphaLinearLayout;
import com.calrolio.android.ui.widget.container.AmwayCollectionView;
import com.calrolio.android.ui.widget.container.EntranceCollectionView;
import com.calrolio.android.ui.widget.container.GameTagCollectionView;
import com.calrolio.android.ui.widget.container.HListBannerGameCollectionView;
import com.calrolio.android.ui.widget.container.HListGameCollectionView;
import com.calrolio.android.ui.widget.container.RefreshableGridGameListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页推荐页面
 */

public class HomeMainRecFragment extends BaseMvpFragment<SignTaskPresenter> implements SignTaskPresenter.SignTaskView {


    /**
     * These views are bound from app_fragment_home_main_rec through ButterKnife and used without
     * null checks, so each id must exist in that layout.
     */
    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout mLayoutRefresh;
    @BindView(R.id.list_banner_1)
    HomeListBanner mListBanner1;
    @BindView(R.id.list_banner_2)
    HomeListBanner mListBanner2;
    @BindView(R.id.list_banner_3)
    HomeListBanner mListBanner3;
    @BindView(R.id.view_bannerlayout)
    GameBannerLayout mViewBannerlayout;
    @BindView(R.id.layout_banner)
    AutoFitLayout mLayoutBanner;
    @BindView(R.id.collect_all_love)
    RefreshableGridGameListView mCollectAllLove;
    @BindView(R.id.layout_title_all_love)
    ModuleTitleLayout mLayoutTitleAllLove;
    @BindView(R.id.collect_hot_mod)
    RefreshableGridGameListView mCollectHotMod;
    @BindView(R.id.layout_title_hot_mod)
    ModuleTitleLayout mLayoutTitleHotMod;
    @BindView(R.id.collect_hot_bt)
    RefreshableGridGameListView mCollectHotBt;
    @BindView(R.id.layout_title_hot_bt)
    ModuleTitleLayout mLayoutTitleHotBt;
    @BindView(R.id.collect_big_game)
    RefreshableGridGameListView mCollectBigGame;
    @BindView(R.id.layout_title_big_game)
    ModuleTitleLayout mLayoutTitleBigGame;
    @BindView(R.id.collect_amway)
    AmwayCollectionView mCollectAmway;
    @BindView(R.id.layout_title_amway)
    ModuleTitleLayout mLayoutTitleAmway;
    @BindView(R.id.collect_game_tag)
    GameTagCollectionView mCollectGameTag;
    @BindView(R.id.layout_title_tag)
    ModuleTitleLayout mLayoutTitleTag;
    @BindView(R.id.layout_bootom)
    LinearLayout mLayoutBottom;
    @BindView(R.id.tv_bottom_tips)
    TextView mTvBottomTips;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.collect_recommend)
    HListGameCollectionView mCollectRecommend;
    @BindView(R.id.layout_title_recommend)
    ModuleTitleLayout mLayoutTitleRecommend;
    @BindView(R.id.collect_new_bt)
    HListBannerGameCollectionView mCollectNewBt;
    @BindView(R.id.layout_title_new_bt)
    ModuleTitleLayout mLayoutTitleNewBt;
    @BindView(R.id.collect_entrance)
    EntranceCollectionView mCollectEntrance;
    @BindView(R.id.layout_three_entrance)
    AlphaLinearLayout mLayoutThreeEntrance;
    @BindView(R.id.layout_most_focus)
    RelativeLayout mLayoutMostFocus;
    @BindView(R.id.layout_play_love)
    RelativeLayout mLayoutPlayLove;
    @BindView(R.id.layout_best_list)
    RelativeLayout mLayoutBestList;


    /**
     * Created in setupViews around the refresh layout; showSignStatus and the loading and error
     * callbacks all use it, so it must exist before the first request reports back.
     */
    private PageStatusHelper refreshHelper;
    /**
     * Set by the first successful sign-status result and never cleared, so once content has
     * appeared, later refreshes never bring back the full-page loading or error overlay.
     */
    private boolean dataLoaded = false;

    public static HomeMainRecFragment newInstance() {
        return new HomeMainRecFragment();
    }

    /**
     * Wires the newly created view and starts the first load; because it runs from onViewCreated,
     * a recreated view is wired and loaded again.
     */
    private void setupViews() {
        //刷新
        refreshHelper = new PageStatusHelper(mLayoutRefresh);
        // Pairs with removeListener in onDestroyView, so the red-dot manager stops calling into
        // this shortcut view once the view is destroyed.
        RedDotManager.getInstance().addListener(mCollectEntrance);
        mLayoutRefresh.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light, android.R.color.holo_purple);
        // The refresh spinner moves from offset 0 to 250 pixels below the top, without a scale
        // animation.
        mLayoutRefresh.setProgressViewOffset(false, 0, 250);
        // Pull-to-refresh, the error overlay's retry and the first load all go through loadData,
        // so each of them restarts the full two-step load.
        mLayoutRefresh.setOnRefreshListener(this::loadData);

        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_home_main_rec;
    }

    @Override
    public SignTaskPresenter createPresenter() {
        // The presenter receives this fragment as its SignTaskView, which routes its results to
        // showSignStatus and showTaskList and its state changes to the loading callbacks.
        return new SignTaskPresenter(this);
    }

    @Override
    public void showSignStatus(RecommendRequest result) {
        // Success dismisses any loading or error overlay and stops the spinner; setting dataLoaded
        // afterwards means later failures only stop the spinner.
        refreshHelper.hide();
        mLayoutRefresh.setRefreshing(false);
        dataLoaded = true;

        final List<BannerInfo> banners = result.getBanners();
        // Every block here follows the same rule: null or empty data hides it, and non-empty data
        // shows it and rebinds it, so a refresh can make blocks appear or disappear.
        if (banners != null && banners.size() > 0) {
            mLayoutBanner.setVisibility(View.VISIBLE);
            mViewBannerlayout.setViewBannerInfos(result.getBanners());
            // Clicks are checked against the banners list captured in this call; for example, with
            // two banners, positions 0 and 1 jump and any other position is ignored.
            mViewBannerlayout.setOnBannerItemClickListener(position -> {
                if (banners != null && position >= 0 && position < banners.size()) {
                    JumpNavigator.handleJump(banners.get(position).getJumpData());
                }
            });
        } else {
            mLayoutBanner.setVisibility(View.GONE);
        }

        //入口
        if (result.getEntrances() != null && result.getEntrances().size() > 0) {
            mCollectEntrance.setVisibility(View.VISIBLE);
            // Each setDatas call in this method receives a fresh ArrayList copy of the result's
            // list, not the result's own list object.
            mCollectEntrance.setDatas(new ArrayList<>(result.getEntrances()));
        } else {
            mCollectEntrance.setVisibility(View.GONE);
        }

        //精品BT推荐，小编精选，玩家最爱
        if (result.getFeaturedApps() != null && result.getFeaturedApps().size() > 0) {
            mLayoutTitleRecommend.setVisibility(View.VISIBLE);
            mCollectRecommend.setVisibility(View.VISIBLE);
            mLayoutTitleRecommend.setIcon(R.drawable.app_ic_module_title_recommend_bt);
            mLayoutTitleRecommend.setTitle("精品BT推荐");
            mCollectRecommend.setShowType(2);
            mCollectRecommend.setDatas(new ArrayList<>(result.getFeaturedApps()));
            //如果精品BT推荐不显示那么小编精选、最受关注、玩家最爱也不显示
            mLayoutThreeEntrance.setVisibility(View.VISIBLE);
        } else {
            mLayoutTitleRecommend.setVisibility(View.GONE);
            mCollectRecommend.setVisibility(View.GONE);
            // The three-entrance row is hidden together with this section, so it never appears
            // without the featured row.
            mLayoutThreeEntrance.setVisibility(View.GONE);
        }

        //最新BT上线
        if (result.getRankedApps() != null && result.getRankedApps().size() > 0) {
            mLayoutTitleNewBt.setVisibility(View.VISIBLE);
            mCollectNewBt.setVisibility(View.VISIBLE);
            mLayoutTitleNewBt.setIcon(R.drawable.app_ic_module_title_new_bt);
            mLayoutTitleNewBt.setTitle("最新BT上线");
            // This section uses setMore rather than setMoreText, and opens a date-based list
            // instead of the simple game list used by the other sections.
            mLayoutTitleNewBt.setMore(view -> {
                JumpNavigator.openDateGameList(1, "最新BT上线");
            });
            mCollectNewBt.setShowTime(true);
            mCollectNewBt.setDatas(new ArrayList<>(result.getRankedApps()));
        } else {
            mLayoutTitleNewBt.setVisibility(View.GONE);
            mCollectNewBt.setVisibility(View.GONE);
        }

        //大家都爱玩
        if (result.getHotApps() != null && result.getHotApps().size() > 0) {
            mLayoutTitleAllLove.setVisibility(View.VISIBLE);
            mCollectAllLove.setVisibility(View.VISIBLE);
            mLayoutTitleAllLove.setIcon(R.drawable.app_ic_module_title_all_love_game);
            mLayoutTitleAllLove.setTitle("大家都爱玩");
            mLayoutTitleAllLove.setMoreText("查看全部", v -> {
                JumpNavigator.openSimpleGameList(4, "大家都爱玩");
            });
            mCollectAllLove.setShowType(3);
            mCollectAllLove.setDatas(new ArrayList<>(result.getHotApps()));
        } else {
            mLayoutTitleAllLove.setVisibility(View.GONE);
            mCollectAllLove.setVisibility(View.GONE);
        }

        //底部
        mTvBottomTips.setVisibility(View.VISIBLE);
        // The bottom tip shows a loading message while the second request runs; showTaskList hides
        // it once that request has been handled.
        mTvBottomTips.setText("正在加载中…");
        // The task list is requested only after sign status succeeds, so if the first request
        // fails, the lower sections and the bottom layout are never filled.
        presenter.loadTaskList();
    }

    @Override
    public void onDestroyView() {
        // Removal happens before the base class tears down the view, balancing the registration
        // made in setupViews.
        RedDotManager.getInstance().removeListener(mCollectEntrance);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // setupViews runs after the base class's onViewCreated, since it uses the bound views and
        // the presenter.
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void showSignLoading() {
        // Only the first load shows the full-page loading state; a pull-to-refresh after content
        // exists relies on the swipe spinner instead.
        if (!dataLoaded) {
            refreshHelper.showLoading("正在加载中...");
        }
    }

    /**
     * Shows the retry overlay only while no data has arrived. Once showSignStatus has set
     * dataLoaded, this only stops the refresh spinner.
     */
    @Override
    public void hideSignLoading() {
        mLayoutRefresh.setRefreshing(false);
        if (!dataLoaded) {
            // The retry click calls loadData, which starts the whole chain again from the
            // sign-status request.
            refreshHelper.showError("加载失败，请点击屏幕重试", v -> loadData());
        }
    }

    /**
     * Each shortcut opens the simple game list with its own numeric argument and title; a view id
     * outside these three falls through the switch and does nothing.
     */
    @OnClick({R.id.layout_most_focus, R.id.layout_play_love, R.id.layout_best_list})
    public void onModuleClick(View v) {
        switch (v.getId()) {
            case R.id.layout_most_focus:
                JumpNavigator.openSimpleGameList(2, "最受关注");
                break;
            case R.id.layout_play_love:
                JumpNavigator.openSimpleGameList(1, "玩家最爱");
                break;
            case R.id.layout_best_list:
                JumpNavigator.openSimpleGameList(3, "小编精选");
                break;
        }
    }

    /**
     * Refetching sign status also triggers the task list afterwards, while red dots reload
     * separately, whether or not the presenter request succeeds.
     */
    public void loadData() {
        presenter.loadSignStatus();
        //加载小红点
        RedDotManager.getInstance().loadRedDots();
    }

    @Override
    public void showTaskList(DetailRequest result) {
        // All three list banners are hidden first, so a shorter list on refresh leaves no stale
        // banner visible from the previous result.
        mListBanner1.setVisibility(View.GONE);
        mListBanner2.setVisibility(View.GONE);
        mListBanner3.setVisibility(View.GONE);

        final List<BannerInfo> banners = result.getBanners();
        // Banners fill the three slots in order and any extras are dropped; for example, two
        // banners show slots 1 and 2 and leave slot 3 hidden, while five show all three slots. A
        // null list leaves all slots hidden.
        if (banners != null) {
            if (banners.size() > 0) {
                mListBanner1.setVisibility(View.VISIBLE);
                mListBanner1.bindBanner(banners.get(0));
            }
            if (banners.size() > 1) {
                mListBanner2.setVisibility(View.VISIBLE);
                mListBanner2.bindBanner(banners.get(1));
            }
            if (banners.size() > 2) {
                mListBanner3.setVisibility(View.VISIBLE);
                mListBanner3.bindBanner(banners.get(2));
            }
        }

        //本周人气BT
        if (result.getRelatedApps() != null && result.getRelatedApps().size() > 0) {
            // The lower sections below follow the same show-or-hide rule as the upper ones, each
            // with its own icon, title and, where present, a "see all" link.
            mLayoutTitleHotBt.setVisibility(View.VISIBLE);
            mCollectHotBt.setVisibility(View.VISIBLE);
            mLayoutTitleHotBt.setIcon(R.drawable.app_ic_module_title_week_hot_bt);
            mLayoutTitleHotBt.setTitle("本周人气BT");
            mLayoutTitleHotBt.setMoreText("查看全部", v -> {
                JumpNavigator.openSimpleGameList(5, "本周人气BT");
            });
            mCollectHotBt.setShowType(2);
            mCollectHotBt.setDatas(new ArrayList<>(result.getRelatedApps()));
        } else {
            mLayoutTitleHotBt.setVisibility(View.GONE);
            mCollectHotBt.setVisibility(View.GONE);
        }

        //本周人气MOD
        if (result.getGuessApps() != null && result.getGuessApps().size() > 0) {
            mLayoutTitleHotMod.setVisibility(View.VISIBLE);
            mCollectHotMod.setVisibility(View.VISIBLE);
            mLayoutTitleHotMod.setIcon(R.drawable.app_ic_module_title_week_hot_mod);
            mLayoutTitleHotMod.setTitle("本周人气MOD");
            mLayoutTitleHotMod.setMoreText("查看全部", v -> {
                JumpNavigator.openSimpleGameList(6, "本周人气MOD");
            });
            mCollectHotMod.setShowType(2);
            mCollectHotMod.setDatas(new ArrayList<>(result.getGuessApps()));
        } else {
            mLayoutTitleHotMod.setVisibility(View.GONE);
            mCollectHotMod.setVisibility(View.GONE);
        }

        //精彩评论
        if (result.getComments() != null && result.getComments().size() > 0) {
            mLayoutTitleAmway.setVisibility(View.VISIBLE);
            mCollectAmway.setVisibility(View.VISIBLE);
            mLayoutTitleAmway.setIcon(R.drawable.app_ic_module_title_amway);
            mLayoutTitleAmway.setTitle("精彩评论");
            mLayoutTitleAmway.setMoreText("查看全部", v -> {
                // The comments list is opened without a numeric argument or title, unlike the
                // game-list links in the other sections.
                JumpNavigator.openAmwayList();
            });
            mCollectAmway.setDatas(new ArrayList<>(result.getComments()));
        } else {
            mLayoutTitleAmway.setVisibility(View.GONE);
            mCollectAmway.setVisibility(View.GONE);
        }

        //大型游戏
        if (result.getSpecialApps() != null && result.getSpecialApps().size() > 0) {
            mLayoutTitleBigGame.setVisibility(View.VISIBLE);
            mCollectBigGame.setVisibility(View.VISIBLE);
            mLayoutTitleBigGame.setIcon(R.drawable.app_ic_module_title_big_game);
            mLayoutTitleBigGame.setTitle("大型游戏");
            mLayoutTitleBigGame.setMoreText("查看全部", v -> {
                JumpNavigator.openSimpleGameList(7, "大型游戏");
            });
            mCollectBigGame.setShowType(1);
            mCollectBigGame.setDatas(new ArrayList<>(result.getSpecialApps()));
        } else {
            mLayoutTitleBigGame.setVisibility(View.GONE);
            mCollectBigGame.setVisibility(View.GONE);
        }

        //热门标签
        if (result.getTags() != null && result.getTags().size() > 0) {
            mLayoutTitleTag.setVisibility(View.VISIBLE);
            mCollectGameTag.setVisibility(View.VISIBLE);
            mLayoutTitleTag.setIcon(R.drawable.app_ic_module_title_tag_list);
            mLayoutTitleTag.setTitle("热门标签");
            // The tag section gets an icon and title but no "see all" link.
            mCollectGameTag.setDatas(new ArrayList<>(result.getTags()));
        } else {
            mLayoutTitleTag.setVisibility(View.GONE);
            mCollectGameTag.setVisibility(View.GONE);
        }

        //全部显示加载完成
        mTvBottomTips.setVisibility(View.GONE);
        // This runs only after every lower section has been processed, so the bottom layout first
        // appears once the second request has succeeded.
        mLayoutBottom.setVisibility(View.VISIBLE);
    }
}
