/*
 * Binds SKMActivity's codeImage field to the R.id.codeImage view when bind runs, and sets it back
 * to null on unbind so the activity keeps no view reference afterwards.
 */
package com.solvavex.yyzs.ui.main.cash;

import butterknife.ButterKnife;

import com.solvavex.yyzs.R;

public class SKMActivity$$ViewBinder<T extends SKMActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.codeImage = finder.castView(finder.findRequiredView(source, R.id.codeImage, "field 'codeImage'"), R.id.codeImage, "field 'codeImage'");
    }

    @Override
    public void unbind(T target) {
        target.codeImage = null;
    }
}
