/*
 * Feeds screenshot cards to a GridView and can put a GIF preview card first. When the app info has
 * a GIF URL, position 0 shows the last screenshot's image with a play icon and opens the GIF URL
 * as a web page. The other positions show the screenshots in order, and tapping one opens
 * BigScreenShotDialog at that screenshot. Images load through Glide, and each request target is
 * kept on its view so a recycled view drops its old request first.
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
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.ScreenShotInfo;
import com.calrolio.android.framework.activity.ActivityStack;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.util.NetworkHelper;

import java.util.ArrayList;
import java.util.List;

public class ScreenShotAdapter extends BaseAdapter {
    private ArrayList<ScreenShotInfo> screenShots = new ArrayList<ScreenShotInfo>();
    private int itemWidth;
    private int itemHeight;
    private int imagePadding = 6;
    private String appName;
    private String appUrl;
    private Context context;
    /**
     * Static, so once the user accepts the non-Wi-Fi prompt, later GIF taps in every adapter
     * instance open directly for the life of the process.
     */
    private static boolean wifiWarningShown = false;

    public ScreenShotAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ScreenShotInfo> screenShots, AppInfo gameInfo) {

        // A null AppInfo keeps the previous name and URL.
        if (gameInfo != null) {
            appName = gameInfo.getName();
            appUrl = gameInfo.getGifUrl();
        }

        // A null or empty list leaves the current screenshots in place instead of clearing them.
        if (screenShots != null && screenShots.size() > 0) {
            this.screenShots.clear();
            this.screenShots.addAll(screenShots);
        }

    }

    public int getCount() {
        int count = 0;
        // The GIF card is counted only when there is at least one screenshot to use as its image;
        // 3 screenshots and a URL give 4 cards.
        if (!TextUtils.isEmpty(appUrl) && screenShots != null && screenShots.size() > 0) {
            count = 1;
        }

        if (screenShots != null) {
            return screenShots.size() + count;
        }

        return count;

    }

    public ScreenShotInfo getItem(int i) {

        // With a GIF URL the positions shift by one: for 3 screenshots, 0 maps to the last
        // screenshot (the GIF card's picture), and 1, 2 and 3 map to screenshots 0, 1 and 2.
        if (TextUtils.isEmpty(appUrl)) {
            return screenShots.get(i);
        } else {
            if (i == 0) {
                return screenShots.get(screenShots.size() - 1);
            } else {
                return screenShots.get(i - 1);
            }
        }

    }

    public long getItemId(int i) {
        return i;
    }

    public void setItemSize(int width, int height) {
        itemWidth = width;
        itemHeight = height;
    }

    public View getView(int index, View view, ViewGroup viewGroup) {

        if (view == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(BaseApplication.getAppContext());
            view = layoutInflater.inflate(R.layout.app_item_screenshot_imageview,
                    viewGroup, false);
        }

        ScreenShotInfo screenShot = getItem(index);
        RelativeLayout layout_photo = (RelativeLayout) view
                .findViewById(R.id.layout_container);

        ReLoadImageView imageView = (ReLoadImageView) view
                .findViewById(R.id.focus_image);

        ImageView play = (ImageView) view.findViewById(R.id.iv_play);

        // Both sizes stay 0 until setItemSize is called, and until then the cell keeps the size
        // from its layout.
        if (itemWidth != 0 && itemHeight != 0) {
            layout_photo.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
        }

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setAdjustViewBounds(false);
        imageView.setPadding(imagePadding, imagePadding, imagePadding, imagePadding);

        String mediumurl = screenShot.getUrl();
        imageView.setImageUrl(mediumurl);

        // A recycled view may still have a request running for its old item; clearing it stops
        // that image from landing in the reused cell.
        Object previousTarget = view.getTag(R.id.focus_image);
        if (previousTarget instanceof Target) {
            Glide.with(BaseApplication.getAppContext()).clear((Target<?>) previousTarget);
        }

        SimpleTarget<Drawable> screenShotTarget = Glide.with(BaseApplication.getAppContext()).load(mediumurl)
                .placeholder(R.drawable.app_img_screenshot)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (imageView != null) {
                            imageView.setLoadSuccess(true);
                        }

                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (imageView != null) {
                            imageView.setLoadSuccess(false);
                        }

                        return false;
                    }
                }).into(new SimpleTarget<Drawable>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                imageView.setImageDrawable(placeholder);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                imageView.setImageDrawable(resource);
            }
        });
        // Stored so the next getView on this view can clear this request.
        view.setTag(R.id.focus_image, screenShotTarget);

        if (!TextUtils.isEmpty(appUrl) && index == 0) {
            play.setVisibility(View.VISIBLE);
            imageView.setOnClickWithoutReloadListener((v) -> {
                String networkType = NetworkHelper.getNetworkType();
                // On Wi-Fi, or after the user has agreed once, the GIF page opens without asking;
                // otherwise a confirm dialog is shown on the top Activity.
                if (wifiWarningShown || "wifi".equalsIgnoreCase(networkType)) {
                    JumpNavigator.openWebPage(appUrl, appName);
                } else {
                    Activity topActivity = ActivityStack.getInstance().getTopActivity();
                    AlertDialog.Builder builder = new AlertDialog.Builder(topActivity);
                    builder.setTitle("提示");
                    builder.setMessage("当前非Wi-Fi网络，是否继续查看？");
                    builder.setPositiveButton("查看",(dialog, which) -> {
                        wifiWarningShown = true;
                        JumpNavigator.openWebPage(appUrl, appName);
                    });
                    builder.setNegativeButton("取消", null);
                    builder.show();
                }
            });
        } else {
            play.setVisibility(View.GONE);
            imageView.setOnClickWithoutReloadListener((v) -> {
                int dialogPosition = index;
                if (!TextUtils.isEmpty(appUrl)) {
                    // Removes the GIF card's offset so the dialog opens on the tapped screenshot,
                    // e.g. index 2 becomes screenshot 1.
                    dialogPosition -= 1;
                }
                // The context given to the constructor must be an Activity for this cast to
                // succeed.
                Activity activity = (Activity) context;
                BigScreenShotDialog bigScreenShotDialog = new BigScreenShotDialog(activity, screenShots, dialogPosition);
                bigScreenShotDialog.show();
            });
        }

        return view;
    }
}
