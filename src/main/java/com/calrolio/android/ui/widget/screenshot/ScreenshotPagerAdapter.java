/*
 * Supplies screenshot pages to a ViewPager. Each page inflates an image layout, loads its
 * screenshot URL with Glide into a ReLoadImageView, and records on that view whether the load
 * succeeded. Taps on a page go to the listener given to setClickListener. Pages are built from the
 * list that addImages appends to, and instantiateItem looks up that list by position, so
 * screenshots must be added before the pager asks for pages.
 */
package com.calrolio.android.ui.widget.screenshot;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calrolio.android.R;
import com.calrolio.android.model.Screenshot;

import java.util.ArrayList;

public class ScreenshotPagerAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    private OnPageClickListener clickListener;
    private ArrayList<Screenshot> images = new ArrayList<>();

    public interface OnPageClickListener {
        void onClick(View view);
    }

    public ScreenshotPagerAdapter(Context context, ViewGroup container) {
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // With no screenshots added this returns zero, so the pager shows no pages.
        return images != null ? images.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated layout itself as the page key, so a key matches its
        // view only when they are the same object.
        return object == view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the layout returned by instantiateItem; its image's drawing cache is
        // cleared before the layout is removed from the container.
        View view = (View) object;
        View bigImageView = view.findViewById(R.id.focus_image);
        if (bigImageView != null && bigImageView instanceof ImageView) {
            ((ImageView) bigImageView).destroyDrawingCache();
        }
        ((ViewGroup) container).removeView(view);
    }

    private View primaryView;
    @Override
    public Object instantiateItem(View container, int position) {

        // Only the first container passed in is kept; later calls leave it unchanged.
        if(primaryView == null){
            primaryView = container;
        }

        // The layout is inflated without a parent and is added to the container at the end of this
        // method.
        View imgLayout = inflater.inflate(R.layout.app_item_screenshot_imageview, null);
        final ReLoadImageView imageView = (ReLoadImageView) imgLayout.findViewById(R.id.focus_image);
        imageView.setAdjustViewBounds(false);
        // The position must be within the list; with three screenshots, position 3 throws.
        final String imageUrl = images.get(position).getUrl();
        imageView.setImageUrl(imageUrl);
        Glide.with(context)
                .load(imageUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                        if (imageView != null) {
                            imageView.setLoadSuccess(false);
                        }
                        // Returning false lets Glide go on to handle the failure itself after the
                        // flag is recorded.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (imageView != null) {
                            imageView.setLoadSuccess(true);
                        }
                        // Returning false lets Glide still set the drawable on the view.
                        return false;
                    }
                }) .into(imageView);

        imageView.setOnClickWithoutReloadListener(view -> {
                    // The listener is read at tap time, so one set after the page was built still
                    // applies; while it is null, taps do nothing.
                    if (clickListener != null) {
                        clickListener.onClick(view);
                    }
                }
        );


        ((ViewGroup) container).addView(imgLayout);
        return imgLayout;
    }

    public void setClickListener(OnPageClickListener listener) {
        this.clickListener = listener;
    }

    public void addImages(ArrayList<Screenshot> imageUrls) {
        // A null or empty list changes nothing; otherwise entries are appended after the existing
        // ones, and duplicates are kept.
        if (imageUrls != null && imageUrls.size() > 0) {
            images.addAll(imageUrls);
        }
    }

}
