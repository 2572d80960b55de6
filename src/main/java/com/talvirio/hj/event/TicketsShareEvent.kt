package com.talvirio.hj.event

/**
 * <pre>
 * 分享弹窗
 * </pre>
 */

class TicketsShareEvent(var isShowHide: Boolean)
