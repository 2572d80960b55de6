/*
 * Checks how DataServer flattens home-feed data into list items: the recommended sections of an
 * expandable list, and the hot-label grid. Each section becomes a header item followed by content
 * items. Missing or empty inputs add nothing, and an all-null call yields an empty list rather
 * than failing.
 */
package com.talvirio.hj.home.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talvirio.hj.home.data.entity.BrandSellEntity;
import com.talvirio.hj.home.data.entity.BrandSellObjectEntity;
import com.talvirio.hj.home.data.entity.EatSellEntity;
import com.talvirio.hj.home.data.entity.ExpandableRecommendMultipleItem;
import com.talvirio.hj.home.data.entity.HotLabelEntity;
import com.talvirio.hj.home.data.entity.HotSellEntity;
import com.talvirio.hj.home.data.entity.HotSellObjectEntity;
import com.talvirio.hj.home.data.entity.HotSortMultipleItem;
import com.talvirio.hj.home.data.entity.NewSellObjectEntity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DataServerTest {

    @Test
    public void recommendSectionsComeInFixedOrderAndEmptyOnesAreLeftOut() {
        HotSellObjectEntity hot = new HotSellObjectEntity();
        hot.setLabelName("热销");
        hot.setHomeSellsList(Collections.singletonList(new HotSellEntity()));
        BrandSellObjectEntity brand = new BrandSellObjectEntity();
        brand.setLabelName("品牌");
        brand.setHomeSellsList(Collections.singletonList(new BrandSellEntity()));
        NewSellObjectEntity empty = new NewSellObjectEntity();
        empty.setHomeSellsList(new ArrayList<>());

        // The eat-sell list is passed after the brand object and before the hot object, yet the
        // result puts eat-sell first, then hot, then brand, so the output order does not follow
        // the argument order.
        List<ExpandableRecommendMultipleItem> items = DataServer.getNewSellList(empty, null, null, null, brand,
                Collections.singletonList(new EatSellEntity()), hot, "早", "pic");

        List<Integer> types = new ArrayList<>();
        for (ExpandableRecommendMultipleItem item : items) {
            types.add(item.getItemType());
        }
        // Each kept section adds a header and one content item of the same type: 5 for eat-sell, 7
        // for hot, 6 for brand; the empty new-sell object and the nulls add no entries.
        assertEquals(Arrays.asList(5, 5, 7, 7, 6, 6), types);
        assertTrue(items.get(0).isHeader);
        // The eat-sell header takes a fixed title, while the hot header takes the label set on its
        // object.
        assertEquals("你吃过的店", items.get(0).header);
        assertEquals("热销", items.get(2).header);
        // The hot content item wraps the object's sell list, which here holds one entity.
        assertEquals(1, items.get(3).getHomeEntity().getHotSellEntities().size());
        assertTrue(DataServer.getNewSellList(null, null, null, null, null, null, null, null, null).isEmpty());
    }

    @Test
    public void hotLabelsGetAHeaderThenTwoLargeTilesThenSmallOnes() {
        List<HotLabelEntity> labels = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            labels.add(new HotLabelEntity());
        }
        List<HotSortMultipleItem> items = DataServer.getHotSortList(labels);

        // Four labels give five items: a header, then one item per label.
        assertEquals(5, items.size());
        assertTrue(items.get(0).isHeader);
        // The two tiles after the header are large, so index 2 is the last IMAGE_TEXT_ONE and
        // index 3 the first IMAGE_TEXT_TWO.
        assertEquals(HotSortMultipleItem.IMAGE_TEXT_ONE, items.get(2).getItemType());
        assertEquals(HotSortMultipleItem.IMAGE_TEXT_TWO, items.get(3).getItemType());
        assertTrue(DataServer.getHotSortList(null).isEmpty());
    }
}
