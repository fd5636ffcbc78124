/*
 * Feeds bill JSON objects to a ListView, one row per object with seven text fields. Rows are
 * reused through a Holder kept in the view's tag. Each bind reads keys from the element at that
 * position, and a missing key only logs its exception.
 */
package com.solvavex.yyzs.ui.main.sh.FYD;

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

public class FYDAdapter extends BaseAdapter {
    private List<JSONObject> billList;
    private Context context;

    public FYDAdapter(List<JSONObject> billList, Context context) {
        this.billList = billList;
        this.context = context;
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
        // The id is the position, so it changes whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Holder holder;
        if (convertView == null) {
            holder = new Holder();
            // With a null parent, the row root's layout_ attributes are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.fyd_item, null);
            holder.tv_t1 = convertView.findViewById(R.id.tv_t1);
            holder.tv_t2 = convertView.findViewById(R.id.tv_t2);
            holder.tv_t3 = convertView.findViewById(R.id.tv_t3);
            holder.tv_t4 = convertView.findViewById(R.id.tv_t4);
            holder.tv_t5 = convertView.findViewById(R.id.tv_t5);
            holder.tv_t6 = convertView.findViewById(R.id.tv_t6);
            holder.tv_t7 = convertView.findViewById(R.id.tv_t7);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        JSONObject b = billList.get(position);

        // Fields are set in order. If a key is missing, getString throws, and every view after
        // that point keeps the text of the row this view showed before.
        try {

            // Bill number and status share one view, joined by "--". For example "B001" and "done"
            // give "B001--done".
            holder.tv_t1.setText(b.getString("billno") + "--" + b.getString("statusname"));

            holder.tv_t2.setText(b.getString("dkname"));

            holder.tv_t3.setText(b.getString("businessname"));

            holder.tv_t4.setText(b.getString("je"));

            holder.tv_t5.setText(b.getString("payje"));

            holder.tv_t6.setText(b.getString("addname"));

            holder.tv_t7.setText(b.getString("billrq"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return convertView;
    }

    class Holder {
        TextView tv_t1;
        TextView tv_t2;
        TextView tv_t3;
        TextView tv_t4;
        TextView tv_t5;
        TextView tv_t6;
        TextView tv_t7;
    }
}
