/*
 * View contract with one callback that receives open cities as an ArrayList of OpenCityResp.
 */
package com.talvirio.hj.home.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.home.data.entity.OpenCityResp
import java.util.ArrayList

interface UnopenedCityView : BaseView {

    fun getOpenCity(openCityResps: ArrayList<OpenCityResp>)

}
