/*
 * Drives the app-sharing flow: loading tags, checking a chosen APK against the server by its MD5,
 * uploading the APK to OSS storage, then uploading the icon and screenshots before publishing the
 * app record. The APK upload is resumable, cancellable and reports progress. The OSS client is
 * built on a separate thread after RemoteConfig is fetched, and OssClientInitializer writes it
 * into the package-visible oss field. uploadApk refuses to run until that field is set. Tags are
 * cached in a static list shared by all instances. Background results reach the view through
 * RxHelper consumers or post.
 */
package com.calrolio.android.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.calrolio.android.common.core.RemoteConfig;
import com.calrolio.android.common.core.StoragePaths;
import com.calrolio.android.common.core.UserSession;
import com.calrolio.android.common.helper.RxHelper;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.LocalAppInfo;
import com.calrolio.android.data.entity.ScreenShotInfo;
import com.calrolio.android.data.entity.TagInfo;
import com.calrolio.android.framework.base.BackgroundPresenter;
import com.calrolio.android.framework.log.Logger;
import com.calrolio.android.framework.util.BitmapUtils;
import com.calrolio.android.framework.util.BroadcastHelper;
import com.calrolio.android.request.ApkCheckResult;
import com.calrolio.android.request.PicUploadRequest;
import com.calrolio.android.request.ShareRequest;
import com.calrolio.android.request.TagListRequest;

import lib.apk.util.ApkUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppUploadPresenter extends BackgroundPresenter<AppUploadPresenter.AppUploadView> {
    /**
     * Written by the upload thread once the OSS task starts and read by cancelUpload from another
     * thread, so it is volatile.
     */
    private volatile OSSAsyncTask uploadTask;

    /**
     * Set by cancelUpload so that an upload whose task is not assigned yet is cancelled once it
     * starts.
     */
    private volatile boolean uploadCancelled;

    /**
     * Static cache shared by every presenter instance. Null or empty means not loaded, and a
     * failed fetch leaves it unchanged.
     */
    public static List<TagInfo> tags;

    public AppUploadPresenter(AppUploadView view) {
        super(view);
        // OSS setup starts at once, but the client may still be null when the user first tries to
        // upload.
        initOss();
    }

    private void initOss() {
        // The callback starts a new thread running OssClientInitializer, which reads endpoint and
        // credential URL values from RemoteConfig.
        RemoteConfig.fetchConfig(true, () -> new Thread(new OssClientInitializer(this)).start());
    }

    /**
     * Warms the static tag cache without needing a view. It does nothing if tags are already
     * cached, and on failure the cache stays empty so loadTags will try again.
     */
    public static void preloadTags() {
        if (tags == null || tags.size() == 0) {
            RxHelper.runAsync(new RxHelper.Producer<TagListRequest>() {
                @Override
                protected TagListRequest compute() {
                    TagListRequest request = new TagListRequest();
                    request.requestTags();
                    return request;
                }
            }).subscribe(new RxHelper.ResultConsumer<TagListRequest>() {
                @Override
                protected void onResult(TagListRequest tagListRequest) {
                    if (tagListRequest.isSuccess()) {
                        tags = tagListRequest.getTags();
                    }
                }
            });
        }
    }

    /**
     * Called before the upload task exists, it marks the upload so the task is cancelled as soon
     * as it starts. Parts already uploaded are kept because of setDeleteUploadOnCancelling(false).
     */
    public void cancelUpload() {
        // The flag is set before uploadTask is checked, so a task assigned after this check still
        // sees the flag and cancels itself right after it starts.
        this.uploadCancelled = true;
        if (this.uploadTask != null) {
            this.uploadTask.cancel();
        }
    }

    /**
     * Shows cached tags at once. Otherwise it fetches them, caches them on success, and calls
     * showTags(null) on failure so the view can stop waiting.
     */
    public void loadTags() {
        if (tags != null && tags.size() > 0) {
            view.showTags(tags);
        } else {
            RxHelper.runAsync(new RxHelper.Producer<TagListRequest>() {
                @Override
                protected TagListRequest compute() {
                    TagListRequest request = new TagListRequest();
                    request.requestTags();
                    return request;
                }
            }).subscribe(new RxHelper.ResultConsumer<TagListRequest>() {
                @Override
                protected void onResult(TagListRequest tagListRequest) {
                    if (tagListRequest.isSuccess()) {
                        tags = tagListRequest.getTags();
                        view.showTags(tagListRequest.getTags());
                    } else {
                        view.showTags(null);
                    }
                }
            });
        }
    }


    /**
     * Set only by OssClientInitializer on its own thread; null until that finishes.
     */
    OSS oss;

    /**
     * Hashes the local APK file with MD5 and asks the server about that hash. A null LocalAppInfo
     * does nothing.
     */
    public void verifyApk(final LocalAppInfo localApp) {
        if (localApp != null) {
            RxHelper.runAsync(new RxHelper.Producer<ApkCheckResult>() {
                @Override
                protected ApkCheckResult compute() {
                    ApkCheckResult apkCheckResult = null;
                    try {
                        String md5 = ApkUploader.calcMd5(new File(localApp.getApkPath()));
                        apkCheckResult = new ApkCheckResult();
                        apkCheckResult.checkApk(md5);
                    } catch (Exception e) {
                        e.printStackTrace();
                        apkCheckResult = null;
                    }
                    return apkCheckResult;
                }
            }).subscribe(new RxHelper.ResultConsumer<ApkCheckResult>() {
                @Override
                protected void onResult(ApkCheckResult apkCheckResult) {
                    // A null result means the check could not run at all, so the view gets
                    // showAppInfo(null) to clear the chosen app. A server rejection only shows a
                    // toast.
                    if (apkCheckResult == null) {
                        showToast("安装包校验失败,请选择其它应用");
                        view.showAppInfo(null);
                        return;
                    }
                    if (apkCheckResult.isSuccess()) {
                        view.showAppInfo(apkCheckResult.getAppInfo());
                    } else {
                        showToast(apkCheckResult.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Uploads the APK to RemoteConfig.apkBucketName under the key apkObjectKey + fileName. For
     * example, prefix "apks/" and name "x.apk" give the key "apks/x.apk".
     */
    public void uploadApk(final String filePath, final String fileName) {
        // Without a client there is nowhere to upload, so the view is told of the failure right
        // away.
        if (oss == null) {
            showToast("初始化上传功能失败，请重新进入");
            view.onUploadFailed();
            return;
        }
        // Clears a cancel left over from an earlier upload so it cannot stop this one.
        uploadCancelled = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Marks that the async task exists. After that point failures are reported through
                // the completion callback, so the catch blocks only report errors raised before
                // it.
                boolean started = false;
                try {
                    boolean exists = oss.doesObjectExist(RemoteConfig.apkBucketName, RemoteConfig.apkObjectKey + fileName);
                    // An object already stored under that key is reused. The view jumps to 100
                    // percent and receives the key without a second upload.
                    if (exists) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                view.showProgress(100);
                                String filePath = RemoteConfig.apkObjectKey + fileName;
                                view.showUploadedPath(filePath);
                            }
                        });
                    } else {
                        // 断点上传
                        ResumableUploadRequest resumableUploadRequest = new ResumableUploadRequest(
                                RemoteConfig.apkBucketName, RemoteConfig.apkObjectKey + fileName,
                                filePath, StoragePaths.ossRecordDir);
                        // 取消时不删除已上传的分片
                        resumableUploadRequest.setDeleteUploadOnCancelling(false);
                        // 每个分片上传的进度对调函数
                        OSSProgressCallback<ResumableUploadRequest> progressCallback =
                                new OSSProgressCallback<ResumableUploadRequest>() {
                                    @Override
                                    public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
                                        // Percentage from byte counts, truncated by the cast. For
                                        // example, 512 of 2048 bytes gives 25, and 99.9 percent
                                        // shows as 99.
                                        final int percent = (int) (currentSize * 100.0F / totalSize);
                                        // Each progress value goes to the view through post rather
                                        // than from inside the SDK callback.
                                        post(new Runnable() {
                                            @Override
                                            public void run() {
                                                view.showProgress(percent);
                                            }
                                        });
                                    }
                                };
                        resumableUploadRequest.setProgressCallback(progressCallback);
                        OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> resumableCallback =
                                new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
                                    @Override
                                    public void onSuccess(ResumableUploadRequest request, final ResumableUploadResult result) {
                                        // The view receives the object key inside the bucket, not
                                        // a full URL.
                                        final String filePath = RemoteConfig.apkObjectKey + fileName;
                                        post(new Runnable() {
                                            @Override
                                            public void run() {
                                                view.showUploadedPath(filePath);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(ResumableUploadRequest request, ClientException clientException,
                                                          ServiceException serviceException) {
                                        post(new Runnable() {
                                            @Override
                                            public void run() {
                                                view.onUploadFailed();
                                            }
                                        });
                                    }
                                };

                        // The record directory StoragePaths.ossRecordDir given to the request is
                        // where the SDK keeps resume state. Cancelled parts are kept, so a later
                        // upload of the same file can continue.
                        uploadTask = oss.asyncResumableUpload(resumableUploadRequest, resumableCallback);
                        started = true;
                        // Covers a cancelUpload that ran after the flag was reset but before
                        // uploadTask held this task.
                        if (uploadCancelled) {
                            uploadTask.cancel();
                        }
                        // Blocks this upload thread until the task ends, so the thread lives for
                        // the whole upload.
                        uploadTask.waitUntilFinished();
                        Logger.log("upload apk onFailure:" + uploadTask.getResult().toString());
                    }
                } catch (ClientException e) {
                    e.printStackTrace();
                    // Errors raised before the task exists, such as from doesObjectExist, are
                    // reported here. Later ones are left to onFailure.
                    if (!started) {
                        notifyUploadFailed();
                    }
                } catch (ServiceException e) {

                    e.printStackTrace();
                    if (!started) {
                        notifyUploadFailed();
                    }
                }
            }
        }).start();

    }

    /**
     * Sends the failure to the view through post, the same path the completion callback uses.
     */
    private void notifyUploadFailed() {
        post(new Runnable() {
            @Override
            public void run() {
                view.onUploadFailed();
            }
        });
    }

    /**
     * 发布单品
     */
    public void uploadAppAssets(final Bitmap icon, final List<String> screenshots, final AppInfo appInfo) {
        // Shows loading, then in the background uploads the icon, each screenshot in order, and
        // finally the app record. The first failing image stops the chain and returns a
        // ShareRequest marked unsuccessful, so nothing is published with missing images.
        view.showLoading();
        RxHelper.runAsync(new RxHelper.Producer<ShareRequest>() {
            @Override
            protected ShareRequest compute() {
                ShareRequest request = new ShareRequest();
                PicUploadRequest picUploadRequest = new PicUploadRequest();
                // The icon is sent with type 0 and screenshots with type 1. The icon URL is
                // written into appInfo before any screenshot is tried.
                picUploadRequest.uploadBitmap(0, icon);
                if (picUploadRequest.isSuccess()) {
                    appInfo.setIconUrl(picUploadRequest.getPicUrl());

                    List<ScreenShotInfo> sl = new ArrayList<>();
                    // Screenshots keep their input order. An empty list publishes with an empty
                    // screenshot list.
                    for (String screenshotPath : screenshots) {
                        picUploadRequest = new PicUploadRequest();
                        // Each screenshot file is compressed to JPEG bytes before it is uploaded.
                        byte[] data = BitmapUtils.compressToBytes(screenshotPath, Bitmap.CompressFormat.JPEG);
                        picUploadRequest.uploadData(1, data);
                        if (picUploadRequest.isSuccess()) {
                            String picUrl = picUploadRequest.getPicUrl();
                            // A successful upload that returns no URL is treated as a failure too.
                            if (!TextUtils.isEmpty(picUrl)) {
                                ScreenShotInfo info = new ScreenShotInfo();
                                info.setUrl(picUrl);
                                sl.add(info);
                            } else {
                                Logger.log("上传图片失败,未返回图片链接：" + screenshotPath);
                                request.setSuccess(false);
                                return request;
                            }
                        } else {
                            Logger.log("上传图片失败：" + screenshotPath);
                            showToast(picUploadRequest.getMessage());
                            request.setSuccess(false);
                            return request;
                        }
                    }
                    // The new list replaces any screenshots appInfo already carried.
                    appInfo.setScreenshotList(sl);
                    request.shareApp(appInfo);
                    return request;
                } else {
                    Logger.log("上传icon失败");
                    request.setSuccess(false);
                    return request;
                }
            }
        }).subscribe(new RxHelper.ResultConsumer<ShareRequest>() {
            @Override
            protected void onResult(ShareRequest shareRequest) {
                if (shareRequest.isSuccess()) {
                    // On success, the current user's shared-app count is set from the server's
                    // value, and a broadcast asks the profile page to refresh.
                    UserSession.getCurrentUser().setShareAppCount(shareRequest.getShareCount());
                    BroadcastHelper.send(new Intent("com.kuyu.android.REFRESH_MINE_PAGE"));

                    view.onPublishSuccess();
                } else {
                    showToast(shareRequest.getMessage());
                    view.onPublishFailed();
                }
            }
        });
    }

    /**
     * Upload callbacks arrive through post; publish, tag and APK-check callbacks arrive through
     * RxHelper consumers.
     */
    public interface AppUploadView {

        void showAppInfo(AppInfo appInfo);

        void showProgress(int percent);

        void showUploadedPath(String path);

        void onUploadFailed();

        void showLoading();

        void onPublishSuccess();

        void onPublishFailed();

        void showTags(List<TagInfo> tags);
    }
}
