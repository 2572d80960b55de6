/*
 * Keeps one highlighted card in a group of RectSelectCardLayout views keyed by an int type.
 * addType registers each card, and setType unselects the previous card and selects the card for
 * the new type.
 */
package com.talvirio.hj.shop.state;

import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.shop.widget.RectSelectCardLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupSelectManager {
    private Map<Integer,RectSelectCardLayout> mapType = new HashMap<>();
    private List<Integer> listType = new ArrayList<>();

    public int type;

    public void addType(int type,RectSelectCardLayout  select){
        mapType.put(type,select);
        listType.add(type);
    }

    private RectSelectCardLayout selected;

    public int getType() {
        return type;
    }

    /**
     * The type must already be registered through addType. Calling again with the current type
     * unselects that card and then selects it again.
     */
    public void setType(int type) {
        this.type = type;
        if(!EmptyUtils.isEmpty(selected)){
            selected.setSelected(false);
        }
        selected = mapType.get(type);
        selected.setSelected(true);
    }
}
