/*
 * Links the listView field of a ChooseGYSActivity to its layout view on bind and sets it back to
 * null on unbind, so the field holds the view only between these two calls.
 */
package com.solvavex.yyzs.ui.main.zllr;

import android.view.View;

import butterknife.ButterKnife;

import com.solvavex.yyzs.R;

public class ChooseGYSActivity$$ViewBinder<T extends ChooseGYSActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
    }
}
