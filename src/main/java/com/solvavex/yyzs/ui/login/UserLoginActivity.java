/*
 * Login screen. It restores the last saved userloginQyh and userloginUser values and, when the
 * button is pressed, posts all three fields to the system API. On errCode "100" it saves the user,
 * system, POS and rule sections in SPHelper, then getMarket downloads the market list. showMarket
 * picks the entry whose id equals loginmarketid, and saveCurrentMarket stores that store,
 * registers a push alias and opens MainActivity. If the request fails, the user still gets into
 * MainActivity when all three typed values match the ones saved by the last successful login.
 */
package com.solvavex.yyzs.ui.login;

import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.lany.sp.SPHelper;
import com.solvavex.yyzs.R;
import com.solvavex.yyzs.ui.main.MainActivity;
import com.solvavex.yyzs.util.App;
import com.solvavex.yyzs.util.HttpClient;
import com.solvavex.yyzs.util.Tool;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginActivity extends BaseActivity {
    Store_LoginDialog menloginDialog;
    @Bind(R.id.user_count)
    EditText userloginQyh;
    @Bind(R.id.user_name)
    EditText userloginUser;
    @Bind(R.id.et_pwd)
    EditText userloginPwd;
    /**
     * Set by the login callback before getMarket runs; showMarket compares each market's id with
     * it.
     */
    String loginmarketid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the whole frame that BaseActivity set instead of filling its container;
        // ButterKnife.bind has to come after it so the ids resolve in this layout.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        SPHelper instance = SPHelper.getInstance();
        userloginQyh.setText(instance.getString("login_qyh"));
        userloginUser.setText(instance.getString("login_gh"));
        // Clears the DAO session held by App before a new login.
        App.getInstance().getDaoSession().clear();
        Tool.showMZXY(this);
    }



    @OnClick(R.id.btn_login)
    public void onViewClicked() {
        // All three fields must be non-empty; whitespace counts as content.
        if (userloginQyh.getText().toString().isEmpty()||userloginUser.getText().toString().isEmpty()||userloginPwd.getText().toString().isEmpty()){
            showToast("请补全用户信息！");
            return;
        }
       HashMap<String,String> map = new HashMap<>();
        map.put("fun","login");
        map.put("model","system.mlogin");
        map.put("logid","0");
        // The credentials go to the server as one JSON string under "pds", next to the plain form
        // keys.
        JSONObject pwds = new JSONObject();
        try {
            pwds.put("code",userloginQyh.getText().toString());
            pwds.put("gh",userloginUser.getText().toString());
            pwds.put("pwd",userloginPwd.getText().toString());
            pwds.put("logtype","app");
            pwds.put("clientid",Tool.getSN(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("pds",pwds.toString());
        showLoading("登录中...");
        App.getInstance().getHttpClient().post("http://pos.example:22866/sysapi/", map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                closeLoading();
                // Only "100" counts as success; for any other code errMsg is shown and nothing is
                // saved. The loading dialog is already closed by then.
                String errCode = jsonObject.get("errCode").toString();
                if (!errCode.equals("100")) {
                    showToast(jsonObject.get("errMsg").toString());
                    return;
                }
                // If any of these sections is missing, getJSONObject throws out of success before
                // any preference is written.
                JSONObject result = jsonObject.getJSONObject("result");
                JSONObject customer = result.getJSONObject("customer");
                JSONObject user = result.getJSONObject("user");
               JSONObject syssetting = result.getJSONObject("sys");
               JSONObject syspos = result.getJSONObject("pos");
               JSONObject possetting = result.getJSONObject("pos_rule");
               loginmarketid = user.getString("market");
                // An empty market id or "0" stops the login here, before anything is saved.
                if (loginmarketid.isEmpty()||loginmarketid.equals("0")){
                    showToast("请绑定门店!!!");
                    return;
                }
                SPHelper sp = SPHelper.getInstance();
                // download_time is reset to empty only when the code or staff number differs from
                // the saved ones: logging in again as the same account keeps it, while a new staff
                // number clears it.
                if (!sp.getString("login_qyh", "").equals(userloginQyh.getText().toString())
                 ||!sp.getString("login_gh", "").equals(userloginUser.getText().toString())){
                    sp.putString("download_time","");
                }
                sp.putString("login_qyh",userloginQyh.getText().toString());
                sp.putString("login_gh",userloginUser.getText().toString());
                // The password is saved as typed, because the offline check in failed compares
                // against it.
                sp.putString("login_pwd",userloginPwd.getText().toString());
                sp.putString("syyid",user.getString("id"));
                sp.putString("syyName",user.getString("cname"));
                sp.putString("max_zkl",user.getString("zkl"));
                sp.putString( "logid",user.getString("logid"));
                sp.putString("sysid",syssetting.getString("id"));
                sp.putString("program_code", syssetting.getString("program_qrcode"));
                sp.putString("syjh", syspos.getString("syjh"));
                sp.putString("customerid",customer.getString("id"));
                sp.putString("customername",customer.getString("cname"));
                // Each rule flag is true only for the exact string "1"; "0", "" or any other value
                // stores false.
                sp.putBoolean("th",possetting.getString("th").equals("1"));
                sp.putBoolean("cyxp",possetting.getString("cyxp").equals("1"));
                sp.putBoolean("ckxp",possetting.getString("ckxp").equals("1"));
                sp.putBoolean("scsp",possetting.getString("scsp").equals("1"));
                sp.putBoolean("sylx",possetting.getString("sylx").equals("1"));
                sp.putBoolean("gd",possetting.getString("gd").equals("1"));
                sp.putBoolean("szsyj",possetting.getString("szsyj").equals("1"));
                sp.putBoolean("fjzkqx",possetting.getString("fjzkqx").equals("1"));
                // getMarket reads logid and sysid from preferences, so it must run after they are
                // written above.
                getMarket();
            }

            @Override
            public void failed(String str) {
                closeLoading();
                showToast("网络请求失败");
                String qyh = userloginQyh.getText().toString();
                String gh =userloginUser.getText().toString();
                String pwd =userloginPwd.getText().toString();
                SPHelper sp = SPHelper.getInstance();
                // The three values must all match exactly. Because the fields cannot be empty and
                // the saved values default to "", a device that has never logged in successfully
                // cannot get through here.
                if ((qyh.equals(sp.getString("login_qyh", ""))&&gh.equals(sp.getString("login_gh", ""))&&pwd.equals(sp.getString("login_pwd", "")))) {
                    // Finishes every open screen, this one included; the start below still works
                    // because finish takes effect later.
                    killAllActivity();
                    startActivity(MainActivity.class);
                }
            }
        });
    }
    private void getMarket() {
        HashMap<String, String> map = new HashMap<>();
        map.put("model", "base.mbase");
        map.put("fun", "find");
        map.put("table", "base_market");
        // Both values were saved by the login callback, which is the only caller of this method.
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("page", "");
        map.put("limit","");
        showLoading("下载门店...");
        App.getInstance().getHttpClient().post("http://pos.example:22866/sysapi/", map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                closeLoading();
                String errCode = jsonObject.get("errCode").toString();
                if (!errCode.equals("100")) {
                    showToast(jsonObject.get("errMsg").toString());
                    return;
                }
                // A missing or non-array "result" throws before showMarket is reached.
                JSONArray marketArray = jsonObject.getJSONArray("result");
                showMarket(marketArray);
            }

            @Override
            public void failed(String str) {
                closeLoading();
                showToast("网络请求失败");
            }
        });
    }
    /**
     * Scans in order and saves the first market whose id string equals loginmarketid. If none
     * matches, a toast is shown, IS_LOGIN is not set and the user stays on this screen.
     */
    private void showMarket(JSONArray marketArray) throws JSONException {
        for (int i = 0; i < marketArray.length(); i++) {
            JSONObject market = (JSONObject) marketArray.get(i);
            String marketid = market.getString("id");
            if (marketid.equals(loginmarketid)){
                this.saveCurrentMarket(market);
                return;
            }
        }
        showToast("请绑定门店!!!");
    }

    /**
     * If any store key is missing, the JSONException is only logged, so the store is not fully
     * saved and MainActivity is not opened.
     */
    public void chooseStore(JSONObject store) {
        menloginDialog.dismiss();
        try {
            saveCurrentMarket(store);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 保存当前选择的门店
     * @throws JSONException
     */
    private void saveCurrentMarket(JSONObject store) throws JSONException {
        SPHelper sp = SPHelper.getInstance();
        sp.putString("STORE_ID",store.getString("id"));
        sp.putString("store_name",store.getString("name"));
        // "img" must be an array: its first entry is stored, or "" when it is empty.
        JSONArray img = store.getJSONArray("img");
        if (img.length()>0) {
            sp.putString("STORE_IMG",img.getString(0));
        }else {
            sp.putString("STORE_IMG","");
        }
        sp.putString("STORE_PHONE",store.getString("phone"));
        sp.putString("STORE_TYPE",store.getString("type"));
        // IS_LOGIN is set before the alias call, and the alias result is only logged.
        sp.putBoolean("IS_LOGIN",true);
        sp.putString("qrcode_url",store.getString("qrcode_url"));
        sp.putString("JPUSH_ALIAS",store.getString("third_param"));
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // The same third_param value is stored as JPUSH_ALIAS above and registered as this
        // device's push alias; MainActivity opens without waiting for the result.
        pushService.addAlias(store.getString("third_param"),new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.d("设置别名","onSuccess: "+s);
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d("设置别名","onFailed: "+s+s1);
            }
        });
        startActivity(MainActivity.class);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
