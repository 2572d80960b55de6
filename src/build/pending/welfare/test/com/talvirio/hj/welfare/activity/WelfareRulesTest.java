package com.talvirio.hj.welfare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
        p.getPublicGoodListByType("", false, 2, 5);
        assertEquals(1, StubServer.RECEIVED.get("public/good/getPublicGoodListByType").getAsJsonObject().get("pageNo").getAsInt());
        p.getPublicGoodListByType("", true, 2, 5);
        assertEquals(0, StubServer.RECEIVED.get("public/good/getPublicGoodListByType").getAsJsonObject().get("pageNo").getAsInt());
    }

    @Test
    public void searchWithoutKeywordSendsNothingAndKeepsTheList() {
        LoveAssistanceSearchActivity a = Robolectric.buildActivity(LoveAssistanceSearchActivity.class).setup().get();
        StubServer.RECEIVED.remove("public/good/getPublicGoodListByType");
        LoveAssistancePresenter p = a.presenter;
        p.getPublicGoodListByType("loveAssistanceSearch", "", true, 2, 1);
        assertFalse(StubServer.RECEIVED.containsKey("public/good/getPublicGoodListByType"));
        p.getPublicGoodListByType("loveAssistanceSearch", "coats", true, 2, 1);
        assertEquals("coats", StubServer.RECEIVED.get("public/good/getPublicGoodListByType").getAsJsonObject().get("applyName").getAsString());
    }

    @Test
    public void supportChangesTheCountOfTheMatchingRowOnly() {
        LoveAssistanceAdapter adapter = new LoveAssistanceAdapter("loveAssistance");
        List<LoveAssistranceResp> rows = new ArrayList<>();
        rows.add(new LoveAssistranceResp("A", "", 0L, "", 1, 1, 2));
        rows.add(new LoveAssistranceResp("B", "", 0L, "", 2, 1, 5));
        adapter.replaceData(rows);
        adapter.supportRefresh(2, "needHelp", true);
        adapter.supportRefresh(1, "needHelp", false);
        assertEquals(1, adapter.getData().get(0).getSupportCount());
        assertEquals(6, adapter.getData().get(1).getSupportCount());
        assertEquals("needHelp", adapter.getType());
    }

    @Test
    public void pickedMonthComesBackZeroPadded() {
        Intent intent = new Intent().putExtra(SelectTimePickerActivity.Companion.getCHOOSE_TIME(), "2021-03");
        SelectTimePickerActivity a = Robolectric.buildActivity(SelectTimePickerActivity.class, intent).setup().get();
        assertEquals("2021-03", WelfareScreensTest.text(a, R.id.tv_select_year));
        WelfareScreensTest.click(a.tvRigth);
        assertEquals(300, shadowOf(a).getResultCode());
        assertEquals("2021-03", shadowOf(a).getResultIntent().getStringExtra("chooseTime"));
        assertTrue(a.isFinishing());
    }
}
