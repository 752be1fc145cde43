/*
 * Lists shared apps. Each row combines the ShareAppInfo's view count and uploader with its nested
 * AppInfo's icon, name, first tag, version and action button. The nested app may be null: then the
 * app fields are blanked, the icon is hidden but keeps its space, and the button is removed. The
 * divider is hidden only under the last row.
 */
package com.calrolio.android.ui.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrolio.android.R;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.ShareAppInfo;
import com.calrolio.android.data.entity.TagInfo;
import com.calrolio.android.data.entity.UserInfo;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.ui.widget.TagIconView;
import com.calrolio.android.ui.widget.button.MagicButton;

public class ShareAppListAdapter extends BaseRecyclerAdapter<ShareAppInfo, ShareAppListAdapter.AppViewHolder> {

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        ShareAppInfo shareInfo = getItem(position);
        AppInfo appInfo = shareInfo.getAppInfo();
        UserInfo userInfo = shareInfo.getUserInfo();
        if (appInfo != null) {
            holder.mIvIcon.setVisibility(View.VISIBLE);
            holder.mIvIcon.setAppInfo(appInfo);
            // The name is parsed as HTML, so markup in it is rendered rather than shown as text.
            holder.mTvGameName.setText(Html.fromHtml(appInfo.getName()));
            // Cleared first so a recycled row does not keep the previous app's tag when this app
            // has none.
            holder.mTvTag.setText("");
            if (appInfo.getTagList() != null && appInfo.getTagList().size() > 0) {
                try {
                    // Only the first tag is shown; any failure reading it is caught and the tag
                    // text stays blank.
                    TagInfo tagInfo = appInfo.getTagList().get(0);
                    holder.mTvTag.setText(tagInfo.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            holder.mTvVersion.setText(String.format("v%s", appInfo.getVersionName()));
            // The AppInfo tag is set before refreshState, so the refresh happens once the button
            // carries this row's app.
            holder.mBtnMagic.setTag(appInfo);
            holder.mBtnMagic.refreshState();
            holder.mBtnMagic.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space in the layout, while GONE removes the button
            // entirely.
            holder.mIvIcon.setVisibility(View.INVISIBLE);
            holder.mTvGameName.setText("");
            holder.mTvTag.setText("");
            holder.mTvVersion.setText("");
            holder.mBtnMagic.setVisibility(View.GONE);
        }
        // A view count of 12 shows as 12浏览.
        holder.mTvViewCount.setText(String.format("%d浏览", shareInfo.getViewCount()));
        if (userInfo != null) {
            holder.mTvUser.setText("UP主：" + userInfo.getNickname());
        }
        // With 3 items, positions 0 and 1 show the divider and position 2 hides it.
        if (position < getItemCount() - 1) {
            holder.mDivider.setVisibility(View.VISIBLE);
        } else {
            holder.mDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(BaseApplication.getAppContext())
                .inflate(R.layout.app_item_share_app_list, parent, false));
    }

    /**
     * Row views bound by ButterKnife from app_item_share_app_list.
     */
    public static class AppViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        TagIconView mIvIcon;
        @BindView(R.id.tv_name)
        TextView mTvGameName;
        @BindView(R.id.tv_version)
        TextView mTvVersion;
        @BindView(R.id.tv_tag)
        TextView mTvTag;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.btn_magic)
        MagicButton mBtnMagic;
        @BindView(R.id.divider)
        View mDivider;
        @BindView(R.id.tv_view_count)
        TextView mTvViewCount;
        @BindView(R.id.tv_user)
        TextView mTvUser;

        AppViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
