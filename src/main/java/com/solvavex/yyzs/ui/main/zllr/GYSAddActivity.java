/*
 * A form that creates a new supplier entry from a name, contact, phone and address, plus a jyfs
 * choice made in a five-item dialog. btn_sure checks that the four text fields are non-blank after
 * trimming, then calls save. save builds a JSON record from the form fields and fixed defaults and
 * posts it as pds, together with the session ids. On errCode "100" the screen finishes; btn_cancle
 * finishes without saving.
 */
package com.solvavex.yyzs.ui.main.zllr;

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
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GYSAddActivity extends BaseActivity {

    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_lxr)
    EditText etLxr;
    @Bind(R.id.et_lxdh)
    EditText etLxdh;
    @Bind(R.id.et_address)
    EditText etAddress;
    @Bind(R.id.tv_jyfs)
    TextView tvJyfs;

    StringDialog stringDialog = null;
    /**
     * Keeps the value "1" if the user never opens the dialog, which matches the first option.
     */
    String jyfsId = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_add_gys);
        ButterKnife.bind(this);
        setTitle("新增供应商");
    }



    private void save(){
        Map<String,String> params = new HashMap<>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        // STORE_ID is sent twice: once as the request param market and once inside the record.
        params.put("market", SPHelper.getInstance().getString("STORE_ID"));
        params.put("model", "shbase.Msupplier");
        params.put("fun", "save");
        params.put("table", "base_supplier");

        // The record carries every column the save routine takes; the unused ones go as empty
        // strings, and status "1" and upnum "00" are fixed.
        JSONObject table = new JSONObject();
        try {
            table.put("market",SPHelper.getInstance().getString("STORE_ID"));
            table.put("num","");
            table.put("name",etName.getText().toString().trim());
            table.put("memo","");
            table.put("upnum","00");
            table.put("pym","");
            table.put("status","1");
            table.put("jyfs",jyfsId);
            table.put("jsfs","");
            table.put("fkfs","");
            table.put("supcat","");
            table.put("cgy","");
            table.put("psfs","");
            table.put("tax","");
            table.put("lxr",etLxr.getText().toString().trim());
            table.put("phone",etLxdh.getText().toString().trim());
            table.put("tel","");
            table.put("bank","");
            table.put("bankno","");
            table.put("addr",etAddress.getText().toString().trim());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole record travels as one JSON string in pds, next to the plain routing params.
        params.put("pds",table.toString());


        // Both callbacks call closeLoading first, so the indicator is closed whether the request
        // succeeds or fails.
        showLoading("保存中...");
        App.getInstance().getHttpClient().post("http://www.shopserver.example:22866/sysapi/", params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject object) throws IOException, JSONException {
                closeLoading();
                String errCode = object.getString("errCode");
                String msg = object.getString("errMsg");
                // On "100" the screen closes; any other code shows errMsg and keeps the form
                // filled so the user can try again.
                if (errCode.equals("100")){
                    showToast("供应商保存成功");
                    finish();
                }else {
                    showToast(msg);
                }
            }

            @Override
            public void failed(String msg) {
                closeLoading();
                showToast(msg);
            }
        });
    }

    @OnClick({R.id.tv_jyfs, R.id.btn_cancle, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_jyfs:
                // The order of the options sets the code: index 0 "经销" becomes jyfs "1", and index
                // 4 "扣率代销" becomes "5".
                String[] strings = new String[]{"经销", "成本代销", "联营","租赁","扣率代销"};
                List<String> stringList = new ArrayList<>();
                stringList.addAll(Arrays.asList(strings));
                stringDialog = new StringDialog(GYSAddActivity.this, "选择经营方式",
                        R.style.MyDialogStyle, stringList, new StringDialog.StringDialogInterface() {
                    @Override
                    public void chooseString(String string, int position) {
                        tvJyfs.setText(string);
                        // codes are 1-based, matching the default "1" for the first entry
                        jyfsId = String.valueOf(position + 1);
                        stringDialog.dismiss();
                    }
                });
                stringDialog.show();
                break;
            case R.id.btn_cancle:
                // Closes without sending anything; the calling list is unchanged.
                finish();
                break;
            case R.id.btn_sure:
                // All four fields must be non-empty after trimming; a field of only spaces, such
                // as "  ", trims to length 0 and blocks the save.
                if (etName.getText().toString().trim().length() <= 0 || etAddress.getText().toString().trim().length() <= 0 ||
                        etLxdh.getText().toString().trim().length() <= 0 || etLxr.getText().toString().trim().length() <= 0){
                    showToast("请补全其他信息");
                }else {
                    save();
                }
                break;
        }
    }
}
