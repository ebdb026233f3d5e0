// Stand-in for SmartRefreshLayout 1.x (not served in a fitting form): OnRefreshListener under its obfuscated name.
package com.scwang.smartrefresh.layout.g;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface d_2 {

    void a(SmartRefreshLayout refreshLayout);
}
