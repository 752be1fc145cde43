/*
 * Fills a grid with screenshot thumbnails and, when the app has a web URL, an extra first cell
 * that opens that page. setData stores the title, web URL and list; while a web URL is set,
 * getCount, getItem and getView all shift positions by one. Each cell loads its image into a
 * ReLoadImageView that records the load result, so tapping a failed cell retries. Tapping a loaded
 * cell opens either the web page or a BigScreenShotDialog at the matching screenshot. Off Wi-Fi
 * the web page is confirmed first, and acceptance is remembered process-wide.
 */
package com.calrolio.android.ui.widget.screenshot;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.calrolio.android.R;
import com.calrolio.android.common.helper.JumpHelper;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.ScreenShotInfo;
import com.calrolio.android.framework.activity.ActivityStack;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.net.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class ScreenShotGridAdapter extends BaseAdapter {

    private Context context;

    private ArrayList<ScreenShotInfo> screenShots = new ArrayList<>();

    private String title;

    private String webUrl;

    /**
     * Raw pixels applied to all four sides of each image.
     */
    private int padding = 6;

    /**
     * Zero means unset; getView forces the cell size only when both are non-zero.
     */
    private int itemWidth, itemHeight;

    /**
     * Static, so one acceptance covers every adapter instance for the life of the process.
     */
    private static boolean wifiConfirmed;

    public ScreenShotGridAdapter(Context c) {
        super();
        this.context = c;
    }

    /**
     * A null app keeps the previous title and web URL. A null or empty list keeps the previous
     * screenshots instead of clearing them.
     */
    public void setData(List<ScreenShotInfo> list, AppInfo app) {
        if (app != null) {
            title = app.getTitle();
            webUrl = app.getWebUrl();
        }

        if (list != null && list.size() > 0) {
            screenShots.clear();
            screenShots.addAll(list);
        }
    }

    /**
     * The extra cell counts only with a web URL and at least one screenshot. For example, 3
     * screenshots give 4 cells with a web URL and 3 without, and no screenshots give 0 either way.
     */
    @Override
    public int getCount() {
        int count = 0;
        if (!TextUtils.isEmpty(webUrl) && screenShots != null && !screenShots.isEmpty()) {
            count = 1;
        }
        count += screenShots != null ? screenShots.size() : 0;
        return count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused as they are, so every property below is set again on each
        // call, since the cell may previously have been the web cell.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(BaseApplication.getContext());
            convertView = inflater.inflate(R.layout.app_item_screenshot_imageview, parent, false);
        }
        ScreenShotInfo screenShotInfo = (ScreenShotInfo) getItem(position);

        final RelativeLayout layoutContainer = (RelativeLayout) convertView.findViewById(R.id.layout_container);
        final ReLoadImageView imageView = (ReLoadImageView) convertView.findViewById(R.id.focus_image);
        ImageView ivPlay = (ImageView) convertView.findViewById(R.id.iv_play);

        // Cell size is replaced with AbsListView params only once setItemSize has given both
        // dimensions.
        if (itemWidth != 0 && itemHeight != 0) {
            layoutContainer.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
        }

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setAdjustViewBounds(false);
        int currentPadding = this.padding;
        imageView.setPadding(currentPadding, currentPadding, currentPadding, currentPadding);

        String imageUrl = screenShotInfo.getUrl();
        // Stored so that a tap after a failed load can retry this URL.
        imageView.setImageUrl(imageUrl);
        Glide.with(BaseApplication.getContext())
                .load(imageUrl)
                .placeholder(R.drawable.app_img_screenshot)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (imageView != null) {
                            imageView.setLoadSuccess(false);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (imageView != null) {
                            imageView.setLoadSuccess(true);
                        }
                        return false;
                    }
                })
                .into(imageView);
        // The first cell with a web URL shows the play icon and opens the web page instead of the
        // viewer.
        if (!TextUtils.isEmpty(webUrl) && position == 0) {
            ivPlay.setVisibility(View.VISIBLE);
            imageView.setOnClickWithoutReloadListener(v -> {
                String type = NetworkUtil.getNetworkType();
                // Prompts only when not yet confirmed and the network type is not "wifi", ignoring
                // case. Cancel does nothing, so the prompt appears again on the next tap.
                if (!wifiConfirmed && !"wifi".equalsIgnoreCase(type)) {
                    // The prompt is built on the top activity from ActivityStack, not on the
                    // adapter's context.
                    Activity activity = ActivityStack.getInstance().getTop();
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                    alertDialog.setTitle("提示");
                    alertDialog.setMessage("当前非Wi-Fi网络，是否继续查看？");
                    alertDialog.setPositiveButton("查看", (dialog, which) -> {
                        wifiConfirmed = true;
                        JumpHelper.openGameWeb(webUrl, title);
                    });
                    alertDialog.setNegativeButton("取消", null);
                    alertDialog.show();
                } else {
                    JumpHelper.openGameWeb(webUrl, title);
                }
            });
        } else {
            // The play icon is hidden explicitly because a recycled cell may have been the web
            // cell.
            ivPlay.setVisibility(View.GONE);
            // Turns the grid position into a screenshot index by removing the leading web cell;
            // for example, with a web URL, grid position 2 opens screenshot 1. The context is cast
            // to Activity here.
            imageView.setOnClickWithoutReloadListener(v -> new BigScreenShotDialog((Activity) context, screenShots,
                    position - (!TextUtils.isEmpty(webUrl) ? 1 : 0)).show());
        }
        return convertView;
    }

    /**
     * Without a web URL, positions map straight to indices. With one, position 0 returns the last
     * screenshot as the web cell's thumbnail and position n returns index n-1; for example, 3
     * screenshots give indices 2, 0, 1, 2 for positions 0 to 3.
     */
    @Override
    public ScreenShotInfo getItem(int position) {
        if (TextUtils.isEmpty(webUrl)) {
            return screenShots.get(position);
        } else {
            if (position == 0) {
                return screenShots.get(screenShots.size() - 1);
            }
            return screenShots.get(position - 1);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Pixel sizes read by getView, so they apply to cells bound after this call.
     */
    public void setItemSize(int width, int height) {
        itemWidth = width;
        itemHeight = height;
    }
}
