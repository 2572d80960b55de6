/*
 * Shows map search suggestions, each row with the suggestion keyword as its title and the city and
 * district joined as the subtitle.
 */
package com.talvirio.hj.errands.adapter

import android.support.annotation.RequiresApi
import android.widget.TextView

import com.baidu.mapapi.search.sug.SuggestionResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talvirio.hj.R

class SearchAddressAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_location_poi) {

    override fun convert(helper: BaseViewHolder, item: Any) {
        // Items must be SuggestionInfo or null; a null item still binds, giving an empty title and
        // subtitle.
        bindSuggestion(helper, item as SuggestionResult.SuggestionInfo?)
    }

    @RequiresApi(21)
    protected fun bindSuggestion(holder: BaseViewHolder?, info: SuggestionResult.SuggestionInfo?) {
        if (holder != null) {
            val titleText = holder.getView<TextView>(R.id.poi_item_text)
            val contentText = holder.getView<TextView>(R.id.poi_item_contetn)

            // A null key sets null text, which the TextView shows as empty.
            titleText.text = info?.key
            // A null city or district is shown as empty text, e.g. city "A" with null
            // district shows "A".
            contentText.text = (info?.city ?: "") + (info?.district ?: "")
        }
    }
}
