/*
 * Keeps the month shown, the allowed range, and the sets of disabled, holiday and selected day
 * keys; rebuild turns them into a grid of DPInfo cells that onDraw paints and onTap hit-tests.
 * Every data change calls rebuild, while the display flags only trigger a redraw because they are
 * read at draw time alone. showMonth clamps any month into the range before rebuilding, and taps
 * and flings both go through one GestureDetector. Decorators run last on each cell, so they can
 * override anything rebuild set.
 */
package com.prilator.view.datepicker.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.prilator.android.R;
import com.prilator.util.DensityUtils;
import com.prilator.view.datepicker.entities.DPInfo;
import com.prilator.view.datepicker.utils.DataUtils;

import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Draws one month as a grid of seven columns, Sunday first, with as many rows as the month needs.
 * Days are keyed as "yyyy-MM-dd". A day is clickable when it lies in the range and is not
 * disabled; a tap on it goes to the {@link OnDayClickListener}. With swiping on, a horizontal
 * fling shows the next or previous month, never leaving the range.
 */
public class MonthView extends View {

    /**
     * Read with find, so a leading or trailing part such as a time is ignored: "2030-3-5 10:00"
     * yields 2030, 3 and 5.
     */
    private static final Pattern DATE = Pattern.compile("(\\d{4})\\D(\\d{1,2})\\D(\\d{1,2})");
    /**
     * Festival names keyed by "MM-dd", the part of a day key after the year; a name is shown under
     * the day number when festival display is on.
     */
    private static final Map<String, String> FESTIVALS = new HashMap<>();

    static {
        FESTIVALS.put("01-01", "元旦");
        FESTIVALS.put("02-14", "情人节");
        FESTIVALS.put("03-08", "妇女节");
        FESTIVALS.put("05-01", "劳动节");
        FESTIVALS.put("06-01", "儿童节");
        FESTIVALS.put("10-01", "国庆节");
        FESTIVALS.put("12-25", "圣诞节");
    }

    /**
     * Month is 1 to 12. Both fields stay 0 only until the constructor shows today's month.
     */
    private int year;
    private int month;
    /**
     * Bounds as day keys, or null for no limit. String comparison gives date order because keys
     * are zero-padded.
     */
    private String rangeStart;
    private String rangeEnd;
    private Set<String> disabled = new HashSet<>();
    private Set<String> holidays = new HashSet<>();
    /**
     * Kept exactly as setSelectedDates received it, so the owner's later changes appear after
     * refresh().
     */
    private Set<String> selected = new HashSet<>();
    private List<? extends DayDecorator> decorators;

    private boolean festivalDisplay = true;
    private boolean todayDisplay = true;
    private boolean holidayDisplay = true;
    private boolean deferredDisplay = true;
    /**
     * Off by default, and flings are then ignored.
     */
    private boolean swipeEnabled;

    /**
     * Built by rebuild as rows of 7, with null where a grid cell has no day; both arrays are empty
     * before the first rebuild.
     */
    private DPInfo[][] cells = new DPInfo[0][0];
    private String[][] keys = new String[0][0];
    /**
     * Fixed row height in pixels; onMeasure sizes the view from it.
     */
    private int cellHeight;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Paint for the small festival names and corner marks.
     */
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector detector;

    private OnDateChangeListener onDateChangeListener;
    private OnDayClickListener onDayClickListener;

    public MonthView(Context context) {
        this(context, null);
    }

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DensityUtils.sp2px(context, 15));
        markPaint.setTextAlign(Paint.Align.CENTER);
        markPaint.setTextSize(DensityUtils.sp2px(context, 9));
        cellHeight = DensityUtils.dp2px(context, 48);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Accepting the down event makes onTouchEvent return true. The view then gets the
                // rest of the gesture, which is what lets taps and flings be detected.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return onTap(e.getX(), e.getY());
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only flings that are mostly horizontal count; a fling to the left, with negative
                // velocity, shows the next month.
                if (!swipeEnabled || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                return showAdjacentMonth(velocityX < 0 ? 1 : -1);
            }
        });
        // Opens on today's month; no range is set yet, so nothing is clamped.
        Calendar today = Calendar.getInstance();
        showMonth(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
    }

    /**
     * Month is 1 to 12. A month outside the range is moved to the range's nearest month. Tells the
     * date change listener when the year or month differs from the one shown.
     */
    public void showMonth(int year, int month) {
        // Example: with a range of 2030-03-10 to 2030-06-01, showMonth(2031, 1) gives 24372. The
        // lower bound of 24362 leaves it unchanged, the upper bound lowers it to 24365, and that
        // is June 2030.
        int value = year * 12 + month - 1;
        if (rangeStart != null) {
            value = Math.max(value, monthValue(rangeStart));
        }
        if (rangeEnd != null) {
            value = Math.min(value, monthValue(rangeEnd));
        }
        int newYear = value / 12;
        int newMonth = value % 12 + 1;
        // Compared with the month shown before, so a repeat call reports nothing.
        boolean yearChanged = newYear != this.year;
        boolean monthChanged = newMonth != this.month;
        this.year = newYear;
        this.month = newMonth;
        rebuild();
        if (onDateChangeListener != null) {
            if (monthChanged) {
                // Month is reported before year.
                onDateChangeListener.onMonthChange(newMonth);
            }
            if (yearChanged) {
                onDateChangeListener.onYearChange(newYear);
            }
        }
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    /**
     * Either bound may be null for no limit. Text is read as year, month and day ("2030-03-05",
     * "2030-3-5 10:00" ...).
     */
    public void setRange(String start, String end) {
        rangeStart = toKey(start);
        rangeEnd = toKey(end);
        // Re-shows the current month so that it moves into the new range.
        showMonth(year, month);
    }

    public void setDisabledDates(Collection<String> dates) {
        // Entries that don't read as dates are dropped, and null gives an empty set.
        disabled = toKeys(dates);
        rebuild();
    }

    public void setHolidays(Collection<String> dates) {
        holidays = toKeys(dates);
        rebuild();
    }

    /**
     * The set is kept, not copied: the owner changes it and calls {@link #refresh()}.
     */
    public void setSelectedDates(Set<String> selected) {
        // null gives a private empty set, not one the caller can fill later.
        this.selected = selected == null ? new HashSet<String>() : selected;
        rebuild();
    }

    public void setDayDecorators(List<? extends DayDecorator> decorators) {
        this.decorators = decorators;
        rebuild();
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public void setFestivalDisplay(boolean display) {
        // Only invalidates, because this flag and the three below are read while drawing, not
        // while cells are built.
        festivalDisplay = display;
        invalidate();
    }

    public void setTodayDisplay(boolean display) {
        todayDisplay = display;
        invalidate();
    }

    public void setHolidayDisplay(boolean display) {
        holidayDisplay = display;
        invalidate();
    }

    public void setDeferredDisplay(boolean display) {
        deferredDisplay = display;
        invalidate();
    }

    /**
     * Reports the month and year shown now, then every change.
     */
    public void setOnDateChangeListener(OnDateChangeListener listener) {
        onDateChangeListener = listener;
        // Reports at once so the listener can show the current month without waiting for a change,
        // month first and then year.
        if (listener != null) {
            listener.onMonthChange(month);
            listener.onYearChange(year);
        }
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        onDayClickListener = listener;
    }

    /**
     * Rebuilds the cells from the current sets; needed after the selected set is changed in place.
     */
    public void refresh() {
        rebuild();
    }

    /**
     * Shows the month before (-1) or after (1) the current one, if the range allows it.
     */
    public boolean showAdjacentMonth(int step) {
        // Example: showing June 2030 with a range ending 2030-06-01, step 1 gives 24366, which is
        // past 24365, so the method returns false and nothing changes. A month only partly inside
        // the range can still be shown.
        int value = year * 12 + month - 1 + step;
        if ((rangeStart != null && value < monthValue(rangeStart))
                || (rangeEnd != null && value > monthValue(rangeEnd))) {
            return false;
        }
        showMonth(value / 12, value % 12 + 1);
        return true;
    }

    private void rebuild() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // Sunday-based column of the first day, 0 to 6.
        int offset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Rounds up to whole weeks. A 31-day month starting on a Friday (offset 5) needs (5 + 31 +
        // 6) / 7 = 6 rows, and a 28-day month starting on a Sunday needs 4.
        int rows = (offset + days + 6) / 7;
        // Cells before the first day and after the last stay null and are drawn blank.
        String[] flat = new String[rows * 7];
        for (int d = 1; d <= days; d++) {
            flat[offset + d - 1] = key(year, month, d);
        }
        keys = DataUtils.arraysConvert(flat, rows, 7);
        Calendar now = Calendar.getInstance();
        // Today is read on every rebuild, so the today mark follows the clock whenever the grid is
        // rebuilt.
        String today = key(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        cells = new DPInfo[rows][7];
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < 7; c++) {
                String k = keys[r][c];
                if (k == null) {
                    continue;
                }
                DPInfo info = new DPInfo();
                // Day number without the leading zero: "05" becomes "5".
                info.strG = String.valueOf(Integer.parseInt(k.substring(8)));
                info.strF = FESTIVALS.get(k.substring(5));
                info.isFestival = info.strF != null;
                info.isToday = k.equals(today);
                // Columns 0 and 6 are Sunday and Saturday.
                info.isWeekend = c == 0 || c == 6;
                info.isHoliday = holidays.contains(k);
                boolean inRange = (rangeStart == null || k.compareTo(rangeStart) >= 0)
                        && (rangeEnd == null || k.compareTo(rangeEnd) <= 0);
                // Disabling only removes clickability; a disabled day inside the range can still
                // count as deferred.
                info.isClickable = inRange && !disabled.contains(k);
                // A day is deferred when it is a weekend day or a holiday inside the range.
                info.isDeferred = inRange && (info.isWeekend || info.isHoliday);
                info.isSelected = selected.contains(k);
                if (decorators != null) {
                    for (DayDecorator decorator : decorators) {
                        // Decorators run after all the defaults, so they can override any field,
                        // including isClickable.
                        decorator.decorate(info, k);
                    }
                }
                cells[r][c] = info;
            }
        }
        // The row count can change between 4 and 6, so the height has to be measured again, not
        // just redrawn.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width takes the full size offered. Height asks for rows times cellHeight plus padding,
        // and resolveSize keeps that within the parent's limit.
        int height = resolveSize(cells.length * cellHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
        // Circles use 42% of the smaller cell side, so neighbouring circles never touch.
        float radius = Math.min(cellWidth, cellHeight) * 0.42f;
        int red = ContextCompat.getColor(getContext(), R.color.duoying_red);
        for (int r = 0; r < cells.length; r++) {
            for (int c = 0; c < 7; c++) {
                DPInfo info = cells[r][c];
                if (info == null) {
                    continue;
                }
                float cx = getPaddingLeft() + cellWidth * (c + 0.5f);
                float cy = getPaddingTop() + cellHeight * (r + 0.5f);
                int textColor;
                // A selected day gets a red disc with white text, and none of the colour rules
                // below apply to it.
                if (info.isSelected) {
                    bgPaint.setColor(red);
                    canvas.drawCircle(cx, cy, radius, bgPaint);
                    textColor = ContextCompat.getColor(getContext(), R.color.text_white);
                } else {
                    if (info.isDecorBG) {
                        bgPaint.setColor(ContextCompat.getColor(getContext(), R.color.bg_custom));
                        canvas.drawCircle(cx, cy, radius, bgPaint);
                    }
                    // Colour priority for an unselected day: unclickable days take the hint
                    // colour, then today is red, then weekend days and shown holidays are orange,
                    // and all others are black.
                    if (!info.isClickable) {
                        textColor = ContextCompat.getColor(getContext(), R.color.text_dy_hint);
                    } else if (todayDisplay && info.isToday) {
                        textColor = red;
                    } else if (info.isWeekend || (holidayDisplay && info.isHoliday)) {
                        textColor = ContextCompat.getColor(getContext(), R.color.text_dy_main_orange);
                    } else {
                        textColor = ContextCompat.getColor(getContext(), R.color.text_dy_black);
                    }
                }
                textPaint.setColor(textColor);
                // With today display on, today's number is replaced by a single mark.
                String label = todayDisplay && info.isToday ? "今" : info.strG;
                boolean showFestival = festivalDisplay && info.strF != null;
                // Centres the number vertically in the cell, raised by a quarter radius when a
                // festival name goes below it.
                float baseline = cy - (textPaint.ascent() + textPaint.descent()) / 2 - (showFestival ? radius * 0.25f : 0);
                canvas.drawText(label, cx, baseline, textPaint);
                markPaint.setColor(textColor);
                if (showFestival) {
                    canvas.drawText(info.strF, cx, cy + radius * 0.75f, markPaint);
                }
                String corner = null;
                // The holiday mark wins over the deferred one; when holiday display is off, a
                // holiday can show the deferred mark instead.
                if (holidayDisplay && info.isHoliday) {
                    corner = "休";
                } else if (deferredDisplay && info.isDeferred) {
                    corner = "延";
                }
                if (corner != null) {
                    // Red, except on a selected day, where the mark takes the text colour so it
                    // shows on the red disc.
                    markPaint.setColor(info.isSelected ? textColor : red);
                    canvas.drawText(corner, cx + radius * 0.9f, cy - radius * 0.6f, markPaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result decides. Because onDown accepts, down events are always consumed
        // here.
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private boolean onTap(float x, float y) {
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
        int c = (int) ((x - getPaddingLeft()) / cellWidth);
        int r = (int) ((y - getPaddingTop()) / cellHeight);
        // Checked after the divisions because the int cast truncates toward zero: a tap just left
        // of the padding gives -0.5, which casts to column 0. c > 6 catches the right padding, and
        // the r check covers the space below the last row.
        if (x < getPaddingLeft() || y < getPaddingTop() || r >= cells.length || c > 6) {
            return false;
        }
        DPInfo info = cells[r][c];
        // Blank cells and disabled or out-of-range days ignore the tap, and returning false lets
        // the event pass on.
        if (info == null || !info.isClickable) {
            return false;
        }
        if (onDayClickListener != null) {
            onDayClickListener.onDayClick(keys[r][c]);
        }
        return true;
    }

    /**
     * "yyyy-MM-dd" for the given day; month is 1 to 12.
     */
    public static String key(int year, int month, int day) {
        // Zero-padded to a fixed width, which the string comparisons and fixed substring offsets
        // elsewhere depend on.
        return String.format("%04d-%02d-%02d", year, month, day);
    }

    /**
     * The "yyyy-MM-dd" key of text that starts with a year, a month and a day, or null.
     */
    public static String toKey(String text) {
        if (text == null) {
            return null;
        }
        Matcher m = DATE.matcher(text);
        if (!m.find()) {
            return null;
        }
        // Reformats by padding month and day, so "2030-3-5" gives "2030-03-05".
        return key(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
    }

    private static Set<String> toKeys(Collection<String> dates) {
        Set<String> set = new HashSet<>();
        if (dates != null) {
            for (String date : dates) {
                String k = toKey(date);
                if (k != null) {
                    set.add(k);
                }
            }
        }
        return set;
    }

    private static int monthValue(String key) {
        // Counts months as year * 12 + month - 1; value / 12 and value % 12 + 1 turn it back into
        // year and month.
        return Integer.parseInt(key.substring(0, 4)) * 12 + Integer.parseInt(key.substring(5, 7)) - 1;
    }

    public interface OnDateChangeListener {
        /**
         * Month is 1 to 12.
         */
        void onMonthChange(int month);

        void onYearChange(int year);
    }

    public interface OnDayClickListener {
        void onDayClick(String date);
    }

    /**
     * Changes a day's look before it is drawn, for example setting isDecorBG or isClickable.
     */
    public interface DayDecorator {
        /**
         * date is the day's "yyyy-MM-dd" key.
         */
        void decorate(DPInfo info, String date);
    }
}
