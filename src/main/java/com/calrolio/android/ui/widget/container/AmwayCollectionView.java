/*
 * Horizontal strip of comment cards. Each card shows the commented app's icon and name, the
 * author's avatar and nickname, and the comment text, all taken from a CommentInfo. Tapping the
 * app block opens that app's detail page through GameClickListener, while a tap on the card
 * itself, passed by the base adapter to onItemClick, opens the comment detail. Rows are recycled,
 * so every bind sets or clears each view, including images, tags and click listeners, whether
 * AppInfo or UserInfo is present or missing.
 */
package com.calrolio.android.ui.widget.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calrolio.android.R;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.CommentInfo;
import com.calrolio.android.data.entity.UserInfo;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.ui.widget.shapeimageview.RoundImageView;

public class AmwayCollectionView extends ABaseItemCollectionView<CommentInfo, AmwayCollectionView.ViewHolder> {

    public AmwayCollectionView(Context context) {
        super(context);
    }

    /**
     * Overrides the base vertical layout so the cards scroll sideways.
     */
    @Override
    protected LayoutManager createLayoutManager() {
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(RecyclerView.HORIZONTAL);
        return llm;
    }

    public AmwayCollectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected BaseRecyclerAdapter<CommentInfo, ViewHolder> createAdapter() {
        return new BaseRecyclerAdapter<CommentInfo, ViewHolder>() {
            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                // A null item leaves the holder as it was last bound.
                CommentInfo item = getItem(position);
                if (item != null) {
                    AppInfo appInfo = item.getAppInfo();
                    UserInfo userInfo = item.getUserInfo();
                    // A new listener is made on each bind and keeps only the AppInfo, so the
                    // holder, comment and user arguments do not change what it does.
                    GameClickListener clickListener = new GameClickListener(holder, item, appInfo, userInfo);
                    if (appInfo != null) {
                        Glide.with(holder.itemView.getContext())
                                .load(appInfo.getIconUrl())
                                .placeholder(R.drawable.app_img_default_icon)
                                .centerCrop()
                                .into(holder.mIvIcon);
                        holder.mTvGameName.setText(appInfo.getAppName());
                        holder.mLayoutGame.setTag(appInfo);
                        holder.mLayoutGame.setOnClickListener(clickListener);
                    } else {
                        // Loading a null model replaces any Glide request left over from a
                        // recycled row and shows the placeholder instead of the previous icon.
                        Glide.with(holder.itemView.getContext())
                                .load((String) null)
                                .placeholder(R.drawable.app_img_default_icon)
                                .into(holder.mIvIcon);
                        holder.mTvGameName.setText(null);
                        holder.mLayoutGame.setTag(null);
                        holder.mLayoutGame.setOnClickListener(null);
                        // setOnClickListener(null) does not undo the clickability that an earlier
                        // non-null listener turned on, so it is switched off explicitly.
                        holder.mLayoutGame.setClickable(false);
                    }
                    if (userInfo != null) {
                        Glide.with(holder.itemView.getContext())
                                .load(userInfo.getHeadUrl())
                                .placeholder(R.drawable.app_img_head_default)
                                .centerCrop()
                                .into(holder.mIvUserHead);
                        holder.mTvUserName.setText(userInfo.getNickName());
                        holder.mTvUserName.setTag(userInfo);
                        holder.mTvUserName.setOnClickListener(clickListener);
                    } else {
                        Glide.with(holder.itemView.getContext())
                                .load((String) null)
                                .placeholder(R.drawable.app_img_head_default)
                                .into(holder.mIvUserHead);
                        holder.mTvUserName.setText(null);
                        holder.mTvUserName.setTag(null);
                        holder.mTvUserName.setOnClickListener(null);
                        // Same reset as for the game block, here for a row without a user.
                        holder.mTvUserName.setClickable(false);
                    }
                    holder.mTvComment.setText(item.getContent());
                }
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflated with attachToRoot set to false, because RecyclerView adds the row to
                // the parent itself.
                return new ViewHolder(LayoutInflater.from(AmwayCollectionView.this.getContext()).inflate(R.layout.app_item_collection_amway, parent, false));
            }
        };
    }

    public AmwayCollectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onItemClick(int position, CommentInfo item) {
        if (item != null) {
            AppInfo appInfo = item.getAppInfo();
            if (appInfo != null) {
                JumpNavigator.openCommentDetail(appInfo, item);
            }
        }
    }

    /**
     * Set on both the game block and the user name of one row.
     */
    private class GameClickListener implements OnClickListener {
        private AppInfo appInfo;

        public GameClickListener(AmwayCollectionView.ViewHolder holder, CommentInfo commentInfo, AppInfo appInfo, UserInfo userInfo) {
            this.appInfo = appInfo;
        }

        @Override
        public void onClick(View v) {

            // Only clicks from the view with id layout_game open the game detail, using the app's
            // id and name.
            if (v.getId() == R.id.layout_game) {
                if (appInfo != null) {
                    JumpNavigator.openGameDetail(appInfo.getAppId(), appInfo.getAppName());
                }
            }
        }
    }
}
