/*
 * Wires FYDActivity's views for ButterKnife. bind looks up the tab bar and the bill list by id,
 * casts them into the activity's fields, and routes clicks on the search row to onViewClicked.
 * unbind clears both fields again.
 */
package com.solvavex.yyzs.ui.main.sh.FYD;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.yyzs.R;

public class FYDActivity$$ViewBinder<T extends FYDActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tablayout = finder.castView(finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'"), R.id.tablayout, "field 'tablayout'");
    target.listBill = finder.castView(finder.findRequiredView(source, R.id.list_bill, "field 'listBill'"), R.id.list_bill, "field 'listBill'");
    view = finder.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    // The debouncing listener swallows extra clicks that land in quick succession, so a double tap
    // does not open the filter screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tablayout = null;
    target.listBill = null;
  }
}
