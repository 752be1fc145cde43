/*
 * Prepares the splash for later use and restores a saved login. loadSplash fetches splash entries,
 * starts caching their images to disk, and saves the chosen entry as JSON in AppPrefs through
 * setNextSplashInfo. attach logs in again with the saved user name and password when no user is in
 * session. Each step does its network or disk work in RxHelper.runAsync.
 */
package com.calrolio.android.presenter;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.calrolio.android.common.core.StoragePaths;
import com.calrolio.android.common.core.UserSession;
import com.calrolio.android.common.helper.AppPrefs;
import com.calrolio.android.common.helper.RxHelper;
import com.calrolio.android.common.helper.RxHelper.Producer;
import com.calrolio.android.common.helper.RxHelper.ResultConsumer;
import com.calrolio.android.common.helper.UserInfoHelper;
import com.calrolio.android.data.entity.SplashInfo;
import com.calrolio.android.data.entity.UserInfo;
import com.calrolio.android.framework.base.BackgroundPresenter;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.util.FileUtils;
import com.calrolio.android.framework.util.HashHelper;
import com.calrolio.android.request.SplashRequest;
import com.calrolio.android.request.UserLoginRequest;

import java.io.File;
import java.util.List;

public class SplashPresenter extends BackgroundPresenter<SplashPresenter.SplashView> {
    public SplashPresenter(SplashView view) {
        super(view);
    }

    public interface SplashView {
    }

    public void loadSplash() {
        RxHelper.runAsync(new Producer<SplashRequest>() {
            @Override
            protected SplashRequest compute() {
                SplashRequest request = new SplashRequest();
                request.fetchSplash();
                return request;
            }
        }).subscribe(new ResultConsumer<SplashRequest>() {
            @Override
            protected void onResult(SplashRequest res) {
                // Only a successful, non-empty reply is used; otherwise the stored next splash is
                // left as it was.
                if (res.isSuccess() && res.getSplashes() != null && !res.getSplashes().isEmpty()) {
                    cacheSplashImages(res.getSplashes());
                    // Caching runs in its own async task, so the choice is saved without waiting
                    // for the images to download.
                    SplashInfo info = pickSplash(res.getSplashes());
                    if (info != null) {
                        AppPrefs.getInstance().setNextSplashInfo(info.toJson());
                    }
                }
            }
        });
    }

    /**
     * Each file is named by HashHelper.hash of its URL in the image cache dir, so each URL is
     * downloaded only once.
     */
    private void cacheSplashImages(final List<SplashInfo> list) {
        if (list == null || list.size() == 0)
            return;

        RxHelper.runAsync(new Producer<Boolean>() {
            @Override
            protected Boolean compute() {
                // A single try wraps the whole loop, so an exception on one image stops the
                // remaining ones and the task returns false.
                try {
                    for (int i = 0; i < list.size(); i++) {
                        SplashInfo info = list.get(i);
                        String localFilePath = StoragePaths.imageCacheDir + HashHelper.hash(info.getUrl());
                        File cachedFile = new File(localFilePath);
                        // Images already on disk are skipped, so only missing ones are fetched.
                        if (!cachedFile.exists()) {
                            // Glide's get() blocks until the original-size download finishes,
                            // which is why this runs inside runAsync. The returned file lives in
                            // Glide's own disk cache and is copied out to the cache path.
                            File file = Glide.with(BaseApplication.getContext())
                                    .load(info.getUrl())
                                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                    .get();
                            // Existence is checked again after the wait, so a file written in the
                            // meantime is not copied over.
                            if (file != null && !cachedFile.exists()) {
                                FileUtils.copy(file.getPath(), localFilePath);
                            }
                        }
                    }
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }).subscribe(new ResultConsumer<Boolean>() {
            @Override
            protected void onResult(Boolean success) {
                // do nothing
            }
        });
    }

    @Override
    public void attach() {
        super.attach();

        if (!UserSession.isLoggedIn()) {
            final UserInfo user = UserSession.loadSavedUser();
            if (user != null && !TextUtils.isEmpty(user.getUserName()) && !TextUtils.isEmpty(user.getPassword())) {
                RxHelper.runAsync(new Producer<UserLoginRequest>() {
                    @Override
                    protected UserLoginRequest compute() {
                        UserLoginRequest login = new UserLoginRequest();
                        login.login(user.getUserName(), user.getPassword());
                        return login;
                    }
                }).subscribe(new ResultConsumer<UserLoginRequest>() {
                    @Override
                    protected void onResult(UserLoginRequest login) {
                        if (login.isSuccess()) {
                            UserSession.setCurrentUser(login.getUserInfo());
                            UserInfoHelper.updateUserInfo("1");
                        }
                    }
                });
            }
        }
    }

    /**
     * Rotates through splashes using the stored URL string, returning the first entry whose URL
     * does not occur in it; for example, a stored string containing u1 and u2 with entries u1, u2,
     * u3 gives u3. The match is a substring test, so a URL contained inside a stored one counts as
     * seen. When every URL occurs, the stored string is cleared and the first entry is returned.
     */
    private SplashInfo pickSplash(List<SplashInfo> list) {
        if (list == null || list.size() == 0) {
            return null;
        }

        String urls = AppPrefs.getInstance().getSplashImgUrlList();
        if (!TextUtils.isEmpty(urls)) {
            for (SplashInfo info : list) {
                if (!urls.contains(info.getUrl())) {
                    return info;
                }
            }

            AppPrefs.getInstance().clearSplashImgUrlList();
        }

        return list.get(0);
    }
}
