/*
 * News-style page for one game, loaded by the app id and name taken from the launching intent.
 * onCreate titles the page with the app name, or a fixed label when it is null or empty, wraps the
 * scroll content in a PageStatusHelper and asks AppInfoPresenter to load. The presenter reports
 * back through showLoading, hideLoading and showAppInfo; hideLoading puts up an error view whose
 * tap reloads the same id. showAppInfo fills the title and source line, the app card, the text
 * sections and up to three screenshot slots, each loaded with Glide and sized to its image's
 * aspect ratio. Tapping the app description line opens the full game detail page.
 */
package com.calrolio.android.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.calrolio.android.R;
import com.calrolio.android.common.base.BaseTitleActivity;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.common.helper.PageStatusHelper;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.ScreenShotInfo;
import com.calrolio.android.presenter.AppInfoPresenter;
import com.calrolio.android.util.AppUtils;
import com.calrolio.android.ui.widget.AutoFitLayout;
import com.calrolio.android.ui.widget.TagIconView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GameNewsDetailActivity extends BaseTitleActivity<AppInfoPresenter>  implements AppInfoPresenter.AppInfoView {

    @BindView(R.id.view_content)
    ScrollView mViewContent;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_edit_time)
    TextView mTvEditTime;
    @BindView(R.id.iv_icon)
    TagIconView mIvIcon;
    @BindView(R.id.tv_app_name)
    TextView mTvAppName;
    @BindView(R.id.tv_app_desc)
    TextView mTvAppDesc;
    @BindView(R.id.tv_mod)
    TextView mTvMod;
    @BindView(R.id.tv_app_intro)
    TextView mTvAppIntro;
    @BindView(R.id.layout_first_image)
    AutoFitLayout mLayoutFirstImage;
    @BindView(R.id.iv_first)
    ImageView mIvFirst;
    @BindView(R.id.tv_rebate_title)
    TextView mTvRebateTitle;
    @BindView(R.id.tv_rebate)
    TextView mTvRebate;
    @BindView(R.id.layout_second_image)
    AutoFitLayout mLayoutSecondImage;
    @BindView(R.id.iv_second)
    ImageView mIvSecond;
    @BindView(R.id.layout_third_image)
    AutoFitLayout mLayoutThirdImage;
    @BindView(R.id.iv_third)
    ImageView mIvThird;

    private PageStatusHelper loadingState;
    /**
     * Set by parseIntent from the "KEY_APP_ID" and "KEY_APP_NAME" extras, then read by onCreate,
     * the click handler and the retry.
     */
    public String appId;
    public String appName;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (TextUtils.isEmpty(appName)) {
            setTitleText("游戏资讯");
        } else {
            setTitleText(appName);
        }
        // The callbacks check this helper for null and do nothing without it, so it is created
        // before loading starts.
        loadingState = new PageStatusHelper(mViewContent);
        presenter.loadAppInfo(appId);
    }

    @OnClick(R.id.tv_app_desc)
    public void onViewClicked() {
       JumpNavigator.openGameDetail(appId,appName);// 跳转到详情
    }

    @Override
    public void showLoading() {
        if (loadingState != null) {
            loadingState.showLoading("正在加载中...");
        }
    }

    @Override
    public void hideLoading() {
        if (loadingState != null) {
            // Replaces the loading view with an error view; tapping it calls loadAppInfo again
            // with the same appId.
            loadingState.showError("加载失败，请点击屏幕重试", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.loadAppInfo(appId);
                }
            });
        }
    }

    @Override
    protected void parseIntent() {
        Intent intent = getIntent();
        appId = intent.getStringExtra("KEY_APP_ID");
        appName = intent.getStringExtra("KEY_APP_NAME");
    }

    @Override
    public AppInfoPresenter createPresenter() {
        return new AppInfoPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_game_news_detail;
    }

    @Override
    public void showAppInfo(AppInfo appInfo) {

        // Results that arrive after the activity began finishing are ignored.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // This runs before the null check, so the loading view goes away even when the game has
        // been taken down.
        if (loadingState != null) {
            loadingState.hide();
        }

        if (appInfo == null) {
            showToast("游戏已下架！");
          return;
        }

        // Real screenshots are preferred, and the normal list is the fallback for each slot.
        List<ScreenShotInfo> detailScreens = appInfo.getRealScreenshotList();
        List<ScreenShotInfo> normalScreens = appInfo.getScreenshotList();
        // 标题；来源；创建时间
        mTvTitle.setText(appInfo.getIntro());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Edit time is in seconds and is scaled to milliseconds in long arithmetic before it is
        // formatted with minutes.
        String editTime = format.format(new Date(appInfo.getEditTime() * 1000L));
        mTvEditTime.setText(String.format("来源：%s，时间：%s",appInfo.getCp(),editTime));
        mTvAppName.setText(appInfo.getName());
        mIvIcon.setAppInfo(appInfo);
        // For version 1.2 and 5 comments this builds "v1.2 | <size> | 5条评论", where the size text
        // comes from AppUtils.formatFileSize.
        mTvAppDesc.setText("v" + appInfo.getVersionName() + " | " + AppUtils.formatFileSize(appInfo.getFileSize())
                + " | " + String.format("%d条评论", appInfo.getCommentNum()));
        // Welfare text wins when it is non-empty; otherwise the author intro is used, and both
        // have their HTML stripped.
        if (TextUtils.isEmpty(appInfo.getWelfare())) {
            mTvMod.setText(AppUtils.stripHtml(appInfo.getAuthorIntro()));
        } else {
            mTvMod.setText(AppUtils.stripHtml(appInfo.getWelfare()));
        }
        mTvAppIntro.setText(Html.fromHtml(appInfo.getIntroduction()));

        String imageUrl1 = null;
        String imageUrl2 = null;
        String imageUrl3 = null;
        // Slot 1 takes index 0 of the real list if it has one, else index 0 of the normal list,
        // else hides its layout and leaves imageUrl1 null so no load starts. With 1 real and 3
        // normal screenshots, the three slots get real[0], normal[1] and normal[2].
        if (detailScreens != null && detailScreens.size() > 0) {
            imageUrl1 = detailScreens.get(0).getUrl();
        } else {
            if (normalScreens != null && normalScreens.size() > 0) {
                imageUrl1 = normalScreens.get(0).getUrl();
            } else {
                mLayoutFirstImage.setVisibility(View.GONE);
            }
        }
        if (imageUrl1 != null) {
            Glide.with(this)
                    .load(imageUrl1)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e,
                                                    Object model, Target<Drawable> target,
                                                    boolean isFirstResource) {
                            // Returning false lets Glide carry on with its default failure
                            // handling for the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource,
                                                       Object model, Target<Drawable> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            // Uses the drawable's intrinsic size, so 1080 by 1920 gives a ratio of
                            // 0.5625 and the layout matches the image before it is set.
                            float width = resource.getIntrinsicWidth();
                            float height = resource.getIntrinsicHeight();
                            mLayoutFirstImage.setAspectRatio(width / height);
                            // False means the target below still receives the drawable.
                            return false;
                        }
                    }).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource,
                                            @Nullable Transition<? super Drawable> transition) {
                    mIvFirst.setImageDrawable(resource);
                }
            });
        }
        // Without rebate text, both the heading and the body are hidden.
        if (!TextUtils.isEmpty(appInfo.getRebateIntro())) {
            mTvRebate.setText(Html.fromHtml(appInfo.getRebateIntro()));
        } else {
            mTvRebateTitle.setVisibility(View.GONE);
            mTvRebate.setVisibility(View.GONE);
        }

        // Slot 2 needs at least two items and uses index 1, with the same fallback order.
        if (detailScreens != null && detailScreens.size() > 1) {
            imageUrl2 = detailScreens.get(1).getUrl();
        } else {
            if (normalScreens != null && normalScreens.size() > 1) {
                imageUrl2 = normalScreens.get(1).getUrl();
            } else {
                mLayoutSecondImage.setVisibility(View.GONE);
            }
        }
        // Same load pattern as slot 1, but it resizes the second layout.
        if (imageUrl2 != null) {
            Glide.with(this)
                    .load(imageUrl2)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            float width = resource.getIntrinsicWidth();
                            float height = resource.getIntrinsicHeight();
                            mLayoutSecondImage.setAspectRatio(width / height);
                            return false;
                        }
                    }).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    mIvSecond.setImageDrawable(resource);
                }
            });
        }

        // Slot 3 needs at least three items and uses index 2, with the same fallback order.
        if (detailScreens != null && detailScreens.size() > 2) {
            imageUrl3 = detailScreens.get(2).getUrl();
        } else {
            if (normalScreens != null && normalScreens.size() > 2) {
                imageUrl3 = normalScreens.get(2).getUrl();
            } else {
                mLayoutThirdImage.setVisibility(View.GONE);
            }
        }
        // Same load pattern again, this time resizing the third layout and filling mIvThird.
        if (imageUrl3 != null) {
            Glide.with(this)
                    .load(imageUrl3)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            float width = resource.getIntrinsicWidth();
                            float height = resource.getIntrinsicHeight();
                            mLayoutThirdImage.setAspectRatio(width / height);
                            return false;
                        }
                    }).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    mIvThird.setImageDrawable(resource);
                }
            });
        }
    }
}
