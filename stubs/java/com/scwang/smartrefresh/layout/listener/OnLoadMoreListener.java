// Small working replacement for com.scwang.smartrefresh.layout.listener.OnLoadMoreListener (not served by any registry): asked to load the next page.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
