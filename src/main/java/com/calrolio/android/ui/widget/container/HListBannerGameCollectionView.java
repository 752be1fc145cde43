/*
 * Shows games in a horizontally scrolling row of banner cards. Each card has the game's first
 * screenshot, icon and name, and optionally the date it was last edited. Glide loads the images,
 * and each bind either starts a new load or clears the old one, so recycled cards never show
 * another game's picture. showTime is read at bind time, and a tap opens the game detail page.
 */
package com.calrolio.android.ui.widget.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calrolio.android.R;
import com.calrolio.android.util.AppUtils;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.ScreenShotInfo;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.ui.widget.decoration.ItemDividerDecoration;
import com.calrolio.android.ui.widget.shapeimageview.RoundImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HListBannerGameCollectionView extends ABaseItemCollectionView<AppInfo, HListBannerGameCollectionView.ViewHolder> {

    /**
     * When true, each card shows its edit date as month-day. When false, the time view is hidden.
     */
    private boolean showTime = false;

    public HListBannerGameCollectionView(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // A horizontal orientation makes the cards scroll sideways in a single row.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        return linearLayoutManager;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // The divider puts an 8 dp transparent gap between cards.
        ItemDividerDecoration divider = new ItemDividerDecoration(LinearLayoutManager.HORIZONTAL, AppUtils.dpToPx(8), ContextCompat.getColor(getContext(), R.color.common_transparent));
        return divider;
    }

    @Override
    protected BaseRecyclerAdapter<AppInfo, ViewHolder> createAdapter() {
        BaseRecyclerAdapter<AppInfo, ViewHolder> adapter = new BaseRecyclerAdapter<AppInfo, ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(HListBannerGameCollectionView.this.getContext())
                        .inflate(R.layout.app_item_collection_h_banner_game, parent, false));
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.mLayoutRoot.getLayoutParams();
                // Only the first card gets a 10 dp lead-in. Other positions are set back to 0
                // explicitly because holders are recycled, so a former first card would otherwise
                // keep the 10 dp margin.
                if (position == 0) {
                    layoutParams.leftMargin = AppUtils.dpToPx(10);
                } else {
                    layoutParams.leftMargin = AppUtils.dpToPx(0);
                }

                AppInfo itemData = getItem(position);
                // Only the first screenshot is used. A null or empty list shows the default image.
                List<ScreenShotInfo> banners = itemData.getScreenshotList();
                if (banners != null && banners.size() > 0) {
                    Glide.with(HListBannerGameCollectionView.this.getContext())
                            .load(banners.get(0).getUrl())
                            .placeholder(R.drawable.app_img_default_image)
                            .into(holder.mIvBanner);
                } else {
                    // Clearing cancels any load still pending for this view, so an earlier game's
                    // screenshot cannot arrive after the default image is set.
                    Glide.with(HListBannerGameCollectionView.this.getContext()).clear(holder.mIvBanner);
                    holder.mIvBanner.setImageResource(R.drawable.app_img_default_image);
                }
                // The icon caches the fetched source data on disk and loads at high priority. It
                // shows the default icon both while loading and on failure.
                Glide.with(HListBannerGameCollectionView.this.getContext())
                        .load(itemData.getIconUrl())
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.app_img_default_icon)
                        .error(R.drawable.app_img_default_icon)
                        .into(holder.mIvIcon);
                holder.mTvName.setText(itemData.getName());
                // The time view is both shown and hidden here, so recycled cards follow the
                // current setting.
                if (showTime) {
                    holder.mTvTime.setVisibility(VISIBLE);
                    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
                    // The edit time is taken as seconds and multiplied by the long 1000L, so the
                    // product is computed in long arithmetic. It is formatted in the device's
                    // default time zone. For example, 86400 becomes 86,400,000 ms, which shows as
                    // 01-02 under UTC.
                    holder.mTvTime.setText(sdf.format(new Date(itemData.getEditTime() * 1000L)));
                } else {
                    holder.mTvTime.setVisibility(GONE);
                }
            }
        };
        return adapter;
    }

    /**
     * 设置是否显示时间
     */
    public void setShowTime(boolean showTime) {
        // Only cards bound after this call use the new value.
        this.showTime = showTime;
    }

    @Override
    public void onItemClick(int position, AppInfo itemData) {
        if (itemData != null) {
            JumpNavigator.openGameDetail(itemData.getId(), itemData.getName());
        }
    }

    /**
     * ButterKnife.bind fills these package-private fields from the inflated card when the holder
     * is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_banner)
        RelativeLayout mLayoutRoot;
        @BindView(R.id.iv_banner)
        RoundImageView mIvBanner;
        @BindView(R.id.iv_icon)
        RoundImageView mIvIcon;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_time)
        TextView mTvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Passes through to the base view's matching constructor.
     */
    public HListBannerGameCollectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HListBannerGameCollectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
