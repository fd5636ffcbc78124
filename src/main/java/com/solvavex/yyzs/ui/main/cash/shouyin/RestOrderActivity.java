/*
 * Lists suspended orders from DBHandleTool.getGuaDanData and resumes one when it is tapped. The
 * tap turns the order's member and detail lines into extras for ScanReceiptActivity. It then
 * removes the order and its details from the database and closes this screen, so a resumed order
 * is no longer stored as suspended.
 */
package com.solvavex.yyzs.ui.main.cash.shouyin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.solvavex.yyzs.R;
import com.solvavex.yyzs.model.Details;
import com.solvavex.yyzs.model.LSDetails;
import com.solvavex.yyzs.model.Member;
import com.solvavex.yyzs.model.Orders;
import com.solvavex.yyzs.ui.login.BaseActivity;
import com.solvavex.yyzs.ui.main.cash.adapter.RestOrderAdapter;
import com.solvavex.yyzs.util.App;
import com.solvavex.yyzs.util.DBHandleTool;
import com.solvavex.yyzs.util.Tool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RestOrderActivity extends BaseActivity {

    @Bind(R.id.lv_order)
    ListView lvOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_rest_order);
        ButterKnife.bind(this);
        setTitle("取单");

        final List<Orders> ordersList = DBHandleTool.getGuaDanData();
        RestOrderAdapter adapter = new RestOrderAdapter(this, ordersList);
        lvOrder.setAdapter(adapter);
        lvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ordersList is the same list the adapter was given, so a tapped position indexes
                // the order shown in that row.
                final Orders orders = ordersList.get(position);

                Intent intent = new Intent(RestOrderActivity.this, ScanReceiptActivity.class);
                // The member is stored as JSON text on the order and rebuilt into a Member object;
                // an order without one passes no "member" extra.
                if (orders.getMember() != null) {
                    Gson gson = new Gson();
                    Member member = gson.fromJson(orders.getMember(), Member.class);
                    intent.putExtra("member", member);
                }
                // The order number and its goods count select the stored detail rows; each row is
                // converted to an LSDetails so the lines can be sent as one Serializable list.
                List<Details> detailsList = DBHandleTool.getNoToDetails(orders.getNo(), orders.getGoodsSize());
                List<LSDetails> lsDetailsList = new ArrayList<>();
                for (Details details : detailsList) {
                    lsDetailsList.add(Tool.detailToLSDetail(details));
                }

                intent.putExtra("detailsList", (Serializable) lsDetailsList);
                // The deletes below come after startActivity in this handler, so they still run
                // before this screen finishes.
                startActivity(intent);
                DBHandleTool.deleteYXDetails();
                // The order is deleted first, then its detail rows in one transaction, which
                // removes the resumed order from storage.
                App.getInstance().getDaoSession().getOrdersDao().delete(orders);
                App.getInstance().getDaoSession().getDetailsDao().deleteInTx(detailsList);

                finish();
            }
        });
    }
}
