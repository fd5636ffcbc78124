/*
 * Binds ChooseCategoryActivity's listView field from its layout when ButterKnife.bind runs and
 * sets it back to null on unbind; a missing listView id makes bind throw.
 */
package com.solvavex.yyzs.ui.main.zllr;

import butterknife.ButterKnife;

import com.solvavex.yyzs.R;

public class ChooseCategoryActivity$$ViewBinder<T extends ChooseCategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.listView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
