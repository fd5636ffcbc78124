// Small working replacement for com.jzxiang.pickerview.TimePickerDialog (not served by any registry): a DialogFragment showing
// Android's DatePickerDialog; the picked day (at the current time of day) goes to the OnDateSetListener in milliseconds.
package com.jzxiang.pickerview;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {
    private String mTitle;
    private Integer mThemeColor;
    private long mMinMillseconds;
    private long mMaxMillseconds;
    private OnDateSetListener mCallBack;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar calendar = Calendar.getInstance();
        final DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(year, month, dayOfMonth);
                mCallBack.onDateSet(TimePickerDialog.this, calendar.getTimeInMillis());
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (mMinMillseconds != 0) {
            dialog.getDatePicker().setMinDate(mMinMillseconds);
        }
        if (mMaxMillseconds != 0) {
            dialog.getDatePicker().setMaxDate(mMaxMillseconds);
        }
        dialog.setTitle(mTitle);
        // The theme colour only tints the text of the two buttons here, whereas the library's
        // dialog also paints its top bar with it.
        if (mThemeColor != null) {
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface d) {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mThemeColor);
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mThemeColor);
                }
            });
        }
        return dialog;
    }

    public static class Builder {
        private final TimePickerDialog mDialog = new TimePickerDialog();

        // Only YEAR_MONTH_DAY exists, which is what the date picker shows.
        public Builder setType(Type type) {
            return this;
        }

        public Builder setTitleStringId(String title) {
            mDialog.mTitle = title;
            return this;
        }

        // The platform picker sizes its own text.
        public Builder setWheelItemTextSize(int size) {
            return this;
        }

        public Builder setThemeColor(int color) {
            mDialog.mThemeColor = color;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            mDialog.mMinMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            mDialog.mMaxMillseconds = millseconds;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            mDialog.mCallBack = listener;
            return this;
        }

        public TimePickerDialog build() {
            return mDialog;
        }
    }
}
