/*
 * Modal report form for a target given by id and kind. The user picks one reason from a checked
 * list, may add free text, and submits. The list callback stores the chosen reason's value in
 * selectedType, which submitReport checks before sending. Sending runs through RxHelper behind a
 * loading indicator, and the result either dismisses with a success toast or shows the server
 * message. Back is ignored and outside taps do not cancel, so the close icon and a successful
 * submit are the ways out.
 */
package com.calrolio.android.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrolio.android.R;
import com.calrolio.android.request.ReportRequest;
import com.calrolio.android.common.helper.LoadingHelper;
import com.calrolio.android.common.helper.RxHelper;
import com.calrolio.android.framework.base.BaseDialog;
import com.calrolio.android.framework.event.ToastUtils;
import com.calrolio.android.ui.widget.checktextlist.CheckedTextListView;
import com.calrolio.android.ui.widget.checktextlist.CheckItem;
import com.calrolio.android.ui.widget.checktextlist.SelectionCallback;

import java.util.ArrayList;

/**
 * 举报弹窗
 */

public class ReportDialog extends BaseDialog {

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.check_text_list)
    CheckedTextListView mCheckTextList;
    @BindView(R.id.et_other)
    EditText mEtOther;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    private int reportId; //举报目标id
    private String reportTarget; //举报目标
    /**
     * -1 means nothing has been picked; reasons carry the values 1 to 4, so zero or below blocks
     * submission.
     */
    private int selectedType = -1;

    public ReportDialog(Context context, int reportId, String reportTarget) {
        super(context);
        this.reportId = reportId;
        this.reportTarget = reportTarget;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCanceledOnTouchOutside(false);
        setContentView(R.layout.app_dialog_report);
        ButterKnife.bind(this);

        // 调整宽度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        lp.width = (int) (dm.widthPixels * 0.9);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        // Each item pairs its label with the value sent as the report type, in order 1 to 4.
        ArrayList<CheckItem> list = new ArrayList<>();

        //1-广告垃圾信息,2-暴力色情政治等违法内容,3-辱骂歧视挑衅等不友善内容,4-其他
        list.add(new CheckItem("广告或垃圾信息", 1));
        list.add(new CheckItem("暴力，色情，政治等违反法律的内容", 2));
        list.add(new CheckItem("辱骂，歧视，挑衅等不友善内容", 3));
        list.add(new CheckItem("其它内容", 4));

        mCheckTextList.setList(list);
        mCheckTextList.setCheckListType(1);

        mCheckTextList.setCallback(new SelectionCallback() {
            @Override
            public void onSelectionChanged(ArrayList<CheckItem> itemList) {
                // Only the first item of the changed selection is used; for example, picking the
                // second reason sets selectedType to 2.
                selectedType = itemList.get(0).getValue();
            }
        });
    }

    @OnClick({R.id.iv_close, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_submit:
                submitReport();
                break;
        }
    }

    private void submitReport() {
        // Checked before the loader shows, so a missing choice only toasts a prompt.
        if (selectedType <= 0) {
            ToastUtils.show("请选择举报类型");
            return;
        }
        LoadingHelper.getInstance().show("正在提交...");
        RxHelper.runAsync(new RxHelper.Producer<ReportRequest>() {
            @Override
            protected ReportRequest compute() {
                ReportRequest request = new ReportRequest();
                // The extra text is read when compute runs and is sent as typed, possibly empty.
                request.sendReport(reportId, reportTarget, selectedType,
                        mEtOther.getText().toString());
                return request;
            }
        }).subscribe(new RxHelper.ResultConsumer<ReportRequest>() {
            @Override
            protected void onResult(ReportRequest request) {
                // The loader is hidden on every result, before the outcome is checked.
                LoadingHelper.getInstance().dismiss();
                if (request.isSuccess()) {
                    ToastUtils.show("举报成功");
                    // The qualified this names the dialog rather than the anonymous consumer.
                    ReportDialog.this.dismiss();
                } else {
                    ToastUtils.show(request.getMessage());
                }
            }
        });
    }

    /**
     * Swallowing back keeps the form open; only the close icon or a successful submit ends it.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }
}
