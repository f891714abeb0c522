/*
 * Stacks a row of week-day titles over one swipeable MonthView and turns taps on its days into
 * picks. The picker owns the selected set and hands that same set to the MonthView, so pick
 * changes the set and then calls refresh to redraw. setDateList bounds both the pickable days and
 * the months that can be reached; the display setters only pass their flags through.
 */
package com.prilator.view.datepicker.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.util.DensityUtils;
import com.prilator.view.datepicker.cons.DPMode;

import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A week-day header over a {@link MonthView} that is swiped from month to month. Picked dates are
 * reported as "yyyy-MM-dd".
 */
public class DatePicker extends LinearLayout {

    /**
     * Sunday first, in the same order as the MonthView columns; the first and last titles are
     * drawn orange, like weekend days.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final MonthView monthView;
    /**
     * Keeps picks in insertion order. The MonthView holds this very set, so it is changed only
     * here and each change is followed by refresh().
     */
    private final Set<String> selected = new LinkedHashSet<>();
    private DPMode mode = DPMode.SINGLE;
    private OnDatePickedListener onDatePickedListener;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout week = new LinearLayout(context);
        week.setOrientation(HORIZONTAL);
        for (int i = 0; i < WEEK.length; i++) {
            TextView day = new TextView(context);
            day.setGravity(Gravity.CENTER);
            day.setText(WEEK[i]);
            day.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            day.setTextColor(ContextCompat.getColor(context, i == 0 || i == 6
                    ? R.color.text_dy_main_orange : R.color.text_dy_grey));
            // Width 0 with weight 1 splits the row into seven equal columns.
            week.addView(day, new LayoutParams(0, DensityUtils.dp2px(context, 32), 1));
        }
        addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        monthView = new MonthView(context);
        // Swiping is turned on here; a plain MonthView has it off.
        monthView.setSwipeEnabled(true);
        monthView.setSelectedDates(selected);
        monthView.setOnDayClickListener(new MonthView.OnDayClickListener() {
            @Override
            public void onDayClick(String date) {
                pick(date);
            }
        });
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Only days from startTime to endTime (inclusive) can be picked; the picker opens on today's
     * month, moved into that range. holidays may be null.
     */
    public void setDateList(String startTime, String endTime, List<String> holidays) {
        monthView.setHolidays(holidays);
        // setRange re-shows the current month clamped into the new range, and the next line moves
        // to today's month, clamped the same way. With a range of 2030-03 to 2030-06 and today in
        // 2029, March 2030 is shown.
        monthView.setRange(startTime, endTime);
        Calendar today = Calendar.getInstance();
        monthView.showMonth(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
    }

    public void setFestivalDisplay(boolean display) {
        monthView.setFestivalDisplay(display);
    }

    public void setTodayDisplay(boolean display) {
        monthView.setTodayDisplay(display);
    }

    public void setHolidayDisplay(boolean display) {
        monthView.setHolidayDisplay(display);
    }

    /**
     * Deferred days are weekend days and holidays in the range, whose business moves to the next
     * working day.
     */
    public void setDeferredDisplay(boolean display) {
        monthView.setDeferredDisplay(display);
    }

    /**
     * SINGLE keeps one picked day, MULTIPLE toggles days, NONE picks nothing.
     */
    public void setMode(DPMode mode) {
        // A null mode means NONE, unlike the SINGLE default; every mode change clears the picks.
        this.mode = mode == null ? DPMode.NONE : mode;
        selected.clear();
        monthView.refresh();
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        onDatePickedListener = listener;
    }

    public void setOnDateChangeListener(MonthView.OnDateChangeListener listener) {
        monthView.setOnDateChangeListener(listener);
    }

    private void pick(String date) {
        boolean picked;
        if (mode == DPMode.SINGLE) {
            selected.clear();
            selected.add(date);
            picked = true;
        } else if (mode == DPMode.MULTIPLE) {
            // add returns false when the day was already picked, and the day is then removed; an
            // unpick is not reported to the listener.
            picked = selected.add(date);
            if (!picked) {
                selected.remove(date);
            }
        } else {
            // NONE leaves both the set and the view untouched.
            return;
        }
        monthView.refresh();
        if (picked && onDatePickedListener != null) {
            onDatePickedListener.onDatePicked(date);
        }
    }

    public interface OnDatePickedListener {
        /**
         * The picked day as "yyyy-MM-dd".
         */
        void onDatePicked(String date);
    }
}
