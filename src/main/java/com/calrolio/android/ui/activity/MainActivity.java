/*
 * Home screen that shows five fragments in a pager with a bottom bar. selectTab keeps the pager
 * and the bar in step, and clears red dot 1001 when tab 1 is chosen. onCreate builds the pages,
 * starts loading home data and red dots, and schedules the identity and protocol dialogs. It then
 * processes any "jump" URL and tab indices in the intent, which onNewIntent also does for later
 * intents. HomePresenter calls back into showPopAd, showMessage, dismissPopAd and onLoginSuccess.
 * The activity registers as a red-dot listener in initPages and unregisters in onDestroy.
 */
package com.calrolio.android.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.calrolio.android.R;
import com.calrolio.android.common.base.BaseTitleActivity;
import com.calrolio.android.common.core.AppController;
import com.calrolio.android.common.core.RemoteConfig;
import com.calrolio.android.common.core.UserSession;
import com.calrolio.android.common.download.DownloadUtils;
import com.calrolio.android.common.helper.AppPrefs;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.common.helper.RedDotManager;
import com.calrolio.android.common.helper.UserInfoHelper;
import com.calrolio.android.data.entity.HomePopInfo;
import com.calrolio.android.data.entity.JumpInfo;
import com.calrolio.android.data.entity.PopMessageInfo;
import com.calrolio.android.data.entity.UserInfo;
import com.calrolio.android.framework.download.core.DownloadTask;
import com.calrolio.android.presenter.HomePresenter;
import com.calrolio.android.ui.adapter.FragmentAdapter;
import com.calrolio.android.ui.dialog.HomePopGameDialog;
import com.calrolio.android.ui.dialog.HomePopMsgDialog;
import com.calrolio.android.ui.dialog.IdentityDialog;
import com.calrolio.android.ui.dialog.UserProtocolDialog;
import com.calrolio.android.ui.fragment.HomeCommunityFragment;
import com.calrolio.android.ui.fragment.HomeMainFragment;
import com.calrolio.android.ui.fragment.HomeMineFragment;
import com.calrolio.android.ui.fragment.HomeRankFragment;
import com.calrolio.android.ui.fragment.HomeResFragment;
import com.calrolio.android.ui.widget.NoScrollViewPager;
import com.calrolio.android.ui.widget.bottombar.HomeBottomBar;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MainActivity extends BaseTitleActivity<HomePresenter> implements HomePresenter.HomeView,
        RedDotManager.RedDotListener {
    @BindView(R.id.main_pager)
    NoScrollViewPager mMainPager;

    @BindView(R.id.view_bottombar)
    HomeBottomBar mBottomBar;

    private ArrayList<Fragment> fragments;
    /**
     * Starts at 0, so the first back press on tab 0 is always more than 2000 ms after it and shows
     * the hint.
     */
    private long lastBackPressTime = 0;

    /**
     * Holds the dialog from the latest showPopAd so dismissPopAd can close it.
     */
    private HomePopGameDialog homePopDialog;

    /**
     * Shows the protocol dialog 3000 ms later if the user has not yet agreed. It re-checks that
     * the activity is still alive, because it may have finished during the delay.
     */
    private void showProtocolDialog() {
        boolean hasAgree = AppPrefs.getInstance().hasAgreeUserProtocol();
        if (!hasAgree) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing() && !isDestroyed()) {
                        new UserProtocolDialog(MainActivity.this).show();
                    }
                }
            }, 3000);
        }
    }

    private void initPages() {
        setBackButtonVisible(false);
        this.fragments = new ArrayList<>();
        this.fragments.add(HomeMainFragment.newInstance());
        this.fragments.add(HomeResFragment.newInstance());
        this.fragments.add(HomeRankFragment.newInstance());
        this.fragments.add(HomeCommunityFragment.newInstance());
        this.fragments.add(HomeMineFragment.newInstance());

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), this.fragments);
        mMainPager.setAdapter(adapter);
        // With five pages, a limit of 4 reaches every other page from any position, so once
        // created no page is destroyed by swiping.
        mMainPager.setOffscreenPageLimit(4);

        // The listeners are attached before data loading starts.
        initListeners();

        presenter.loadHomeData();

        RedDotManager.getInstance().loadRedDots();//检测小红点

        checkIdentity();

        showProtocolDialog();

        RedDotManager.getInstance().addListener(this);
        // Sets the badge from the current state straight away instead of waiting for the first
        // change.
        onRedDotChanged();
    }

    /**
     * The guards prevent a loop between the two widgets: tapping tab 2 moves the pager, and the
     * pager's onPageSelected(2) calls back here, where both indices already match. Choosing tab 1
     * also clears red dot 1001.
     */
    private void selectTab(int index) {
        if (mMainPager.getCurrentItem() != index) {
            mMainPager.setCurrentItem(index);
        }
        if (mBottomBar.getCurrentTabId() != index) {
            mBottomBar.selectTab(index);
        }
        if (index == 1) {
            RedDotManager.getInstance().clearRedDot(1001);
        }
    }

    private void initListeners() {
        this.mBottomBar.setOnItemClickListener(position -> selectTab(position));
        /**
         * 监听ViewPager 的滑动事件，选中对应tab
         */
        this.mMainPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    /**
     * Missing extras default to 0, so an intent without them switches to tab 0 and passes position
     * 0 to the sub-tab.
     */
    private void handleTabIntent(Intent intent) {
        if (intent != null) {
            int tabIndex = intent.getIntExtra("KEY_TAB_INDEX", 0);
            int subTabIndex = intent.getIntExtra("KEY_SUB_TAB_INDEX", 0);

            selectTab(tabIndex);
            selectSubTab(tabIndex, subTabIndex);
        }
    }

    private void selectSubTab(int tabIndex, int position) {

        // Index 0 and out-of-range indices are ignored, and only a HomeCommunityFragment page
        // reacts to the position.
        if (fragments != null && tabIndex > 0 && tabIndex < fragments.size()) {
            Fragment fragment = fragments.get(tabIndex);
            if (fragment instanceof HomeCommunityFragment) {
                ((HomeCommunityFragment) fragment).selectPage(position);
            }
        }
    }

    /**
     * The dialog is only for a logged-in user whose identity state is 0 while
     * RemoteConfig.identityState is non-zero, and it appears at most once per calendar day. The
     * "yyyy-MM-dd" date strings are compared as text.
     */
    private void checkIdentity() {
        if (UserSession.isLoggedIn()) {
            UserInfo user = UserSession.getCurrentUser();
            if (user.getIdentityState() == 0) {//未实名
                if (RemoteConfig.identityState != 0) {

                    String now = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));

                    // show the identity dialog at most once a day per user
                    if (!TextUtils.equals(now, AppPrefs.getInstance().getIdentityLastShowTime(user.getUserId()))) {

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The login and lifecycle are checked again after the 5000 ms
                                // delay, because either may have changed by then.
                                if (UserSession.isLoggedIn() && !isFinishing() && !isDestroyed()) {
                                    new IdentityDialog(MainActivity.this).show();
                                }
                            }
                        }, 5000);
                        // The date is recorded when the dialog is scheduled. If the delayed check
                        // later fails, that day still counts as shown.
                        AppPrefs.getInstance().setIdentityLastShowTime(user.getUserId(), now);
                    }
                }
            }
        }
    }


    @Override
    public void dismissPopAd() {
        if (homePopDialog != null && homePopDialog.isShowing()) {
            homePopDialog.dismiss();
        }
    }

    @Override
    public void onRedDotChanged() {
        if (mBottomBar != null) {
            // Bottom-bar item 1 shows a badge while red dot 1001 is unread.
            mBottomBar.setRedPointVisible(1, RedDotManager.getInstance().hasUnreadRedDot(1001));
        }
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pages must exist before either intent handler runs, because selectTab and
        // selectSubTab use the pager and the fragment list.
        initPages();
        handleJumpIntent(getIntent());
        handleTabIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addListener in initPages, so the manager no longer calls this finished
        // activity.
        RedDotManager.getInstance().removeListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_main;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back-key down events are consumed; every other key goes to super. From
        // another tab the press returns to tab 0. On tab 0, a press within 2000 ms of the recorded
        // one exits.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mMainPager.getCurrentItem() != 0) {
                selectTab(0);
            } else if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                // With active downloads, a confirm dialog replaces the hint. The press time is not
                // recorded in that path, so each press on tab 0 shows the dialog again. Example
                // without downloads: a press at t shows the hint, a press at t+1500 exits, and a
                // press at t+2500 shows the hint again.
                ArrayList<DownloadTask> list = DownloadUtils.getActiveTasks();
                if (list != null && list.size() > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("你有游戏正在下载中，确认退出吗？");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The controller is released before finishing, as it is on the
                            // double-press exit path.
                            AppController.getInstance().release(true);
                            finish();
                        }
                    });
                    builder.setNegativeButton("取消", null);
                    builder.show();
                } else {
                    showToast("再按一次退出");
                    this.lastBackPressTime = System.currentTimeMillis();
                }
            } else {
                AppController.getInstance().release(true);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleJumpIntent(intent);
        handleTabIntent(intent);
    }

    /**
     * The "jump" extra is URL-decoded, parsed into a JumpInfo and handled after 1000 ms. A parse
     * failure is printed, and no jump happens.
     */
    private void handleJumpIntent(Intent intent) {
        if (intent != null) {
            String url = intent.getStringExtra("jump");
            if (!TextUtils.isEmpty(url)) {
                try {
                    JumpInfo jumpInfo = JumpInfo.parse(URLDecoder.decode(url));
                    new Handler().postDelayed(
                            () -> JumpNavigator.handleJump(jumpInfo),
                            1000);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onLoginSuccess() {
        // Refreshes the user's data, then re-runs the identity check for the newly logged-in
        // account.
        UserInfoHelper.updateUserInfo("1");
        checkIdentity();
    }

    @Override
    public void onUserInfoChanged() {

    }

    @Override
    public void showPopAd(HomePopInfo popInfo, Drawable drawable) {
        // Only shown when both the info and the image are present and the activity is alive. A new
        // dialog replaces the stored reference.
        if (null == drawable || null == popInfo) {
            return;
        } else if (isFinishing() || isDestroyed()) {
            return;
        } else {
            homePopDialog = new HomePopGameDialog(this, popInfo, drawable);
            homePopDialog.show();
        }
    }

    @Override
    public void showMessage(PopMessageInfo message) {
        if (message != null && !isFinishing()) {
            String oldId = AppPrefs.getInstance().getHomePopMsgId();
            int oldTimes = AppPrefs.getInstance().getHomePopShowTimes();
            int newTimes = 1;
            // Seeing the same message id again increments the stored count, while a new id
            // restarts at 1.
            if (TextUtils.equals(oldId, message.getId())) {
                newTimes = oldTimes + 1;
            }

            // 0 means no limit on how often the message is shown
            if (message.getMaxShowTimes() == 0 || message.getMaxShowTimes() >= newTimes) {
                HomePopMsgDialog dialog = new HomePopMsgDialog(this, message);
                dialog.show();

                AppPrefs.getInstance().setHomePopMsgId(message.getId());
                AppPrefs.getInstance().setHomePopShowTimes(newTimes);
            }
        }
    }

}
