/*
 * Extends the common app list so rows carry date headers. Apps whose open time is still ahead of
 * currentTime get one "opening soon" header at position 0. Apps already open get a header only
 * where their day differs from the row above. Timestamps are seconds. refreshDates sets
 * currentTime and the today and yesterday strings that labels are matched against; until it runs,
 * currentTime is 0, so every positive open time counts as not yet open. dateMode picks add time or
 * edit time for the day, and setShowTime can turn headers off.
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

public class NewGameListAdapter extends CommonAppListAdapter {
    private String yesterdayText;
    private String todayText;
    /**
     * Reference "now" in seconds, used by every open-time comparison in onBindViewHolder.
     */
    private long currentTime;
    private boolean showTime = true;
    //为1时按上架时间分组，其余按编辑时间
    private int dateMode;

    public NewGameListAdapter(int mode, int dateMode) {
        super(mode);
        this.dateMode = dateMode;
    }

    /**
     * Recomputes only on first use or when force is true, so repeated calls keep the first "now".
     * For a nowStamp of 1,000,000 seconds, yesterday is formatted from 1,000,000 - 86,400 =
     * 913,600, and both are formatted as yyyy-MM-dd.
     */
    public void refreshDates(long nowStamp, boolean force) {
        if (this.todayText == null || this.yesterdayText == null || force) {
            this.currentTime = nowStamp;
            this.todayText = formatDate(nowStamp);
            this.yesterdayText = formatDate(nowStamp - 3600 * 24);
        }

    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }


    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewGameAppHolder(LayoutInflater.from(BaseApplication.getAppContext())
                .inflate(R.layout.app_item_game_and_time, parent, false));

    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        NewGameAppHolder viewHolder = (NewGameAppHolder) holder;

        AppInfo appInfo = getItem(position);
        if (showTime) {
            long openStamp = appInfo.getOpenTime();
            String date = "";
            // A not-yet-open app gets a header only at position 0; later not-yet-open rows show
            // none.
            if (openStamp > currentTime) {
                //未开服
                if (position == 0) {
                    date = "即将开服";
                }
            } else {
                //已开服
                String previousDate = null;
                // The previous row's label counts only if that app is already open, so the first
                // open app after the not-yet-open rows keeps previousDate null and always gets a
                // header.
                int previousPosition = position - 1;
                if (previousPosition >= 0) {
                    AppInfo previousApp = getItem(previousPosition);
                    if (previousApp.getOpenTime() <= currentTime) {
                        previousDate = getTimeLabel(previousApp);
                    }
                }
                String currentDate = getTimeLabel(appInfo);
                // A day equal to the row above gets no header; a day matching today or yesterday
                // is shown as a word, and any other day as its yyyy-MM-dd string.
                if (!TextUtils.equals(previousDate, currentDate)) {
                    if (TextUtils.equals(currentDate, todayText)) {
                        date = "今日上线";
                    } else if (TextUtils.equals(currentDate, yesterdayText)) {
                        date = "昨日上线";
                    } else {
                        date = currentDate;
                    }
                }
            }
            if (!TextUtils.isEmpty(date)) {
                viewHolder.mTvTime.setVisibility(View.VISIBLE);
                viewHolder.mTvTime.setText(date);
            } else {
                viewHolder.mTvTime.setVisibility(View.GONE);
            }

            //日期以时间戳为标准
            if (openStamp > currentTime) {
                SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");
                holder.mIvIcon.setImages(appInfo.getIconUrl(),
                        appInfo.getCornerMarkUrl(),
                        format.format(new Date(openStamp * 1000)));
            }
        } else {
            viewHolder.mTvTime.setVisibility(View.GONE);
        }
    }

    /**
     * dateMode 1 takes the add time; any other value keeps the edit time.
     */
    private String getTimeLabel(AppInfo appInfo) {
        long date = appInfo.getEditTime();
        if (appInfo != null && dateMode == 1) {
            date = appInfo.getAddTime();
        }
        return formatDate(date);
    }

    private String formatDate(long stamp) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(stamp * 1000));
    }

    public static class NewGameAppHolder extends AppViewHolder {
        @BindView(R.id.tv_time)
        TextView mTvTime;

        public NewGameAppHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
