/*
 * Connects the quick-collection screen's layout to its activity. It looks up the amount text view
 * and stores it in the activity's field, then attaches a click listener to each of thirteen keypad
 * views. Every listener forwards to the same onViewClicked method, passing the clicked view cast
 * to TextView. bind must run after the layout is set, because every lookup is required and fails
 * when a view is absent. unbind clears only the field; the listeners stay on their views.
 */
package com.solvavex.yyzs.ui.main.cash.kssy;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.yyzs.R;

/**
 * The type bound T lets this binder serve subclasses of the activity. It writes the
 * package-private amount field directly, so it has to live in the activity's package.
 */
public class KSSYActivity$$ViewBinder<T extends KSSYActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in. The quoted strings only describe the target in
   * the error raised when a required view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
    // castView returns the view as the field's type, TextView, so a layout element of another type
    // fails here at bind time rather than later on a key press.
    target.amount = finder.castView(view, R.id.amount, "field 'amount'");
    view = finder.findRequiredView(source, R.id.k7, "method 'onViewClicked'");
    // The debouncing listener ignores clicks that arrive before the main thread has run the
    // re-enable step it posts after each handled click. Two taps in the same frame therefore
    // append only one character.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // castParam converts the clicked View to TextView, the parameter type of onViewClicked.
        // That method reads the key's text, so each of the thirteen views must be a TextView.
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

  @Override public void unbind(T target) {
    // Clearing the field drops the reference to the view tree. A later key press routed to
    // onViewClicked would then fail on amount.
    target.amount = null;
  }
}
