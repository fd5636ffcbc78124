/*
 * Connects XSRBBActivity's annotated fields to views in its layout and sends clicks on the
 * ll_search view to the activity. ButterKnife.bind(this) in the activity reaches bind, which looks
 * up each id, casts the view to the field's declared type and assigns it; unbind clears those
 * fields again.
 */
package com.solvavex.yyzs.ui.main.statistics.xsrbb;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.yyzs.R;

public class XSRBBActivity$$ViewBinder<T extends XSRBBActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws an exception naming the field when the id is absent from the
    // inflated layout, so each of these ids must exist there.
    target.tablayout = finder.castView(finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'"), R.id.tablayout, "field 'tablayout'");
    target.totalSl = finder.castView(finder.findRequiredView(source, R.id.total_sl, "field 'totalSl'"), R.id.total_sl, "field 'totalSl'");
    target.totalJe = finder.castView(finder.findRequiredView(source, R.id.total_je, "field 'totalJe'"), R.id.total_je, "field 'totalJe'");
    target.totalHj = finder.castView(finder.findRequiredView(source, R.id.total_hj, "field 'totalHj'"), R.id.total_hj, "field 'totalHj'");
    target.listBill = finder.castView(finder.findRequiredView(source, R.id.list_bill, "field 'listBill'"), R.id.list_bill, "field 'listBill'");
    ((View) finder.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'")).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  /**
   * Only the five view fields are cleared here; the click listener stays on the ll_search view.
   */
  @Override
  public void unbind(T target) {
    target.tablayout = null;
    target.totalSl = null;
    target.totalJe = null;
    target.totalHj = null;
    target.listBill = null;
  }
}
