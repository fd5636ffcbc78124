/*
 * Connects TXSQActivity's tablayout and listBill fields to views found by id in the source. It
 * also makes ll_search call onViewClicked through a debounced listener, and unbind drops the two
 * field references.
 */
package com.solvavex.yyzs.ui.main.sh.TXSQ;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.yyzs.R;

public class TXSQActivity$$ViewBinder<T extends TXSQActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
        target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
        view = finder.findRequiredView(source, R.id.list_bill, "field 'listBill'");
        target.listBill = finder.castView(view, R.id.list_bill, "field 'listBill'");
        // ll_search is bound only for the click; onViewClicked takes no arguments, so the clicked
        // view is not passed on.
        view = finder.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tablayout = null;
        target.listBill = null;
    }
}
