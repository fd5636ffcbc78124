/*
 * Fills UserLoginActivity's three EditText fields from views found by id and sends clicks on
 * btn_login to onViewClicked. unbind clears the three fields again.
 */
package com.solvavex.yyzs.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.yyzs.R;

public class UserLoginActivity$$ViewBinder<T extends UserLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the id is not in the layout, and its message uses the string
    // passed here; castView then fits the view to the field's type.
    target.userloginQyh = finder.castView(finder.findRequiredView(source, R.id.user_count, "field 'userloginQyh'"), R.id.user_count, "field 'userloginQyh'");
    target.userloginUser = finder.castView(finder.findRequiredView(source, R.id.user_name, "field 'userloginUser'"), R.id.user_name, "field 'userloginUser'");
    target.userloginPwd = finder.castView(finder.findRequiredView(source, R.id.et_pwd, "field 'userloginPwd'"), R.id.et_pwd, "field 'userloginPwd'");
    View view;
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    // The debouncing listener drops repeated taps that arrive in quick succession, so one burst of
    // taps sends one login request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener stays on the button.
   */
  @Override public void unbind(T target) {
    target.userloginQyh = null;
    target.userloginUser = null;
    target.userloginPwd = null;
  }
}
