/*
 * Shows the user's profile page (avatar, name, id, grade, coins, share and history counts, cache
 * size) and a set of entries that open other screens or dialogs. The fragment is the view side of
 * an MVP pair: it builds a MinePresenter around itself and sends it nickname edits, coin exchanges
 * and cache-size requests. The presenter answers through the MineView callbacks here, which show
 * or hide the loading overlay and redraw the page. Profile redraws all go through updateUserViews,
 * which reads UserSession and the app's data store. It runs on view creation, on becoming visible,
 * and after login, logout or a successful update.
 */
package com.calrolio.android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calrolio.android.R;
import com.calrolio.android.ThisApplication;
import com.calrolio.android.common.core.RemoteConfig;
import com.calrolio.android.common.core.StoragePaths;
import com.calrolio.android.common.core.UserSession;
import com.calrolio.android.common.helper.AppUpdateManager;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.common.helper.LoadingHelper;
import com.calrolio.android.data.entity.UserInfo;
import com.calrolio.android.framework.activity.ActivityStack;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.base.BaseMvpFragment;
import com.calrolio.android.framework.event.ToastUtils;
import com.calrolio.android.presenter.MinePresenter;
import com.calrolio.android.ui.activity.DebugActivity;
import com.calrolio.android.ui.dialog.ExchangeCoinToExpDialog;
import com.calrolio.android.ui.dialog.MessageDialog;
import com.calrolio.android.ui.dialog.ShareDialog;
import com.calrolio.android.ui.dialog.TextInputDialog;
import com.calrolio.android.ui.widget.shapeimageview.RoundImageView;
import com.calrolio.android.util.AppUtils;
import com.ledong.lib.leto.Leto;

public class HomeMineFragment extends BaseMvpFragment<MinePresenter> implements MinePresenter.MineView {

    /**
     * ButterKnife fills these fields from the ids in app_fragment_mine. They are null until the
     * view is bound, which is why updateUserViews checks mIvHeadIcon before using them.
     */
    @BindView(R.id.iv_edit)
    ImageView mIvEdit;
    @BindView(R.id.iv_gender)
    ImageView mIvGender;
    @BindView(R.id.iv_head_icon)
    RoundImageView mIvHeadIcon;
    @BindView(R.id.layout_about)
    LinearLayout mLayoutAbout;
    @BindView(R.id.layout_cache)
    LinearLayout mLayoutCache;
    @BindView(R.id.layout_check_update)
    LinearLayout mLayoutCheckUpdate;
    @BindView(R.id.layout_coin)
    LinearLayout mLayoutCoin;
    @BindView(R.id.layout_coin_record)
    LinearLayout mLayoutCoinRecord;
    @BindView(R.id.layout_coin_to_exp)
    LinearLayout mLayoutCoinToExp;
    @BindView(R.id.layout_exp_record)
    LinearLayout mLayoutExpRecord;
    @BindView(R.id.layout_faq)
    LinearLayout mLayoutFaq;
    @BindView(R.id.layout_feedback)
    LinearLayout mLayoutFeedback;
    @BindView(R.id.layout_game_history)
    LinearLayout mLayoutGameHistory;
    @BindView(R.id.layout_grade)
    LinearLayout mLayoutGrade;
    @BindView(R.id.layout_grade_intro)
    LinearLayout mLayoutGradeIntro;
    @BindView(R.id.layout_my_app)
    LinearLayout mLayoutMyApp;
    @BindView(R.id.layout_my_speed_game)
    LinearLayout mLayoutMySpeedGame;
    @BindView(R.id.layout_share_kyapp)
    LinearLayout mLayoutShareKyapp;
    @BindView(R.id.layout_task)
    LinearLayout mLayoutTask;
    @BindView(R.id.layout_user_rank)
    LinearLayout mLayoutUserRank;
    @BindView(R.id.layout_user_rule)
    LinearLayout mLayoutUserRule;
    @BindView(R.id.tv_cache_size)
    TextView mTvCacheSize;
    @BindView(R.id.tv_coin_num)
    TextView mTvCoinNum;
    @BindView(R.id.tv_grade_level)
    TextView mTvGradeLevel;
    @BindView(R.id.tv_history)
    TextView mTvHistory;
    @BindView(R.id.tv_my_app)
    TextView mTvMyApp;
    @BindView(R.id.tv_titlebar_name)
    TextView mTvTitlebarName;
    @BindView(R.id.tv_userid)
    TextView mTvUserId;
    @BindView(R.id.tv_user_rank)
    TextView mTvUserRank;
    @BindView(R.id.tv_username)
    TextView mTvUsername;

    /**
     * Counts long presses on the About row inside the current 4-second window; it drops back to 1
     * when a press comes later than that.
     */
    private int tapCount;
    /**
     * Holds the time of the first press in the current window, not the latest one, and is set to 0
     * once the debug screen opens.
     */
    private long lastTapTime;
    /**
     * Holds the last size given to showCacheSize; the cache row uses it to choose between the
     * no-cache toast and the clear dialog.
     */
    private long cacheSize;

    /**
     * The listener validates the typed amount. Only a valid amount reaches the presenter and
     * closes the dialog, so invalid input leaves the dialog open for another try.
     */
    private void showExchangeCoinToExpDialog() {
        ExchangeCoinToExpDialog dialog = new ExchangeCoinToExpDialog(getActivity());
        dialog.setExchangeListener(new ExchangeCoinToExpDialog.ExchangeListener() {
            @Override
            public void onExchange(String coin) {
                // isDigitsOnly rejects signs, spaces and decimal points, so "-20" or "2.5" get the
                // enter-a-quantity toast before any parsing.
                if (TextUtils.isEmpty(coin) || !TextUtils.isDigitsOnly(coin)) {
                    showToast("请输入数量");
                } else {
                    int giftNumInt;
                    // A string of digits can still overflow int; for example "99999999999" throws
                    // NumberFormatException, which is caught here and gets the same toast.
                    try {
                        giftNumInt = Integer.parseInt(coin.trim());
                    } catch (NumberFormatException e) {
                        showToast("请输入数量");
                        return;
                    }
                    // Only multiples of 20 pass: 60 is sent to the presenter, while 50 gets the
                    // multiple-of-20 toast.
                    if (giftNumInt % 20 != 0) {
                        showToast("请输入20的倍数");
                    } else {
                        presenter.exchangeGift(giftNumInt);
                        dialog.dismiss();
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Does nothing when UserSession has no current user. The dialog opens with the current
     * nickname, and the result is sent as a new UserInfo in which only the nickname is set here.
     */
    private void showEditNicknameDialog() {
        UserInfo userInfo = UserSession.getCurrentUser();
        if (userInfo != null) {
            TextInputDialog dialog = new TextInputDialog(getActivity(), "修改昵称", "请输入昵称", userInfo.getNickname());
            dialog.setInputListener(new TextInputDialog.TextInputListener() {
                @Override
                public void onInput(String text) {
                    UserInfo userInfo = new UserInfo();
                    userInfo.setNickname(text);
                    presenter.updateUserInfo(userInfo);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * No arguments are stored: everything the page shows is read from UserSession and the data
     * store when it redraws.
     */
    public static HomeMineFragment newInstance() {
        HomeMineFragment fragment = new HomeMineFragment();
        return fragment;
    }

    private void updateUserViews() {
        // Returns early when there is no live host activity, so Glide loads and view updates are
        // skipped for a detached or closing fragment, and late callbacks do nothing.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        // Null until the layout is bound, for example when setUserVisibleHint fires before the
        // view exists; the whole refresh, including the cache-size request, is then skipped.
        if (mIvHeadIcon != null) {
            // When logged in, the avatar loads with the default head image as placeholder and the
            // profile rows are shown and filled from the cached UserInfo. When logged out, those
            // rows are hidden and the user-id text becomes a larger login prompt.
            if (UserSession.isLoggedIn()) {
                UserInfo user = UserSession.getCurrentUser();
                Glide.with(this)
                        .load(user.getAvatarUrl())
                        .placeholder(R.drawable.app_img_head_default)
                        .centerCrop()
                        .into(mIvHeadIcon);

                mTvUsername.setVisibility(View.VISIBLE);
                mIvGender.setVisibility(View.VISIBLE);
                mLayoutGrade.setVisibility(View.VISIBLE);
                mLayoutCoin.setVisibility(View.VISIBLE);
                mIvEdit.setVisibility(View.VISIBLE);

                mTvUsername.setText(user.getDisplayName());
                AppUtils.setGenderIcon(mIvGender, user.getGender());
                // The text size is 13 here and 18 in the logged-out branch. Both branches must set
                // it, or the size from the previous state would remain.
                mTvUserId.setTextSize(13);
                mTvUserId.setText(String.format("（玩家ID:%s）", user.getUserId()));
                mTvGradeLevel.setText(String.format("%s(Lv%s)", user.getGradeName(), user.getGradeLevel()));
                mTvCoinNum.setText(String.format("%s金币", user.getCoinCount()));

                // A count of 0 or less shows the bare label; a count of 3 adds (3).
                int num = user.getShareAppCount();
                if (num > 0) {
                    mTvMyApp.setText(String.format("我分享的资源(%d)", num));
                } else {
                    mTvMyApp.setText("我分享的资源");
                }
            } else {
                mTvUsername.setVisibility(View.GONE);
                mIvGender.setVisibility(View.GONE);
                mLayoutGrade.setVisibility(View.GONE);
                mLayoutCoin.setVisibility(View.GONE);
                mIvEdit.setVisibility(View.GONE);

                mIvHeadIcon.setImageResource(R.drawable.app_img_head_default);
                mTvUserId.setTextSize(18);
                mTvUserId.setText("  点我登录");
                mTvMyApp.setText("我分享的资源");
            }

            // The history label is updated only when the data store exists; otherwise it keeps its
            // previous text.
            if (ThisApplication.getDataStore() != null) {
                long num = ThisApplication.getDataStore().getHistoryStore().count();
                // The count is capped for display: 150 records show 99+, 5 show (5), and 0 shows
                // the bare label.
                if (num > 99) {
                    mTvHistory.setText("我的足迹(99+)");
                } else if (num > 0) {
                    mTvHistory.setText(String.format("我的足迹(%d)", num));
                } else {
                    mTvHistory.setText("我的足迹");
                }
            }

            // The cache size is requested on every refresh; showCacheSize is the view callback
            // that stores a size and updates its label.
            presenter.loadCacheSize();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_mine;
    }

    /**
     * Passes the fragment itself, so the presenter reports back through the MineView methods in
     * this class.
     */
    @Override
    public MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    @Override
    public void showUpdateLoading() {
        LoadingHelper.getInstance().show("正在更新用户信息...");
    }

    @Override
    public void refreshUserInfo() {
        updateUserViews();
    }

    @Override
    public void showExchangeLoading() {
        LoadingHelper.getInstance().show("正在兑换中...");
    }

    /**
     * Both exchange outcomes only close the loading overlay; the page is not redrawn here.
     */
    @Override
    public void onExchangeSuccess() {
        LoadingHelper.getInstance().dismiss();
    }

    @Override
    public void refreshMinePage() {
        updateUserViews();
    }

    @Override
    public void onLogout() {
        updateUserViews();
    }

    @Override
    public void onExchangeFailed() {
        LoadingHelper.getInstance().dismiss();
    }

    /**
     * One handler for all the listed ids, dispatched by view id. Most entries that need an account
     * show a log-in-first toast and open the login screen when nobody is logged in.
     */
    @OnClick({R.id.iv_edit, R.id.iv_head_icon, R.id.tv_userid, R.id.tv_username, R.id.layout_user_rank, R.id.layout_check_update, R.id.layout_coin_to_exp, R.id.layout_user_rule, R.id.layout_about, R.id.layout_coin, R.id.layout_coin_record, R.id.layout_task, R.id.layout_grade, R.id.layout_grade_intro, R.id.layout_faq, R.id.layout_feedback, R.id.layout_share_kyapp, R.id.layout_game_history, R.id.layout_cache, R.id.layout_exp_record, R.id.layout_my_speed_game, R.id.layout_my_app})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_username:
                // Renaming is offered only to a logged-in user; otherwise the tap does nothing.
                if (UserSession.isLoggedIn()) {
                    showEditNicknameDialog();
                }
                break;
            // The avatar, id text and edit icon share one case: they open the profile page when
            // logged in and the login screen otherwise, so the logged-out id text acts as the
            // login prompt.
            case R.id.iv_head_icon:
            case R.id.tv_userid:
            case R.id.iv_edit:
                if (UserSession.isLoggedIn()) {
                    JumpNavigator.openUserInfo();
                } else {
                    JumpNavigator.openLogin();
                }
                break;
            case R.id.layout_about:
                JumpNavigator.openAbout();
                break;
            case R.id.layout_coin:
                JumpNavigator.openCoinRecords();
                break;
            case R.id.layout_coin_record:
                if (UserSession.isLoggedIn()) {
                    JumpNavigator.openCoinRecords();
                } else {
                    showToast("请先登录帐号");
                    JumpNavigator.openLogin();
                }
                break;
            case R.id.layout_coin_to_exp:
                if (UserSession.isLoggedIn()) {
                    showExchangeCoinToExpDialog();
                } else {
                    showToast("请先登录帐号");
                    JumpNavigator.openLogin();
                }
                break;
            case R.id.layout_task:
                if (UserSession.isLoggedIn()) {
                    JumpNavigator.openTaskList();
                } else {
                    showToast("请先登录帐号");
                    JumpNavigator.openLogin();
                }
                break;
            case R.id.layout_grade:
            case R.id.layout_grade_intro:
                JumpNavigator.openGradeIntro();
                break;
            case R.id.layout_faq:
                JumpNavigator.openFaq();
                break;
            case R.id.layout_feedback:
                if (UserSession.isLoggedIn()) {
                    JumpNavigator.openFeedback();
                } else {
                    showToast("请先登录帐号");
                    JumpNavigator.openLogin();
                }
                break;
            case R.id.layout_share_kyapp:
                // Sharing is offered only when RemoteConfig holds share info; without it the tap
                // does nothing.
                if (RemoteConfig.shareInfo != null) {
                    new ShareDialog(getActivity(), RemoteConfig.shareInfo).show();
                }
                break;
            case R.id.layout_game_history:
                JumpNavigator.openHistory();
                break;
            case R.id.layout_exp_record:
                if (UserSession.isLoggedIn()) {
                    JumpNavigator.openExpRecords();
                } else {
                    showToast("请先登录帐号");
                    JumpNavigator.openLogin();
                }
                break;
            case R.id.layout_my_app:
                if (UserSession.isLoggedIn()) {
                    JumpNavigator.openMyShareApps();
                } else {
                    showToast("请先登录帐号");
                    JumpNavigator.openLogin();
                }
                break;
            case R.id.layout_my_speed_game:
                JumpNavigator.openMySpeedGames();
                break;
            case R.id.layout_check_update:
                AppUpdateManager.getInstance().fetchUpdate(false);
                break;
            case R.id.layout_cache:
                // Decided from the last reported size: 0 or less shows a toast instead of the
                // dialog.
                if (cacheSize <= 0) {
                    ToastUtils.show("当前没有缓存");
                } else {
                    // The dialog is attached to the top activity in ActivityStack, and its
                    // question includes the formatted size.
                    MessageDialog dialog = new MessageDialog(ActivityStack.getInstance().getTopActivity(), String.format("是否清除缓存（%s）？", AppUtils.formatFileSize(cacheSize)));
                    dialog.setCancelText("否");
                    dialog.setConfirmButton("是", v1 -> {
                        // Clearing runs on a new thread so the work stays off the main thread;
                        // StoragePaths.createDirs runs first, then Leto clears its cache.
                        new Thread(() -> {
                            StoragePaths.createDirs();
                            Leto.getInstance().clearCache(BaseApplication.getAppContext());
                        }).start();
                        // The page updates at once, without waiting for the thread to finish; with
                        // cacheSize at 0, the next tap shows the no-cache toast.
                        cacheSize = 0;
                        mTvCacheSize.setVisibility(View.GONE);
                        showToast("已清空缓存");
                    });
                    dialog.show();
                }
                break;
            case R.id.layout_user_rank:
                if (UserSession.isLoggedIn()) {
                    JumpNavigator.openUserRank();
                } else {
                    showToast("请先登录帐号");
                    JumpNavigator.openLogin();
                }
                break;
            case R.id.layout_user_rule:
                JumpNavigator.openUserRule();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The title is the app name followed by "v" and the version name.
        mTvTitlebarName.setText(getResources().getString(R.string.app_name) + "v" + AppUtils.getVersionName());
        updateUserViews();
        // Two long presses within 4 seconds open the debug screen
        mLayoutAbout.setOnLongClickListener(v -> {
            long timeNow = System.currentTimeMillis();
            // Example: lastTapTime is 0 and a press comes at 10000 ms, so the gap exceeds 4000 and
            // tapCount becomes 1. A second press at 12500 ms has a gap of 2500, so tapCount
            // becomes 2.
            if (timeNow - lastTapTime > 4000) {
                lastTapTime = timeNow;
                tapCount = 1;
            } else {
                tapCount++;
            }
            // Reached on the second press inside a window. Resetting lastTapTime to 0 makes the
            // next press exceed 4000 ms and start again at 1.
            if (tapCount >= 2) {
                Intent intent = new Intent(getActivity(), DebugActivity.class);
                startActivity(intent);
                lastTapTime = 0;
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
    }


    /**
     * Redraws whenever the fragment becomes visible, which picks up login changes made on other
     * screens; if the view does not exist yet, updateUserViews skips the work.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            updateUserViews();
        }
    }


    @Override
    public void onLogin() {
        updateUserViews();
    }

    /**
     * Closes the overlay opened by showUpdateLoading and redraws with the updated user.
     */
    @Override
    public void onUpdateSuccess() {
        LoadingHelper.getInstance().dismiss();
        updateUserViews();
    }

    @Override
    public void onUpdateFailed() {
        LoadingHelper.getInstance().dismiss();
    }

    /**
     * The size is stored even when the label is not bound yet, so the cache row always decides
     * from the latest reported value.
     */
    @Override
    public void showCacheSize(long size) {
        cacheSize = size;
        if (mTvCacheSize != null) {
            if (size > 0) {
                mTvCacheSize.setVisibility(View.VISIBLE);
                mTvCacheSize.setText(AppUtils.formatFileSize(size));
            } else {
                mTvCacheSize.setVisibility(View.GONE);
            }
        }
    }

}
