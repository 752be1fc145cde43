/*
 * Base activity with a title bar made of a back button and title text. onCreate finds the bar
 * views after super.onCreate and shows the back button. Clicking it calls onBackButtonClick, which
 * finishes the activity unless overridden. Every setter checks for a missing view first, so in a
 * layout without a title bar the calls do nothing.
 */
package com.calrolio.android.common.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calrolio.android.R;
import com.calrolio.android.framework.base.BasePresenter;
import com.calrolio.android.ui.widget.swipeback.SwipeBackActivity;

public abstract class BaseTitleActivity<P extends BasePresenter> extends SwipeBackActivity<P> {
    protected ViewGroup titleBar;
    private ImageButton backButton;
    private TextView titleText;

    /**
     * findViewById only finds these views if the content layout is in place when super.onCreate
     * returns; any that are missing stay null.
     */
    private void initTitleBar() {
        titleBar = (ViewGroup) findViewById(R.id.layout_titlebar);
        backButton = (ImageButton) findViewById(R.id.btn_back);
        titleText = (TextView) findViewById(R.id.tv_titlebar_name);
        setBackButtonVisible(true);
    }

    /**
     * visible shows (VISIBLE) or hides (GONE) the button. An iconRes of 0 keeps the
     * current image. The click listener is set again on every call.
     */
    protected void setBackButton(boolean visible, int iconRes) {
        if (this.backButton != null) {
            if (visible) {
                if (iconRes != 0) {
                    this.backButton.setImageResource(iconRes);
                }
                this.backButton.setVisibility(View.VISIBLE);
                this.backButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BaseTitleActivity.this.onBackButtonClick();
                    }
                });
                return;
            }
            this.backButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shows (VISIBLE) or hides (GONE) the whole title bar.
     */
    protected void setTitleBarVisible(boolean visible) {
        if (this.titleBar != null) {
            this.titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected void setBackButtonVisible(boolean visible) {
        setBackButton(visible, 0);
    }

    /**
     * A null or empty title hides the text view; a non-empty one shows it with the text.
     */
    protected void setTitleText(String title) {
        if (this.titleText != null) {
            if (!TextUtils.isEmpty(title)) {
                this.titleText.setVisibility(View.VISIBLE);
                this.titleText.setText(title);
                return;
            }
            this.titleText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initTitleBar();
    }

    /**
     * Override to change what the back button does; by default it finishes the activity.
     */
    protected void onBackButtonClick() {
        finish();
    }

    protected void bindButton(int viewId, View.OnClickListener onClickListener) {
        // Passes an empty text so the view keeps its own text.
        bindTextButton(viewId, "", onClickListener);
    }

    protected void bindTextButton(int viewId, String text, View.OnClickListener onClickListener) {
        View view = findViewById(viewId);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(onClickListener);
            // Text is set only on a TextView or a subclass such as Button; other views get just
            // visibility and the listener.
            if (!TextUtils.isEmpty(text) && (view instanceof TextView)) {
                ((TextView) view).setText(text);
            }
        }
    }
}
