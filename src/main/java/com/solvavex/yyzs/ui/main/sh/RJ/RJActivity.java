/*
 * Shows one store's sales totals for a single day and lets the user submit the day-end request.
 * onCreate binds the views, fills the date label and calls loadData. loadData posts a report query
 * and writes the count, the amount and a per-payment breakdown into the bound TextViews. A
 * btn_sure click goes through onViewClicked to endday, which posts a create request and closes the
 * screen when the server answers with code "100". Both requests read logid, sysid and STORE_ID
 * from SPHelper, so those values must be saved before this screen opens.
 */
package com.solvavex.yyzs.ui.main.sh.RJ;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lany.sp.SPHelper;
import com.solvavex.yyzs.R;
import com.solvavex.yyzs.ui.login.BaseActivity;
import com.solvavex.yyzs.util.App;
import com.solvavex.yyzs.util.GetData;
import com.solvavex.yyzs.util.HttpClient;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RJActivity extends BaseActivity {


    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.xsbs)
    TextView xsbs;
    @Bind(R.id.xsje)
    TextView xsje;
    @Bind(R.id.pay)
    TextView pay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_rj);
        // Binding must run before any field access below; time, xsbs, xsje and pay stay null until
        // then.
        ButterKnife.bind(this);
        setTitle("日结");
        time.setText(GetData.getYYMMDDTime());
        loadData();


    }

    /**
     * The request travels as a flat string map, with the query itself as a JSON string under pds.
     * Start and end are both GetData.getAnyTime(0), so the report covers one day.
     */
    private void loadData() {
        HashMap<String, String> pdb = new HashMap<>();
        pdb.put("logid", SPHelper.getInstance().getString("logid"));
        pdb.put("sysid", SPHelper.getInstance().getString("sysid"));
        pdb.put("market", SPHelper.getInstance().getString("STORE_ID"));
        pdb.put("model", "pos.mreport");
        pdb.put("fun", "posMarketTotal");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("startrq", GetData.getAnyTime(0));
            jsonObject.put("endrq",  GetData.getAnyTime(0));
            jsonObject.put("market", SPHelper.getInstance().getString("STORE_ID"));
            jsonObject.put("dk",  SPHelper.getInstance().getString("STORE_ID"));

        } catch (JSONException e) {
            e.printStackTrace();
        }


        pdb.put("pds", jsonObject.toString());


        App.getInstance().getHttpClient().post("http://api.example:22866/sysapi/", pdb, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                String err = response.getString("errCode");
                String errMsg = response.getString("errMsg");
                // Only errCode "100" counts as success; any other code shows errMsg and leaves the
                // labels as they were.
                if (err.equals("100")) {
                    JSONArray result=response.getJSONArray("result");
                    // An empty result sets zero count, zero amount and a blank payment line,
                    // instead of reading index 0.
                    if(result.length()==0){
                        xsbs.setText("0");
                        xsje.setText("0");
                        pay.setText("");
                    }else {
                        JSONObject resultObj=result.getJSONObject(0);
                        xsbs.setText(resultObj.getString("zbs"));
                        xsje.setText(resultObj.getString("xszje"));
                        JSONArray jsonArray=resultObj.getJSONArray("pay");
                        // Each entry is appended as name, colon, amount, 元 and a space; e.g.
                        // entries cash/12.5 and card/30 give "cash:12.5元 card:30元 ".
                        String payStr="";
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1=(JSONObject) jsonArray.get(i);
                            payStr=payStr+jsonObject1.getString("payname")+":"+jsonObject1.getString("payje")+"元"+" ";
                        }
                        pay.setText(payStr);

                    }

                } else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String err) {
                showToast(err);
            }
        });

    }


    @OnClick({R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                endday();
                break;
        }
    }

    private void endday() {
        HashMap<String, String> pdb = new HashMap<>();
        pdb.put("logid", SPHelper.getInstance().getString("logid"));
        pdb.put("sysid", SPHelper.getInstance().getString("sysid"));
        pdb.put("market", SPHelper.getInstance().getString("STORE_ID"));
        pdb.put("model", "bill.mbillshdz");
        pdb.put("fun", "create");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("market", SPHelper.getInstance().getString("STORE_ID"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pdb.put("pds", jsonObject.toString());
        // The loading indicator is closed first in both callbacks, so it goes away whether the
        // server replies or the request fails.
        showLoading("日结...");
        App.getInstance().getHttpClient().post("http://api.example:22866/sysapi/", pdb, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws JSONException {
                closeLoading();
                String err = response.getString("errCode");
                String errMsg = response.getString("errMsg");
                // On code "100" the activity finishes; errMsg is toasted afterwards in both cases.
                if (err.equals("100")) {
                    finish();
                }
                showToast(errMsg);
            }

            @Override
            public void failed(String err) {
                closeLoading();
                showToast(err);
            }
        });
    }


}
