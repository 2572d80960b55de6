/*
 * Wraps a list of review entries with two counts; the list stays null until set.
 */
package com.talvirio.hj.dining.data.resp

import com.talvirio.hj.found.data.bean.UnderLineCommentModalListBean

class DiningEvaluateBean(
    var isGoodCommentCount: Int = 0,
    var count: Int = 0,
    var underLineCommentModalList: List<UnderLineCommentModalListBean>? = null
)
