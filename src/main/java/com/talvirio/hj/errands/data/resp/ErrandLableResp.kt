package com.talvirio.hj.errands.data.resp

/**
 * {"labelName": "酒水饮料1", "sort": 41},
 */
class ErrandLableResp(
    var labelName: String,
    var sort: Int
)
