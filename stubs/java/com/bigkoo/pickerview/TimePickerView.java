/**
 * Stand-in for pickerview's TimePickerView (bigkoo pickerview, not served for the support
 * library): columns for year, month, day, hour, minute and second, each shown when its flag in
 * setType(boolean[6]) is set. The day column follows the chosen year and month. It starts at the
 * current time (kept within the setRange years) and remembers the last choice; submit hands the
 * date to the listener, with the hidden fields taken from that starting time.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Params params;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private int startYear = 1900;
        private int endYear = 2100;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.params = new Params(context);
            this.listener = listener;
        }

        /** Flags for year, month, day, hours, minutes, seconds. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setRange(int startYear, int endYear) {
            this.startYear = startYear;
            this.endYear = endYear;
            return this;
        }

        public Builder setDividerColor(int color) {
            params.dividerColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            params.textColorCenter = color;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4, SECOND = 5;
    private static final int[] UNITS = {R.string.pickerview_year, R.string.pickerview_month,
            R.string.pickerview_day, R.string.pickerview_hours, R.string.pickerview_minutes,
            R.string.pickerview_seconds};

    private final OnTimeSelectListener listener;
    private final int startYear, endYear;
    /** year, month (1-12), day, hour, minute, second */
    private final int[] values = new int[6];
    private final NumberPicker[] columns = new NumberPicker[6];

    private TimePickerView(Builder builder) {
        super(builder.params);
        listener = builder.listener;
        startYear = builder.startYear;
        endYear = Math.max(builder.startYear, builder.endYear);
        Calendar now = Calendar.getInstance();
        values[YEAR] = Math.max(startYear, Math.min(endYear, now.get(Calendar.YEAR)));
        values[MONTH] = now.get(Calendar.MONTH) + 1;
        values[DAY] = now.get(Calendar.DAY_OF_MONTH);
        values[HOUR] = now.get(Calendar.HOUR_OF_DAY);
        values[MINUTE] = now.get(Calendar.MINUTE);
        values[SECOND] = now.get(Calendar.SECOND);
        values[DAY] = Math.min(values[DAY], daysInMonth());
        for (int field = 0; field < 6; field++) {
            if (field < builder.type.length && builder.type[field]) {
                final int f = field;
                columns[field] = addColumn();
                columns[field].setOnValueChangedListener((picker, oldVal, newVal) -> {
                    values[f] = min(f) + newVal;
                    if (f == YEAR || f == MONTH) {
                        values[DAY] = Math.min(values[DAY], daysInMonth());
                        fillColumn(DAY);
                    }
                });
            }
        }
        for (int field = 0; field < 6; field++) {
            fillColumn(field);
        }
    }

    private int min(int field) {
        return field == YEAR ? startYear : field == MONTH || field == DAY ? 1 : 0;
    }

    private int max(int field) {
        switch (field) {
            case YEAR:
                return endYear;
            case MONTH:
                return 12;
            case DAY:
                return daysInMonth();
            case HOUR:
                return 23;
            default:
                return 59;
        }
    }

    private int daysInMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(values[YEAR], values[MONTH] - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void fillColumn(int field) {
        NumberPicker column = columns[field];
        if (column == null) {
            return;
        }
        String unit = context.getString(UNITS[field]);
        int min = min(field);
        String[] labels = new String[max(field) - min + 1];
        for (int i = 0; i < labels.length; i++) {
            int value = min + i;
            labels[i] = (field == YEAR ? String.valueOf(value) : String.format(Locale.US, "%02d", value)) + unit;
        }
        fill(column, labels, values[field] - min);
    }

    @Override
    protected void onSubmit(View submitView) {
        if (listener == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(values[YEAR], values[MONTH] - 1, values[DAY], values[HOUR], values[MINUTE],
                values[SECOND]);
        listener.onTimeSelect(calendar.getTime(), submitView);
    }
}
