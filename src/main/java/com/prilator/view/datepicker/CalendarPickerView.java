/*
 * Shows every month from a first to a last selectable day as rows of a list, each row a title over
 * a MonthView. init turns the bounds into "yyyy-MM-dd" keys, rebuilds the months list and clears
 * the selection, and its FluentInitializer then sets the selection mode. The adapter binds each
 * row to the shared bounds, excluded days, decorators and the single selected set, so any change
 * only needs notifyDataSetChanged. Taps come back from the MonthViews through onDayClick, which
 * updates the selected set and reports selections and unselections as Dates.
 */
package com.prilator.view.datepicker;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.util.DensityUtils;
import com.prilator.view.datepicker.views.MonthView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A vertical list of months, each a title and a {@link MonthView}, from the month of the first
 * selectable day to the month of the last. Days between the two (inclusive) that are not excluded
 * can be selected.
 */
public class CalendarPickerView extends ListView {

    /**
     * Uses find, not a full match, so text around the year and month is ignored: "2030-3" and
     * "2030/03/05" both give 2030 and 3.
     */
    private static final Pattern YEAR_MONTH = Pattern.compile("(\\d{4})\\D(\\d{1,2})");

    /**
     * Each entry is {year, month 1 to 12}, one per list row, in order.
     */
    private final List<int[]> months = new ArrayList<>();
    /**
     * Selected days as "yyyy-MM-dd" keys. Every MonthView is given this same set, so they all read
     * the current selection.
     */
    private final Set<String> selected = new HashSet<>();
    private final MonthAdapter adapter = new MonthAdapter();
    private String firstDay;
    private String lastDay;
    private List<String> excluded = new ArrayList<>();
    private List<? extends MonthView.DayDecorator> decorators;
    private SelectionMode mode = SelectionMode.SINGLE;
    private OnDateSelectedListener onDateSelectedListener;

    public CalendarPickerView(Context context) {
        this(context, null);
    }

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No divider and a transparent selector, so rows show no list highlight.
        setDivider(null);
        setSelector(android.R.color.transparent);
        setAdapter(adapter);
    }

    /**
     * Dates are read as year, month and day ("2030-03-05"). A missing first day is today, a
     * missing last day is the first. The excluded days (non-working days) show as holidays and
     * cannot be selected. Clears the selection.
     */
    public FluentInitializer init(String firstDay, String lastDay, List<String> excludedDays) {
        Calendar now = Calendar.getInstance();
        // toKey returns null for null or unreadable text, and that case falls back to today.
        String first = MonthView.toKey(firstDay);
        if (first == null) {
            first = MonthView.key(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        }
        String last = MonthView.toKey(lastDay);
        // Zero-padded keys compare as strings in date order, so a last day before the first
        // collapses to the first.
        if (last == null || last.compareTo(first) < 0) {
            last = first;
        }
        this.firstDay = first;
        this.lastDay = last;
        // Copied, so later changes to the caller's list don't reach the calendar.
        this.excluded = excludedDays == null ? new ArrayList<String>() : new ArrayList<>(excludedDays);
        selected.clear();
        months.clear();
        // Months are counted as year * 12 + month - 1. For 2030-11 to 2031-02 that gives 24370 to
        // 24373, and the loop adds 2030/11, 2030/12, 2031/1 and 2031/2.
        int from = monthValue(first);
        int to = monthValue(last);
        for (int value = from; value <= to; value++) {
            months.add(new int[]{value / 12, value % 12 + 1});
        }
        adapter.notifyDataSetChanged();
        // The mode is not reset here; it stays whatever inMode last set.
        return new FluentInitializer();
    }

    public void setDecorators(List<? extends MonthView.DayDecorator> decorators) {
        this.decorators = decorators;
        adapter.notifyDataSetChanged();
    }

    /**
     * Scrolls to the month of text such as "2030-3"; nothing happens when it is not in the list.
     */
    public void scrollToYearMonth(String yearMonth) {
        if (yearMonth == null) {
            return;
        }
        Matcher m = YEAR_MONTH.matcher(yearMonth);
        if (!m.find()) {
            return;
        }
        int year = Integer.parseInt(m.group(1));
        int month = Integer.parseInt(m.group(2));
        for (int i = 0; i < months.size(); i++) {
            if (months.get(i)[0] == year && months.get(i)[1] == month) {
                // Brings that month's row into view.
                setSelection(i);
                return;
            }
        }
    }

    /**
     * The title of the month at position, such as "2030年3月", or "" outside the list.
     */
    public String getHeader(int position) {
        if (position < 0 || position >= months.size()) {
            return "";
        }
        return months.get(position)[0] + "年" + months.get(position)[1] + "月";
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        onDateSelectedListener = listener;
    }

    private void onDayClick(String day) {
        // In SINGLE mode a tap on the selected day does nothing; in MULTIPLE mode it unselects the
        // day.
        if (selected.contains(day)) {
            if (mode == SelectionMode.MULTIPLE) {
                selected.remove(day);
                adapter.notifyDataSetChanged();
                if (onDateSelectedListener != null) {
                    onDateSelectedListener.onDateUnselected(toDate(day));
                }
            }
            return;
        }
        List<String> unselected = new ArrayList<>();
        // SINGLE keeps at most one day, so the previous day is remembered in order to report it as
        // unselected.
        if (mode == SelectionMode.SINGLE) {
            unselected.addAll(selected);
            selected.clear();
        }
        selected.add(day);
        // Rebinding the rows redraws every MonthView with the changed set.
        adapter.notifyDataSetChanged();
        if (onDateSelectedListener != null) {
            // Unselections are reported before the new selection.
            for (String old : unselected) {
                onDateSelectedListener.onDateUnselected(toDate(old));
            }
            onDateSelectedListener.onDateSelected(toDate(day));
        }
    }

    private static Date toDate(String key) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields, so the Date is midnight local time on that day.
        calendar.clear();
        // The fixed offsets fit only zero-padded "yyyy-MM-dd" keys. Every selected key has that
        // form because each one comes from MonthView.key.
        calendar.set(Integer.parseInt(key.substring(0, 4)), Integer.parseInt(key.substring(5, 7)) - 1,
                Integer.parseInt(key.substring(8, 10)));
        return calendar.getTime();
    }

    private static int monthValue(String key) {
        return Integer.parseInt(key.substring(0, 4)) * 12 + Integer.parseInt(key.substring(5, 7)) - 1;
    }

    public enum SelectionMode {
        SINGLE, MULTIPLE
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Date date);

        void onDateUnselected(Date date);
    }

    public class FluentInitializer {
        public FluentInitializer inMode(SelectionMode selectionMode) {
            // A null mode means SINGLE, and changing the mode also clears the selection.
            mode = selectionMode == null ? SelectionMode.SINGLE : selectionMode;
            selected.clear();
            adapter.notifyDataSetChanged();
            return this;
        }
    }

    private class MonthAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return months.size();
        }

        @Override
        public Object getItem(int position) {
            return months.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows were built below with the title as child 0 and the MonthView as child
            // 1, and the casts after this rely on that.
            LinearLayout item = (LinearLayout) convertView;
            if (item == null) {
                Context context = parent.getContext();
                item = new LinearLayout(context);
                item.setOrientation(LinearLayout.VERTICAL);
                TextView title = new TextView(context);
                title.setGravity(Gravity.CENTER);
                title.setBackgroundColor(Color.WHITE);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                title.setTextColor(ContextCompat.getColor(context, R.color.text_dy_black));
                item.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        DensityUtils.dp2px(context, 35)));
                MonthView monthView = new MonthView(context);
                // A MonthView only reports days it marks clickable, so onDayClick never gets days
                // outside the bounds or excluded days unless a decorator makes them clickable.
                monthView.setOnDayClickListener(new MonthView.OnDayClickListener() {
                    @Override
                    public void onDayClick(String date) {
                        CalendarPickerView.this.onDayClick(date);
                    }
                });
                item.addView(monthView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            ((TextView) item.getChildAt(0)).setText(getHeader(position));
            MonthView monthView = (MonthView) item.getChildAt(1);
            // Every field is set on each bind because a recycled MonthView may last have shown
            // another month.
            monthView.setFestivalDisplay(false);
            monthView.setDeferredDisplay(false);
            // Excluded days are both unclickable and drawn as holidays.
            monthView.setDisabledDates(excluded);
            monthView.setHolidays(excluded);
            monthView.setSelectedDates(selected);
            monthView.setDayDecorators(decorators);
            // setRange comes before showMonth. It re-shows the view's last month clamped to the
            // new bounds, and showMonth then picks this row's month, which lies inside them.
            monthView.setRange(firstDay, lastDay);
            monthView.showMonth(months.get(position)[0], months.get(position)[1]);
            return item;
        }
    }
}
