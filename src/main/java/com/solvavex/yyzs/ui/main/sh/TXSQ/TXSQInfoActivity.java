/*
 * Shows a bill form of bank details and amounts, in either edit or new mode. When the launching
 * intent carries a `dic` JSON string, it is parsed into `dic` and its values fill the form;
 * otherwise two server calls fetch a bill number and the default bank data. The Save button passes
 * only when all ten fields hold non-blank text, and then posts the form as `createYetx`. On
 * success it returns result code 22 and finishes. Whether `dic` is null decides the title, whether
 * the Save button may be hidden, and whether an existing `id` is sent on save.
 */
package com.solvavex.yyzs.ui.main.sh.TXSQ;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lany.sp.SPHelper;
import com.solvavex.yyzs.R;
import com.solvavex.yyzs.dialog.StringDialog;
import com.solvavex.yyzs.ui.login.BaseActivity;
import com.solvavex.yyzs.util.App;
import com.solvavex.yyzs.util.HttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TXSQInfoActivity extends BaseActivity {

    @Bind(R.id.et_no)
    TextView etNo;
    @Bind(R.id.et_status)
    TextView etStatus;
    @Bind(R.id.et_khhname)
    TextView etKhhname;
    @Bind(R.id.tv_hm)
    TextView tvHm;
    @Bind(R.id.tv_yhzh)
    TextView tvYhzh;
    @Bind(R.id.tv_lxdh)
    EditText tvLxdh;
    @Bind(R.id.tv_zhlx)
    TextView tvZhlx;
    @Bind(R.id.tv_txje)
    TextView tvTxje;
    @Bind(R.id.tv_wjfy)
    TextView tvWjfy;
    @Bind(R.id.tv_bctxje)
    EditText tvBctxje;
    @Bind(R.id.btn_sure)
    TextView btnSure;

    /**
     * Non-null means edit mode. It is assigned before any field is read, so a missing key still
     * leaves edit mode on, with the later fields left unfilled.
     */
    JSONObject dic = null;
    /**
     * Kept as a field so the choice callback can dismiss the same dialog that was shown.
     */
    private StringDialog stringDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_txsqdinfo);
        ButterKnife.bind(this);

        String dicStr = getIntent().getStringExtra("dic");
        if (dicStr != null) {
            try {
                // A `getString` that throws stops the rest of the fill at that key; the catch only
                // logs the error.
                dic = new JSONObject(dicStr);
                etNo.setText(dic.getString("billno"));
                etStatus.setText(dic.getString("statusname"));
                etKhhname.setText(dic.getString("bank"));
                tvHm.setText(dic.getString("bankname"));
                tvYhzh.setText(dic.getString("bankno"));
                tvLxdh.setText(dic.getString("banktel"));
                tvZhlx.setText(dic.getString("banktypename"));
                tvTxje.setText(dic.getString("ktxje"));
                tvWjfy.setText(dic.getString("fy"));
                tvBctxje.setText(dic.getString("bctxje"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (dic != null) {
            setTitle("提现申请单编辑");
        } else {
            setTitle("提现申请单新增");
            // The two requests run independently and set separate views (`etNo` versus the rest),
            // so the order of their responses does not matter. `tvBctxje` stays empty for the user
            // to fill in.
            getBillNo();
            getBillInfo();
        }

        if (dic != null) {
            try {
                // Save stays visible only while the status reads "未审核". If `statusname` is
                // missing, the exception is caught and the button stays visible.
                if (!dic.getString("statusname").equals("未审核")) {
                    btnSure.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks the server for a new bill number. An `errCode` of "100" means success, and the `result`
     * string goes into `etNo`; any other code shows `errMsg` as a toast.
     */
    private void getBillNo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "shbase.mdk");
        params.put("market", SPHelper.getInstance().getString("STORE_ID"));
        params.put("fun", "getBillNo");
        params.put("type", "412");
        params.put("table", "bill_yetx");
        App.getInstance().getHttpClient()
                .post("http://www.pos-service.example:22866/sysapi/", params, null, new HttpClient.MyCallback() {
                    @Override
                    public void success(JSONObject jsonObject) throws IOException, JSONException {
                        String errCode = jsonObject.getString("errCode");
                        String errMsg = jsonObject.getString("errMsg");
                        if (errCode.equals("100")) {//获取成功
                            String result = jsonObject.getString("result");
                            etNo.setText(result);
                        } else {//失败
                            showToast(errMsg);
                        }
                    }

                    @Override
                    public void failed(String msg) {
                        showToast(msg);
                    }
                });
    }

    /**
     * Fetches the default bank and amount data for the current store, sent as `dk` inside the
     * `pds` JSON string.
     */
    private void getBillInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "shbase.mdk");
        params.put("market", SPHelper.getInstance().getString("STORE_ID"));
        params.put("fun", "getDkInfo");
        params.put("type", "412");
        params.put("table", "bill_yetx");
        // If the `put` fails, `pds` is sent as an empty object "{}".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("dk", SPHelper.getInstance().getString("STORE_ID"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", jsonObject.toString());
        App.getInstance().getHttpClient()
                .post("http://www.pos-service.example:22866/sysapi/", params, null, new HttpClient.MyCallback() {
                    @Override
                    public void success(JSONObject jsonObject) throws IOException, JSONException {
                        String errCode = jsonObject.getString("errCode");
                        String errMsg = jsonObject.getString("errMsg");
                        if (errCode.equals("100")) {//获取成功
                            JSONObject result = jsonObject.getJSONObject("result");
                            // The status is set locally, not taken from the response, so a new
                            // bill always starts as "未审核".
                            etStatus.setText("未审核");
                            etKhhname.setText(result.getString("bank"));
                            tvHm.setText(result.getString("bankname"));
                            tvYhzh.setText(result.getString("bankno"));
                            tvLxdh.setText(result.getString("banktel"));
                            // This mapping matches the one in `save`. For example, a `banktype` of
                            // "2" shows "个人" and saves back as "2", while "1" or any other value
                            // shows "企业" and saves as "1".
                            if (result.getString("banktype").equals("2")) {
                                tvZhlx.setText("个人");
                            } else {
                                tvZhlx.setText("企业");
                            }
                            tvTxje.setText(result.getString("ktxje"));
                            tvWjfy.setText(result.getString("fy"));
                        } else {//失败
                            showToast(errMsg);
                        }
                    }

                    @Override
                    public void failed(String msg) {
                        showToast(msg);
                    }
                });

    }

    /**
     * One handler serves all three bound views and branches on the clicked view's id.
     */
    @OnClick({R.id.btn_cancle, R.id.btn_sure, R.id.tv_zhlx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
                finish();
                break;
            case R.id.btn_sure:
                // Every field is trimmed before its length is checked. For example, if `tvBctxje`
                // holds only "  ", the check fails and the prompt toast appears instead of a save.
                if (etNo.getText().toString().trim().length() > 0 && etStatus.getText().toString().trim().length() > 0 && etKhhname.getText().toString().trim().length() > 0 && tvHm.getText().toString().trim().length() > 0 && tvYhzh.getText().toString().trim().length() > 0 && tvLxdh.getText().toString().trim().length() > 0 && tvZhlx.getText().toString().trim().length() > 0 && tvTxje.getText().toString().trim().length() > 0 && tvWjfy.getText().toString().trim().length() > 0 && tvBctxje.getText().toString().trim().length() > 0) {
                    save();
                } else {
                    showToast("请补全其他信息");
                }
                break;
            case R.id.tv_zhlx:
                // The list order here is only what the dialog displays. The callback writes the
                // chosen text itself and ignores `tag`.
                String[] strings = new String[]{"企业", "个人"};
                List<String> list = new ArrayList<>();
                list.addAll(Arrays.asList(strings));
                stringDialog = new StringDialog(this, "选择类型", R.style.MyDialogStyle, list, new StringDialog.StringDialogInterface() {
                    @Override
                    public void chooseString(String string, int tag) {
                        tvZhlx.setText(string);
                        stringDialog.dismiss();
                    }
                });
                stringDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the `pds` payload from the on-screen values, then posts it with a loading indicator
     * that both callbacks close.
     */
    private void save() {
        HashMap<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("market", SPHelper.getInstance().getString("STORE_ID"));
        params.put("model", "shbase.mdk");
        params.put("fun", "createYetx");
        params.put("type", "412");
        params.put("table", "bill_yetx");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("billno", etNo.getText().toString());
            jsonObject.put("dk", SPHelper.getInstance().getString("STORE_ID"));
            // `statusname` is always sent as "未审核", whatever `etStatus` shows.
            jsonObject.put("statusname", "未审核");
            jsonObject.put("bank", etKhhname.getText().toString());
            jsonObject.put("bankname", tvHm.getText().toString());
            jsonObject.put("bankno", tvYhzh.getText().toString());
            jsonObject.put("banktel", tvLxdh.getText().toString().trim());
            jsonObject.put("banktypename", tvZhlx.getText().toString().trim());
            // `banktype` is derived from the type text, not stored separately: "个人" gives "2", and
            // anything else gives "1".
            jsonObject.put("banktype", tvZhlx.getText().toString().trim().equals("个人") ? "2" : "1");
            jsonObject.put("ktxje", tvTxje.getText().toString().trim());
            jsonObject.put("fy", tvWjfy.getText().toString().trim());
            jsonObject.put("bctxje", tvBctxje.getText().toString().trim());
            // New bills send an empty `id`. If `dic` lacks `id`, the exception lands in the catch
            // below; every other key has already been put, so only `id` is left out.
            jsonObject.put("id", dic != null ? dic.getString("id") : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", jsonObject.toString());
        showLoading("保存中...");
        App.getInstance().getHttpClient()
                .post("http://www.pos-service.example:22866/sysapi/", params, null, new HttpClient.MyCallback() {
                    @Override
                    public void success(JSONObject jsonObject) throws IOException, JSONException {
                        // The loading indicator closes first, so it does not stay on screen if
                        // reading the response fields throws.
                        closeLoading();
                        String errCode = jsonObject.getString("errCode");
                        String errMsg = jsonObject.getString("errMsg");
                        if (errCode.equals("100")) {//保存成功
                            showToast("保存成功");
                            Intent backIntent = getIntent();
                            // Returns code 22 with the launching intent, so the caller can tell
                            // that a save happened.
                            setResult(22, backIntent);
                            finish();
                        } else {//失败
                            showToast(errMsg);
                        }
                    }

                    @Override
                    public void failed(String msg) {
                        closeLoading();
                        showToast(msg);
                    }
                });
    }
}
