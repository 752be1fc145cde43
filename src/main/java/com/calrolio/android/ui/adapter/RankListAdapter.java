/*
 * Adapter for a ranked app list that keeps the parent's row binding and adds a rank badge to each
 * row. The view-holder factories a and b both delegate to newViewHolder, so holders from either
 * one are this subclass, which the cast in a(holder, position) relies on. Binding runs the
 * parent's binding first, then switches between a medal image and a text number, and finally
 * resets the icon's left margin.
 */
package com.calrolio.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrolio.android.R;
import com.calrolio.android.common.util.DisplayUtil;
import com.calrolio.android.framework.base.BaseApplication;

public class RankListAdapter extends CommonAppListAdapter {

    public RankListAdapter.AppViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the view the parent's layout params
        // without adding it, since RecyclerView attaches rows itself.
        return new RankListAdapter.AppViewHolder(LayoutInflater.from(BaseApplication.b()).inflate(R.layout.app_item_game_rank, parent, false));
    }

    @Override
    public CommonAppListAdapter.AppViewHolder a(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void a(CommonAppListAdapter.AppViewHolder holder, int position) {
        super.a(holder, position);
        // The cast fails with a ClassCastException for any holder not built by newViewHolder.
        RankListAdapter.AppViewHolder appViewHolder = (RankListAdapter.AppViewHolder) holder;
        // The top three positions show a medal icon instead of the number
        if (position < 3) {
            // Each branch sets both views because recycled holders keep the visibility from the
            // last position they showed.
            appViewHolder.mTvPos.setVisibility(View.GONE);
            appViewHolder.mIvPos.setVisibility(View.VISIBLE);
            if (position == 0) {
                appViewHolder.mIvPos.setImageResource(R.drawable.app_ic_rank_1st);
            } else if (position == 1) {
                appViewHolder.mIvPos.setImageResource(R.drawable.app_ic_rank_2nd);
            } else if (position == 2) {
                appViewHolder.mIvPos.setImageResource(R.drawable.app_ic_rank_3rd);
            }

        } else {
            appViewHolder.mTvPos.setVisibility(View.VISIBLE);
            appViewHolder.mIvPos.setVisibility(View.GONE);
            // Positions are zero-based, so position 3 displays "4".
            appViewHolder.mTvPos.setText(String.valueOf(position + 1));
            appViewHolder.mTvPos.setTextColor(BaseApplication.b().getResources().getColor(R.color.common_gray_darker));
        }

        ViewGroup.MarginLayoutParams ivIconLayoutParams = (ViewGroup.MarginLayoutParams) holder.mIvIcon.getLayoutParams();
        // This overwrites any left margin set by the layout or the parent binding, and sets the
        // other three margins to 0.
        ivIconLayoutParams.setMargins(DisplayUtil.dpToPx(8.0F), 0, 0, 0);
        holder.mIvIcon.setLayoutParams(ivIconLayoutParams);
    }

    @Override
    public RecyclerView.ViewHolder b(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    public static class AppViewHolder extends CommonAppListAdapter.AppViewHolder {
        /**
         * ButterKnife's generated binder assigns these fields directly, so they cannot be private.
         */
        @BindView(R.id.tv_pos)
        TextView mTvPos;
        @BindView(R.id.iv_pos)
        ImageView mIvPos;

        AppViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
