/*
 * Shows a CommonDialog message built around RemoteConfig.serviceQQ, with an HTML link whose target
 * UrlUtils builds from a small JSON payload. According to the inline comment, tapping the link
 * copies the number. A checkbox writes its state to AppPrefs on each change, as 1 when checked and
 * 0 when not.
 */
package com.calrolio.android.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrolio.android.R;
import com.calrolio.android.common.core.RemoteConfig;
import com.calrolio.android.common.helper.AppPrefs;
import com.calrolio.android.framework.util.UrlUtils;
import com.calrolio.android.ui.widget.LinkTextView;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceTipsDialog extends CommonDialog {

    @BindView(R.id.tv_message)
    LinkTextView mTvMessage;
    @BindView(R.id.cb_agree)
    CheckBox mCbAgree;

    public ServiceTipsDialog(Context context) {
        super(context);
    }

    @Override
    protected View createCustomView() {
        return View.inflate(context, R.layout.app_dialog_service_tips, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        String serviceQQ = RemoteConfig.serviceQQ;

        // 点击链接时复制客服qq
        JSONObject json = new JSONObject();
        // The payload pairs type 14 with the number as data; a JSONException is only logged,
        // leaving whatever keys were already added.
        try {
            json.put("type", 14);
            json.put("data", serviceQQ);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String content = "QQ临时会话不太稳定，信息可能会发送失败，建议加客服qq(" +
                serviceQQ + ")为好友，更方便沟通哦。 <a href=\"" + UrlUtils.buildLinkUrl(json.toString()) + "\">点击复制qq</a>";
        // Parsed as HTML, so the anchor shows as link text.
        mTvMessage.setText(Html.fromHtml(content));

        // Only changes are recorded; if the box is never toggled, nothing is written.
        mCbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> AppPrefs.getInstance().setPopServiceTipsState(isChecked ? 1 : 0)
        );
    }
}
