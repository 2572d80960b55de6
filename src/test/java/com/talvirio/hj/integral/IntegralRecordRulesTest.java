/*
 * Binds rows of IntegralRecordAdapter and ExangeRecordAdapter and checks the texts and states they
 * show. The bind helper works for any BaseQuickAdapter: it puts the adapter on a RecyclerView in a
 * new activity, then creates and binds a holder for the position's view type. The text helper
 * reads a TextView by id. The first test covers points earned from an order and points spent on an
 * exchange; the second covers a usable exchange and an expired one.
 */
package com.talvirio.hj.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvirio.hj.R;
import com.talvirio.hj.integral.adapter.ExangeRecordAdapter;
import com.talvirio.hj.integral.adapter.IntegralRecordAdapter;
import com.talvirio.hj.integral.data.resp.ExchangeRecordResp;
import com.talvirio.hj.integral.data.resp.IntegralInfoResultResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** How a points record and an exchange record show their kind and state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IntegralRecordRulesTest {

    /**
     * Generic over the row type so that both adapters can share it; creating a new activity on
     * each call keeps the holders separate.
     */
    private static <T> BaseViewHolder bind(BaseQuickAdapter<T, BaseViewHolder> adapter, int position) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        BaseViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    private static String text(BaseViewHolder h, int id) {
        return ((TextView) h.getView(id)).getText().toString();
    }

    @Test
    public void earnedPointsAddAndExchangedPointsSubtract() {
        IntegralRecordAdapter adapter = new IntegralRecordAdapter();
        // The first record, with first value 13, is shown as the take-out source with order number
        // "T-88" and 5 points; the second, with 21, is shown as a points exchange with no order
        // number and 40 points.
        adapter.replaceData(Arrays.asList(new IntegralInfoResultResp(13, 5, "T-88", 0),
                new IntegralInfoResultResp(21, 40, null, 0)));

        BaseViewHolder takeAway = bind(adapter, 0);
        assertEquals("外卖", text(takeAway, R.id.tv_source));
        assertEquals("订单号：T-88", text(takeAway, R.id.tv_introduce));
        // Earned points get a leading "+", so 5 → "+5"; the exchange row below shows 40 as "-40".
        assertEquals("+5", text(takeAway, R.id.tv_integralCount));

        BaseViewHolder exchange = bind(adapter, 1);
        assertEquals("积分兑换", text(exchange, R.id.tv_source));
        // With a null order number, the introduce line is hidden rather than shown with an empty
        // label.
        assertEquals(View.GONE, exchange.getView(R.id.tv_introduce).getVisibility());
        assertEquals("-40", text(exchange, R.id.tv_integralCount));
    }

    @Test
    public void onlyAnUsableExchangeLooksActive() {
        ExangeRecordAdapter adapter = new ExangeRecordAdapter();
        // The two records differ in their second value (1 and 3), their address (one is null) and
        // their points (4 and 2).
        adapter.replaceData(Arrays.asList(new ExchangeRecordResp(1, 1, "Tea", 0, 0, "3 River Ave", 4),
                new ExchangeRecordResp(2, 3, "Noodles", 0, 0, null, 2)));

        BaseViewHolder usable = bind(adapter, 0);
        // The usable record leaves the name unselected and the used mark hidden; selection is the
        // state that the expired row turns on.
        assertFalse(usable.getView(R.id.tv_goodName).isSelected());
        assertEquals(View.GONE, usable.getView(R.id.iv_used).getVisibility());
        // The address is prefixed with its label, and the 4 points show as "-4".
        assertEquals("兑换地址：3 River Ave", text(usable, R.id.tv_useAddress));
        assertEquals("-4", text(usable, R.id.tv_exchangeIntegral));

        BaseViewHolder expired = bind(adapter, 1);
        assertTrue(expired.getView(R.id.tv_goodName).isSelected());
        // The expired record selects the name and shows the used mark.
        assertEquals(View.VISIBLE, expired.getView(R.id.iv_used).getVisibility());
    }
}
