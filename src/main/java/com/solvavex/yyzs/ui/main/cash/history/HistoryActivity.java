/*
 * Lists stored orders for one day or for one order number, and opens the details of a tapped
 * order. The date text in tvDate starts at today's date and is the query key for day searches.
 * onCreate, a date picked in the dialog and onNewIntent all reload by that date, while the search
 * button reloads by the typed number. Each result replaces the contents of ordersList, the list
 * the adapter displays.
 */
package com.solvavex.yyzs.ui.main.cash.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.solvavex.yyzs.R;
import com.solvavex.yyzs.model.Orders;
import com.solvavex.yyzs.ui.login.BaseActivity;
import com.solvavex.yyzs.util.DBHandleTool;
import com.solvavex.yyzs.util.GetData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryActivity extends BaseActivity {

    /**
     * The same list object is handed to the adapter, so searchData must clear and refill it in
     * place rather than replace it, then notify the adapter.
     */
    List<Orders> ordersList = new ArrayList<>();
    HistoryOrderAdapter historyOrderAdapter = null;

    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.et_order)
    EditText etOrder;
    @Bind(R.id.lv_order)
    ListView lvOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_history);
        ButterKnife.bind(this);
        setTitle("交易记录");
        tvDate.setText(GetData.getYYMMDDTime());
        historyOrderAdapter = new HistoryOrderAdapter(HistoryActivity.this, ordersList);
        lvOrder.setAdapter(historyOrderAdapter);
        lvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HistoryActivity.this, OrderDetailActivity.class);
                // position indexes ordersList directly, which matches the adapter's row order.
                // Orders goes in as an extra, so it must be Serializable or Parcelable.
                intent.putExtra("order", ordersList.get(position));
                startActivity(intent);
            }
        });
        searchData(null);
    }

    @OnClick({R.id.iv_search, R.id.tv_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                // The length is checked without trimming, so ten characters pass even if they
                // include spaces, and nine are rejected.
                if (etOrder.getText().toString().length() < 10) {
                    showToast("请输入正确的单号");
                    return;
                }
                searchData(etOrder.getText().toString());
                break;
            case R.id.tv_date:
                TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                        .setType(Type.YEAR_MONTH_DAY)
                        .setTitleStringId("选择日期")
                        .setWheelItemTextSize(16)
                        .setThemeColor(getResources().getColor(R.color.title))
                        .setMaxMillseconds(System.currentTimeMillis())
                        .setMinMillseconds(System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 365L)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                Date date = new Date(millseconds);
                                // The yyyy-MM-dd text written here is the day key that searchData
                                // reads back from tvDate.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                tvDate.setText(sdf.format(date));
                                searchData(null);
                            }
                        })
                        .build();
                mDialogYearMonthDay.show(getSupportFragmentManager(), "YEAR_MONTH_DAY");
                break;
        }
    }

    /**
     * A non-null text searches by order number, and null searches by the date shown in tvDate. The
     * list is cleared first, so an empty result shows an empty list.
     */
    private void searchData(String text) {
        ordersList.clear();
        if (text != null) {
            ordersList.addAll(DBHandleTool.getOrderListNo(text));
            historyOrderAdapter.notifyDataSetChanged();
        } else {
            ordersList.addAll(DBHandleTool.getOrderListTime(tvDate.getText().toString()));
            historyOrderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        searchData(null);
    }
}
