/*
 * Shows a sales list for one store over a date range, with three totals below it. The range comes
 * from the four tabs, or from extras delivered to onNewIntent, which also carry a bill number and
 * type. Every change of range calls searchBillfast. It posts a single request whose filter fields
 * are packed into a JSON string. On success it refills the shared list behind the adapter and
 * writes the totals. onViewClicked opens HZSXActivity, tagged with this class name.
 */
package com.solvavex.yyzs.ui.main.statistics.XSMX;

import android.content.Intent;
import android.os.Bundle;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XSMXActivity extends BaseActivity {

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
    /**
     * Holds the raw elements of the response's result array. The same list object goes to
     * XSMXAdapter in init, so it is refilled in place and never replaced.
     */
    List billList = new ArrayList<>();
    XSMXAdapter billAdapter;
    /**
     * Both ends start at the value that tab 0 uses, so the first load in init matches the tab
     * already selected.
     */
    String startrq = GetData.getAnyTime(0);
    String endrq = GetData.getAnyTime(0);
    /**
     * These stay empty until onNewIntent supplies the "lx" and "no" extras.
     */
    String type = "";
    String billno = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks up the annotated ids
        // in that layout.
        setContentLayout(R.layout.activity_xsxp);
        ButterKnife.bind(this);
        setTitle("销售明细");
        init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra gives null here, and JSONObject.put with a null value leaves that key
        // out of pds in the next search.
        startrq = intent.getStringExtra("starTime");
        endrq = intent.getStringExtra("endTime");
        billno = intent.getStringExtra("no");
        type = intent.getStringExtra("lx");
        searchBillfast();
    }

    private void init() {

        String[] title = new String[]{"今天", "昨天", "近三天", "本月"};
        // Tabs are added first and labelled in a second pass by index, so getTabAt(i) finds a tab
        // for every title.
        for (int i = 0; i < title.length; i++) {
            tablayout.addTab(tablayout.newTab());
        }
        for (int i = 0; i < title.length; i++) {
            tablayout.getTabAt(i).setText(title[i]);
        }
        // The listener is attached after the tabs are added, so selecting the first tab does not
        // trigger a search; init calls searchBillfast itself. Reselecting the current tab does
        // nothing, so it does not reload.
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each case sets both ends from GetData and searches again. For example, tab 2
                // passes 3 for the start and 0 for the end, while tab 3 takes its start from
                // getFirstDate.
                switch (tab.getPosition()) {
                    case 0:
                        startrq = GetData.getAnyTime(0);
                        endrq = GetData.getAnyTime(0);
                        searchBillfast();
                        break;
                    case 1:
                        startrq = GetData.getAnyTime(1);
                        endrq = GetData.getAnyTime(1);
                        searchBillfast();
                        break;
                    case 2:
                        startrq = GetData.getAnyTime(3);
                        endrq = GetData.getAnyTime(0);
                        searchBillfast();
                        break;
                    case 3:
                        startrq = GetData.getFirstDate();
                        endrq = GetData.getAnyTime(0);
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
        billAdapter = new XSMXAdapter(billList, this);
        listBill.setAdapter(billAdapter);
        searchBillfast();
    }

    private void searchBillfast() {

        // Only page 1 with a limit of 50 is requested, and this class never asks for later pages.
        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("market", SPHelper.getInstance().getString("STORE_ID"));
        params.put("model", "pos.Mreport");
        params.put("table", "base_market");
        params.put("order", "desc");
        params.put("tjfs", "4");
        params.put("fun", "find_lstj");
        params.put("page", "1");
        params.put("limit", "50");

        // The filter fields travel as one JSON string in the "pds" parameter rather than as
        // separate form fields.
        JSONObject pds = new JSONObject();
        try {
            pds.put("startrq", startrq);
            pds.put("endrq", endrq);
            pds.put("billno", billno);
            pds.put("type", type);
            pds.put("market", SPHelper.getInstance().getString("STORE_ID"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", pds.toString());

        // Both callbacks call closeLoading first, so the indicator is dismissed on success, on a
        // server error and on a network failure alike.
        showLoading("加载中...");
        App.getInstance().getHttpClient().post("http://www.pos-api.example:22866/sysapi/", params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                closeLoading();
                String errCode = response.getString("errCode");
                JSONArray result = response.getJSONArray("result");
                // Only errCode "100" updates the screen; any other code shows the server's errMsg
                // and leaves the previous rows and totals in place.
                if (errCode.equals("100")) {
                    billList.clear();
                    for (int i = 0; i < result.length(); i++) {
                        billList.add(result.get(i));
                    }
                    // The totals come from the first element of sumrow, so a success response must
                    // carry at least one summary row.
                    JSONArray sumrow = response.getJSONArray("sumrow");
                    JSONObject jsonObject = sumrow.getJSONObject(0);
                    billAdapter.notifyDataSetChanged();
                    // The server keys lsjje, xsjje and zzk feed totalYjje, totalCjje and totalZk
                    // respectively.
                    totalYjje.setText(jsonObject.getString("lsjje"));
                    totalCjje.setText(jsonObject.getString("xsjje"));
                    totalZk.setText(jsonObject.getString("zzk"));
                } else {
                    showToast(response.getString("errMsg"));
                }
            }

            @Override
            public void failed(String msg) {
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }

    @OnClick(R.id.ll_search)
    public void onViewClicked() {
        // The "class" extra tells HZSXActivity which screen opened it; the range, number and type
        // come back here through the extras that onNewIntent reads.
        Intent intent = new Intent(this, HZSXActivity.class);
        intent.putExtra("class", "XSMXActivity");
        startActivity(intent);
    }
}
