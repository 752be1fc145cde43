/*
 * Shows a horizontally scrolling row of games, each with its icon, name and formatted file size,
 * and opens a game's detail screen when an item is tapped. The base class's init runs during
 * construction and calls createLayoutManager, getItemDecoration and createAdapter, so these
 * overrides run before this class's constructors finish. The adapter binds each AppInfo into a
 * ViewHolder whose fields ButterKnife fills from the item layout.
 */
package com.calrolio.android.ui.widget.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrolio.android.R;
import com.calrolio.android.util.AppUtil;
import com.calrolio.android.common.helper.JumpHelper;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.ui.widget.TagIconView;
import com.calrolio.android.ui.widget.recyclerview.divider.LinearDivider;

public class HomeHListGameCollectionView extends ItemCollectionView<AppInfo, HomeHListGameCollectionView.ViewHolder> {

    public HomeHListGameCollectionView(Context context) {
        super(context);
    }

    public HomeHListGameCollectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeHListGameCollectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds the adapter inline; it reads items by position from its own data set, which the base
     * setDatas fills later.
     */
    @Override
    protected BaseRecyclerAdapter<AppInfo, ViewHolder> createAdapter() {
        return new BaseRecyclerAdapter<AppInfo, ViewHolder>() {
            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                AppInfo info = getItem(position);
                // A null item leaves the recycled holder showing whatever it displayed last.
                if (info != null) {
                    holder.mIvGame.setAppInfo(info);
                    holder.mTvName.setText(info.getAppName());
                    holder.mTvSize.setText(AppUtil.formatFileSize(info.getFileSize()));
                }
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // attachToRoot is false because RecyclerView adds the item view itself; parent is
                // passed only so the layout params resolve.
                return new ViewHolder(LayoutInflater.from(HomeHListGameCollectionView.this.getContext()).inflate(R.layout.app_item_collection_home_h_game, parent, false));
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // Replaces the base vertical orientation so the games scroll sideways.
        manager.setOrientation(RecyclerView.HORIZONTAL);
        return manager;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // A zero-width divider in a transparent colour, so items sit edge to edge; it stays
        // horizontal to match the layout manager.
        return new LinearDivider(LinearLayoutManager.HORIZONTAL, AppUtil.dip2px(0.0F), ContextCompat.getColor(getContext(), R.color.common_transparent));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        TagIconView mIvGame;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_size)
        TextView mTvSize;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Reached through the listener that the base init registers on the adapter; a null item does
     * nothing.
     */
    @Override
    public void onItemClick(int position, AppInfo appInfo) {
        if (appInfo != null) {
            JumpHelper.openGameDetail(appInfo.getAppId(), appInfo.getAppName());
        }
    }
}
