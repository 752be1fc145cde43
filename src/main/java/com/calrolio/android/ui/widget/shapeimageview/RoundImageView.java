package com.calrolio.android.ui.widget.shapeimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.calrolio.android.R;

/**
 * ImageView whose content is clipped to a rounded rectangle, or to a circle when no corner radius
 * is given (avatars). The radius comes from the roundRadius attribute, in pixels.
 */
public class RoundImageView extends ImageView {
    private final Path clipPath = new Path();
    private final RectF clipRect = new RectF();
    /**
     * Below 0 means a circle that fits the smaller side.
     */
    private float radius = -1f;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
            radius = a.getDimension(R.styleable.RoundImageView_roundRadius, -1f);
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        clipPath.reset();
        if (radius < 0) {
            float r = Math.min(clipRect.width(), clipRect.height()) / 2f;
            clipPath.addCircle(clipRect.centerX(), clipRect.centerY(), r, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(clipRect, radius, radius, Path.Direction.CW);
        }
        int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
