/*
 * Shows a loading or error view over a list's content through a StatusDisplay, which inflates the
 * layout, shows it and later clears it.
 */
package com.calrolio.android.common.util;

import android.view.View;
import android.widget.TextView;

import com.calrolio.android.R;
import com.calrolio.android.ui.widget.status.StatusDisplay;
import com.calrolio.android.ui.widget.status.ViewStatusDisplay;

/**
 * 状态显示的View
 */
public class StatusViewHelper {

    private StatusDisplay statusView;

    /**
     * A plain View is wrapped in ViewStatusDisplay; the other constructor accepts any
     * StatusDisplay.
     */
    public StatusViewHelper(View containerView) {
        this(new ViewStatusDisplay(containerView));
    }

    public StatusViewHelper(StatusDisplay statusView) {
        this.statusView = statusView;
    }

    public void clear() {
        statusView.clear();
    }

    /**
     * Each call inflates a fresh view. Both layouts must contain a TextView with id tv_tips, or
     * setText is called on null.
     */
    public void showLoading(String text) {
        View content = statusView.inflate(R.layout.app_view_loading);
        TextView messageView = (TextView) content.findViewById(R.id.tv_tips);
        messageView.setText(text);
        statusView.show(content);
    }

    /**
     * The listener goes on the whole error view, so a tap anywhere on it fires; ListHelper passes
     * one that calls loadIfEmpty.
     */
    public void showError(String text, View.OnClickListener listener) {
        View errorContent = statusView.inflate(R.layout.app_view_load_error);
        TextView messageView = (TextView) errorContent.findViewById(R.id.tv_tips);
        messageView.setText(text);
        errorContent.setOnClickListener(listener);
        statusView.show(errorContent);
    }
}
