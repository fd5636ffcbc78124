/*
 * Lets the user create a top-level category: on create it asks the server for a suggested number
 * and writes it into etNum, and on confirm it checks both fields and posts them. getNum and save
 * are separate requests that both use the login and system ids from SPHelper; save finishes the
 * activity only when the server answers errCode 100, otherwise the server's errMsg is shown and
 * the screen stays open for another try.
 */
package com.solvavex.yyzs.ui.main.zllr;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lany.sp.SPHelper;
import com.solvavex.yyzs.R;
import com.solvavex.yyzs.ui.login.BaseActivity;
import com.solvavex.yyzs.util.App;
import com.solvavex.yyzs.util.HttpClient;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryAddActivity extends BaseActivity {

    @Bind(R.id.et_num)
    EditText etNum;
    @Bind(R.id.et_name)
    EditText etName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_add_category);
        ButterKnife.bind(this);
        setTitle("新增分类");
        // The number request runs asynchronously, so the user can type in etNum before the
        // response arrives; a late response then overwrites that text.
        getNum();
    }

    @OnClick({R.id.btn_cancle, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
                finish();
                break;
            case R.id.btn_sure:
                // Both fields are checked after trimming, so input made only of spaces counts as
                // empty and blocks save.
                if (etName.getText().toString().trim().length() <= 0 || etNum.getText().toString().trim().length() <= 0) {
                    showToast("请补全其他信息");
                    return;
                }
                save();
                break;
        }
    }


    /**
     * Sends a template record (empty num and name, level 1, pid 0, upnum 00) to the getnum
     * function for base_goodscat; on errCode 100 the result string becomes etNum's text, otherwise
     * errMsg is shown. No loading indicator is shown while it runs.
     */
    private void getNum() {
        HashMap<String, String> pas = new HashMap<String, String>();
        pas.put("logid", SPHelper.getInstance().getString("logid"));
        pas.put("sysid", SPHelper.getInstance().getString("sysid"));
        pas.put("table", "base_goodscat");
        pas.put("fun", "getnum");
        pas.put("model", "base.mbase");
        JSONObject param = new JSONObject();
        try {
            param.put("num", "");
            param.put("name", "");
            param.put("level", "1");
            param.put("id", "0");
            param.put("pid", "0");
            param.put("status", "1");
            param.put("lastflag", "1");
            param.put("upnum", "00");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pas.put("pds", param.toString());
        App.getInstance().getHttpClient().post(
                "http://api.shop-backend.example:22866/sysapi/",
                pas,
                null,
                new HttpClient.MyCallback() {
                    @Override
                    public void success(JSONObject jsonObject) throws IOException,
                            JSONException {
                        String errCode = jsonObject.getString("errCode");
                        String errMsg = jsonObject.getString("errMsg");
                        if (errCode.equals("100")) {
                            String result = jsonObject.getString("result");
                            etNum.setText(result);
                        } else {
                            showToast(errMsg);
                        }
                    }

                    @Override
                    public void failed(String msg) {
                        closeLoading();
                        showToast(msg);
                    }
                }
        );
    }

    /**
     * Posts the trimmed number and name with fixed level 1, pid 0, upnum 00 and status 1, plus the
     * store id both as market and inside pds; onViewClicked has already checked these trimmed
     * values as non-empty.
     */
    private void save() {
        HashMap<String, String> pas = new HashMap<String, String>();
        pas.put("logid", SPHelper.getInstance().getString("logid"));
        pas.put("sysid", SPHelper.getInstance().getString("sysid"));
        pas.put("market", SPHelper.getInstance().getString("STORE_ID"));
        pas.put("model", "shbase.Mgoodscat");
        pas.put("fun", "save");
        pas.put("table", "base_goodscat");
        JSONObject param = new JSONObject();
        try {
            param.put("num", etNum.getText().toString().trim());
            param.put("name", etName.getText().toString().trim());
            param.put("memo", "");
            param.put("upnum", "00");
            param.put("pid", "0");
            param.put("status", "1");
            param.put("level", "1");
            param.put("market", SPHelper.getInstance().getString("STORE_ID"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pas.put("pds", param.toString());
        showLoading("保存中...");
        App.getInstance().getHttpClient().post(
                "http://api.shop-backend.example:22866/sysapi/",
                pas,
                null,
                new HttpClient.MyCallback() {
                    @Override
                    public void success(JSONObject jsonObject) throws IOException,
                            JSONException {
                        // Loading is closed before parsing so the indicator goes away even if
                        // reading errCode or errMsg throws.
                        closeLoading();
                        String errCode = jsonObject.getString("errCode");
                        String errMsg = jsonObject.getString("errMsg");
                        if (errCode.equals("100")) {
                            showToast("类别保存成功");
                            // When opened from ChooseCategoryActivity, finishing returns there and
                            // its onResume reloads the list, so the new category shows up.
                            finish();
                        } else {
                            showToast(errMsg);
                        }
                    }

                    @Override
                    public void failed(String msg) {
                        closeLoading();
                        showToast(msg);
                    }
                }
        );
    }

}
