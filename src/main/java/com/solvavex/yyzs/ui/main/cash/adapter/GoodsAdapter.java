/*
 * Fills a ListView with Goods rows, each showing a picture, the name, the getLsj price and a count
 * with plus and minus controls. Taps change the Goods object's count in place. Because the list is
 * kept by reference, the caller's own list sees each change. Each tap then passes the Goods to
 * chooseClickGoods, so the context given to the constructor has to be a PointSelectActivity, or
 * the cast fails when a control is tapped.
 */
package com.solvavex.yyzs.ui.main.cash.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solvavex.yyzs.R;
import com.solvavex.yyzs.model.Goods;
import com.solvavex.yyzs.ui.main.cash.shouyin.PointSelectActivity;

import java.util.List;

public class GoodsAdapter extends BaseAdapter {
    private Context context;

    /**
     * This is the caller's list itself, so count changes made here show up there.
     */
    private List<Goods> goodsList;

    public GoodsAdapter(Context context, List<Goods> goodsList) {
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
        // Rows are recycled. A new row stores its ViewHolder as the view tag, and a reused row
        // reads it back, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.goods_list_item, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.showview);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.num = (TextView) convertView.findViewById(R.id.num);
            holder.jia = (TextView) convertView.findViewById(R.id.tv_jia);
            holder.jian = (TextView) convertView.findViewById(R.id.tv_jian);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Goods goods = goodsList.get(position);


        // sp_pic shows while the picture loads, or if getPict gives nothing loadable.
        Glide.with(context).load(goods.getPict()).placeholder(R.mipmap.sp_pic).dontAnimate().into(holder.imageView);

        holder.name.setText(goods.getName());

        holder.price.setText(String.valueOf(goods.getLsj()));

        holder.num.setText(String.valueOf(goods.getNumber()));

        // A count of zero hides the minus control and the count, leaving only plus. Both branches
        // set visibility because a recycled row keeps the previous item's state.
        if(goods.getNumber()==0){
            holder.jian.setVisibility(View.INVISIBLE);
            holder.num.setVisibility(View.INVISIBLE);
        }else{
            holder.jian.setVisibility(View.VISIBLE);
            holder.num.setVisibility(View.VISIBLE);
        }


        // A final copy of the holder, so the anonymous listeners below can capture it.
        final ViewHolder holder_ = holder;
        // The listeners are set again on every getView so they act on this position's Goods, not
        // the Goods a recycled row showed before. For example, tapping plus at 0 makes the count 1
        // and shows both the count and minus.
        holder.jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goods.setNumber(goods.getNumber() + 1);
                holder_.num.setVisibility(View.VISIBLE);
                holder_.num.setText(String.valueOf(goods.getNumber()));
                holder_.jian.setVisibility(View.VISIBLE);
                ((PointSelectActivity) context).chooseClickGoods(goods);

            }
        });
        holder.jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, a count of 1 becomes 0. The activity is told first, and only then
                // are the count and minus hidden.
                goods.setNumber(goods.getNumber() - 1);
                holder_.num.setText(String.valueOf(goods.getNumber()));


                ((PointSelectActivity) context).chooseClickGoods(goods);

                if (goods.getNumber() == 0) {
                    holder_.num.setVisibility(View.INVISIBLE);
                    holder_.jian.setVisibility(View.INVISIBLE);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
        TextView name;
        TextView price;
        TextView num;
        TextView jia;
        TextView jian;
    }


}
