/*
 * Shows a list of CustomInfo entries, each with a numbered title, optional content and reply,
 * author nickname, device and time, and an optional link area at the bottom. onBindViewHolder
 * fills every part and sets visibility in each branch, so recycled rows carry nothing over. The
 * entry's JumpInfo drives the link area: it appears as underlined tip text, as an app card, or as
 * a placeholder card. A click on it passes the JumpInfo stored as the view's tag to JumpNavigator
 * through the shared jumpClickListener.
 */
package com.calrolio.android.ui.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrolio.android.R;
import com.calrolio.android.util.AppUtils;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.CustomInfo;
import com.calrolio.android.data.entity.JumpInfo;
import com.calrolio.android.data.entity.UserInfo;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.ui.widget.TagIconView;

public class CustomListAdapter extends BaseRecyclerAdapter<CustomInfo, CustomListAdapter.AppViewHolder> {

    public static class AppViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;

        @BindView(R.id.tv_content)
        TextView mTvContent;

        @BindView(R.id.tv_reply)
        TextView mTvReply;

        @BindView(R.id.tv_nickname)
        TextView mTvNickname;

        @BindView(R.id.tv_device)
        TextView mTvDevice;

        @BindView(R.id.tv_time)
        TextView mTvTime;

        @BindView(R.id.tv_downtips)
        TextView mTvDowntips;

        @BindView(R.id.layout_app_info)
        RelativeLayout mLayoutAppInfo;

        @BindView(R.id.iv_icon)
        TagIconView mIvIcon;

        @BindView(R.id.tv_app_name)
        TextView mTvAppName;

        @BindView(R.id.tv_game_intro)
        TextView mTvGameIntro;

        AppViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        LayoutInflater inflater = LayoutInflater.from(BaseApplication.getAppContext());
        AppViewHolder holder = new AppViewHolder(inflater.inflate(R.layout.app_item_custom, viewGroup, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        CustomInfo customInfo = getItem(position);
        if(customInfo != null) {
            if(!TextUtils.isEmpty(customInfo.getTitle())) {
                // Numbers the title from 1, with the 、 separator, before HTML parsing. Position 0
                // with title "Intro" gives "1、Intro".
                holder.mTvTitle.setText(Html.fromHtml((position + 1) + "、" + customInfo.getTitle()));
            }else {
                holder.mTvTitle.setText("");
            }

            if(!TextUtils.isEmpty(customInfo.getContent())) {
                holder.mTvContent.setVisibility(View.VISIBLE);
                holder.mTvContent.setText(Html.fromHtml(customInfo.getContent()));
            }else {
                holder.mTvContent.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(customInfo.getReply())) {
                holder.mTvReply.setVisibility(View.VISIBLE);
                holder.mTvReply.setText(Html.fromHtml(customInfo.getReply()));
            } else {
                holder.mTvReply.setVisibility(View.GONE);
            }

            // The entry's own nickname wins; otherwise the attached user's nickname is used. With
            // neither, the field is emptied.
            if(!TextUtils.isEmpty(customInfo.getNickname())) {
                holder.mTvNickname.setText(customInfo.getNickname());
            }else {
                UserInfo userInfo = customInfo.getUserInfo();
                if(userInfo != null) {
                    holder.mTvNickname.setText(userInfo.getNickname());
                }else {
                    holder.mTvNickname.setText("");
                }
            }

            holder.mTvDevice.setText(customInfo.getDevice());
            holder.mTvTime.setText(customInfo.getTime());

            String downTips = customInfo.getDownTips();
            AppInfo appInfo = customInfo.getAppInfo();
            JumpInfo jumpInfo = customInfo.getJumpInfo();
            // Without a JumpInfo both link views are hidden, even if tips or an app are present,
            // since a click would have nothing to open.
            if (jumpInfo != null) {
                // Tip text takes priority over the app card when both are present. The card is
                // hidden so only one link view shows.
                if(!TextUtils.isEmpty(downTips)) {
                    holder.mTvDowntips.setVisibility(View.VISIBLE);
                    holder.mLayoutAppInfo.setVisibility(View.GONE);
                    AppUtils.setUnderlinedText(holder.mTvDowntips, customInfo.getDownTips());

                    holder.mTvDowntips.setTag(jumpInfo);
                    holder.mTvDowntips.setOnClickListener(jumpClickListener);
                }else if(appInfo != null){
                    holder.mTvDowntips.setVisibility(View.GONE);
                    holder.mLayoutAppInfo.setVisibility(View.VISIBLE);
                    holder.mTvGameIntro.setVisibility(View.VISIBLE);

                    // Clears the icon tag on the item's own AppInfo before it is shown, so the
                    // card icon is set without one. The change stays on the entity held in the
                    // list.
                    appInfo.setIconTag(null);
                    holder.mIvIcon.setAppInfo(appInfo);
                    if(!TextUtils.isEmpty(appInfo.getName())) {
                        holder.mTvAppName.setText(Html.fromHtml(appInfo.getName()));
                    }else {
                        holder.mTvAppName.setText("");
                    }

                    if(!TextUtils.isEmpty(appInfo.getIntro())) {
                        holder.mTvGameIntro.setText(Html.fromHtml(appInfo.getIntro()));
                    }else {
                        holder.mTvGameIntro.setText("");
                    }

                    // Both link views store the JumpInfo as their tag because jumpClickListener
                    // reads it back from the clicked view.
                    holder.mLayoutAppInfo.setTag(jumpInfo);
                    holder.mLayoutAppInfo.setOnClickListener(jumpClickListener);
                } else {
                    holder.mTvDowntips.setVisibility(View.GONE);
                    holder.mLayoutAppInfo.setVisibility(View.VISIBLE);
                    holder.mTvGameIntro.setVisibility(View.GONE);

                    // With neither tips nor an app, a blank AppInfo resets the icon and a fixed
                    // notice replaces the name.
                    AppInfo inactiveApp = new AppInfo();
                    holder.mIvIcon.setAppInfo(inactiveApp);
                    holder.mTvAppName.setText("啊哦, 游戏可能已下架~");

                    // Removing the listener keeps a recycled card from opening a JumpInfo left in
                    // its tag by an earlier row.
                    holder.mLayoutAppInfo.setOnClickListener(null);
                }
            }else {
                holder.mTvDowntips.setVisibility(View.GONE);
                holder.mLayoutAppInfo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * One listener instance serves every row, and a null tag does nothing on click. The tag is
     * cast without a check, so only views tagged with a JumpInfo may use it.
     */
    View.OnClickListener jumpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            JumpInfo jumpInfo = (JumpInfo) view.getTag();
            if(jumpInfo != null) {
                JumpNavigator.handleJump(jumpInfo);
            }
        }
    };
}
