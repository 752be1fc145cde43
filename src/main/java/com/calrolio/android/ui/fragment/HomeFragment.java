/*
 * Builds the home screen: a list of HomeItem rows below a large header. The header holds a banner
 * slider, an entrance menu, a message list, a scrolling label ticker, recommended games, a hot/new
 * game switcher and an amway section. ResourcePresenter delivers all header data at once through
 * onDataLoaded, which shows each section only when its list has entries and hides it otherwise.
 * The hot and new game lists are kept in fields, so the radio buttons can swap between them
 * without another load. The fragment listens to RedDotManager from onViewCreated to onDestroyView
 * to keep the new-game red dot current, and asks it to reload after every list refresh.
 */
package com.calrolio.android.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.calrolio.android.R;
import com.calrolio.android.helper.KuYuPrefs;
import com.calrolio.android.helper.Navigator;
import com.calrolio.android.helper.RedDotManager;
import com.calrolio.android.common.base.BaseListFragment;
import com.calrolio.android.model.AmwayItem;
import com.calrolio.android.model.AppInfo;
import com.calrolio.android.model.BannerInfo;
import com.calrolio.android.model.HomeItem;
import com.calrolio.android.model.IntroItem;
import com.calrolio.android.model.JumpData;
import com.calrolio.android.model.MenuItem;
import com.calrolio.android.model.ModuleInfo;
import com.calrolio.android.model.PagedResponse;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.presenter.ResourcePresenter;
import com.calrolio.android.ui.adapter.HomeListAdapter;
import com.calrolio.android.ui.widget.ModuleTitleLayout;
import com.calrolio.android.ui.widget.container.AmwayCollectionView;
import com.calrolio.android.ui.widget.container.EntranceCollectionView;
import com.calrolio.android.ui.widget.container.HomeHListGameCollectionView;
import com.calrolio.android.ui.widget.container.MessageCollectionView;
import com.calrolio.android.ui.widget.container.NewGameCollectionView;
import com.calrolio.android.ui.widget.slider.SliderLayout;
import com.calrolio.android.ui.widget.slider.views.BaseSliderView;
import com.calrolio.android.ui.widget.slider.views.ImageSliderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeFragment extends BaseListFragment<ResourcePresenter, HomeItem>
        implements BaseSliderView.OnSliderClickListener, ResourcePresenter.ResourceView, View.OnClickListener, RedDotManager.Listener, CompoundButton.OnCheckedChangeListener {
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    private ViewGroup headerView;
    private ViewGroup bannerLayout;
    private SliderLayout slider;
    private EntranceCollectionView entranceView;
    private ViewGroup msgListLayout;
    private MessageCollectionView messageView;
    private ViewGroup rebateLayout;
    private ViewFlipper flipper;
    private ModuleTitleLayout recommendTitle;
    private HomeHListGameCollectionView recommendView;
    private NewGameCollectionView newGameView;
    private RadioButton hotRadio;
    private RadioButton newRadio;
    private View newGameReddot;
    private ModuleTitleLayout amwayTitle;
    private AmwayCollectionView amwayView;
    private ModuleTitleLayout allTitle;

    /**
     * Holds the same presenter instance that createPresenter returns.
     */
    private ResourcePresenter presenter;
    /**
     * Lists from the last onDataLoaded, read again each time the radios switch.
     */
    private List<AppInfo> hotGameList;
    private List<AppInfo> newGameList;

    /**
     * Shows hot games when any exist and otherwise hides the shared game view. With hot games
     * present it checks the hot radio, so every load returns to the hot tab. Checking the radio
     * may fire onCheckedChanged, which comes back here while the new radio is unchecked.
     */
    private void showHotGames() {
        if (hotGameList != null && hotGameList.size() > 0) {
            newGameView.setVisibility(View.VISIBLE);

            newGameView.setDatas(new ArrayList<>(hotGameList));
            hotRadio.setChecked(true);
        } else {
            newGameView.setVisibility(View.GONE);
        }
    }

    /**
     * Works like showHotGames for new games but leaves the radios alone, since its only caller is
     * onCheckedChanged with the new radio already checked.
     */
    private void showNewGames() {
        if (newGameList != null && newGameList.size() > 0) {
            newGameView.setVisibility(View.VISIBLE);
            newGameView.setDatas(new ArrayList<>(newGameList));
        } else {
            newGameView.setVisibility(View.GONE);
        }
    }

    /**
     * Item 1001 is the same id that onCheckedChanged clears when the new tab is opened.
     */
    private void updateNewGameRedDot() {
        newGameReddot.setVisibility(RedDotManager.getInstance().hasUpdate(1001) ? View.VISIBLE : View.GONE);
    }

    /**
     * Rebuilds the ticker from scratch: old views are removed, then each item gets a single-line,
     * ellipsized TextView tagged with its JumpData and wired to onClick. With three items the
     * flipper gets three children and starts cycling; with one item it just shows that one. A null
     * or empty list leaves the existing views untouched.
     */
    private void showFlipperItems(final ArrayList<IntroItem> rebateArrayList) {
        if (rebateArrayList != null && rebateArrayList.size() > 0) {
            flipper.removeAllViews();
            for (final IntroItem item : rebateArrayList) {
                final TextView itemTextView = new TextView(getActivity());
                // The shared id lets onClick tell ticker items apart from other clicks routed to
                // this fragment.
                itemTextView.setId(R.id.view_flipper_item);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                itemTextView.setLayoutParams(layoutParams);
                itemTextView.setGravity(Gravity.CENTER_VERTICAL);
                itemTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                itemTextView.setTextColor(getResources().getColor(R.color.common_gray_darker));
                itemTextView.setSingleLine();
                itemTextView.setEllipsize(TextUtils.TruncateAt.END);
                itemTextView.setTag(item.getJump());
                itemTextView.setOnClickListener(this);
                // An item with empty content still gets a TextView and a slot in the flipper, just
                // with no text.
                if (!TextUtils.isEmpty(item.getContent())) {
                    itemTextView.setText(Html.fromHtml(item.getContent()));
                }
                flipper.addView(itemTextView);
            }
            if (rebateArrayList.size() > 1) {
                flipper.startFlipping();
            }
        }
    }

    @Override
    protected View createHeaderView() {
        headerView = (ViewGroup) View.inflate(getActivity(), R.layout.app_view_header_main, null);
        bannerLayout = (ViewGroup) headerView.findViewById(R.id.layout_banner);
        slider = (SliderLayout) headerView.findViewById(R.id.slider);
        entranceView = (EntranceCollectionView) headerView.findViewById(R.id.collect_sort);
        msgListLayout = (ViewGroup) headerView.findViewById(R.id.layout_msg_list);
        messageView = (MessageCollectionView) headerView.findViewById(R.id.collect_msg);
        // Hides the whole message section once the message view reports that every message has
        // been read.
        messageView.setOnMsgReadOutListener(()->{
            if (msgListLayout != null) {
                msgListLayout.setVisibility(View.GONE);
            }
        });
        rebateLayout = (ViewGroup) headerView.findViewById(R.id.layout_rebate);
        flipper = (ViewFlipper) headerView.findViewById(R.id.vf_flipper);
        // The in and out animations set here apply to every item that showFlipperItems adds later.
        Animation in = AnimationUtils.loadAnimation(getContext(), R.anim.app_marquee_in);
        Animation out = AnimationUtils.loadAnimation(getContext(), R.anim.app_marquee_out);
        flipper.setInAnimation(in);
        flipper.setOutAnimation(out);
        recommendTitle = (ModuleTitleLayout) headerView.findViewById(R.id.layout_title_recommend);
        recommendView = (HomeHListGameCollectionView) headerView.findViewById(R.id.collect_recommend);
        newGameView = (NewGameCollectionView) headerView.findViewById(R.id.collect_new_game);
        hotRadio = (RadioButton) headerView.findViewById(R.id.rb_type_hot_game);
        newRadio = (RadioButton) headerView.findViewById(R.id.rb_type_new_game);
        // Both radios share one listener, so a switch in either one calls onCheckedChanged.
        hotRadio.setOnCheckedChangeListener(this);
        newRadio.setOnCheckedChangeListener(this);
        newGameReddot = headerView.findViewById(R.id.view_reddot_new_game);
        amwayTitle = (ModuleTitleLayout) headerView.findViewById(R.id.layout_title_amway);
        amwayView = (AmwayCollectionView) headerView.findViewById(R.id.collect_amway);
        amwayTitle.setTitle("");
        amwayTitle.setMoreAction("", v -> Navigator.openAmway());
        allTitle = (ModuleTitleLayout) headerView.findViewById(R.id.layout_title_all);

        return headerView;
    }

    @Override
    public void onItemClick(int position, HomeItem item) {
        // Rows without AppInfo do nothing when clicked.
        AppInfo appInfo = item.getAppInfo();
        if (appInfo != null) {
            Navigator.openGameDetail(appInfo.getAppId(), appInfo.getAppName());
        }
    }

    @Override
    public void onRefreshSuccess(PagedResponse<HomeItem> datas, boolean append) {
        super.onRefreshSuccess(datas, append);

        // Every successful refresh asks RedDotManager to load again, so red-dot state is
        // re-fetched together with the list.
        RedDotManager.getInstance().loadRemote();
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Reads the JumpData that onDataLoaded stored under "jump" when it built this slide.
        Bundle bundle = slider.getBundle();
        JumpData jumpInfo = bundle.getParcelable("jump");
        Navigator.handleJump(jumpInfo);
    }

    @Override
    public void onDataLoaded(HashMap<Integer, ModuleInfo> modules,
                             List<BannerInfo> banners, List<MenuItem> menus,
                             List<IntroItem> datas, List<IntroItem> hotLabels,
                             List<AppInfo> hotApps, List<AppInfo> newGames, List<AppInfo> hotGames,
                             List<AmwayItem> amwaies) {
        // The header is made visible on the first data load and stays visible afterwards.
        headerView.setVisibility(View.VISIBLE);

        // Section titles come from the module map under the fixed keys 11 and 14. When the map is
        // null or empty, both titles keep their earlier info.
        if (modules != null && modules.size() > 0) {
            recommendTitle.setTitleInfo(modules.get(11));
            allTitle.setTitleInfo(modules.get(14));
        }

        if (banners != null && banners.size() > 0) {
            bannerLayout.setVisibility(View.VISIBLE);
            // init slider
            slider.removeAllSliders();
            for (BannerInfo item : banners) {
                BaseSliderView sliderView = new ImageSliderView(getContext());
                sliderView.setImageUrl(item.getImageUrl());
                sliderView.setDescription(item.getTitle());
                sliderView.setScaleType(BaseSliderView.ScaleType.Fit);
                sliderView.setOnSliderClickListener(this);
                // Each slide gets its own Bundle carrying its banner's JumpData, which
                // onSliderClick reads.
                sliderView.setBundle(new Bundle());
                sliderView.getBundle().putParcelable("jump", item.getJump());
                slider.addSlider(sliderView);
            }
            slider.setPresetTransformer(SliderLayout.Transformer.Default);
            slider.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
            slider.setDuration(4000);
        } else {
            bannerLayout.setVisibility(View.GONE);
        }

         if (menus != null && menus.size() > 0) {
             entranceView.setVisibility(View.VISIBLE);
             entranceView.setDatas(new ArrayList<>(menus));
         } else {
             entranceView.setVisibility(View.GONE);
         }

        // Messages show only when the first message differs from the last one saved in KuYuPrefs.
        // If the saved text equals datas.get(0).getContent(), the section stays hidden even when
        // more messages follow it.
        if (datas != null && datas.size() > 0 && !TextUtils.equals(KuYuPrefs.getInstance().getLastHomeMsg(), datas.get(0).getContent())) {
            msgListLayout.setVisibility(View.VISIBLE);
            messageView.setDatas(new ArrayList<>(datas));
        } else {
            msgListLayout.setVisibility(View.GONE);
        }

        if (hotLabels != null && hotLabels.size() > 0) {
            rebateLayout.setVisibility(View.VISIBLE);
            // Passes a copy, so the ticker is built from a snapshot of the labels.
            showFlipperItems(new ArrayList<>(hotLabels));

        } else {
            rebateLayout.setVisibility(View.GONE);
        }

        if (hotApps != null && hotApps.size() > 0) {
            recommendTitle.setVisibility(View.VISIBLE);
            recommendView.setVisibility(View.VISIBLE);
            recommendView.setDatas(new ArrayList<>(hotApps));
        } else {
            recommendTitle.setVisibility(View.GONE);
            recommendView.setVisibility(View.GONE);
        }

        // Both lists are stored before showHotGames, so a later radio switch reads the fresh data.
        hotGameList = hotGames;
        newGameList = newGames;
        showHotGames();

        if (amwaies != null && amwaies.size() > 0) {
            amwayTitle.setVisibility(View.VISIBLE);
            amwayView.setVisibility(View.VISIBLE);
            amwayView.setDatas(new ArrayList<>(amwaies));
        } else {
            amwayTitle.setVisibility(View.GONE);
            amwayView.setVisibility(View.GONE);
        }

        // The dot is recomputed after every load, not only on RedDotManager callbacks.
        updateNewGameRedDot();
    }

    /**
     * Decides from newRadio's state, not from the button or flag passed in, so the result depends
     * only on whether the new tab is checked. Opening the new tab also clears red-dot item 1001.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (newRadio.isChecked()) {
            showNewGames();

            RedDotManager.getInstance().removeItem(1001);
        } else {
            showHotGames();
        }
    }

    @Override
    public void onClick(View view) {
        // Only ticker items carry this id; their tag holds the JumpData set in showFlipperItems.
        if (view.getId() == R.id.view_flipper_item) {
            JumpData jump = (JumpData) view.getTag();
            Navigator.handleJump(jump);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pairs with the addListener call in onViewCreated, so a destroyed view stops receiving
        // onRedDotChanged.
        RedDotManager.getInstance().removeListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RedDotManager.getInstance().addListener(this);
    }

    @Override
    public void onRedDotChanged() {
        updateNewGameRedDot();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_common_list;
    }

    @Override
    public ResourcePresenter createPresenter() {
        // Keeps a reference in the presenter field as well as returning it.
        presenter = new ResourcePresenter(this);
        return presenter;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new HomeListAdapter();
    }
}
