/*
 * Shows one list row per JSON object with the date, bill number, type, cashier, goods number and
 * barcode, goods name, price and quantity of a sale line. getCount leaves out the last object of
 * the list. getView inflates xsmx_item only for a new view and caches its eight TextViews in a
 * Holder set as the view's tag.
 */
package com.solvavex.yyzs.ui.main.statistics.XSMX;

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

public class XSMXAdapter extends BaseAdapter {

    private List<JSONObject> billList;
    private Context context;

    public XSMXAdapter(List<JSONObject> billList, Context context) {
        this.billList = billList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Size minus one, never below 0: 10 objects show 9 rows, and 0 or 1 object shows none.
        return Math.max(billList.size() - 1, 0);
    }

    @Override
    public Object getItem(int i) {
        return billList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.xsmx_item, null);
            holder.tv_syy = (TextView) view.findViewById(R.id.tv_syy);
            holder.tv_rq = (TextView) view.findViewById(R.id.tv_rq);
            holder.tv_no = (TextView) view.findViewById(R.id.tv_no);
            holder.tv_lx = (TextView) view.findViewById(R.id.tv_lx);
            holder.tv_bmtm = (TextView) view.findViewById(R.id.tv_bmtm);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_cjj = (TextView) view.findViewById(R.id.tv_cjj);
            holder.tv_sl = (TextView) view.findViewById(R.id.tv_sl);
            // Recycled views come back with this Holder as their tag, so the else branch casts it
            // without repeating the lookups.
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        JSONObject jsonObject = billList.get(i);
        try {
            holder.tv_rq.setText(jsonObject.getString("sendrq"));
            holder.tv_no.setText(jsonObject.getString("billno"));
            holder.tv_lx.setText(jsonObject.getString("typename"));
            holder.tv_syy.setText(jsonObject.getString("syyname"));
            // Two keys are joined by a slash, so goodsnum 1001 and barcode 690123 show as
            // 1001/690123. If either key is missing, getString throws before this view's text is
            // set.
            holder.tv_bmtm.setText(jsonObject.getString("goodsnum") + "/" + jsonObject.getString("barcode"));
            holder.tv_name.setText(jsonObject.getString("goodsname"));
            holder.tv_cjj.setText(jsonObject.getString("xsj"));
            holder.tv_sl.setText(jsonObject.getString("sl"));
        } catch (JSONException e) {
            // A missing key stops the remaining setText calls of this row, so the fields after it
            // keep the previous text of a recycled view.
            e.printStackTrace();
        }

        return view;
    }

    class Holder {
        TextView tv_syy;
        TextView tv_rq;
        TextView tv_no;
        TextView tv_lx;
        TextView tv_bmtm;
        TextView tv_name;
        TextView tv_cjj;
        TextView tv_sl;

    }
}
