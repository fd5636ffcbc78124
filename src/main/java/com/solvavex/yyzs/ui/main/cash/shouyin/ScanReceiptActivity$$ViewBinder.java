/*
 * Generated ButterKnife binder that looks up the views of ScanReceiptActivity's layout, stores ten
 * of them in the activity's fields, and sends clicks from seven view ids to the one onViewClicked
 * method. bind must run after the content layout is set, because each lookup is required. unbind
 * only clears the stored fields.
 */
package com.solvavex.yyzs.ui.main.cash.shouyin;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.yyzs.R;

public class ScanReceiptActivity$$ViewBinder<T extends ScanReceiptActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error naming the field or method in the description
   * string if the id is missing from the layout, so a renamed or deleted view in the layout breaks
   * binding here at startup rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sale_et, "field 'saleEt'");
    target.saleEt = finder.castView(view, R.id.sale_et, "field 'saleEt'");
    view = finder.findRequiredView(source, R.id.tv_order_id_show, "field 'tvOrderIdShow'");
    target.tvOrderIdShow = finder.castView(view, R.id.tv_order_id_show, "field 'tvOrderIdShow'");
    view = finder.findRequiredView(source, R.id.tv_hy_name, "field 'tvHyName'");
    target.tvHyName = finder.castView(view, R.id.tv_hy_name, "field 'tvHyName'");
    view = finder.findRequiredView(source, R.id.tv_hy_jf, "field 'tvHyJf'");
    target.tvHyJf = finder.castView(view, R.id.tv_hy_jf, "field 'tvHyJf'");
    view = finder.findRequiredView(source, R.id.tv_hy_ye, "field 'tvHyYe'");
    target.tvHyYe = finder.castView(view, R.id.tv_hy_ye, "field 'tvHyYe'");
    view = finder.findRequiredView(source, R.id.ll_hy_show, "field 'llHyShow'");
    target.llHyShow = finder.castView(view, R.id.ll_hy_show, "field 'llHyShow'");
    view = finder.findRequiredView(source, R.id.lv_goods, "field 'lvGoods'");
    target.lvGoods = finder.castView(view, R.id.lv_goods, "field 'lvGoods'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    // ll_hy is both stored in a field and given a click listener, so one lookup serves both and
    // the description names both uses.
    view = finder.findRequiredView(source, R.id.ll_hy, "field 'llHy' and method 'onViewClicked'");
    target.llHy = finder.castView(view, R.id.ll_hy, "field 'llHy'");
    // DebouncingOnClickListener is the ButterKnife listener that ignores a second click arriving
    // in the same frame, so a fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qd, "field 'tvQd' and method 'onViewClicked'");
    target.tvQd = finder.castView(view, R.id.tv_qd, "field 'tvQd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The next five ids are only wired for clicks and get no field, so the activity can reach
    // these views only through the View passed to onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_search_god, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_choosegod, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_canecl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.settle, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.saleEt = null;
    target.tvOrderIdShow = null;
    target.tvHyName = null;
    target.tvHyJf = null;
    target.tvHyYe = null;
    target.llHyShow = null;
    target.lvGoods = null;
    target.tvMoney = null;
    target.llHy = null;
    target.tvQd = null;
  }
}
