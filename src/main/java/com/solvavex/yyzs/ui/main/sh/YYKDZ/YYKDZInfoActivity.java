/*
 * Shows one reconciliation bill passed in as JSON text, loads its detail rows, and lets the user
 * confirm it. onCreate parses the extra into dic and fills the header views before init, because
 * both searchBillfast and confirm read dic's id. A successful confirm returns result code 11 to
 * the caller, which makes the bill list reload. Cancel just finishes.
 */
package com.solvavex.yyzs.ui.main.sh.YYKDZ;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lany.sp.SPHelper;
import com.solvavex.yyzs.R;
import com.solvavex.yyzs.ui.login.BaseActivity;
import com.solvavex.yyzs.util.App;
import com.solvavex.yyzs.util.HttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 营业款对账-详情
 */
public class YYKDZInfoActivity extends BaseActivity {
    @Bind(R.id.list_bill)
    ListView listBill;
    @Bind(R.id.et_no)
    TextView etNo;
    @Bind(R.id.et_sh)
    TextView etSh;
    @Bind(R.id.et_rq)
    TextView etRq;
    @Bind(R.id.skje)
    TextView skje;
    @Bind(R.id.yjje)
    TextView yjje;
    @Bind(R.id.btn_cancle)
    TextView btnCancle;
    @Bind(R.id.btn_sure)
    TextView btnSure;

    /**
     * Parsed bill from the "dic" extra. It stays null when the extra is missing or is not valid
     * JSON.
     */
    JSONObject dic = null;
    List billList = new ArrayList();
    YYKDZInfoAdapter billAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_yykdz_info);
        ButterKnife.bind(this);
        setTitle("营业款对账详情");

        String string = getIntent().getStringExtra("dic");
        // If a field lookup throws, dic is already set but the remaining header views stay
        // unfilled.
        if (string != null) {
            try {
                dic = new JSONObject(string);
                etNo.setText(dic.getString("billno"));
                etSh.setText(dic.getString("businessname"));
                etRq.setText(dic.getString("billrq"));
                skje.setText("收款金额:" + dic.getString("checkje"));
                yjje.setText("应结金额:" + dic.getString("yjje"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (dic != null) {
            try {
                // A bill whose statusname is 已确认 has the confirm button hidden. A missing
                // statusname just logs and leaves the button shown.
                if (dic.getString("statusname").equals("已确认")) {
                    btnSure.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        init();
    }


    /**
     * 初始化
     */
    private void init() {
        billAdapter = new YYKDZInfoAdapter(billList, this);
        listBill.setAdapter(billAdapter);

        searchBillfast();
    }

    /**
     * @Des 查询对账单明细
     */
    private void searchBillfast() {
        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("market", SPHelper.getInstance().getString("STORE_ID"));
        params.put("model", "bill.mbillshdz");
        params.put("type", "411");
        params.put("fun", "find_detail");
        JSONObject pdsJson = new JSONObject();
        try {
            // Requests the detail by the bill's id from dic, so this depends on onCreate having
            // parsed the extra.
            pdsJson.put("id", dic.getString("id"));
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

                if (errCode.equals("100")) {
                    billList.clear();
                    // Unlike the list query, result here is an object whose detail array holds the
                    // rows.
                    JSONArray jsonArray = response.getJSONObject("result").getJSONArray("detail");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        billList.add(jsonArray.get(i));
                    }

                    /**
                     *  设置listview的高度
                     */

                    ViewGroup.LayoutParams linearParams = listBill.getLayoutParams();
                    // The list is sized to hold every row at a fixed 140dp each. For example, 3
                    // rows at density 2.0 give 3 × 280 = 840 px.
                    linearParams.height = billList.size() * dip2px(YYKDZInfoActivity.this, 140);
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) linearParams;
                    // The cast assumes the list's layout params support margins. All four margins
                    // are zeroed before the params are reapplied.
                    marginLayoutParams.setMargins(0, 0, 0, 0);
                    listBill.setLayoutParams(linearParams);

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


    /**
     * Converts dp to pixels by the screen density, truncating the fraction: 140dp at density 1.5
     * gives 210, and at 2.75 gives 385.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale);
    }


    @OnClick({R.id.btn_cancle, R.id.btn_sure})
    public void onViewClicked(View view) {
        // Both buttons come through here via the binder, and the view id picks the action.
        switch (view.getId()) {
            case R.id.btn_cancle:
                // Finishing without setResult leaves the caller's result code at the default, so
                // the list screen does not refetch.
                finish();
                break;
            case R.id.btn_sure:
                confirm();
                break;
        }
    }

    /**
     * Posts an audit call for this bill. The list screen reloads only when this succeeds.
     */
    private void confirm() {
        //提交审核确认
        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("market", SPHelper.getInstance().getString("STORE_ID"));
        params.put("model", "bill.mbillshdz");
        params.put("type", "411");
        params.put("fun", "audit");
        JSONObject pdsJson = new JSONObject();
        try {
            pdsJson.put("id", dic.getString("id"));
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

                if (errCode.equals("100")) {
                    Intent intent = getIntent();
                    // Result code 11 is the value YYKDZActivity checks before refetching. The
                    // intent is this activity's own launch intent, sent back unchanged.
                    setResult(11, intent);
                    finish();

                    // Even on success the server's errMsg is toasted, after finish() has already
                    // been called.
                    showToast(response.getString("errMsg"));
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
}
