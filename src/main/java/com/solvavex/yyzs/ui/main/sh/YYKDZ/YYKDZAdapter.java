/*
 * Binds a list of bill JSON objects to list rows, each row showing the bill number with its
 * status, the date, the shop and business names and four amounts. The list passed to the
 * constructor is kept by reference, so the owner changes it and then calls notifyDataSetChanged to
 * refresh. getView reuses recycled rows through a Holder stored as the view tag.
 */
package com.solvavex.yyzs.ui.main.sh.YYKDZ;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvavex.yyzs.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YYKDZAdapter extends BaseAdapter {
    private List<JSONObject> billList;
    private Context context;

    public YYKDZAdapter(List<JSONObject> billList, Context context) {
        this.billList = billList;
        this.context=context;
    }
    @Override
    public int getCount() {
        return billList.size();
    }

    @Override
    public Object getItem(int position) {
        return billList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id, so an item's id changes when the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // text views are cached in a Holder. Later calls read the tag back and skip findViewById.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.yykdz_item, null);
            holder.tv_t1 = (TextView) convertView.findViewById(R.id.tv_t1);//票据编号-状态
            holder.tv_t2 = (TextView) convertView.findViewById(R.id.tv_t2);//票据日期
            holder.tv_t3 = (TextView) convertView.findViewById(R.id.tv_t3);//店口名称
            holder.tv_t4 = (TextView) convertView.findViewById(R.id.tv_t4);//营业名称
            holder.tv_t5 = (TextView) convertView.findViewById(R.id.tv_t5);//销售金额
            holder.tv_t6 = (TextView) convertView.findViewById(R.id.tv_t6);//对账金额
            holder.tv_t7 = (TextView) convertView.findViewById(R.id.tv_t7);//扣款金额
            holder.tv_t8 = (TextView) convertView.findViewById(R.id.tv_t8);//应交金额
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        JSONObject result = billList.get(position);
        // Each getString throws JSONException on a missing key, and the catch stops filling at
        // that point. In a recycled row, the views after the failing key keep the text of the
        // previous item.
        try {
            holder.tv_t1.setText(result.getString("billno")+"--"+result.getString("statusname"));
            holder.tv_t2.setText(result.getString("billrq"));
            holder.tv_t3.setText(result.getString("dkname"));
            holder.tv_t4.setText(result.getString("businessname"));
            holder.tv_t5.setText(result.getString("xsje"));
            holder.tv_t6.setText(result.getString("checkje"));
            holder.tv_t7.setText(result.getString("kkje"));
            holder.tv_t8.setText(result.getString("yjje"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Per-row cache of text views, attached to the row as its tag.
     */
    class Holder {
        TextView tv_t1, tv_t2,tv_t3,tv_t4,tv_t5,tv_t6,tv_t7,tv_t8,tv_t9;
    }
}
