/*
 * Connects the exchange-voucher screen's layout to DHQHXActivity. bind looks up the required
 * sale_et view and stores it in saleEt, then sends clicks on iv_scan and hx to onViewClicked
 * through debouncing listeners.
 */
package com.solvavex.yyzs.ui.main.cash.dhqhx;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.yyzs.R;

public class DHQHXActivity$$ViewBinder<T extends DHQHXActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sale_et, "field 'saleEt'");
    target.saleEt = finder.castView(view, R.id.sale_et, "field 'saleEt'");
    view = finder.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.hx, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only saleEt is cleared here; the click listeners set in bind stay on their views.
    target.saleEt = null;
  }
}
