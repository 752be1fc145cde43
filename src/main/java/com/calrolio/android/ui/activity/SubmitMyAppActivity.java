/*
 * Collects an APK upload form: the user picks an installed app, the APK is processed on a
 * background thread and uploaded, and the user then fills in text fields, tags and screenshots.
 * After processing, the field `processing` is cleared and `ready` is set while the APK uploads;
 * `showUploadedPath` stores the download URL and clears `ready`. Submit checks the form, the two
 * MD5 hashes and the download URL. It then passes the icon, screenshots and an `AppInfo` to the
 * presenter. `onPublishSuccess` sends a broadcast and closes the screen. The back button asks for
 * confirmation while work is running or the form holds input.
 */
package com.calrolio.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolio.android.R;
import com.calrolio.android.util.AppUtils;
import com.calrolio.android.presenter.LocalAppPresenter;
import com.calrolio.android.presenter.AppUploadPresenter;
import com.calrolio.android.common.base.BaseTitleActivity;
import com.calrolio.android.common.core.RemoteConfig;
import com.calrolio.android.common.core.StoragePaths;
import com.calrolio.android.common.helper.LoadingHelper;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.LocalAppInfo;
import com.calrolio.android.data.entity.TagInfo;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.log.Logger;
import com.calrolio.android.framework.util.BroadcastHelper;
import com.calrolio.android.ui.adapter.GridImageAdapter;
import com.calrolio.android.ui.dialog.MessageDialog;
import com.calrolio.android.ui.widget.LinkTextView;
import com.calrolio.android.ui.widget.ShareAppLabelsView;
import com.calrolio.android.ui.widget.photopicker.GlideImageLoader;
import com.calrolio.android.ui.widget.photopicker.utils.uri.FilePathUtils;
import com.calrolio.android.ui.widget.easyphotos.Builder.AlbumBuilder;
import com.calrolio.android.ui.widget.easyphotos.models.album.entity.Photo;
import com.calrolio.android.ui.widget.easyphotos.ui.EasyPhotosActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.dongliu.apk.parser.ApkFile;

import org.json.JSONObject;

import app.apkmod.ApkProcessor;
import app.apkmod.core.callback.ProcessCallback;

/**
 * Works as the presenter's view: the presenter reports tags, upload progress, the uploaded path
 * and publish results through the overridden callbacks below.
 */
public class SubmitMyAppActivity extends BaseTitleActivity<AppUploadPresenter> implements AppUploadPresenter.AppUploadView {
    @BindView(R.id.cb_agree)
    CheckBox mCbAgree;
    @BindView(R.id.et_author_intro)
    EditText mEtAuthorIntro;
    @BindView(R.id.et_intro)
    EditText mEtIntro;
    @BindView(R.id.et_introdution)
    EditText mEtIntrodution;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_size)
    EditText mEtSize;
    @BindView(R.id.et_start_tips)
    EditText mEtStartTips;
    @BindView(R.id.iv_add_file)
    ImageView mIvAddFile;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.labels_app_tag)
    ShareAppLabelsView mLabelsAppTag;
    @BindView(R.id.layout_add_file)
    LinearLayout mLayoutAddFile;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_progress_state)
    TextView mTvProgressState;
    @BindView(R.id.tv_terms)
    TextView mTvTerms;
    @BindView(R.id.tv_tips)
    LinkTextView mTvTips;
    /**
     * Shares the `screenshots` list with the activity, so adding paths to the list and calling
     * `notifyDataSetChanged` is enough to refresh the grid.
     */
    private GridImageAdapter imageAdapter;
    private List<String> screenshots = new ArrayList<>();
    private LocalAppInfo selectedApp;
    /**
     * True from the start of the background processing thread until the processor reports 100% or
     * failure; while true, picking another app is refused.
     */
    private boolean processing;
    /**
     * True from the start of the APK upload until `showUploadedPath` or `onUploadFailed`; together
     * with `processing` it decides whether leaving must cancel the upload.
     */
    private boolean ready;
    /**
     * Filled by the processor result; submit refuses to continue while this hash, `outMd5` or
     * `uploadUrl` is empty.
     */
    private String srcMd5;
    private String outMd5;
    /**
     * The processor's `message` value with square brackets removed, or an empty string when
     * processing failed; it is sent as the mod key.
     */
    private String messageId;
    private String apkPath;
    private String uploadUrl;

    private void initView() {
        presenter.loadTags();
        bindTextButton(R.id.tv_title_text, "分享须知",
                view -> JumpNavigator.openWebPage(RemoteConfig.shareAppTermsUrl, ""));
        if (!TextUtils.isEmpty(RemoteConfig.shareAppUploadTips)) {
            mTvTips.setText(Html.fromHtml(RemoteConfig.shareAppUploadTips));
        } else {
            mTvTips.setText(Html.fromHtml("1. 请勿分享违法违规/色情暴力/反动信息等资源, " +
                    "否则可能被下架及封号哦!<br/>" + "2. 仅支持apk文件上传(不含数据包)"));
        }
        AppUtils.setUnderlinedText(mTvTerms, "已阅读并同意《示例游戏社区分享协议》");
        GridLayoutManager manager = new GridLayoutManager(BaseApplication.getContext(), 3);
        mRecyclerView.setLayoutManager(manager);
        // The add-tile callback opens the album picker for the remaining slots: with 2 screenshots
        // already chosen, at most 5 - 2 = 3 more can be picked.
        imageAdapter = new GridImageAdapter(this,
                () -> {
                    AlbumBuilder builder = AlbumBuilder.create(this, false,
                            GlideImageLoader.getInstance());
                    builder.setMaxCount(5 - screenshots.size());
                    builder.setMaxFileSize(10 * 1024);
                    builder.setWidth(100);
                    builder.setHeight(100);
                    builder.setShowVideo(false);
                    builder.setShowGif(false);
                    // Request code 2 marks album results in `onActivityResult`; request code 1 is
                    // used for app selection.
                    builder.start(2);
                });
        imageAdapter.setImages(screenshots);
        imageAdapter.setMaxCount(5);
        mRecyclerView.setAdapter(imageAdapter);
        setBackButtonVisible(false);
    }

    /**
     * Returns the form to its empty state before a new app is processed; name and start-tip fields
     * stay disabled until processing or upload enables them.
     */
    private void resetForm() {
        mIvAddFile.setImageResource(R.drawable.app_ic_add_file);
        mProgressBar.setProgress(0);
        mProgressBar.setSecondaryProgress(0);
        mTvProgressState.setText("");
        mTvProgressState.setTextColor(getResources().getColor(R.color.common_w2));
        mEtName.setEnabled(false);
        mEtName.setText("");
        mEtSize.setText("");
        mLabelsAppTag.clearSelection();
        mEtAuthorIntro.setText("");
        mEtIntro.setText("");
        mEtIntrodution.setText("");
        mEtStartTips.setEnabled(false);
        mEtStartTips.setText("");
        mEtStartTips.setHintTextColor(getResources().getColor(R.color.common_red));
        imageAdapter.clearImages();
        mIvClose.setVisibility(View.INVISIBLE);
        // The chained assignment clears all five values in one step, so submit checks fail until a
        // new app has been processed and uploaded.
        srcMd5 = outMd5 = messageId = apkPath = uploadUrl = null;
    }

    @Override
    public void onUploadFailed() {
        // Runs on the UI thread so the caller may report the failure from any thread; it resets
        // both progress bars and clears `ready` so leaving no longer asks about an upload.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast("上传失败");
                mProgressBar.setProgress(0);
                mProgressBar.setSecondaryProgress(0);
                mTvProgressState.setText(selectedApp.getName() + "上传失败");
                mTvProgressState.setTextColor(getResources().getColor(R.color.common_red));
                mIvClose.setVisibility(View.INVISIBLE);
                ready = false;
            }
        });
    }

    @Override
    public void showLoading() {
        LoadingHelper.getInstance().show("正在提交中...");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and empty results; the pickers return their data only through
        // the intent.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 2) {
                // Screenshots picked from the album
                for (Photo photo : data.<Photo>getParcelableArrayListExtra(EasyPhotosActivity.RESULT_PHOTOS)) {
                    String path = FilePathUtils.getPath(this, photo.getUri());
                    screenshots.add(path);
                }
                imageAdapter.notifyDataSetChanged();
            } else if (requestCode == 1 && data != null) {
                // The form is cleared before the new app is read, so values from an earlier app
                // never mix with the new one.
                resetForm();
                // SelectAppActivity hands the chosen app over through a static field
                LocalAppInfo app = SelectAppActivity.selectedApp;
                if (app != null) {
                    selectedApp = app;
                    // The static handoff is cleared once read, so a later result cannot reuse an
                    // old choice.
                    SelectAppActivity.selectedApp = null;
                    // The limit is 500 × 1024 × 1024 = 524,288,000 bytes; a larger APK is kept as
                    // `selectedApp`, but `verifyApk` is not called.
                    if (app.getFileSize() > 500 * 1024 * 1024) {
                        showToast("只能上传500M以内的资源哦！");
                        return;
                    }
                    presenter.verifyApk(selectedApp);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the system back key through the same confirmation logic as the title bar button.
        onBackButtonClick();
    }

    @OnClick({R.id.btn_submit, R.id.layout_add_file, R.id.tv_terms, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The checks run in a fixed order and stop at the first failure. The order is:
                // agreement, name, optional start tip, one-line intro, author notes, introduction,
                // tags, then screenshots.
                if (!mCbAgree.isChecked()) {
                    showToast("请勾选《示例游戏社区分享协议》");
                    return;
                }
                if (selectedApp != null) {
                    String name = mEtName.getText().toString();
                    if (TextUtils.isEmpty(name)) {
                        showToast("资源名称不能为空");
                        return;
                    }
                    String startTips = mEtStartTips.getText().toString();
                    // The start tip may be empty, but a non-empty tip must be 2 to 15 characters
                    // long; for example, a single character is rejected.
                    if (!TextUtils.isEmpty(startTips) && (startTips.length() < 2 || startTips.length() > 15)) {
                        showToast("启动文案2~15字以内");
                        return;
                    }
                    String intro = mEtIntro.getText().toString();
                    // Each text check includes its bounds: the intro needs 5–50 characters, the
                    // author notes 5–100 and the introduction 10–500.
                    if (TextUtils.isEmpty(intro) || intro.length() < 5 || intro.length() > 50) {
                        showToast("一句话描述控制在5~50字以内");
                        return;
                    }
                    String authorIntro = mEtAuthorIntro.getText().toString();
                    if (TextUtils.isEmpty(authorIntro) || authorIntro.length() < 5 || authorIntro.length() > 100) {
                        showToast("文件说明5~100字以内");
                        return;
                    }
                    String introduction = mEtIntrodution.getText().toString();
                    if (TextUtils.isEmpty(introduction) || introduction.length() < 10 || introduction.length() > 500) {
                        showToast("游戏简介控制在10~500字以内");
                        return;
                    }
                    // At least one selected tag is required here.
                    if (mLabelsAppTag.getSelectTagInfo().size() < 1) {
                        showToast("请选择选择1~2个标签");
                        return;
                    }
                    if (screenshots == null || screenshots.size() < 3 || screenshots.size() > 5) {
                        showToast("请选择3~5张截图");
                        return;
                    }
                    AppInfo info = new AppInfo();
                    info.setStartTips(startTips);
                    info.setName(name);
                    info.setTagList(mLabelsAppTag.getSelectTagInfo());
                    info.setPackageName(selectedApp.getPackageName());
                    // The local app's version code is cast to int before being stored in
                    // `AppInfo`.
                    info.setVersionCode((int) selectedApp.getVersionCode());
                    info.setVersionName(selectedApp.getVersionName());
                    info.setFileSize(selectedApp.getFileSize());
                    info.setAuthorIntro(authorIntro);
                    info.setIntro(intro);
                    info.setIntroduction(introduction);
                    info.setDownloadUrl(uploadUrl);
                    info.setModKey(messageId);
                    info.setRawHash(srcMd5);
                    info.setHash(outMd5);
                    // Uses the minimum SDK read from the APK manifest by the background thread in
                    // `showAppInfo`.
                    info.setSysOs(AppUtils.getAndroidVersionName(selectedApp.getMinSdkVersion()));
                    // The hash and URL checks run only after `AppInfo` is filled, so they read
                    // back the values that processing and upload stored.
                    if (TextUtils.isEmpty(info.getRawHash())) {
                        showToast("未发现有效应用");
                        return;
                    }
                    if (TextUtils.isEmpty(info.getHash())) {
                        showToast("未发现有效应用");
                        return;
                    }
                    if (TextUtils.isEmpty(info.getDownloadUrl())) {
                        showToast("未上传应用");
                        return;
                    }
                    presenter.uploadAppAssets(selectedApp.getIcon(), screenshots, info);
                } else {
                    showToast("未选择上传资源");
                }
                break;
            case R.id.layout_add_file:
                // A new app can't be chosen while the current APK is still being processed.
                if (processing) {
                    showToast("正在处理中，请稍候...");
                    return;
                }
                // Clears the static handoff before launching, so `onActivityResult` sees only the
                // app picked in this visit.
                SelectAppActivity.selectedApp = null;
                startActivityForResult(new Intent(this, SelectAppActivity.class), 1);
                break;
            case R.id.tv_terms:
                JumpNavigator.openWebPage(RemoteConfig.shareAppTermsUrl, "");
                break;
            case R.id.iv_close:
                MessageDialog dialog = new MessageDialog(this, "是否取消上传此资源？");
                dialog.setCancelText("取消");
                dialog.setConfirmButton("确认", dialogView -> {
                    // Cancelling through the presenter and then resetting the form discards both
                    // the running upload and all processing results.
                    presenter.cancelUpload();
                    resetForm();
                });
                dialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("上传资源");
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_submit_my_app;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls the static preload each time the activity returns to the foreground, including
        // after coming back from the pickers.
        LocalAppPresenter.preloadAppLists();
    }

    @Override
    protected void onBackButtonClick() {
        // While processing or uploading, leaving the page first cancels the upload through the
        // presenter.
        if (processing || ready) {
            MessageDialog dialog = new MessageDialog(this, "您有未完成的任务，" +
                    "继续关闭将取消上传，是否确认关闭此页面？");
            dialog.setCancelText("取消");
            dialog.setConfirmButton("确认", view -> {
                presenter.cancelUpload();
                finish();
            });
            dialog.show();
            return;
        }
        String name = mEtName.getText().toString();
        String startTips = mEtStartTips.getText().toString();
        String authorIntro = mEtAuthorIntro.getText().toString();
        String intro = mEtIntro.getText().toString();
        // When no task is running, any entered name, uploaded URL, text, screenshot or selected
        // tag makes the page ask before it discards the draft; otherwise it closes at once.
        if (!TextUtils.isEmpty(name) || !TextUtils.isEmpty(uploadUrl) || !TextUtils.isEmpty(startTips)
                || !TextUtils.isEmpty(authorIntro) || screenshots.size() > 0 || !TextUtils.isEmpty(intro)
                || (mLabelsAppTag.getSelectTagInfo() != null && mLabelsAppTag.getSelectTagInfo().size() > 0)) {
            MessageDialog dialog = new MessageDialog(this, "您有未完成提交的资源，是否放弃提交以退出此页面？");
            dialog.setCancelText("取消");
            dialog.setConfirmButton("确认", view -> finish());
            dialog.show();
        } else {
            finish();
        }
    }

    @Override
    public void onPublishSuccess() {
        LoadingHelper.getInstance().dismiss();
        showToast("提交成功");
        // Tells other components in the app, through the helper, that a shared app was submitted,
        // before the screen closes.
        BroadcastHelper.sendBroadcast(new Intent("com.kuyu.android.SUBMIT_SHARE_APP_SUCCESS"));
        finish();
    }

    @Override
    public void onPublishFailed() {
        LoadingHelper.getInstance().dismiss();
        showToast("提交失败");
    }

    @Override
    public void showUploadedPath(String path) {
        // Sets the upload bar to full, fills the name and size from the selected app and makes the
        // name editable.
        mProgressBar.setProgress(100);
        mTvProgressState.setText("上传成功");
        if (selectedApp != null) {
            mEtName.setEnabled(true);
            mEtName.setText(selectedApp.getName());
            mEtSize.setText(AppUtils.formatFileSize(selectedApp.getFileSize()));
        }
        // The stored path becomes the download URL that submit requires.
        uploadUrl = path;
        mIvClose.setVisibility(View.INVISIBLE);
        ready = false;
    }

    @Override
    public AppUploadPresenter createPresenter() {
        return new AppUploadPresenter(this);
    }

    @Override
    public void showTags(List<TagInfo> tags) {
        // Without tags the form cannot be completed, so a null list closes the page.
        if (tags != null) {
            mLabelsAppTag.setTagInfos(tags);
        } else {
            showToast("初始化配置失败，请重新进入");
            SubmitMyAppActivity.this.finish();
        }
    }

    @Override
    public void showProgress(int progress) {
        Logger.log("onProgress:" + progress);
        mProgressBar.setProgress(progress);
        // The secondary bar is set to 100 to show that processing has finished while the primary
        // bar tracks upload progress.
        mProgressBar.setSecondaryProgress(100);
        mTvProgressState.setText("正在上传：" + progress + "%");
    }

    /**
     * A null info starts local processing of the selected APK; a non-null info means the app
     * already exists, and only a toast is shown.
     */
    @Override
    public void showAppInfo(AppInfo info) {
        if (info == null) {
            if (selectedApp != null) {
                // Set on the UI thread before the worker starts, so the add-file click is blocked
                // at once.
                processing = true;
                mTvProgressState.setText("开始处理");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            File file = new File(selectedApp.getFilePath());
                            // The try-with-resources block closes the APK parser after the
                            // manifest's minimum SDK is read; an IOException only skips the icon
                            // update and processing still goes on.
                            try (ApkFile apkFile = new ApkFile(file)) {
                                selectedApp.setMinSdkVersion(apkFile.getApkMeta().getMinSdkVersion());
                            }
                            if (selectedApp.getIcon() != null) {
                                // The bitmap is posted to the UI thread because this code runs on
                                // the worker thread.
                                runOnUiThread(() -> mIvAddFile.setImageBitmap(selectedApp.getIcon()));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Request for the APK processor: working folder, source APK and a random tagged id
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("rootFolder", StoragePaths.remoteDir);
                            jsonObject.put("srcApk", selectedApp.getFilePath());
                            // The message is a random UUID with its dashes removed and letters in
                            // upper case, 32 characters, encrypted by the processor before it is
                            // sent.
                            jsonObject.put("message", ApkProcessor.encrypt(UUID.randomUUID().toString().replace("-", "").toUpperCase()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String message = jsonObject.toString();
                        ApkProcessor.process(SubmitMyAppActivity.this, message, new ProcessCallback() {
                            @Override
                            public void onProgress(int progress, String status, String result) {
                                Logger.log("正在处理:" + progress);
                                // Skips UI updates once the activity is finishing or destroyed,
                                // because the processor may still report progress after the page
                                // is closed.
                                if (!isFinishing() && !isDestroyed()) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mProgressBar.setSecondaryProgress(progress);
                                            mTvProgressState.setText("正在处理：" + progress + "%");
                                            // Only the final report carries the result JSON; it
                                            // fills the hashes, the mod key and the output path,
                                            // and then starts the upload.
                                            if (progress == 100) {
                                                processing = false;
                                                try {
                                                    JSONObject resultObject = new JSONObject(result);
                                                    String inMd5 = resultObject.optString("srcApkMd5");
                                                    String outMd5 = resultObject.optString("outApkMd5");
                                                    String outApk = resultObject.optString("outApk");
                                                    String key = resultObject.optString("message");
                                                    // Strips square brackets, so a result of "[ABC]" is
                                                    // stored as "ABC".
                                                    messageId = key.replace("[", "").replace("]", "");
                                                    srcMd5 = inMd5;
                                                    // The local `outMd5` hides the field, so the field
                                                    // is assigned through the outer instance.
                                                    SubmitMyAppActivity.this.outMd5 = outMd5;
                                                    apkPath = outApk;
                                                    mProgressBar.setSecondaryProgress(100);
                                                    mTvProgressState.setText("处理完成");
                                                    // The uploaded file is named after the output hash,
                                                    // for example "<md5>.apk".
                                                    presenter.uploadApk(apkPath, outMd5 + ".apk");
                                                    mEtStartTips.setEnabled(true);
                                                    mTvProgressState.setText("开始上传");
                                                    mIvClose.setVisibility(View.VISIBLE);
                                                    ready = true;
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    });
                                }
                            }

                            // On failure the source APK is uploaded instead; its hash is used for
                            // both hashes, so the hash checks in submit still pass.
                            @Override
                            public void onFailure(String result) {
                                // Processing failed: upload the original APK instead
                                try {
                                    JSONObject resultObject = new JSONObject(result);
                                    String inMd5 = resultObject.optString("srcApkMd5");
                                    String outApk = resultObject.optString("srcApk");
                                    resultObject.optString("errorMsg");
                                    // An empty mod key records that the APK was not processed.
                                    messageId = "";
                                    srcMd5 = inMd5;
                                    outMd5 = inMd5;
                                    apkPath = outApk;
                                    presenter.uploadApk(apkPath, inMd5 + ".apk");
                                    mTvProgressState.setText("开始上传");
                                    mIvClose.setVisibility(View.VISIBLE);
                                    // The start tip is cleared and disabled, and its hint color is
                                    // changed from the red used in `resetForm`, so no tip is sent
                                    // for an unprocessed APK.
                                    mEtStartTips.setText("");
                                    mEtStartTips.setEnabled(false);
                                    mEtStartTips.setHintTextColor(getResources().getColor(R.color.common_line));
                                    ready = true;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Runs even if the result can't be parsed, so app selection is
                                // unblocked after any failure.
                                processing = false;
                            }
                        });
                    }
                }).start();
            }
        } else {
            showToast("该游戏已被抢先上传啦~");
        }
    }
}
