/*
 * Connects a GoodsAddActivity's form views to its fields and routes clicks to the activity. bind
 * looks up each view by id in source and casts it to the field's type. For the category, supplier,
 * sale-mode and status views, and for the cancel and confirm buttons, it installs a listener that
 * passes the clicked view to the activity's single onViewClicked. unbind clears the nine view
 * fields again.
 */
package com.solvavex.yyzs.ui.main.zllr;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.yyzs.R;

public class GoodsAddActivity$$ViewBinder<T extends GoodsAddActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The third argument of findRequiredView names the field or method that needs the view, and is
   * used in the error raised when the id is missing from source.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup, so each listener has to be attached before the next
    // lookup reassigns it.
    View view;
    view = finder.findRequiredView(source, R.id.et_barcode, "field 'etBarcode'");
    target.etBarcode = finder.castView(view, R.id.et_barcode, "field 'etBarcode'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_unit, "field 'etUnit'");
    target.etUnit = finder.castView(view, R.id.et_unit, "field 'etUnit'");
    view = finder.findRequiredView(source, R.id.tv_spfl, "field 'tvSpfl' and method 'onViewClicked'");
    target.tvSpfl = finder.castView(view, R.id.tv_spfl, "field 'tvSpfl'");
    // A debouncing listener ignores further clicks until the main thread has run again, so a quick
    // double tap does not open two pickers or send two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gys, "field 'tvGys' and method 'onViewClicked'");
    target.tvGys = finder.castView(view, R.id.tv_gys, "field 'tvGys'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_jj, "field 'tvJj'");
    target.tvJj = finder.castView(view, R.id.tv_jj, "field 'tvJj'");
    view = finder.findRequiredView(source, R.id.tv_lsj, "field 'tvLsj'");
    target.tvLsj = finder.castView(view, R.id.tv_lsj, "field 'tvLsj'");
    view = finder.findRequiredView(source, R.id.tv_xsfs, "field 'tvXsfs' and method 'onViewClicked'");
    target.tvXsfs = finder.castView(view, R.id.tv_xsfs, "field 'tvXsfs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zt, "field 'tvZt' and method 'onViewClicked'");
    target.tvZt = finder.castView(view, R.id.tv_zt, "field 'tvZt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Cancel and confirm have no field and only receive a click listener.
    view = finder.findRequiredView(source, R.id.btn_cancle, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the fields are cleared here; the listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.etBarcode = null;
    target.etName = null;
    target.etUnit = null;
    target.tvSpfl = null;
    target.tvGys = null;
    target.tvJj = null;
    target.tvLsj = null;
    target.tvXsfs = null;
    target.tvZt = null;
  }
}
