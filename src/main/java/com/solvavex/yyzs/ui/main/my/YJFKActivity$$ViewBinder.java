/*
 * Binds YJFKActivity's info EditText by id and routes confirm clicks through a debouncing listener
 * to onViewClicked.
 */
package com.solvavex.yyzs.ui.main.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.yyzs.R;

public class YJFKActivity$$ViewBinder<T extends YJFKActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.info, "field 'info'");
    target.info = finder.castView(view, R.id.info, "field 'info'");
    view = finder.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears only the info reference; the confirm listener set in bind is left attached.
   */
  @Override public void unbind(T target) {
    target.info = null;
  }
}
