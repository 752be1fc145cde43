/*
 * Handles startup work. start logs in again from the saved user when no session is active.
 * fetchStartupData fetches banners, caches their images on disk and picks one to be shown as the
 * next splash. Requests run through RxHelper, and results go only to UserManager, Analytics and
 * KuYuPrefs, since the view interface has no methods. Caching and picking run independently, so
 * the chosen banner's image may not be on disk yet when its info is saved.
 */
package com.calrolio.android.presenter;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.calrolio.android.api.request.BannerListRequest;
import com.calrolio.android.api.request.TokenLoginRequest;
import com.calrolio.android.common.core.StoragePaths;
import com.calrolio.android.common.core.UserManager;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.base.BasePresenter2;
import com.calrolio.android.framework.util.FileUtils;
import com.calrolio.android.framework.util.HashUtils;
import com.calrolio.android.helper.Analytics;
import com.calrolio.android.helper.KuYuPrefs;
import com.calrolio.android.helper.RxHelper;
import com.calrolio.android.model.BannerInfo2;
import com.calrolio.android.model.UserInfo;

import java.io.File;
import java.util.List;

public class StartupPresenter extends BasePresenter2<StartupPresenter.StartupView> {
    public StartupPresenter(StartupView view) {
        super(view);
    }

    @Override
    public void start() {
        super.start();
        // Auto-login needs both a saved username and a saved password; without them nothing
        // happens. A failed login is silent and leaves the user logged out.
        if (!UserManager.isLoggedIn()) {
            final UserInfo user = UserManager.loadSavedUser();
            if (user != null) {
                if (!TextUtils.isEmpty(user.getUsername()) && !TextUtils.isEmpty(user.getPassword())) {
                    RxHelper.runAsync(new RxHelper.Producer<TokenLoginRequest>() {
                        @Override
                        protected TokenLoginRequest produce() {
                            TokenLoginRequest request = new TokenLoginRequest();
                            // The saved password value is passed as the token argument of
                            // loginByToken.
                            request.loginByToken(user.getUsername(), user.getPassword());
                            return request;
                        }
                    }).subscribe(new RxHelper.ResultObserver<TokenLoginRequest>() {
                        @Override
                        protected void onResult(TokenLoginRequest request) {
                            if (request.isFinished()) {
                                UserManager.setCurrentUser(request.getUser());
                                Analytics.record("1");
                            }
                        }
                    });
                }
            }
        }
    }

    public void fetchStartupData() {
        RxHelper.runAsync(new RxHelper.Producer<BannerListRequest>() {
            @Override
            protected BannerListRequest produce() {
                BannerListRequest request = new BannerListRequest();
                request.load();
                return request;
            }
        }).subscribe(new RxHelper.ResultObserver<BannerListRequest>() {
            @Override
            protected void onResult(BannerListRequest request) {
                // Nothing is cached or chosen unless the request finished with a non-empty banner
                // list. A failed fetch therefore keeps whatever splash info was stored before.
                if (request.isFinished() && request.getBanners() != null && !request.getBanners().isEmpty()) {
                    cacheIcons(request.getBanners());
                    BannerInfo2 banner = pickUnusedIcon(request.getBanners());
                    if (banner != null) {
                        KuYuPrefs.getInstance().setNextSplashInfo(banner.toJson3());
                    }
                }
            }
        });
    }

    /**
     * Each image is stored under imageDir plus a hash of its URL. An existing file at that path is
     * taken as already cached and skipped.
     */
    private void cacheIcons(final List<BannerInfo2> icons) {
        if (icons == null || icons.size() == 0) {
            return;
        }
        RxHelper.runAsync(new RxHelper.Producer<Boolean>() {
            @Override
            protected Boolean produce() {
                // The download blocks on get, so the loop runs inside a runAsync producer like the
                // requests do. Any exception stops the loop, leaving later icons uncached, and the
                // observer ignores the false result.
                try {
                    for (int i = 0; i < icons.size(); i++) {
                        BannerInfo2 icon = icons.get(i);
                        String imgPath = StoragePaths.imageDir + HashUtils.hash(icon.getImageUrl());
                        File imgFile = new File(imgPath);
                        if (!imgFile.exists()) {
                            // fetch the original-size image file through Glide
                            File image = (File) Glide.with(BaseApplication.getAppContext())
                                    .a(icon.getImageUrl())
                                    .b(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                    .get();
                            // The file is checked again after the download, so a copy cached in
                            // the meantime is not overwritten.
                            if (image != null && !imgFile.exists()) {
                                FileUtils.copy(image.getPath(), imgPath);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }
        }).subscribe(new RxHelper.ResultObserver<Boolean>() {
            @Override
            protected void onResult(Boolean result) {
                // do nothing
            }
        });
    }

    /**
     * Returns the first banner whose URL does not occur in the stored string of shown URLs, else
     * the first banner. The check is a substring test. For example, if the stored text contains
     * URL A and the banners are [A, B], B is picked. If both occur, or nothing is stored, A is
     * returned.
     */
    private BannerInfo2 pickUnusedIcon(List<BannerInfo2> icons) {
        if (icons == null || icons.size() == 0) {
            return null;
        }
        String shownIcons = KuYuPrefs.getInstance().getSplashImgUrls();
        if (!TextUtils.isEmpty(shownIcons)) {
            for (BannerInfo2 icon : icons) {
                if (!shownIcons.contains(icon.getImageUrl())) {
                    return icon;
                }
            }
            KuYuPrefs.getInstance().getPrefs();
        }
        return icons.get(0);
    }

    public interface StartupView {

    }
}
