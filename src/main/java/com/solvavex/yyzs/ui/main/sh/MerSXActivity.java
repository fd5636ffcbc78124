/*
 * Lets the user choose a start date, end date and bill number, then reopens the list screen that
 * asked for the filter, passing those values as extras. Both dates start as
 * GetData.getYYMMDDTime() and are replaced by whatever the picker dialogs return. The bill number
 * is read only when search is pressed. The list screen is chosen by the class extra that its
 * caller put on the launching intent.
 */
package com.solvavex.yyzs.ui.main.sh;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.solvavex.yyzs.R;
import com.solvavex.yyzs.dialog.StringDialog;
import com.solvavex.yyzs.ui.login.BaseActivity;
import com.solvavex.yyzs.ui.main.sh.FYD.FYDActivity;
import com.solvavex.yyzs.ui.main.sh.TXSQ.TXSQActivity;
import com.solvavex.yyzs.ui.main.sh.YYKDZ.YYKDZActivity;
import com.solvavex.yyzs.util.GetData;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MerSXActivity extends BaseActivity {

    @Bind(R.id.time_start_select)
    TextView time_start_select;
    @Bind(R.id.time_end_select)
    TextView time_end_select;
    @Bind(R.id.djbh)
    EditText djbh;

    StringDialog stringDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_mersx);
        ButterKnife.bind(this);

        setTitle("筛选");
        time_start_select.setText(GetData.getYYMMDDTime());
        time_end_select.setText(GetData.getYYMMDDTime());
    }

    @OnClick({R.id.bt_search, R.id.time_end_select, R.id.time_start_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_search:
                // the calling list screen passes its own class name to be reopened with the filter
                Class c = null;
                String ac = getIntent().getStringExtra("class");
                // Only the three names listed map to a class. They are compared as exact strings,
                // so they must match what each caller puts under class, as FYDActivity does with
                // "FYDActivity".
                switch (ac) {
                    case "FYDActivity":
                        c = FYDActivity.class;
                        break;
                    case "TXSQActivity":
                        c = TXSQActivity.class;
                        break;
                    case "YYKDZActivity":
                        c = YYKDZActivity.class;
                        break;
                }
                Intent intent1 = new Intent(MerSXActivity.this, c);
                // The keys starTime, endTime and no are the ones FYDActivity reads in onNewIntent,
                // so renaming either side breaks the hand-off.
                intent1.putExtra("starTime",time_start_select.getText().toString());
                intent1.putExtra("endTime",time_end_select.getText().toString());
                intent1.putExtra("no",djbh.getText().toString());
                startActivity(intent1);
                // Finishing here closes the filter screen once the list has been asked to open, so
                // it is not left behind.
                MerSXActivity.this.finish();
                break;
            case R.id.time_start_select:

                //起始日期
                new TimePickerDialog.Builder()
                        .setType(Type.YEAR_MONTH_DAY)
                        .setTitleStringId("选择日期")
                        .setWheelItemTextSize(16)

                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                // The picker's millisecond value is formatted as a four-digit
                                // year, two-digit month and two-digit day joined by hyphens, in
                                // the device's default time zone. It is shown in the start label,
                                // which search later reads back as text.
                                Date date = new Date(millseconds);
                                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
                                String dateString = sdf2.format(date);
                                time_start_select.setText(dateString);


                            }
                        })

                        .build()
                        .show(getSupportFragmentManager(), "YEAR_MONTH_DAY");
                break;
            case R.id.time_end_select:
                //结束日期
                new TimePickerDialog.Builder()
                        .setType(Type.YEAR_MONTH_DAY)
                        .setTitleStringId("选择日期")
                        .setWheelItemTextSize(16)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                // Same formatting as the start picker, written to the end label
                                // that search sends as endTime.
                                Date date = new Date(millseconds);
                                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
                                String dateString = sdf2.format(date);
                                time_end_select.setText(dateString);

                            }
                        })

                        .build()
                        .show(getSupportFragmentManager(), "YEAR_MONTH_DAY");
                break;
        }
    }


}
