/*
 * Binds PushActivity's three TextViews by id and routes clicks on the pushtest view through a
 * debouncing listener to onViewClicked. unbind nulls the three view fields but leaves that
 * listener in place.
 */
package com.solvavex.yyzs.ui.main.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.yyzs.R;

public class PushActivity$$ViewBinder<T extends PushActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sbid, "field 'sbid'");
    target.sbid = finder.castView(view, R.id.sbid, "field 'sbid'");
    view = finder.findRequiredView(source, R.id.sbbm, "field 'sbbm'");
    target.sbbm = finder.castView(view, R.id.sbbm, "field 'sbbm'");
    view = finder.findRequiredView(source, R.id.zt, "field 'zt'");
    target.zt = finder.castView(view, R.id.zt, "field 'zt'");
    view = finder.findRequiredView(source, R.id.pushtest, "method 'onViewClicked'");
    // The debouncing listener drops a second click delivered before the main thread re-enables it,
    // so a fast double tap starts only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.sbid = null;
    target.sbbm = null;
    target.zt = null;
  }
}
