/*
 * Common base for screens. On create it pushes the activity onto ActivityStack, inflates the
 * layout given by getLayoutId, binds ButterKnife views and, on API 23 and above, requests dark
 * status-bar icons. It reports resume and pause to the Umeng analytics agent, removes itself from
 * ActivityStack on destroy, forwards permission results to one optional callback, and offers toast
 * and keyboard helpers.
 */
package com.calrolio.android.framework.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import com.calrolio.android.framework.activity.ActivityStack;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Only one callback is kept: setting a new one replaces the previous one, and null stops
     * forwarding.
     */
    private ActivityCompat.OnRequestPermissionsResultCallback permissionCallback;

    public void setPermissionCallback(ActivityCompat.OnRequestPermissionsResultCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    protected void showToast(String msg) {
        // runOnUiThread lets callers on any thread show the toast; on the UI thread it runs at
        // once.
        runOnUiThread(() -> Toast.makeText(this, msg, Toast.LENGTH_SHORT).show());
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        ActivityStack.getInstance().push(this);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because ButterKnife looks up views in the inflated
        // layout.
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M); setting it this way replaces
            // any other system UI flags on the decor view.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionCallback != null) {
            permissionCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    protected void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to pass, so the keyboard is left as it
        // is.
        if (getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected void toggleKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard if it is hidden and hides it if it is shown, whatever view has focus.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    protected abstract int getLayoutId();

    /**
     * Empty hook that BaseActivity itself never calls.
     */
    public void onSetup() {

    }
}
