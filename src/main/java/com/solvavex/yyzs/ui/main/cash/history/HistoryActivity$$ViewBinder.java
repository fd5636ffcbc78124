/*
 * Wires the transaction-history layout into HistoryActivity. It stores tv_date, et_order and
 * lv_order in the matching fields and sends clicks on tv_date and iv_search to onViewClicked
 * through debouncing listeners, where the view id picks the action.
 */
package com.solvavex.yyzs.ui.main.cash.history;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.yyzs.R;

public class HistoryActivity$$ViewBinder<T extends HistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tv_date is both a field and a click target, so the one view found here serves both the cast
    // and the listener.
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.et_order, "field 'etOrder'");
    target.etOrder = finder.castView(view, R.id.et_order, "field 'etOrder'");
    view = finder.findRequiredView(source, R.id.lv_order, "field 'lvOrder'");
    target.lvOrder = finder.castView(view, R.id.lv_order, "field 'lvOrder'");
    view = finder.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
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
    // unbind clears the three fields; the listeners stay on their views.
    target.tvDate = null;
    target.etOrder = null;
    target.lvOrder = null;
  }
}
