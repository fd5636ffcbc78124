/*
 * Shows one list row per JSON object, each with a cashier name, sales, refund and total amounts, a
 * sale count and the amount taken by each payment method. getCount reports one fewer than the list
 * size, so the last object is never bound. getView inflates skfshz_item only when no recycled view
 * is passed, keeps its fifteen TextViews in a Holder stored as the view's tag, and then fills them
 * from fixed JSON keys. The list is held by reference, so changes to it show once the owner calls
 * notifyDataSetChanged.
 */
package com.solvavex.yyzs.ui.main.statistics.SKFSHZ;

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

public class SKFSHZAdapter extends BaseAdapter {

    private List<JSONObject> billList;
    private Context context;

    public SKFSHZAdapter(List<JSONObject> billList, Context context) {
        this.billList = billList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // One fewer than the list size, so 5 objects give 4 rows and the fifth is not shown. With
        // an empty list, size - 1 is -1, which max turns into 0.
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
            // With a null parent, the layout_width and layout_height of the item layout's root are
            // not applied.
            view = LayoutInflater.from(context).inflate(R.layout.skfshz_item, null);
            holder.tv_syy = (TextView) view.findViewById(R.id.tv_syy);
            holder.tv_xsje = (TextView) view.findViewById(R.id.tv_xsje);
            holder.tv_thje = (TextView) view.findViewById(R.id.tv_thje);
            holder.tv_hjje = (TextView) view.findViewById(R.id.tv_hjje);
            holder.tv_xsbs = (TextView) view.findViewById(R.id.tv_xsbs);
            holder.tv_xj = (TextView) view.findViewById(R.id.tv_xj);
            holder.tv_yhk = (TextView) view.findViewById(R.id.tv_yhk);
            holder.tv_wx = (TextView) view.findViewById(R.id.tv_wx);
            holder.tv_zfb = (TextView) view.findViewById(R.id.tv_zfb);
            holder.tv_mzk = (TextView) view.findViewById(R.id.tv_mzk);
            holder.tv_hyk = (TextView) view.findViewById(R.id.tv_hyk);
            holder.tv_lq = (TextView) view.findViewById(R.id.tv_lq);
            holder.tv_yhq = (TextView) view.findViewById(R.id.tv_yhq);
            holder.tv_yzf = (TextView) view.findViewById(R.id.tv_yzf);
            holder.tv_yl = (TextView) view.findViewById(R.id.tv_yl);
            // The tag carries the Holder, so a recycled view takes the else branch and skips the
            // fifteen lookups.
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // Because of getCount, i stays below size - 1, so this get never reaches the last object.
        JSONObject jsonObject = billList.get(i);
        try {
            holder.tv_syy.setText(jsonObject.getString("syyname"));
            holder.tv_xsje.setText(jsonObject.getString("xsjje"));
            holder.tv_thje.setText(jsonObject.getString("thje"));
            holder.tv_hjje.setText(jsonObject.getString("zje"));
            holder.tv_xsbs.setText(jsonObject.getString("xsbs"));
            // The payid keys are not in numeric order. Each label is tied to the key on its own
            // line, so changing a payment id means editing only that line's key.
            holder.tv_xj.setText("现金:" + jsonObject.getString("payid1"));
            holder.tv_yhk.setText("银行卡:" + jsonObject.getString("payid2"));
            holder.tv_wx.setText("微信:" + jsonObject.getString("payid3"));
            holder.tv_zfb.setText("支付宝:" + jsonObject.getString("payid4"));
            holder.tv_mzk.setText("面值卡:" + jsonObject.getString("payid10"));
            holder.tv_hyk.setText("会员卡:" + jsonObject.getString("payid7"));
            holder.tv_lq.setText("礼券:" + jsonObject.getString("payid11"));
            holder.tv_yhq.setText("优惠券:" + jsonObject.getString("payid5"));
            holder.tv_yzf.setText("翼支付:" + jsonObject.getString("payid21"));
            holder.tv_yl.setText("银联二维码:" + jsonObject.getString("payid22"));

        } catch (JSONException e) {
            // getString throws on a missing key, and one catch covers every field. The first
            // missing key therefore leaves each later field of the row with the text it held
            // before, which on a recycled view is another row's value.
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Holds the row's views after the first lookup; it lives as the tag of the view it was filled
     * from.
     */
    class Holder {
        TextView tv_syy;
        TextView tv_xsje;
        TextView tv_thje;
        TextView tv_hjje;
        TextView tv_xsbs;
        TextView tv_xj;
        TextView tv_yhk;
        TextView tv_wx;
        TextView tv_zfb;
        TextView tv_mzk;
        TextView tv_hyk;
        TextView tv_lq;
        TextView tv_yhq;
        TextView tv_yzf;
        TextView tv_yl;
    }
}
