/*
 * Shows a RecyclerView list of menu names where one row at a time gets the white background and
 * all the others get the gray one. The selected row is tracked by position in currentPosition.
 */
package com.solvavex.yyzs.ui.main.cash.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvavex.yyzs.R;
import com.solvavex.yyzs.model.Menus;

import java.util.List;

public class MenuAdapter extends BaseQuickAdapter<Menus, BaseViewHolder> {
    Context mcontext;

    public MenuAdapter(@Nullable List<Menus> data, Context mcontext) {
        super(R.layout.left_list_item, data);
        this.mcontext = mcontext;
    }

    /**
     * Starts at 0, so the first row shows as selected before setCurrentPosition is ever called.
     */
    private int currentPosition = 0;

    public void setCurrentPosition(int position) {
        int old = currentPosition;
        currentPosition = position;
        // Only the old and new rows are redrawn, which moves the highlight without a full refresh.
        // If the position is unchanged, the same row is simply notified twice.
        notifyItemChanged(old);
        notifyItemChanged(currentPosition);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, Menus item) {
        TextView textView = helper.getView(R.id.tv_name);
        textView.setText(item.getName());

        // The position is compared at bind time, so this check picks the background for any row as
        // it scrolls into view.
        if (helper.getAdapterPosition() == currentPosition) { // 当前选中position
            helper.setBackgroundRes(R.id.tv_name,R.drawable.shape_menu_write);
        } else {
            helper.setBackgroundRes(R.id.tv_name,R.drawable.shape_menu_gray);
        }
    }

}
