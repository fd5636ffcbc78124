/*
 * Binds the four EditText fields and tvJyfs of a GYSAddActivity to their layout views. It also
 * sends clicks on tvJyfs, btn_cancle and btn_sure to the same onViewClicked method, which tells
 * them apart by view id. findRequiredView fails the bind if any of these ids is missing from the
 * layout.
 */
package com.solvavex.yyzs.ui.main.zllr;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvavex.yyzs.R;

public class GYSAddActivity$$ViewBinder<T extends GYSAddActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.et_lxr, "field 'etLxr'");
        target.etLxr = finder.castView(view, R.id.et_lxr, "field 'etLxr'");
        view = finder.findRequiredView(source, R.id.et_lxdh, "field 'etLxdh'");
        target.etLxdh = finder.castView(view, R.id.et_lxdh, "field 'etLxdh'");
        view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
        target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
        view = finder.findRequiredView(source, R.id.tv_jyfs, "field 'tvJyfs' and method 'onViewClicked'");
        target.tvJyfs = finder.castView(view, R.id.tv_jyfs, "field 'tvJyfs'");
        // DebouncingOnClickListener drops a second click that arrives in quick succession, so a
        // fast double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // btn_cancle and btn_sure have no field and only get the click listener.
        view = finder.findRequiredView(source, R.id.btn_cancle, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // unbind clears the fields, but the click listeners stay set on the views.
        target.etName = null;
        target.etLxr = null;
        target.etLxdh = null;
        target.etAddress = null;
        target.tvJyfs = null;
    }
}
