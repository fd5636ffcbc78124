/*
 * Shows a list of sales bills for a date range chosen from four tabs, with three totals below it.
 * Each tab, each filter delivered through onNewIntent, and the first start all write the shared
 * fields startrq, endrq, billno and type and then call searchBillfast. searchBillfast posts those
 * fields to the server and, on success, refills billList, refreshes the adapter and writes the
 * totals. Tapping a row opens XSXPDetailActivity with that row's id, and the search row opens
 * HZSXActivity.
 */
package com.solvavex.yyzs.ui.main.statistics.XSXP;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.lany.sp.SPHelper;
import com.solvavex.yyzs.R;
import com.solvavex.yyzs.ui.login.BaseActivity;
import com.solvavex.yyzs.ui.main.statistics.HZSXActivity;
import com.solvavex.yyzs.util.App;
import com.solvavex.yyzs.util.GetData;
import com.solvavex.yyzs.util.HttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XSXPActivity extends BaseActivity {

    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.list_bill)
    ListView listBill;
    @Bind(R.id.total_yjje)
    TextView totalYjje;
    @Bind(R.id.total_cjje)
    TextView totalCjje;
    @Bind(R.id.total_zk)
    TextView totalZk;
    XSXPAdapter billAdapter;
    /**
     * Holds the raw JSONObject rows from the last successful search. The adapter is built from
     * this list, and searchBillfast clears and refills it in place rather than assigning a new
     * one.
     */
    List billList = new ArrayList<>();
    /**
     * Both dates start as getAnyTime(0), the same pair tab 0 sets, so the first load matches the
     * tab shown first. billno and type start out as empty strings.
     */
    String startrq=GetData.getAnyTime(0);
    String endrq=GetData.getAnyTime(0);
    String type="";
    String billno="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_xsxp);
        ButterKnife.bind(this);
        setTitle("销售小票");
        init();

    }

    /**
     * Overwrites all four filter fields from the extras starTime, endTime, no and lx, then reloads
     * at once. A tab selected later resets only the two dates and keeps billno and type.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //得到新的intent后的操作：比如数据刷新
        startrq=intent.getStringExtra("starTime");
        endrq=intent.getStringExtra("endTime");
        billno=intent.getStringExtra("no");
        type=intent.getStringExtra("lx");
        searchBillfast();
    }

    private void init(){
        String tabs[]={"今天","昨天","近三天","本月"};
        for (int i=0;i<tabs.length; i++) {
            tablayout.addTab(tablayout.newTab());
        }
        // The text is set in a second pass by index, which relies on the first loop having added
        // exactly tabs.length tabs.
        for (int i=0;i<tabs.length; i++) {
            tablayout.getTabAt(i).setText(tabs[i]);
        }
        // The listener is attached after the tabs exist, so selecting the first tab during addTab
        // starts no load; the call at the end of init does the first load instead.
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab sets both ends of the range and then reloads; for example, tab 2 passes
                // 3 and 0 to getAnyTime, and tab 3 starts from getFirstDate. Reselecting the
                // current tab does nothing, because onTabReselected is empty.
                switch (tab.getPosition()){
                    case 0:
                        startrq=GetData.getAnyTime(0);
                        endrq=GetData.getAnyTime(0);
                        searchBillfast();
                        break;
                    case 1:
                        startrq=GetData.getAnyTime(1);
                        endrq=GetData.getAnyTime(1);
                        searchBillfast();
                        break;
                    case 2:
                        startrq=GetData.getAnyTime(3);
                        endrq=GetData.getAnyTime(0);
                        searchBillfast();
                        break;
                    case 3:
                        startrq=GetData.getFirstDate();
                        endrq=GetData.getAnyTime(0);
                        searchBillfast();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        billAdapter = new XSXPAdapter(billList,XSXPActivity.this);
        listBill.setAdapter(billAdapter);

        listBill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(XSXPActivity.this, XSXPDetailActivity.class);
                // The row's id becomes the "id" extra that XSXPDetailActivity reads for all three
                // of its requests. If the row has no id, the detail screen still opens, just
                // without that extra.
                JSONObject jsonObject = (JSONObject)billList.get(position);
                try {
                    intent.putExtra("id", jsonObject.getString("id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(intent);
            }
        });

        searchBillfast();
    }

    private void searchBillfast(){
        // The fixed fields choose the server's report function and ask for the first page of up to
        // 50 rows. The session ids and the store id come from SPHelper.
        Map<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid",SPHelper.getInstance().getString("sysid"));
        params.put("market",SPHelper.getInstance().getString("STORE_ID"));
        params.put("model","pos.Mreport");
        params.put("table","base_market");
        params.put("order","desc");
        params.put("tjfs","3");
        params.put("fun","find_lstj");
        params.put("page", "1");
        params.put("limit", "50");

        // The filter is sent as one JSON string under pds, and the store id is included again
        // inside it.
        JSONObject jsonObject =new JSONObject();
        try {
            jsonObject.put("startrq",startrq);
            jsonObject.put("endrq",endrq);
            jsonObject.put("billno",billno);
            jsonObject.put("type",type);
            jsonObject.put("market",SPHelper.getInstance().getString("STORE_ID"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", jsonObject.toString());

        // The loading indicator is closed in both callbacks, on success and on failure.
        showLoading("加载中...");
        App.getInstance().getHttpClient().post("http://pos-server.example:22866/sysapi/", params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                closeLoading();
                String errCode = jsonObject.getString("errCode");
                JSONArray array = jsonObject.getJSONArray("result");
                // Only errCode "100" counts as success. The list is cleared before it is refilled,
                // so no rows from an earlier range remain, and the totals come from the first
                // element of sumrow. For any other code, errMsg is shown and the old rows stay.
                if (errCode.equals("100")) {
                    billList.clear();
                    for (int i = 0; i < array.length(); i++) {
                        billList.add(array.get(i));
                    }

                    JSONObject zjObject = jsonObject.getJSONArray("sumrow").getJSONObject(0);

                    billAdapter.notifyDataSetChanged();
                    totalYjje.setText(zjObject.getString("lsjje"));
                    totalCjje.setText(zjObject.getString("xsjje"));
                    totalZk.setText(zjObject.getString("zzk"));
                } else {
                    showToast(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void failed(String msg) {
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }

    /**
     * Opens the filter screen, tagging the intent with "class" set to XSXPActivity.
     */
    @OnClick(R.id.ll_search)
    public void onViewClicked() {
        Intent intent = new Intent(this, HZSXActivity.class);
        intent.putExtra("class", "XSXPActivity");
        startActivity(intent);
    }
}
