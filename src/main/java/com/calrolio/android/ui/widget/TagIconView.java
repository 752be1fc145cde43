/*
 * Shows an app icon in a rounded card, with an optional corner-mark image, a short text tag and an
 * update badge. init inflates the layout into the card and binds the child views through
 * ButterKnife. setImages stores the icon URL, corner-mark URL and tag text, and loads them with
 * Glide while a live top activity exists. onAttachedToWindow replays either that call or the last
 * bitmap given to setBitmap. onSizeChanged records the width, from which the corner radius and tag
 * text size are derived.
 */
package com.calrolio.android.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calrolio.android.R;
import com.calrolio.android.util.AppUtils;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.framework.activity.ActivityStack;
import com.calrolio.android.ui.widget.shapeimageview.RoundImageView;

/**
 * 带图标、标签的图片，上方有一个特定标志的View
 */
public class TagIconView extends CardView {
    @BindView(R.id.iv_tag_icon)
    RoundImageView mIvIcon;
    @BindView(R.id.iv_corner_mark)
    ImageView mIvCornerMark;
    @BindView(R.id.tv_icon_tag)
    TextView mTvTag;
    @BindView(R.id.iv_update)
    ImageView mIvUpdate;

    private String iconUrl;
    private String cornerMarkUrl;
    private String tagText;
    private int viewSize;
    private Bitmap bitmap;

    public TagIconView(@NonNull Context context) {
        super(context);
        init();
    }

    public TagIconView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TagIconView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates directly into this card, and the binding below must run after this, since it
        // looks up views from the inflated layout.
        layoutInflater.inflate(R.layout.app_view_tag_icon, this);
        ButterKnife.bind(this);
    }

    /**
     * 根据宽度自动计算文字大小
     */
    private void setTagTextSize(int length) {
        // Tags shorter than six characters are sized as if six long, which caps the font size. For
        // example, with a width of 200, the tag height is 200 × 3/5 × 0.5 = 60, so a 4-character
        // tag gets 60/6 = 10 and a 12-character tag gets 5.
        int m = Math.max(6, length);
        float tagHeight = viewSize * 3.0f / 5.0f * 0.5f;
        float size = tagHeight / m;

        // The single-argument setTextSize takes sp units.
        mTvTag.setTextSize(size);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A bitmap set through setBitmap takes precedence; otherwise the stored URLs and tag are
        // loaded again on each attach.
        if (bitmap == null) {
            setImages(iconUrl, cornerMarkUrl, tagText);
        } else {
            setBitmap(bitmap);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewSize = this.getMeasuredWidth();
        // Posted to run after the current layout pass. The radius is a quarter of the width, for
        // example 50 for a width of 200, and the tag text is resized to the new width.
        this.post(() -> {
            setRadius((int) (viewSize / 4.0f));
            if (!TextUtils.isEmpty(tagText)) {
                setTagTextSize(tagText.length());
            }
            invalidate();
        });
    }

    public void setAppInfo(AppInfo app) {
        setImages(app.getIconUrl(), app.getCornerMarkUrl(), app.getIconTag());
    }

    public void setBitmap(Bitmap bitmap) {
        // The bitmap is kept so onAttachedToWindow can show it again; the corner mark and tag are
        // hidden while it is shown.
        this.bitmap = bitmap;

        mIvIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        mIvIcon.setImageBitmap(bitmap);
        mIvCornerMark.setVisibility(GONE);
        mTvTag.setVisibility(GONE);
    }

    public void setUpdateVisible(AppInfo app) {
        if (AppUtils.hasNewVersion(app)) {
            mIvUpdate.setVisibility(VISIBLE);
        } else {
            mIvUpdate.setVisibility(GONE);
        }
    }

    public void setImages(String avatar, String cornerMark, String tagText) {
        // Values are stored before the activity checks, so a skipped load can still be replayed in
        // onAttachedToWindow.
        this.iconUrl = avatar;
        this.cornerMarkUrl = cornerMark;
        this.tagText = tagText;

        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }
        // Skips loading when the top activity is finishing or destroyed.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        if (!TextUtils.isEmpty(iconUrl)) {
            // Cached source data is reused from disk, and the default icon shows both while
            // loading and on failure.
            Glide.with(getContext())
                    .load(iconUrl)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(R.drawable.app_img_default_icon)
                    .priority(Priority.HIGH)
                    .error(R.drawable.app_img_default_icon)
                    .into(mIvIcon);
        } else {
            // An empty URL shows the default icon directly.
            mIvIcon.setImageResource(R.drawable.app_img_default_icon);
        }

        if (!TextUtils.isEmpty(cornerMarkUrl)) {
            mIvCornerMark.setVisibility(VISIBLE);
            Glide.with(getContext()).load(cornerMarkUrl).into(mIvCornerMark);
        } else {
            mIvCornerMark.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(this.tagText)) {
            mTvTag.setVisibility(VISIBLE);
            mTvTag.setText(this.tagText);
            // Sized from the current viewSize, which is zero until onSizeChanged has run; that
            // method resizes the tag again.
            setTagTextSize(this.tagText.length());

        } else {
            mTvTag.setVisibility(GONE);
        }
    }
}
