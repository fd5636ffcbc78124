/*
 * Cashier reconciliation report: lists summary rows fetched from the server and shows three
 * totals. Date range, document number and type are held in fields. A tab selection or a new intent
 * from HZSXActivity updates them and calls searchBillfast. searchBillfast posts the fields and, on
 * success, refills billList in place so the adapter sharing that list redraws.
 */
package com.solvavex.yyzs.ui.main.statistics.SKFSHZ;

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

public class SKFSHZActivity extends BaseActivity {


    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.total_je)
    TextView totalJe;
    @Bind(R.id.total_tje)
    TextView totalTje;
    @Bind(R.id.total_hj)
    TextView totalHj;
    @Bind(R.id.list_bill)
    ListView listBill;
    /**
     * Same list object the adapter holds. It is cleared and refilled rather than replaced,
     * otherwise notifyDataSetChanged would not show the new rows.
     */
    List billList = new ArrayList();
    SKFSHZAdapter billAdapter;
    /**
     * Start and end both default to GetData.getAnyTime(0), the same pair tab 0 uses, so the first
     * load matches the initially selected tab.
     */
    String startrq = GetData.getAnyTime(0);
    String endrq = GetData.getAnyTime(0);
    String type = "";
    String billno = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_xshz);
        ButterKnife.bind(this);
        setTitle("收银对账");
        init();
    }

    /**
     * onCreate does not read extras, so filter values from HZSXActivity reach this screen only
     * here. They replace all four fields before a fresh search, and any extra absent from the
     * intent comes back null.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        startrq = intent.getStringExtra("starTime");
        endrq = intent.getStringExtra("endTime");
        billno = intent.getStringExtra("no");
        type = intent.getStringExtra("lx");
        searchBillfast();
    }

    private void init() {
        // Tabs are added first and labelled by index in a second pass. Adding the first tab
        // selects it before the listener exists, so no search runs then; init ends with an
        // explicit searchBillfast instead.
        String[] tabList = new String[]{"今天", "昨天", "近三天", "本月"};
        for (int i = 0; i < tabList.length; i++) {
            tablayout.addTab(tablayout.newTab());
        }
        for (int i = 0; i < tabList.length; i++)
            tablayout.getTabAt(i).setText(tabList[i]);
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each position sets a start/end pair: for example, position 2 uses getAnyTime(3)
                // to getAnyTime(0), and position 3 uses getFirstDate() to getAnyTime(0).
                // Reselecting the current tab does nothing, since onTabReselected is empty.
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
        billAdapter = new SKFSHZAdapter(billList, this);
        listBill.setAdapter(billAdapter);
        searchBillfast();
    }

    //查询单据汇总
    private void searchBillfast() {
        // Session and store values come from SPHelper, while the filter fields travel separately
        // as the JSON string "pds". Page 1 with limit 50 asks for the first 50 rows only.
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));//sysid
        map.put("market", SPHelper.getInstance().getString("STORE_ID"));//门店编号
        map.put("model", "pos.Mreport");
        map.put("table", "base_market");//表名
        map.put("order", "desc");//排序方式 desc:倒排,asc:正排
        map.put("tjfs", "2");
        map.put("fun", "find_lstj");
        map.put("page", "1");//第几页
        map.put("limit", "50");//每页几行
        JSONObject object = new JSONObject();
        try {
            object.put("startrq", startrq);  //开始日期
            object.put("endrq", endrq); //  结束日期
            object.put("billno", billno); //单据号
            object.put("type", type); //类型 505销售，506退货
            object.put("market", SPHelper.getInstance().getString("STORE_ID")); //门店编号
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("pds", object.toString());
        // The loading indicator is closed in both callbacks, before any parsing in success.
        showLoading("加载中...");
        App.getInstance().getHttpClient().post("http://api.example:22866/sysapi/", map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                closeLoading();
                String errCode = response.getString("errCode");
                JSONArray result = response.getJSONArray("result");
                // Only errCode "100" is treated as success. Any other code shows errMsg and leaves
                // the list and totals unchanged.
                if (errCode.equals("100")) {
                    billList.clear();
                    for (int i = 0; i < result.length(); i++)
                        billList.add(result.get(i));
                    JSONArray sum = response.getJSONArray("sumrow");

                    // The totals come from the first sumrow object: zje fills totalHj, xsjje fills
                    // totalJe and thje fills totalTje. An empty sumrow makes getJSONObject(0)
                    // throw out of success after billList has been refilled but before
                    // notifyDataSetChanged runs.
                    JSONObject totals=sum.getJSONObject(0);
                    billAdapter.notifyDataSetChanged();
                    totalHj.setText(totals.getString("zje"));
                    totalJe.setText(totals.getString("xsjje"));
                    totalTje.setText(totals.getString("thje"));
                } else
                    showToast(response.getString("errMsg"));
            }

            @Override
            public void failed(String failMsg) {
                closeLoading();
                showToast("网络请求失败");
            }
        });

    }

    /**
     * Opens the shared filter screen tagged with this class name, so its search button comes back
     * here.
     */
    @OnClick(R.id.ll_search)
    public void onViewClicked() {
        Intent intent=new Intent(this, HZSXActivity.class);
        intent.putExtra("class","SKFSHZActivity");
        startActivity(intent);
    }
}
