/*
 * Feeds JSON records to a ListView, one row per record with nine labelled text views. Amounts,
 * date, payment name, a payout flag, a rate and a memo each get a Chinese label in front. Rows are
 * reused through a Holder kept in the view's tag.
 */
package com.solvavex.yyzs.ui.main.sh.YYKDZ;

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

public class YYKDZInfoAdapter extends BaseAdapter {
    private List<JSONObject> billList;
    private Context context;

    public YYKDZInfoAdapter(List<JSONObject> billList, Context context) {
        this.billList = billList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return billList.size();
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
            // With a null parent, the row root's layout_ attributes are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.yykdzinfo_item, null);

            holder.tv_t1 = view.findViewById(R.id.tv_t1);
            holder.tv_t2 = view.findViewById(R.id.tv_t2);
            holder.tv_t3 = view.findViewById(R.id.tv_t3);
            holder.tv_t4 = view.findViewById(R.id.tv_t4);
            holder.tv_t00 = view.findViewById(R.id.tv_t00);
            holder.tv_t01 = view.findViewById(R.id.tv_t01);
            holder.tv_t02 = view.findViewById(R.id.tv_t02);
            holder.tv_t03 = view.findViewById(R.id.tv_t03);
            holder.tv_t04 = view.findViewById(R.id.tv_t04);

            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        JSONObject dic = billList.get(i);
        // Views are set in order. A missing key throws, and the remaining views keep the previous
        // row's text, because the exception is only printed.
        try {
            // Each value is shown as a label plus the raw string. For example, xsje "100.00" gives
            // "收款金额:100.00".
            holder.tv_t1.setText("收款金额:" + dic.getString("xsje"));
            holder.tv_t2.setText("确认金额:" + dic.getString("checkje"));
            holder.tv_t3.setText("扣款金额:" + dic.getString("kkje"));
            holder.tv_t4.setText("应结金额:" + dic.getString("yjje"));
            holder.tv_t00.setText("收款日期:" + dic.getString("billrq"));
            holder.tv_t01.setText("收款方式:" + dic.getString("payname"));

            // Only the exact string "0" selects 打款. Any other value, including "1" or an empty
            // string, shows 不打款.
            if (dic.getString("is_dk").equals("0")) {
                holder.tv_t02.setText("是否打款:打款");
            } else {
                holder.tv_t02.setText("是否打款:不打款");
            }

            // A percent sign is added to the raw value, so tax "0.6" shows as "费率:0.6%".
            holder.tv_t03.setText("费率:" + dic.getString("tax") + "%");
            holder.tv_t04.setText("备注:" + dic.getString("memo"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return view;
    }

    class Holder {
        /**
         * The Holder keeps five views with two-digit names and four with one-digit names, matching
         * the ids in yykdzinfo_item.
         */
        TextView tv_t00, tv_t01, tv_t02, tv_t03, tv_t04;
        TextView tv_t1, tv_t2, tv_t3, tv_t4;
    }
}
