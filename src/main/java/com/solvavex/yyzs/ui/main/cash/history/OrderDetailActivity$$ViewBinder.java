/*
 * Connects an OrderDetailActivity to its layout. bind looks up each required view by id, casts it
 * to the type of the matching field and assigns it. It then puts a click listener on the refund
 * button that calls the activity's onViewClicked, and unbind clears the fields again.
 */
package com.solvavex.yyzs.ui.main.cash.history;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.yyzs.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is not in the layout. The quoted text names the
        // field in that error message, so a missing view fails at bind time instead of on first
        // use.
        target.maxno = finder.castView(finder.findRequiredView(source, R.id.maxno, "field 'maxno'"), R.id.maxno, "field 'maxno'");
        target.data = finder.castView(finder.findRequiredView(source, R.id.data, "field 'data'"), R.id.data, "field 'data'");
        target.cashierName = finder.castView(finder.findRequiredView(source, R.id.cashier_name, "field 'cashierName'"), R.id.cashier_name, "field 'cashierName'");
        target.saleType = finder.castView(finder.findRequiredView(source, R.id.sale_type, "field 'saleType'"), R.id.sale_type, "field 'saleType'");
        target.saleState = finder.castView(finder.findRequiredView(source, R.id.sale_state, "field 'saleState'"), R.id.sale_state, "field 'saleState'");
        target.tvSs = finder.castView(finder.findRequiredView(source, R.id.tv_ss, "field 'tvSs'"), R.id.tv_ss, "field 'tvSs'");
        target.tvYs = finder.castView(finder.findRequiredView(source, R.id.tv_ys, "field 'tvYs'"), R.id.tv_ys, "field 'tvYs'");
        target.tvZl = finder.castView(finder.findRequiredView(source, R.id.tv_zl, "field 'tvZl'"), R.id.tv_zl, "field 'tvZl'");
        target.goodsDetail = finder.castView(finder.findRequiredView(source, R.id.goods_detail, "field 'goodsDetail'"), R.id.goods_detail, "field 'goodsDetail'");
        target.tvPay1 = finder.castView(finder.findRequiredView(source, R.id.tv_pay1, "field 'tvPay1'"), R.id.tv_pay1, "field 'tvPay1'");
        ((View) finder.findRequiredView(source, R.id.refund_detail_btn, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            // A DebouncingOnClickListener drops a click that comes right after an accepted one, so
            // a quick double tap opens only one refund confirmation.
            @Override public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    /**
     * Nulls exactly the ten fields set in bind, so the views can be released while the activity
     * object is still referenced.
     */
    @Override public void unbind(T target) {
        target.maxno = null;
        target.data = null;
        target.cashierName = null;
        target.saleType = null;
        target.saleState = null;
        target.tvSs = null;
        target.tvYs = null;
        target.tvZl = null;
        target.goodsDetail = null;
        target.tvPay1 = null;
    }
}
