/*
 * Lists installed apps with icon, name, version and size, and lets the user pick one. Binding
 * fills each row from a LocalAppInfo, loading a missing icon asynchronously and caching it on the
 * item. Every row's select button carries its item as tag and shares this adapter as click
 * listener. A click stores the chosen app in a static field of SelectAppActivity, sets RESULT_OK
 * on the top activity and finishes it.
 */
package com.calrolio.android.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrolio.android.R;
import com.calrolio.android.common.helper.RxHelper;
import com.calrolio.android.util.AppUtils;
import com.calrolio.android.data.entity.LocalAppInfo;
import com.calrolio.android.framework.activity.ActivityStack;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.ui.activity.SelectAppActivity;
import com.calrolio.android.ui.widget.TagIconView;

public class LocalAppListAdapter extends BaseRecyclerAdapter<LocalAppInfo, LocalAppListAdapter.AppViewHolder> implements View.OnClickListener {

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final Context context = BaseApplication.getContext();
        final LocalAppInfo appInfo = getItem(position);
        if (appInfo.getIcon() == null) {
            // The item is stored as the icon view's tag so the async callback can check that the
            // view still shows this item. A recycled view will carry a different tag by then.
            holder.mIvIcon.setTag(appInfo);
            // The platform default app icon shows until the real icon arrives.
            holder.mIvIcon.setBitmap(BitmapFactory.decodeResource(context.getResources(), android.R.drawable.sym_def_app_icon));
            // 异步加载app图标
            RxHelper.runAsync(new RxHelper.Producer<Bitmap>() {
                @Override
                protected Bitmap compute() {
                    // A null result leaves the default icon and the item without an icon, so the
                    // next bind tries again.
                    return AppUtils.loadAppIcon(appInfo.getPackageName(), appInfo.getApkPath());
                }
            }).subscribe(new RxHelper.ResultConsumer<Bitmap>() {
                @Override
                protected void onResult(Bitmap result) {
                    if (result != null) {
                        // The icon is cached on the item even if the view has moved on, so later
                        // binds take the else branch and skip loading.
                        appInfo.setIcon(result);
                        if (appInfo.equals(holder.mIvIcon.getTag())) {
                            holder.mIvIcon.setBitmap(appInfo.getIcon());
                        }
                    }
                }
            });
        } else {
            holder.mIvIcon.setTag(appInfo);
            holder.mIvIcon.setBitmap(appInfo.getIcon());
        }
        holder.mTvName.setText(appInfo.getAppName());
        holder.mTvVersion.setText(appInfo.getVersionName());
        holder.mTvSize.setText(AppUtils.formatFileSize(appInfo.getFileSize()));
        // The tag carries the item to onClick, which reads it back, letting one listener serve
        // every row.
        holder.mBtnCheck.setTag(appInfo);
        holder.mBtnCheck.setOnClickListener(this);
        // Every row but the last shows a divider. With 4 items, positions 0 to 2 show it and
        // position 3 hides it.
        if(position < getItemCount() - 1){
            holder.mDivider.setVisibility(View.VISIBLE);
        } else{
            holder.mDivider.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_local_app, parent, false));
    }

    @Override
    public void onClick(View v) {
        LocalAppInfo data = (LocalAppInfo) v.getTag();
        // The choice travels through this static field, not through the result Intent, which is
        // empty. The caller must read selectedApp after RESULT_OK.
        SelectAppActivity.selectedApp = data;
        ActivityStack.getInstance().getTopActivity().setResult(Activity.RESULT_OK, new Intent());
        ActivityStack.getInstance().getTopActivity().finish();
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        TagIconView mIvIcon;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_version)
        TextView mTvVersion;
        @BindView(R.id.tv_size)
        TextView mTvSize;
        @BindView(R.id.btn_check)
        Button mBtnCheck;
        @BindView(R.id.divider)
        View mDivider;

        AppViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
