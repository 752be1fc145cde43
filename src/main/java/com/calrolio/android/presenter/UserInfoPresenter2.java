/*
 * Backs a profile screen where updating the user info and uploading an avatar each run a request
 * in a TaskHelper background task. Each reports back through paired show and hide loading calls on
 * the view. A successful update broadcasts the user-info-changed action, which is also one of the
 * two actions this presenter adds to its receiver list. onReceive maps that action to refreshUser
 * and the logout action to onLogout.
 */
package com.calrolio.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.calrolio.android.common.helper.TaskHelper;
import com.calrolio.android.data.entity.UserInfo;
import com.calrolio.android.framework.base.BasePresenter2;
import com.calrolio.android.framework.util.BroadcastHelper;
import com.calrolio.android.framework.util.ImageUtils;
import com.calrolio.android.api.request.AvatarUploadRequest;
import com.calrolio.android.api.request.UserInfoUpdateApi;

import java.util.ArrayList;

public class UserInfoPresenter2 extends BasePresenter2<UserInfoPresenter2.UserInfoView> {

    public UserInfoPresenter2(UserInfoView view) {
        super(view);
    }

    /**
     * userInfo is final so the anonymous background task can read it.
     */
    public void updateUserInfo(final UserInfo userInfo) {
        view.showUpdateLoading();
        TaskHelper
                .execute(new TaskHelper.BackgroundTask<UserInfoUpdateApi>() {

                    @Override
                    protected UserInfoUpdateApi doInBackground() {
                        UserInfoUpdateApi api = new UserInfoUpdateApi();
                        api.updateUserInfo(userInfo);
                        return api;
                    }
                })
                .subscribe(new TaskHelper.ResultCallback<UserInfoUpdateApi>() {

                    @Override
                    protected void onResult(UserInfoUpdateApi entity) {
                        if (entity.isSuccess()) {
                            // Success calls onUpdateSuccess and not hideUpdateLoading; only the
                            // failure branch hides the update loading state itself.
                            UserInfoPresenter2.this.view.onUpdateSuccess();
                            Intent intent = new Intent();
                            // This action string matches the one added in addReceiverActions and
                            // checked in onReceive, which there leads to refreshUser.
                            intent.setAction("com.kuyu.android.ACTION_USERINFO_CHANGED");
                            BroadcastHelper.sendBroadcast(intent);
                        } else {
                            UserInfoPresenter2.this.showToast(entity.getMessage());
                            UserInfoPresenter2.this.view.hideUpdateLoading();
                        }
                    }
                });
    }

    public void uploadAvatar(final String path) {
        view.showAvatarLoading();
        TaskHelper
                .execute(new TaskHelper.BackgroundTask<AvatarUploadRequest>() {

                    @Override
                    protected AvatarUploadRequest doInBackground() {
                        AvatarUploadRequest uploadRequest = new AvatarUploadRequest();
                        // The image at path is compressed to JPEG inside the background task, so
                        // both that work and the upload happen there; the request keeps the avatar
                        // URL for onResult.
                        uploadRequest.upload(ImageUtils.compressImage(path, Bitmap.CompressFormat.JPEG));
                        return uploadRequest;
                    }
                })
                .subscribe(new TaskHelper.ResultCallback<AvatarUploadRequest>() {

                    @Override
                    protected void onResult(AvatarUploadRequest uploadRequest) {
                        if (uploadRequest.isSuccess()) {
                            // The new avatar URL goes to showAvatar; as with the update, only
                            // failure calls the matching hide method.
                            UserInfoPresenter2.this.view.showAvatar(uploadRequest.getAvatarUrl());
                        } else {
                            UserInfoPresenter2.this.showToast(uploadRequest.getMessage());
                            UserInfoPresenter2.this.view.hideAvatarLoading();
                        }
                    }
                });
    }

    @Override
    public void addReceiverActions(ArrayList<String> actions) {
        // The base class's actions are kept and these two are appended.
        super.addReceiverActions(actions);

        actions.add("com.kuyu.android.LOGOUT_SUCCESS");
        actions.add("com.kuyu.android.ACTION_USERINFO_CHANGED");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // TextUtils.equals tolerates a null action; any action other than these two is ignored
        // here after the base class has handled it.
        if (TextUtils.equals("com.kuyu.android.ACTION_USERINFO_CHANGED", intent.getAction())) {
            view.refreshUser();
        } else if (TextUtils.equals("com.kuyu.android.LOGOUT_SUCCESS", intent.getAction())){
            UserInfoPresenter2.this.view.onLogout();
        }
    }

    public interface UserInfoView {
        void showAvatarLoading();

        void hideAvatarLoading();

        void onUpdateSuccess();

        void showAvatar(String avatarUrl);

        void refreshUser();

        void showUpdateLoading();

        void hideUpdateLoading();

        void onLogout();
    }
}
