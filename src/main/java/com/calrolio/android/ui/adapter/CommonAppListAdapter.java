/*
 * Shows a list of AppInfo items as rows with icon, name, version, description and an action
 * button, plus one extra area picked by a display mode fixed at construction. onCreateViewHolder
 * inflates the row layout, and the holder binds its views through ButterKnife. onBindViewHolder
 * fills them from the item at the position. It then sets the divider from the row's place in the
 * list. Subclasses can call this binding first and then change what it set.
 */
package com.calrolio.android.ui.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrolio.android.R;
import com.calrolio.android.util.AppUtils;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.ui.widget.ShareAppLabelsView;
import com.calrolio.android.ui.widget.TagIconView;
import com.calrolio.android.ui.widget.button.MagicButton;

public class CommonAppListAdapter extends BaseRecyclerAdapter<AppInfo, CommonAppListAdapter.AppViewHolder> {

    /**
     * Holder for one row. Its package-private fields are filled by the ViewBinding class through
     * the ButterKnife.bind call in the constructor.
     */
    public static class AppViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        TagIconView mIvIcon;

        @BindView(R.id.tv_name)
        TextView mTvGameName;

        @BindView(R.id.tv_version)
        TextView mTvVersion;

        @BindView(R.id.tv_intro)
        TextView mTvIntro;

        @BindView(R.id.iv_tag)
        ImageView mIvTag;

        @BindView(R.id.tv_tag)
        TextView mTvTag;

        @BindView(R.id.view_labels)
        ShareAppLabelsView mViewLabels;

        @BindView(R.id.btn_magic)
        MagicButton mBtnMagic;

        @BindView(R.id.divider)
        View mDivider;

        AppViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Chooses what fills the extra area. 0 shows the label view, 1 to 4 show a text tag, and any
     * other value leaves both untouched. It defaults to 0.
     */
    private int displayMode = 0;

    public CommonAppListAdapter() {
    }

    public CommonAppListAdapter(int displayMode) {
        this.displayMode = displayMode;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        LayoutInflater inflater = LayoutInflater.from(BaseApplication.getAppContext());
        // attachToRoot is false because the RecyclerView adds the row itself; the parent only
        // supplies layout params.
        AppViewHolder holder = new AppViewHolder(inflater.inflate(R.layout.app_item_common_game, viewGroup, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        AppInfo appInfo = getItem(position);
        if (appInfo != null) {
            // Any exception stops binding the rest of the row's fields and is only printed. The
            // divider below is still updated. A missing name shows as empty.
            try {
                holder.mIvIcon.setAppInfo(appInfo);
                holder.mTvGameName.setText(appInfo.getName() == null ? "" : Html.fromHtml(appInfo.getName()));

                holder.mTvVersion.setText(String.format("v%s", appInfo.getVersionName()));
                AppUtils.setAppDescription(holder.mTvIntro, appInfo);

                // The tag is replaced before refreshState is called, so a recycled button never
                // keeps the previous row's item.
                holder.mBtnMagic.setTag(appInfo);
                holder.mBtnMagic.refreshState();

                // Mode 3 is the only one that also shows the tag icon. Modes 1, 2 and 4 differ
                // only in the text, built from view count, download count and file size, all in
                // the same colour.
                switch (displayMode) {
                    case 0:
                        holder.mViewLabels.setVisibility(View.VISIBLE);
                        holder.mViewLabels.setTagInfos(appInfo.getTagList());
                        break;
                    case 1:
                        //在玩人数
                        holder.mTvTag.setVisibility(View.VISIBLE);
                        holder.mTvTag.setTextColor(holder.mTvTag.getResources().getColor(R.color.common_w4));
                        holder.mTvTag.setText(String.format("%s人在玩", AppUtils.formatCount(appInfo.getViewNum())));
                        break;
                    case 2:
                        //装机人数
                        holder.mTvTag.setVisibility(View.VISIBLE);
                        holder.mTvTag.setTextColor(holder.mTvTag.getResources().getColor(R.color.common_w4));
                        holder.mTvTag.setText(String.format("%s人下载", AppUtils.formatCount(appInfo.getDownloadNum())));
                        break;
                    case 3:
                        //热度
                        holder.mIvTag.setVisibility(View.VISIBLE);
                        holder.mTvTag.setVisibility(View.VISIBLE);
                        holder.mTvTag.setTextColor(holder.mTvTag.getResources().getColor(R.color.common_w4));
                        // Popularity is printed as an integer followed by the degree sign, so 85
                        // becomes 85℃.
                        holder.mTvTag.setText(String.format("%d℃", appInfo.getPopularity()));
                        break;
                    case 4:
                        //游戏大小
                        holder.mTvTag.setVisibility(View.VISIBLE);
                        holder.mTvTag.setTextColor(holder.mTvTag.getResources().getColor(R.color.common_w4));
                        holder.mTvTag.setText(AppUtils.formatFileSize(appInfo.getFileSize()));
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Every row except the last shows a divider. With 3 items, positions 0 and 1 show it and
        // position 2 hides it.
        if (position < getItemCount() - 1) {
            holder.mDivider.setVisibility(View.VISIBLE);
        } else {
            holder.mDivider.setVisibility(View.GONE);
        }
    }
}
