/*
 * Fills a ListView with LSDetails receipt lines, showing a picture, a numbered name, the barcode,
 * a price, the quantity with its unit, and the line amount. Prices and amounts are formatted with
 * DoubleSave.doubleSaveTwo and the quantity with doubleSaveThree. The adapter only reads the list
 * it is given and never changes it.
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
import com.solvavex.yyzs.model.LSDetails;
import com.solvavex.yyzs.util.DoubleSave;

import java.util.List;

public class ScanReceiptAdapter extends BaseAdapter {
    private Context context;

    private List<LSDetails> lsDetails;

    public ScanReceiptAdapter(Context context, List<LSDetails> lsDetails) {
        this.context = context;
        this.lsDetails = lsDetails;

    }

    @Override
    public int getCount() {
        return lsDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return lsDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row stores its ViewHolder in the view tag, and a recycled row reads it back, so
        // view lookups happen once per row view.
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.scan_receipt_item, null);
            holder.code = (TextView) convertView.findViewById(R.id.tv_pay_code);
            holder.name = (TextView) convertView.findViewById(R.id.tv_good_name);
            holder.price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.total = (TextView) convertView.findViewById(R.id.tv_sum);
            holder.imgView=(ImageView) convertView.findViewById(R.id.imgView);
            holder.unit=(TextView) convertView.findViewById(R.id.tv_unit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LSDetails details = lsDetails.get(position);


        // prceipt_wutu shows while the picture loads, or if getPict gives nothing loadable.
        Glide.with(context).load(details.getPict()).placeholder(R.mipmap.prceipt_wutu).dontAnimate().into(holder.imgView);



        // Lines are numbered from 1. For example, position 0 shows "1." followed by the name.
        holder.name.setText((position+1)+"."+details.getName());
        // A null barcode still shows the label prefix, so a recycled row never keeps the previous
        // line's barcode.
        if(details.getBarcode()!=null){
            holder.code.setText("条码: "+details.getBarcode());
        }else{
            holder.code.setText("条码: ");
        }

        // A nonzero discount shows getDpAmount with a "￥" prefix, followed by getPrice in
        // parentheses. With no discount, only getPrice is shown, with no currency sign.
        if (details.getDiscount()!=0){
            holder.price.setText("￥"+ DoubleSave.doubleSaveTwo(details.getDpAmount()) + "(" + DoubleSave.doubleSaveTwo(details.getPrice()) + ")");
        }else{
            holder.price.setText(String.valueOf(DoubleSave.doubleSaveTwo(details.getPrice())));
        }

        holder.num.setText(String.valueOf(DoubleSave.doubleSaveThree(details.getNumber())));
        holder.total.setText("￥"+DoubleSave.doubleSaveTwo(details.getAmount()));
        // The unit is shown after a slash, so a unit of "kg" reads "/kg" next to the quantity.
        holder.unit.setText("/"+details.getUnit());
        return convertView;
    }

    class ViewHolder {
        TextView code;
        TextView name;
        TextView price;
        TextView num;
        TextView total;
        TextView unit;
        ImageView imgView;
    }


}
