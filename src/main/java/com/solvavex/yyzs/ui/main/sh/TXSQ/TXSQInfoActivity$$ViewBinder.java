/*
 * Binds the form activity's fields to its layout through ButterKnife. For each field, `bind` looks
 * up a required view by id in `source` through the `Finder` and casts it into the matching field
 * on the target. Three views (`tv_zhlx`, `btn_sure` and `btn_cancle`) also get debounced click
 * listeners, and every one of them forwards to the single `target.onViewClicked`, which tells them
 * apart by view id. `unbind` nulls the same eleven fields so the activity stops holding its views.
 */
package com.solvavex.yyzs.ui.main.sh.TXSQ;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.yyzs.R;

public class TXSQInfoActivity$$ViewBinder<T extends TXSQInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local `view` is reused for every lookup, because each found view is either stored in
        // a field or only has a listener attached before the next lookup overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.et_no, "field 'etNo'");
        target.etNo = finder.castView(view, R.id.et_no, "field 'etNo'");
        view = finder.findRequiredView(source, R.id.et_status, "field 'etStatus'");
        target.etStatus = finder.castView(view, R.id.et_status, "field 'etStatus'");
        view = finder.findRequiredView(source, R.id.et_khhname, "field 'etKhhname'");
        target.etKhhname = finder.castView(view, R.id.et_khhname, "field 'etKhhname'");
        view = finder.findRequiredView(source, R.id.tv_hm, "field 'tvHm'");
        target.tvHm = finder.castView(view, R.id.tv_hm, "field 'tvHm'");
        view = finder.findRequiredView(source, R.id.tv_yhzh, "field 'tvYhzh'");
        target.tvYhzh = finder.castView(view, R.id.tv_yhzh, "field 'tvYhzh'");
        view = finder.findRequiredView(source, R.id.tv_lxdh, "field 'tvLxdh'");
        target.tvLxdh = finder.castView(view, R.id.tv_lxdh, "field 'tvLxdh'");
        // The description string names both the field and the click method, so a failed required
        // lookup reports everything that depended on this id.
        view = finder.findRequiredView(source, R.id.tv_zhlx, "field 'tvZhlx' and method 'onViewClicked'");
        target.tvZhlx = finder.castView(view, R.id.tv_zhlx, "field 'tvZhlx'");
        // `DebouncingOnClickListener` drops clicks that arrive too close together, so a quick
        // double tap on a view sends only one `onViewClicked`.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_txje, "field 'tvTxje'");
        target.tvTxje = finder.castView(view, R.id.tv_txje, "field 'tvTxje'");
        view = finder.findRequiredView(source, R.id.tv_wjfy, "field 'tvWjfy'");
        target.tvWjfy = finder.castView(view, R.id.tv_wjfy, "field 'tvWjfy'");
        view = finder.findRequiredView(source, R.id.tv_bctxje, "field 'tvBctxje'");
        target.tvBctxje = finder.castView(view, R.id.tv_bctxje, "field 'tvBctxje'");
        view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The cancel button has no field on the target and is found only to attach its listener,
        // so `unbind` has nothing of it to clear.
        view = finder.findRequiredView(source, R.id.btn_cancle, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Clears exactly the fields set in `bind`; the listeners stay attached to the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
        target.etNo = null;
        target.etStatus = null;
        target.etKhhname = null;
        target.tvHm = null;
        target.tvYhzh = null;
        target.tvLxdh = null;
        target.tvZhlx = null;
        target.tvTxje = null;
        target.tvWjfy = null;
        target.tvBctxje = null;
        target.btnSure = null;
    }
}
