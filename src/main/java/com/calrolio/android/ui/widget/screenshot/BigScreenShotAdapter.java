/*
 * Supplies full-size screenshot pages to a ViewPager. Each page inflates the screenshot item
 * layout and stores the URL on its ReLoadImageView. It loads the image with Glide and reports
 * success or failure back to that view, so a later tap either retries the load or is forwarded to
 * the registered click listener. Screenshots accumulate through addScreenShots, and the page count
 * follows the list size. The inflated page view is its own key: instantiateItem returns it and
 * isViewFromObject compares by identity.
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
import com.calrolio.android.data.entity.ScreenShotInfo;

import java.util.ArrayList;

public class BigScreenShotAdapter extends PagerAdapter {

    private Context context;

    private LayoutInflater inflater;

    /**
     * Only grows: addScreenShots appends and nothing here clears it, so adding the same list twice
     * yields duplicate pages.
     */
    private ArrayList<ScreenShotInfo> screenShots = new ArrayList<>();

    private View primaryView;

    /**
     * Reached only for pages whose image has loaded; a tap on a failed page triggers a reload
     * instead.
     */
    private OnImageClickListener clickListener;

    public interface OnImageClickListener {
        void onImageClick(View v);
    }

    /**
     * Receives the page view that instantiateItem returned as the key. It clears the drawing cache
     * of the focus_image view when it is an ImageView, then removes the page from the pager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        View focusImage = view.findViewById(R.id.focus_image);
        if (focusImage != null && focusImage instanceof ImageView) {
            ((ImageView) focusImage).destroyDrawingCache();
        }
        container.removeView(view);
    }

    @Override
    public int getCount() {
        return screenShots != null ? screenShots.size() : 0;
    }

    /**
     * The container argument is not stored; only the context is kept, to obtain the inflater.
     */
    public BigScreenShotAdapter(Context c, ViewGroup container) {
        super();
        context = c;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setOnImageClickListener(OnImageClickListener l) {
        clickListener = l;
    }

    /**
     * The pager calls this for each position it keeps alive. The position indexes screenShots
     * directly, so it must be below getCount.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        if (primaryView == null) {
            primaryView = container;
        }
        View itemView = inflater.inflate(R.layout.app_item_screenshot_imageview, null);
        final ReLoadImageView imageView = (ReLoadImageView) itemView.findViewById(R.id.focus_image);
        imageView.setAdjustViewBounds(false);
        String imageUrl = screenShots.get(position).getUrl();

        // Storing the URL before loading lets ReLoadImageView.reload retry the same image after a
        // failure.
        imageView.setImageUrl(imageUrl);
        // Both callbacks return false, so Glide still applies the result to the view; they only
        // set the loadSuccess flag that decides what a tap does.
        Glide.with(context)
                .load(imageUrl)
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
        // ReLoadImageView calls this only while loadSuccess is true; with no clickListener set the
        // tap does nothing.
        imageView.setOnClickWithoutReloadListener(v -> {
            if (clickListener != null) {
                clickListener.onImageClick(v);
            }
        });

        ((ViewGroup) container).addView(itemView);

        return itemView;
    }

    /**
     * Null or empty lists are ignored. The pager is not notified here, which is why
     * BigScreenShotDialog adds its list before setAdapter.
     */
    public void addScreenShots(ArrayList<ScreenShotInfo> screenShots) {
        if (screenShots != null && screenShots.size() > 0) {
            this.screenShots.addAll(screenShots);
        }
    }

    /**
     * The identity check holds because instantiateItem returns the page view itself as the key.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object == view;
    }
}
