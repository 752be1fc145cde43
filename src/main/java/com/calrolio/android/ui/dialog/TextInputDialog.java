/*
 * Shows a confirm-style dialog with a caption and one text field, prefilled from the constructor,
 * and hands non-empty input to a listener set by setInputListener.
 */
package com.calrolio.android.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrolio.android.R;
import com.calrolio.android.framework.event.ToastUtils;

/**
 * desc ： 文本输入 dialog
 */
public class TextInputDialog extends CommonDialog {

    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.et_text)
    EditText mEtText;

    private String title;
    private String hint;
    private String text;
    private TextInputListener listener;

    public TextInputDialog(Activity context, String title, String hint, String text) {
        super(context);
        // Confirm is set not to dismiss, and the click handler below never dismisses either.
        setDismissOnConfirm(false);
        this.title = title;
        this.hint = hint;
        this.text = text;
        setCancelText("取消");
        setConfirmButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputText = mEtText.getText().toString();
                // Only an empty string is rejected, with the hint as the toast text; whitespace
                // such as "  " passes through to the listener.
                if (TextUtils.isEmpty(inputText)) {
                    ToastUtils.showToast(hint);
                    return;
                }
                // The listener is read at click time, so it may be set after construction; with
                // none set, valid input is dropped.
                if (listener != null) {
                    listener.onInput(inputText);
                }
            }
        });
    }

    public void setInputListener(TextInputListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createCustomView() {
        return View.inflate(context, R.layout.app_dialog_edit_text, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound fields stay null until this runs, so they are only used after it.
        ButterKnife.bind(this);
        mTvTips.setText(title);
        mEtText.setHint(hint);
        mEtText.setText(text);
    }


    public interface TextInputListener {
        void onInput(String text);
    }

}
