package com.calrolio.android.ui.dialog;

import android.app.Activity;

/**
 * Explains why a group of permissions is needed before PermissionHelper asks for them, or points
 * to the app's settings page after a permanent refusal. It is a MessageDialog whose title and text
 * gravity are set under the names PermissionHelper uses.
 */
public class PermissionDialog extends MessageDialog {

  public PermissionDialog(Activity activity, String message) {
    super(activity, message);
  }

  public void setTitleText(String title) {
    setDialogTitle(title);
  }

  /**
   * Gravity is applied only in onCreate, so call this before the dialog is first shown.
   */
  public void setMessageGravity(int gravity) {
    setTextGravity(gravity);
  }
}
