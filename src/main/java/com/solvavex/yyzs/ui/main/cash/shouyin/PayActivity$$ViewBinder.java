/*
 * Connects the PayActivity layout to its fields and click handler: bind finds the payment list and
 * casts it into the target's paylist field, then sends debounced clicks from both the reset and
 * pay buttons to the single onViewClicked method, which tells them apart by view id.
 */
package com.solvavex.yyzs.ui.main.cash.shouyin;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.yyzs.R;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.paylist, "field 'paylist'");
        target.paylist = finder.castView(view, R.id.paylist, "field 'paylist'");
        view = finder.findRequiredView(source, R.id.btn_cz, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_pay, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the list field is cleared here; the click listeners set in bind stay attached to
        // their views.
        target.paylist = null;
    }
}
