/*
 * Lists the store's goods in pages of 50, filtered by the text in the search box. onResume and the
 * search button reset to page 1 and replace the list. Pulling up for more requests the next page
 * and appends it. Tapping a row opens GoodsAddActivity with that row's JSON for editing, and the
 * 新增 menu opens it empty. goodsList is the single list shared by the adapter, the click handler
 * and the request callbacks.
 */
package com.solvavex.yyzs.ui.main.zllr;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lany.sp.SPHelper;
import com.solvavex.yyzs.R;
import com.solvavex.yyzs.ui.login.BaseActivity;
import com.solvavex.yyzs.ui.main.cash.adapter.CenterLayoutManager;
import com.solvavex.yyzs.util.App;
import com.solvavex.yyzs.util.HttpClient;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 资料查询
 */
public class GoodsCXActivity extends BaseActivity {
    @Bind(R.id.et_code_counts)
    EditText etCodeCounts;
    @Bind(R.id.lv_order)
    RecyclerView lvOrder;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Changed in place and never reassigned, so the adapter keeps seeing the same list when
     * notifyDataSetChanged runs.
     */
    List<JSONObject> goodsList = new ArrayList<>();
    GoodsCXAdapter goodsAdapter = null;
    /**
     * The 1-based page last requested; it is undone when a load-more request fails.
     */
    int page = 1;
    int size = 50;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_goodscx);
        ButterKnife.bind(this);
        setTitle("资料");
        setMenuText("新增");
        goodsAdapter = new GoodsCXAdapter(goodsList, this);
        CenterLayoutManager linearLayoutManager = new CenterLayoutManager(this);
        lvOrder.setLayoutManager(linearLayoutManager);
        lvOrder.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(GoodsCXActivity.this, GoodsAddActivity.class);
                // The row is passed as JSON text, whose keys GoodsAddActivity reads back in its
                // onCreate.
                intent.putExtra("goods", goodsList.get(position).toString());
                startActivity(intent);
            }
        });

        // Only pull-up loading is enabled; a reload happens through onResume or the search button.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Holding fewer rows than page × size means the last page came back short, so
                // there is nothing more to load. For example, if page 1 returned 37 rows, 37 < 50
                // and loading stops; 50 rows lets page 2 load.
                if (goodsList.size() < page * size) {
                    refreshLayout.finishLoadMore(0);
                    return;
                }
                page++;
                getData(true);
            }
        });
    }

    @Override
    public void onMenuClick(View v) {
        super.onMenuClick(v);
        startActivity(new Intent(this, GoodsAddActivity.class));
    }

    @Override
    protected void onResume() {
        // Runs each time the screen returns to the front, so edits made in GoodsAddActivity appear
        // here.
        super.onResume();
        page = 1;
        getData(false);
    }

    @OnClick(R.id.tv_search_xz)
    public void onViewClicked() {
        page = 1;
        getData(false);
    }

    /**
     * With load true the next page is appended; with false the list is replaced by page 1.
     */
    private void getData(boolean load) {
        HashMap<String, String> param = new HashMap<>();
        param.put("logid", SPHelper.getInstance().getString("logid"));
        param.put("sysid", SPHelper.getInstance().getString("sysid"));
        param.put("model", "shbase.Mgoodsbase");
        param.put("fun", "find");
        param.put("table", "base_goodsbase");
        param.put("fzflag", "0");
        param.put("market", SPHelper.getInstance().getString("STORE_ID"));
        param.put("page", String.valueOf(page));
        param.put("limit", String.valueOf(size));
        JSONObject js = new JSONObject();
        try {
            js.put("file", "");
            js.put("market", SPHelper.getInstance().getString("STORE_ID"));
            js.put("filter", etCodeCounts.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        param.put("pds", js.toString());
        App.getInstance().getHttpClient().post("http://www.pos-server.example:22866/sysapi/", param, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                String errCode = jsonObject.getString("errCode");
                String errMsg = jsonObject.getString("errMsg");
                // The list is cleared before errCode is checked, so a fresh query that the server
                // rejects leaves the list empty.
                if (!load) {
                    goodsList.clear();
                }
                if (errCode.equals("100")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    for (int a = 0; a < jsonArray.length(); a++) {
                        JSONObject object = jsonArray.getJSONObject(a);
                        goodsList.add(object);
                    }
                    goodsAdapter.notifyDataSetChanged();
                    refreshLayout.finishLoadMore(0);
                } else {
                    if (load) {
                        // The increment from onLoadMore is undone so that the next pull-up asks
                        // for the same page again.
                        page--;
                    }
                    goodsAdapter.notifyDataSetChanged();
                    refreshLayout.finishLoadMore(0);
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String msg) {
                // Unlike an error reply, a failed request leaves the current list unchanged.
                if (load) {
                    page--;
                }
                refreshLayout.finishLoadMore(0);
                showToast(msg);
            }
        });
    }
}
