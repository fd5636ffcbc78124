/*
 * Filter screen shared by several report activities: the caller passes its own simple class name
 * in the "class" extra. The user picks a date range, a document number and a sale or return type.
 * The search button then opens the matching report activity with these values as extras and closes
 * this screen. Both dates default to GetData.getYYMMDDTime() and are replaced by yyyy-MM-dd text
 * from a date picker dialog, while the type is held as a code in xplxID, set by the dialog
 * callback.
 */
package com.solvavex.yyzs.ui.main.statistics;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.solvavex.yyzs.ui.main.statistics.SKFSHZ.SKFSHZActivity;
import com.solvavex.yyzs.ui.main.statistics.XSMX.XSMXActivity;
import com.solvavex.yyzs.ui.main.statistics.XSXP.XSXPActivity;
import com.solvavex.yyzs.ui.main.statistics.xsrbb.XSRBBActivity;
import com.solvavex.yyzs.util.GetData;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class HZSXActivity extends BaseActivity {


    @Bind(R.id.time_start_select)
    TextView time_start_select;
    @Bind(R.id.time_end_select)
    TextView time_end_select;
    @Bind(R.id.djbh)
    EditText djbh;
    @Bind(R.id.xplx)
    TextView xplx;
    @Bind(R.id.l0)
    LinearLayout l0;
    @Bind(R.id.l1)
    LinearLayout l1;

    /**
     * Entries offered by the type dialog; the callback maps the chosen text to the code sent as
     * "lx".
     */
    List typeList = Arrays.asList("销售", "退货");
    StringDialog stringDialog = null;
    /**
     * Stays empty unless a type is chosen, so a search without a choice sends an empty "lx".
     */
    String xplxID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_hzsx);
        ButterKnife.bind(this);
        setTitle("筛选");
        time_start_select.setText(GetData.getYYMMDDTime());
        time_end_select.setText(GetData.getYYMMDDTime());
        //传过来隐藏单据编号
        String stringExtra = getIntent().getStringExtra("class");
        // For XSRBBActivity the rows l0 and l1 are hidden. The search still sends whatever djbh
        // and xplxID hold, which are empty by default.
        if (stringExtra.equals("XSRBBActivity")) {
            l0.setVisibility(View.GONE);
            l1.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.xplx, R.id.time_start_select, R.id.time_end_select, R.id.bt_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_start_select:
                // Both date cases build the same picker. The callback formats the chosen
                // milliseconds as yyyy-MM-dd in the default time zone and writes only to the start
                // field here, and to the end field in the next case.
                TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                        .setType(Type.YEAR_MONTH_DAY)
                        .setTitleStringId("选择日期")
                        .setWheelItemTextSize(16)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millSeconds) {
                                Date date = new Date(millSeconds);
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                String dateString = simpleDateFormat.format(date);
                                time_start_select.setText(dateString);
                            }
                        })
                        .build();
                mDialogYearMonthDay.show(getSupportFragmentManager(), "YEAR_MONTH_DAY");
                break;
            case R.id.time_end_select:
                TimePickerDialog mDialogYearMonthDay1 = new TimePickerDialog.Builder()
                        .setType(Type.YEAR_MONTH_DAY)
                        .setTitleStringId("选择日期")
                        .setWheelItemTextSize(16)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millSeconds) {
                                Date date = new Date(millSeconds);
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                String dateString = simpleDateFormat.format(date);
                                time_end_select.setText(dateString);
                            }
                        })
                        .build();
                mDialogYearMonthDay1.show(getSupportFragmentManager(), "YEAR_MONTH_DAY");
                break;
            case R.id.bt_search:
                Class aClass = null;
                // The "class" extra selects the target activity by its simple name, matching the
                // value each report screen puts when it opens this filter.
                switch (getIntent().getStringExtra("class")) {
                    case "XSMXActivity":
                        aClass = XSMXActivity.class;
                        break;
                    case "SKFSHZActivity":
                        aClass = SKFSHZActivity.class;
                        break;
                    case "XSRBBActivity":
                        aClass = XSRBBActivity.class;
                        break;
                    case "XSXPActivity":
                        aClass = XSXPActivity.class;
                        break;

                }
                // SKFSHZActivity reads these four keys (starTime, endTime, no, lx) in onNewIntent,
                // so the names must stay in step with it. finish() removes the filter screen from
                // the back stack once the report is started.
                Intent intent = new Intent(this, aClass);
                intent.putExtra("starTime", time_start_select.getText().toString());
                intent.putExtra("endTime", time_end_select.getText().toString());
                intent.putExtra("no", djbh.getText().toString());
                intent.putExtra("lx", xplxID);
                startActivity(intent);
                finish();
                break;
            case R.id.xplx:
                stringDialog = new StringDialog(this, "选择类型", R.style.MyDialogStyle, typeList, new StringDialog.StringDialogInterface() {
                    @Override
                    public void chooseString(String type, int position) {
                        xplx.setText(type);
                        // Only the exact text 销售 yields 505, and any other choice, here 退货, yields
                        // 506. The dialog is dismissed from inside its own callback, which is why
                        // it is kept in a field.
                        if (type.equals("销售"))
                            xplxID = "505";//表示销售
                        else
                            xplxID = "506";//表示退货
                        stringDialog.dismiss();
                    }
                });
                stringDialog.show();
                break;
        }
    }
}
