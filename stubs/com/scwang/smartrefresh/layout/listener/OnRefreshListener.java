// Stand-in for SmartRefreshLayout 1.x (not served in a fitting form): OnRefreshListener.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface OnRefreshListener {

    void onRefresh(SmartRefreshLayout refreshLayout);
}
