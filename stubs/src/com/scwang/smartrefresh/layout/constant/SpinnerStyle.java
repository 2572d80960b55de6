// Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh): how a header/footer moves.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale, FixedBehind, FixedFront, MatchLayout
}
