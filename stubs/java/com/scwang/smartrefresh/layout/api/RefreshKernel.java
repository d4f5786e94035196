// Stand-in for scwang90's SmartRefreshLayout RefreshKernel: the layout's handle given to a header or footer on set-up.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
