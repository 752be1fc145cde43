/*
 * Shows loading and error placeholders over a view through a StateLayout. Each call inflates a
 * fresh layout, sets the tip in its tv_tips TextView and shows it, and hide() removes whatever is
 * shown.
 */
package com.calrolio.android.common.helper;

import android.view.View;
import android.widget.TextView;

import com.calrolio.android.R;
import com.calrolio.android.ui.widget.state.StateLayout;
import com.calrolio.android.ui.widget.state.ViewStateLayout;

public class StateViewHelper {

    private StateLayout stateView;

    public StateViewHelper(StateLayout stateLayout) {
        this.stateView = stateLayout;
    }

    public StateViewHelper(View view) {
        // A plain View is wrapped in a ViewStateLayout, so both constructors share one path.
        this(new ViewStateLayout(view));
    }

    public void showLoading(String tips) {
        View loadingView = stateView.inflate(R.layout.app_view_loading);
        TextView tipTv = (TextView) loadingView.findViewById(R.id.tv_tips);
        tipTv.setText(tips);
        stateView.show(loadingView);
    }

    public void showError(String tips, View.OnClickListener listener) {
        View errorView = stateView.inflate(R.layout.app_view_load_error);
        TextView tipTv = (TextView) errorView.findViewById(R.id.tv_tips);
        tipTv.setText(tips);
        // The listener is set on the whole error view, so a tap anywhere on it fires the listener.
        errorView.setOnClickListener(listener);
        stateView.show(errorView);
    }

    public void hide() {
        stateView.hide();
    }
}
