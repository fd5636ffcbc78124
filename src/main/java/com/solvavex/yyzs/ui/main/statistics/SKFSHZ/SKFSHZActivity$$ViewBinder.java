/*
 * Binds SKFSHZActivity's tab bar, three total labels and bill list to their layout ids. Debounced
 * clicks on ll_search are routed to the no-argument onViewClicked. unbind nulls the five fields;
 * ll_search has no field, so nothing is cleared for it.
 */
package com.solvavex.yyzs.ui.main.statistics.SKFSHZ;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.yyzs.R;

public class SKFSHZActivity$$ViewBinder<T extends SKFSHZActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.total_je, "field 'totalJe'");
    target.totalJe = finder.castView(view, R.id.total_je, "field 'totalJe'");
    view = finder.findRequiredView(source, R.id.total_tje, "field 'totalTje'");
    target.totalTje = finder.castView(view, R.id.total_tje, "field 'totalTje'");
    view = finder.findRequiredView(source, R.id.total_hj, "field 'totalHj'");
    target.totalHj = finder.castView(view, R.id.total_hj, "field 'totalHj'");
    view = finder.findRequiredView(source, R.id.list_bill, "field 'listBill'");
    target.listBill = finder.castView(view, R.id.list_bill, "field 'listBill'");
    // Because onViewClicked takes no parameters, the listener drops clickedView instead of passing
    // it on.
    view = finder.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  /**
   * After unbind every field is null, so the activity must not touch these views.
   */
  @Override public void unbind(T target) {
    target.tablayout = null;
    target.totalJe = null;
    target.totalTje = null;
    target.totalHj = null;
    target.listBill = null;
  }
}
