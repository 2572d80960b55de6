/*
 * Checks the in-place refresh methods of the two discovery-feed adapters without any network. The
 * recommended-user adapter is bound by hand to a RecyclerView that has never been laid out, then
 * has a user followed and another ignored. The blog feed adapter gets like, follow and
 * shop-collection refreshes, each keyed by a different id, over two posts by the same author.
 * Beans come from Gson JSON, so fields missing from the JSON keep their Java defaults.
 */
package com.talvirio.hj.found;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.talvirio.hj.R;
import com.talvirio.hj.found.adapter.CurrencyBlogAdapter;
import com.talvirio.hj.found.adapter.EpicureRecommendAdapter;
import com.talvirio.hj.found.data.bean.RecommendUserModalListBean;
import com.talvirio.hj.found.data.bean.UnderLineCommentModalListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The rules the discovery feed's local refreshes rest on. */
@RunWith(RobolectricTestRunner.class)
public class FoundRulesTest {

    /**
     * Builds a recommended user from JSON, so the bean needs no setters; focused 0 starts the user
     * as not followed, and the name is "U" plus the id, for example "U6".
     */
    private static RecommendUserModalListBean user(int id, int focused) {
        return new Gson().fromJson("{\"userId\":" + id + ",\"userName\":\"U" + id + "\",\"deliciousLevel\":3,\"focused\":" + focused + "}",
                RecommendUserModalListBean.class);
    }

    @Test
    public void recommendedUsersFollowAndIgnore() {
        EpicureRecommendAdapter adapter = new EpicureRecommendAdapter(new ArrayList<>(Arrays.asList(user(5, 0), user(6, 0))));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);

        // Follows user 6 by user id, not by position. Position 1 is then bound, which holds user 6
        // because the list was built as [5, 6].
        adapter.followUserFefresh(6, true);
        // The view holder is created and bound by hand because the list is never measured or laid
        // out, so it would make no rows itself.
        BaseViewHolder card = adapter.onCreateViewHolder(list, adapter.getItemViewType(1));
        adapter.onBindViewHolder(card, 1);
        assertEquals("U6", ((TextView) card.getView(R.id.tv_user_name)).getText().toString());
        // The deliciousLevel of 3 from the JSON appears in the tag as "吃货Lv3".
        assertEquals("吃货Lv3", ((TextView) card.getView(R.id.tv_tag_activate)).getText().toString());
        assertEquals(View.GONE, card.getView(R.id.tv_top_follow).getVisibility());
        assertEquals(View.VISIBLE, card.getView(R.id.tv_top_followed).getVisibility());

        // Ignoring removes by user id. Dropping user 5 leaves a one-item list whose only entry is
        // user 6, which also shows the earlier follow did not reorder the data.
        adapter.ignoreUser(5);
        assertEquals(1, adapter.getData().size());
        assertEquals(6, adapter.getData().get(0).getUserId());
    }

    @Test
    public void feedRefreshesMatchPostAuthorAndShop() {
        Gson gson = new Gson();
        CurrencyBlogAdapter feed = new CurrencyBlogAdapter(new ArrayList<>(Arrays.asList(
                gson.fromJson("{\"id\":1,\"userId\":7,\"sellId\":3,\"zanCount\":2,\"focusCount\":5}", UnderLineCommentModalListBean.class),
                gson.fromJson("{\"id\":2,\"userId\":7,\"sellId\":4,\"isZan\":1,\"zanCount\":1,\"focusCount\":1}", UnderLineCommentModalListBean.class))));
        // Post 1 has no isZan in its JSON, so it starts at 0; liking gives isZan 1 and zanCount 2
        // + 1 = 3. Post 2 starts liked with a count of 1; unliking gives 0 and 0.
        feed.zanBlogFefresh(1, true);
        feed.zanBlogFefresh(2, false);
        // Both posts have userId 7, so one follow refresh marks both as focused.
        feed.followUserFefresh(7, true);
        // Only post 1 has sellId 3, so only it is collected and its focusCount goes from 5 to 6.
        // Post 2, with sellId 4, keeps 0 and 1.
        feed.collectionSellerFefresh(3, true);
        UnderLineCommentModalListBean first = feed.getData().get(0);
        UnderLineCommentModalListBean second = feed.getData().get(1);
        assertEquals(1, first.getIsZan());
        assertEquals(3, first.getZanCount());
        assertEquals(0, second.getIsZan());
        assertEquals(0, second.getZanCount());
        assertEquals(1, first.getFocused());
        assertEquals(1, second.getFocused());
        assertEquals(1, first.getIsCollection());
        assertEquals(6, first.getFocusCount());
        assertEquals(0, second.getIsCollection());
        assertEquals(1, second.getFocusCount());
    }
}
