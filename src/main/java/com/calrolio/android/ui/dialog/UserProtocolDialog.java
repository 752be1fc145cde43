package com.calrolio.android.ui.dialog;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calrolio.android.R;
import com.calrolio.android.common.core.RemoteConfig;
import com.calrolio.android.common.helper.AppPrefs;
import com.calrolio.android.common.helper.PageStatusHelper;
import com.calrolio.android.framework.activity.ActivityStack;
import com.calrolio.android.ui.widget.InnerWebView;

/**
 * Modal dialog showing the user protocol in a WebView; the user can only accept it or leave the
 * app.
 */
public class UserProtocolDialog extends CommonDialog {

    private InnerWebView webView;
    private PageStatusHelper loadingHelper;

    public UserProtocolDialog(Context context) {
        super(context);
        setDialogTitle("青柠乐园用户协议");

        // Declining finishes every activity on the stack and then ends the process, so the app
        // cannot go on without acceptance.
        setCancelButton("退出app", view -> {
            ActivityStack.getInstance().finishAll();
            System.exit(0);
        });
        setConfirmButton("接受协议", view -> AppPrefs.getInstance().setAgreeUserProtocol(true));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Height is 70% of the screen, e.g. 1920 px tall gives 1344 px.
        layoutParams.height = (int) (dm.heightPixels * 0.7);
        getWindow().setAttributes(layoutParams);
        // Outside taps and cancel are off, and back is swallowed below, so only the two buttons
        // close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        webView = (InnerWebView) findViewById(R.id.view_webview);
        // Without the web view nothing below runs, including the countdown, so the accept button
        // keeps its default state.
        if (webView == null) return;

        // Client and settings are installed before loadUrl so the first load already reports to
        // ProtocolWebViewClient.
        initViews();
        // With an empty remote URL nothing loads, so the loading state shown below is never
        // replaced.
        if (!TextUtils.isEmpty(RemoteConfig.userProtocolUrl)) {
            webView.loadUrl(RemoteConfig.userProtocolUrl);
        }

        loadingHelper = new PageStatusHelper(webView);
        loadingHelper.showLoading("正在加载中...");

        cancelButton.setTextColor(getContext().getResources().getColor(R.color.common_line));
        // Accept stays disabled for 4 seconds while a countdown runs.
        confirmButton.setEnabled(false);
        confirmButton.setTextColor(getContext().getResources().getColor(R.color.common_w2));
        new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, e.g. 3999 ms left shows (3).
                confirmButton.setText("接受协议(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                confirmButton.setText("接受协议");
                confirmButton.setEnabled(true);
                confirmButton.setTextColor(getContext().getResources().getColor(R.color.common_w4));
            }
        }.start();
    }

    private void initViews() {
        if (webView != null) {
            // 是否显示水平滚动条
            webView.setHorizontalScrollBarEnabled(false);

            webView.setWebViewClient(new ProtocolWebViewClient());
            WebSettings webSettings = webView.getSettings();
            // 允许JavaScript
            webSettings.setJavaScriptEnabled(true);
            // web编码格式
            webSettings.setDefaultTextEncodingName("utf-8");
            // 调整至适合当前设备大小
            webSettings.setLoadWithOverviewMode(true);
            // 适应屏幕，内容将自动缩放
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // 网络加载模式(缓存处理)：优先使用缓存（即使过期），无缓存时从网络加载
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

            // 安卓4.4以上支持加载图片
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                webSettings.setLoadsImagesAutomatically(true);
            } else {
                webSettings.setLoadsImagesAutomatically(false);
            }

        }
    }

    @Override
    protected View createCustomView() {
        return View.inflate(context, R.layout.app_dialog_user_protocol, null);
    }

    /**
     * Left empty so the back key does nothing while the dialog is open.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Once a page finishes, hides the loading view or shows a tap-to-retry error.
     */
    class ProtocolWebViewClient extends WebViewClient {

        private boolean hasError;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // A finished load with an empty URL is treated like a failure.
            if (hasError || TextUtils.isEmpty(url)) {

                if (loadingHelper != null) {
                    loadingHelper.showError("加载失败，请点击屏幕重试", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry reloads the remote URL only when it is non-empty.
                            if (!TextUtils.isEmpty(RemoteConfig.userProtocolUrl)) {
                                hasError = false;
                                webView.loadUrl(RemoteConfig.userProtocolUrl);
                            }
                        }
                    });
                }
            } else {
                if (loadingHelper != null) {
                    loadingHelper.hide();
                }
            }
        }

        /**
         * This overload exists only from API 23, so older devices never reach it.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            hasError = true;
        }
    }
}
