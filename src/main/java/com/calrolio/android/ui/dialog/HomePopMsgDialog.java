/*
 * Centred message dialog that shows a title and HTML content from a PopMessageInfo. The confirm
 * button is shown only when a jump target exists; confirming passes that target to JumpNavigator
 * and then dismisses.
 */
package com.calrolio.android.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrolio.android.R;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.data.entity.PopMessageInfo;
import com.calrolio.android.framework.base.BaseDialog;
import com.calrolio.android.ui.widget.LinkTextView;

public class HomePopMsgDialog extends BaseDialog {

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.layout_title)
    RelativeLayout mLayoutTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    LinkTextView mTvContent;
    @BindView(R.id.btn_comfirm)
    Button mBtnComfirm;
    @BindView(R.id.layout_bottom)
    LinearLayout mLayoutBottom;

    private WindowManager.LayoutParams layoutParams;
    private PopMessageInfo popInfo;

    public HomePopMsgDialog(Context context, PopMessageInfo popInfo) {
        super(context, R.style.AppTheme_Dialog);
        this.popInfo = popInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so that the annotated views can be found.
        setContentView(R.layout.app_dialog_pop_msg);
        ButterKnife.bind(this);

        Window window = this.getWindow();
        this.layoutParams = window.getAttributes();

        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;

        // Portrait screens get 80% of the width and other screens 50%, as in CommonDialog.
        if (widthPixels < heightPixels) {
            this.layoutParams.width = (int) (widthPixels * 0.8);
        } else {
            this.layoutParams.width = (int) (widthPixels * 0.5);
        }

        this.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(this.layoutParams);

        // With a null popInfo the title, content and bottom bar keep their layout defaults.
        if (popInfo != null) {
            mTvTitle.setText(popInfo.getTitle());

            if (!TextUtils.isEmpty(popInfo.getContent())) {
                // Html.fromHtml turns the content's markup into styled text; empty content leaves
                // the layout's text unchanged.
                mTvContent.setText(Html.fromHtml(popInfo.getContent()));
            }

            if (popInfo.getJumpInfo() == null) {
                mLayoutBottom.setVisibility(View.GONE);
            } else {
                mLayoutBottom.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.iv_close, R.id.btn_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_comfirm:
                // The jump is attempted before dismissing, and a null popInfo skips it.
                if (popInfo != null) {
                    JumpNavigator.handleJump(popInfo.getJumpInfo());
                }

                dismiss();
                break;
        }
    }
}
