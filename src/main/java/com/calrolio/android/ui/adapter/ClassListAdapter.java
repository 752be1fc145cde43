/*
 * Shows class entries as rows with an icon loaded by Glide, an HTML-formatted title and a plain
 * intro. The first two positions are styled as highlighted tiles and every later position as an
 * ordinary list row. Each of the three style branches sets the same six properties: item
 * background, content height, padding, content background and both text colours. A recycled holder
 * therefore never keeps the look of the row it showed before.
 */
package com.calrolio.android.ui.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calrolio.android.R;
import com.calrolio.android.util.AppUtils;
import com.calrolio.android.data.entity.ClassInfo;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;

public class ClassListAdapter extends BaseRecyclerAdapter<ClassInfo, ClassListAdapter.AppViewHolder> {

    /**
     * Being a static nested class, the holder keeps no reference to the adapter.
     */
    public static class AppViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;

        @BindView(R.id.tv_name)
        TextView mTvName;

        @BindView(R.id.tv_intro)
        TextView mTvIntro;

        @BindView(R.id.layout_content)
        RelativeLayout mLayoutContent;

        AppViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        ClassInfo classInfo = getItem(position);
        if(classInfo != null) {
            // Glide loads the icon asynchronously, shows the default icon until it arrives, and
            // centre-crops it to fill the view.
            Glide.with(holder.itemView.getContext())
                    .load(classInfo.getIconUrl())
                    .placeholder(R.drawable.app_img_default_icon)
                    .centerCrop()
                    .into(holder.mIvIcon);
            // The title is parsed as HTML, so markup in it is rendered, while the intro is set as
            // plain text. An empty value clears the text.
            if(!TextUtils.isEmpty(classInfo.getTitle())) {
                holder.mTvName.setText(Html.fromHtml(classInfo.getTitle()));
            } else {
                holder.mTvName.setText("");
            }
            if(!TextUtils.isEmpty(classInfo.getIntro())) {
                holder.mTvIntro.setText(classInfo.getIntro());
            } else {
                holder.mTvIntro.setText("");
            }
            // Only position 0 takes this branch. It uses a white item background, content height
            // 70, and padding of 20 on top, bottom and left but 8 on the right.
            if(position < 1) {
                holder.itemView.setBackgroundResource(R.color.common_white);
                // The layout params are changed and then set back, so the new height takes effect
                // on a recycled view as well.
                ViewGroup.LayoutParams layoutParams = holder.mLayoutContent.getLayoutParams();
                layoutParams.height = AppUtils.dpToPx(70f);
                holder.mLayoutContent.setLayoutParams(layoutParams);
                holder.itemView.setPadding(AppUtils.dpToPx(20f),AppUtils.dpToPx(20f),AppUtils.dpToPx(8f),AppUtils.dpToPx(20f));
                holder.mLayoutContent.setBackgroundResource(R.drawable.app_selector_class_bg_speed);
                // Both texts turn white here to stand out on the tile background. The last branch
                // has to reset them to gray for ordinary rows.
                holder.mTvName.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.common_white));
                holder.mTvIntro.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.common_white));
            } else if(position < 2) {
                holder.itemView.setBackgroundResource(R.color.common_white);
                ViewGroup.LayoutParams layoutParams = holder.mLayoutContent.getLayoutParams();
                layoutParams.height = AppUtils.dpToPx(70f);
                holder.mLayoutContent.setLayoutParams(layoutParams);
                holder.itemView.setPadding(AppUtils.dpToPx(8f),AppUtils.dpToPx(20f),AppUtils.dpToPx(20f),AppUtils.dpToPx(20f));
                holder.mLayoutContent.setBackgroundResource(R.drawable.app_selector_class_bg_all);
                holder.mTvName.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.common_white));
                holder.mTvIntro.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.common_white));
            } else {
                holder.itemView.setBackgroundResource(R.drawable.app_selector_item_bg);
                ViewGroup.LayoutParams layoutParams = holder.mLayoutContent.getLayoutParams();
                layoutParams.height = AppUtils.dpToPx(60f);
                holder.mLayoutContent.setLayoutParams(layoutParams);
                holder.itemView.setPadding(AppUtils.dpToPx(8f),AppUtils.dpToPx(8f),AppUtils.dpToPx(8f),AppUtils.dpToPx(8f));
                holder.mLayoutContent.setBackgroundResource(R.color.common_transparent);
                holder.mTvName.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.common_gray_lighter_l1));
                holder.mTvIntro.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.common_gray_lighter_l2));
            }
        }


    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the application instance instead of the parent's context means the row
        // views take the application's theme rather than the hosting screen's.
        return new AppViewHolder(LayoutInflater.from(BaseApplication.getInstance())
                .inflate(R.layout.app_item_class,parent,false));
    }

}
