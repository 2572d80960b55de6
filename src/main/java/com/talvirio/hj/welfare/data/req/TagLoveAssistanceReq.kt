/*
 * Tags pairing a status code with a label; both fields are var, so changes reach every user of
 * that constant.
 */
package com.talvirio.hj.welfare.data.req

enum class TagLoveAssistanceReq(
    var status: Int,
    var sortName: String?
) {
    ALL(2, "全部"),
    PUBLICITY(1, "公示"),
    AIDED(
        3,
        "已援助"
    ),
   REVIEW(
        4,
        "复审中"
    )
}
