// Small working replacement for com.scwang.smartrefresh.layout.api.RefreshLayout (not served by any registry): the layout as its listeners see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishLoadMore(int delayed);
}
