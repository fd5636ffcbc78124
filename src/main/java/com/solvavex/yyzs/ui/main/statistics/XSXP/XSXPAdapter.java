/*
 * Binds one JSON object per row to xsxp_item, showing a bill's date, number, type, cashier,
 * amount, member card and payment name. getCount drops the last object of the list. getView
 * inflates only when no view is recycled, keeps the seven TextViews in a Holder carried as the
 * view's tag, and fills them from fixed keys with getString.
 */
package com.solvavex.yyzs.ui.main.statistics.XSXP;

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

public class XSXPAdapter extends BaseAdapter {
    private List<JSONObject> billList;
    private Context context;
    public XSXPAdapter(List<JSONObject> billList, Context context) {
        this.billList = billList;
        this.context=context;
    }
    @Override
    public int getCount() {
        // For 3 objects the list shows rows 0 and 1. An empty list gives max(-1, 0) = 0 rather
        // than a negative count.
        return Math.max(billList.size()-1, 0);
    }

    @Override
    public Object getItem(int position) {
        return billList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.xsxp_item,null);
            holder.tv_syy=(TextView)convertView.findViewById(R.id.tv_syy);
            holder.tv_rq=(TextView)convertView.findViewById(R.id.tv_rq);
            holder.tv_no=(TextView)convertView.findViewById(R.id.tv_no);
            holder.tv_lx=(TextView)convertView.findViewById(R.id.tv_lx);
            holder.tv_cjje=(TextView)convertView.findViewById(R.id.tv_cjje);
            holder.tv_hyk=(TextView)convertView.findViewById(R.id.tv_hyk);
            holder.tv_fkfs=(TextView)convertView.findViewById(R.id.tv_fkfs);

            // Storing the Holder as the tag is what lets the else branch below reuse the lookups.
            // A recycled view with no tag would give a null holder.
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // position is below size - 1, so the last object is never read here.
        JSONObject jsonObject=billList.get(position);

        try {
            holder.tv_rq.setText(jsonObject.getString("sendrq"));
            holder.tv_no.setText(jsonObject.getString("billno"));
            holder.tv_lx.setText(jsonObject.getString("typename"));
            holder.tv_syy.setText(jsonObject.getString("syyname"));
            holder.tv_cjje.setText(jsonObject.getString("xsjje"));
            // If the vnum key is missing, getString throws and payname is never set for this row.
            holder.tv_hyk.setText(jsonObject.getString("vnum"));
            holder.tv_fkfs.setText(jsonObject.getString("payname"));
        } catch (JSONException e) {
            // Only JSONException is caught, so the row stays partly filled and is still returned.
            e.printStackTrace();
        }
        return convertView;
    }

    class Holder {
        TextView tv_syy;
        TextView tv_rq;
        TextView tv_no;
        TextView tv_lx;
        TextView tv_cjje;
        TextView tv_hyk;
        TextView tv_fkfs;
    }
}
