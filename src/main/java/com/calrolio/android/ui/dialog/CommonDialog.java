/*
 * Builds a centred dialog with an optional title, an optional custom content view and up to two
 * bottom buttons, all taken from fields stored before the dialog is created. onCreate calls
 * initViews, which inflates the layout, sizes the window and applies the stored values. The
 * setters therefore only take effect if they are called before the first show. Each button click
 * first dismisses the dialog, unless its dismiss flag is false, and then forwards the click to the
 * caller's listener.
 */
package com.calrolio.android.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrolio.android.R;
import com.calrolio.android.framework.base.BaseDialog;

public class CommonDialog extends BaseDialog {

    private RelativeLayout titleLayout;
    private TextView titleView;
    private View firstSpace;
    private LinearLayout bottomButtons;

    protected Button confirmButton;
    protected Button cancelButton;

    private String dialogTitle;

    private String confirmText;
    private View.OnClickListener confirmListener;

    private String cancelText;
    private View.OnClickListener cancelListener;

    private float buttonTextSize;
    private View customView;

    protected WindowManager.LayoutParams layoutParams;
    protected Context context;
    private int titleGravity = Gravity.CENTER;
    /**
     * Both flags default to true, so a button click closes the dialog unless the caller turns this
     * off.
     */
    private boolean dismissOnConfirm = true;
    private boolean dismissOnCancel = true;

    public CommonDialog(Context context) {
        super(context, R.style.AppTheme_Dialog);
        this.context = context;
    }

    /**
     * Hook for subclasses. A non-null result is added in place of customView, which is used only
     * when this returns null.
     */
    protected View createCustomView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * Reads every stored field once, so changing a field after onCreate has no visible effect.
     */
    private void initViews() {
        setContentView(R.layout.app_dialog_common);

        Window window = this.getWindow();
        this.layoutParams = window.getAttributes();

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;

        // Portrait screens get 80% of the width and other screens 50%. For example, 1080x1920
        // gives 864 px, and 1920x1080 gives 960 px.
        if (widthPixels < heightPixels) {
            this.layoutParams.width = (int) (widthPixels * 0.8);
        } else {
            this.layoutParams.width = (int) (widthPixels * 0.5);
        }

        this.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(this.layoutParams);

        titleLayout = (RelativeLayout) findViewById(R.id.layout_title);
        titleView = (TextView) findViewById(R.id.tv_title);
        confirmButton = findViewById(R.id.btn_confirm);
        cancelButton = findViewById(R.id.btn_cancel);
        bottomButtons = (LinearLayout) findViewById(R.id.layout_bottom_btn);
        firstSpace = findViewById(R.id.first_space);
        LinearLayout layoutAddView = (LinearLayout) findViewById(R.id.layout_addview);

        if (!TextUtils.isEmpty(dialogTitle)) {
            titleLayout.setVisibility(View.VISIBLE);
            titleView.setText(dialogTitle);
            titleView.setGravity(titleGravity);
        } else {
            titleLayout.setVisibility(View.GONE);
        }

        // buttonTextSize starts at 0, so the layout's text size is kept unless a value above 1 was
        // stored. The size is applied in dp.
        if (buttonTextSize > 1) {
            confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonTextSize);
            cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonTextSize);
        }

        // If building or adding the custom view throws, the dialog is dismissed, but the button
        // setup below still runs.
        try {
            View addView = createCustomView();

            if (addView != null) {
                layoutAddView.addView(addView);
            } else if (customView != null) {
                layoutAddView.addView(customView);
            }
        } catch (Exception e) {
            e.printStackTrace();
            dismiss();
        }

        // With an empty cancelText this block never touches the cancel button and attaches no
        // click handler to it.
        if (!TextUtils.isEmpty(cancelText)) {
            bottomButtons.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(cancelText);

            // Cancel is the only button, so the spacer is hidden and the single-button background
            // replaces the paired one.
            if (TextUtils.isEmpty(confirmText)) {
                firstSpace.setVisibility(View.GONE);
                cancelButton.setBackgroundResource(R.drawable.app_selector_dialog_bottom_one_btn);
            }

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // dismiss is requested before the caller's listener runs, so the listener sees
                    // a dialog already closing.
                    if (dismissOnCancel) {
                        dismiss();
                    }

                    if (cancelListener != null) {
                        cancelListener.onClick(view);
                    }
                }
            });
        }

        if (!TextUtils.isEmpty(confirmText)) {
            bottomButtons.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(confirmText);

            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dismissOnConfirm) {
                        dismiss();
                    }

                    if (confirmListener != null) {
                        confirmListener.onClick(view);
                    }
                }
            });
        }
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    /**
     * Stores both values together. Passing a null listener still shows the button, and it only
     * dismisses.
     */
    public void setCancelButton(String cancelText, View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        this.cancelText = cancelText;
    }

    /**
     * Passing false keeps the dialog open after confirm; the listener is still called.
     */
    public void setDismissOnConfirm(boolean dismissOnConfirm) {
        this.dismissOnConfirm = dismissOnConfirm;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public void setConfirmButton(String confirmText, View.OnClickListener confirmListener) {
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
    }

}
