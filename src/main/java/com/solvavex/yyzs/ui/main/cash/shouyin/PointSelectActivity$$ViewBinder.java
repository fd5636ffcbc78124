/*
 * Connects a PointSelectActivity to its layout: bind fills the five view fields from their ids. It
 * sends clicks on the search text, the retain view and the settle view to one onViewClicked(View),
 * which tells them apart by the clicked view's id. unbind nulls the five fields, while the three
 * click listeners remain on their views. Every lookup is required, so the layout must contain all
 * eight ids before bind runs.
 */
package com.solvavex.yyzs.ui.main.cash.shouyin;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.yyzs.R;

public class PointSelectActivity$$ViewBinder<T extends PointSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the view to the field's declared type, EditText here, and fails with the
    // given description if the view is of another type.
    view = finder.findRequiredView(source, R.id.et_code_counts, "field 'etCodeCounts'");
    target.etCodeCounts = finder.castView(view, R.id.et_code_counts, "field 'etCodeCounts'");
    view = finder.findRequiredView(source, R.id.left_listview, "field 'leftListview'");
    target.leftListview = finder.castView(view, R.id.left_listview, "field 'leftListview'");
    view = finder.findRequiredView(source, R.id.pinnedListView, "field 'pinnedListView'");
    target.pinnedListView = finder.castView(view, R.id.pinnedListView, "field 'pinnedListView'");
    view = finder.findRequiredView(source, R.id.cart_anim_icon, "field 'cartAnimIcon'");
    target.cartAnimIcon = finder.castView(view, R.id.cart_anim_icon, "field 'cartAnimIcon'");
    view = finder.findRequiredView(source, R.id.what_money, "field 'whatMoney'");
    target.whatMoney = finder.castView(view, R.id.what_money, "field 'whatMoney'");
    view = finder.findRequiredView(source, R.id.tv_search_xz, "method 'onViewClicked'");
    // Passing p0, the clicked view, is what lets the single shared handler switch on getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.retain, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.settle, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etCodeCounts = null;
    target.leftListview = null;
    target.pinnedListView = null;
    target.cartAnimIcon = null;
    target.whatMoney = null;
  }
}
