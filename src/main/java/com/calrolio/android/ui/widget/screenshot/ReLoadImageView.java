/*
 * An image view that decides on each tap whether to retry loading its image or pass the tap on.
 * Whoever loads the image records its URL with setImageUrl and reports the outcome with
 * setLoadSuccess. The view listens to its own touches, and on finger up calls reload. After a
 * successful load, reload forwards the tap to the registered listener; otherwise it starts a new
 * Glide load of the stored URL, which sets the flag again.
 */
package com.calrolio.android.ui.widget.screenshot;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calrolio.android.R;

public class ReLoadImageView extends AppCompatImageView implements View.OnTouchListener {

    private String imageUrl;

    /**
     * Defaults to false, so a tap before any result has been reported starts a reload.
     */
    private boolean loadSuccess;

    private OnReloadClickListener clickListener;

    public interface OnReloadClickListener {
        void onReloadClick(View v);
    }

    public ReLoadImageView(Context context) {
        super(context);
        init(context);
    }

    public ReLoadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ReLoadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The view is its own touch listener, so taps are handled in onTouch rather than through
        // an OnClickListener.
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // ACTION_DOWN must be consumed for this listener to receive the rest of the gesture,
        // including ACTION_UP. Movement is not checked, so any lift of the finger counts as a tap.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                reload(view);
                break;
        }
        return false;
    }

    public void setImageUrl(String url) {
        imageUrl = url;
    }

    public void setLoadSuccess(boolean success) {
        loadSuccess = success;
    }

    public void setOnClickWithoutReloadListener(ReLoadImageView.OnReloadClickListener l) {
        clickListener = l;
    }

    /**
     * The view argument is the touched view from onTouch and is passed unchanged to the listener.
     */
    public void reload(final View view) {
        if (loadSuccess) {
            if (clickListener != null) {
                clickListener.onReloadClick(view);
            }
        } else {
            // A retry shows the screenshot placeholder while loading. The listener returns false
            // so Glide still applies the result, and the flag always follows the latest attempt.
            Glide.with(getContext()).load(imageUrl).placeholder(R.drawable.app_img_screenshot).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    setLoadSuccess(false);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    setLoadSuccess(true);
                    return false;
                }
            }).into(this);
        }
    }
}
