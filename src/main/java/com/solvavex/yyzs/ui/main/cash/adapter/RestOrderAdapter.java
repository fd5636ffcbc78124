/*
 * Feeds a list of held orders to a ListView, one row per order, showing number, time, goods count
 * and amount due. Rows are reused through a Holder kept in the view's tag, and alternate rows get
 * different backgrounds. The list is kept by reference, so changes made by the caller show after
 * the adapter is refreshed.
 */
package com.solvavex.yyzs.ui.main.cash.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvavex.yyzs.R;
import com.solvavex.yyzs.model.Orders;

import java.util.List;

/**
 * Held orders (挂单). Only no, checkoutTime, goodsSize and ys_money are set on them.
 */
public class RestOrderAdapter extends BaseAdapter {
    private Context context;
    private List<Orders> ordersList;

    public RestOrderAdapter(Context context, List<Orders> ordersList) {
        this.context = context;
        this.ordersList = ordersList;
    }

    @Override
    public int getCount() {
        return ordersList.size();
    }

    @Override
    public Object getItem(int position) {
        return ordersList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it shifts whenever orders are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            // With a null parent, the layout_ attributes on the row root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.rest_order_item, null);
            holder = new Holder();
            holder.no = (TextView) convertView.findViewById(R.id.tv_no);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.money = (TextView) convertView.findViewById(R.id.tv_money);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The stripe is reset on every bind because a recycled view still carries the previous
        // row's color. Even positions are white and odd positions use item_bg, so rows 0, 1, 2
        // come out white, item_bg, white.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.item_bg));
        }
        Orders orders = ordersList.get(position);
        // Number, goods count and amount go through String.valueOf before display.
        holder.no.setText(String.valueOf(orders.getNo()));
        holder.time.setText(orders.getCheckoutTime());
        holder.num.setText(String.valueOf(orders.getGoodsSize()));
        holder.money.setText(String.valueOf(orders.getYs_money()));
        return convertView;
    }

    class Holder {
        TextView no, time, num, money;
    }
}
