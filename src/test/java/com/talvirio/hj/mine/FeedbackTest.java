package com.talvirio.hj.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.mine.activity.FeedBackActivity;
import com.talvirio.hj.mine.activity.FeedBackSubmitActivity;
import com.talvirio.hj.mine.activity.HistoricalAdviceActivity;
import com.talvirio.hj.mine.adapter.HistoricalAdviceAdapter;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.testing.Sync;

import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Feedback: what the user typed reaches the stand-in and comes back in the history list. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Before
    public void logIn() {
        Sync.rx();
        StubServer.shared();
        User user = new User();
        user.setId(7);
        user.setUserName("Lily");
        LifePlusApplication.getInstance().user = user;
    }

    @Test
    public void submittedAdviceShowsInHistory() {
        FeedBackSubmitActivity submit = Robolectric.buildActivity(FeedBackSubmitActivity.class).setup().get();
        TextView text = submit.findViewById(R.id.et_feedback);
        text.setText("太短了");
        AccountChangesTest.click(submit.findViewById(R.id.btn_submission));
        assertEquals(View.VISIBLE, submit.findViewById(R.id.tv_submit_reminder).getVisibility());

        text.setText("The noodles arrived cold twice this week");
        AccountChangesTest.click(submit.findViewById(R.id.btn_submission));
        assertTrue(Sync.until(submit::isFinishing));

        HistoricalAdviceActivity history = Robolectric.buildActivity(HistoricalAdviceActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.rv_historical_advice);
        HistoricalAdviceAdapter adapter = (HistoricalAdviceAdapter) list.getAdapter();
        assertTrue(Sync.until(() -> adapter.getData().size() > 0));
        assertEquals("The noodles arrived cold twice this week", adapter.getData().get(0).getAdviceContext());
    }

    @Test
    public void unreadRepliesShowTheDotAndHistoryOpens() {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        assertTrue(Sync.until(() -> feedback.findViewById(R.id.red_historical_advice_view).getVisibility() == View.VISIBLE));
        feedback.findViewById(R.id.ll_historical_advice).performClick();
        assertEquals(HistoricalAdviceActivity.class.getName(),
                shadowOf(feedback).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
