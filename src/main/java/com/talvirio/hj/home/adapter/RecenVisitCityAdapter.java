/*
 * Abstract string tag adapter that passes its list to TagAdapter; subclasses build each tag view.
 */
package com.talvirio.hj.home.adapter;

import com.alvilia.library.widgets.flowlayout.TagAdapter;

import java.util.List;

public abstract class RecenVisitCityAdapter extends TagAdapter<String> {

    public RecenVisitCityAdapter(List<String> datas) {
        super(datas);
    }
}
