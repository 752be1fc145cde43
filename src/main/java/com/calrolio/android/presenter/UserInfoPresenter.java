/*
 * Edits the signed-in user's profile and avatar, and passes profile-change and logout broadcasts
 * on to the view. Each edit first shows a busy state, then runs its request through RxHelper. On
 * failure it shows a toast with the server message. A successful profile save broadcasts the
 * user-info-changed action, which initActions also registers, so the change comes back through
 * onBroadcastReceived.
 */
package com.calrolio.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.calrolio.android.common.helper.RxHelper;
import com.calrolio.android.data.entity.UserInfo;
import com.calrolio.android.framework.base.BackgroundPresenter;
import com.calrolio.android.framework.util.BitmapUtils;
import com.calrolio.android.framework.util.BroadcastHelper;
import com.calrolio.android.request.AvatarUploadRequest;
import com.calrolio.android.request.UpdateUserRequest;

import java.util.ArrayList;

public class UserInfoPresenter extends BackgroundPresenter<UserInfoPresenter.UserInfoView> {

    public interface UserInfoView {

        void showUpdating();

        void onUserInfoSaved();

        void onUserInfoSaveFailed();

        void onAvatarUploadFailed();

        void showAvatarUploading();

        void showAvatar(String avatarUrl);

        void onUserInfoChanged();

        void onLoggedOut();
    }


    public UserInfoPresenter(UserInfoView view) {
        super(view);
    }

    /**
     * Sends the whole UserInfo object in one request; the view gets either onUserInfoSaved or
     * onUserInfoSaveFailed.
     */
    public void updateUserInfo(final UserInfo userInfo) {
        view.showUpdating();
        RxHelper.runAsync(new RxHelper.Producer<UpdateUserRequest>() {
            @Override
            protected UpdateUserRequest compute() {
                UpdateUserRequest updateUserRequest = new UpdateUserRequest();
                updateUserRequest.updateUserInfo(userInfo);
                return updateUserRequest;
            }
        }).subscribe(new RxHelper.ResultConsumer<UpdateUserRequest>() {
            @Override
            protected void onResult(UpdateUserRequest updateUserRequest) {
                // The view is told of the save first, and only then is the change broadcast sent.
                if (updateUserRequest.isSuccess()) {
                    view.onUserInfoSaved();
                    BroadcastHelper.send(new Intent("com.kuyu.android.ACTION_USERINFO_CHANGED"));

                } else {
                    showToast(updateUserRequest.getMessage());
                    view.onUserInfoSaveFailed();
                }
            }
        });
    }

    public void uploadAvatar(final String avatarFilePath) {
        view.showAvatarUploading();
        RxHelper.runAsync(new RxHelper.Producer<AvatarUploadRequest>() {
            @Override
            protected AvatarUploadRequest compute() {
                AvatarUploadRequest avatarUploadRequest = new AvatarUploadRequest();
                // The image at the given path is compressed to JPEG bytes before upload.
                byte[] data = BitmapUtils.compressToBytes(avatarFilePath, Bitmap.CompressFormat.JPEG);
                avatarUploadRequest.uploadAvatar(data);
                return avatarUploadRequest;
            }
        }).subscribe(new RxHelper.ResultConsumer<AvatarUploadRequest>() {
            @Override
            protected void onResult(AvatarUploadRequest avatarUploadRequest) {
                if (avatarUploadRequest.isSuccess()) {
                    // Only the returned URL reaches the view. Nothing here writes it into the
                    // profile, so saving it through updateUserInfo is a separate step.
                    view.showAvatar(avatarUploadRequest.getAvatarUrl());
                } else {
                    showToast(avatarUploadRequest.getMessage());
                    view.onAvatarUploadFailed();
                }
            }
        });
    }

    @Override
    public void initActions(ArrayList<String> actions) {
        super.initActions(actions);
        // Adds the logout and profile-change actions to whatever the base class registers.
        actions.add("com.kuyu.android.LOGOUT_SUCCESS");
        actions.add("com.kuyu.android.ACTION_USERINFO_CHANGED");
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        // Only these two actions are acted on here; any other registered action is handled by
        // super alone.
        if (TextUtils.equals("com.kuyu.android.ACTION_USERINFO_CHANGED", intent.getAction())) {
            view.onUserInfoChanged();
        } else if (TextUtils.equals("com.kuyu.android.LOGOUT_SUCCESS", intent.getAction())) {
            view.onLoggedOut();
        }
    }
}
