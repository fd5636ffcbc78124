/*
 * Binds MainActivity's package-visible tabHost to the required R.id.tabHost view, throwing if it
 * is absent or not a FragmentTabHost, and clears the field on unbind.
 */
package com.solvavex.yyzs.ui.main;

import android.view.View;

import butterknife.ButterKnife;

import com.solvavex.yyzs.R;

// Generated code from Butter Knife. Do not modify!
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabHost, "field 'tabHost'");
    target.tabHost = finder.castView(view, R.id.tabHost, "field 'tabHost'");
  }

  @Override public void unbind(T target) {
    target.tabHost = null;
  }
}
