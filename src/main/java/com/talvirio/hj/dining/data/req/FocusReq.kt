package com.talvirio.hj.dining.data.req

//用户关注请求
class FocusReq(
    val userId: Int,
    val focusUserId: Int
)
