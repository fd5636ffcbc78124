/*
 * Connects a GoodsCXActivity's search box, list and refresh layout to its fields, and sends clicks
 * on the search button to its no-argument onViewClicked. unbind clears the three fields.
 */
package com.solvavex.yyzs.ui.main.zllr;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.yyzs.R;

public class GoodsCXActivity$$ViewBinder<T extends GoodsCXActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_code_counts, "field 'etCodeCounts'");
    target.etCodeCounts = finder.castView(view, R.id.et_code_counts, "field 'etCodeCounts'");
    view = finder.findRequiredView(source, R.id.lv_order, "field 'lvOrder'");
    target.lvOrder = finder.castView(view, R.id.lv_order, "field 'lvOrder'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // The search button has no field; the only thing attached to it is the click listener.
    view = finder.findRequiredView(source, R.id.tv_search_xz, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the fields are cleared; the search button keeps its listener.
   */
  @Override
  public void unbind(T target) {
    target.etCodeCounts = null;
    target.lvOrder = null;
    target.refreshLayout = null;
  }
}
