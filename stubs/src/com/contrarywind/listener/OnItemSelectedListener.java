// Replacement for the WheelView of PickerView (com.contrarywind): the wheel settled on an item.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
