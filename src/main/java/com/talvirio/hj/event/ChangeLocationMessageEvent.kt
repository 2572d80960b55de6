package com.talvirio.hj.event

/**
 * <pre>
 * 修改定位成功
 * </pre>
 */

class ChangeLocationMessageEvent
