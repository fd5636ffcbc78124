/*
 * Shows one row per JSON object in xsrbb_item: a date and four further values, each read from its
 * own key. Unlike the other statistics adapters here, getCount uses the full list size, so every
 * object, the last included, becomes a row. Views are recycled through a Holder kept in the view's
 * tag.
 */
package com.solvavex.yyzs.ui.main.statistics.xsrbb;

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

public class XSRBBAdapter extends BaseAdapter {

    private Context context;
    private List<JSONObject> billList;//数据集合

    //构造方法初始化
    public XSRBBAdapter(List<JSONObject> billList, Context context){
        this.billList = billList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Every object is a row: 7 objects give 7 rows, and an empty list gives 0.
        return billList.size();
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
        Holder holder = null ;
        // view starts as convertView, so the recycled path returns the same view it read the
        // Holder from.
        View view = convertView ;
        if(convertView == null){
            //如果没有被开垦过，则新建,并初始化缓存对象
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.xsrbb_item,null);
            holder.tv_rq = (TextView)view.findViewById(R.id.tv_rq);
            holder.tv_xsje = (TextView)view.findViewById(R.id.tv_xsje);
            holder.tv_jjje = (TextView)view.findViewById(R.id.tv_jjje);
            holder.tv_mle = (TextView)view.findViewById(R.id.tv_mle);
            holder.tv_mll = (TextView)view.findViewById(R.id.tv_mll);
            //绑定缓存,将holder与view缓存起来
            view.setTag(holder);
        }else {
            //如果已经被开垦过，则直接获取holder对象
            holder = (Holder)convertView.getTag();
        }

        JSONObject bill = billList.get(position);
        try {
            holder.tv_rq.setText(bill.getString("rq"));
            // Every key here except rq is upper case, and JSONObject lookups are case-sensitive,
            // so the data must use LSJJE exactly, not lsjje.
            holder.tv_xsje.setText(bill.getString("LSJJE"));
            holder.tv_jjje.setText(bill.getString("JJJE"));
            holder.tv_mle.setText(bill.getString("MLE"));
            holder.tv_mll.setText(bill.getString("MLL"));
        } catch (JSONException e) {
            // A missing key ends the filling of this row, and the fields after it keep their
            // earlier text.
            e.printStackTrace();
        }

        return view;
    }

    /**
     * The enclosing adapter can still reach these private fields because Holder is an inner class.
     */
    class Holder{
        private TextView tv_rq, tv_xsje, tv_jjje, tv_mle, tv_mll;
    }

}
