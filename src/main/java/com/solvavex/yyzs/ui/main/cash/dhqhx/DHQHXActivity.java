/*
 * Lets a cashier redeem an exchange voucher by its number. The number is typed into saleEt or
 * filled in by the scanner screen. That screen is started with request code 1 once the camera
 * permission is held or granted, and onActivityResult copies its result into the field. Pressing
 * hx with a non-blank field calls writeOff. writeOff sends the number to the server along with
 * stored login, store and cashier values, shows the returned message, and clears the field when
 * errCode is "100".
 */
package com.solvavex.yyzs.ui.main.cash.dhqhx;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.lany.sp.SPHelper;
import com.solvavex.yyzs.R;
import com.solvavex.yyzs.ui.login.BaseActivity;
import com.solvavex.yyzs.util.App;
import com.solvavex.yyzs.util.DBHandleTool;
import com.solvavex.yyzs.util.GetData;
import com.solvavex.yyzs.util.HttpClient;
import com.solvavex.yyzs.util.scan.CaptureActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兑换券核销
 */
public class DHQHXActivity extends BaseActivity {

    @Bind(R.id.sale_et)
    EditText saleEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_dhqhx);
        ButterKnife.bind(this);
        setTitle("兑换券核销");
    }

    @OnClick({R.id.iv_scan, R.id.hx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                requestCamera(1);
                break;
            case R.id.hx:
                // The check trims first, so a field holding only spaces counts as empty; writeOff
                // trims again when it builds the request.
                if (saleEt.getText().toString().trim().length()==0){
                    showToast("请输入券号");
                    return;
                }
                writeOff();
                break;
        }
    }

    /**
     * Builds a form from session values read out of SPHelper, plus the model and fun names that
     * select the voucher call, and packs the voucher details as a JSON string under pds.
     */
    private void writeOff() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("market", SPHelper.getInstance().getString("STORE_ID"));
        params.put("model", "vip.Vcoupon");
        params.put("fun", "dhqhx");
        JSONObject jo = new JSONObject();
        try {
            jo.put("no", saleEt.getText().toString().trim());//券号
            // getOrderid is called separately here and for fphm below, so the two fields match
            // only if it returns the same id on both calls.
            jo.put("hxbillno", DBHandleTool.getOrderid());//核销单号
            jo.put("market", SPHelper.getInstance().getString("STORE_ID"));
            jo.put("syyid", SPHelper.getInstance().getString("syyid"));
            jo.put("syyname", SPHelper.getInstance().getString("syyName"));
            jo.put("syjh", SPHelper.getInstance().getString("syjh"));
            jo.put("fphm", DBHandleTool.getOrderid());
            jo.put("payid", "5");
            jo.put("paytype", "优惠券-兑换券");
            jo.put("sendrq", GetData.getDataTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("pds", jo.toString());

        App.getInstance().getHttpClient().post("http://www.pos-server.example:22866/sysapi/", params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws JSONException {
                String errCode = response.getString("errCode");
                String errMsg = response.getString("errMsg");
                // Only an errCode of exactly "100" clears the field; with any other code the
                // number stays in place, and errMsg is shown in both cases.
                if (errCode.equals("100")) {
                    saleEt.setText("");
                }
                showToast(errMsg);
            }

            @Override
            public void failed(String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * 请求Camera权限
     */
    private void requestCamera(final int requestCode) {
        //先判断有没有权限 ，没有就在这里进行权限的申请
        if (PermissionsUtil.hasPermission(DHQHXActivity.this, Manifest.permission.CAMERA)) {
            //说明已经获取到摄像头权限了
            Intent intent = new Intent(DHQHXActivity.this, CaptureActivity.class);
            // The scan button passes request code 1, which is the only code onActivityResult
            // accepts.
            startActivityForResult(intent, requestCode);
        } else {
            //这个参数取到需要的权限的数组 一次性可以申请多个权限
            PermissionsUtil.requestPermission(DHQHXActivity.this, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            Intent intent = new Intent(DHQHXActivity.this, CaptureActivity.class);
                            startActivityForResult(intent, requestCode);
                        }

                        // Denial leaves the screen unchanged, with no scan started and no message
                        // shown.
                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                        }
                    },
                    Manifest.permission.CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scanned code is used only when the result code is 2 and the request code is 1; any
        // other pair leaves saleEt as it was.
        if (resultCode == 2) {
            if (requestCode == 1) {
                //扫描券号
                saleEt.setText(data.getStringExtra("code"));
            }
        }
    }
}
