/*
 * Lists locally recorded speed-version apps, one row per SpeedAppInfo, and gives each row a button
 * that either launches or installs the app. onBindViewHolder fills the row and loads a missing
 * icon off the main thread, caching it on the entity. It then sets the button from two checks:
 * whether the package is installed with a matching signature, and whether the APK file still
 * exists. The button's tag carries the action: a String tag is a package name to launch, and a
 * SpeedAppInfo tag is an APK to install. The adapter itself is the one click listener shared by
 * every row.
 */
package com.calrolio.android.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrolio.android.R;
import com.calrolio.android.common.helper.RxHelper;
import com.calrolio.android.data.entity.SpeedAppInfo;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.framework.util.ApkInstaller;
import com.calrolio.android.framework.event.ToastUtils;
import com.calrolio.android.util.AppUtils;
import com.calrolio.android.ui.widget.TagIconView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * desc   : 本地安装的应用
 */
public class MySpeedGameListAdapter extends BaseRecyclerAdapter<SpeedAppInfo, MySpeedGameListAdapter.HistoryGameAppHolder> implements View.OnClickListener {
    /**
     * Signature string compared as plain text with AppUtils.getSignature for the installed
     * package; only an exact match lets the row offer the launch action.
     */
    private final static String TEST_SIGNATURE = "3082035b30820243a00302010202044224801d300d06092a864886f70d01010b0500305d310b3009060355040613023836310b3009060355040813026764310b300906035504071302677a3110300e060355040a13076b757975626f783110300e060355040b13076b757975626f783110300e060355040313076b757975626f783020170d3137303731333031353632395a180f32353137303331343031353632395a305d310b3009060355040613023836310b3009060355040813026764310b300906035504071302677a3110300e060355040a13076b757975626f783110300e060355040b13076b757975626f783110300e060355040313076b757975626f7830820122300d06092a864886f70d01010105000382010f003082010a0282010100ad1bd4905543a0f0ed52fc1ae4f0c209809983dea431a87f4e9135d12d16d3b389b3c783e0b3db340e6e7b1db58b860dca8c2be5f05af6a706a1b092c7964e78a12921006753c5680565c88a96bec39cd66c740e86cced5961a46f79f88897c792dfd9f7e0afb1e632932a712fde53140832b3f6cd2d4d6b31c1643f7ef27ebcccb6d96d097d86e079e5fe93ffe997d0969eee3a0ba1ac19b97cfcc738a0e17960b8c0c753c734a699f64587805416e3fe5e9f8622e2e4be20422f199235527b9c69f8385fbe430dad4b4550ad625ddebbdac767809e1af88708eb55dd3220fa0a06d0cec93ef7c9c8dc497d032609178595ae9c01e46545d33038dcfce66b870203010001a321301f301d0603551d0e0416041452206ecc302616ed1b96c08e07c6e8488b257153300d06092a864886f70d01010b05000382010100172d651675446f024b12a13ed8e3f6c0d217479537f0157fc6cf2d5d63253b09a02a8cff9a71128a0996a943708dc5fda02752c3df08c4770f0f2c22d17d0fcdb1e06502957d1ffd1cfb7d54c8d975ca3fe2e194d6d2300cd8a144fe1eca4eb643466304e1f6e8f29a18d928b45daaeabe756f492e774a0d83e3f8544a636c64c0c510bf4be616b638b1c62cac72b2e1e27b6904316ec0ce0ad868a051afdac8bd69db6e165fcd93b8991f3c8dda6deb8de27e1fd152f76c8aec444c29202d0367a11eb9ccbb4773a74a9c9a94a4b350eabe258f742dc062e575a6990d0dd7dd63e63ed4fa1519b593ee1999c39e590f03c998f9b3727dac45f09a10526c9d23";


    @Override
    public HistoryGameAppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the application context rather than the parent's, and passes attachToRoot
        // false because RecyclerView attaches the row itself.
        return new HistoryGameAppHolder(LayoutInflater.from(BaseApplication.getAppContext())
                .inflate(R.layout.app_item_my_speed_app, parent, false));

    }

    @Override
    public void onBindViewHolder(final HistoryGameAppHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        Context appContext = BaseApplication.getAppContext();

        final SpeedAppInfo speedApp = getItem(position);
        // A null icon means it has not been loaded yet; once loaded it is stored on the entity, so
        // later binds of the same item take the else branch without loading again.
        if (speedApp.getIcon() == null) {
            //先将标签设置到图标view上去，避免多线程加载导致图标错乱
            holder.mIvIcon.setTag(speedApp);
            //设置默认图标
            holder.mIvIcon.setBitmap(BitmapFactory.decodeResource(appContext.getResources(), android.R.drawable.sym_def_app_icon));
            //加载已安装app的图标（从物理安装包）
            RxHelper.runAsync(new RxHelper.Producer<Bitmap>() {
                        @Override
                        protected Bitmap compute() {
                            return AppUtils.loadAppIcon(speedApp.getPackageName(), speedApp.getApkPath());
                        }
                    })
                    .subscribe(new RxHelper.ResultConsumer<Bitmap>() {
                        @Override
                        protected void onResult(Bitmap bitmap) {
                            if (bitmap != null) {
                                speedApp.setIcon(bitmap);
                                // The row may have been recycled for another item while the icon
                                // was loading, so the tag set before loading is compared and the
                                // bitmap is drawn only if the row still shows this item; the icon
                                // stays cached on the entity either way.
                                if (speedApp.equals(holder.mIvIcon.getTag())) {
                                    holder.mIvIcon.setBitmap(speedApp.getIcon());
                                }
                            }
                        }
                    });
        } else {
            // The tag is reset here too, so an icon load still pending for an earlier item in this
            // recycled row fails its tag check.
            holder.mIvIcon.setTag(speedApp);
            holder.mIvIcon.setBitmap(speedApp.getIcon());
        }
        holder.mTvName.setText(speedApp.getAppName());
        holder.mTvVersion.setText("v" + speedApp.getVersionName());
        holder.mTvSize.setText(AppUtils.formatFileSize(speedApp.getSize()));
        // The timestamp goes straight to Date, so it is read as milliseconds.
        holder.mTvTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(speedApp.getTime())));


        //已安装并且签名与该串一致
        if (AppUtils.isPackageInstalled(speedApp.getPackageName())
                && TextUtils.equals(AppUtils.getSignature(speedApp.getPackageName()), TEST_SIGNATURE)) {
            holder.mBtnCheck.setEnabled(true);
            holder.mBtnCheck.setText("启动");
            // A String tag holding the package name sends onClick down the launch branch.
            holder.mBtnCheck.setTag(speedApp.getPackageName());
        } else {
            // Reached when the app is not installed or is installed with another signature; the
            // row can then only offer installation, and that needs the APK at getApkPath to still
            // exist.
            File file = new File(speedApp.getApkPath());
            if (!file.exists()) {
                // Disabled, so clicks on this row never reach onClick.
                holder.mBtnCheck.setEnabled(false);
                holder.mBtnCheck.setText("APK丢失");
            } else {
                holder.mBtnCheck.setEnabled(true);
                holder.mBtnCheck.setText("安装");
                // The whole entity as the tag sends onClick down the install branch.
                holder.mBtnCheck.setTag(speedApp);
            }
        }
        holder.mBtnCheck.setOnClickListener(this);
        // The divider is hidden under the last row only; with 3 items, positions 0 and 1 show it
        // and position 2 hides it.
        if (position < getItemCount() - 1) {
            holder.mDivider.setVisibility(View.VISIBLE);
        } else {
            holder.mDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tag type set in onBindViewHolder; a view with any other tag does
        // nothing.
        if (v.getTag() instanceof SpeedAppInfo) {
            SpeedAppInfo app = (SpeedAppInfo) v.getTag();
            if (app == null || TextUtils.isEmpty(app.getApkPath())) {
                return;
            }
            // Installing is refused while any package with this name is installed, because the
            // speed version cannot replace the original, and the user is asked to uninstall the
            // original first.
            if (AppUtils.isPackageInstalled(app.getPackageName())) {
                ToastUtils.show("请先卸载原版再安装加速版");
                return;
            }
            ApkInstaller.install(BaseApplication.getAppContext(), app.getApkPath());
        } else if (v.getTag() instanceof String) {
            AppUtils.launchApp((String) v.getTag());
        }
    }


    /**
     * Row views bound by ButterKnife from app_item_my_speed_app; the fields are package-private so
     * the adapter writes to them directly.
     */
    public static class HistoryGameAppHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        TagIconView mIvIcon;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_version)
        TextView mTvVersion;
        @BindView(R.id.tv_size)
        TextView mTvSize;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.btn_check)
        Button mBtnCheck;
        @BindView(R.id.divider)
        View mDivider;

        public HistoryGameAppHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
