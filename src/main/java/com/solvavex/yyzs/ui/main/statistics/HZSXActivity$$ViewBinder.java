/*
 * Connects HZSXActivity's annotated fields and click handler to views in its layout. bind looks up
 * each id and assigns the cast view to the matching field. For the two date pickers, the type
 * picker and the search button, it also installs a debounced listener that forwards the clicked
 * view to onViewClicked. unbind clears the six fields but leaves the listeners on the views.
 */
package com.solvavex.yyzs.ui.main.statistics;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.yyzs.R;

public class HZSXActivity$$ViewBinder<T extends HZSXActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description string when the id is absent from the
    // layout, so every listed view must exist.
    view = finder.findRequiredView(source, R.id.time_start_select, "field 'time_start_select' and method 'onViewClicked'");
    target.time_start_select = finder.castView(view, R.id.time_start_select, "field 'time_start_select'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.time_end_select, "field 'time_end_select' and method 'onViewClicked'");
    target.time_end_select = finder.castView(view, R.id.time_end_select, "field 'time_end_select'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.djbh, "field 'djbh'");
    target.djbh = finder.castView(view, R.id.djbh, "field 'djbh'");
    view = finder.findRequiredView(source, R.id.xplx, "field 'xplx' and method 'onViewClicked'");
    target.xplx = finder.castView(view, R.id.xplx, "field 'xplx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.l0, "field 'l0'");
    target.l0 = finder.castView(view, R.id.l0, "field 'l0'");
    view = finder.findRequiredView(source, R.id.l1, "field 'l1'");
    target.l1 = finder.castView(view, R.id.l1, "field 'l1'");
    // The search button has no field; it is looked up only to receive a click listener, and
    // onViewClicked tells it apart by view id.
    view = finder.findRequiredView(source, R.id.bt_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Nulling the fields drops the activity's references to the views, so the target must not use
   * them after this.
   */
  @Override public void unbind(T target) {
    target.time_start_select = null;
    target.time_end_select = null;
    target.djbh = null;
    target.xplx = null;
    target.l0 = null;
    target.l1 = null;
  }
}
