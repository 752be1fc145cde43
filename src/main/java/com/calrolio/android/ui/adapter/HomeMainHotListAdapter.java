/*
 * Fills each row of a hot app list with an icon, a name, a one-line text, popularity, an intro and
 * up to five screenshot thumbnails. onCreateViewHolder inflates the row layout, and the holder
 * binds its ten views. onBindViewHolder reads the AppInfo at the position, sets the texts and has
 * Glide load images into the bound views. Every bind first hides all screenshot slots, so a
 * recycled row never shows screenshots left over from an earlier item.
 */
package com.calrolio.android.ui.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calrolio.android.R;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.ScreenShotInfo;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.ui.widget.shapeimageview.RoundImageView;

import java.util.List;

public class HomeMainHotListAdapter extends BaseRecyclerAdapter<AppInfo, HomeMainHotListAdapter.AppViewHolder> {

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final AppInfo appInfo = getItem(position);
        // Any exception during binding is caught and printed. A bad item can leave the row partly
        // filled, but it does not crash the list.
        try {
            // Icons cache the source data on disk and load at high priority. The default icon
            // shows while loading and on error.
            Glide.with(BaseApplication.getContext())
                    .load(appInfo.getIconUrl())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .priority(Priority.HIGH)
                    .placeholder(R.drawable.app_img_default_icon)
                    .error(R.drawable.app_img_default_icon)
                    .into(holder.mIvIcon);

            // The name and the second text are parsed as HTML, so markup in these strings renders
            // as styled text, while the intro view below gets the plain string.
            holder.mTvName.setText(Html.fromHtml(appInfo.getName()));
            // The welfare view falls back to the intro, then to empty. An app with no welfare text
            // but intro "abc" shows "abc" in both this view and the intro view. The explicit empty
            // string clears text from a recycled row.
            if (!TextUtils.isEmpty(appInfo.getWelfare())) {
                holder.mTvWelfare.setText(Html.fromHtml(appInfo.getWelfare()));
            } else if (!TextUtils.isEmpty(appInfo.getIntro())) {
                holder.mTvWelfare.setText(Html.fromHtml(appInfo.getIntro()));
            } else {
                holder.mTvWelfare.setText("");
            }
            // Popularity gets a degree-Celsius suffix, so 120 becomes "120℃".
            holder.mTvPopularity.setText(appInfo.getPopularity() + "℃");
            holder.mTvIntro.setText(appInfo.getIntro());

            // 游戏截图
            holder.mViewScreenshot1.setVisibility(View.INVISIBLE);
            holder.mViewScreenshot2.setVisibility(View.INVISIBLE);
            holder.mViewScreenshot3.setVisibility(View.INVISIBLE);
            holder.mViewScreenshot4.setVisibility(View.INVISIBLE);
            holder.mViewScreenshot5.setVisibility(View.INVISIBLE);
            // The slots above are set INVISIBLE, not GONE, so they keep their space in the layout.
            // A null or empty list leaves all five hidden.
            List<ScreenShotInfo> list = appInfo.getScreenshotList();
            if (list != null && list.size() > 0) {
                // The loop stops at whichever is smaller, five or the list size. With three
                // screenshots, i runs from 0 to 2, showing slots 1 to 3 and leaving 4 and 5
                // invisible. Any screenshots past the fifth are not shown.
                for (int i = 0; i < 5 && i < list.size(); i++) {
                    switch (i) {
                        case 0:
                            holder.mViewScreenshot1.setVisibility(View.VISIBLE);
                            // Screenshots use Glide's default caching and priority, unlike the
                            // icon, and have a placeholder but no error image.
                            Glide.with(BaseApplication.getContext())
                                    .load(list.get(0).getUrl())
                                    .placeholder(R.drawable.app_img_default_image)
                                    .into(holder.mViewScreenshot1);
                            break;
                        case 1:
                            holder.mViewScreenshot2.setVisibility(View.VISIBLE);
                            Glide.with(BaseApplication.getContext())
                                    .load(list.get(1).getUrl())
                                    .placeholder(R.drawable.app_img_default_image)
                                    .into(holder.mViewScreenshot2);
                            break;
                        case 2:
                            holder.mViewScreenshot3.setVisibility(View.VISIBLE);
                            Glide.with(BaseApplication.getContext())
                                    .load(list.get(2).getUrl())
                                    .placeholder(R.drawable.app_img_default_image)
                                    .into(holder.mViewScreenshot3);
                            break;
                        case 3:
                            holder.mViewScreenshot4.setVisibility(View.VISIBLE);
                            Glide.with(BaseApplication.getContext())
                                    .load(list.get(3).getUrl())
                                    .placeholder(R.drawable.app_img_default_image)
                                    .into(holder.mViewScreenshot4);
                            break;
                        case 4:
                            holder.mViewScreenshot5.setVisibility(View.VISIBLE);
                            Glide.with(BaseApplication.getContext())
                                    .load(list.get(4).getUrl())
                                    .placeholder(R.drawable.app_img_default_image)
                                    .into(holder.mViewScreenshot5);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the application context and the parent for layout params,
        // without attaching. RecyclerView attaches the returned view.
        return new AppViewHolder(LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.app_item_home_main_hot_list, parent, false));
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        RoundImageView mIvIcon;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_welfare)
        TextView mTvWelfare;
        @BindView(R.id.tv_popularity)
        TextView mTvPopularity;
        @BindView(R.id.tv_intro)
        TextView mTvIntro;
        @BindView(R.id.view_screenshot1)
        RoundImageView mViewScreenshot1;
        @BindView(R.id.view_screenshot2)
        RoundImageView mViewScreenshot2;
        @BindView(R.id.view_screenshot3)
        RoundImageView mViewScreenshot3;
        @BindView(R.id.view_screenshot4)
        RoundImageView mViewScreenshot4;
        @BindView(R.id.view_screenshot5)
        RoundImageView mViewScreenshot5;

        AppViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
