/*
 * Requests runtime permission groups and reports one granted-or-denied result through
 * ResultCallback. requestPermissions maps a request code to a permission array and answers at once
 * if everything is already held. Otherwise it stores the callback under that code, registers
 * itself with the top BaseActivity, and either shows an explanation dialog or asks the system
 * directly. The answer arrives in onRequestPermissionsResult, which removes the stored callback
 * and reports true only if nothing was denied. For requests other than the startup one, it also
 * offers an app-settings dialog when a denied permission can no longer be requested. The shared
 * instance keeps the pending callbacks between request and result.
 */
package com.calrolio.android.common.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.calrolio.android.common.core.StoragePaths;
import com.calrolio.android.framework.activity.ActivityStack;
import com.calrolio.android.framework.base.BaseActivity;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.ui.dialog.PermissionDialog;
import com.calrolio.android.ui.dialog.StartupPermissionDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class PermissionHelper implements ActivityCompat.OnRequestPermissionsResultCallback {


    /**
     * Request code 1 uses this array, 2 uses STORAGE_PERMISSIONS and 3 uses CAMERA_PERMISSIONS.
     */
    public static final String[] STARTUP_PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    public static final String[] STORAGE_PERMISSIONS = new String[]{
            //声明写外部存储权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    public static final String[] CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static PermissionHelper instance;
    // 请求码/权限列表
    private HashMap<Integer, String[]> pendingPermissions;
    // 请求码/处理结果
    private HashMap<Integer, ResultCallback> pendingCallbacks;

    public PermissionHelper() {
        pendingPermissions = new HashMap<Integer, String[]>();
        pendingCallbacks = new HashMap<Integer, ResultCallback>();
    }

    /**
     * Created on the first call and reused afterwards, so a callback stored by one request is
     * still there when the result comes back.
     */
    public static PermissionHelper getInstance() {
        if (instance == null) {
            synchronized (PermissionHelper.class) {
                instance = new PermissionHelper();
            }
        }
        return instance;
    }

    /**
     * 申请相机权限
     */
    public void requestCameraPermission(ResultCallback callback) {
        // The same code 3 selects CAMERA_PERMISSIONS and is delivered back to
        // onRequestPermissionsResult.
        this.requestPermissions(3, callback);
    }

    /**
     * 手机状态、存储空间
     */
    public void requestStartupPermissions(ResultCallback callback) {
        // Code 1 follows the startup path: it has its own dialog, and a denial brings no settings
        // prompt.
        this.requestPermissions(1, callback);
    }

    private void requestPermissions(int requestCode, ResultCallback callback) {
        // An unknown code keeps this empty array; hasPermissions then returns true for it, so the
        // callback receives true immediately.
        String[] permissions = new String[0];
        switch (requestCode) {
            case 1://打开app时权限
                permissions = PermissionHelper.STARTUP_PERMISSIONS;
                break;
            case 2:
                permissions = PermissionHelper.STORAGE_PERMISSIONS;
                break;
            case 3:
                permissions = PermissionHelper.CAMERA_PERMISSIONS;
                break;
        }

        if (hasPermissions(permissions)) {//已经具备，处理逻辑
            if (callback != null) {
                callback.onResult(true);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The callback is stored before any dialog or request so the result can find it; a new
            // request with the same code replaces an older pending callback.
            pendingPermissions.put(requestCode, permissions);
            pendingCallbacks.put(requestCode, callback);

            // The top activity is cast to BaseActivity and given this helper as its permission
            // callback, through which the system result is expected to reach
            // onRequestPermissionsResult.
            final BaseActivity activity = (BaseActivity) ActivityStack.getInstance().getTopActivity();
            activity.setPermissionCallback(this);
            // 供对话框回调使用
            final String[] requestList = permissions;

            int length;
            if (requestCode == 1) {//启动app权限
                boolean shouldShowRationale = false;
                for (String permission : permissions) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(ActivityStack.getInstance().getTopActivity(), permission)) {
                        shouldShowRationale = true;
                        break;
                    }
                }
                // The system is asked directly only when the startup dialog has been shown before
                // and no permission needs a rationale. Otherwise, on first launch or after a
                // denial, the startup dialog appears.
                if (AppPrefs.getInstance().isStartupPermissionShown() && !shouldShowRationale) {// 曾经申请过，且不需要显示描述
                    //直接申请权限
                    ActivityCompat.requestPermissions(activity, permissions, requestCode);
                } else {//显示权限申请对话框
                    StartupPermissionDialog dialog = new StartupPermissionDialog(activity);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    // Choosing later reports false, but the stored callback stays in
                    // pendingCallbacks until a later request with code 1 replaces it.
                    dialog.setCancelButton("稍后处理", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (callback != null) {
                                callback.onResult(false);
                            }
                        }
                    });
                    dialog.setConfirmButton("马上开启", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ActivityCompat.requestPermissions(activity, requestList, requestCode);
                            // The shown flag is set only when the user confirms, so cancelling
                            // brings the dialog back next time.
                            AppPrefs.getInstance().setStartupPermissionShown(true);
                        }
                    });
                    dialog.show();
                }
            } else {//不是启动app权限
                // 确认需要显示描述说明的权限
                length = permissions.length;
                // The first permission that needs a rationale triggers a dialog describing the
                // whole group. For the camera group, a rationale for the camera alone still lists
                // both camera and storage.
                for (int i = 0; i < length; i++) {
                    String permission = permissions[i];
                    boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(ActivityStack.getInstance().getTopActivity(), permission);//判断是否需要显示描述说明
                    if (shouldShowRationale) {
                        switch (requestCode) {
                            case 2:
                                PermissionDialog dialog = new PermissionDialog(activity, buildRationaleMessage(Arrays.asList(permissions)));
                                dialog.setTitleText("需要权限");
                                dialog.setMessageGravity(3);
                                dialog.setCancelButton("稍后处理", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (callback != null) {
                                            callback.onResult(false);
                                        }
                                    }
                                });
                                dialog.setConfirmButton("马上开启", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ActivityCompat.requestPermissions(activity, requestList, requestCode);
                                    }
                                });
                                dialog.show();
                                break;
                            case 3:
                                dialog = new PermissionDialog(activity, buildRationaleMessage(Arrays.asList(permissions)));
                                dialog.setTitleText("需要权限");
                                dialog.setMessageGravity(3);
                                dialog.setCancelButton("稍后处理", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (callback != null) {
                                            callback.onResult(false);
                                        }
                                    }
                                });
                                dialog.setConfirmButton("马上开启", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ActivityCompat.requestPermissions(activity, requestList, requestCode);
                                    }
                                });
                                dialog.show();
                                break;
                        }

                        // Returning here means at most one dialog is shown, even when several
                        // permissions need a rationale, and the direct request below is skipped.
                        return;
                    }
                }
                // 不需要显示说明，直接申请权限
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        List<String> grantedList = new ArrayList<String>();
        List<String> deniedList = new ArrayList<String>();

        // Each granted permission also triggers onPermissionGranted, whatever the request code.
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                grantedList.add(permission);
                onPermissionGranted(requestCode, permission);
            } else {
                deniedList.add(permission);
            }
        }
        // 启动app权限申请不做处理
        if (requestCode != 1 && deniedList.size() > 0) {
            // 检测是否有存在权限没有被授权，但是权限已经声明被拒绝，提醒用户去设置app授权中开启权限
            boolean shouldShowDenied = false;
            // After a denial, a false rationale means the user chose not to be asked again. The
            // check stops at the first such permission and shows one settings dialog listing every
            // denied permission.
            Activity topActivity = ActivityStack.getInstance().getTopActivity();
            for (String permission : deniedList) {
                boolean rationale = ActivityCompat.shouldShowRequestPermissionRationale(topActivity, permission);
                if (!rationale) {//永久拒绝授权
                    shouldShowDenied = true;
                    break;
                }
            }

            if (shouldShowDenied) {
                showPermissionDeniedDialog(deniedList);
            }
        }
        // Removing the callback makes it fire once. The result is true only when nothing was
        // denied, so empty result arrays also give true.
        ResultCallback callback = pendingCallbacks.remove(requestCode);
        if (callback != null) {
            callback.onResult(deniedList.size() == 0);
        }
    }

    /**
     * 如果在设置中禁用了应用的权限，那么需要显示转到授权界面的提示
     */
    private void showPermissionDeniedDialog(List<String> deniedList) {
        // The cancel text has no listener, so it only dismisses; confirming opens this app's
        // details page in system settings.
        Activity activity = ActivityStack.getInstance().getTopActivity();
        PermissionDialog dialog = new PermissionDialog(activity, buildRationaleMessage(deniedList));
        dialog.setTitleText("需要权限");
        dialog.setCancelText("稍后处理");
        dialog.setConfirmButton("马上开启", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The activity is started from the application context, which needs the new-task
                // flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", BaseApplication.getInstance().getPackageName(), null);
                intent.setData(uri);
                BaseApplication.getInstance().startActivity(intent);
            }
        });
        dialog.show();
    }

    private String buildRationaleMessage(List<String> deniedList) {
        StringBuilder builder;
        // Several permissions form a numbered list with one line each, as index, 、 and label,
        // without a trailing newline; a single permission forms one sentence.
        if (deniedList.size() > 1) {
            builder = new StringBuilder("使用该功能需要授予以下权限:\n");
            for (int i = 0; i < deniedList.size(); i++) {
                String permission = deniedList.get(i);
                builder.append((i + 1) + "、" + getPermissionLabel(permission));
                if (i < deniedList.size() - 1) {
                    builder.append("\n");
                }
            }
        } else {
            builder = new StringBuilder();
            builder.append("使用该功能需要授予" + getPermissionLabel(deniedList.get(0)) + "权限!");
        }
        return builder.toString();
    }

    /**
     * Only storage and camera have labels; any other permission, such as the phone-state one, gets
     * an empty label.
     */
    private String getPermissionLabel(String permission) {
        String label = "";
        switch (permission) {
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                label = "读写手机存储";
                break;
            case Manifest.permission.CAMERA:
                label = "相机";
                break;
        }
        return label;
    }

    private void onPermissionGranted(int requestCode, String permission) {
        if (TextUtils.equals(permission, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Granting storage creates the app's directories through StoragePaths.
            StoragePaths.ensureDirectories();
        }
    }

    public interface ResultCallback {
        void onResult(boolean granted);
    }

    /**
     * 检查是否有权限
     */
    public static boolean hasPermissions(String... permissions) {
        // Below Android 6.0 permissions are granted at install time, so this returns true without
        // checking. An empty argument list also returns true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            int ret = ContextCompat.checkSelfPermission(BaseApplication.getInstance(), permission);
            if (ret != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
