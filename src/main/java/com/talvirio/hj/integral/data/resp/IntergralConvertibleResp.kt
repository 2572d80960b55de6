package com.talvirio.hj.integral.data.resp

/**
 * The exchange's answer; callers only take its arrival as success.
 */
class IntergralConvertibleResp
