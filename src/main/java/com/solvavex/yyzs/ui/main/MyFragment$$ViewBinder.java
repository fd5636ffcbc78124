/*
 * Connects MyFragment's annotated view fields and its one click handler to a view hierarchy for
 * ButterKnife. bind looks up each required view by id through the Finder and casts it into the
 * target's matching field. For each clickable id, bind also installs a DebouncingOnClickListener
 * that forwards the tap to target.onViewClicked. unbind later clears the stored fields.
 */
package com.solvavex.yyzs.ui.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.yyzs.R;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and it always holds the view that the next listener is
    // attached to.
    View view;
    view = finder.findRequiredView(source, R.id.tv_qyh, "field 'tvQyh'");
    target.tvQyh = finder.castView(view, R.id.tv_qyh, "field 'tvQyh'");
    view = finder.findRequiredView(source, R.id.tv_xm, "field 'tvXm'");
    target.tvXm = finder.castView(view, R.id.tv_xm, "field 'tvXm'");
    view = finder.findRequiredView(source, R.id.tv_dqzh, "field 'tvDqzh'");
    target.tvDqzh = finder.castView(view, R.id.tv_dqzh, "field 'tvDqzh'");
    view = finder.findRequiredView(source, R.id.tv_gzdp, "field 'tvGzdp'");
    target.tvGzdp = finder.castView(view, R.id.tv_gzdp, "field 'tvGzdp'");
    // The description names both the field and the method, so a failed lookup reports both uses of
    // this id.
    view = finder.findRequiredView(source, R.id.tv_sbh, "field 'tvSbh' and method 'onViewClicked'");
    target.tvSbh = finder.castView(view, R.id.tv_sbh, "field 'tvSbh'");
    // tvSbh is both a stored field and a click source, so the listener goes on the same view that
    // was just cast into the field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining ids only route clicks and have no matching field, so they are found but never
    // stored on the target.
    view = finder.findRequiredView(source, R.id.tv_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_version, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pwd, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_yjfk, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_zxzh, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the seven fields are cleared, and the listeners set in bind stay on their views, still
   * holding the captured target.
   */
  @Override
  public void unbind(T target) {
    target.tvQyh = null;
    target.tvXm = null;
    target.tvDqzh = null;
    target.tvGzdp = null;
    target.tvSbh = null;
    target.tvVersion = null;
    target.img = null;
  }
}
