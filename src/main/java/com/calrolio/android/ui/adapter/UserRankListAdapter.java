/*
 * Shows a ranked list of UserInfo rows in a RecyclerView. onCreateViewHolder inflates a row and
 * its AppViewHolder binds the views. onBindViewHolder then fills them from the item at that
 * position: rank number, avatar, name, gender icon and level. It also fills an action line whose
 * content depends on the rank type passed to the constructor.
 */
package com.calrolio.android.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calrolio.android.R;
import com.calrolio.android.util.AppUtils;
import com.calrolio.android.data.entity.UserInfo;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.ui.widget.shapeimageview.RoundImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UserRankListAdapter extends BaseRecyclerAdapter<UserInfo, UserRankListAdapter.AppViewHolder> {
    /**
     * Fixed for the adapter's life. Values 1, 2 and 3 choose the action text; any other value
     * leaves both action views as the layout or an earlier binding left them.
     */
    private int rankType=-1;
    public UserRankListAdapter(int type){
        this.rankType=type;
    }

    /**
     * The page's "ext" text. Only the first value is kept unless isForce, as the first page passes.
     */
    private String extra;

    /**
     * Example: setExtra("a", false) then setExtra("b", false) keeps "a", while setExtra("b", true)
     * replaces it. Passing null with isForce clears it, so the next call sets it again.
     */
    public void setExtra(String extra, boolean isForce) {
        if (this.extra == null || isForce) {
            this.extra = extra;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        UserInfo userInfo=getItem(position);

        // Rank comes from the list position, not from the data: position 0 shows "1", so the items
        // must already be in rank order.
        holder.mTvRankNum.setText(String.valueOf(position+1));
        // Loads with the application context, so the request follows the application's lifetime
        // rather than a screen's. The placeholder shows until the image arrives.
        Glide.with(BaseApplication.getAppContext())
                .load(userInfo.getUserHeadUrl())
                .placeholder(R.drawable.app_img_head_default)
                .centerCrop()
                .into(holder.mIvHeadIcon);
        holder.mTvNickName.setText(userInfo.getDisplayName());
        AppUtils.setGenderIcon(holder.mIvGender,userInfo.getSex());
        // A level of 5 shows "Lv5".
        holder.mTvLevel.setText("Lv"+String.valueOf(userInfo.getLevel()));
        // Null or empty names hide the view with GONE so it takes no space. The VISIBLE branch is
        // needed because a recycled row may have been hidden before.
        if(!TextUtils.isEmpty(userInfo.getLevelName())){
            holder.mTvLevelName.setVisibility(View.VISIBLE);
            holder.mTvLevelName.setText(userInfo.getLevelName());
        }else{
            holder.mTvLevelName.setVisibility(View.GONE);
        }

        // Only case 1 writes the time view; cases 2 and 3 leave it unchanged.
        switch (this.rankType){
            case 1:
                holder.mTvAction.setText(userInfo.getLastTask());
                holder.mTvActionTime.setText(formatTime(userInfo.getLastTaskTime()));
                break;
            case 2:
                // The count is followed by a fixed text suffix, with no space between.
                holder.mTvAction.setText(userInfo.getCoinNum()+"金币");
                break;
            case 3:
                holder.mTvAction.setText(userInfo.getExpNum()+"经验");
                break;
        }
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed so
        // the row gets its layout params.
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_user_rank, parent, false));
    }

    // Time is given in seconds.
    private String formatTime(long mss) {
        // Seconds are multiplied by 1000 to milliseconds: 90 becomes 90000 ms, one and a half
        // minutes after the epoch. The result is shown in the device's default time zone. A new
        // formatter each call avoids sharing one SimpleDateFormat.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return formatter.format(new Date(mss*1000L));
    }


    /**
     * Inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rank_num)
        TextView mTvRankNum;
        @BindView(R.id.iv_head_icon)
        RoundImageView mIvHeadIcon;
        @BindView(R.id.tv_nickname)
        TextView mTvNickName;
        @BindView(R.id.iv_gender)
        ImageView mIvGender;
        @BindView(R.id.tv_level)
        TextView mTvLevel;
        @BindView(R.id.tv_level_name)
        TextView mTvLevelName;
        @BindView(R.id.tv_action)
        TextView mTvAction;
        @BindView(R.id.tv_action_time)
        TextView mTvActionTime;

        AppViewHolder(@NonNull View view) {
            super(view);
            // Fills the annotated fields from the row view. The returned Unbinder is not kept.
            ButterKnife.bind(this, view);

        }

    }

    public void updateItem(long userId, boolean isAttention) {
    }
}
