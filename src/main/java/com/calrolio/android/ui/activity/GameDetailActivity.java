/*
 * Game detail screen that loads one app by the id taken from the launching intent and shows it in
 * a header above a two-tab pager. initViews sets the title and tab titles and puts a
 * PageStatusHelper over the sticky layout, then asks AppDetailPresenter to load; the presenter
 * answers through showDetailLoading, onLoadFailed or showDetail. showDetail stores the app, gifts
 * and app lists in fields and fills the header. Only then does it call initTitleBar, which builds
 * the info and comment fragments from those fields and registers the pager, tab and sticky
 * listeners. Because listeners are attached only after appInfo is set, the visibility helpers that
 * read appInfo run only after a successful load.
 */
package com.calrolio.android.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolio.android.R;
import com.calrolio.android.ThisApplication;
import com.calrolio.android.common.base.BaseTitleActivity;
import com.calrolio.android.common.core.RemoteConfig;
import com.calrolio.android.common.core.UserSession;
import com.calrolio.android.common.helper.AppPrefs;
import com.calrolio.android.common.helper.EventReporter;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.common.helper.PageStatusHelper;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.GiftInfo;
import com.calrolio.android.framework.event.ToastUtils;
import com.calrolio.android.presenter.AppDetailPresenter;
import com.calrolio.android.util.AnimationUtils;
import com.calrolio.android.util.AppUtils;
import com.calrolio.android.ui.adapter.FragmentAdapter;
import com.calrolio.android.ui.dialog.ShareDialog;
import com.calrolio.android.ui.dialog.WebViewDialog;
import com.calrolio.android.ui.fragment.GameDetailCommentFragment;
import com.calrolio.android.ui.fragment.GameDetailInfoFragment;
import com.calrolio.android.ui.widget.GameTagsLayout;
import com.calrolio.android.ui.widget.MarqueeTextView;
import com.calrolio.android.ui.widget.TagIconView;
import com.calrolio.android.ui.widget.button.AlphaImageButton;
import com.calrolio.android.ui.widget.button.MagicButton;
import com.calrolio.android.ui.widget.stickynavlayout.SimpleViewPagerIndicator;
import com.calrolio.android.ui.widget.stickynavlayout.StickyNavLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GameDetailActivity extends BaseTitleActivity<AppDetailPresenter> implements AppDetailPresenter.AppDetailView {


    @BindView(R.id.iv_title_share)
    AlphaImageButton mIvTitleShare;    @BindView(R.id.root_view)
    RelativeLayout mRootView;
    @BindView(R.id.view_bottom_shadow)
    View mViewBottomShadow;
    @BindView(R.id.layout_bottom)
    RelativeLayout mLayoutBottom;
    @BindView(R.id.id_stickynavlayout_topview)
    LinearLayout mIdStickyNavLayoutTopView;
    @BindView(R.id.id_stickynavlayout_indicator)
    SimpleViewPagerIndicator mIdStickyNavLayoutIndicator;
    @BindView(R.id.stickynavlayout)
    StickyNavLayout mStickyNavlayout;
    @BindView(R.id.btn_magic)
    MagicButton mBtnMagic;
    @BindView(R.id.tv_float_comment)
    TextView mTvFloatComment;

    /**
     * Read from the "KEY_ID" extra in parseIntent, then given to the presenter and the event
     * report.
     */
    private String appId;
    private ArrayList<Fragment> fragments;
    private GameDetailInfoFragment infoFragment;
    private GameDetailCommentFragment commentFragment;
    private AppInfo appInfo;
    private List<GiftInfo> gifts;
    private List<AppInfo> recommendApps, newestApps;
    /**
     * Tab shown when the pager is built. It starts at 0 and changes only through selectPage, not
     * through swipes.
     */
    private int currentPage;
    private String[] tabTitles = new String[]{"游戏详情", "玩家评论"};
    private PageStatusHelper pageState;
    @BindView(R.id.iv_icon)
    TagIconView mIvIcon;
    @BindView(R.id.tv_name)
    MarqueeTextView mTvGameName;
    @BindView(R.id.tv_version_name)
    TextView mTvVersionName;
    @BindView(R.id.tv_file_size)
    TextView mTvFileSize;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.id_stickynavlayout_viewgroup)
    ViewPager mViewPager;    @BindView(R.id.iv_speed_tips)
    ImageView mIvSpeedTips;
    @BindView(R.id.game_tags_layout)
    GameTagsLayout mGameTagsLayout;
    private void initViews() {
        setTitleText("游戏详情");
        // The share icon gets its animator only while the stored shake count is 0 or less. The
        // animator is kept in the view's tag so the share click bound in showDetail can cancel it.
        if (AppPrefs.getInstance().getShareShakeTimes() <= 0) {
            ObjectAnimator animator = AnimationUtils.createAnimator(mIvTitleShare);
            mIvTitleShare.setTag(animator);

        }
        mIdStickyNavLayoutIndicator.setTitles(tabTitles);
        getTitleBar().bindViewPager(mViewPager);

        // The presenter callbacks check this helper for null, so it must exist before loadDetail
        // is called below or the loading state is skipped.
        pageState = new PageStatusHelper(mStickyNavlayout);



        presenter.loadDetail();
        EventReporter.reportAppAction(appId);
    }

    /**
     * 根据当前页设置浮动评论按钮的显示和隐藏
     */
    private void updateFloatCommentVisibility() {
        int position = mViewPager.getCurrentItem();
        // The comment button shows only on tab 1 and only when the app status is not 0; for
        // example, tab 1 with status 0 hides it. This reads appInfo, so it must not run before
        // showDetail has set it.
        boolean showComment = position == 1;

        mTvFloatComment.setVisibility((!showComment || appInfo.getStatus() == 0) ? View.GONE : View.VISIBLE);
    }

    /**
     * 根据当前position，设置底部栏的显示和隐藏
     */
    private void setBottomBarVisibility(int position) {
        // Tab 0, the details tab, shows the bottom bar and its shadow; every other tab hides both.
        if (position == 0) {
            mViewBottomShadow.setVisibility(View.VISIBLE);
            mLayoutBottom.setVisibility(View.VISIBLE);
        } else {
            mViewBottomShadow.setVisibility(View.GONE);
            mLayoutBottom.setVisibility(View.GONE);
        }
    }

    /**
     * 选中的Page
     */
    private void selectPage(int position) {
        mViewPager.setCurrentItem(position);
        // setCurrentItem fires onPageSelected only once a listener is registered. Setting the
        // bottom bar directly here covers the first call from initTitleBar, which runs before
        // setupViewPagerListeners.
        currentPage = position;
        setBottomBarVisibility(position);
    }

    @Override
    public void onLoadFailed() {
        if (pageState != null) {
            // Tapping the error view repeats the same load, which reports back through these
            // callbacks again.
            pageState.showError("加载失败，请点击屏幕重试", view -> {
                presenter.loadDetail();
            });
        }
    }

    private void setupViewPagerListeners() {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Passing the fractional offset lets the indicator follow a swipe between tabs.
                mIdStickyNavLayoutIndicator.updateIndicator(position, positionOffset);

            }

            @Override
            public void onPageSelected(int position) {
                updateFloatCommentVisibility();
                setBottomBarVisibility(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Tab taps go through selectPage so currentPage is kept, then refresh the comment button.
        mIdStickyNavLayoutIndicator.setItemClickListener(position -> {
            selectPage(position);
            updateFloatCommentVisibility();
        });
        mStickyNavlayout.setOnStickyNavLayoutListener(new StickyNavLayout.OnStickyNavLayoutListener() {
            @Override
            public void onStickyChanged(boolean isSticky) {
                // After the sticky state changes, waits 50 ms, then snaps the indicator to the
                // current tab with zero offset.
                mIdStickyNavLayoutIndicator.postDelayed(() -> {
                    mIdStickyNavLayoutIndicator.updateIndicator(mViewPager.getCurrentItem(), 0);
                }, 50);
            }

            @Override
            public void onScrolled(int currentScroll) {
            }
        });
    }

    /**
     * Shows the comment total on the comments tab (index 1).
     */
    public void scrollIndicatorTo(int top) {
        mIdStickyNavLayoutIndicator.setBadgeCount(1, top);
    }

    public StickyNavLayout getScrollLayout() {
        return mStickyNavlayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @OnClick({R.id.iv_speed_tips, R.id.tv_float_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_speed_tips:
                new WebViewDialog(this, "加速使用说明",
                        RemoteConfig.speedContent).show();
                break;
            case R.id.tv_float_comment:
                // 查看游戏详情页面底部的发表评论
                if (UserSession.isLoggedIn()) {
                    JumpNavigator.openComment(appInfo);
                } else {
                    JumpNavigator.openLogin();
                    ToastUtils.show("请先登录帐号");
                }
                break;
        }
    }

    @Override
    public void showDetailLoading() {
        if (pageState != null) {
            pageState.showLoading("正在加载中...");
        }
    }

    @Override
    protected void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            appId = intent.getStringExtra("KEY_ID");
            intent.getStringExtra("KEY_TITLE");
        }
    }

    public void initTitleBar() {
        fragments = new ArrayList<>();
        // The fragments receive the data fields that showDetail assigns, so this must run after
        // those assignments.
        infoFragment = GameDetailInfoFragment.newInstance(appInfo, gifts, recommendApps, newestApps);
        commentFragment = GameDetailCommentFragment.newInstance(appInfo);
        fragments.add(infoFragment);
        fragments.add(commentFragment);
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        mViewPager.getAdapter().notifyDataSetChanged();
        // A limit of 3 is more than the two pages, so neither fragment is torn down while the
        // other tab is shown.
        mViewPager.setOffscreenPageLimit(3);
        // Applies currentPage (0 on a first load) and sets the bottom bar to match.
        selectPage(currentPage);
        setupViewPagerListeners();

    }

    @Override
    public AppDetailPresenter createPresenter() {
        // Uses appId as it stands at call time; it is null until parseIntent has run.
        return new AppDetailPresenter(this, appId);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_game_detail;
    }

    @Override
    public void showDetail(AppInfo appInfo, List<GiftInfo> gifts,
                           List<AppInfo> recommendApps, List<AppInfo> newestApps) {
        // A null app is treated as taken down: a toast is shown and the screen closes.
        if (appInfo == null) {
            showToast("此游戏已下架");
            finish();
            return;
        }
        // A result arriving after the activity began finishing is dropped without touching any
        // view.
        if (isFinishing() || isDestroyed()) {
            finish();
            return;
        }
        this.appInfo = appInfo;
        this.gifts = gifts;
        this.recommendApps = recommendApps;
        this.newestApps = newestApps;

        if (pageState != null) {
            pageState.hide();
        }

        mIvIcon.setAppInfo(appInfo);
        if (!TextUtils.isEmpty(appInfo.getName())) {
            mTvGameName.setText(Html.fromHtml(appInfo.getName()));
        }
        mTvVersionName.setText(AppUtils.addVersionPrefix(appInfo.getVersionName()));
        mTvFileSize.setText(AppUtils.formatFileSize(appInfo.getFileSize()));
        // Edit time is in seconds; the 1000L factor converts it to milliseconds in long
        // arithmetic, so 1 becomes 1000 ms.
        mTvTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(appInfo.getEditTime() * 1000L)));
        mGameTagsLayout.setTags(appInfo.getTagList(), 11);
        // Speed tips are shown only when speedEnable is exactly 1.
        if (appInfo.getSpeedEnable() == 1) {
            mIvSpeedTips.setVisibility(View.VISIBLE);
        } else {
            mIvSpeedTips.setVisibility(View.GONE);
        }

        mBtnMagic.setTag(appInfo);
        mBtnMagic.refreshState();

        // Apps with status 0 get no share action bound.
        if (this.appInfo.getStatus() != 0) {
            bindButton(R.id.iv_title_share, v -> {
                AnimationUtils.cancelAnimator((ObjectAnimator) mIvTitleShare.getTag());
                int shareTimes = AppPrefs.getInstance().getShareShakeTimes();
                // Pre-increment stores the count plus one, so 0 becomes 1 and later visits skip
                // creating the animator in initViews.
                AppPrefs.getInstance().setShareShakeTimes(++shareTimes);
                if (this.appInfo != null && this.appInfo.getShareInfo() != null) {
                    ShareDialog shareDialog = new ShareDialog(this, this.appInfo.getShareInfo());
                    shareDialog.show();
                }
            });
        }
        initTitleBar();
        // Stamps the app with the current time in ms and saves it as recent after the UI is built;
        // any exception is printed and swallowed so the page still shows.
        try {
            appInfo.setExtraTime(System.currentTimeMillis());
            ThisApplication.getDataStore().saveRecentApp(appInfo);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
