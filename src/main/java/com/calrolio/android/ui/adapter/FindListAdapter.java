/*
 * Binds a list of FindInfo sections, each drawn as a title row with an optional more button, a
 * horizontal collection of apps and a divider. Every position uses one holder type:
 * onCreateViewHolder and onBindViewHolder delegate to createAppViewHolder and bindAppViewHolder.
 * bindTitle decides from the item's title and jump target whether the title row and its more
 * button show.
 */
package com.calrolio.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrolio.android.R;
import com.calrolio.android.common.helper.JumpHelper;
import com.calrolio.android.data.model.AppInfo;
import com.calrolio.android.data.model.FindInfo;
import com.calrolio.android.data.model.JumpInfo;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.ui.widget.container.HListGameCollectionView;
import com.calrolio.android.ui.widget.itemtitle.TitleLayoutView;

import java.util.ArrayList;

public class FindListAdapter extends BaseRecyclerAdapter{

    public class AppViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.hit_title)
        TitleLayoutView mHitTitle;
        @BindView(R.id.game_view)
        HListGameCollectionView mGameView;
        @BindView(R.id.divider)
        View mViewDivider;

        AppViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public AppViewHolder createAppViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_find_game, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAppViewHolder((AppViewHolder) holder, position);
    }

    public void bindAppViewHolder(AppViewHolder holder, int position) {
        // Runs the base adapter's bind before the section-specific views are set.
        super.onBindViewHolder(holder, position);
        FindInfo item = (FindInfo)getItem(position);
        bindTitle(holder.mHitTitle,item.getTitle(),item.getMoreJumpInfo());
        // The raw ArrayList cast needs getApps to return an ArrayList or null; any other List type
        // fails here with ClassCastException.
        ArrayList<AppInfo> apps = (ArrayList) item.getApps();
        // A null or empty app list clears the collection view, so a recycled holder does not keep
        // the previous section's apps.
        if(apps != null && apps.size() > 0){
            holder.mGameView.setDatas((ArrayList) item.getApps());
        }else{
            holder.mGameView.clearDatas();
        }
        // Only the last row hides its divider: with 3 items, positions 0 and 1 show it and
        // position 2 hides it.
        holder.mViewDivider.setVisibility(position < getItemCount()-1?View.VISIBLE:View.GONE);
    }

    private void bindTitle(TitleLayoutView view,String title,JumpInfo target){
        // A null or empty title hides the whole title row, so the jump target is ignored even when
        // present.
        if(TextUtils.isEmpty(title)){
            view.setVisibility(View.GONE);
        }else{
            view.setVisibility(View.VISIBLE);
            view.setTitle(title);
            // A null target turns the more button off instead of wiring a click.
            if(target != null){
                view.showMoreButton(true);
                // A new listener is set on each bind, so a recycled row jumps to the current
                // item's target rather than an earlier one.
                view.setBtnMoreOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpHelper.jump(target);
                    }
                });
            }else{
                view.showMoreButton(false);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAppViewHolder(parent, viewType);
    }

}
