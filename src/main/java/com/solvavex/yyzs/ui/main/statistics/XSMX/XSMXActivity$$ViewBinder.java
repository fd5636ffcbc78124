/*
 * Fills an XSMXActivity's fields with the five views it needs from the given source and routes
 * clicks on the ll_search view to the activity's onViewClicked. bind must run before the activity
 * touches those fields, and unbind clears them again so the activity holds no view references
 * afterwards.
 */
package com.solvavex.yyzs.ui.main.statistics.XSMX;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.yyzs.R;

public class XSMXActivity$$ViewBinder<T extends com.solvavex.yyzs.ui.main.statistics.XSMX.XSMXActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source and uses the quoted text to name
    // the field, so the layout and these bindings must agree on every id.
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.list_bill, "field 'listBill'");
    target.listBill = finder.castView(view, R.id.list_bill, "field 'listBill'");
    view = finder.findRequiredView(source, R.id.total_yjje, "field 'totalYjje'");
    target.totalYjje = finder.castView(view, R.id.total_yjje, "field 'totalYjje'");
    view = finder.findRequiredView(source, R.id.total_cjje, "field 'totalCjje'");
    target.totalCjje = finder.castView(view, R.id.total_cjje, "field 'totalCjje'");
    view = finder.findRequiredView(source, R.id.total_zk, "field 'totalZk'");
    target.totalZk = finder.castView(view, R.id.total_zk, "field 'totalZk'");
    view = finder.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    // The debouncing listener ignores a click that arrives right after one it has just handled, so
    // rapid taps open the search screen once instead of several times.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onViewClicked();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the five view fields are cleared here; the click listener set in bind stays attached to
    // the ll_search view.
    target.tablayout = null;
    target.listBill = null;
    target.totalYjje = null;
    target.totalCjje = null;
    target.totalZk = null;
  }
}
