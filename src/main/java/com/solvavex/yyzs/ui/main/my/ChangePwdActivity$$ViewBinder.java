/*
 * Wires ChangePwdActivity's three password inputs to the views with matching ids and sends clicks
 * on the confirm view to onViewClicked through a debouncing listener. bind must run before the
 * activity reads those fields.
 */
package com.solvavex.yyzs.ui.main.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.yyzs.R;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is absent, so a layout
    // lacking this view fails at bind time.
    view = finder.findRequiredView(source, R.id.ymm, "field 'ymm'");
    target.ymm = finder.castView(view, R.id.ymm, "field 'ymm'");
    view = finder.findRequiredView(source, R.id.xmm, "field 'xmm'");
    target.xmm = finder.castView(view, R.id.xmm, "field 'xmm'");
    view = finder.findRequiredView(source, R.id.qrxmm, "field 'qrxmm'");
    target.qrxmm = finder.castView(view, R.id.qrxmm, "field 'qrxmm'");
    view = finder.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listener stays attached to the confirm view.
   */
  @Override public void unbind(T target) {
    target.ymm = null;
    target.xmm = null;
    target.qrxmm = null;
  }
}
