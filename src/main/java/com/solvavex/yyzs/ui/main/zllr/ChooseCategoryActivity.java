/*
 * Shows the categories from the server for picking one and returns the choice to the caller. getFL
 * fetches them on each onResume into flArray and copies each numname into stringList, which backs
 * the list adapter; a tap reads the same position from flArray and sends its name and id back with
 * result code 11. The menu action opens CategoryAddActivity, and coming back from it triggers
 * onResume, so the list is fetched again.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseCategoryActivity extends BaseActivity {
    @Bind(R.id.listView)
    ListView listView;
    List<String> stringList = new ArrayList<>();
    /**
     * Null until the first successful response; stringList is built from it in the same order, so
     * a list position indexes both.
     */
    JSONArray flArray = null;
    StringDialog.StringAdapter stringAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_chooselist);
        ButterKnife.bind(this);
        setTitle("选择分类");
        setMenuText("新增");
        stringAdapter = new StringDialog.StringAdapter(this, stringList);
        listView.setAdapter(stringAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    JSONObject category = flArray.getJSONObject(position);

                    // The activity's own launching intent is reused to carry the reply, so any
                    // extras the caller passed come back alongside name and id.
                    Intent intent = getIntent();
                    intent.putExtra("name",category.getString("numname"));
                    intent.putExtra("id",category.getString("id"));
                    // Callers must check for result code 11 to read the chosen category; backing
                    // out instead returns without this result.
                    setResult(11,intent);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onMenuClick(View v) {
        super.onMenuClick(v);
        startActivity(new Intent(this, CategoryAddActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than once in onCreate is what refreshes the list after a category
        // is added.
        getFL();
    }

    private void getFL() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("logid", SPHelper.getInstance().getString("logid"));
        params.put("sysid", SPHelper.getInstance().getString("sysid"));
        params.put("model", "base.mselect");
        params.put("fun", "getlastshgoodscat");
        App.getInstance().getHttpClient().post(
                "http://api.shop-backend.example:22866/sysapi/",
                params,
                null,
                new HttpClient.MyCallback() {
                    @Override
                    public void success(JSONObject jsonObject) throws IOException, JSONException {
                        // Only errCode 100 updates the list; any other code leaves flArray and
                        // stringList as they were and shows nothing.
                        String errCode = jsonObject.getString("errCode");
                        jsonObject.getString("errMsg");
                        if (errCode.equals("100")) {
                            flArray = jsonObject.getJSONArray("result");
                            stringList.clear();
                            try {
                                for (int i = 0; i < flArray.length(); i++) {
                                    JSONObject category = (JSONObject) flArray.get(i);
                                    stringList.add(category.getString("numname"));
                                }
                                stringAdapter.notifyDataSetChanged();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void failed(String msg) {
                        showToast(msg);
                    }
                }
        );
    }
}
