package com.solvavex.yyzs.ui.main.statistics.xsrbb;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;
import com.solvavex.yyzs.R;

public class XSRBBActivity$$ViewBinder<T extends XSRBBActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tablayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'"), R.id.tablayout, "field 'tablayout'");
    target.totalSl = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.total_sl, "field 'totalSl'"), R.id.total_sl, "field 'totalSl'");
    target.totalJe = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.total_je, "field 'totalJe'"), R.id.total_je, "field 'totalJe'");
    target.totalHj = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.total_hj, "field 'totalHj'"), R.id.total_hj, "field 'totalHj'");
    target.listBill = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.list_bill, "field 'listBill'"), R.id.list_bill, "field 'listBill'");
    ((View) finder.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'")).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.tablayout = null;
    target.totalSl = null;
    target.totalJe = null;
    target.totalHj = null;
    target.listBill = null;
  }
}
