/*
 * Builds AuctionDialog directly on the application context with fixed arguments, varying only the
 * current price. The tests click its minus, plus and offer views and check the text of
 * tv_offer_price and the two values passed to the send listener. A separate test shows
 * EarnestMoneyDialog twice on a plain Activity to check that the agreement tick does not carry
 * over to the next dialog.
 */
package com.talvirio.hj.auctionandseckill;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import com.talvirio.hj.R;
import com.talvirio.hj.auctionandseckill.dialog.AuctionDialog;
import com.talvirio.hj.auctionandseckill.dialog.EarnestMoneyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bid dialog's offer: where it starts, how it steps, and its bounds. */
@RunWith(RobolectricTestRunner.class)
public class AuctionDialogRulesTest {

    private static AuctionDialog dialog(double current) {
        // As the tests expect: with current 0 the offer starts at 5 and steps by 4 up to 15 (5, 9,
        // 13, then 15 instead of 17); with current 10 it starts at 14, and with 13 at 15, since 17
        // is above the cap.
        return new AuctionDialog(RuntimeEnvironment.getApplication(), 15, 5, 4, current, 1, 1, null, 1, "Item one");
    }

    private static String offer(AuctionDialog d) {
        return ((TextView) d.findViewById(R.id.tv_offer_price)).getText().toString();
    }

    @Test
    public void firstBidStartsAtTheStartingPriceAndStopsAtTheFlashSalePrice() {
        AuctionDialog d = dialog(0);
        assertEquals("5", offer(d));
        d.findViewById(R.id.tv_minus).performClick();
        // Minus at the starting offer leaves it unchanged; the offer never drops below where it
        // started.
        assertEquals("5", offer(d));
        d.findViewById(R.id.tv_plus).performClick();
        assertEquals("9", offer(d));
        d.findViewById(R.id.tv_plus).performClick();
        d.findViewById(R.id.tv_plus).performClick();
        assertEquals("15", offer(d));

        // Array slots hold the listener's two arguments, since the lambda cannot assign locals.
        double[] sent = new double[2];
        d.setOnSendListener((offerPrice, seckillPrice) -> {
            sent[0] = offerPrice;
            sent[1] = seckillPrice;
        });
        d.findViewById(R.id.tv_offer).performClick();
        // Delta 0 requires both values to be exactly 15.
        assertArrayEquals(new double[]{15, 15}, sent, 0);
    }

    @Test
    public void laterBidsStartOneStepAboveTheCurrentPrice() {
        AuctionDialog d = dialog(10);
        assertEquals("14", offer(d));
        d.findViewById(R.id.tv_minus).performClick();
        assertEquals("14", offer(d));
        assertEquals("15", offer(dialog(13)));
    }

    @Test
    public void anUntickedDepositAgreementOpensUntickedNextTime() {
        Activity a = Robolectric.setupActivity(Activity.class);
        EarnestMoneyDialog first = new EarnestMoneyDialog(a, 12.5, "Lakeside Noodles", 1);
        first.show();
        first.findViewById(R.id.iv_recognizance_agreement).performClick();
        // Two clicks leave the agreement unticked before the dialog is dismissed.
        first.findViewById(R.id.iv_recognizance_agreement).performClick();
        first.dismiss();
        EarnestMoneyDialog next = new EarnestMoneyDialog(a, 12.5, "Lakeside Noodles", 1);
        next.show();
        assertFalse(next.findViewById(R.id.iv_recognizance_agreement).isSelected());
    }
}
