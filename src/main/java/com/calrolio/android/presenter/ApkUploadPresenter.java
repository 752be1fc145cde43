/*
 * Drives the app-sharing flow: it lists tags, checks a chosen APK's MD5 with the server, uploads
 * the APK file to an OSS bucket as a resumable, cancellable upload, then uploads the icon and
 * screenshots before sharing the app record. Tag lists are kept in a static cache shared by
 * preloadApps and loadApps, so one fetch serves every instance. Server requests go through
 * RxHelper producers and observers. The OSS upload runs on its own thread and routes every view
 * call through runOnUiThread. The OSS client is set up only after a config fetch, so uploadApk
 * must cope with a client that is not there yet.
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
import com.calrolio.android.api.request.Md5CheckRequest;
import com.calrolio.android.api.request.PictureUploadRequest;
import com.calrolio.android.api.request.ShareRequest;
import com.calrolio.android.api.request.TagsRequest;
import com.calrolio.android.common.core.AppConfig;
import com.calrolio.android.common.core.StoragePaths;
import com.calrolio.android.common.core.UserManager;
import com.calrolio.android.framework.log.AppLog;
import com.calrolio.android.framework.base.BasePresenter2;
import com.calrolio.android.framework.util.BroadcastUtils;
import com.calrolio.android.framework.util.ImageUtils;
import com.calrolio.android.helper.RxHelper;
import com.calrolio.android.model.AppInfo;
import com.calrolio.android.model.LocalAppInfo;
import com.calrolio.android.model.Screenshot;
import com.calrolio.android.model.TagInfo;

import lib.apk.util.ApkUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ApkUploadPresenter extends BasePresenter2<ApkUploadPresenter.ApkUploadView> {
    /**
     * Static tag cache shared across instances. Both null and an empty list count as not loaded,
     * so either one triggers a fresh fetch.
     */
    public static List<TagInfo> cachedApps;

    /**
     * Null from construction until it is assigned. Setup runs asynchronously, so uploadApk checks
     * this for null before any use.
     */
    OSS ossClient;
    /**
     * Holds the most recent resumable upload task so cancelUpload can reach it. It is not cleared
     * after the task ends.
     */
    private OSSAsyncTask uploadTask;

    public ApkUploadPresenter(ApkUploadView view) {
        super(view);
        initOssClient();
    }

    private void initOssClient() {
        // The initializer thread starts inside the fetchConfig callback, not directly, so it
        // begins only once that callback fires.
        AppConfig.fetchConfig(true, () -> new Thread(new OssClientInitializer(this)).start());
    }

    /**
     * Fills cachedApps ahead of time without touching any view. A failed fetch leaves the cache as
     * it was, so a later loadApps tries again.
     */
    public static void preloadApps() {
        if (cachedApps == null || cachedApps.size() == 0) {
            RxHelper.runAsync(new RxHelper.Producer<TagsRequest>() {
                @Override
                protected TagsRequest produce() {
                    TagsRequest request = new TagsRequest();
                    request.loadTags();
                    return request;
                }
            }).subscribe(new RxHelper.ResultObserver<TagsRequest>() {
                @Override
                protected void onResult(TagsRequest request) {
                    if (request.isFinished()) {
                        cachedApps = request.getTags();
                    }
                }
            });
        }
    }

    /**
     * Runs the whole chain in one producer: the icon upload, then each screenshot in list order,
     * then shareApp. Any failed step marks the ShareRequest unfinished and returns at once. In
     * that case shareApp is never called, and the observer shows that request's message and calls
     * onUploadFailure.
     */
    public void uploadIcon(final Bitmap bitmap, final List<String> pictures, final AppInfo appInfo) {
        view.onUploadStart();
        RxHelper.runAsync(new RxHelper.Producer<ShareRequest>() {
            @Override
            protected ShareRequest produce() {
                ShareRequest request = new ShareRequest();
                PictureUploadRequest uploadIconRequest = new PictureUploadRequest();
                // The first argument is 0 for the icon and 1 for each screenshot below.
                uploadIconRequest.uploadBitmap(0, bitmap);
                if (uploadIconRequest.isFinished()) {
                    appInfo.setIconUrl(uploadIconRequest.getPicUrl());
                    // upload pictures
                    List<Screenshot> screenshots = new ArrayList<>();
                    for (String picture : pictures) {
                        PictureUploadRequest shotRequest = new PictureUploadRequest();
                        // Every picture is compressed into the same StoragePaths.tempImageFile
                        // before its upload. The loop must stay sequential, because the next
                        // compression overwrites that file.
                        shotRequest.uploadFile(1, ImageUtils.compress(picture, StoragePaths.tempImageFile, Bitmap.CompressFormat.JPEG));
                        if (shotRequest.isFinished()) {
                            String picUrl = shotRequest.getPicUrl();
                            if (!TextUtils.isEmpty(picUrl)) {
                                Screenshot screenshot = new Screenshot();
                                screenshot.setUrl(picUrl);
                                screenshots.add(screenshot);
                            } else {
                                AppLog.log("上传图片失败,未返回图片链接：" + picture);
                                // An upload that reports success but returns no URL is treated the
                                // same as a failed upload and ends the chain.
                                request.setFinished(false);
                                return request;
                            }
                        } else {
                            AppLog.log("上传图片失败：" + picture);
                            showMessage(shotRequest.getMessage());
                            request.setFinished(false);
                            return request;
                        }
                    }
                    // With an empty pictures list the loop is skipped and an empty screenshot list
                    // is set.
                    appInfo.setScreenshots(screenshots);
                } else {
                    AppLog.log("上传icon失败");
                    request.setFinished(false);
                    return request;
                }

                // share app
                request.shareApp(appInfo);

                return request;
            }
        }).subscribe(new RxHelper.ResultObserver<ShareRequest>() {
            @Override
            protected void onResult(ShareRequest shareRequest) {
                if (shareRequest.isFinished()) {
                    // The user's share count is taken from the share response. The refresh
                    // broadcast that follows lets the mine page pick up the new count.
                    UserManager.getCurrentUser().setShareCount(shareRequest.getShareCount());
                    BroadcastUtils.send(new Intent("com.kuyu.android.REFRESH_MINE_PAGE"));
                    view.onUploadSuccess();
                } else {
                    showMessage(shareRequest.getMessage());
                    view.onUploadFailure();
                }
            }
        });
    }

    /**
     * A null localApp returns without any view call. If hashing throws, produce returns null, and
     * the observer turns that into a message plus showApkInfo(null). A server rejection shows only
     * the server's message.
     */
    public void verifyApk(LocalAppInfo localApp) {
        if (localApp != null) {
            RxHelper.runAsync(new RxHelper.Producer<Md5CheckRequest>() {
                @Override
                protected Md5CheckRequest produce() {
                    try {
                        String md5 = ApkUploader.calcMd5(new File(localApp.getSourceDir()));
                        Md5CheckRequest checkRequest = new Md5CheckRequest();
                        checkRequest.checkMd5(md5);
                        return checkRequest;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }
            }).subscribe(new RxHelper.ResultObserver<Md5CheckRequest>() {
                @Override
                protected void onResult(Md5CheckRequest checkRequest) {
                    if (checkRequest == null) {
                        showMessage("安装包校验失败,请选择其它应用");
                        view.showApkInfo(null);
                        return;
                    }
                    if (checkRequest.isFinished()) {
                        view.showApkInfo(checkRequest.getResult());
                    } else {
                        showMessage(checkRequest.getMessage());
                    }
                }
            });
        }
    }

    /**
     * If an object is already stored under the same key, nothing is uploaded: the view gets 100
     * percent and the key at once. Otherwise a resumable upload starts and this worker thread
     * blocks until it ends, which is why the work runs on a plain Thread.
     */
    public void uploadApk(final String filePath, final String fileName) {
        if (ossClient == null) {
            showMessage("初始化上传功能失败，请重新进入");
            view.onUploadError();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean started = false;
                try {
                    // The object key is apkObjectKey followed by fileName, the same string later
                    // passed to showUploadedUrl. For example, a prefix apk/ and a name x.apk give
                    // apk/x.apk.
                    boolean exist = ossClient.doesObjectExist(AppConfig.apkBucketName,
                            AppConfig.apkObjectKey + fileName);
                    if (exist) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.showProgress(100);
                                final String uploadedUrl = AppConfig.apkObjectKey + fileName;
                                view.showUploadedUrl(uploadedUrl);
                            }
                        });
                    } else {
                        ResumableUploadRequest request = new ResumableUploadRequest(
                                AppConfig.apkBucketName, AppConfig.apkObjectKey + fileName, filePath,
                                StoragePaths.ossRecordDir);
                        // Keeps the already-uploaded parts when the task is cancelled. A
                        // cancelUpload followed by another uploadApk for the same file can then
                        // resume instead of starting over.
                        request.setDeleteUploadOnCancelling(false);
                        request.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
                            @Override
                            public void onProgress(ResumableUploadRequest request, long currentSize,
                                                   long totalSize) {
                                // The float arithmetic keeps the percentage fractional until the
                                // cast truncates it. For example, 512 of 2048 bytes gives 100f *
                                // 512 / 2048 = 25.
                                final int progress = (int) (100f * currentSize / totalSize);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        view.showProgress(progress);
                                    }
                                });
                            }
                        });
                        // Both completion callbacks forward to the view through runOnUiThread,
                        // just as the progress callback does.
                        uploadTask = ossClient.asyncResumableUpload(request,
                                new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
                                    @Override
                                    public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                                        final String uploadedUrl = AppConfig.apkObjectKey + fileName;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                view.showUploadedUrl(uploadedUrl);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(ResumableUploadRequest request, ClientException clientException,
                                                          ServiceException serviceException) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                view.onUploadError();
                                            }
                                        });
                                    }
                                });
                        started = true;
                        // Blocks until the task finishes. getResult then returns the result, or
                        // rethrows the task's failure as a ClientException or ServiceException,
                        // which is caught below.
                        uploadTask.waitUntilFinished();
                        AppLog.log("upload apk onFailure:" + uploadTask.getResult().toString());
                    }
                } catch (ClientException | ServiceException e) {
                    // These exceptions come from doesObjectExist, or from getResult after a failed
                    // task.
                    e.printStackTrace();
                    // Once the task has started, onFailure has already told the view.
                    if (!started) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.onUploadError();
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * Does nothing before any upload task exists. This includes the case where the object was
     * already present and no task was created.
     */
    public void cancelUpload() {
        if (uploadTask != null) {
            uploadTask.cancel();
        }
    }

    /**
     * A non-empty cache is served at once without a request. Otherwise the tags are fetched and
     * stored for later calls, and a failed fetch passes null to showApps.
     */
    public void loadApps() {
        if (cachedApps != null && cachedApps.size() > 0) {
            view.showApps(cachedApps);
            return;
        }
        RxHelper.runAsync(new RxHelper.Producer<TagsRequest>() {
            @Override
            protected TagsRequest produce() {
                TagsRequest request = new TagsRequest();
                request.loadTags();
                return request;
            }
        }).subscribe(new RxHelper.ResultObserver<TagsRequest>() {
            @Override
            protected void onResult(TagsRequest request) {
                if (request.isFinished()) {
                    cachedApps = request.getTags();
                    view.showApps(request.getTags());
                } else {
                    view.showApps(null);
                }
            }
        });
    }

    public interface ApkUploadView {
        void onUploadStart();

        void showApkInfo(AppInfo appInfo);

        void showUploadedUrl(String uploadedUrl);

        void showApps(List<TagInfo> tags);

        void showProgress(int progress);

        void onUploadSuccess();

        void onUploadFailure();

        void onUploadError();
    }
}
