/*
 * Collects feedback text and submits it as an upErrLog call. onViewClicked rejects input shorter
 * than five characters. It then builds form params from the stored logid and sysid plus a JSON pds
 * holding syjh, a timestamp from GetData and the text. An errCode of "100" shows success and
 * closes the screen, other codes show errMsg, and transport failures append the error to a toast.
 */
package com.solvavex.yyzs.ui.main.my;

import android.os.Bundle;
import android.widget.EditText;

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
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YJFKActivity extends BaseActivity {
    @Bind(R.id.info)
    EditText info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_yjfk);
        ButterKnife.bind(this);
        setTitle("意见反馈");
    }

    @OnClick(R.id.confirm)
    public void onViewClicked() {
        // length counts UTF-16 chars, whitespace included, so "abcd" (4) is refused while five
        // Chinese characters (5) pass.
        if (info.getText().toString().length() < 5) {
            showToast("输入不能小于5个字");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "download.LogManage");
        params.put("fun", "upErrLog");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("syjh", SPHelper.getInstance().getString("syjh"));
            jsonObject.put("dt", GetData.getDataTime());
            jsonObject.put("content", info.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // pds travels as a JSON string inside the form map, so the endpoint receives one flat set
        // of string-valued parameters.
        params.put("pds", jsonObject.toString());
        showLoading("提交中...");
        App.getInstance().getHttpClient().post("http://www.service.example:22866/sysapi/", params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject result) throws IOException, JSONException {
                // Both callbacks close the loading dialog first, so it does not stay up whatever
                // the reply.
                closeLoading();
                if (result.getString("errCode").equals("100")) {
                    showToast("提交成功");
                    finish();
                } else {
                    showToast(result.getString("errMsg"));
                }
            }

            @Override
            public void failed(String error) {
                closeLoading();
                showToast("请求失败" + error);
            }
        });
    }
}
