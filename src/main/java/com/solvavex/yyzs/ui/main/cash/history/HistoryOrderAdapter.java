/*
 * Supplies the rows of the order history list. Each row shows the order number, date and time, the
 * ys_money amount, the sale or return type, and the upload state. Every call reads the list given
 * at construction, so the owner's in-place changes appear after notifyDataSetChanged. Rows are
 * reused through a Holder kept in each view's tag.
 */
package com.solvavex.yyzs.ui.main.cash.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvavex.yyzs.R;
import com.solvavex.yyzs.model.Orders;

import java.util.List;

public class HistoryOrderAdapter extends BaseAdapter {
    private Context context;
    private List<Orders> ordersList;

    public HistoryOrderAdapter(Context context, List<Orders> ordersList) {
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
        // The position doubles as the id, so an id names a row slot, not a particular order,
        // across reloads.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            // Inflating with a null parent means the row root gets no layout params from the
            // ListView.
            convertView = LayoutInflater.from(context).inflate(R.layout.history_order_item, null);
            holder = new Holder();
            holder.no = (TextView) convertView.findViewById(R.id.refund_xuliehao);
            holder.type = (TextView) convertView.findViewById(R.id.refund_type);
            holder.money = (TextView) convertView.findViewById(R.id.refund_money_ys);
            holder.time = (TextView) convertView.findViewById(R.id.refund_time_detail);
            holder.refund_order_status = convertView.findViewById(R.id.refund_order_status);
            holder.ll_order = convertView.findViewById(R.id.ll_order);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Rows alternate by position: 0, 2 and 4 are white, and 1, 3 and 5 use item_bg. Recycled
        // rows are recoloured on each call, so the stripes stay in step.
        if (position % 2 == 0) {
            holder.ll_order.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            holder.ll_order.setBackgroundColor(context.getResources().getColor(R.color.item_bg));
        }
        Orders orders = ordersList.get(position);
        holder.no.setText(String.valueOf(orders.getNo()));
        holder.time.setText(orders.getYyyyMMdd() + " " + orders.getHhmmss());
        holder.money.setText(String.valueOf(orders.getYs_money()));
        // A status of "1" shows 销售 (sale) in black, and any other value shows 退货 (return) in red.
        // equals is called on the value itself, so it must not be null.
        if (orders.getStutas().equals("1")) {
            holder.type.setText("销售");
            holder.type.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            holder.type.setText("退货");
            holder.type.setTextColor(context.getResources().getColor(R.color.red));
        }
        // Likewise an up value of "1" shows 已上传 (uploaded) in black, and anything else shows 未上传
        // (not uploaded) in red.
        if (orders.getUp().equals("1")){
            holder.refund_order_status.setText("已上传");
            holder.refund_order_status.setTextColor(context.getResources().getColor(R.color.black));
        }else {
            holder.refund_order_status.setText("未上传");
            holder.refund_order_status.setTextColor(context.getResources().getColor(R.color.red));
        }


        return convertView;
    }

    /**
     * Caches a row's child views so that findViewById runs only when the row is first inflated.
     */
    class Holder {
        TextView no, type, money, time, refund_order_status;
        LinearLayout ll_order;
    }
}
