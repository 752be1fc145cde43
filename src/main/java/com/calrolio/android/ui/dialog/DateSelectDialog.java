/*
 * Bottom-anchored date picker that limits choices to an inclusive range given as "yyyy-MM-dd"
 * strings. The constructor parses the range into startCalendar and endCalendar. showForDate then
 * shows the dialog, derives the range fields, fills the year, month and day lists, wires the
 * picker listeners and selects the requested date. The shared calendar holds the current
 * selection: each picker listener updates it and rebuilds the dependent lists so months and days
 * stay inside the range, and both the header text and the confirm callback format it. List entries
 * carry suffixes added by the list classes, which is why every parse strips them first.
 */
package com.calrolio.android.ui.dialog;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrolio.android.R;
import com.calrolio.android.util.AppUtils;
import com.calrolio.android.ui.widget.PickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class DateSelectDialog extends Dialog {
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.year_pv)
    PickerView year_pv;
    @BindView(R.id.month_pv)
    PickerView month_pv;
    @BindView(R.id.day_pv)
    PickerView day_pv;
    @BindView(R.id.tv_date)
    TextView mTvDate;

    private OnDateSelectListener listener;
    /**
     * Current selection. The picker listeners and setSelectedDate write it, and getSelectedDate
     * formats it for the header and the confirm callback.
     */
    private Calendar calendar;
    private Calendar startCalendar;
    private Calendar endCalendar;

    /**
     * Created in initLists with an overridden add that appends a suffix, so months.add("03")
     * stores "03月".
     */
    private ArrayList<String> years;
    private ArrayList<String> months;
    private ArrayList<String> days;

    private int startYear, endYear;
    private int startMonth, endMonth;
    private int startDay, endDay;
    private boolean isDifferentYear;
    private boolean isDifferentMonth;
    private boolean isDifferentDay;

    /**
     * 更新Pickerview 可以滚动状态
     */
    private void updateScrollable() {
        year_pv.setCanScroll(years.size() > 1);
        month_pv.setCanScroll(months.size() > 1);
        day_pv.setCanScroll(days.size() > 1);
    }

    /**
     * Index 0 is the first entry of each list, which is the start of the range for the lists built
     * in populateLists.
     */
    private void setPickerData() {
        year_pv.setData(years);
        month_pv.setData(months);
        day_pv.setData(days);

        year_pv.setSelected(0);
        month_pv.setSelected(0);
        day_pv.setSelected(0);

        updateScrollable();
    }

    /**
     * The flags are not exclusive: isDifferentDay can also be true when the years differ.
     * populateLists tests the year flag, then the month flag; otherwise it lists the start
     * month's days up to endDay.
     */
    private void initRange() {
        // Calendar.MONTH is zero-based, so one is added to keep startMonth and endMonth in 1..12.
        startYear = startCalendar.get(Calendar.YEAR);
        startMonth = startCalendar.get(Calendar.MONTH) + 1;
        startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
        endYear = endCalendar.get(Calendar.YEAR);
        endMonth = endCalendar.get(Calendar.MONTH) + 1;
        endDay = endCalendar.get(Calendar.DAY_OF_MONTH);

        isDifferentYear = startYear != endYear;
        isDifferentMonth = !isDifferentYear && startMonth != endMonth;
        isDifferentDay = !isDifferentMonth && startDay != endDay;

        // The selection starts at the range start, matching the index-0 selection made by
        // setPickerData.
        calendar.setTime(startCalendar.getTime());
    }

    /**
     * Rebuilds the day list for calendar's current year and month, then clamps searchDay to the
     * listed days. For example, searchDay 31 in a full February 2023 list of 28 entries selects
     * day 28.
     */
    private void refreshDays(int searchDay) {
        days.clear();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;

        // The start month is tested before the end month, so it begins at startDay. The end month
        // stops at endDay, and any other month lists all of its days.
        if (year == startYear && month == startMonth) {
            for (int i = startDay; i <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                days.add(twoDigit(i));
            }
        } else if (year == endYear && month == endMonth) {
            for (int i = 1; i <= endDay; i++) {
                days.add(twoDigit(i));
            }
        } else {
            for (int i = 1; i <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                days.add(twoDigit(i));
            }
        }

        day_pv.setData(days);

        int firstDay = Integer.parseInt(days.get(0).replace("日", ""));
        // Another example: with a list of 15..31 and searchDay 10, this gives max(15, min(10, 31))
        // = 15, so index 0 is selected.
        int actualDay = Math.max(firstDay, Math.min(searchDay, firstDay + days.size() - 1));
        calendar.set(Calendar.DAY_OF_MONTH, actualDay);
        day_pv.setSelected(actualDay - firstDay);

        mTvDate.setText(getSelectedDate());
    }

    /**
     * Rebuilds the month list for calendar's year. The current month is turned into a list index
     * relative to the first entry and clamped to the list, and calendar then takes the month
     * shown at that index. For example, with endMonth 3 and December current, index 2 gives
     * "03月", which is March.
     */
    private void refreshMonths() {
        months.clear();

        int year = calendar.get(Calendar.YEAR);

        if (year == startYear) {
            for (int i = startMonth; i <= 12; i++) {
                months.add(twoDigit(i));
            }
        } else if (year == endYear) {
            for (int i = 1; i <= endMonth; i++) {
                months.add(twoDigit(i));
            }
        } else {
            for (int i = 1; i <= 12; i++) {
                months.add(twoDigit(i));
            }
        }

        month_pv.setData(months);

        int size = months.size();
        int currentMonth = calendar.get(Calendar.MONTH);
        // Subtracting firstMonth - 1 moves the zero-based calendar month onto the list's index.
        // For example, a list starting at "11月" with November current gives index 0.
        int firstMonth = Integer.parseInt(months.get(0).replace("月", ""));
        int correctMonth = Math.max(0, Math.min(currentMonth - (firstMonth - 1), size - 1));
        calendar.set(Calendar.MONTH, Integer.parseInt(months.get(correctMonth).replace("月", "")) - 1);
        month_pv.setSelected(correctMonth);
    }

    /**
     * Pads single digits so that labels match the two-digit parts of a "yyyy-MM-dd" date. For
     * example, 7 gives "07" and 12 gives "12".
     */
    private String twoDigit(int value) {
        return value < 10 ? "0" + String.valueOf(value) : String.valueOf(value);
    }

    public interface OnDateSelectListener {
        /**
         * Receives the selection formatted as yyyy-MM-dd.
         */
        void onDateSelected(String date);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public DateSelectDialog(Activity context, OnDateSelectListener listener, String startDate, String endDate) {
        this(context, R.style.AppTheme_Dialog, listener, startDate, endDate);
    }

    /**
     * Needs an Activity because the display width is read through its WindowManager. The window
     * spans the full width and sits at the bottom.
     */
    public DateSelectDialog(Activity context, int themeResId, OnDateSelectListener listener, String startDate, String endDate) {
        super(context, themeResId);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.app_dialog_date_picker);

        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        layoutParams.width = dm.widthPixels;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;

        window.setAttributes(layoutParams);

        // If either date fails validation, the calendars stay null. showForDate tests
        // startCalendar for exactly this case.
        if (AppUtils.isValidDate(startDate, "yyyy-MM-dd") && AppUtils.isValidDate(endDate, "yyyy-MM-dd")) {
            this.listener = listener;
            calendar = Calendar.getInstance();
            startCalendar = Calendar.getInstance();
            endCalendar = Calendar.getInstance();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

            try {
                startCalendar.setTime(format.parse(startDate));
                endCalendar.setTime(format.parse(endDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            dismiss();
        }
    }

    /**
     * Confirm reports the formatted selection before dismissing; cancel only dismisses.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (listener != null) {
                    listener.onDateSelected(getSelectedDate());
                }

                dismiss();
                break;
        }
    }

    /**
     * A new formatter is made on each call. For example, calendar at 5 March 2023 gives
     * "2023-03-05".
     */
    private String getSelectedDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return format.format(calendar.getTime());
    }

    /**
     * The lists are created once and cleared on each call, so repeated showForDate calls start
     * from empty lists.
     */
    private void initLists() {
        if (years == null) {
            years = new ArrayList<String>() {
                @Override
                public boolean add(String object) {
                    return super.add(object + "年");
                }
            };
        }

        if (months == null) {
            months = new ArrayList<String>() {
                @Override
                public boolean add(String s) {
                    return super.add(s + "月");
                }
            };
        }

        if (days == null) {
            days = new ArrayList<String>() {
                @Override
                public boolean add(String object) {
                    return super.add(object + "日");
                }
            };
        }

        years.clear();
        months.clear();
        days.clear();
    }

    private void populateLists() {
        initLists();

        // The lists describe the start year and month only. For example, 2022-11-20 to 2024-02-10
        // gives years 2022 to 2024, months 11 to 12, and days 20 to 30.
        if (isDifferentYear) {
            for (int i = startYear; i <= endYear; i++) {
                years.add(String.valueOf(i));
            }

            for (int i = startMonth; i <= 12; i++) {
                months.add(twoDigit(i));
            }

            for (int i = startDay; i <= startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                days.add(twoDigit(i));
            }
        } else if (isDifferentMonth) {
            years.add(String.valueOf(startYear));

            for (int i = startMonth; i <= endMonth; i++) {
                months.add(twoDigit(i));
            }

            for (int i = startDay; i <= startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                days.add(twoDigit(i));
            }
        } else {
            years.add(String.valueOf(startYear));
            months.add(twoDigit(startMonth));

            for (int i = startDay; i <= endDay; i++) {
                days.add(twoDigit(i));
            }
        }

        setPickerData();
    }

    /**
     * The year and month listeners save the day, set the day to 1, change the field and then
     * rebuild the lists. This avoids lenient rollover: 31 January moved to February of 2023 would
     * become 3 March. refreshDays then clamps the saved day back into the new list.
     */
    private void bindPickerListeners() {
        year_pv.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.YEAR, Integer.parseInt(text.replace("年", "")));
                // Months are rebuilt before days because the day list depends on the month that
                // refreshMonths settles on.
                refreshMonths();
                refreshDays(day);
                updateScrollable();
            }
        });

        month_pv.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.MONTH, Integer.parseInt(text.replace("月", "")) - 1);
                refreshDays(day);
                updateScrollable();
            }
        });

        day_pv.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                // Only in-range days are listed, so the value needs no clamping.
                calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(text.replace("日", "")));
                mTvDate.setText(getSelectedDate());
            }
        });
    }

    /**
     * Does nothing for an invalid date, or when the constructor got an invalid range. show() must
     * come first because onCreate binds the views used below. The pickers are filled only when
     * start is not after end, in the order range, lists, listeners, selection.
     */
    public void showForDate(String date) {
        if (startCalendar != null && AppUtils.isValidDate(date, "yyyy-MM-dd")) {
            show();

            // Looping is turned off so that scrolling cannot wrap from the last entry to the
            // first.
            year_pv.setIsLoop(false);
            month_pv.setIsLoop(false);
            day_pv.setIsLoop(false);

            // The range is compared as epoch milliseconds of the two parsed dates.
            long startTime = startCalendar.getTime().getTime();
            long endTime = endCalendar.getTime().getTime();

            if (startTime <= endTime) {
                initRange();
                populateLists();
                bindPickerListeners();
                setSelectedDate(date);
            }
        }
    }

    /**
     * Runs a 200 ms pulse that fades the view out and back in while scaling it to 1.3 and back.
     */
    private void playPulse(View target) {
        ObjectAnimator.ofPropertyValuesHolder(target, PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f, 1.0f), PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.3f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.3f, 1.0f)).setDuration(200).start();
    }

    /**
     * Only the part before the first space is split on '-'. For example, "2023-03-05 10:00" gives
     * 2023, 03 and 05. Pickers select by label, so the month and day must be two-digit to match
     * entries such as "03月".
     */
    public void setSelectedDate(String date) {
        // 根据给定的日期刷新pickerview
        String[] splitDate = date.split(" ")[0].split("-");
        year_pv.setSelected(splitDate[0] + "年");
        calendar.set(Calendar.YEAR, Integer.parseInt(splitDate[0]));

        // The month list is rebuilt by the same rules as refreshMonths, but the requested month is
        // selected by label instead of being clamped.
        months.clear();
        int selectedYear = calendar.get(Calendar.YEAR);

        if (selectedYear == startYear) {
            for (int i = startMonth; i <= 12; i++) {
                months.add(twoDigit(i));
            }
        } else if (selectedYear == endYear) {
            for (int i = 1; i <= endMonth; i++) {
                months.add(twoDigit(i));
            }
        } else {
            for (int i = 1; i <= 12; i++) {
                months.add(twoDigit(i));
            }
        }

        month_pv.setData(months);
        month_pv.setSelected(splitDate[1] + "月");
        // The day is reset to 1 before the month changes, for the same rollover reason as the
        // picker listeners.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, Integer.parseInt(splitDate[1]) - 1);
        playPulse(month_pv);

        days.clear();
        int selectedMonth = calendar.get(Calendar.MONTH) + 1;

        if (selectedYear == startYear && selectedMonth == startMonth) {
            for (int i = startDay; i <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                days.add(twoDigit(i));
            }
        } else if (selectedYear == endYear && selectedMonth == endMonth) {
            for (int i = 1; i <= endDay; i++) {
                days.add(twoDigit(i));
            }
        } else {
            for (int i = 1; i <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                days.add(twoDigit(i));
            }
        }

        day_pv.setData(days);
        day_pv.setSelected(splitDate[2] + "日");
        // The day is set only after the day list for the new month has been built and given to the
        // picker.
        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(splitDate[2]));
        playPulse(day_pv);
        mTvDate.setText(getSelectedDate());

        updateScrollable();
    }
}
