/*
 * Connects eleven views of XSXPDetailActivity to its fields when ButterKnife.bind runs in that
 * activity's onCreate, and clears them on unbind. Unlike the list screen's binder, it attaches no
 * click handlers.
 */
package com.solvavex.yyzs.ui.main.statistics.XSXP;

import android.view.View;

import butterknife.ButterKnife;

import com.solvavex.yyzs.R;

// Generated code from Butter Knife. Do not modify!
public class XSXPDetailActivity$$ViewBinder<T extends com.solvavex.yyzs.ui.main.statistics.XSXP.XSXPDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the detail layout must contain all eleven ids. That includes
   * refund_detail_btn, which the activity hides right after binding. A missing id makes bind fail
   * with the quoted field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.maxno, "field 'maxno'");
    target.maxno = finder.castView(view, R.id.maxno, "field 'maxno'");
    view = finder.findRequiredView(source, R.id.data, "field 'data'");
    target.data = finder.castView(view, R.id.data, "field 'data'");
    view = finder.findRequiredView(source, R.id.cashier_name, "field 'cashierName'");
    target.cashierName = finder.castView(view, R.id.cashier_name, "field 'cashierName'");
    view = finder.findRequiredView(source, R.id.sale_type, "field 'saleType'");
    target.saleType = finder.castView(view, R.id.sale_type, "field 'saleType'");
    view = finder.findRequiredView(source, R.id.sale_state, "field 'saleState'");
    target.saleState = finder.castView(view, R.id.sale_state, "field 'saleState'");
    view = finder.findRequiredView(source, R.id.tv_ss, "field 'tvSs'");
    target.tvSs = finder.castView(view, R.id.tv_ss, "field 'tvSs'");
    view = finder.findRequiredView(source, R.id.tv_ys, "field 'tvYs'");
    target.tvYs = finder.castView(view, R.id.tv_ys, "field 'tvYs'");
    view = finder.findRequiredView(source, R.id.tv_zl, "field 'tvZl'");
    target.tvZl = finder.castView(view, R.id.tv_zl, "field 'tvZl'");
    view = finder.findRequiredView(source, R.id.goods_detail, "field 'goodsDetail'");
    target.goodsDetail = finder.castView(view, R.id.goods_detail, "field 'goodsDetail'");
    view = finder.findRequiredView(source, R.id.tv_pay1, "field 'tvPay1'");
    target.tvPay1 = finder.castView(view, R.id.tv_pay1, "field 'tvPay1'");
    view = finder.findRequiredView(source, R.id.refund_detail_btn, "field 'refundDetailBtn'");
    target.refundDetailBtn = finder.castView(view, R.id.refund_detail_btn, "field 'refundDetailBtn'");
  }

  /**
   * Sets each of the eleven fields from bind back to null. The order differs from bind, which has
   * no effect. Code that runs after unbind finds these fields null.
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
    target.refundDetailBtn = null;
  }
}
