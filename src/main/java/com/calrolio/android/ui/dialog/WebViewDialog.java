/*
 * Shows a titled, cancelable dialog whose embedded web view renders the given string as HTML, with
 * a loading overlay until the page finishes. The constructor stores title and content, and
 * onCreate sizes the window, configures the web view, starts the load and shows the loading
 * indicator. The inner client then replaces that indicator with nothing or with a tap-to-retry
 * error. The client's error flag is set in onReceivedError and read in onPageFinished, so a failed
 * load ends on the error state.
 */
package com.calrolio.android.ui.dialog;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrolio.android.R;
import com.calrolio.android.util.AppUtils;
import com.calrolio.android.common.helper.PageStatusHelper;
import com.calrolio.android.framework.base.BaseDialog;
import com.calrolio.android.ui.widget.InnerWebView;

public class WebViewDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.layout_title)
    RelativeLayout mLayoutTitle;
    @BindView(R.id.view_webview)
    InnerWebView mViewWebview;

    /**
     * Stays null until the end of onCreate, which is why each client callback checks it before
     * use.
     */
    private PageStatusHelper loadingHelper;

    private String title;
    private String url;
    //webview的最小高度，不大于0时不设置
    private int minHeight = -1;

    public WebViewDialog(Context context, String title, String url) {
        super(context);

        this.title = title;
        this.url = url;

        // Both the back key and a touch outside the window close this dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_dialog_webview);
        ButterKnife.bind(this);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // Sixty raw pixels, not dp, are taken off the screen width; a 1080 px screen gives a 1020
        // px dialog, and the height wraps its content.
        layoutParams.width = dm.widthPixels - 60;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);

        if(!TextUtils.isEmpty(title)){
            mTvTitle.setText(title);
        }
        configureWebView();

        if(!TextUtils.isEmpty(url)){
            // The url string is passed to loadData, so it is rendered as HTML markup rather than
            // fetched as an address.
            mViewWebview.loadData(url,"text/html; charset=UTF-8",null);
        }

        if(minHeight > 0){
            mViewWebview.setMinimumHeight(AppUtils.dpToPx(minHeight));
        }

        // The helper wraps the web view and shows its loading state right after the load is
        // issued; the client's callbacks later hide it or turn it into an error.
        loadingHelper = new PageStatusHelper(mViewWebview);
        loadingHelper.showLoading("正在加载中...");
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * 设置webview的属性
     */
    private void configureWebView() {
        if (mViewWebview != null) {
            // 是否显示水平滚动条
            mViewWebview.setHorizontalScrollBarEnabled(false);
            // This client is what records load errors and resolves the loading overlay, so the
            // dialog relies on it being set.
            mViewWebview.setWebViewClient(new DialogWebViewClient());

            WebSettings mWebSettings = mViewWebview.getSettings();
            // 允许JavaScript
            mWebSettings.setJavaScriptEnabled(true);
            // web编码格式
            mWebSettings.setDefaultTextEncodingName("utf-8");
            // 调整至适合当前设备大小
            mWebSettings.setLoadWithOverviewMode(true);
            // 适应屏幕，内容将自动缩放
            mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // 网络加载模式(缓存处理)：优先使用缓存（即使过期），无缓存时从网络加载
            mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

            // 安卓4.4以上支持加载图片
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                mWebSettings.setLoadsImagesAutomatically(true);
            } else {
                mWebSettings.setLoadsImagesAutomatically(false);
            }
        }
    }

    class DialogWebViewClient extends WebViewClient {

        /**
         * Set by onReceivedError and cleared only by the retry click, so it stays true for every
         * later finish until the user retries.
         */
        private boolean hasError;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // An error during the load, or an empty url passed to the callback, ends in the error
            // state; any other finish hides the overlay.
            if (hasError || TextUtils.isEmpty(url)) {

                if (loadingHelper != null) {
                    loadingHelper.showError("加载失败，请点击屏幕重试", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(WebViewDialog.this.url)) {
                                // Cleared before reloading so the next finish can succeed; nothing
                                // is retried when the dialog's content string is empty.
                                hasError = false;
                                mViewWebview.loadData(WebViewDialog.this.url,"text/html; charset=UTF-8",null);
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

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only records the failure here; the error state is shown when onPageFinished runs.
            hasError = true;
        }
    }
}
