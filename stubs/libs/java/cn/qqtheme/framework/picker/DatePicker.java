/*
 * Stand-in for AndroidPicker 1.5.x by liyujiang (cn.qqtheme.framework, not served by any
 * registry): a year/month/day picker (three wheels kept inside the range, months and days as two
 * digits); each wheel move goes to OnWheelListener, "确定" hands the date to
 * OnYearMonthDayPickListener. Months are 1-12. Written from the app's call sites.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DatePicker extends WheelPicker {

    /** Told the date when "确定" is clicked. */
    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    /** Told each wheel move: the index on the wheel and the text shown there. */
    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    private int startYear = 1970, startMonth = 1, startDay = 1;
    private int endYear = 2100, endMonth = 12, endDay = 31;
    private int year, month, day;
    /** true: a new year/month puts the wheels after it back on their first item. */
    private boolean resetWhileWheel = true;

    private OnDatePickListener onDatePickListener;
    private OnWheelListener onWheelListener;

    private NumberPicker yearWheel, monthWheel, dayWheel;
    private final List<Integer> years = new ArrayList<>();
    private final List<Integer> months = new ArrayList<>();
    private final List<Integer> days = new ArrayList<>();

    public DatePicker(Activity activity) {
        super(activity);
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH) + 1;
        day = today.get(Calendar.DAY_OF_MONTH);
    }

    public void setRangeStart(int startYear, int startMonth, int startDay) {
        this.startYear = startYear;
        this.startMonth = startMonth;
        this.startDay = startDay;
    }

    public void setRangeEnd(int endYear, int endMonth, int endDay) {
        this.endYear = endYear;
        this.endMonth = endMonth;
        this.endDay = endDay;
    }

    /** The date shown when the picker opens (month 1-12). */
    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.onDatePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        this.onWheelListener = listener;
    }

    public String getSelectedYear() {
        return String.valueOf(year);
    }

    public String getSelectedMonth() {
        return twoDigits(month);
    }

    public String getSelectedDay() {
        return twoDigits(day);
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    // ------------------------------------------------------------------ wheels

    @Override
    protected void makeWheels(LinearLayout row) {
        yearWheel = newWheel();
        monthWheel = newWheel();
        dayWheel = newWheel();
        row.addView(yearWheel, wheelParams());
        row.addView(monthWheel, wheelParams());
        row.addView(dayWheel, wheelParams());
        clampSelection();
        fillYears();
        fillMonths();
        fillDays();
        yearWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                year = years.get(newVal);
                if (resetWhileWheel) {
                    month = 0;
                    day = 0;
                }
                clampSelection();
                fillMonths();
                fillDays();
                if (onWheelListener != null) {
                    onWheelListener.onYearWheeled(newVal, getSelectedYear());
                }
            }
        });
        monthWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                month = months.get(newVal);
                if (resetWhileWheel) {
                    day = 0;
                }
                clampSelection();
                fillDays();
                if (onWheelListener != null) {
                    onWheelListener.onMonthWheeled(newVal, getSelectedMonth());
                }
            }
        });
        dayWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                day = days.get(newVal);
                if (onWheelListener != null) {
                    onWheelListener.onDayWheeled(newVal, getSelectedDay());
                }
            }
        });
    }

    private int firstMonth(int y) {
        return y == startYear ? startMonth : 1;
    }

    private int lastMonth(int y) {
        return y == endYear ? endMonth : 12;
    }

    private int firstDay(int y, int m) {
        return y == startYear && m == startMonth ? startDay : 1;
    }

    private int lastDay(int y, int m) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        return y == endYear && m == endMonth ? Math.min(endDay, max) : max;
    }

    /** Keeps year/month/day inside the range (0 means "the first one"). */
    private void clampSelection() {
        year = Math.max(startYear, Math.min(year, endYear));
        month = month == 0 ? firstMonth(year) : Math.max(firstMonth(year), Math.min(month, lastMonth(year)));
        day = day == 0 ? firstDay(year, month) : Math.max(firstDay(year, month), Math.min(day, lastDay(year, month)));
    }

    private void fillYears() {
        years.clear();
        for (int y = startYear; y <= endYear; y++) {
            years.add(y);
        }
        fill(yearWheel, years, year, false);
    }

    private void fillMonths() {
        months.clear();
        for (int m = firstMonth(year); m <= lastMonth(year); m++) {
            months.add(m);
        }
        fill(monthWheel, months, month, true);
    }

    private void fillDays() {
        days.clear();
        for (int d = firstDay(year, month); d <= lastDay(year, month); d++) {
            days.add(d);
        }
        fill(dayWheel, days, day, true);
    }

    private void fill(NumberPicker wheel, List<Integer> values, int selected, boolean twoDigits) {
        String[] texts = new String[values.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = twoDigits ? twoDigits(values.get(i)) : String.valueOf(values.get(i));
        }
        setWheelItems(wheel, texts, Math.max(0, values.indexOf(selected)));
    }

    @Override
    protected void onSubmit() {
        if (onDatePickListener instanceof OnYearMonthDayPickListener) {
            ((OnYearMonthDayPickListener) onDatePickListener).onDatePicked(
                    getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
    }
}
