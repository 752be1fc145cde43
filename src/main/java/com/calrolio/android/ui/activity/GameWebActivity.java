/*
 * Shows a web page (usually a game page) in a WebView and gives its script a bridge object that
 * calls native features such as closing, title and orientation control, sharing, device and user
 * info, and app download, install and launch. parseIntent supplies the URL, title and host before
 * onCreate runs initPage, which configures the WebView and then loads the URL, adding common
 * signed parameters for the two API hosts. Bridge calls and download events that must touch the
 * WebView or title bar post a Message to uiHandler, which does the work on the main thread and
 * drops it once the activity is destroyed. Download and install events from the presenter become
 * javascript: URLs that call named callbacks in the page.
 */
package com.calrolio.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;

import androidx.appcompat.widget.ListPopupWindow;

import butterknife.BindView;

import com.google.gson.Gson;
import com.calrolio.android.R;
import com.calrolio.android.common.base.BaseTitleActivity;
import com.calrolio.android.common.base.SignedRequest;
import com.calrolio.android.common.core.UserSession;
import com.calrolio.android.common.download.DownloadTasks;
import com.calrolio.android.common.download.DownloadUtils;
import com.calrolio.android.common.helper.InstallHelper;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.JumpInfo;
import com.calrolio.android.data.entity.ShareInfo;
import com.calrolio.android.data.entity.UserInfo;
import com.calrolio.android.framework.base.BasePresenter;
import com.calrolio.android.framework.download.core.DownloadTask;
import com.calrolio.android.framework.log.Logger;
import com.calrolio.android.framework.util.FileUtils;
import com.calrolio.android.framework.util.NetworkHelper;
import com.calrolio.android.presenter.DownloadReceiverPresenter;
import com.calrolio.android.ui.dialog.ShareDialog;
import com.calrolio.android.ui.widget.FixWebView;
import com.calrolio.android.util.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏H5页
 *
 */
public class GameWebActivity extends BaseTitleActivity implements DownloadReceiverPresenter.DownloadReceiverView, View.OnClickListener {
    private static final String TAG = "GameWebActivity";
    @BindView(R.id.view_webview)
    FixWebView mWebView;
    @BindView(R.id.progress)
    ProgressBar mProgress;
    //页面地址
    private String webUrl = "";
    //页面标题
    private String pageTitle = "";
    //打开的页面所在域名
    private String pageHost;

    /**
     * Created in createPresenter and kept here; the activity itself is passed in as the view that
     * receives its download and install callbacks.
     */
    private DownloadReceiverPresenter presenter;
    /**
     * Set in onDestroy before the WebView is released; uiHandler checks it, so messages still
     * queued after that do nothing.
     */
    private boolean destroyed;
    /**
     * Set by onReceivedError and read by onPageFinished, which then hides the progress bar instead
     * of running onPageLoaded.
     */
    private boolean loadFailed;

    /**
     * Main-thread dispatcher keyed on msg.what. 0 finishes loading, 1 and 2 show and hide the bar,
     * 3 loads the URL in msg.obj (the javascript: callbacks), 4 toggles the title bar by arg1, and
     * 5 steps back in history. Bridge methods and download callbacks post here because the WebView
     * has to be used on the UI thread.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (destroyed) {
                return;
            }
            switch (msg.what) {
                //header导航条显示、隐藏
                case 4:
                    // arg1 0 hides both the progress bar and the title bar; any other value, such
                    // as 1, only shows the title bar and leaves the progress bar as it is.
                    if (msg.arg1 == 0) {
                        mProgress.setVisibility(View.GONE);
                        titleBar.setVisibility(View.GONE);
                    } else {
                        titleBar.setVisibility(View.VISIBLE);
                    }
                    break;
                case 0://隐藏进度条
                    onPageLoaded();
                    break;
                case 1://显示进度条
                    showProgress();
                    break;
                case 2://隐藏进度条
                    hideProgress();
                    break;
                case 3://调用js方法
                    String url = (String) msg.obj;
                    mWebView.loadUrl(url);
                    break;
                case 5://html返回
                    // Goes back only when history exists; unlike onBackPressed it never closes the
                    // activity.
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_game_web;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new DownloadReceiverPresenter(this);
        return presenter;
    }

    @Override
    protected void parseIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            webUrl = extras.getString("KEY_WEB_URL");
            // String.valueOf turns a missing URL into the text "null", so Uri.parse gets a
            // non-null argument and the host comes out null. pageHost decides which links stay in
            // this WebView, and later navigation does not update it.
            pageHost = Uri.parse(String.valueOf(webUrl)).getHost();
            pageTitle = extras.getString("KEY_WEB_TITLE");
            Logger.d(TAG, "mUrl is " + webUrl);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // initPage relies on webUrl, pageTitle and the bound mWebView being ready once
        // super.onCreate returns.
        super.onCreate(bundle);
        initPage();
    }

    /**
     * 初始化标题
     */
    private void initPage() {
        // A title from the intent wins; otherwise a loading placeholder shows until
        // onReceivedTitle supplies the page's own title.
        setTitleText(TextUtils.isEmpty(pageTitle) ? "加载中" : pageTitle);
        setBackButton(true, R.drawable.app_ic_title_close);
        bindButton(R.id.iv_title_more, this);
        // The WebView is configured before loadGameUrl, so the bridge, clients and settings
        // already apply to the first load.
        setupWebView();
        loadGameUrl(webUrl);
    }

    /**
     * WebView设置
     */
    private void setupWebView() {
        // Each JavaWebExternal method marked @JavascriptInterface becomes callable from page
        // script under this name.
        mWebView.addJavascriptInterface(new JavaWebExternal(), "KuYu");
        mWebView.setWebChromeClient(new GameWebChromeClient());
        //使用WebView加载显示url
        mWebView.setWebViewClient(new GameWebViewClient());

        mWebView.setHorizontalScrollBarEnabled(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //开启WebView调试
            WebView.setWebContentsDebuggingEnabled(true);
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            mWebView.setVerticalScrollBarEnabled(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager cookieManager = CookieManager.getInstance();
            // Since Lollipop, WebView blocks third-party cookies by default; this lets embedded
            // content from other hosts keep its cookies.
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        }

        WebSettings settings = mWebView.getSettings();
        //如果访问的页面中使用到JavaScript，这在webView中默认是被禁止的，所以需要激活
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");

        settings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        // Appends a marker with the app version code and channel to the default user agent, so
        // every request from this WebView carries them.
        settings.setUserAgentString(settings.getUserAgentString() + "|KuYu/1/" + AppUtils.getVersionCode() + "/" + AppUtils.getChannel());
        // The cache path is set again inside the try below with a private app directory, and that
        // later value is the one kept when no exception occurs.
        settings.setAppCachePath(getCacheDir().getAbsolutePath());
        try {
            settings.setAppCacheEnabled(true);
            settings.setAppCachePath(getDir("cache", Context.MODE_PRIVATE).getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            settings.setDatabaseEnabled(true);
            settings.setDatabasePath(getDir("database", Context.MODE_PRIVATE).getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Below KitKat, images start disabled and onPageLoaded turns them back on once the page
        // has finished.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
        settings.setDomStorageEnabled(true);
        // The cache mode is chosen once here; a connection that is lost or gained later does not
        // change it for later loads.
        if (NetworkHelper.isNetworkAvailable()) {//根据网络状态判断是否加载缓存
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                settings.setSafeBrowsingEnabled(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Logger.d(TAG, "mode:" + mWebView.getSettings().getCacheMode());
    }

    /**
     * 加载页面url，自家接口地址附加公共参数
     */
    private void loadGameUrl(String url) {
        // A null or empty URL, or a WebView already released by onDestroy, makes this a no-op.
        if (TextUtils.isEmpty(url) || mWebView == null) {
            return;
        }
        // webUrl keeps the URL without the common parameters appended below.
        webUrl = url;
        if (isApiHost(webUrl)) {
            if (webUrl.contains("?")) {
                url = webUrl + "&" + SignedRequest.buildCommonParams(UserSession.getUserId(), AppUtils.getChannel());
            } else {
                url = webUrl + "?" + SignedRequest.buildCommonParams(UserSession.getUserId(), AppUtils.getChannel());
            }
        }
        // Message 1 shows the progress bar; onPageFinished hides it again later.
        uiHandler.sendEmptyMessage(1);
        mWebView.loadUrl(url);
    }

    private static boolean isApiHost(String url) {
        // Compares only the host, ignoring case, so any scheme or path on the two listed hosts
        // matches; a URL with no host gives null, and equalsIgnoreCase(null) is false.
        String host = Uri.parse(url).getHost();
        return "api.gamecenter.example".equalsIgnoreCase(host) || "apitest.gamecenter.example".equalsIgnoreCase(host);
    }

    /**
     * 隐藏进度条
     */
    private void hideProgress() {
        mProgress.setVisibility(View.GONE);
    }

    /**
     * 显示进度条
     */
    protected void showProgress() {
        mProgress.setVisibility(View.VISIBLE);
    }

    /**
     * 页面导航 更多菜单
     */
    private ListPopupWindow moreMenu;

    /**
     * The menu holds a single refresh entry; clicking it dismisses the popup, shows the progress
     * bar and reloads the current page, whose finish hides the bar again.
     */
    private void showMoreMenu() {
        ArrayList<String> items = new ArrayList<>();
        items.add("刷新");
        View anchor = findViewById(R.id.iv_title_more);
        showPopupList(items.toArray(new String[items.size()]), anchor, (parent, view, position, id) -> {
            if (moreMenu != null) {
                moreMenu.dismiss();
            }
            if (items != null && items.size() > 0) {
                if (items.get(position).contains("刷新")) {//刷新页面
                    showProgress();
                    mWebView.reload();
                }
            }
        });
    }

    /**
     * 页面加载完成
     */
    private void onPageLoaded() {
        // Runs 400 ms after a successful onPageFinished; besides hiding the progress bar, it turns
        // image loading back on where setupWebView left it off.
        mProgress.setVisibility(View.GONE);
        if (mWebView != null && !mWebView.getSettings().getLoadsImagesAutomatically()) {
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_more: {
                showMoreMenu();
                break;
            }
        }
    }

    /**
     * 下载状态修改
     *
     * @param task 下载任务
     */
    @Override
    public void onDownloadChanged(DownloadTask task) {
        // A null task is ignored, so no callback reaches the page.
        if (task == null) {
            return;
        }
        // A temporary AppInfo holding only hash, id and package name is enough for
        // getAppDownloadState to rank the task's state.
        AppInfo app = new AppInfo();
        app.setHash(task.getKey());
        app.setId(task.getAppId());
        app.setPackageName(task.getPackageName());

        String mHash = task.getKey();
        int state = getAppDownloadState(app);
        long fileSize = task.getFileSize();
        long readSize = task.getReadSize();
        int speedSize = (int) task.getSpeedInfo().getSpeed();
        int progress = DownloadUtils.getProgress(task);
        // leftTime stays -1 when the speed is 0, which also avoids dividing by zero. Otherwise it
        // is the remaining size divided by speed*1024; for example, 2,048,000 remaining at speed
        // 100 gives 2,048,000 / 102,400 = 20 seconds.
        long leftTime = -1;
        if (speedSize != 0) {
            leftTime = (long) (((double) (fileSize - readSize)) / (speedSize * 1024));//剩余时间-秒数
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("fileHash", mHash);
            jsonObject.put("state", state);
            jsonObject.put("fileSize", fileSize);
            jsonObject.put("readSize", readSize);
            // progress, speed and leftTime are sent as strings, while state and the sizes stay
            // numbers, so the page receives mixed JSON types.
            jsonObject.put("progress", String.valueOf(progress));
            jsonObject.put("speed", String.valueOf(speedSize));
            jsonObject.put("leftTime", String.valueOf(leftTime));

            String jsonStr = jsonObject.toString();
            Logger.d(TAG, "progressChangeCallBack. jsonStr=" + jsonStr);
            Message message = new Message();
            message.what = 3;
            // The JSON text is placed verbatim between single quotes in a javascript: URL; message
            // 3 loads it on the main thread, which calls the page's progressChangeCallBack.
            message.obj = "javascript:progressChangeCallBack('" + jsonStr + "')";
            uiHandler.sendMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除下载回调
     */
    @Override
    public void onDownloadFinished(String hash) {
        // Passes the hash to the page function deleteDownloadCallBack through message 3, in the
        // same form as the other callbacks.
        Logger.d(TAG, "deleteDownloadCallBack. hash=" + hash);
        Message message = new Message();
        message.what = 3;
        message.obj = "javascript:deleteDownloadCallBack('" + hash + "')";
        uiHandler.sendMessage(message);
    }

    /**
     * 下载出错回调
     */
    @Override
    public void onDownloadError(String hash) {
        // Also reached from handleStartDownload when there is no network, so the page learns of
        // the failure without any download starting.
        Logger.d(TAG, "downloadErrorCallBack");
        Message message = new Message();
        message.what = 3;
        message.obj = "javascript:downloadErrorCallBack('" + hash + "')";
        uiHandler.sendMessage(message);
    }

    /**
     * 登陆成功回调
     */
    @Override
    public void onUserInfoLoaded(String value) {
        // value goes to invokeLoginCallBack as given, inside single quotes.
        Logger.d(TAG, "invokeLoginCallBack");
        Message message = new Message();
        message.what = 3;
        message.obj = "javascript:invokeLoginCallBack('" + value + "')";
        uiHandler.sendMessage(message);
    }

    @Override
    public void onAppInstalled(String hash) {
        // Install and removal events are both reported by hash, to installAppCallBack here and to
        // uninstallAppCallBack below.
        Logger.d(TAG, "installAppCallBack");
        Message message = new Message();
        message.what = 3;
        message.obj = "javascript:installAppCallBack('" + hash + "')";
        uiHandler.sendMessage(message);
    }

    @Override
    public void onAppRemoved(String hash) {
        Logger.d(TAG, "uninstallAppCallBack");
        Message message = new Message();
        message.what = 3;
        message.obj = "javascript:uninstallAppCallBack('" + hash + "')";
        uiHandler.sendMessage(message);
    }

    @Override
    public void onDestroy() {
        // destroyed is set before the WebView is torn down, so a message already queued on
        // uiHandler returns early instead of touching the nulled mWebView.
        super.onDestroy();
        destroyed = true;
        if (mWebView != null) {
            // Child views are removed and loading is stopped before destroy(); mWebView is then
            // nulled, which loadGameUrl and onPageLoaded check for.
            mWebView.removeAllViews();
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key walks WebView history first and closes the activity only when no history is
        // left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * 自定义一个WebViewClient
     */
    class GameWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            loadFailed = true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d(TAG, "shouldOverrideUrlLoading url is " + url);
            // Only http and https links are intercepted, and the "http" prefix test alone already
            // covers https. Other schemes return false and are left to the WebView.
            if (!TextUtils.isEmpty(url) && (url.toLowerCase().startsWith("http") || url.toLowerCase().startsWith("https"))) {
                //本页及自家接口的链接用自己的WebView加载，其它网站交给浏览器，不让它们调用KuYu接口
                String host = Uri.parse(url).getHost();
                // A link stays in this WebView if its host is an API host or equals the host of
                // the page opened from the intent. Anything else goes to an external browser,
                // including a link with no host, and every non-API link when pageHost is null.
                if (!isApiHost(url) && (host == null || !host.equalsIgnoreCase(pageHost))) {
                    handleOpenBrowser(url);
                    return true;
                }
                // Loading through loadGameUrl adds the common parameters again for API hosts and
                // updates webUrl.
                loadGameUrl(url);
                //返回true说明你已经处理该URL事件，不需要系统再处理它了
                return true;
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            String realUrl = view.getUrl();
            Logger.d(TAG, "Loaded Url is " + realUrl);
            // After an error, or with an empty URL, message 2 hides the bar at once; otherwise
            // message 0 runs onPageLoaded after 400 ms.
            if (loadFailed || TextUtils.isEmpty(url)) {
                uiHandler.sendEmptyMessage(2);
            } else {
                uiHandler.sendEmptyMessageDelayed(0, 400);
            }
        }
    }

    /**
     * WebChromeClient主要辅助WebView处理Js的对话框、网站图标、网站标题、加载进度等
     */
    class GameWebChromeClient extends WebChromeClient {
        //加载进度回调
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            Logger.d(TAG, "newProgress:" + newProgress);
            // Drives the progress bar directly, since WebChromeClient callbacks arrive on the UI
            // thread and need no message.
            mProgress.setProgress(newProgress);
        }

        //获取Web页中的标题
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Logger.d(TAG, "Title:" + title);
            //动态设置activity标题
            if (TextUtils.isEmpty(pageTitle) && !TextUtils.isEmpty(title)) {
                // Used only when the intent gave no title, so an explicit title is never replaced
                // by the page's.
                setTitleText(title);
            }
        }

        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the space asked for: a request of 5,000,000 bytes raises the quota to
            // 10,000,000.
            quotaUpdater.updateQuota(requiredStorage * 2);
        }
    }

    /**
     * 交互类，把此类的实例暴露在JS中
     */
    public class JavaWebExternal {
        /**
         * 关闭窗口
         */
        @JavascriptInterface
        public void finish() {
            Logger.d(TAG, "finish");
            closePage();
        }

        /**
         * 显示Toast
         *
         * @param value String message：Toast信息
         */
        @JavascriptInterface
        public void showToast(String value) {
            Logger.d(TAG, "showToast");
            handleShowToast(value);
        }

        /**
         * html返回按钮调用
         */
        @JavascriptInterface
        public void goBack() {
            // Goes through goBackPage, which posts message 5 because this runs off the UI thread.
            Logger.d(TAG, "goBack");
            goBackPage();
        }

        /**
         * 是否显示标题bar
         *
         * @param value int value=1：显示标题导航条，value=0：隐藏标题导航条
         */
        @JavascriptInterface
        public void showTitle(int value) {
            // value follows uiHandler case 4: 0 hides the title bar and the progress bar, and any
            // other value shows the title bar.
            Logger.d(TAG, "setIsNav");
            setTitleVisible(value);
        }

        /**
         * 横竖屏幕切换
         */
        @JavascriptInterface
        public void setScreenMode(int value) {
            Logger.d(TAG, "setScreenMode");
            handleSetScreenMode(value);
        }

        /**
         * 分享
         */
        @JavascriptInterface
        public void share(String value) {
            Logger.d(TAG, "share");
            handleShare(value);
        }

        /**
         * 复制文本
         */
        @JavascriptInterface
        public void copyText(String value) {
            Logger.d(TAG, "copyText");
            handleCopyText(value);
        }

        /**
         * 获取手机设备信息
         */
        @JavascriptInterface
        public String getDeviceInfo() {
            Logger.d(TAG, "getDeviceInfo");
            return handleGetDeviceInfo();
        }

        /**
         * 获取网络状态
         *
         * @return state => 0：其他，1：Wifi状态，2：2G，3：3G，4：4G
         */
        @JavascriptInterface
        public int getNetType() {
            Logger.d(TAG, "getNetType");
            return handleGetNetType();
        }

        /**
         * 安装应用
         */
        @JavascriptInterface
        public int installApp(String value) {
            Logger.d(TAG, "installApp");
            // Returns the code from handleInstallApp to the script at once: 0 means install
            // started, 1 means the file is missing, 2 means the package is unreadable.
            return handleInstallApp(value);
        }

        /**
         * 打开应用
         */
        @JavascriptInterface
        public void openApp(String value) {
            Logger.d(TAG, "openApp");
            handleOpenApp(value);
        }

        /**
         * 登录页面
         */
        @JavascriptInterface
        public void invokeLogin() {
            Logger.d(TAG, "invokeLogin");
            requestLogin();
        }

        /**
         * 打电话
         */
        @JavascriptInterface
        public void callPhone(String value) {
            Logger.d(TAG, "callPhone");
            handleCallPhone(value);
        }

        /**
         * 获取用户信息
         */
        @JavascriptInterface
        public String getUserInfo() {
            Logger.d(TAG, "getUserInfo");
            return getUserInfoJson();
        }

        /**
         * 打开外部浏览器
         */
        @JavascriptInterface
        public void openBrowser(String value) {
            Logger.d(TAG, "openBrowser");
            handleOpenBrowser(value);
        }

        /**
         * 打开地址
         */
        @JavascriptInterface
        public void openUrl(String value) {
            Logger.d(TAG, "openUrl");
            handleOpenUrl(value);
        }

        @JavascriptInterface
        public int startDownload(String value) {
            Logger.d(TAG, "startDownload");
            // Returns 1 once the JSON has been parsed, even with no network, and 0 when parsing
            // fails.
            return handleStartDownload(value);
        }

        @JavascriptInterface
        public void stopDownload(String value) {
            Logger.d(TAG, "stopDownload");
            handleStopDownload(value);
        }

        @JavascriptInterface
        public void deleteDownload(String value) {
            Logger.d(TAG, "deleteDownload");
            handleDeleteDownload(value);
        }

        @JavascriptInterface
        public void getAppState(String value) {
            Logger.d(TAG, "initAppState");
            // Returns nothing; the answer arrives later through getAppStateCallBack.
            handleGetAppState(value);
        }

        /**
         * 跳转到原生页面
         */
        @JavascriptInterface
        public void jumpToNativePage(String value) {
            Logger.d(TAG, "jumpToNativePage");
            handleJumpToNativePage(value);
        }
    }

    protected void closePage() {
        // Calls Activity.finish; the bridge's own finish method delegates here.
        finish();
    }

    protected void handleShowToast(String value) {
        showToast(value);
    }

    protected void goBackPage() {
        // Called on the JavaBridge thread: the WebView is touched on the UI thread.
        uiHandler.sendEmptyMessage(5);
    }

    protected void setTitleVisible(int value) {
        Message message = new Message();
        message.what = 4;
        // arg1 carries the flag to case 4 of uiHandler, where the title bar changes on the UI
        // thread.
        message.arg1 = value;
        uiHandler.sendMessage(message);
    }

    protected void handleSetScreenMode(int value) {
        int screenMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // 1 picks sensor landscape, 2 lets the sensor choose any orientation, and any other value,
        // including 0, locks portrait.
        if (value == 1) {
            //横屏
            screenMode = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        } else if (value == 2) {
            screenMode = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
        } else {
            //竖屏
            screenMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        setRequestedOrientation(screenMode);
    }

    protected void handleShare(String value) {
        // An empty value is ignored; any exception from parsing the share JSON or showing the
        // dialog is caught, and then no dialog appears.
        if (!TextUtils.isEmpty(value)) {
            try {
                new ShareDialog(this, ShareInfo.fromJson(value)).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void handleCopyText(String value) {
        AppUtils.copyToClipboard(value);
    }

    protected String handleGetDeviceInfo() {
        // Builds a flat JSON object of device and app identifiers, with platform fixed at 1; on a
        // JSONException the empty string is returned instead.
        String jsonValue = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("platform", 1);
            jsonObject.put("mid", AppUtils.getDeviceFingerprint());
            jsonObject.put("imei", AppUtils.getImei());
            jsonObject.put("mac", AppUtils.getMacAddress());
            jsonObject.put("model", AppUtils.getDeviceModel());
            jsonObject.put("osvc", AppUtils.getSdkVersion());
            jsonObject.put("osvn", AppUtils.getOsVersion());
            jsonObject.put("dm", AppUtils.getScreenResolution());
            jsonObject.put("vc", AppUtils.getVersionCode());
            jsonObject.put("vn", AppUtils.getVersionName());
            jsonObject.put("chl", AppUtils.getChannel());
            jsonValue = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonValue;
    }

    protected int handleGetNetType() {
        // Maps the helper's type string to the codes documented on getNetType. A null, empty or
        // unknown string, such as "5G", gives 0, and the match is case-sensitive, so "WIFI" also
        // gives 0.
        String networkType = NetworkHelper.getNetworkType();
        if (!TextUtils.isEmpty(networkType)) {
            if ("wifi".equals(networkType)) {
                return 1;
            } else if ("2G".equals(networkType)) {
                return 2;
            } else if ("3G".equals(networkType)) {
                return 3;
            } else if ("4G".equals(networkType)) {
                return 4;
            }
        }
        return 0;
    }

    protected int handleInstallApp(String value) {
        Logger.d(TAG, "_installApp" + value);
        // value is the download hash. A missing APK removes the task and returns 1; an APK whose
        // package info cannot be read is deleted, its task removed, and 2 returned; otherwise
        // InstallHelper installs it and 0 is returned.
        DownloadTask task = DownloadTasks.getTask(value);
        String apkPath = DownloadUtils.buildFilePath(DownloadUtils.toAppInfo(task));
        if (!FileUtils.exists(apkPath)) {
            //删除下载资源
            DownloadUtils.removeTask(task, true);
            return 1;
        }
        PackageInfo packageInfo = AppUtils.getApkPackageInfo(this, apkPath);
        if (packageInfo == null) {
            // 删除下载资源
            FileUtils.deleteFile(apkPath);
            DownloadUtils.removeTask(task, true);
            return 2;
        }
        // 安装
        InstallHelper.getInstance().installFile(apkPath);
        return 0;
    }

    protected void handleOpenApp(String value) {
        Logger.d(TAG, "_openApp" + value);
        AppUtils.launchApp(value);
    }

    protected void requestLogin() {
        // Opens the login page only when nobody is logged in; for a user already logged in this
        // does nothing.
        if (!UserSession.isLoggedIn()) {
            JumpNavigator.openLogin();
        }
    }

    protected void handleCallPhone(String value) {
        try {
            if (!TextUtils.isEmpty(value)) {
                // ACTION_DIAL only fills in the dialer and the user places the call; empty numbers
                // are skipped, and a failing startActivity is caught.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + value));
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected String getUserInfoJson() {
        // Returns the current user serialised by Gson, or "" when nobody is logged in or
        // serialisation fails, so script should treat an empty string as no user.
        if (UserSession.isLoggedIn()) {
            try {
                UserInfo userInfo = UserSession.getCurrentUser();
                return new Gson().toJson(userInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    protected void handleOpenBrowser(String value) {
        AppUtils.openUrl(value);
    }

    protected void handleOpenUrl(String value) {
        // Unlike openBrowser, which leaves the app through AppUtils, openUrl opens the address in
        // the app's own web page through JumpNavigator.
        JumpNavigator.openWebPage(value, null);
    }

    /**
     * optString fields default to empty text, but getLong for fileSize and getInt for versionCode
     * throw when those keys are missing or not numbers. Such input, like invalid JSON, returns 0
     * and starts nothing.
     */
    protected int handleStartDownload(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            AppInfo app = new AppInfo();
            app.setId(jsonObject.optString("appId"));
            app.setName(jsonObject.optString("appName"));
            app.setPackageName(jsonObject.optString("packageName"));
            app.setHash(jsonObject.optString("fileHash"));
            app.setDownloadUrl(jsonObject.optString("downloadUrl"));
            app.setFileSize(jsonObject.getLong("fileSize"));
            app.setVersionName(jsonObject.optString("versionName"));
            app.setVersionCode(jsonObject.getInt("versionCode"));
            app.setIconUrl(jsonObject.optString("iconUrl"));
            if (NetworkHelper.isNetworkAvailable()) {
                //开始下载
                DownloadUtils.startDownload(app);
            } else {
                onDownloadError(app.getHash());
            }
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    protected void handleStopDownload(String value) {
        DownloadUtils.pauseTask(value);
    }

    protected void handleDeleteDownload(String value) {
        DownloadTask down = DownloadTasks.getTask(value);
        // An unknown hash has no task and is silently ignored.
        if (down != null) {
            DownloadUtils.removeTask(down, true);
        }
    }

    /**
     * Expects a JSON array of objects with appId, fileHash and packageName, and answers with one
     * object per entry in the same order through notifyAppState. An empty array sends nothing, and
     * any exception drops the whole reply.
     */
    protected void handleGetAppState(String jsonString) {
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            if (jsonArray.length() > 0) {
                JSONArray jsonArrayData = new JSONArray();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    String appId = item.optString("appId");
                    String fileHash = item.optString("fileHash");
                    String packageName = item.optString("packageName");

                    AppInfo app = new AppInfo();
                    app.setId(appId);
                    app.setHash(fileHash);
                    app.setPackageName(packageName);

                    int state = getAppDownloadState(app);
                    String progress = "";
                    String speed = "";
                    int versionCode = -1;
                    long downloadTime = 0;//下载完成时间
                    long firstInstallTime = 0;//安装时间
                    long fileSize = 0;
                    long readSize = 0;
                    // Progress is reported for downloading (3) and unfinished (5) tasks, and speed
                    // only while downloading, with the unit stripped, so "120KB/s" becomes "120".
                    if (state == 3 || state == 5) {
                        DownloadTask task = DownloadTasks.getTask(fileHash);
                        progress = String.valueOf(DownloadUtils.getProgress(task));
                        if (state == 3) {
                            speed = String.valueOf(DownloadUtils.getSpeedText(task)).replace("KB/s", "");
                        }
                    }
                    // For any state but 0, the task, if one exists, supplies versionCode, the
                    // sizes, and the finish time for downloaded (1) or installed (2) apps. A
                    // non-numeric version code string throws and drops the whole reply.
                    if (state != 0) {
                        DownloadTask downloadTask = DownloadTasks.getTask(fileHash);
                        if (downloadTask != null) {
                            if (downloadTask.getVersionCode() != null) {
                                versionCode = Integer.parseInt(downloadTask.getVersionCode());
                            }
                            if (state == 1 || state == 2) {
                                downloadTime = downloadTask.getProgressInfo().getFinishTime();
                            }
                            fileSize = downloadTask.getFileSize();
                            readSize = downloadTask.getReadSize();
                        }
                    }
                    //已安装，获取安装时间
                    if (state == 2) {
                        // For installed apps, the installed package's versionCode replaces the one
                        // from the download task.
                        PackageInfo packageInfo = AppUtils.getInstalledPackageInfo(GameWebActivity.this, packageName);
                        if (packageInfo != null) {
                            firstInstallTime = packageInfo.firstInstallTime;
                            versionCode = packageInfo.versionCode;
                        }
                    }
                    JSONObject jsonObjectData = new JSONObject();
                    jsonObjectData.put("appId", appId);
                    jsonObjectData.put("fileHash", fileHash);
                    jsonObjectData.put("packageName", packageName);
                    jsonObjectData.put("state", state);
                    jsonObjectData.put("versionCode", versionCode);
                    jsonObjectData.put("progress", progress);
                    jsonObjectData.put("speed", speed);
                    jsonObjectData.put("firstInstallTime", firstInstallTime);
                    jsonObjectData.put("downloadTime", downloadTime);
                    jsonObjectData.put("fileSize", fileSize);
                    jsonObjectData.put("readSize", readSize);
                    jsonArrayData.put(jsonObjectData);
                }
                notifyAppState(jsonArrayData.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取应用的下载/安装状态
     */
    private int getAppDownloadState(AppInfo app) {
        // Returns 0 without any lookup when app is null or has no hash, even if the package is
        // installed.
        int state = 0;
        if (app != null && !TextUtils.isEmpty(app.getHash())) {
            String hash = app.getHash();
            String packageName = app.getPackageName();
            boolean isInstalled = AppUtils.isInstalled(app);
            boolean hasDownloaded = DownloadUtils.isTaskComplete(hash);//是否已下载
            boolean isDownloading = DownloadTasks.isDownloading(hash);//是否正在下载
            boolean hasTemp = DownloadUtils.isTaskUnfinished(hash);
            boolean isPaused = false;
            if (!isDownloading) {
                isPaused = DownloadTasks.isPaused(hash);
            }
            // The checks run in priority order: downloading beats paused, paused beats unfinished
            // data, and an install in progress beats installed, which beats downloaded. So a
            // running download reports 3 even if an older version is installed.
            if (isDownloading) {
                //下载中
                state = 3;
            } else if (isPaused) {
                //暂停
                state = 4;
            } else if (hasTemp) {
                // Unfinished download data exists, but the task is neither running nor paused.
                state = 5;
            } else if (InstallHelper.getInstance().isInstalling(packageName)) {
                //安装中
                state = 6;
            } else if (isInstalled) {
                //已安装
                state = 2;
            } else if (hasDownloaded) {
                //下载完成
                state = 1;
            } else {
                //未安装
                state = 0;
            }
        }
        return state;
    }

    protected void handleJumpToNativePage(String value) {
        try {
            // Passes the parsed jump description to JumpNavigator; any exception from parsing or
            // navigation is caught and ignored.
            JumpInfo jumpInfo = JumpInfo.fromJson(value);
            JumpNavigator.handleJump(jumpInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 状态改变回调
     *
     * @param jsonStr 应用状态列表
     */
    public void notifyAppState(String jsonStr) {
        // When reached from getAppState this runs on the JavaBridge thread, so message 3 loads the
        // callback on the UI thread.
        Logger.d(TAG, "getAppStateCallBack. jsonAppList=" + jsonStr);
        Message message = new Message();
        message.what = 3;
        message.obj = "javascript:getAppStateCallBack('" + jsonStr + "')";
        uiHandler.sendMessage(message);
    }

    /*
     * 选择框
     * */
    private void showPopupList(String[] items, View anchor, AdapterView.OnItemClickListener listener) {
        // The popup is created once and reused; a call while it is already showing returns without
        // changing its items or listener.
        if (moreMenu == null) {
            moreMenu = new ListPopupWindow(this);
            moreMenu.setWidth(AppUtils.dpToPx(200.0F));
            moreMenu.setHeight(ListPopupWindow.WRAP_CONTENT);
        }
        if (moreMenu.isShowing()) {
            return;
        }
        // Adapter, listener and anchor are set again on every show, so the latest items and
        // handler always apply.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_activated_1, items);
        moreMenu.setAdapter(adapter);
        moreMenu.setOnItemClickListener(listener);
        moreMenu.setModal(true);
        moreMenu.setAnchorView(anchor);
        moreMenu.show();
    }
}
