/*
 * Shows a dialog titled with a fixed prompt and a plain or HTML body, using CommonDialog's
 * custom-view hook. The text and gravity are stored on the object and applied in onCreate, so
 * setTextGravity works only if it is called before the dialog is first shown.
 */
package com.calrolio.android.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.calrolio.android.R;

public class MessageDialog extends CommonDialog {
  private String message;
  /**
   * When non-empty, this takes priority over message in onCreate.
   */
  private String htmlMessage;
  private TextView messageView;
  /**
   * Defaults to left alignment unless setTextGravity changes it.
   */
  private int gravity = Gravity.LEFT;

  public MessageDialog(Context context, String message) {
    super(context);
    this.message = message;
    setDialogTitle("提示");
  }

  @Override
  protected View createCustomView() {
    return View.inflate(context, R.layout.app_dialog_message, null);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    messageView = (TextView) findViewById(R.id.tv_dialog_message);
    messageView.setGravity(gravity);
    // HTML text wins when both are set; when both are empty the view keeps the text from the
    // layout.
    if (!TextUtils.isEmpty(htmlMessage)) {
      messageView.setText(Html.fromHtml(htmlMessage));
    } else if (!TextUtils.isEmpty(message)) {
      messageView.setText(message);
    }
  }

  public void setTextGravity(int gravity) {
    this.gravity = gravity;
  }
}
