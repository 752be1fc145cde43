/*
 * Shows RecordInfo entries as one text line each, with a divider between rows but none after the
 * last. onCreateViewHolder inflates the row layout, the holder's constructor binds its views, and
 * onBindViewHolder fills them for the item at a position.
 */
package com.calrolio.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrolio.android.R;
import com.calrolio.android.data.entity.RecordInfo;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;

public class RecordAdapter extends BaseRecyclerAdapter<RecordInfo, RecordAdapter.AppViewHolder> {

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_record, parent, false));
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        RecordInfo info = getItem(position);

        // A time of "10:05" and content "Saved" give "[10:05] Saved".
        holder.mTvRecord.setText(String.format("[%s] %s", info.getTime(), info.getContent()));

        if (position == getItemCount() - 1) {
            holder.mViewDivider.setVisibility(View.GONE);
        } else {
            holder.mViewDivider.setVisibility(View.VISIBLE);
        }
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_record)
        TextView mTvRecord;
        @BindView(R.id.view_divider)
        View mViewDivider;

        AppViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
