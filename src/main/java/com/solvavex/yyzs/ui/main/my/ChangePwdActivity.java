/*
 * Lets a signed-in user change their password. The confirm click checks the three inputs locally,
 * then uploadData posts a modifypwd request built from the logid and sysid held in SPHelper. An
 * errCode of "100" replaces the stored login_pwd and closes the screen, and any other reply shows
 * the server's errMsg. The fields are bound in onCreate, so onViewClicked depends on that having
 * run.
 */
package com.solvavex.yyzs.ui.main.my;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lany.sp.SPHelper;
import com.maning.library.MClearEditText;
import com.solvavex.yyzs.R;
import com.solvavex.yyzs.ui.login.BaseActivity;
import com.solvavex.yyzs.util.App;
import com.solvavex.yyzs.util.HttpClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePwdActivity extends BaseActivity {

    @Bind(R.id.ymm)
    MClearEditText ymm;
    @Bind(R.id.xmm)
    MClearEditText xmm;
    @Bind(R.id.qrxmm)
    MClearEditText qrxmm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_xgmm);
        // Must follow setContentLayout, because binding looks the input ids up in the layout just
        // set.
        ButterKnife.bind(this);
        setTitle("修改密码");
    }

    @OnClick(R.id.confirm)
    public void onViewClicked() {
        String ymm0 = ymm.getText().toString();
        String xmm0 = xmm.getText().toString();
        String qrxmm0 = qrxmm.getText().toString();
        // Only the old and new passwords are tested for emptiness; an empty confirmation falls
        // through to the equality check, so new "abc" with confirm "" is reported as a mismatch.
        if (xmm0.length() > 0 && ymm0.length() > 0) {
            if (!xmm0.equals(qrxmm0)) {
                showToast("两次密码输入不一致");
                return;
            }
            uploadData(ymm0, xmm0);
        } else {
            showToast("请输入完整密码");
        }
    }

    private void uploadData(String ymm, String xmm) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("oldpwd", ymm);
            // The payload carries the new password in both slots, using the one value already
            // checked equal to the confirmation.
            jsonObject.put("newpwd1", xmm);
            jsonObject.put("newpwd2", xmm);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "system.muser");
        params.put("fun", "modifypwd");
        params.put("pds", jsonObject.toString());
        showLoading("修改中...");
        App.getInstance().getHttpClient().post("http://www.service.example:22866/sysapi/", params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject result) throws JSONException {
                closeLoading();
                String errCode = result.getString("errCode");
                String errMsg = result.getString("errMsg");
                if (errCode.equals("100")) {
                    showToast("密码修改成功");
                    // Saved only after the server accepts, so a failed change leaves the stored
                    // login password as it was.
                    SPHelper.getInstance().putString("login_pwd", xmm);
                    finish();
                } else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String error) {
                closeLoading();
                showToast("网络请求失败,请重试");
            }
        });
    }
}
