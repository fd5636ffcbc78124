/*
 * Binds goods JSON objects to goodscx_item rows through BaseQuickAdapter, which calls convert for
 * each row with its view holder and the object at that position.
 */
package com.solvavex.yyzs.ui.main.zllr;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvavex.yyzs.R;

import java.util.List;

import org.json.JSONObject;

/**
 * Goods found by shbase.Mgoodsbase/find. Tapping a row opens it in GoodsAddActivity.
 */
public class GoodsCXAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    Context mcontext;

    public GoodsCXAdapter(@Nullable List<JSONObject> data, Context mcontext) {
        super(R.layout.goodscx_item, data);
        this.mcontext = mcontext;
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        TextView name = helper.getView(R.id.tv_name);
        TextView barcode = helper.getView(R.id.tv_barcode);
        TextView lsj = helper.getView(R.id.tv_lsj);
        TextView status = helper.getView(R.id.tv_status);
        // optString gives an empty string for a missing key, so an incomplete object shows blanks
        // instead of throwing as getString would. For the same reason, a missing status is not "5"
        // and shows as 正常.
        name.setText(item.optString("name"));
        barcode.setText(item.optString("barcode"));
        // The lsj text is shown as it arrives, with no number formatting.
        lsj.setText(item.optString("lsj"));
        // Status "5" is a goods taken out of sale.
        status.setText(item.optString("status").equals("5") ? "停用" : "正常");
    }
}
