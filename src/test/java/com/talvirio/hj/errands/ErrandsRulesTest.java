/*
 * Robolectric tests of the checks and sums the errand input screens apply: the reward cap and the
 * zero rule, the remark length limit, and how a dish spec's surcharge sets its price and gives it
 * its own cart line. Each screen is built directly from an intent and judged by its toast, its
 * result or the cart it holds.
 */
package com.talvirio.hj.errands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.errands.activity.ErrandRemarkActivity;
import com.talvirio.hj.errands.activity.ErrandRewardActivity;
import com.talvirio.hj.errands.activity.ErrandsSellerActivity;
import com.talvirio.hj.errands.data.bean.DishSpecInfoBean;
import com.talvirio.hj.errands.data.bean.ErrandsDishBean;
import com.talvirio.hj.errands.data.bean.SellListBean;
import com.talvirio.hj.errands.data.bean.SpecValueListBean;
import com.talvirio.hj.errands.fragment.ErrandsDialogCartFragment;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;
import com.talvirio.hj.testing.Sync;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;

import stubserver.StubServer;

/** The limits and sums the errand screens apply before anything is sent. */
@RunWith(RobolectricTestRunner.class)
public class ErrandsRulesTest {

    /**
     * Only the user's id (7) is set on the application singleton before each test.
     */
    @Before
    public void signedInWithStandIn() {
        StubServer.shared();
        Sync.rx();
        User user = new User();
        user.setId(7);
        LifePlusApplication.getInstance().user = user;
    }

    /**
     * Falls back to the latest toast's own view when no plain text was recorded.
     */
    private static String toast() {
        String shown = ShadowToast.getTextOfLatestToast();
        return shown != null ? shown : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    @Test
    public void aRewardMustBeAboveZeroAndWithinTheCap() {
        // KEY_BODY "200" and KEY_TEXT "0" are passed in; the cap toast below names 200.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ErrandRewardActivity.class)
                .putExtra(ErrandRewardActivity.Companion.getKEY_BODY(), "200").putExtra(ErrandRewardActivity.Companion.getKEY_TEXT(), "0");
        ErrandRewardActivity a = Robolectric.buildActivity(ErrandRewardActivity.class, intent).setup().get();
        EditText amount = a.findViewById(R.id.errand_reward_edit);
        TextView tips = a.findViewById(R.id.errand_reward_tips);

        amount.setText("300");
        assertTrue(tips.isEnabled());
        a.findViewById(R.id.errand_remark_btn).performClick();
        assertEquals("打赏金额不能超过200元", toast());

        // Zero is refused with its own toast, and the screen stays open.
        amount.setText("0");
        a.findViewById(R.id.errand_remark_btn).performClick();
        assertEquals("打赏金额不能为0元", toast());
        assertFalse(a.isFinishing());

        // An empty amount is not an error. The screen finishes and returns 不给了 under KEY_BODY.
        amount.setText("");
        a.findViewById(R.id.errand_remark_btn).performClick();
        assertTrue(a.isFinishing());
        assertEquals("不给了", Shadows.shadowOf(a).getResultIntent().getStringExtra(ErrandRewardActivity.Companion.getKEY_BODY()));
    }

    @Test
    public void aRemarkIsCutAt200Characters() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ErrandRemarkActivity.class);
        ErrandRemarkActivity a = Robolectric.buildActivity(ErrandRemarkActivity.class, intent).setup().get();
        EditText remark = a.findViewById(R.id.errand_remark_edit);
        // Ten digits appended 21 times make 210 characters, and the field keeps only the first
        // 200.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 21; i++) {
            text.append("0123456789");
        }
        remark.setText(text);
        assertEquals(200, remark.getText().length());
    }

    @Test
    public void aSpecAddsItsPriceAndEachSpecIsItsOwnCartLine() {
        SellListBean seller = new SellListBean();
        seller.setSellId(1);
        ErrandsSellerActivity.gotoPage(RuntimeEnvironment.getApplication(), 1, seller, 0);
        ErrandsSellerActivity a = Robolectric.buildActivity(ErrandsSellerActivity.class,
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // A dish with base price 10.5 and one Size spec: Large adds 2 and Small adds 0.
        ErrandsDishBean noodles = com.blankj.utilcode.util.GsonUtils.fromJson("{\"dishId\":1,\"dishName\":\"Beef Noodles\",\"hasSpec\":1,"
                + "\"dishSellPrice\":10.5,\"dishSpecInfo\":[{\"specName\":\"Size\",\"specValueList\":[{\"specValueName\":\"Large\","
                + "\"priceSurcharge\":2},{\"specValueName\":\"Small\",\"priceSurcharge\":0}]}]}", ErrandsDishBean.class);
        // LinkedHashMap keeps the specs in their JSON order, the order the dialog receives them
        // in.
        LinkedHashMap<String, List<SpecValueListBean>> specs = new LinkedHashMap<>();
        for (DishSpecInfoBean spec : noodles.getDishSpecInfo()) {
            specs.put(spec.getSpecName(), spec.getSpecValueList());
        }
        ErrandsDialogCartFragment.showSpecificationDialog(a, "Beef Noodles", noodles, specs);
        // Idling lets the dialog fragment commit, so its view can be found by the "specification"
        // tag.
        ShadowLooper.idleMainLooper();
        View dialog = a.getSupportFragmentManager().findFragmentByTag("specification").getView();
        TextView price = dialog.findViewById(R.id.tv_food_details_price);
        // The dialog opens on Large, the first value: 10.5 + 2 = 12.5, and the first line added
        // carries Large at that price.
        assertEquals("¥12.5", price.getText().toString());

        dialog.findViewById(R.id.tv_select_spec).performClick();
        DishInfoBean line = a.getChoosedFoods().get(0);
        assertEquals("Large", line.getConditionInfo());
        assertEquals(12.5, line.getPrice(), 0.001);

        ((ViewGroup) dialog.findViewById(R.id.tfl_childs)).getChildAt(1).performClick();
        // After Small, the second chip, is picked, the price drops to 10.5 + 0 and the add button
        // is still shown.
        assertEquals("¥10.5", price.getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_select_spec).getVisibility());
        dialog.findViewById(R.id.tv_select_spec).performClick();
        // The Small pick goes in as a second cart line rather than raising the Large line, so the
        // badge counts 2.
        assertEquals(2, a.getChoosedFoods().size());
        assertEquals("2", ((TextView) a.findViewById(R.id.car_badge)).getText().toString());
    }
}
