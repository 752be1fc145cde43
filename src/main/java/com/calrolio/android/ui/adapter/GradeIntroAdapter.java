/*
 * Lists GradeInfo levels, and each row shows "Lv<level> <name>" and the experience needed. The row
 * whose level matches a logged-in user's level is drawn in blue and hides the needed-experience
 * text. If a next level exists, that row also shows the current experience and the remainder,
 * worked out from the next item's requirement. Every other row uses common_w1 and shows the needed
 * experience.
 */
package com.calrolio.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrolio.android.R;
import com.calrolio.android.common.core.UserSession;
import com.calrolio.android.data.entity.GradeInfo;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;

public class GradeIntroAdapter extends BaseRecyclerAdapter<GradeInfo, GradeIntroAdapter.AppViewHolder> {

    public class AppViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_grade_level)
        TextView mTvGradeLevel;
        @BindView(R.id.tv_exp_num)
        TextView mTvExpNum;

        AppViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        GradeInfo gradeInfo = getItem(position);
        holder.mTvGradeLevel.setText(String.format("Lv%s %s", gradeInfo.getLevel(), gradeInfo.getLevelName()));
        holder.mTvExpNum.setText(String.format("需%s经验", gradeInfo.getNeedExp()));

        // For example, a user at level 3 with 150 exp, where the next item needs 400, gets
        // "(当前150经验，升级还需250经验)" appended after the level text.
        if (UserSession.isLoggedIn() && UserSession.getLevel() == gradeInfo.getLevel()) {
            // The last level has no following item, so nothing is appended on that row.
            if (position + 1 < getItemCount()) {
                GradeInfo nextInfo = getItem(position + 1);
                holder.mTvGradeLevel
                        .append(String.format("(当前%d经验，升级还需%d经验)", UserSession.getExp(),
                                nextInfo.getNeedExp() - UserSession.getExp()));
            }
            holder.mTvGradeLevel.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.common_blue));
            holder.mTvExpNum.setVisibility(View.GONE);
        } else {
            // Color and visibility are reset in this branch because recycled rows may carry the
            // highlighted state.
            holder.mTvGradeLevel.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.common_w1));
            holder.mTvExpNum.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_item_grade_intro, parent, false));
    }

}
