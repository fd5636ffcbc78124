/*
 * Connects the payment-method screen's layout to its activity. It stores three text views, for the
 * method name, the amount due and the amount being entered, in the activity's fields. It then
 * attaches a click listener to each of thirteen keypad views, and each listener forwards to the
 * activity's single onViewClicked method. bind must follow setting the layout, since every lookup
 * is required and fails when its view is absent. unbind nulls the three fields but leaves the
 * listeners attached.
 */
package com.solvavex.yyzs.ui.main.cash.shouyin;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.yyzs.R;

/**
 * T is bounded by the activity so subclasses can share this binder. It assigns the package-private
 * fields directly, which requires this class to share the activity's package.
 */
public class AddPayWayActivity$$ViewBinder<T extends AddPayWayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is where views are searched. The quoted strings appear only in the error message for a
   * missing or mistyped view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_pay_name, "field 'tvPayName'");
    target.tvPayName = finder.castView(view, R.id.tv_pay_name, "field 'tvPayName'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.et_ss, "field 'etSs'");
    // etSs is declared as TextView, so castView accepts any TextView here, including an editable
    // one.
    target.etSs = finder.castView(view, R.id.et_ss, "field 'etSs'");
    view = finder.findRequiredView(source, R.id.k7, "method 'onViewClicked'");
    // The debouncing listener ignores clicks that arrive before its posted re-enable step has run.
    // A fast double tap on one key therefore counts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked View is cast to TextView before the call. The activity reads the key's text,
        // so every one of the thirteen keys must be a TextView, or the click fails here.
        target.onViewClicked(finder.castParam(p0, "doClick", 0, "onViewClicked", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.k8, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(finder.castParam(p0, "doClick", 0, "onViewClicked", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.k9, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(finder.castParam(p0, "doClick", 0, "onViewClicked", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.k4, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(finder.castParam(p0, "doClick", 0, "onViewClicked", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.k5, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(finder.castParam(p0, "doClick", 0, "onViewClicked", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.k6, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(finder.castParam(p0, "doClick", 0, "onViewClicked", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.k1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(finder.castParam(p0, "doClick", 0, "onViewClicked", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.k2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(finder.castParam(p0, "doClick", 0, "onViewClicked", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.k3, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(finder.castParam(p0, "doClick", 0, "onViewClicked", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.k0, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(finder.castParam(p0, "doClick", 0, "onViewClicked", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.kdian, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(finder.castParam(p0, "doClick", 0, "onViewClicked", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.kql, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(finder.castParam(p0, "doClick", 0, "onViewClicked", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.kqd, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(finder.castParam(p0, "doClick", 0, "onViewClicked", 0));
      }
    });
  }

  /**
   * Only the fields are cleared. Any later key press would reach onViewClicked with null fields
   * and fail there.
   */
  @Override public void unbind(T target) {
    target.tvPayName = null;
    target.tvMoney = null;
    target.etSs = null;
  }
}
