/*
 * Shows push diagnostics and sends a test push. onCreate fills the three views from the push
 * service's device id and from the JPUSH_ALIAS and JPUSH_STATUS preferences, keeping the alias in
 * bm. The button click posts that alias as regid to a test endpoint and reports the reply's code
 * and msg in a toast.
 */
package com.solvavex.yyzs.ui.main.my;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.lany.sp.SPHelper;
import com.solvavex.yyzs.R;
import com.solvavex.yyzs.ui.login.BaseActivity;
import com.solvavex.yyzs.util.App;
import com.solvavex.yyzs.util.HttpClient;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PushActivity extends BaseActivity {


    /**
     * Read once in onCreate and sent by onViewClicked, so it is empty when no alias was saved.
     */
    String bm;
    @Bind(R.id.sbid)
    TextView sbid;
    @Bind(R.id.sbbm)
    TextView sbbm;
    @Bind(R.id.zt)
    TextView zt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_push);
        ButterKnife.bind(this);
        setTitle("推送");
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        sbid.setText(pushService.getDeviceId());
        bm = SPHelper.getInstance().getString("JPUSH_ALIAS", "");
        sbbm.setText(bm);
        // Defaults to false, so a missing flag displays the failure text.
        if (SPHelper.getInstance().getBoolean("JPUSH_STATUS", false)) {
            zt.setText("初始化成功");
        } else {
            zt.setText("初始化失败");
        }
    }

    @OnClick(R.id.pushtest)
    public void onViewClicked() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("regid", bm);
        params.put("money", "0.01");
        showLoading("推送中...");
        App.getInstance().getHttpClient().post("http://vip.wx.service.example/api/pushtest", params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject result) throws IOException, JSONException {
                Log.d("========", "success: " + result.toString());
                closeLoading();
                // Only a code of "200" counts as success; any other value shows the server's msg.
                // A missing key makes getString throw a JSONException out of this callback.
                if (result.getString("code").equals("200")) {
                    showToast("推送成功");
                } else {
                    showToast(result.getString("msg"));
                }
            }

            @Override
            public void failed(String error) {
                closeLoading();
                showToast("推送失败" + error);
            }
        });
    }
}
