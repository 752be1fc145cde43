/*
 * A RelativeLayout that can hold a width-to-height ratio, read from its styleable attribute or set
 * in code. On the first measure pass after a positive ratio is known, it rewrites its layout
 * params to match that ratio.
 */
package com.calrolio.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calrolio.android.R;

public class AutoFitLayout extends RelativeLayout {
    private float aspectRatio = -1f;
    private boolean adjusted = false;

    public AutoFitLayout(Context context) {
        this(context, null);
    }

    public AutoFitLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AutoFitLayout);
        // Index 0 is the first attribute in R.styleable.AutoFitLayout. Its default of 0 leaves the
        // ratio switched off, because both setAspectRatio and onMeasure act only on values above
        // zero.
        aspectRatio = array.getFloat(0, 0);
        array.recycle();
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        if (aspectRatio <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = (int) (getMeasuredWidth() / this.aspectRatio);
        setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The adjusted flag limits this to one adjustment. The setLayoutParams call below asks for
        // a new layout, and without the flag each pass would trigger another.
        if (aspectRatio > 0 && !adjusted) {
            ViewGroup.LayoutParams params = getLayoutParams();
            // A fixed height drives the width: height 300 with ratio 1.5 gives width 450.
            // Otherwise the measured width drives the height: width 600 with ratio 1.5 gives
            // height 400.
            if (params.height > 0) {
                params.width = (int) (params.height * aspectRatio);
            } else {
                params.height = (int) (getMeasuredWidth() / aspectRatio);
            }
            setLayoutParams(params);
            adjusted = true;
        }
    }

}
