// Replacement for FlexboxLayout (com.google.android.flexbox), for the support RecyclerView.
package com.google.android.flexbox;

public interface FlexWrap {
    int NOWRAP = 0;
    int WRAP = 1;
    int WRAP_REVERSE = 2;
}
