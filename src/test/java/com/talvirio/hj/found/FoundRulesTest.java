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
import com.talvirio.hj.found.adapter.EpicureRecommendAdapter;
import com.talvirio.hj.found.data.bean.RecommendUserModalListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The rules the discovery feed's local refreshes rest on. */
@RunWith(RobolectricTestRunner.class)
public class FoundRulesTest {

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

        adapter.followUserFefresh(6, true);
        BaseViewHolder card = adapter.onCreateViewHolder(list, adapter.getItemViewType(1));
        adapter.onBindViewHolder(card, 1);
        assertEquals("U6", ((TextView) card.getView(R.id.tv_user_name)).getText().toString());
        assertEquals("吃货Lv3", ((TextView) card.getView(R.id.tv_tag_activate)).getText().toString());
        assertEquals(View.GONE, card.getView(R.id.tv_top_follow).getVisibility());
        assertEquals(View.VISIBLE, card.getView(R.id.tv_top_followed).getVisibility());

        adapter.ignoreUser(5);
        assertEquals(1, adapter.getData().size());
        assertEquals(6, adapter.getData().get(0).getUserId());
    }
}
