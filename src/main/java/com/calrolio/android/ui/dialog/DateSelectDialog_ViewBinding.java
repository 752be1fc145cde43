/*
 * Connects DateSelectDialog's cancel and confirm texts, its year, month and day pickers and its
 * date text to views under the given source. It also routes clicks on the two texts to the
 * dialog's onClick. unbind clears all six fields and both listeners, and may run only once.
 */
package com.calrolio.android.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.ui.widget.PickerView;

/**
 * Binds the three pickers and the date text; cancel and confirm go to onClick.
 */
public class DateSelectDialog_ViewBinding implements Unbinder {
  private DateSelectDialog target;

  /**
   * Held so unbind can detach the listener without going through the dialog's fields, which it
   * clears first.
   */
  private View viewTvCancel;

  private View viewTvConfirm;

  @UiThread
  public DateSelectDialog_ViewBinding(DateSelectDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    viewTvCancel = view;
    // Both listeners call the same onClick with the clicked view, so the dialog must tell cancel
    // from confirm by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each picker lookup throws if its id is missing or the view found is not a PickerView.
    target.year_pv = Utils.findRequiredViewAsType(source, R.id.year_pv, "field 'year_pv'", PickerView.class);
    target.month_pv = Utils.findRequiredViewAsType(source, R.id.month_pv, "field 'month_pv'", PickerView.class);
    target.day_pv = Utils.findRequiredViewAsType(source, R.id.day_pv, "field 'day_pv'", PickerView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateSelectDialog target = this.target;
    // Guards against a repeated unbind, which would otherwise fail on the view references nulled
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mTvConfirm = null;
    target.year_pv = null;
    target.month_pv = null;
    target.day_pv = null;
    target.mTvDate = null;

    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
