// Small working replacement for com.jzxiang.pickerview.listener.OnDateSetListener (not served by any registry): receives the picked date.
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
