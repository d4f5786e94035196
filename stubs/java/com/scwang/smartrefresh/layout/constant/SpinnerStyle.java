// Stand-in for scwang90's SmartRefreshLayout SpinnerStyle: how a header or footer moves with the pull.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /**
     * Moves with the content.
     */
    Translate
}
