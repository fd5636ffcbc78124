/*
 * Binds CategoryAddActivity's two text fields from its layout and sends clicks on btn_cancle and
 * btn_sure to the single onViewClicked(View), passing the clicked view so the activity can switch
 * on its id.
 */
package com.solvavex.yyzs.ui.main.zllr;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.yyzs.R;

public class CategoryAddActivity$$ViewBinder<T extends CategoryAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.etNum = finder.castView(finder.findRequiredView(source, R.id.et_num, "field 'etNum'"), R.id.et_num, "field 'etNum'");
    target.etName = finder.castView(finder.findRequiredView(source, R.id.et_name, "field 'etName'"), R.id.et_name, "field 'etName'");
    ((View) finder.findRequiredView(source, R.id.btn_cancle, "method 'onViewClicked'")).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    ((View) finder.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'")).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.etNum = null;
    target.etName = null;
  }
}
