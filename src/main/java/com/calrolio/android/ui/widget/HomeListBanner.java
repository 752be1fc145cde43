/*
 * A compound banner view: it inflates its own layout into itself and binds the child views with
 * ButterKnife in each constructor. bindBanner fills in the title and banner image, and shows an
 * app row with icon, name and description only when the banner carries an AppInfo. A tap on the
 * banner image forwards the last bound banner's jump data to JumpNavigator.
 */
package com.calrolio.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calrolio.android.R;
import com.calrolio.android.util.AppUtils;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.BannerInfo;
import com.calrolio.android.ui.widget.button.MagicButton;
import com.calrolio.android.ui.widget.shapeimageview.RoundImageView;

public class HomeListBanner extends LinearLayout {

    @BindView(R.id.tv_widget)
    ImageView mTvWidget;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_banner)
    RoundImageView mIvBanner;
    @BindView(R.id.iv_icon)
    RoundImageView mIvIcon;
    @BindView(R.id.btn_magic)
    MagicButton mBtnMagic;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.layout_appinfo)
    RelativeLayout mLayoutAppinfo;

    /**
     * The last banner passed to bindBanner; while null, banner taps do nothing.
     */
    private BannerInfo bannerInfo;

    public HomeListBanner(Context context) {
        super(context);
        initView();
    }

    public HomeListBanner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeListBanner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @OnClick({R.id.iv_banner})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_banner) {
            //点击事件
            if (bannerInfo != null) {
                JumpNavigator.handleJump(bannerInfo.getJumpData());
            }
        }
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the layout's children to this LinearLayout, and it must
        // come before ButterKnife.bind, which looks the ids up in those children.
        inflater.inflate(R.layout.app_view_home_list_banner, this);
        ButterKnife.bind(this);
    }

    public void bindBanner(BannerInfo bannerInfo){
        this.bannerInfo = bannerInfo;
        // A null banner is stored but leaves the views showing whatever they last held.
        if(bannerInfo != null){
            mTvTitle.setText(bannerInfo.getTitle());
            String imgUrl = bannerInfo.getImgUrl();
            // Only a placeholder is set while the banner image loads; unlike the icon below, no
            // error image is given.
            Glide.with(getContext())
                    .load(imgUrl)
                    .placeholder(R.drawable.app_img_default_image)
                    .into(mIvBanner);
            AppInfo app = bannerInfo.getAppInfo();
            if(app != null){
                mLayoutAppinfo.setVisibility(VISIBLE);
                // The icon caches its source data on disk, loads at high priority, and falls back
                // to the default icon both while loading and on failure.
                Glide.with(getContext())
                        .load(app.getIconUrl())
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.app_img_default_icon)
                        .error(R.drawable.app_img_default_icon)
                        .into(mIvIcon);
                mTvName.setText(app.getName());
                //设置简介
                AppUtils.setAppDescription(mTvDesc, app);
            } else {
                // GONE also removes the row's space, not only its content.
                mLayoutAppinfo.setVisibility(GONE);
            }
        }
    }
}
