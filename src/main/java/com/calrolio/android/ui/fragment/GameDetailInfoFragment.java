package com.calrolio.android.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolio.android.R;
import com.calrolio.android.ThisApplication;
import com.calrolio.android.common.core.UserSession;
import com.calrolio.android.common.helper.AppPrefs;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.common.helper.UserInfoHelper;
import com.calrolio.android.common.core.RemoteConfig;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.FavorGame;
import com.calrolio.android.data.entity.FavorGameDao;
import com.calrolio.android.data.entity.GiftInfo;
import com.calrolio.android.data.entity.ScreenShotInfo;
import com.calrolio.android.data.entity.UserInfo;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.base.BaseMvpFragment;
import com.calrolio.android.util.AppUtils;
import com.calrolio.android.presenter.GiftRecommendPresenter;
import com.calrolio.android.ui.activity.GameDetailActivity;
import com.calrolio.android.ui.dialog.ServiceTipsDialog;
import com.calrolio.android.ui.widget.LinkTextView;
import com.calrolio.android.ui.widget.ModuleTitleLayout;
import com.calrolio.android.ui.widget.container.GiftCollectionView;
import com.calrolio.android.ui.widget.container.GridGameCollectionView;
import com.calrolio.android.ui.widget.screenshot.AutoScrollGridView;
import com.calrolio.android.ui.widget.screenshot.ScreenShotAdapter;

import org.greenrobot.greendao.query.QueryBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 应用详情信息页
 */
public class GameDetailInfoFragment extends BaseMvpFragment<GiftRecommendPresenter>
        implements GiftRecommendPresenter.GiftRecommendView {

    @BindView(R.id.layout_title_gift)
    ModuleTitleLayout mLayoutTitleGift;
    @BindView(R.id.collect_gift)
    GiftCollectionView mCollectGift;
    @BindView(R.id.layout_title_game_info)
    ModuleTitleLayout mLayoutTitleGameInfo;
    @BindView(R.id.tv_game_info)
    TextView mTvGameInfo;
    @BindView(R.id.btn_like)
    TextView mBtnLike;
    @BindView(R.id.tv_like_num)
    TextView mTvLikeNum;
    @BindView(R.id.layout_title_game_intro)
    ModuleTitleLayout mLayoutTitleGameIntro;
    @BindView(R.id.tv_game_intro)
    LinkTextView mTvGameIntro;
    @BindView(R.id.layout_title_autho_intro)
    ModuleTitleLayout mLayoutTitleAuthoIntro;
    @BindView(R.id.tv_autho_intro)
    LinkTextView mTvAuthoIntro;
    @BindView(R.id.layout_title_copyright)
    ModuleTitleLayout mLayoutTitleCopyright;
    @BindView(R.id.tv_game_copyright)
    TextView mTvGameCopyright;
    @BindView(R.id.collect_same_game)
    GridGameCollectionView mCollectSameGame;
    @BindView(R.id.layout_title_same_game)
    ModuleTitleLayout mLayoutTitleSameGame;
    @BindView(R.id.layout_title_hot_game)
    ModuleTitleLayout mLayoutTitleHotGame;
    @BindView(R.id.collect_hot_game)
    GridGameCollectionView mCollectHotGame;
    @BindView(R.id.layout_title_welfare)
    ModuleTitleLayout mLayoutTitleWelfare;
    @BindView(R.id.tv_special_welfare)
    LinkTextView mTvSpecialWelfare;
    @BindView(R.id.view_screenshot)
    AutoScrollGridView mViewScreenshot;
    @BindView(R.id.layout_playerQQ)
    LinearLayout mLayoutPlayerQQ;
    @BindView(R.id.tv_playerQQ)
    TextView mTvPlayerQQ;
    @BindView(R.id.layout_share_user_info)
    LinearLayout mLayoutShareUserInfo;
    @BindView(R.id.tv_user_info)
    TextView mTvUserInfo;
    @BindView(R.id.layout_title_rebate)
    ModuleTitleLayout mLayoutTitleRebate;
    @BindView(R.id.tv_rebate)
    LinkTextView mTvRebate;
    @BindView(R.id.tv_line_fanli)
    TextView mTvLineFanli;

    /**
     * Filled from the arguments in onPreCreate and read by bindInfo from onViewCreated; appInfo is
     * also used by refreshLikeState.
     */
    private List<GiftInfo> giftList;
    private List<AppInfo> sameGameList;
    private List<AppInfo> hotGameList;
    private AppInfo appInfo;

    /**
     * appInfo is always stored, even when null. Each list is stored only when non-null, so a
     * missing list comes back as null in onPreCreate, and bindInfo treats null the same as an
     * empty list.
     */
    public static GameDetailInfoFragment newInstance(AppInfo appInfo, List<GiftInfo> giftList,
                                                     List<AppInfo> sameGameList, List<AppInfo> hotGameList) {
        GameDetailInfoFragment fragment = new GameDetailInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("appInfo", appInfo);
        if (giftList != null) {
            // putParcelableArrayList takes an ArrayList, so any other List implementation is
            // copied into one first.
            bundle.putParcelableArrayList("giftList", new ArrayList<>(giftList));
        }
        if (sameGameList != null) {
            bundle.putParcelableArrayList("sameGameList", new ArrayList<>(sameGameList));
        }
        if (hotGameList != null) {
            bundle.putParcelableArrayList("hotGameList", new ArrayList<>(hotGameList));
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_game_detail_info;
    }

    @Override
    protected void onPreCreate() {
        // Expects arguments set by newInstance; with no arguments getArguments returns null and
        // the next line throws.
        Bundle bundle = getArguments();
        appInfo = bundle.getParcelable("appInfo");
        giftList = bundle.getParcelableArrayList("giftList");
        sameGameList = bundle.getParcelableArrayList("sameGameList");
        hotGameList = bundle.getParcelableArrayList("hotGameList");
    }

    @Override
    public GiftRecommendPresenter createPresenter() {
        return new GiftRecommendPresenter(this);
    }

    /**
     * Re-runs refreshLikeState so the like button and count are read again from the favor table
     * and appInfo.
     */
    @Override
    public void onRecommended() {
        refreshLikeState();
    }

    /**
     * Replaces the gift collection's contents with a copy of the given list; a null list would
     * throw in the ArrayList constructor.
     */
    @Override
    public void showGifts(List<GiftInfo> gifts) {
        mCollectGift.setDatas(new ArrayList<>(gifts));
    }

    /**
     * Does nothing if appInfo is null or the host activity is gone or finishing. The cast assumes
     * the host is a GameDetailActivity. Most sections follow one pattern: when their field is
     * non-empty they get a title and HTML-parsed text and become visible, otherwise they are set
     * to GONE. A second call with different data therefore switches sections either way.
     */
    public void bindInfo(AppInfo appInfo, List<GiftInfo> giftList,
                         List<AppInfo> sameGameList, List<AppInfo> hotGameList) {
        GameDetailActivity activity = (GameDetailActivity) getActivity();
        if (appInfo == null || activity == null || activity.isFinishing()) {
            return;
        }

        // Registers the screenshot grid with the activity's scroll layout before the screenshots
        // are bound.
        activity.getScrollLayout().setAutoScrollGridView(mViewScreenshot);
        // The presenter receives the app and gift list before fillGiftIds and any like or gift
        // actions use them.
        presenter.setData(appInfo, giftList);

        bindScreenshots(appInfo.getScreenshotList(), appInfo);
        refreshLikeState();
        // The player group row appears only for logged-in users at level 3 or above; for example,
        // a level-2 user never sees it. When the remote number is empty, the text keeps its layout
        // default.
        if (!UserSession.isLoggedIn() || UserSession.getLevel() < 3) {
            mLayoutPlayerQQ.setVisibility(View.GONE);
        } else {
            mLayoutPlayerQQ.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(RemoteConfig.playerQQ)) {
                mTvPlayerQQ.setText(RemoteConfig.playerQQ);
            }
        }

        if (!TextUtils.isEmpty(appInfo.getAuthorIntro())) {
            mLayoutTitleAuthoIntro.setVisibility(View.VISIBLE);
            mTvAuthoIntro.setVisibility(View.VISIBLE);
            mLayoutTitleAuthoIntro.setTitle("文件说明");
            mTvAuthoIntro.setText(Html.fromHtml(appInfo.getAuthorIntro()));
        } else {
            mLayoutTitleAuthoIntro.setVisibility(View.GONE);
            mTvAuthoIntro.setVisibility(View.GONE);
            // The uploader text is hidden here as well. The uploader block further down shows it
            // again when the author has a nickname, so that later block decides its final
            // visibility.
            mTvUserInfo.setVisibility(View.GONE);
        }

        if (giftList != null && giftList.size() > 0) {
            mLayoutTitleGift.setVisibility(View.VISIBLE);
            mCollectGift.setVisibility(View.VISIBLE);
            mLayoutTitleGift.setTitle("礼包领取");
            // The gift ids are passed to the presenter before the same list is shown in the
            // collection.
            presenter.fillGiftIds(giftList);
            mCollectGift.setDatas(new ArrayList<>(giftList));
        } else {
            mLayoutTitleGift.setVisibility(View.GONE);
            mCollectGift.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(appInfo.getWelfareIntro())) {
            mLayoutTitleWelfare.setVisibility(View.VISIBLE);
            mTvSpecialWelfare.setVisibility(View.VISIBLE);
            mLayoutTitleWelfare.setTitle("游戏修改");
            mTvSpecialWelfare.setText(Html.fromHtml(appInfo.getWelfareIntro()));
        } else {
            mLayoutTitleWelfare.setVisibility(View.GONE);
            mTvSpecialWelfare.setVisibility(View.GONE);
        }

        // The rebate section has two entry points, the underlined line and the title's "more"
        // span, and both open serviceClickListener. The service number is joined into the HTML
        // string as it stands.
        if (!TextUtils.isEmpty(appInfo.getRebateIntro())) {
            mTvLineFanli.setVisibility(View.VISIBLE);
            mTvLineFanli.setText(Html.fromHtml("<u>充值有返利，请点击联系返利客服，QQ:" + RemoteConfig.serviceQQ + "~</u>"));
            mTvLineFanli.setOnClickListener(serviceClickListener);

            mLayoutTitleRebate.setVisibility(View.VISIBLE);
            mLayoutTitleRebate.setTitle("返利规则");
            mLayoutTitleRebate.setMoreSpanned(
                    Html.fromHtml("<u><font color=\"#00a3f8\">申请返利，最高500%~</font></u>"),
                    serviceClickListener);
            mTvRebate.setVisibility(View.VISIBLE);
            mTvRebate.setText(Html.fromHtml(appInfo.getRebateIntro()));
        } else {
            mTvLineFanli.setVisibility(View.GONE);
            mLayoutTitleRebate.setVisibility(View.GONE);
            mTvRebate.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(appInfo.getIntroduction())) {
            mLayoutTitleGameIntro.setVisibility(View.VISIBLE);
            mTvGameIntro.setVisibility(View.VISIBLE);
            mLayoutTitleGameIntro.setTitle("游戏简介");
            mTvGameIntro.setText(Html.fromHtml(appInfo.getIntroduction()));
        } else {
            mLayoutTitleGameIntro.setVisibility(View.GONE);
            mTvGameIntro.setVisibility(View.GONE);
        }

        // The whole details block depends only on the version name. Language, size, system and
        // update time are printed whatever their values. editTime is in seconds and becomes
        // milliseconds through the long factor, for example 86400 becomes 86400000. It is
        // formatted with the default locale and time zone.
        if (!TextUtils.isEmpty(appInfo.getVersionName())) {
            String version = "版本：" + AppUtils.addVersionPrefix(appInfo.getVersionName()) + "\n";
            String language = "语言：" + appInfo.getLanguage() + "\n";
            String size = "大小：" + AppUtils.formatFileSize(appInfo.getFileSize()) + "\n";
            String system = "系统：" + appInfo.getMinSystemVersion() + "以上\n";
            String date = "更新：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(appInfo.getEditTime() * 1000L));

            mLayoutTitleGameInfo.setVisibility(View.VISIBLE);
            mTvGameInfo.setVisibility(View.VISIBLE);
            mLayoutTitleGameInfo.setTitle("详细信息");
            mTvGameInfo.setText(version + language + size + system + date);
        } else {
            mLayoutTitleGameInfo.setVisibility(View.GONE);
            mTvGameInfo.setVisibility(View.GONE);
        }

        // When there is no author nickname only the outer layout is hidden, which also hides the
        // text inside it.
        UserInfo author = appInfo.getAuthor();
        if (author != null && !TextUtils.isEmpty(author.getNickname())) {
            mLayoutShareUserInfo.setVisibility(View.VISIBLE);
            mTvUserInfo.setVisibility(View.VISIBLE);
            mTvUserInfo.setText(Html.fromHtml(
                    "本资源由<font color=\"#00a3f8\">" + author.getNickname() + "</font>分享上传"));
        } else {
            mLayoutShareUserInfo.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(appInfo.getCopyright())) {
            mLayoutTitleCopyright.setVisibility(View.VISIBLE);
            mTvGameCopyright.setVisibility(View.VISIBLE);
            mLayoutTitleCopyright.setTitle("版权声明");
            mTvGameCopyright.setText(Html.fromHtml(appInfo.getCopyright()));
        } else {
            mLayoutTitleCopyright.setVisibility(View.GONE);
            mTvGameCopyright.setVisibility(View.GONE);
        }

        // Each recommendation grid gets its own copy of the list, so later changes to the caller's
        // list do not reach the view.
        if (sameGameList != null && sameGameList.size() > 0) {
            mLayoutTitleSameGame.setVisibility(View.VISIBLE);
            mCollectSameGame.setVisibility(View.VISIBLE);
            mLayoutTitleSameGame.setTitle("同类游戏推荐");
            mCollectSameGame.setDatas(new ArrayList<>(sameGameList));
        } else {
            mLayoutTitleSameGame.setVisibility(View.GONE);
            mCollectSameGame.setVisibility(View.GONE);
        }

        if (hotGameList != null && hotGameList.size() > 0) {
            mLayoutTitleHotGame.setVisibility(View.VISIBLE);
            mCollectHotGame.setVisibility(View.VISIBLE);
            mLayoutTitleHotGame.setTitle("玩家还在玩这些");
            mCollectHotGame.setDatas(new ArrayList<>(hotGameList));
        } else {
            mLayoutTitleHotGame.setVisibility(View.GONE);
            mCollectHotGame.setVisibility(View.GONE);
        }
    }

    /**
     * Skips the work when the activity is gone. Otherwise it looks for a FavorGame row whose AppId
     * equals this app's id: if a row exists the like button is disabled, if none exists it is
     * enabled. The count comes from appInfo, for example 12 gives "共12人推荐". Any exception,
     * including unique() finding more than one row, is printed and leaves the views as they were.
     */
    private void refreshLikeState() {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        try {
            QueryBuilder<FavorGame> builder = ThisApplication.getDataStore().getFavorGameDao().queryBuilder();
            builder.where(FavorGameDao.Properties.AppId.eq(appInfo.getId()));
            FavorGame entity = builder.build().unique();
            if (entity != null) {
                mBtnLike.setEnabled(false);
            } else {
                mBtnLike.setEnabled(true);
            }
            if (appInfo != null) {
                mTvLikeNum.setText(String.format("共%d人推荐", appInfo.getFavorNum()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A like tap asks the presenter to recommend the app and calls updateUserInfo with "2". A
     * player-row tap joins the QQ group using the remote key and number, or shows a toast when QQ
     * is missing.
     */
    @OnClick({R.id.btn_like, R.id.layout_playerQQ})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_like:
                presenter.recommendApp();
                UserInfoHelper.updateUserInfo("2");
                break;
            case R.id.layout_playerQQ:
                if (AppUtils.hasQqInstalled(getActivity())) {
                    AppUtils.joinQqGroup(RemoteConfig.playerQQKey, RemoteConfig.playerQQ);
                } else {
                    showToast("未安装QQ");
                }
                break;
        }
    }

    /**
     * When the stored tips state is 1, it opens a QQ chat with the service number directly, or the
     * service web page when QQ is not installed. Any other state first shows a dialog whose
     * confirm button does the same thing. The field is set at construction, so bindInfo can attach
     * it.
     */
    View.OnClickListener serviceClickListener = v -> {
        if (AppPrefs.getInstance().getPopServiceTipsState() == 1) {
            if (AppUtils.hasQqInstalled(BaseApplication.getAppContext())) {
                AppUtils.openQqChat(RemoteConfig.serviceQQ);
            } else {
                JumpNavigator.openWebPage(RemoteConfig.serviceUrl, null);
            }
        } else {
            ServiceTipsDialog dialog = new ServiceTipsDialog(getActivity());
            dialog.setCancelText("关闭");
            dialog.setConfirmButton("发起QQ会话", v1 -> {
                if (AppUtils.hasQqInstalled(BaseApplication.getAppContext())) {
                    AppUtils.openQqChat(RemoteConfig.serviceQQ);
                } else {
                    JumpNavigator.openWebPage(RemoteConfig.serviceUrl, null);
                }
            });
            dialog.show();
        }
    };

    /**
     * The arguments unpacked in onPreCreate are bound to the views here. Each gift's get action
     * then forwards the gift id to presenter.submitGift.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindInfo(appInfo, giftList, sameGameList, hotGameList);
        mCollectGift.setGetGiftCallback(giftId -> presenter.submitGift(giftId));
    }

    /**
     * A null or empty list hides the grid. Otherwise the type of the first screenshot sets how
     * many columns a page shows: 0 gives 1 column, any other value gives 2. updateViews and
     * notifyDataSetChanged run after the column count is set.
     */
    private void bindScreenshots(List<ScreenShotInfo> screenshotList, AppInfo appInfo) {
        if (screenshotList != null && screenshotList.size() != 0) {
            mViewScreenshot.setVisibility(View.VISIBLE);
            ScreenShotAdapter adapter = new ScreenShotAdapter(getActivity());
            mViewScreenshot.setData(adapter, screenshotList, appInfo);

            //设置播放一排显示几个图
            int num = screenshotList.get(0).getType();
            if (num == 0) {
                mViewScreenshot.setNumcolumnsInOnePage(1);
            } else {
                mViewScreenshot.setNumcolumnsInOnePage(2);
            }

            mViewScreenshot.updateViews();
            adapter.notifyDataSetChanged();
        } else {
            mViewScreenshot.setVisibility(View.GONE);
        }
    }
}
