/*
 * Lists apps the user has shared, each with its review state, submit time and an optional remark.
 * Binding reads the ShareAppInfo at the position. When it carries an AppInfo, the row shows icon,
 * name, version, size and an action button. Otherwise those views are blanked. The state code then
 * picks the label, its color and whether the button shows.
 */
package com.calrolio.android.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrolio.android.R;
import com.calrolio.android.util.AppUtils;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.ShareAppInfo;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.ui.widget.TagIconView;
import com.calrolio.android.ui.widget.button.MagicButton;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyShareAppListAdapter extends BaseRecyclerAdapter<ShareAppInfo, MyShareAppListAdapter.AppViewHolder> {

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final ShareAppInfo info = getItem(position);
        final Context context = BaseApplication.getContext();
        AppInfo appInfo = info.getAppInfo();
        info.getId();
        if (appInfo != null) {
            holder.mIvIcon.setVisibility(View.VISIBLE);
            holder.mIvIcon.setAppInfo(appInfo);
            holder.mTvGameName.setText(Html.fromHtml(appInfo.getName()));
            // The version gets a "v" prefix after the label, so "1.2.0" shows as "v1.2.0".
            holder.mTvVersion.setText("版本：" + String.format("v%s", appInfo.getVersionName()));
            holder.mTvSize.setText("大小：" + AppUtils.formatFileSize(appInfo.getFileSize()));
            // The AppInfo is set as the button's tag before refreshState is called.
            holder.mBtnMagic.setTag(appInfo);
            holder.mBtnMagic.refreshState();
        } else {
            // INVISIBLE keeps the icon's space, so the row layout does not shift when app info is
            // missing.
            holder.mIvIcon.setVisibility(View.INVISIBLE);
            holder.mTvGameName.setText("");
            holder.mTvVersion.setText("");
            holder.mTvSize.setText("");
        }
        // State 0 shows 待审核, 2 shows 不通过 and 3 shows 已删除, all in red. Any other value shows 已通过.
        // The button is shown only for 0 and for the approved case, and only when the item carries app info.
        int state = info.getState();
        if (state == 0) {
            holder.mTvState.setText("待审核");
            holder.mTvState.setTextColor(context.getResources().getColor(R.color.common_red));
            holder.mBtnMagic.setVisibility(appInfo != null ? View.VISIBLE : View.GONE);
        } else if (state == 2) {
            holder.mTvState.setText("不通过");
            holder.mTvState.setTextColor(context.getResources().getColor(R.color.common_red));
            holder.mBtnMagic.setVisibility(View.GONE);
        } else if (state == 3) {
            holder.mTvState.setText("已删除");
            holder.mTvState.setTextColor(context.getResources().getColor(R.color.common_red));
            holder.mBtnMagic.setVisibility(View.GONE);
        } else {
            holder.mTvState.setText("已通过");
            holder.mTvState.setTextColor(context.getResources().getColor(R.color.common_w4));
            holder.mBtnMagic.setVisibility(appInfo != null ? View.VISIBLE : View.GONE);
        }
        // The submit time is multiplied by 1000 to get the milliseconds Date expects, and 1000L
        // makes the product a long. For example, 60 becomes 60000. The pattern is formatted in the
        // device's default time zone and locale.
        holder.mTvTime.setText("提交时间： " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(info.getSubmitTime() * 1000L)));
        // A null or empty remark hides the remark view. Visibility is set on every bind so
        // recycled rows do not keep an old remark.
        if (!TextUtils.isEmpty(info.getRemark())) {
            holder.mTvRemark.setVisibility(View.VISIBLE);
            holder.mTvRemark.setText(info.getRemark());
        } else {
            holder.mTvRemark.setVisibility(View.GONE);
        }
        // Every row but the last shows a divider, so only the final row has none.
        if (position < getItemCount() - 1) {
            holder.mDivider.setVisibility(View.VISIBLE);
        } else {
            holder.mDivider.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the parent's context and not attached. RecyclerView attaches
        // it.
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_my_share_app_list, parent, false));
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        TagIconView mIvIcon;
        @BindView(R.id.tv_name)
        TextView mTvGameName;
        @BindView(R.id.tv_version)
        TextView mTvVersion;
        @BindView(R.id.tv_size)
        TextView mTvSize;
        @BindView(R.id.btn_magic)
        MagicButton mBtnMagic;
        @BindView(R.id.tv_state)
        TextView mTvState;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_remark)
        TextView mTvRemark;
        @BindView(R.id.divider)
        View mDivider;

        AppViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
