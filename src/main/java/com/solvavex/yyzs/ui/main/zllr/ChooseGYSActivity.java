/*
 * Shows a list of supplier entries loaded from the server and returns the tapped one to the
 * activity that started this screen. Each onResume calls getGYS, which posts the session ids to
 * the server. When the reply has errCode "100", getGYS stores the result array in gysArray and
 * rebuilds stringList from each entry's numname, so row i matches gysArray index i. A tap reads
 * the entry at that row, hands back its numname and id under result code 22, and finishes. The
 * menu opens GYSAddActivity.
 */
package com.solvavex.yyzs.ui.main.zllr;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lany.sp.SPHelper;
import com.solvavex.yyzs.R;
import com.solvavex.yyzs.dialog.StringDialog;
import com.solvavex.yyzs.ui.login.BaseActivity;
import com.solvavex.yyzs.util.App;
import com.solvavex.yyzs.util.HttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseGYSActivity extends BaseActivity {

    @Bind(R.id.listView)
    ListView listView;

    /**
     * Display strings for stringAdapter, filled in the same order as gysArray so that row indexes
     * line up with array indexes.
     */
    List<String> stringList = new ArrayList<>();

    /**
     * Raw result array from the server; it stays null until the first reply with errCode "100".
     */
    JSONArray gysArray = null;

    StringDialog.StringAdapter stringAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_chooselist);
        ButterKnife.bind(this);

        setTitle("选择供应商");
        setMenuText("新增");
        stringAdapter = new StringDialog.StringAdapter(ChooseGYSActivity.this,stringList);
        listView.setAdapter(stringAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The row position indexes gysArray directly because stringList was built from
                    // it in order; for example, tapping the third row reads gysArray entry 2.
                    JSONObject gys = gysArray.getJSONObject(position);
                    Intent intent = getIntent();
                    intent.putExtra("name",gys.getString("numname"));
                    intent.putExtra("id",gys.getString("id"));
                    // The starting activity receives name and id as extras under result code 22.
                    setResult(22,intent);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onMenuClick(View view) {
        super.onMenuClick(view);
        startActivity(GYSAddActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, not only in onCreate, lets an entry saved in GYSAddActivity show up once
        // that screen finishes and this one resumes.
        getGYS();
    }

    private void getGYS(){
        Map<String,String> params = new HashMap<>();
        // logid and sysid are read from shared preferences on each load; model and fun tell the
        // server which routine to run.
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "base.mselect");
        params.put("fun", "getshsupplier");
        App.getInstance().getHttpClient().post("http://www.shopserver.example:22866/sysapi/", params, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject object) throws IOException, JSONException {
                String errCode = object.getString("errCode");
                String msg = object.getString("errMsg");
                // Only errCode "100" updates the list; any other code leaves the rows from the
                // last successful load on screen.
                if (errCode.equals("100")){
                    gysArray = object.getJSONArray("result");
                    try {
                        // the list mirrors gysArray, so drop entries from an earlier load
                        stringList.clear();
                        for (int i = 0; i < gysArray.length(); i++){
                            JSONObject gys = (JSONObject) gysArray.get(i);
                            stringList.add(gys.getString("numname"));
                        }
                        // Tells the adapter to redraw only after stringList is fully rebuilt, so
                        // the ListView never draws a half-filled list.
                        stringAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void failed(String msg) {
                // On a failed request the message from the HTTP client is shown and the current
                // rows stay as they were.
                showToast(msg);
            }
        });
    }
}
