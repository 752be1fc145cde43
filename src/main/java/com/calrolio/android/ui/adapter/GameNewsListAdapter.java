/*
 * Shows AppInfo items as news rows: a title made of name and intro, an icon, an HTML description,
 * a time line and a one-line extra text. The time line depends on serverTime, set through
 * setServerTime. It separates apps whose opening is still ahead from ones shown by their last
 * edit.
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
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.ui.widget.TagIconView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GameNewsListAdapter extends BaseRecyclerAdapter<AppInfo, GameNewsListAdapter.AppViewHolder> {

    private long serverTime;

    /**
     * Sets the time only while it is still 0 or when forced. From 0, a call with 500 stores 500. A
     * later unforced call with 600 keeps 500, and a forced one stores 600.
     */
    public void setServerTime(long serverTime, boolean isForce) {
        if(this.serverTime == 0 || isForce) {
            this.serverTime = serverTime;
        }
    }

	public static class AppViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_title)
		TextView mTvTitle;

		@BindView(R.id.tv_time)
		TextView mTvTime;

		@BindView(R.id.layout_app_info)
		RelativeLayout mLayoutAppInfo;

		@BindView(R.id.iv_icon)
		TagIconView mIvIcon;

		@BindView(R.id.tv_app_desc)
		TextView mTvAppDesc;

		@BindView(R.id.tv_mod)
		TextView mTvMod;

		@BindView(R.id.divider)
		View mDivider;

		AppViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	@Override
	public AppViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
		LayoutInflater inflater = LayoutInflater.from(BaseApplication.getAppContext());
		AppViewHolder holder = new AppViewHolder(inflater.inflate(R.layout.app_item_game_news, viewGroup, false));
		return holder;
	}

	@Override
	public void onBindViewHolder(AppViewHolder holder, int position) {
		super.onBindViewHolder(holder, position);

		AppInfo appInfo = getItem(position);
		holder.mTvTitle.setText(String.format("%s：%s", appInfo.getName(), appInfo.getIntro()));

        holder.mIvIcon.setAppInfo(appInfo);

		holder.mTvAppDesc.setText(Html.fromHtml(appInfo.getIntroduction()));

        // openTime and editTime are multiplied by 1000 for Date, so they are in seconds, and
        // serverTime must use the same unit for this comparison. While serverTime is still 0, any
        // positive openTime counts as upcoming and is shown in red.
        if(appInfo.getOpenTime() > 0 && appInfo.getOpenTime() > serverTime) {
            holder.mTvTime.setTextColor(BaseApplication.getAppContext().getResources().getColor(R.color.common_red));
            holder.mTvTime.setText(String.format("即将首发：%s",
                    new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(appInfo.getOpenTime() * 1000L))));
        }else {
            holder.mTvTime.setTextColor(BaseApplication.getAppContext().getResources().getColor(R.color.common_w2));
            holder.mTvTime.setText(String.format("更新：%s", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(appInfo.getEditTime() * 1000L))));
        }

		// Welfare text is preferred, and the author intro is used when welfare is null or empty.
		// Both have their HTML stripped.
		if(TextUtils.isEmpty(appInfo.getWelfare())) {
			holder.mTvMod.setText(AppUtils.stripHtml(appInfo.getAuthorIntro()));
		}else {
			holder.mTvMod.setText(AppUtils.stripHtml(appInfo.getWelfare()));
		}
	}
}
