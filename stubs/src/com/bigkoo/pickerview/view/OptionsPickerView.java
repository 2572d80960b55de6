// Replacement for PickerView (com.bigkoo.pickerview): up to three wheels of options; confirm hands
// the chosen indexes on.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView[] wheelViews = new WheelView[3];

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    /** One wheel per non-null list, side by side. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        wheels.removeAllViews();
        List[] lists = {options1Items, options2Items, options3Items};
        for (int i = 0; i < 3; i++) {
            wheelViews[i] = null;
            if (lists[i] != null) {
                wheelViews[i] = addWheel();
                wheelViews[i].setAdapter(new ArrayWheelAdapter<>(lists[i]));
                wheelViews[i].setLabel(mPickerOptions.labels[i]);
            }
        }
    }

    public void setPicker(List<T> optionsItems) {
        setNPicker(optionsItems, null, null);
    }

    public void setSelectOptions(int option1) {
        if (wheelViews[0] != null) {
            wheelViews[0].setCurrentItem(option1);
        }
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(index(0), index(1), index(2), getRootView());
        }
    }

    private int index(int i) {
        return wheelViews[i] == null ? 0 : wheelViews[i].getCurrentItem();
    }
}
