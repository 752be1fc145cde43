/*
 * Extends the common app list into a history list in which each row also gets a date header and
 * the action button becomes a plain, non-clickable label. Binding runs the parent first and then
 * overrides the button, so these values win.
 */
package com.calrolio.android.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrolio.android.R;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.framework.base.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HistoryGameListAdapter extends CommonAppListAdapter {

	public static class HistoryGameAppHolder extends AppViewHolder {
		@BindView(R.id.tv_time)
		TextView mTvTime;

		public HistoryGameAppHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	@Override
	public AppViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
		LayoutInflater inflater = LayoutInflater.from(BaseApplication.getAppContext());
		AppViewHolder holder = new HistoryGameAppHolder(inflater.inflate(R.layout.app_item_game_and_time, viewGroup, false));
		return holder;
	}

	@Override
	public void onBindViewHolder(AppViewHolder baseHolder, int position) {
		super.onBindViewHolder(baseHolder, position);

		// The cast holds because onCreateViewHolder here only creates HistoryGameAppHolder.
		HistoryGameAppHolder holder = (HistoryGameAppHolder) baseHolder;
		AppInfo appInfo = getItem(position);
		// extraTime goes straight into Date, so it is in milliseconds, and only the day part is
		// compared.
		String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(appInfo.getExtraTime()));

		String lastData = null;
		// At position 0 lastData stays null, so the first row always shows its date. Rows dated A,
		// A, B show, hide, show.
		if(position > 0) {
			AppInfo lastApp = getItem(position - 1);
			lastData = new SimpleDateFormat("yyyy-MM-dd").format(new Date(lastApp.getExtraTime()));
		}

		// the date header is shown only on the first entry of each day
		if(!TextUtils.equals(lastData, date)) {
			holder.mTvTime.setText(date);
			holder.mTvTime.setVisibility(View.VISIBLE);
		}else {
			holder.mTvTime.setVisibility(View.GONE);
		}

		holder.mBtnMagic.setNormalBtn(true);

        holder.mBtnMagic.setClickable(false);
        holder.mBtnMagic.setText("查看");
	}
}
