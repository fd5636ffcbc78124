/*
 * Feeds the goods lines of one order to a ListView. Each row shows name, quantity, unit price and
 * line amount. Rows are reused through a ViewHolder kept in the view's tag, and each bind reads
 * the current element of the caller's list. Numbers are shaped by DoubleSave and then turned into
 * text.
 */
package com.solvavex.yyzs.ui.main.cash.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvavex.yyzs.R;
import com.solvavex.yyzs.model.Details;
import com.solvavex.yyzs.util.DoubleSave;

import java.util.List;

/**
 * Goods lines of one order: name, quantity, unit sale price and line amount. Rows are 50dp high;
 * the callers size the list from that.
 */
public class HistoryDetailAdapter extends BaseAdapter {
    /**
     * The list is kept by reference and not copied, so caller changes show up after the adapter is
     * refreshed.
     */
    private List<Details> detailsList;
    private Context context;

    public HistoryDetailAdapter(List<Details> detailsList, Context context) {
        this.detailsList = detailsList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return detailsList.size();
    }

    @Override
    public Object getItem(int position) {
        return detailsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is built only when a view is first inflated. Recycled views hand it back
        // through getTag, which skips the findViewById lookups.
        ViewHolder holder;
        if (convertView == null) {
            // Inflated against the parent so the row keeps its 50dp height.
            convertView = LayoutInflater.from(context).inflate(R.layout.history_detail_item, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.amount = (TextView) convertView.findViewById(R.id.tv_amount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Details details = detailsList.get(position);
        holder.name.setText(details.getName());
        // Quantity goes through doubleSaveThree and the unit price and amount through
        // doubleSaveTwo. String.valueOf then turns each result into the displayed text.
        holder.num.setText(String.valueOf(DoubleSave.doubleSaveThree(details.getNumber())));
        holder.price.setText(String.valueOf(DoubleSave.doubleSaveTwo(details.getDpAmount())));
        holder.amount.setText(String.valueOf(DoubleSave.doubleSaveTwo(details.getAmount())));
        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView num;
        TextView price;
        TextView amount;
    }
}
