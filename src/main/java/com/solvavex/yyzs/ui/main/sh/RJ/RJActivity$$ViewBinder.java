/*
 * Wires RJActivity's four TextView fields to views looked up by resource id in the given source.
 * It also puts a debounced click handler on btn_sure that forwards to onViewClicked, and unbind
 * clears the field references again.
 */
package com.solvavex.yyzs.ui.main.sh.RJ;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.yyzs.R;

public class RJActivity$$ViewBinder<T extends RJActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.xsbs, "field 'xsbs'");
        target.xsbs = finder.castView(view, R.id.xsbs, "field 'xsbs'");
        view = finder.findRequiredView(source, R.id.xsje, "field 'xsje'");
        target.xsje = finder.castView(view, R.id.xsje, "field 'xsje'");
        view = finder.findRequiredView(source, R.id.pay, "field 'pay'");
        target.pay = finder.castView(view, R.id.pay, "field 'pay'");
        // btn_sure has no field here; its view is looked up only to attach the listener, and the
        // clicked View is passed on so onViewClicked can switch on its id.
        view = finder.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the four field references are nulled; the listener set on btn_sure stays attached
        // to that view.
        target.time = null;
        target.xsbs = null;
        target.xsje = null;
        target.pay = null;
    }
}
