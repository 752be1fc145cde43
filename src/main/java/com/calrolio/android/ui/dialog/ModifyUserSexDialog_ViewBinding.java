/*
 * Connects ModifyUserSexDialog's man and woman texts to its fields and sends clicks on them, and
 * on the cancel text, to the dialog's single onClick. unbind clears both fields and all three
 * listeners, and may run only once.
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

/**
 * Binds the two choices, and sends them and the cancel text to onClick.
 */
public class ModifyUserSexDialog_ViewBinding implements Unbinder {
  private ModifyUserSexDialog target;

  private View viewTvMan;

  private View viewTvWoman;

  /**
   * The cancel view has no field on the dialog, so this reference is the only way unbind can reach
   * its listener.
   */
  private View viewTvCancel;

  @UiThread
  public ModifyUserSexDialog_ViewBinding(ModifyUserSexDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.app_tv_choose_man, "field 'mTvMan' and method 'onClick'");
    target.mTvMan = Utils.castView(view, R.id.app_tv_choose_man, "field 'mTvMan'", TextView.class);
    viewTvMan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_tv_choose_woman, "field 'mTvWoman' and method 'onClick'");
    target.mTvWoman = Utils.castView(view, R.id.app_tv_choose_woman, "field 'mTvWoman'", TextView.class);
    viewTvWoman = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description names only the method because cancel is not stored on the dialog; a missing
    // id still throws here.
    view = Utils.findRequiredView(source, R.id.app_tv_cancel, "method 'onClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyUserSexDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means a second unbind fails at the check above instead
    // of on the nulled references below.
    this.target = null;

    target.mTvMan = null;
    target.mTvWoman = null;

    viewTvMan.setOnClickListener(null);
    viewTvMan = null;
    viewTvWoman.setOnClickListener(null);
    viewTvWoman = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
