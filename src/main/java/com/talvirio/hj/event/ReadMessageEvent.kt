package com.talvirio.hj.event

/**
 *消息已读
 * */
class ReadMessageEvent (var isRead: Boolean)
