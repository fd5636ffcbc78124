/*
 * Binds the single ListView of RestOrderActivity by id in bind and clears the field in unbind;
 * bind fails if the layout lacks lv_order.
 */
package com.solvavex.yyzs.ui.main.cash.shouyin;

import android.view.View;

import butterknife.ButterKnife;

import com.solvavex.yyzs.R;

public class RestOrderActivity$$ViewBinder<T extends RestOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_order, "field 'lvOrder'");
    target.lvOrder = finder.castView(view, R.id.lv_order, "field 'lvOrder'");
  }

  @Override public void unbind(T target) {
    target.lvOrder = null;
  }
}
