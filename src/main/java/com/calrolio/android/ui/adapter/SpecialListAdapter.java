/*
 * Binds SpecialInfo entries into rows that show an image, an optional coloured tag and an
 * HTML-formatted title, with a divider on every row but the first. Rows are made by
 * createAppViewHolder and filled by bindAppViewHolder, which onCreateViewHolder and
 * onBindViewHolder call with a single holder type.
 */
package com.calrolio.android.ui.adapter;

import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.g_2;
import com.calrolio.android.R;
import com.calrolio.android.data.model.SpecialInfo;
import com.calrolio.android.data.model.TagInfo;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;

public class SpecialListAdapter extends BaseRecyclerAdapter{

    public static class AppViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_img)
        ImageView mIvImg;
        @BindView(R.id.tv_tag)
        TextView mTvTag;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.divider)
        View mDivider;

        AppViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public  AppViewHolder createAppViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the application context rather than the parent's; the parent is still
        // passed so layout params apply, without attaching.
        return new AppViewHolder(LayoutInflater.from(BaseApplication.getAppContext()).inflate(R.layout.app_item_special, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAppViewHolder((AppViewHolder) holder, position);
    }

    public  void bindAppViewHolder(AppViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SpecialInfo data = (SpecialInfo) getItem(position);
        // A null item leaves every view except the divider as it was, so a recycled holder keeps
        // the previous item's content.
        if(data != null){
            TagInfo tag = data.getTag();
            // With no tag, the tag text and background stay as set by any earlier bind of this
            // holder.
            if(tag != null){
                holder.mTvTag.setText(tag.getName());
                // Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB or a colour name;
                // anything else throws IllegalArgumentException, which is caught below.
                if(!TextUtils.isEmpty(tag.getColor())){
                    try {
                        holder.mTvTag.setBackgroundColor(Color.parseColor(tag.getColor()));
                    } catch (IllegalArgumentException e) {
                        // keep the current background for an unparseable colour
                    }
                }
            }
            // Html.fromHtml renders markup in the title, such as bold tags, instead of showing it
            // literally; an empty title leaves the earlier text in place.
            if(!TextUtils.isEmpty(data.getTitle())){
                holder.mTvTitle.setText(Html.fromHtml(data.getTitle()));
            }
            g_2.b(holder.itemView.getContext()).a(data.getImageUrl()).a(R.drawable.app_img_default_image).c().a(holder.mIvImg);
        }
        // The divider is hidden only at position 0 and shown on every later row, the opposite end
        // from FindListAdapter.
        holder.mDivider.setVisibility(position == 0?View.GONE:View.VISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAppViewHolder(parent, viewType);
    }

}
