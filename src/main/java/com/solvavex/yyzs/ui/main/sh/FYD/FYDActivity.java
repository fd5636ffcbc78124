/*
 * Shows a list of bills for the stored store within a date range. The range comes either from four
 * preset tabs or from a custom range and bill number picked on the filter screen. Every path
 * (first creation, a tab change, or a new intent from the filter screen) first sets the shared
 * startrq, endrq and billno fields and then calls searchBillfast. That method reads the fields
 * while building its request, so they must be set before the call.
 */
package com.solvavex.yyzs.ui.main.sh.FYD;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.lany.sp.SPHelper;
import com.solvavex.yyzs.R;
import com.solvavex.yyzs.ui.login.BaseActivity;
import com.solvavex.yyzs.ui.main.sh.MerSXActivity;
import com.solvavex.yyzs.util.App;
import com.solvavex.yyzs.util.GetData;
import com.solvavex.yyzs.util.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FYDActivity extends BaseActivity {

    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.list_bill)
    ListView listBill;

    /**
     * Holds rows from the last successful response. searchBillfast refills it in place, and it is
     * handed to the adapter once in init.
     */
    List billList = new ArrayList<>();
    FYDAdapter billAdapter;

    /**
     * Both bounds start at GetData.getAnyTime(0), the same values the first tab uses, so the
     * initial load matches the tab that is selected first.
     */
    String startrq = GetData.getAnyTime(0);
    String endrq = GetData.getAnyTime(0);
    String billno = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_yykdz);
        ButterKnife.bind(this);
        setTitle("费用单");

        init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The extras come from MerSXActivity under the keys it writes. They replace the
        // tab-derived range, and the reload follows immediately.
        startrq = intent.getStringExtra("starTime");
        endrq = intent.getStringExtra("endTime");
        billno = intent.getStringExtra("no");
        searchBillfast();
    }

    private void init() {
        String[] strings = {"今天", "昨天", "近三天", "本月"};
        // Tabs are added in one loop and labelled in a second. Position i gets strings[i], which
        // the switch below relies on for its cases 0 to 3.
        for (int i = 0; i < strings.length; i++) {
            tablayout.addTab(tablayout.newTab());
        }
        for (int i = 0; i < strings.length; i++) {
            tablayout.getTabAt(i).setText(strings[i]);
        }
        // The listener is attached after the tabs exist, so the first tab's automatic selection
        // when it is added does not trigger a load. The searchBillfast call at the end of init
        // does that instead.
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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

            // Tapping the tab that is already selected does nothing, so it does not refresh the
            // list.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        billAdapter = new FYDAdapter(billList, this);
        listBill.setAdapter(billAdapter);
        searchBillfast();
    }


    /**
     * Builds a request from the session values in SPHelper plus the current range and bill number,
     * nested as a JSON string under pds. It asks only for page 1 with a limit of 100, so at most
     * that many rows arrive per search.
     */
    private void searchBillfast() {
        HashMap<String, String> params = new HashMap();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("market", SPHelper.getInstance().getString("STORE_ID"));
        params.put("model", "fyd.mdkfy");
        params.put("table", "bill_yetx");
        params.put("type", "401");
        params.put("fun", "find");
        params.put("page", "1");
        params.put("limit", "100");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("startrq", startrq);
            jsonObject.put("endrq", endrq);
            jsonObject.put("billno", billno);
            jsonObject.put("market", SPHelper.getInstance().getString("STORE_ID"));
            jsonObject.put("dk", SPHelper.getInstance().getString("STORE_ID"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", jsonObject.toString());

        // The loading indicator opened here is closed first thing in both callbacks, before any
        // parsing that may throw.
        showLoading("加载中...");
        App.getInstance().getHttpClient().post("http://api.example:22866/sysapi/", params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws JSONException {
                closeLoading();
                String errCode = response.getString("errCode");
                JSONArray array = response.getJSONArray("result");
                // Only errCode "100" replaces the rows. Any other code keeps the old list visible
                // and shows the server's errMsg.
                if (errCode.equals("100")) {

                    // Clearing first means an empty result array empties the list rather than
                    // leaving the previous range's rows.
                    billList.clear();
                    for (int i = 0; i < array.length(); i++) {
                        billList.add(array.get(i));
                    }
                    billAdapter.notifyDataSetChanged();

                } else {
                    showToast(response.getString("errMsg"));
                }
            }

            @Override
            public void failed(String errMsg) {
                closeLoading();
                showToast("网络请求失败");
            }

        });

    }

    @OnClick(R.id.ll_search)
    public void onViewClicked() {
        // The class extra tells MerSXActivity which list screen to reopen with the chosen filter.
        Intent intent = new Intent(FYDActivity.this, MerSXActivity.class);
        intent.putExtra("class", "FYDActivity");
        startActivity(intent);
    }
}
