/*
 * Lists a store's bill_yetx records for a chosen date range and opens single records in
 * TXSQInfoActivity. startrq, endrq and billno hold the filter; the tab listener or onNewIntent
 * change it, and searchBillfast reads it to post a find_list query. The reply refills billList,
 * which backs the ListView through TXSQDAdapter. Opening an item or the menu starts
 * TXSQInfoActivity with request code 22, and a result code of 22 on return triggers a new search.
 */
package com.solvavex.yyzs.ui.main.sh.TXSQ;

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

public class TXSQActivity extends BaseActivity {
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    /**
     * Raw list of JSONObject rows shared with the adapter; it is cleared and refilled in place so
     * the adapter keeps the same reference.
     */
    List billList = new ArrayList<JSONObject>();
    @Bind(R.id.list_bill)
    ListView listBill;
    TXSQDAdapter billAdapter;
    /**
     * These defaults match what tab 0 sets, so the first search run from init uses the same range
     * as that tab.
     */
    String startrq = GetData.getAnyTime(0);
    String endrq = GetData.getAnyTime(0);
    String billno = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_yykdz);
        ButterKnife.bind(this);
        setTitle("提现申请单");
        setMenuText("新增");
        init();
    }

    @Override
    public void onMenuClick(View v) {
        super.onMenuClick(v);

        // No extra is passed here, whereas an item click passes its row as dic; request code 22
        // links the return to onActivityResult.
        Intent intent = new Intent(this, TXSQInfoActivity.class);
        startActivityForResult(intent, 22);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result code must both be 22; any other return, such as a back press giving
        // RESULT_CANCELED, does not refresh the list.
        if (requestCode == 22 && resultCode == 22) {
            searchBillfast();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // These values replace the current filter outright; a missing extra makes its field null,
        // since getStringExtra returns null then.
        startrq = intent.getStringExtra("starTime");
        endrq = intent.getStringExtra("endTime");
        billno = intent.getStringExtra("no");
        searchBillfast();
    }

    private void init() {
        String[] tabs = new String[]{"今天", "昨天", "近三天", "本月"};
        // Tabs are created first and labelled in a second pass by index, so the order of tabs
        // fixes which position maps to which date range below.
        for (int i = 0; i < tabs.length; i++) {
            tablayout.addTab(tablayout.newTab());
        }
        for (int i = 0; i < tabs.length; i++) {
            tablayout.getTabAt(i).setText(tabs[i]);
        }
        // The listener is set after the tabs are added, so the automatic selection of the first
        // added tab starts no search; init calls searchBillfast itself at the end.
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each position sets start and end, then searches; e.g. position 2 spans
                // getAnyTime(3) to getAnyTime(0), and position 3 starts at GetData.getFirstDate().
                // Reselecting the current tab does nothing, so it does not refresh.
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

        billAdapter = new TXSQDAdapter(billList, this);
        listBill.setAdapter(billAdapter);
        listBill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position can index billList directly because the adapter is built on that same
                // list; the row is sent as a JSON string under dic.
                JSONObject jsonObject = (JSONObject) billList.get(position);
                Intent intent = new Intent(TXSQActivity.this, TXSQInfoActivity.class);
                intent.putExtra("dic", jsonObject.toString());
                startActivityForResult(intent, 22);
            }
        });
        searchBillfast();
    }

    private void searchBillfast() {
        HashMap<String, String> pdb = new HashMap<>();
        pdb.put("logid", SPHelper.getInstance().getString("logid"));
        pdb.put("sysid", SPHelper.getInstance().getString("sysid"));
        pdb.put("market", SPHelper.getInstance().getString("STORE_ID"));
        pdb.put("model", "shbase.mdk");
        pdb.put("table", "bill_yetx");
        pdb.put("type", "412");
        pdb.put("fun", "find_list");
        // Only the first page of up to 100 rows is requested; no further pages are fetched.
        pdb.put("page", "1");
        pdb.put("limit", "100");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("startrq", startrq);
            jsonObject.put("endrq", endrq);
            jsonObject.put("billno", billno);
            jsonObject.put("market", SPHelper.getInstance().getString("STORE_ID"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        pdb.put("pds", jsonObject.toString());

        showLoading("加载中...");
        App.getInstance().getHttpClient().post("http://api.example:22866/sysapi/", pdb, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                closeLoading();
                String err = response.getString("errCode");

                JSONArray result = response.getJSONArray("result");
                if (err.equals("100")) {
                    // Old rows are cleared only on code "100", so a rejected search leaves the
                    // previous list on screen.
                    billList.clear();
                    for (int i = 0; i < result.length(); i++) {
                        billList.add(result.get(i));
                    }
                    billAdapter.notifyDataSetChanged();
                } else {
                    showToast(response.getString("errMsg"));
                }
            }


            @Override
            public void failed(String err) {
                closeLoading();
                // The failure text in err is not shown; a fixed message replaces it.
                showToast("网络请求失败");
            }
        });
    }

    @OnClick(R.id.ll_search)
    public void onViewClicked() {
        // The class extra names this screen to MerSXActivity.
        Intent intent = new Intent(this, MerSXActivity.class);
        intent.putExtra("class", "TXSQActivity");
        startActivity(intent);
    }
}
