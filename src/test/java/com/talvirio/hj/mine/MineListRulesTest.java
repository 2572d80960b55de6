/*
 * Binds single rows of the mine module's list adapters directly, with no running screen, and
 * checks what each row shows for chosen data. It covers address range and check mark, voucher
 * record wording, voucher state, the sign-run label and the unread advice dot. The bind helper
 * gives each adapter a RecyclerView parent inside a fresh activity, then creates and binds the
 * holder for one position. The plain Application in @Config keeps the app's own application class
 * from starting.
 */
package com.talvirio.hj.mine;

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
import com.talvirio.hj.mine.adapter.HistoricalAdviceAdapter;
import com.talvirio.hj.mine.adapter.ReceivingAddressAdapter;
import com.talvirio.hj.mine.adapter.SignRecordAdapter;
import com.talvirio.hj.mine.adapter.VoucherAdapter;
import com.talvirio.hj.mine.adapter.VoucherListDetailsAdapter;
import com.talvirio.hj.mine.data.resp.GetUserAddressResp;
import com.talvirio.hj.mine.data.resp.MyHistoricalAdviceResps;
import com.talvirio.hj.mine.data.resp.SignRecordResp;
import com.talvirio.hj.mine.data.resp.VoucherListDetailsResp;
import com.talvirio.hj.mine.data.resp.VoucherListResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** How an address row shows its delivery range and how a voucher record tells its kind. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MineListRulesTest {

    /**
     * Each call builds a new host activity and RecyclerView, so the adapter has a context and a
     * parent to inflate into. The holder is created for that position's view type and then bound,
     * so a row can be checked without layout or scrolling.
     */
    private static BaseViewHolder bind(BaseQuickAdapter adapter, int position) {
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

    /**
     * Street and description are fixed, so the rows differ only in overDistance and title. The
     * description carries its own leading space, which is why the expected texts join with no
     * extra space.
     */
    private static GetUserAddressResp address(int overDistance, String title) {
        GetUserAddressResp a = new GetUserAddressResp();
        a.setOverDistance(overDistance);
        a.setTitleAddress(title);
        a.setStreetAddress("12 West Lake Rd");
        a.setDescAddress(" Room 3");
        return a;
    }

    @Test
    public void outOfRangeAddressIsDimmedAndInRangeOneCanBeChecked() {
        List<GetUserAddressResp> data = new ArrayList<>(Arrays.asList(address(1, "Lake Tower"), address(2, ""), address(0, null)));
        // redCheckIndex points at position 1, the only row whose check mark is expected to be
        // visible.
        ReceivingAddressAdapter adapter = new ReceivingAddressAdapter(R.layout.item_receiving_address, data, 0);
        adapter.redCheckIndex = 1;

        // With overDistance 1 the row is out of range: the range label shows, the check mark is
        // invisible and the detail block is dimmed to 0.4 alpha. Its non-empty title leads the
        // address text, e.g. "Lake Tower" plus " Room 3".
        BaseViewHolder out = bind(adapter, 0);
        assertEquals(View.VISIBLE, out.getView(R.id.over_nine_range).getVisibility());
        assertEquals(View.INVISIBLE, out.getView(R.id.check_selected_address).getVisibility());
        assertEquals(0.4f, out.getView(R.id.detail_relative).getAlpha(), 0.001);
        assertEquals("Lake Tower Room 3", text(out, R.id.tv_address));

        // With overDistance 2 there is no range label and the check shows. The empty title gives
        // way to the street, so the text is the street plus " Room 3".
        BaseViewHolder in = bind(adapter, 1);
        assertEquals(View.GONE, in.getView(R.id.over_nine_range).getVisibility());
        assertEquals(View.VISIBLE, in.getView(R.id.check_selected_address).getVisibility());
        assertEquals("12 West Lake Rd Room 3", text(in, R.id.tv_address));

        // Position 2 (overDistance 0, null title, not the indexed row) has its check mark gone
        // rather than invisible.
        assertEquals(View.GONE, bind(adapter, 2).getView(R.id.check_selected_address).getVisibility());
    }

    private static VoucherListDetailsResp record(String orderId, String orderState, double price) {
        VoucherListDetailsResp r = new VoucherListDetailsResp();
        r.setOrderId(orderId);
        r.setOrderState(orderState);
        r.setVoucherPrice(price);
        return r;
    }

    @Test
    public void voucherRecordTellsReceivedRefundAndPurchase() {
        // A record with no order id reads as received. Order states 11 and 12 read as refund in
        // progress and refunded, and state 3 reads as a purchase.
        List<VoucherListDetailsResp> data = new ArrayList<>(Arrays.asList(record(null, null, 20),
                record("A1", "11", 5), record("A2", "12", 5), record("A3", "3", 7.5)));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The last argument, the voucher name, shows up only in the received wording.
        VoucherListDetailsAdapter adapter = new VoucherListDetailsAdapter(R.layout.item_voucher_details_layout, data, host, "Lunch voucher");

        BaseViewHolder received = bind(adapter, 0);
        // The price 20.0 shows as 20 with no decimal part, and a received record has no
        // check-order link.
        assertEquals("领取20元Lunch voucher", text(received, R.id.tv_voucher_details_content));
        assertEquals(View.GONE, received.getView(R.id.tv_check_order).getVisibility());
        assertEquals("5元 退款中", text(bind(adapter, 1), R.id.tv_voucher_details_content));
        assertEquals("5元 已退款", text(bind(adapter, 2), R.id.tv_voucher_details_content));
        BaseViewHolder bought = bind(adapter, 3);
        // 7.5 keeps its decimal, and a purchase shows the link to its order.
        assertEquals("消费使用7.5元", text(bought, R.id.tv_voucher_details_content));
        assertEquals(View.VISIBLE, bought.getView(R.id.tv_check_order).getVisibility());
    }

    private static VoucherListResp voucher(int enable, int type) {
        VoucherListResp v = new VoucherListResp();
        v.setName("Lunch voucher");
        v.setPrice(20.5);
        v.setEnable(enable);
        v.setType(type);
        return v;
    }

    @Test
    public void expiredVoucherIsGreyAndSellerVoucherHidesCommonBlock() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Two rows: enable 0 with type 0, then enable 1 with type 1.
        VoucherAdapter adapter = new VoucherAdapter(R.layout.item_voucher_list, new ArrayList<>(Arrays.asList(voucher(0, 0), voucher(1, 1))), host);

        // The first row's price view is selected and its common-voucher block is gone. The price
        // 20.5 is shown as is.
        BaseViewHolder expired = bind(adapter, 0);
        assertTrue(expired.getView(R.id.tv_price).isSelected());
        assertEquals("20.5", text(expired, R.id.tv_price));
        assertEquals(View.GONE, expired.getView(R.id.ll_common_voucher).getVisibility());

        // The second row is the reverse: the price is not selected and the common block is
        // visible.
        BaseViewHolder usable = bind(adapter, 1);
        assertFalse(usable.getView(R.id.tv_price).isSelected());
        assertEquals(View.VISIBLE, usable.getView(R.id.ll_common_voucher).getVisibility());
    }

    @Test
    public void signedDayShowsItsRunAndUnreadAdviceItsDot() {
        SignRecordAdapter signs = new SignRecordAdapter();
        // Two sign records are given, but only the first, with a count of 3, is bound. Its label
        // is that count with a plus sign.
        signs.replaceData(Arrays.asList(new SignRecordResp(3, 1797508800000L, 1), new SignRecordResp(0, 1797595200000L, 0)));
        assertEquals("+3", text(bind(signs, 0), R.id.tv_sign_number));

        MyHistoricalAdviceResps advice = new MyHistoricalAdviceResps();
        advice.setAdviceId(5);
        advice.setAdviceContext("Cold noodles");
        HistoricalAdviceAdapter history = new HistoricalAdviceAdapter();
        history.replaceData(new ArrayList<>(Arrays.asList(advice)));
        // An advice row shows its red dot until historicalAdviceRefresh is called with its advice
        // id 5. After that, a freshly bound row hides the dot.
        assertEquals(View.VISIBLE, bind(history, 0).getView(R.id.item_red_historical_advice_view).getVisibility());
        history.historicalAdviceRefresh(5, 1);
        assertEquals(View.GONE, bind(history, 0).getView(R.id.item_red_historical_advice_view).getVisibility());
    }
}
