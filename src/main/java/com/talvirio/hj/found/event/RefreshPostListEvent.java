/*
 * Three public static ints shared process-wide; instances carry no state.
 */
package com.talvirio.hj.found.event;

public class RefreshPostListEvent {
    //保存各列表是否需要刷新，-1为不需要刷新
    public static int isRefreshPost = -1;
    public static int isRefreshShare = -1;
    public static int isRefreshZan = -1;
}
