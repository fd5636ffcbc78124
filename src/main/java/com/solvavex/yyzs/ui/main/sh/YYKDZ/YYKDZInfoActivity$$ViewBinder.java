/*
 * Binds YYKDZInfoActivity's bill list, five text views and two buttons from the layout, and sends
 * clicks on either button to one onViewClicked(View) handler. Each findRequiredView lookup fails
 * with the given description if the id is missing from the layout. unbind nulls the eight fields
 * but does not remove the click listeners.
 */
package com.solvavex.yyzs.ui.main.sh.YYKDZ;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.yyzs.R;

public class YYKDZInfoActivity$$ViewBinder<T extends YYKDZInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_bill, "field 'listBill'");
    target.listBill = finder.castView(view, R.id.list_bill, "field 'listBill'");
    view = finder.findRequiredView(source, R.id.et_no, "field 'etNo'");
    target.etNo = finder.castView(view, R.id.et_no, "field 'etNo'");
    view = finder.findRequiredView(source, R.id.et_sh, "field 'etSh'");
    target.etSh = finder.castView(view, R.id.et_sh, "field 'etSh'");
    view = finder.findRequiredView(source, R.id.et_rq, "field 'etRq'");
    target.etRq = finder.castView(view, R.id.et_rq, "field 'etRq'");
    view = finder.findRequiredView(source, R.id.skje, "field 'skje'");
    target.skje = finder.castView(view, R.id.skje, "field 'skje'");
    view = finder.findRequiredView(source, R.id.yjje, "field 'yjje'");
    target.yjje = finder.castView(view, R.id.yjje, "field 'yjje'");
    // The cancel button is both stored and wired. Passing clickedView lets the handler tell the
    // two buttons apart by id.
    view = finder.findRequiredView(source, R.id.btn_cancle, "field 'btnCancle' and method 'onViewClicked'");
    target.btnCancle = finder.castView(view, R.id.btn_cancle, "field 'btnCancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(
          clickedView
        );
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    // Uses the same handler as the cancel button, wrapped in its own debouncing listener so quick
    // repeat taps are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(
          clickedView
        );
      }
    });
  }

  @Override public void unbind(T target) {
    target.listBill = null;
    target.etNo = null;
    target.etSh = null;
    target.etRq = null;
    target.skje = null;
    target.yjje = null;
    target.btnCancle = null;
    target.btnSure = null;
  }
}
