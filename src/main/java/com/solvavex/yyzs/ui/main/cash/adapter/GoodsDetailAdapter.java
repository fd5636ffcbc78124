/*
 * Fills a ListView with Goods rows showing the name, getLsj price and count, with plus and minus
 * controls. Unlike the goods grid, it shows no picture and never hides controls. Each tap changes
 * the Goods count in place and passes the item to chooseDetailClickGoods, so the context has to be
 * a PointSelectActivity. The list is the caller's own list, so counts stay shared with whatever
 * else holds the same Goods objects.
 */
package com.solvavex.yyzs.ui.main.cash.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvavex.yyzs.R;
import com.solvavex.yyzs.model.Goods;
import com.solvavex.yyzs.ui.main.cash.shouyin.PointSelectActivity;

import java.util.List;

public class GoodsDetailAdapter extends BaseAdapter {
    private Context context;

    private List<Goods> goodsList;

    public GoodsDetailAdapter(Context context, List<Goods> goodsList) {
        this.context = context;
        this.goodsList = goodsList;

    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row stores its ViewHolder in the view tag, and a recycled row reads it back.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.pointselect_detail_item, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.goods_name);
            holder.price = (TextView) convertView.findViewById(R.id.goods_price);
            holder.num = (TextView) convertView.findViewById(R.id.goods_num);
            holder.jia = (TextView) convertView.findViewById(R.id.tv_jia);
            holder.jian = (TextView) convertView.findViewById(R.id.tv_jian);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The item is read again on every call, because a recycled row may have shown a different
        // position before.
        final Goods goods = goodsList.get(position);

        holder.name.setText(goods.getName());
        holder.price.setText(String.valueOf(goods.getLsj()));
        holder.num.setText(String.valueOf(goods.getNumber()));

        final ViewHolder holder_ = holder;

        // The listener is rebound each time so it updates this row's Goods. For example, a count
        // of 2 becomes 3, the text shows "3", and the activity gets the same object.
        holder.jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goods.setNumber(goods.getNumber() + 1);
                holder_.num.setText(String.valueOf(goods.getNumber()));
                ((PointSelectActivity) context).chooseDetailClickGoods(goods);
            }
        });
        // The count goes down by one on every tap, and the row stays visible whatever the result.
        holder.jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goods.setNumber(goods.getNumber() - 1);
                holder_.num.setText(String.valueOf(goods.getNumber()));
                ((PointSelectActivity) context).chooseDetailClickGoods(goods);
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView price;
        TextView num;
        TextView jia;
        TextView jian;
    }


}
