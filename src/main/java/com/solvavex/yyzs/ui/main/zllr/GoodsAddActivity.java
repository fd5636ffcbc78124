/*
 * A form for creating a goods record, or editing one, and saving it to the store's server. If the
 * activity is started with a "goods" JSON extra, onCreate fills the form and the hidden ids from
 * it, which switches the screen to edit mode. Category and supplier come back from picker
 * activities through onActivityResult. Sale mode and status are chosen in a StringDialog and kept
 * as codes. On confirm, a new record that has a barcode first goes through checkBarcode, which
 * calls save only when the barcode is accepted. save posts the record, then on success stores the
 * server's copy in the local GoodsDao and closes the screen.
 */
package com.solvavex.yyzs.ui.main.zllr;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lany.sp.SPHelper;
import com.solvavex.yyzs.R;
import com.solvavex.yyzs.dialog.StringDialog;
import com.solvavex.yyzs.greendao.GoodsDao;
import com.solvavex.yyzs.model.Goods;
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

/**
 * 资料添加
 */
public class GoodsAddActivity extends BaseActivity {
    @Bind(R.id.et_barcode)
    EditText etBarcode;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_unit)
    EditText etUnit;
    @Bind(R.id.tv_spfl)
    TextView tvSpfl;
    @Bind(R.id.tv_gys)
    TextView tvGys;
    @Bind(R.id.tv_jj)
    EditText tvJj;
    @Bind(R.id.tv_lsj)
    EditText tvLsj;
    @Bind(R.id.tv_xsfs)
    TextView tvXsfs;
    @Bind(R.id.tv_zt)
    TextView tvZt;
    /**
     * Empty for a new record and set from the "goods" extra when editing; a non-empty id makes
     * confirm skip the barcode check.
     */
    String id = "";
    /**
     * Read from the "goods" extra and sent back unchanged by save; empty for a new record.
     */
    String num = "";
    private StringDialog stringDialog = null;
    /**
     * Category id sent as catid, taken from the extra or from the category picker's result.
     */
    String flid = "";
    /**
     * Supplier id sent as supid, taken from the extra or from the supplier picker's result.
     */
    String gysid = "";
    /**
     * Sale-mode code sent as dzc. "1" shows 计重, "2" shows 计数 and any other value shows 普通; the
     * picker stores "3" for 普通, which is also the default.
     */
    String xsfsid = "3";
    /**
     * Status code sent as status. On load, "5" shows 停用 and any other value shows 正常; the picker
     * stores "2" for 正常 and "5" for 停售.
     */
    String ztid = "2";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_goodsadd);
        ButterKnife.bind(this);
        setTitle("资料建档");

        // GoodsCXActivity passes a list row's JSON here when a row is tapped; the menu action
        // starts this screen without the extra.
        String goods = getIntent().getStringExtra("goods");
        if (goods != null) {
            // getString throws at the first missing key. The fields after it then keep their
            // defaults, and id can stay empty; the exception is only printed.
            try {
                JSONObject jsonObject = new JSONObject(goods);
                etBarcode.setText(jsonObject.getString("barcode"));
                etName.setText(jsonObject.getString("name"));
                etUnit.setText(jsonObject.getString("unit"));
                tvSpfl.setText(jsonObject.getString("catname"));
                flid = jsonObject.getString("catid");
                tvGys.setText(jsonObject.getString("supname"));
                gysid = jsonObject.getString("supid");
                tvJj.setText(jsonObject.getString("jj"));
                tvLsj.setText(jsonObject.getString("lsj"));
                xsfsid = jsonObject.getString("dzc");
                if (xsfsid.equals("1")) {
                    tvXsfs.setText("计重");
                } else if (xsfsid.equals("2")) {
                    tvXsfs.setText("计数");
                } else {
                    tvXsfs.setText("普通");
                }
                ztid = jsonObject.getString("status");
                if (ztid.equals("5")) {
                    tvZt.setText("停用");
                } else {
                    tvZt.setText("正常");
                }
                id = jsonObject.getString("id");
                num = jsonObject.getString("num");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The category picker is started with request code 11, and its answer is used only when
        // the result code is also 11.
        if (requestCode == 11 && resultCode == 11) {
            tvSpfl.setText(data.getStringExtra("name"));
            flid = data.getStringExtra("id");
            return;
        }

        // The same pairing for the supplier picker, using code 22.
        if (requestCode == 22 && resultCode == 22) {
            tvGys.setText(data.getStringExtra("name"));
            gysid = data.getStringExtra("id");
            return;
        }
    }

    @OnClick({R.id.btn_sure, R.id.btn_cancle, R.id.tv_spfl, R.id.tv_gys, R.id.tv_xsfs, R.id.tv_zt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                // Name, unit, category, supplier, purchase price and retail price must be
                // non-empty after trimming; the barcode is optional.
                if (etName.getText().toString().trim().length() > 0 && etUnit.getText().toString().trim().length() > 0 && tvSpfl.getText().toString().trim().length() > 0 && tvGys.getText().toString().trim().length() > 0 && tvJj.getText().toString().trim().length() > 0 && tvLsj.getText().toString().trim().length() > 0) {
                    // Only a new record (empty id) with a barcode is sent through the server's
                    // barcode check; an edited record, or one with no barcode, saves directly.
                    if (etBarcode.getText().toString().length() > 0) {
                        if (id.equals("")) {
                            checkBarcode();
                        } else {
                            save();
                        }
                    } else {
                        save();
                    }
                } else {
                    showToast("请补全其他信息");
                }
                break;
            case R.id.btn_cancle:
                finish();
                break;
            case R.id.tv_spfl:
                // Request code 11 must match the check in onActivityResult.
                Intent intent = new Intent(GoodsAddActivity.this, ChooseCategoryActivity.class);
                startActivityForResult(intent, 11);
                break;
            case R.id.tv_gys:
                Intent intent2 = new Intent(GoodsAddActivity.this, ChooseGYSActivity.class);
                startActivityForResult(intent2, 22);
                break;
            case R.id.tv_xsfs:
                // The labels map to the codes 普通 → "3", 计重 → "1" and 计数 → "2", matching how
                // onCreate decodes dzc.
                String[] strings = {"普通", "计重", "计数"};
                List<String> list = new ArrayList<>();
                list.addAll(Arrays.asList(strings));
                stringDialog = new StringDialog(this, "选择销售方式", R.style.MyDialogStyle, list, new StringDialog.StringDialogInterface() {
                    @Override
                    public void chooseString(String str, int position) {
                        tvXsfs.setText(str);
                        switch (str) {
                            case "普通":
                                xsfsid = "3";
                                break;
                            case "计重":
                                xsfsid = "1";
                                break;
                            case "计数":
                                xsfsid = "2";
                                break;
                        }
                        // The field holds the dialog that is open, so the callback can dismiss it;
                        // each click creates a new dialog and replaces the field.
                        stringDialog.dismiss();
                    }
                });
                stringDialog.show();
                break;
            case R.id.tv_zt:
                // The labels map to the status codes 正常 → "2" and 停售 → "5".
                String[] strings1 = {"正常", "停售"};
                List<String> list1 = new ArrayList<>();
                list1.addAll(Arrays.asList(strings1));
                stringDialog = new StringDialog(this, "选择状态", R.style.MyDialogStyle, list1, new StringDialog.StringDialogInterface() {
                    @Override
                    public void chooseString(String str, int position) {
                        tvZt.setText(str);
                        switch (str) {
                            case "正常":
                                ztid = "2";
                                break;
                            case "停售":
                                ztid = "5";
                                break;
                        }
                        stringDialog.dismiss();
                    }
                });
                stringDialog.show();
                break;
        }
    }

    /**
     * Asks the server whether the barcode is free in this store. It sends id "0" because only new
     * records reach this method. errCode "100" goes on to save; any other code shows errMsg and
     * nothing is saved.
     */
    private void checkBarcode() {
        HashMap<String, String> param = new HashMap<>();
        param.put("logid", SPHelper.getInstance().getString("logid"));
        param.put("sysid", SPHelper.getInstance().getString("sysid"));
        param.put("model", "shbase.Mgoodsbase");
        param.put("market", SPHelper.getInstance().getString("STORE_ID"));
        param.put("fun", "save_barcode_check");
        JSONObject js = new JSONObject();
        try {
            js.put("barcode", etBarcode.getText().toString());
            js.put("market", SPHelper.getInstance().getString("STORE_ID"));
            js.put("id", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        param.put("pds", js.toString());
        showLoading("保存中...");
        App.getInstance().getHttpClient().post("http://www.pos-server.example:22866/sysapi/", param, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                // The loading indicator is closed before save opens its own.
                closeLoading();
                String errCode = jsonObject.getString("errCode");
                String errMsg = jsonObject.getString("errMsg");
                if (errCode.equals("100")) {
                    save();
                } else {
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

    /**
     * Sends id and num as loaded (both empty for a new record), together with the trimmed form
     * text, the store id and the four codes. errCode "100" means the record was saved, and any
     * other code shows errMsg.
     */
    private void save() {
        HashMap<String, String> param = new HashMap<>();
        param.put("logid", SPHelper.getInstance().getString("logid"));
        param.put("sysid", SPHelper.getInstance().getString("sysid"));
        param.put("market", SPHelper.getInstance().getString("STORE_ID"));
        param.put("model", "shbase.Mgoodsbase");
        param.put("fun", "save");
        param.put("table", "base_goodsbase");
        JSONObject js = new JSONObject();
        try {
            js.put("id", id);
            js.put("num", num);
            js.put("market", SPHelper.getInstance().getString("STORE_ID"));
            js.put("barcode", etBarcode.getText().toString().trim());
            js.put("unit", etUnit.getText().toString().trim());
            js.put("name", etName.getText().toString().trim());
            js.put("jj", tvJj.getText().toString().trim());
            js.put("lsj", tvLsj.getText().toString().trim());
            js.put("catid", flid);
            js.put("supid", gysid);
            js.put("dzc", xsfsid);
            js.put("status", ztid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        param.put("pds", js.toString());
        showLoading("保存中...");
        App.getInstance().getHttpClient().post("http://www.pos-server.example:22866/sysapi/", param, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                closeLoading();
                String errCode = jsonObject.getString("errCode");
                String errMsg = jsonObject.getString("errMsg");
                if (errCode.equals("100")) {
                    showToast("商品保存成功");
                    Gson gson = new Gson();
                    // The server's "result" object, not the form values, becomes the cached copy,
                    // so the server-assigned id is what gets stored.
                    Goods goods = gson.fromJson(jsonObject.getJSONObject("result").toString(), new TypeToken<Goods>() {
                    }.getType());
                    // replace the locally cached copy of this goods record
                    App.getInstance().getDaoSession().getGoodsDao().queryBuilder().where(GoodsDao.Properties.Id.eq(goods.getId())).buildDelete().executeDeleteWithoutDetachingEntities();
                    // For a new record the delete just before this matches no row, and this simply
                    // adds one.
                    App.getInstance().getDaoSession().getGoodsDao().insert(goods);
                    // Closing returns to GoodsCXActivity, whose onResume reloads page 1, so the
                    // saved change shows up in the list.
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
        });
    }
}
