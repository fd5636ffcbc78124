/*
 * Shows one sale in detail, identified by the "id" extra that XSXPActivity passes when a row is
 * tapped. onCreate binds the views, hides the refund button and sends three separate posts
 * carrying the same id. getOrder fills the header fields, getDetail builds the goods list and
 * sizes it to its rows, and getPayment writes the payment summary. No callback reads another's
 * result, so the three can finish in any order.
 */
package com.solvavex.yyzs.ui.main.statistics.XSXP;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lany.sp.SPHelper;
import com.solvavex.yyzs.R;
import com.solvavex.yyzs.model.Details;
import com.solvavex.yyzs.ui.login.BaseActivity;
import com.solvavex.yyzs.ui.main.cash.history.HistoryDetailAdapter;
import com.solvavex.yyzs.util.App;
import com.solvavex.yyzs.util.HttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XSXPDetailActivity extends BaseActivity{
    @Bind(R.id.data)
    TextView data;
    @Bind(R.id.refund_detail_btn)
    Button refundDetailBtn;
    @Bind(R.id.maxno)
    TextView maxno;
    @Bind(R.id.cashier_name)
    TextView cashierName;
    @Bind(R.id.sale_type)
    TextView saleType;
    @Bind(R.id.sale_state)
    TextView saleState;
    @Bind(R.id.tv_ss)
    TextView tvSs;
    @Bind(R.id.tv_ys)
    TextView tvYs;
    @Bind(R.id.tv_zl)
    TextView tvZl;
    @Bind(R.id.goods_detail)
    ListView goodsDetail;
    @Bind(R.id.tv_pay1)
    TextView tvPay1;
    /**
     * Only getDetail's success callback fills this, assigning a new list each time; until then it
     * stays null.
     */
    List<Details> detailsList = null;

    /**
     * The layout's refund button is hidden, because nothing on this screen handles it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        setTitle("订单详情");
        refundDetailBtn.setVisibility(View.GONE);
        getOrder();
        getDetail();
        getPayment();
    }
    private void getOrder(){
        Map<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid",SPHelper.getInstance().getString("sysid"));
        params.put("model","pos.Mreport");
        params.put("fun","find_selldetail_head");
        params.put("page", "1");
        params.put("limit", "100");

        JSONObject jsonObject =new JSONObject();
        try {
            // The id comes straight from the launching intent, and getDetail and getPayment repeat
            // the same lookup.
            jsonObject.put("id",getIntent().getStringExtra("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", jsonObject.toString());

        App.getInstance().getHttpClient().post("http://pos-server.example:22866/sysapi/", params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws JSONException {
                String errCode = jsonObject.getString("errCode");
                JSONArray array = jsonObject.getJSONArray("result");
                // Only errCode "100" fills the header, using the first result row. Any exception
                // while reading it, such as a missing key or an empty result, ends the filling
                // without a message and leaves the later views unchanged. Both tvSs and tvYs show
                // xsjje, and tvZl is fixed at "0".
                if (errCode.equals("100")) {
                    try {
                        JSONObject ddjsonObject = array.getJSONObject(0);
                        maxno.setText(ddjsonObject.getString("billno"));
                        data.setText(ddjsonObject.getString("sendrq"));
                        cashierName.setText(ddjsonObject.getString("syyname"));
                        saleType.setText(ddjsonObject.getString("typename"));
                        saleState.setText("已上传");

                        tvSs.setText(ddjsonObject.getString("xsjje"));
                        tvYs.setText(ddjsonObject.getString("xsjje"));
                        tvZl.setText("0");
                    } catch (Exception e) {
                    }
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
    private void getDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid",SPHelper.getInstance().getString("sysid"));
        params.put("model","pos.Mreport");
        params.put("fun","find_selldetail");
        params.put("page", "1");
        params.put("limit", "100");

        JSONObject jsonObject =new JSONObject();
        try {
            jsonObject.put("id",getIntent().getStringExtra("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", jsonObject.toString());

        App.getInstance().getHttpClient().post("http://pos-server.example:22866/sysapi/", params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                String errCode = jsonObject.getString("errCode");
                JSONArray array = jsonObject.getJSONArray("result");
                // A new list replaces the old one before errCode is checked. On an error response,
                // detailsList therefore becomes empty while the goods list keeps its previous
                // adapter.
                detailsList = new ArrayList<>();
                if (errCode.equals("100")) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject ddjsonObject = array.getJSONObject(i);
                        Details details = new Details();
                        details.setName(ddjsonObject.getString("name"));
                        // The values sl, xsj and xsjje arrive as strings and are parsed with
                        // Double.parseDouble. A non-numeric value throws NumberFormatException and
                        // stops the loop.
                        details.setNumber(Double.parseDouble(ddjsonObject.getString("sl")));
                        details.setDpAmount(Double.parseDouble(ddjsonObject.getString("xsj")));
                        details.setAmount(Double.parseDouble(ddjsonObject.getString("xsjje")));
                        detailsList.add(details);
                    }
                    HistoryDetailAdapter adapter = new HistoryDetailAdapter(detailsList,XSXPDetailActivity.this);
                    goodsDetail.setAdapter(adapter);
                    // Sets the list height to 50 dp per row, so the list is as tall as all its
                    // rows together. For example, at density 2.0 three rows give 100 × 3 = 300 px,
                    // and an empty result gives a height of 0.
                    ViewGroup.LayoutParams layoutParams = goodsDetail.getLayoutParams();
                    layoutParams.height = dip2px(XSXPDetailActivity.this, 50) * detailsList.size();
                    // The cast assumes the parent gives the list margin-capable layout params.
                    // setMargins(0, 0, 0, 0) removes any margins set in the layout.
                    ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) layoutParams;
                    mp.setMargins(0, 0, 0, 0);
                    goodsDetail.setLayoutParams(layoutParams);
                    adapter.notifyDataSetChanged();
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
     * Converts dp to pixels by multiplying by the display density and truncating toward zero, with
     * no rounding. For example, 50 dp at density 1.5 gives 75, and 10 dp at 1.33 gives 13, since
     * 13.3 is truncated.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale);
    }
    private void getPayment(){
        Map<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid",SPHelper.getInstance().getString("sysid"));
        params.put("model","pos.Mreport");
        params.put("fun","find_selldetail_payment");
        params.put("page", "1");
        // Asks for up to 10 payment rows, compared with 100 for the header and goods requests.
        params.put("limit", "10");

        JSONObject jsonObject =new JSONObject();
        try {
            jsonObject.put("id",getIntent().getStringExtra("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", jsonObject.toString());

        App.getInstance().getHttpClient().post("http://pos-server.example:22866/sysapi/", params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                String errCode = jsonObject.getString("errCode");
                JSONArray array = jsonObject.getJSONArray("result");

                if (errCode.equals("100")) {

                    String payName="";
                    // Each payment appends two spaces and then name[payje]. Two rows, A with 10
                    // and B with 5, give "  A[10]  B[5]", and no rows give an empty string.
                    for (int i = 0; i < array.length(); i++) {
                        payName=payName+"  ";
                        JSONObject ddjsonObject = array.getJSONObject(i);
                        payName=payName+ddjsonObject.getString("name")+
                                "["+ddjsonObject.getString("payje")+"]";
                    }

                    tvPay1.setText(payName);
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
}
