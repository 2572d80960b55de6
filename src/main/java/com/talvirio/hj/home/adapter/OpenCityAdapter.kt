/*
 * Declares an abstract TagAdapter for OpenCityResp lists that only forwards the list to the base
 * constructor.
 */
package com.talvirio.hj.home.adapter

import com.alvilia.library.widgets.flowlayout.TagAdapter
import com.talvirio.hj.home.data.entity.OpenCityResp

abstract class OpenCityAdapter  : TagAdapter<OpenCityResp> {
    constructor(datas: ArrayList<OpenCityResp>) : super(datas) {}
}
