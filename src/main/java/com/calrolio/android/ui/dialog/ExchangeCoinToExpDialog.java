package com.calrolio.android.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calrolio.android.R;
import com.calrolio.android.common.core.UserSession;
import com.calrolio.android.data.entity.UserInfo;

/**
 * Dialog that exchanges coins for experience. The entered amount is handed to ExchangeListener as typed; the
 * caller checks it and dismisses the dialog, so confirming does not close it by itself.
 */
public class ExchangeCoinToExpDialog extends CommonDialog {

    private TextView mTvTips;
    private EditText mEtCoin;

    private ExchangeListener listener;

    public ExchangeCoinToExpDialog(Context context) {
        super(context);
        setDismissOnConfirm(false);
        setDialogTitle("金币兑换经验");
        setCancelText("取消");
        setConfirmButton("兑换", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onExchange(mEtCoin.getText().toString());
                }
            }
        });
    }

    public void setExchangeListener(ExchangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createCustomView() {
        return View.inflate(context, R.layout.app_dialog_exchange_coin, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvTips = (TextView) findViewById(R.id.tv_tips);
        mEtCoin = (EditText) findViewById(R.id.et_coin);

        // The current balance is shown so the user can pick an amount the account can cover.
        UserInfo user = UserSession.getCurrentUser();
        int coinNum = user != null ? user.getCoinNum() : 0;
        mTvTips.setText("当前金币：" + coinNum + "，兑换数量需为20的倍数");
    }

    public interface ExchangeListener {
        void onExchange(String coin);
    }
}
