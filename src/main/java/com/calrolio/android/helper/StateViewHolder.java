/*
 * Shows a loading or error placeholder for a view through a StateWidget, or hides it.
 */
package com.calrolio.android.helper;

import android.view.View;
import android.widget.TextView;

import com.calrolio.android.R;
import com.calrolio.android.ui.widget.state.StateWidget;
import com.calrolio.android.ui.widget.state.ViewStateWidget;

public class StateViewHolder {

    private StateWidget widget;

    public StateViewHolder(View targetView) {
        this(new ViewStateWidget(targetView));
    }

    public StateViewHolder(StateWidget widget) {
        this.widget = widget;
    }

    public void hide() {
        widget.hide();
    }

    public void showLoading(String loadingTips) {
        // Each call inflates a new layout and sets its tv_tips text before handing it to the
        // widget to display.
        final View loadingView = widget.inflate(R.layout.app_view_loading);
        TextView textView = loadingView.findViewById(R.id.tv_tips);
        textView.setText(loadingTips);
        widget.display(loadingView);
    }

    public void showError(String errorTips, View.OnClickListener onClickListener) {
        final View errorView = widget.inflate(R.layout.app_view_load_error);
        TextView tips = errorView.findViewById(R.id.tv_tips);
        tips.setText(errorTips);
        // The listener is set on the whole error view, so a tap anywhere on it fires. A null
        // listener leaves the view with no handler.
        errorView.setOnClickListener(onClickListener);
        widget.display(errorView);
    }

}
