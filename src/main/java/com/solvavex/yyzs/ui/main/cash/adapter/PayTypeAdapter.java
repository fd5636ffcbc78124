/*
 * Shows a payment screen as a RecyclerView whose first row is a header with three totals (ys, sy,
 * yh). After the header comes one row per PayOrders entry, so row n shows data.get(n - 1).
 * getItemViewType picks the header type only for position 0. onCreateViewHolder and
 * onBindViewHolder switch on that type to build and fill the matching holder. A tap on a payment
 * row reports the data index, not the adapter position, to the listener set through
 * setOnItemClickListener.
 */
package com.solvavex.yyzs.ui.main.cash.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavex.yyzs.R;
import com.solvavex.yyzs.model.PayOrders;

import java.util.List;

public class PayTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    List<PayOrders> data;
    Context mcontext;
    /**
     * These three totals are fixed when the adapter is made and are only shown in the header row.
     */
    double ys;
    double sy;
    double yh;

    /**
     * VIEW_TYPE_0 is the header row and VIEW_TYPE_1 is a payment row. getItemViewType returns
     * exactly these two values.
     */
    public static final int VIEW_TYPE_0 = 0;
    public static final int VIEW_TYPE_1 = 1;

    public interface OnItemClickListener {
        void onClick(int position);
    }
    /**
     * May stay null. Clicks check for null when they happen, so it can be set before or after rows
     * are bound.
     */
    private OnItemClickListener listener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public PayTypeAdapter(@Nullable List<PayOrders> data, Context mcontext,double ys,double sy,double yh) {
        this.mcontext = mcontext;
        this.data = data;
        this.ys = ys;
        this.sy = sy;
        this.yh = yh;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type gets its own layout and its own holder class, and onBindViewHolder casts
        // the holder back to match.
        switch (viewType) {
            case VIEW_TYPE_0:
                return new ViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.item_paytype0, parent, false));
            case VIEW_TYPE_1:
                return new ViewHolder2(LayoutInflater.from(mcontext).inflate(R.layout.item_paytype, parent, false));
        }
        return null;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_0:
                ViewHolder vh0 = (ViewHolder) holder;
                // Joining a double with "" uses Double.toString, so 10 shows as "10.0" and 12.5
                // shows as "12.5", with no rounding applied.
                vh0.tv_ysAmount.setText(ys + "");
                vh0.tv_amount.setText(sy + "");
                vh0.tv_yh.setText(yh + "");
                break;
            case VIEW_TYPE_1:
                // Subtract one to skip the header. For example, adapter position 1 reads
                // data.get(0).
                final PayOrders payOrders = data.get(position - 1);
                ViewHolder2 vh = (ViewHolder2) holder;
                vh.tv_name.setText(payOrders.getName());
                // An amount of exactly 0 leaves the amount text blank instead of showing "0.0".
                if (payOrders.getAmount()==0){
                    vh.tv_je.setText("");
                } else {
                    vh.tv_je.setText(payOrders.getAmount() + "");
                }

                // Each listed type code picks its own icon. Any other code, including an unlisted
                // number, gets ic_qt through the default case.
                switch (payOrders.getType()) {
                    case "1":
                        vh.tv_img.setBackgroundResource(R.mipmap.ic_xj);
                        break;
                    case "2":
                        vh.tv_img.setBackgroundResource(R.mipmap.ic_yhk);
                        break;
                    case "3":
                        vh.tv_img.setBackgroundResource(R.mipmap.ic_wx);
                        break;
                    case "4":
                        vh.tv_img.setBackgroundResource(R.mipmap.ic_zfb);
                        break;
                    case "5":
                        vh.tv_img.setBackgroundResource(R.mipmap.ic_yhq);
                        break;
                    case "7":
                        vh.tv_img.setBackgroundResource(R.mipmap.ic_hyye);
                        break;
                    case "10":
                        vh.tv_img.setBackgroundResource(R.mipmap.ic_mzk);
                        break;
                    case "11":
                        vh.tv_img.setBackgroundResource(R.mipmap.ic_lq);
                        break;
                    case "34":
                        vh.tv_img.setBackgroundResource(R.mipmap.ic_saoma);
                        break;

                    default:
                        vh.tv_img.setBackgroundResource(R.mipmap.ic_qt);
                }
                // The click reports position - 1, which matches the data index used to fill this
                // row. For example, tapping adapter row 3 passes 2.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(position - 1);
                        }
                    }
                });
                break;

        }
    }

    @Override
    public int getItemCount() {

        // The +1 counts the header row, so an empty data list still shows the header with the
        // totals.
        return data.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_TYPE_0 : VIEW_TYPE_1;
    }

    public class ViewHolder2 extends RecyclerView.ViewHolder {
        TextView tv_name, tv_je;
        ImageView tv_img;

        public ViewHolder2(@NonNull View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_img = (ImageView) itemView.findViewById(R.id.tv_img);
            tv_je = (TextView) itemView.findViewById(R.id.tv_je);

        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_ysAmount, tv_amount, tv_yh;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_ysAmount = (TextView) itemView.findViewById(R.id.tv_ysAmount);
            tv_amount = (TextView) itemView.findViewById(R.id.tv_amount);
            tv_yh = (TextView) itemView.findViewById(R.id.tv_yh);

        }
    }
}
