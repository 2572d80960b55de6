/*
 * An abstract `TagAdapter` over `TagLoveAssistanceReq` that adds no members. Subclasses supply
 * whatever `TagAdapter` leaves abstract.
 */
package com.talvirio.hj.welfare.adapter

import com.alvilia.library.widgets.flowlayout.TagAdapter
import com.talvirio.hj.welfare.data.req.TagLoveAssistanceReq

abstract class TagLoveAssistanceAdapter(datas: List<TagLoveAssistanceReq>) : TagAdapter<TagLoveAssistanceReq>(datas) {
}
