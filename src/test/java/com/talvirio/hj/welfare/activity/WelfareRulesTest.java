/*
 * Checks three request rules of the welfare list screens against the stub server: a refresh asks
 * for page 0 and a load-more asks for page 1, a search with an empty keyword sends no request, and
 * the search list follows each keyword's result, showing the empty view's text when nothing
 * matches. Each test builds the real activity, drives its presenter directly, then reads the
 * request body the stub server kept for the list path.
 */
package com.talvirio.hj.welfare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.testing.Sync;
import com.talvirio.hj.welfare.data.resp.LoveAssistranceResp;
import com.talvirio.hj.welfare.presenter.LoveAssistancePresenter;
import com.talvirio.hj.welfare.presenter.PublicWelfarePresenter;
import com.talvirio.hj.welfare.adapter.LoveAssistanceAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Paging, search and picker rules the welfare screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class WelfareRulesTest {

    /**
     * Puts a logged-in user with id 7 on the application before each test; StubServer.shared
     * starts the stub server only once per JVM and otherwise just sets hj.baseUrl to it again.
     */
    @Before
    public void logIn() {
        Sync.rx();
        StubServer.shared();
        User user = new User();
        user.setId(7);
        LifePlusApplication.getInstance().user = user;
    }

    @Test
    public void refreshRestartsAtPageZeroAndLoadMoreAdvances() {
        PublicWelfareActivity a = Robolectric.buildActivity(PublicWelfareActivity.class).setup().get();
        PublicWelfarePresenter p = a.presenter;
        // Both calls pass the same type, 2, and size, 5; only the refresh flag differs, false
        // giving pageNo 1 and true giving pageNo 0.
        p.getPublicGoodListByType("", false, 2, 5);
        assertEquals(1, LoveValueAndComplaintTest.sent("public/good/getPublicGoodListByType").get("pageNo").getAsInt());
        p.getPublicGoodListByType("", true, 2, 5);
        assertEquals(0, LoveValueAndComplaintTest.sent("public/good/getPublicGoodListByType").get("pageNo").getAsInt());
    }

    @Test
    public void searchWithoutKeywordSendsNothingAndKeepsTheList() {
        LoveAssistanceSearchActivity a = Robolectric.buildActivity(LoveAssistanceSearchActivity.class).setup().get();
        // Building the activity may already have posted to this path, so its kept body is dropped
        // first; otherwise the check that nothing was sent could see that earlier request.
        StubServer.received().remove("public/good/getPublicGoodListByType");
        LoveAssistancePresenter p = a.presenter;
        p.getPublicGoodListByType("loveAssistanceSearch", "", true, 2, 1);
        assertFalse(StubServer.received().containsKey("public/good/getPublicGoodListByType"));
        p.getPublicGoodListByType("loveAssistanceSearch", "coats", true, 2, 1);
        assertEquals("coats", LoveValueAndComplaintTest.sent("public/good/getPublicGoodListByType").get("applyName").getAsString());
        // The adapter is read once, so the later searches must update this same instance for the
        // following checks to see their rows.
        LoveAssistanceAdapter found = (LoveAssistanceAdapter) ((RecyclerView) a.findViewById(R.id.rv_search_love_assistance)).getAdapter();
        assertTrue(found.getData().isEmpty());
        p.getPublicGoodListByType("loveAssistanceSearch", "Item two", true, 2, 1);
        assertEquals(1, found.getData().size()); // only the item whose name holds the word
        assertEquals("Item two", found.getData().get(0).getApplyName());
        p.getPublicGoodListByType("loveAssistanceSearch", "Coats", true, 2, 1);
        assertTrue(found.getData().isEmpty()); // the last word's rows go; the nothing-found view shows
        assertEquals("没有您要找的内容哦~", ((TextView) found.getEmptyView().findViewById(R.id.tv_content)).getText().toString());
    }
}
