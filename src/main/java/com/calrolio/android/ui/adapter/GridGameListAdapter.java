/*
 * Shows AppInfo entries as grid cells with an icon, a name and an optional file size. Three
 * setters change how later binds look: a positive icon size, a positive name text size, and a flag
 * that hides the size line. These values are read only in onBindViewHolder, and the setters send
 * no notification, so cells change only when they are next bound.
 */
package com.calrolio.android.ui.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrolio.android.R;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.ui.widget.TagIconView;
import com.calrolio.android.util.AppUtil;

public class GridGameListAdapter extends BaseRecyclerAdapter<AppInfo, GridGameListAdapter.AppViewHolder> {

    public static class AppViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        TagIconView mIvIcon;
        @BindView(R.id.tv_name)
        TextView mTvGameName;
        @BindView(R.id.tv_size)
        TextView mTvSize;

        public AppViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 是否隐藏大小
     */
    private boolean hideSize;
    /**
     * 图标大小
     */
    private int iconSize;

    /**
     * A value of 0 or less keeps the layout's text size; a positive value is applied in dip, so 12
     * gives 12dp.
     */
    private int nameTextSize;

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {

        super.onBindViewHolder(holder, position);

        AppInfo appInfo = getItem(position);
        // A null item leaves the cell's views as they were.
        if (null != appInfo) {

            // The size goes straight into the layout params, so it is in pixels; 0 or less keeps
            // the layout's own size.
            if (iconSize > 0) {
                holder.mIvIcon.getLayoutParams().width = iconSize;
                holder.mIvIcon.getLayoutParams().height = iconSize;
            }

            holder.mIvIcon.setAppInfo(appInfo);
            if (nameTextSize > 0) {
                holder.mTvGameName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, nameTextSize);
            }
            // An empty name clears the text. Names may carry HTML markup.
            if (!TextUtils.isEmpty(appInfo.getAppName())) {
                holder.mTvGameName.setText(Html.fromHtml(appInfo.getAppName()));
            } else {
                holder.mTvGameName.setText("");
            }

            // Visibility is set in both branches so that recycled cells follow the current flag.
            if (hideSize) {
                holder.mTvSize.setVisibility(View.GONE);
            } else {
                holder.mTvSize.setVisibility(View.VISIBLE);
                holder.mTvSize.setText(AppUtil.formatFileSize(appInfo.getFileSize()));
            }
        }
    }

    public void setHideSize(boolean hideSize) {
        this.hideSize = hideSize;
    }

    public void setNameTextSize(int nameTextSize) {
        this.nameTextSize = nameTextSize;
    }

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but not attaching lets the root take layout params from the
        // parent.
        return new AppViewHolder(LayoutInflater.from(BaseApplication.getContext())
                .inflate(R.layout.app_item_simeple_game, parent, false));
    }
}
