/*
 * View contract through which a presenter hands a city picker the list of open cities.
 */
package com.talvirio.hj.home.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.home.data.entity.OpenCityResp
import java.util.ArrayList

interface CityPickerView : BaseView {

    fun getOpenCity ( openCityResps :ArrayList<OpenCityResp> )
}
