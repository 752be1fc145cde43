/*
 * Attaches the views of HomeMainRecFragment's layout to the fragment's fields, and later detaches
 * them, under ButterKnife's Unbinder contract. The constructor looks up each view by id under the
 * source view and assigns it to the matching target field. For the play-love, most-focus and
 * best-list layouts it also installs a debounced click listener that forwards to
 * target.onModuleClick. Those three views are also kept in this object's own fields, so unbind can
 * remove their listeners after clearing every target field. unbind may run once per instance; a
 * second call throws.
 */
package com.calrolio.android.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolio.android.R;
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

public class HomeMainRecFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; a null value marks that the bindings
   * were already cleared.
   */
  private HomeMainRecFragment target;

  /**
   * Kept apart from target.mLayoutPlayLove because unbind nulls the target fields first and still
   * needs this reference to detach the click listener; mostFocusView and bestListView follow the
   * same rule.
   */
  private View playLoveView;

  private View mostFocusView;

  private View bestListView;

  /**
   * Runs on the main thread because it touches views and sets listeners. Each lookup below throws
   * an exception naming the field if its id is missing under source or its view has another type,
   * so the layout must contain every id used here.
   */
  @UiThread
  public HomeMainRecFragment_ViewBinding(final HomeMainRecFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is fetched as a plain View, cast for the typed field,
    // kept, and then given a listener.
    View view;
    target.mViewBannerlayout = Utils.findRequiredViewAsType(source, R.id.view_bannerlayout, "field 'mViewBannerlayout'", GameBannerLayout.class);
    target.mLayoutBanner = Utils.findRequiredViewAsType(source, R.id.layout_banner, "field 'mLayoutBanner'", AutoFitLayout.class);
    target.mCollectEntrance = Utils.findRequiredViewAsType(source, R.id.collect_entrance, "field 'mCollectEntrance'", EntranceCollectionView.class);
    target.mLayoutTitleRecommend = Utils.findRequiredViewAsType(source, R.id.layout_title_recommend, "field 'mLayoutTitleRecommend'", ModuleTitleLayout.class);
    target.mCollectRecommend = Utils.findRequiredViewAsType(source, R.id.collect_recommend, "field 'mCollectRecommend'", HListGameCollectionView.class);
    target.mLayoutTitleAmway = Utils.findRequiredViewAsType(source, R.id.layout_title_amway, "field 'mLayoutTitleAmway'", ModuleTitleLayout.class);
    target.mCollectAmway = Utils.findRequiredViewAsType(source, R.id.collect_amway, "field 'mCollectAmway'", AmwayCollectionView.class);
    target.mTvBottomTips = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tips, "field 'mTvBottomTips'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mListBanner1 = Utils.findRequiredViewAsType(source, R.id.list_banner_1, "field 'mListBanner1'", HomeListBanner.class);
    target.mListBanner2 = Utils.findRequiredViewAsType(source, R.id.list_banner_2, "field 'mListBanner2'", HomeListBanner.class);
    target.mListBanner3 = Utils.findRequiredViewAsType(source, R.id.list_banner_3, "field 'mListBanner3'", HomeListBanner.class);
    target.mLayoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mLayoutRefresh'", SwipeRefreshLayout.class);
    target.mLayoutTitleNewBt = Utils.findRequiredViewAsType(source, R.id.layout_title_new_bt, "field 'mLayoutTitleNewBt'", ModuleTitleLayout.class);
    target.mCollectNewBt = Utils.findRequiredViewAsType(source, R.id.collect_new_bt, "field 'mCollectNewBt'", HListBannerGameCollectionView.class);
    target.mLayoutTitleAllLove = Utils.findRequiredViewAsType(source, R.id.layout_title_all_love, "field 'mLayoutTitleAllLove'", ModuleTitleLayout.class);
    target.mCollectAllLove = Utils.findRequiredViewAsType(source, R.id.collect_all_love, "field 'mCollectAllLove'", RefreshableGridGameListView.class);
    target.mLayoutTitleHotBt = Utils.findRequiredViewAsType(source, R.id.layout_title_hot_bt, "field 'mLayoutTitleHotBt'", ModuleTitleLayout.class);
    target.mCollectHotBt = Utils.findRequiredViewAsType(source, R.id.collect_hot_bt, "field 'mCollectHotBt'", RefreshableGridGameListView.class);
    target.mLayoutTitleHotMod = Utils.findRequiredViewAsType(source, R.id.layout_title_hot_mod, "field 'mLayoutTitleHotMod'", ModuleTitleLayout.class);
    target.mCollectHotMod = Utils.findRequiredViewAsType(source, R.id.collect_hot_mod, "field 'mCollectHotMod'", RefreshableGridGameListView.class);
    target.mLayoutTitleBigGame = Utils.findRequiredViewAsType(source, R.id.layout_title_big_game, "field 'mLayoutTitleBigGame'", ModuleTitleLayout.class);
    target.mCollectBigGame = Utils.findRequiredViewAsType(source, R.id.collect_big_game, "field 'mCollectBigGame'", RefreshableGridGameListView.class);
    target.mLayoutTitleTag = Utils.findRequiredViewAsType(source, R.id.layout_title_tag, "field 'mLayoutTitleTag'", ModuleTitleLayout.class);
    target.mCollectGameTag = Utils.findRequiredViewAsType(source, R.id.collect_game_tag, "field 'mCollectGameTag'", GameTagCollectionView.class);
    // The description string is used only in the failure message when the id is not found.
    view = Utils.findRequiredView(source, R.id.layout_play_love, "field 'mLayoutPlayLove' and method 'v'");
    // The type check is done separately, so the same View instance can go both to the typed field
    // and to the listener setup below.
    target.mLayoutPlayLove = Utils.castView(view, R.id.layout_play_love, "field 'mLayoutPlayLove'", RelativeLayout.class);
    playLoveView = view;
    // The debouncing listener drops a further click that arrives before the main thread re-enables
    // clicks, so a quick double tap calls onModuleClick once. All three module layouts share this
    // handler, and the clicked view is what distinguishes them in the call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onModuleClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_most_focus, "field 'mLayoutMostFocus' and method 'v'");
    target.mLayoutMostFocus = Utils.castView(view, R.id.layout_most_focus, "field 'mLayoutMostFocus'", RelativeLayout.class);
    mostFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onModuleClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_best_list, "field 'mLayoutBestList' and method 'v'");
    target.mLayoutBestList = Utils.castView(view, R.id.layout_best_list, "field 'mLayoutBestList'", RelativeLayout.class);
    bestListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onModuleClick(clickedView);
      }
    });
    target.mLayoutThreeEntrance = Utils.findRequiredViewAsType(source, R.id.layout_three_entrance, "field 'mLayoutThreeEntrance'", AlphaLinearLayout.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bootom, "field 'mLayoutBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMainRecFragment target = this.target;
    // The target is nulled on the first call, so a second call throws here instead of acting on a
    // fragment that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the field resets so any later call hits the check above; the local copy still
    // allows the resets to finish.
    this.target = null;

    target.mViewBannerlayout = null;
    target.mLayoutBanner = null;
    target.mCollectEntrance = null;
    target.mLayoutTitleRecommend = null;
    target.mCollectRecommend = null;
    target.mLayoutTitleAmway = null;
    target.mCollectAmway = null;
    target.mTvBottomTips = null;
    target.mScrollView = null;
    target.mListBanner1 = null;
    target.mListBanner2 = null;
    target.mListBanner3 = null;
    target.mLayoutRefresh = null;
    target.mLayoutTitleNewBt = null;
    target.mCollectNewBt = null;
    target.mLayoutTitleAllLove = null;
    target.mCollectAllLove = null;
    target.mLayoutTitleHotBt = null;
    target.mCollectHotBt = null;
    target.mLayoutTitleHotMod = null;
    target.mCollectHotMod = null;
    target.mLayoutTitleBigGame = null;
    target.mCollectBigGame = null;
    target.mLayoutTitleTag = null;
    target.mCollectGameTag = null;
    target.mLayoutPlayLove = null;
    target.mLayoutMostFocus = null;
    target.mLayoutBestList = null;
    target.mLayoutThreeEntrance = null;
    target.mLayoutBottom = null;

    // Removing the listeners breaks the chain from each view back to the fragment through the
    // anonymous listeners, which captured target.
    playLoveView.setOnClickListener(null);
    playLoveView = null;
    mostFocusView.setOnClickListener(null);
    mostFocusView = null;
    bestListView.setOnClickListener(null);
    bestListView = null;
  }
}
