/*
 * Shows ranked apps by reusing the common app row and adding a position badge. The first three
 * rows show a medal image, and later rows show a gray number. onCreateViewHolder inflates the rank
 * layout into the subclass holder, and onBindViewHolder casts back to that holder, so the two must
 * stay paired. Every bind also gives the icon an 8dp left margin.
 */
package com.calrolio.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrolio.android.R;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.util.AppUtils;

public class GameRankListAdapter extends CommonAppListAdapter {

    @Override
    public void onBindViewHolder(CommonAppListAdapter.AppViewHolder holder, int position) {
        // The parent fills the shared fields first; this method then changes only the position
        // views and the icon margin.
        super.onBindViewHolder(holder, position);
        GameRankListAdapter.AppViewHolder rankHolder = (GameRankListAdapter.AppViewHolder) holder;
        // Rows are recycled, so both branches set the visibility of both views; otherwise a reused
        // row could show the medal and the number together.
        if (position < 3) {
            rankHolder.mTvPos.setVisibility(View.GONE);
            rankHolder.mIvPos.setVisibility(View.VISIBLE);
            if (position == 0) {
                rankHolder.mIvPos.setImageResource(R.drawable.app_ic_rank_1st);
            } else if (position == 1) {
                rankHolder.mIvPos.setImageResource(R.drawable.app_ic_rank_2nd);
            } else if (position == 2) {
                rankHolder.mIvPos.setImageResource(R.drawable.app_ic_rank_3rd);
            }
        } else {
            rankHolder.mTvPos.setVisibility(View.VISIBLE);
            rankHolder.mIvPos.setVisibility(View.GONE);
            // Positions start at 0, so position 3 is shown as "4".
            rankHolder.mTvPos.setText(String.valueOf(position + 1));
            rankHolder.mTvPos.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.common_gray_darker));
        }

        ViewGroup.MarginLayoutParams params
                = (ViewGroup.MarginLayoutParams) holder.mIvIcon.getLayoutParams();
        // Only the left margin is set; top, right and bottom are reset to 0 on each bind.
        params.setMargins(AppUtils.dpToPx(8.0F), 0, 0, 0);
        holder.mIvIcon.setLayoutParams(params);

    }

    @Override
    public GameRankListAdapter.AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GameRankListAdapter.AppViewHolder(LayoutInflater.from(BaseApplication.getContext())
                .inflate(R.layout.app_item_game_rank, parent, false));
    }

    public static class AppViewHolder extends CommonAppListAdapter.AppViewHolder {

        @BindView(R.id.iv_pos)
        ImageView mIvPos;
        @BindView(R.id.tv_pos)
        TextView mTvPos;

        AppViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
