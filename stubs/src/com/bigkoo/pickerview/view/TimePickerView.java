// Replacement for PickerView (com.bigkoo.pickerview): wheels for the parts of a date the type
// array turns on (year, month, day, hour, minute, second); confirm hands the Date on.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final WheelView[] wheelViews = new WheelView[6];
    private final int startYear;
    private Calendar date = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        startYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        int endYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
        for (int i = 0; i < 6; i++) {
            if (!options.type[i]) {
                continue;
            }
            final WheelView wheel = addWheel();
            wheel.setLabel(options.labels[i]);
            wheelViews[i] = wheel;
            if (i == 0) {
                wheel.setAdapter(new ArrayWheelAdapter<>(range(startYear, endYear)));
            } else if (i == 1) {
                wheel.setAdapter(new ArrayWheelAdapter<>(range(1, 12)));
            } else if (i == 3) {
                wheel.setAdapter(new ArrayWheelAdapter<>(range(0, 23)));
            } else if (i > 3) {
                wheel.setAdapter(new ArrayWheelAdapter<>(range(0, 59)));
            }
            if (i < 2) {
                wheel.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        read();
                        fillDays();
                    }
                });
            }
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> values = new ArrayList<>();
        for (int v = from; v <= to; v++) {
            values.add(v);
        }
        return values;
    }

    private void fillDays() {
        if (wheelViews[2] != null) {
            int keep = wheelViews[2].getCurrentItem();
            wheelViews[2].setAdapter(new ArrayWheelAdapter<>(range(1, date.getActualMaximum(Calendar.DAY_OF_MONTH))));
            wheelViews[2].setCurrentItem(Math.min(keep, date.getActualMaximum(Calendar.DAY_OF_MONTH) - 1));
        }
    }

    public void setDate(Calendar calendar) {
        date = (Calendar) calendar.clone();
        fillDays();
        for (int i = 0; i < 6; i++) {
            if (wheelViews[i] == null) {
                continue;
            }
            int value = date.get(FIELDS[i]);
            wheelViews[i].setCurrentItem(i == 0 ? value - startYear : i == 2 ? value - 1 : value);
        }
    }

    private void read() {
        int day = wheelViews[2] != null ? wheelViews[2].getCurrentItem() + 1 : date.get(Calendar.DAY_OF_MONTH);
        date.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheelViews[i] != null && i != 2) {
                int item = wheelViews[i].getCurrentItem();
                date.set(FIELDS[i], i == 0 ? startYear + item : item);
            }
        }
        date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener == null) {
            return;
        }
        read();
        // Dates outside startDate and endDate are only clamped here, at confirm; the library
        // instead narrows the month and day wheels in the first and last year, so such dates can't
        // be picked.
        if (mPickerOptions.startDate != null && date.before(mPickerOptions.startDate)) {
            date = (Calendar) mPickerOptions.startDate.clone();
        }
        if (mPickerOptions.endDate != null && date.after(mPickerOptions.endDate)) {
            date = (Calendar) mPickerOptions.endDate.clone();
        }
        // The second argument is the picker's root view here, whereas the library hands over the
        // view that was clicked.
        mPickerOptions.timeSelectListener.onTimeSelect(date.getTime(), getRootView());
    }
}
