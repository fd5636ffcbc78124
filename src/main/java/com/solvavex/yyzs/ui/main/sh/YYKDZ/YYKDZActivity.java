/*
 * Shows a store's business-payment reconciliation bills for a date range and opens one bill's
 * details on tap. The startrq, endrq and billno fields hold the current filter. Tab selection,
 * onNewIntent and a result of 11 from the detail screen each update or reuse that filter and call
 * searchBillfast, which posts it and refills billList in place for YYKDZAdapter. ButterKnife.bind
 * must run before init because init uses the bound views.
 */
package com.solvavex.yyzs.ui.main.sh.YYKDZ;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;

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

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 营业款对账
 */
public class YYKDZActivity extends BaseActivity {
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.list_bill)
    ListView listBill;
    YYKDZAdapter billAdapter;

    /**
     * Raw list of JSON items shared by reference with the adapter, so it is cleared and refilled
     * rather than replaced.
     */
    List billList = new ArrayList();
    /**
     * Both ends start at getAnyTime(0), the same range tab 0 sets, so the first load in init
     * matches the first tab.
     */
    String startrq = GetData.getAnyTime(0);
    String endrq = GetData.getAnyTime(0);
    /**
     * Empty bill number by default. Only onNewIntent changes it, and tab selection keeps whatever
     * it holds.
     */
    String billno = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_yykdz);
        ButterKnife.bind(this);
        setTitle("营业款对账");

        init();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 11 in both places is what YYKDZInfoActivity sets after a successful confirm, so
        // only then is the list refetched with the current filter. Backing out leaves it as is.
        if (requestCode == 11 && resultCode == 11) {
            searchBillfast();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Extras from the new intent replace all three filter fields. getStringExtra gives null
        // for any extra that was not sent.
        startrq = intent.getStringExtra("starTime");
        endrq = intent.getStringExtra("endTime");
        billno = intent.getStringExtra("no");

        searchBillfast();
    }

    /**
     * 初始化
     */
    private void init() {
        String[] tabs = new String[]{"今天", "昨天", "近三天", "本月"};

        // Tabs are created first and labelled by index in a second pass, so the tab count and the
        // four labels must stay the same length.
        for (int i = 0; i < tabs.length; i++) {
            tablayout.addTab(tablayout.newTab());
        }

        for (int i = 0; i < tabs.length; i++) {
            tablayout.getTabAt(i).setText(tabs[i]);
        }

        // The listener is attached after the tabs exist, so the first data load comes from the
        // direct call at the end of init. Each case sets both range ends and refetches.
        // Reselecting the current tab does nothing.
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {//日期
                    case 0://今天
                        startrq = GetData.getAnyTime(0);
                        endrq = GetData.getAnyTime(0);
                        searchBillfast();
                        break;

                    case 1://昨天
                        startrq = GetData.getAnyTime(1);
                        endrq = GetData.getAnyTime(1);
                        searchBillfast();
                        break;

                    case 2://近三天
                        // 近三天 spans getAnyTime(3) up to getAnyTime(0), unlike 昨天, which uses
                        // getAnyTime(1) for both ends.
                        startrq = GetData.getAnyTime(3);
                        endrq = GetData.getAnyTime(0);
                        searchBillfast();
                        break;

                    case 3://本月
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

        billAdapter = new YYKDZAdapter(billList, this);
        listBill.setAdapter(billAdapter);

        /**
         * 单据详情
         */
        listBill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(YYKDZActivity.this, YYKDZInfoActivity.class);
                // The tapped item's whole JSON text is passed on. The detail screen reparses it
                // and needs its id to load and confirm the bill.
                intent.putExtra("dic", billList.get(position).toString());
                startActivityForResult(intent, 11);
            }
        });

        searchBillfast();
    }


    /**
     * @Des 查询对账单列表
     */
    private void searchBillfast() {
        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("market", SPHelper.getInstance().getString("STORE_ID"));
        params.put("model", "bill.mbillshdz");
        params.put("table", "bill_yetx");
        params.put("type", "411");
        params.put("fun", "find_list");
        params.put("page", "1");
        // Only page 1 with at most 100 rows is requested, so bills past the hundredth in a range
        // are not shown.
        params.put("limit", "100");
        JSONObject pdsJson = new JSONObject();
        try {
            pdsJson.put("startrq", startrq);
            pdsJson.put("endrq", endrq);
            pdsJson.put("billno", billno);
            pdsJson.put("market", SPHelper.getInstance().getString("STORE_ID"));
            pdsJson.put("dk", SPHelper.getInstance().getString("STORE_ID"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", pdsJson.toString());

        showLoading("加载中...");
        App.getInstance().getHttpClient().post("http://www.pos-api.example:22866/sysapi/", params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                closeLoading();
                String errCode = response.getString("errCode");
                JSONArray jsonArray = response.getJSONArray("result");

                // An errCode of "100" is treated as success. Any other code shows the server's
                // errMsg and keeps the old rows.
                if (errCode.equals("100")) {
                    billList.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        billList.add(jsonArray.get(i));
                    }

                    billAdapter.notifyDataSetChanged();
                } else {
                    showToast(response.getString("errMsg"));
                }
            }

            @Override
            public void failed(String error) {
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }

    @OnClick(R.id.ll_search)
    public void onViewClicked() {
        //打开筛选页面
        Intent intent = new Intent(YYKDZActivity.this, MerSXActivity.class);
        // Started without a request code, so no onActivityResult follows. onNewIntent is what
        // reads the starTime, endTime and no extras.
        intent.putExtra("class", "YYKDZActivity");
        startActivity(intent);
    }
}
