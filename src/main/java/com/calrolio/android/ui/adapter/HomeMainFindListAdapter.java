/*
 * Shows a list of titled app groups, each row holding a header with a title and a "view all" link
 * above a horizontal collection of apps. onCreateViewHolder inflates the row, and the holder binds
 * its two views through ButterKnife. onBindViewHolder fills them from the item at the position and
 * hides each part whose data is missing.
 */
package com.calrolio.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrolio.android.R;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.data.entity.TitleListAppInfo;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.ui.widget.ModuleTitleLayout;
import com.calrolio.android.ui.widget.container.HListGameCollectionView;

import java.util.ArrayList;

public class HomeMainFindListAdapter extends BaseRecyclerAdapter<TitleListAppInfo, HomeMainFindListAdapter.TitleAppListViewHolder> {

    @Override
    public void onBindViewHolder(@NonNull TitleAppListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        TitleListAppInfo info = getItem(position);
        // A null title hides the whole header. Visibility is set on every bind because a recycled
        // holder may still show the previous row's header.
        holder.mLayoutTitle.setVisibility(info.getTitle() != null ? View.VISIBLE : View.GONE);
        if (info.getTitle() != null) {
            holder.mLayoutTitle.setTitle(info.getTitle().getName());
            // The label reads "view all". Tapping it hands the title's jump data to JumpNavigator,
            // read again at click time.
            holder.mLayoutTitle.setMoreText("查看全部", v -> {
                JumpNavigator.handleJump(info.getTitle().getJumpData());
            });
        }
        // A null or empty list hides the collection. Otherwise show type 1 is set and the list is
        // passed as a new ArrayList copy, so the view does not hold the item's own list.
        holder.mCollectApp.setVisibility(info.getList() != null && info.getList().size() > 0 ? View.VISIBLE : View.GONE);
        if (info.getList() != null && info.getList().size() > 0) {
            holder.mCollectApp.setShowType(1);
            holder.mCollectApp.setDatas(new ArrayList<>(info.getList()));
        }
    }

    @NonNull
    @Override
    public TitleAppListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the application context and uses the parent only for layout
        // params, without attaching. RecyclerView attaches the returned view.
        return new TitleAppListViewHolder(LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.app_item_home_main_find, parent, false));
    }

    public static class TitleAppListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_title)
        ModuleTitleLayout mLayoutTitle;
        @BindView(R.id.collect_app)
        HListGameCollectionView mCollectApp;

        TitleAppListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
