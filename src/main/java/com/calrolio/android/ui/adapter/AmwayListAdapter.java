/*
 * Binds comment rows that show the commented app's icon and name, the author's avatar and
 * nickname, and the comment text. onCreateViewHolder inflates each row, and AppViewHolder binds
 * its views with ButterKnife. onBindViewHolder fills the views and attaches an AppClickListener,
 * which opens the game detail page when the game area is tapped.
 */
package com.calrolio.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calrolio.android.R;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.CommentInfo;
import com.calrolio.android.data.entity.UserInfo;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.ui.widget.shapeimageview.RoundImageView;

/**
 * 应用评论列表
 */
public class AmwayListAdapter extends BaseRecyclerAdapter<CommentInfo, AmwayListAdapter.AppViewHolder> {

    @Override
    public void onBindViewHolder(final AppViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Returns before touching any view when the list slot holds null.
        final CommentInfo amwayInfo = getItem(position);
        if (amwayInfo == null) {
            return;
        }
        final AppInfo appInfo = amwayInfo.getAppInfo();
        final UserInfo userInfo = amwayInfo.getUser();

        // One listener per row serves both the game area and the user name, but its onClick acts
        // only on the layout_game id.
        AppClickListener listener = new AppClickListener(holder, amwayInfo, appInfo, userInfo);

        // Without app info, the icon, name and click handler are cleared for this row.
        if (appInfo != null) {
            // DiskCacheStrategy.DATA keeps the downloaded icon data on disk, and the placeholder
            // shows until the image loads.
            Glide.with(holder.itemView.getContext())
                    .load(appInfo.getIconUrl())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(R.drawable.app_img_default_image)
                    .centerCrop()
                    .into(holder.mIvIcon);
            holder.mTvGameName.setText(appInfo.getName());

            holder.mLayoutGame.setTag(appInfo);
            holder.mLayoutGame.setOnClickListener(listener);
        } else {
            // Clearing cancels any load still running for a recycled view, so an older row's icon
            // cannot arrive later. The default image then fills the slot.
            Glide.with(holder.itemView.getContext()).clear(holder.mIvIcon);
            holder.mIvIcon.setImageResource(R.drawable.app_img_default_image);
            holder.mTvGameName.setText("");
            holder.mLayoutGame.setTag(null);
            holder.mLayoutGame.setOnClickListener(null);
        }

        if (userInfo != null) {
            Glide.with(holder.itemView.getContext())
                    .load(userInfo.getAvatar())
                    .placeholder(R.drawable.app_img_head_default)
                    .centerCrop()
                    .into(holder.mIvUserHead);
            holder.mTvUserName.setText(userInfo.getNickname());

            holder.mTvUserName.setTag(userInfo);
            holder.mTvUserName.setOnClickListener(listener);
        } else {
            // The same reset as in the icon branch, using the default head image and removing the
            // name's click handler.
            Glide.with(holder.itemView.getContext()).clear(holder.mIvUserHead);
            holder.mIvUserHead.setImageResource(R.drawable.app_img_head_default);
            holder.mTvUserName.setText("");
            holder.mTvUserName.setTag(null);
            holder.mTvUserName.setOnClickListener(null);
        }

        holder.mTvComment.setText(amwayInfo.getContent());
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with the application context and attachToRoot false, because RecyclerView
        // attaches the row itself.
        View rootView = LayoutInflater.from(BaseApplication.getAppContext())
                .inflate(R.layout.app_item_amway, viewGroup, false);

        return new AppViewHolder(rootView);
    }

    /**
     * Holds the AppInfo captured when the row was bound. Each bind makes a new listener, so the
     * stored app always matches the row's current content.
     */
    private class AppClickListener implements View.OnClickListener {
        private AppInfo appInfo;

        public AppClickListener(AppViewHolder holder, CommentInfo amwayInfo, AppInfo appInfo, UserInfo userInfo) {
            this.appInfo = appInfo;
        }

        @Override
        public void onClick(View v) {
            // Dispatches on the id of the tapped view; when the app info is null, a tap on the
            // game area does nothing.
            switch (v.getId()) {
                case R.id.layout_game:
                    if (appInfo != null) {
                        JumpNavigator.openGameDetail(appInfo.getId(), appInfo.getName());
                    }
                    break;
                default:
            }
        }
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_game)
        RelativeLayout mLayoutGame;
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_game_name)
        TextView mTvGameName;
        @BindView(R.id.iv_user_head)
        RoundImageView mIvUserHead;
        @BindView(R.id.tv_user_name)
        TextView mTvUserName;
        @BindView(R.id.tv_comment)
        TextView mTvComment;

        public AppViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }
}
