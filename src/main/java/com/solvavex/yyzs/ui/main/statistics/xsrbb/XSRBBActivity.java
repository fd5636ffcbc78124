/*
 * Shows a report for a chosen date range: four tabs set a start and end date, searchBillfast posts
 * that range to the report API, and the response fills the list and three total views. startrq and
 * endrq hold the shared range; the tab listener, onNewIntent and init set or use them and then
 * call searchBillfast. Tapping ll_search opens HZSXActivity with class set to XSRBBActivity, and a
 * new intent delivered here replaces the range through its starTime and endTime extras.
 */
package com.solvavex.yyzs.ui.main.statistics.xsrbb;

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

public class XSRBBActivity extends BaseActivity {
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.total_sl)
    TextView totalSl;
    @Bind(R.id.total_je)
    TextView totalJe;
    @Bind(R.id.total_hj)
    TextView totalHj;
    /**
     * Built over billList in init; searchBillfast clears and refills that same list and then calls
     * notifyDataSetChanged, so billList must not be reassigned.
     */
    XSRBBAdapter billAdapter;
    @Bind(R.id.list_bill)
    ListView listBill;
    List billList = new ArrayList();
    /**
     * Both start at GetData.getAnyTime(0), the same values tab 0 sets, so the first search from
     * init matches the initially selected tab.
     */
    String startrq =  GetData.getAnyTime(0);
    String endrq = GetData.getAnyTime(0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_xsrbb);
        ButterKnife.bind(this);
        setTitle("销售日报表");
        init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the range changes and the selected tab stays as it was; a missing extra gives null
        // here, and JSONObject.put with a null value leaves that key out of pds.
        startrq = intent.getStringExtra("starTime");
        endrq = intent.getStringExtra("endTime");
        searchBillfast();
    }

    private void init() {

        List<String> list = new ArrayList<>();
        list.add("今天");
        list.add("昨天");
        list.add("近三天");
        list.add("本月");
        // Tabs are added blank and labelled by index in a second pass, so the order of labels
        // above fixes positions 0 to 3 that the switch below relies on.
        for (int i = 0; i < list.size(); i++) {
            tablayout.addTab(tablayout.newTab());
        }
        for (int i = 0; i < list.size(); i++) {
            tablayout.getTabAt(i).setText(list.get(i));
        }

        // The listener is attached after the tabs exist, so adding them triggers no search and the
        // first load comes from the call at the end of init; reselecting the current tab does
        // nothing, so it does not refresh.
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        startrq =  GetData.getAnyTime(0);
                        endrq = GetData.getAnyTime(0);
                        searchBillfast();
                        break;
                    case 1:
                        startrq =  GetData.getAnyTime(1);
                        endrq = GetData.getAnyTime(1);
                        searchBillfast();
                        break;
                    // Unlike tabs 0 and 1, which use one offset for both ends, tab 2 starts at
                    // offset 3 and ends at offset 0.
                    case 2:
                        startrq =  GetData.getAnyTime(3);
                        endrq = GetData.getAnyTime(0);
                        searchBillfast();
                        break;
                    case 3:
                        startrq =  GetData.getFirstDate();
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

        billAdapter = new XSRBBAdapter(billList, this);
        listBill.setAdapter(billAdapter);

        searchBillfast();
    }

    /**
     * Sends the stored logid, sysid and store id with fixed model and fun names, nests startrq,
     * endrq and market as a JSON string under pds, and asks only for page 1 with limit 100. The
     * loading indicator opened here is closed in both callbacks.
     */
    private void searchBillfast() {

        HashMap<String, String> pas = new HashMap<String, String>();
        pas.put("logid", SPHelper.getInstance().getString("logid"));
        pas.put("sysid", SPHelper.getInstance().getString("sysid"));
        pas.put("market", SPHelper.getInstance().getString("STORE_ID"));
        pas.put("model","report.mreport");
        pas.put("fun","find_mdxsrbb");
        pas.put("page","1");
        pas.put("limit","100");

        JSONObject param = new JSONObject();
        try {
            param.put("startrq", startrq);
            param.put("endrq", endrq);
            param.put("market", SPHelper.getInstance().getString("STORE_ID"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pas.put("pds", param.toString());
        showLoading("加载中...");
        App.getInstance().getHttpClient().post(
                "http://api.shop-backend.example:22866/sysapi/",
                pas,
                null,
                new HttpClient.MyCallback() {
                    @Override
                    public void success(JSONObject jsonObject) throws IOException,
                            JSONException {
                        closeLoading();
                        String errCode = jsonObject.getString("errCode");
                        JSONArray result = jsonObject.getJSONArray("result");
                        if (errCode.equals("100")) {
                            billList.clear();
                            // the first row is skipped, the last row carries the totals
                            for (int i = 0; i < result.length(); i++) {
                                // For six rows (indices 0 to 5) this adds rows 1 to 4; a one-row
                                // result adds nothing and that same row supplies the totals.
                                if (i != 0 && i != result.length() - 1) {
                                    billList.add(result.get(i));
                                }
                            }
                            JSONObject heji = result.getJSONObject(result.length() - 1);
                            billAdapter.notifyDataSetChanged();

                            totalSl.setText(heji.getString("sl"));
                            totalJe.setText(heji.getString("LSJJE"));
                            totalHj.setText(heji.getString("MLE"));

                        } else {
                            showToast(jsonObject.getString("errMsg"));
                        }
                    }

                    @Override
                    public void failed(String msg) {
                        closeLoading();
                        showToast("网络请求失败");
                    }
                }
        );

    }


    @OnClick(R.id.ll_search)
    public void onViewClicked() {
        Intent intent = new Intent(this, HZSXActivity.class);
        intent.putExtra("class", "XSRBBActivity");
        startActivity(intent);
    }
}
