/*
 * Binds single order-screen rows under Robolectric and checks the text, visibility and ratings
 * they produce from beans parsed by Gson. Two helpers build the rows. bind creates and binds one
 * view holder on its own. shown attaches the adapter to a laid-out list, so rows can be found by
 * child index and their radio buttons toggled the way a user would. The rating tests read back
 * what the adapters collect after such toggles, and the order tests check countdown text and
 * action labels, and that rebinding a row leaves no cancellation behind.
 */
package com.talvirio.hj.serve;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.talvirio.hj.R;
import com.talvirio.hj.assemble.data.resp.SellSetDishes;
import com.talvirio.hj.serve.adapter.DineGroupBuyFoodListAdapter;
import com.talvirio.hj.serve.adapter.FoodsAdapter;
import com.talvirio.hj.serve.adapter.HomeOrderShopAdapter;
import com.talvirio.hj.serve.adapter.OrderAdapter;
import com.talvirio.hj.serve.adapter.ReleaseEvaluateAdapter;
import com.talvirio.hj.serve.adapter.ServiceDineListAdapter;
import com.talvirio.hj.serve.adapter.ShopCommentReleaseAdapter;
import com.talvirio.hj.serve.data.DishPraiseBean;
import com.talvirio.hj.serve.data.entity.SellSetDishesEntity;
import com.talvirio.hj.serve.data.req.Praise;
import com.talvirio.hj.serve.data.resp.DineOrderListResp;
import com.talvirio.hj.serve.data.resp.Goods;
import com.talvirio.hj.serve.data.resp.OrderDetailResp;
import com.talvirio.hj.serve.data.resp.OrderResp;
import com.talvirio.hj.serve.data.resp.ShopDishResultBean;
import com.talvirio.hj.serve.data.resp.ShopOrderListResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** What the rows of the order screens show and collect. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderRowRulesTest {
    /**
     * One shared parser; only the fields named in each test's JSON string are set from it.
     */
    private static final Gson GSON = new Gson();

    /**
     * Creates a holder for the row type at position and binds it, without laying it out; the list
     * only gives onCreateViewHolder a parent with the activity's context. A returned holder can be
     * passed back to bindViewHolder with another position to act like a recycled row.
     */
    private static <T> BaseViewHolder bind(BaseQuickAdapter<T, BaseViewHolder> adapter, int position) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        // Passing getItemViewType makes multi-type adapters, such as the group-buy list with
        // header and item rows, inflate the layout that matches the position.
        BaseViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    /** The adapter's rows laid out in a list on screen, as the rating screens show them. */
    private static RecyclerView shown(RecyclerView.Adapter<?> adapter) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        // An exact 1080 by 1920 measure and layout makes the list create its visible rows now, so
        // getChildAt and findViewHolderForAdapterPosition can return them; before layout the list
        // has no children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Casts the view to TextView, so id must name one, and returns its current text.
     */
    private static String text(BaseViewHolder h, int id) {
        return ((TextView) h.getView(id)).getText().toString();
    }

    @Test
    public void aLikedDishIsGoodZeroADislikedOneIsGoodOne() {
        // Dish 7 is liked with the skr button and dish 8 disliked with the diss button; the loop
        // expects isGood 0 for dish 7 and 1 for dish 8, so a like maps to zero.
        List<ShopDishResultBean> dishes = Arrays.asList(
                GSON.fromJson("{\"dishId\":7,\"dishName\":\"Beef Noodles\"}", ShopDishResultBean.class),
                GSON.fromJson("{\"dishId\":8,\"dishName\":\"Jasmine Tea\"}", ShopDishResultBean.class));
        ReleaseEvaluateAdapter adapter = new ReleaseEvaluateAdapter(R.layout.item_shop_evaluate_item, new ArrayList<>(dishes));
        RecyclerView list = shown(adapter);
        // Child 1 showing the second dish's name confirms that the children follow adapter order
        // before the buttons are set by index.
        assertEquals("Jasmine Tea", ((TextView) list.getChildAt(1).findViewById(R.id.shop_food_name)).getText().toString());

        ((RadioButton) list.getChildAt(0).findViewById(R.id.shop_food_skr)).setChecked(true);
        ((RadioButton) list.getChildAt(1).findViewById(R.id.shop_food_diss)).setChecked(true);

        // The first result is discarded: the second call must still return two entries, so reading
        // the ratings must not add another copy of them.
        adapter.getDishListResp();
        List<DishPraiseBean> praise = adapter.getDishListResp();
        assertEquals(2, praise.size());
        for (DishPraiseBean p : praise) {
            assertEquals(p.getDishId() == 7 ? 0 : 1, p.getIsGood());
        }
    }

    @Test
    public void aRatedGoodsKeepsOnlyItsLatestChoice() {
        // Checking diss and then skr on the same row must leave a single Praise for goods 3 that
        // holds the later choice, isGood 0.
        Goods cup = GSON.fromJson("{\"goodsId\":3,\"goodsName\":\"Cup\"}", Goods.class);
        ShopCommentReleaseAdapter adapter = new ShopCommentReleaseAdapter(R.layout.item_shop_evaluate_item, new ArrayList<>(Arrays.asList(cup)));
        View row = shown(adapter).getChildAt(0);

        ((RadioButton) row.findViewById(R.id.shop_food_diss)).setChecked(true);
        ((RadioButton) row.findViewById(R.id.shop_food_skr)).setChecked(true);

        List<Praise> praise = adapter.getDishListResp();
        assertEquals(1, praise.size());
        assertEquals(3, praise.get(0).getGoodsId());
        assertEquals(0, praise.get(0).isGood());
    }

    @Test
    public void aRowReboundToAnotherGoodsShowsThatGoodsRating() {
        List<Goods> goods = Arrays.asList(GSON.fromJson("{\"goodsId\":3,\"goodsName\":\"Cup\"}", Goods.class),
                GSON.fromJson("{\"goodsId\":4,\"goodsName\":\"Pot\"}", Goods.class));
        ShopCommentReleaseAdapter adapter = new ShopCommentReleaseAdapter(R.layout.item_shop_evaluate_item, new ArrayList<>(goods));
        RecyclerView list = shown(adapter);
        // The holder for goods 3 gets a dislike and is then rebound in place to goods 4, as
        // recycling would do. The dislike must not carry over to the new goods. A fresh dislike
        // then gives two entries: the one kept for goods 3 and a new one for goods 4.
        BaseViewHolder row = (BaseViewHolder) list.findViewHolderForAdapterPosition(0);
        ((RadioButton) row.getView(R.id.shop_food_diss)).setChecked(true);

        adapter.bindViewHolder(row, 1);
        assertEquals(false, ((RadioButton) row.getView(R.id.shop_food_diss)).isChecked());
        ((RadioButton) row.getView(R.id.shop_food_diss)).setChecked(true);
        assertEquals(2, adapter.getDishListResp().size());
    }

    @Test
    public void aGroupBuyPackageListsItsDishesUnderTheirCategory() {
        // A header entity and an item entity share one category name; position 0 takes the header
        // layout and position 1 the item layout.
        DineGroupBuyFoodListAdapter adapter = new DineGroupBuyFoodListAdapter(new ArrayList<>(Arrays.asList(
                new SellSetDishesEntity(SellSetDishesEntity.TYPE_HEADER, "Hot dishes"),
                new SellSetDishesEntity(SellSetDishesEntity.TYPE_ITEM, new SellSetDishes("Hot dishes", "Beef Noodles", 2, 10.5)))));

        assertEquals("Hot dishes", text(bind(adapter, 0), R.id.tv_head));
        BaseViewHolder dish = bind(adapter, 1);
        // The item row adds its portion count to the name and shows the price 2 × 10.5 = 21 with
        // no decimals.
        assertEquals("·  Beef Noodles（2份）", text(dish, R.id.tv_food_name));
        assertEquals("¥21", text(dish, R.id.tv_food_price));
    }

    @Test
    public void anOrderedDishShowsItsPortionAndWhetherItJoinsTheDiscount() {
        // normsInfo "1" shows the medium-portion label, and the comma in conditionInfo becomes a
        // space after a backspace separator. sharePreferential 0 shows the label for not joining
        // the full-reduction discount. The original price is the market price 10 times num 2,
        // which is 20.
        OrderDetailResp.ShopDishListBean dish = GSON.fromJson("{\"dishName\":\"Beef Noodles\",\"num\":2,\"normsInfo\":\"1\","
                + "\"unitPrice\":8,\"dishMarketPrice\":10,\"dishImgUrl\":\"\",\"sharePreferential\":0,\"conditionInfo\":\"hot,no onion\"}",
                OrderDetailResp.ShopDishListBean.class);
        BaseViewHolder row = bind(new FoodsAdapter(R.layout.item_order_detail_dish, new ArrayList<>(Arrays.asList(dish))), 0);

        assertEquals("中份\bhot no onion", text(row, R.id.tv_standard_palate_departure));
        assertEquals(View.VISIBLE, row.getView(R.id.tv_order_details_not_participate_full_reduction).getVisibility());
        assertEquals("¥\b20", text(row, R.id.tv_original_dish_price));
        assertEquals("x2", text(row, R.id.tv_dish_num));
    }

    @Test
    public void aDishWithoutConditionsShowsItsPortionAloneAndItsExactLinePrice() {
        // With no conditionInfo, only the small-portion label for normsInfo "0" and the separator
        // remain. The line price 4.35 × 100 must read 435, although the plain double product falls
        // just below 435.
        OrderDetailResp.ShopDishListBean dish = GSON.fromJson("{\"dishName\":\"Tea\",\"num\":100,\"normsInfo\":\"0\",\"unitPrice\":4.35,\"dishImgUrl\":\"\"}",
                OrderDetailResp.ShopDishListBean.class);
        BaseViewHolder row = bind(new FoodsAdapter(R.layout.item_order_detail_dish, new ArrayList<>(Arrays.asList(dish))), 0);

        assertEquals("小份\b", text(row, R.id.tv_standard_palate_departure));
        assertEquals("¥\b435", text(row, R.id.tv_dish_price));
    }

    @Test
    public void aTakeOutOrderOffersTheActionsOfItsState() {
        // Each order here was made five minutes before the server time it carries, so the unpaid
        // row shows 10:00: the fifteen-minute window less five minutes.
        String times = ",\"systemTime\":\"2026-12-10 12:05:00\",\"orderCreateTime\":\"2026-12-10 12:00:00\"}";
        List<OrderResp> orders = Arrays.asList(
                GSON.fromJson("{\"orderState\":\"0\",\"dishType\":\"1\",\"dishNum\":2" + times, OrderResp.class),
                GSON.fromJson("{\"orderState\":\"1\",\"dishType\":\"1\",\"marketingOrderType\":2" + times, OrderResp.class),
                GSON.fromJson("{\"orderState\":\"6\",\"dishType\":\"1\"" + times, OrderResp.class));
        OrderAdapter adapter = new OrderAdapter(R.layout.item_order, new ArrayList<>(orders));

        // State 0 is unpaid. The row shows the state, the dish count, the pay countdown and the
        // pay-all view, and no right-hand action.
        BaseViewHolder unpaid = bind(adapter, 0);
        assertEquals("待支付", text(unpaid, R.id.tv_order_state));
        assertEquals("等2件商品", text(unpaid, R.id.tv_order_food_num));
        assertEquals("10:00", text(unpaid, R.id.item_takeout_time));
        assertEquals(View.VISIBLE, unpaid.getView(R.id.item_takeout_allpay).getVisibility());
        assertEquals(View.GONE, unpaid.getView(R.id.rightClickTv).getVisibility());

        // State 1 with marketingOrderType 2 waits for the shop to accept: there is no left action,
        // and the right one offers to contact the shop, keeping the label's padding spaces.
        BaseViewHolder waiting = bind(adapter, 1);
        assertEquals("待商家接单", text(waiting, R.id.tv_order_state));
        assertEquals(View.GONE, waiting.getView(R.id.leftClickTv).getVisibility());
        assertEquals(" 联系商家 ", text(waiting, R.id.rightClickTv));

        // State 6 offers ordering again on the left and rating on the right.
        BaseViewHolder toRate = bind(adapter, 2);
        assertEquals(" 再来一单 ", text(toRate, R.id.leftClickTv));
        assertEquals("     评价     ", text(toRate, R.id.rightClickTv));
    }

    @Test
    public void aGroupBuyOrderIsPaidWithinFifteenMinutesAndReviewedOnce() {
        // createTime 0 and nowTime 300000 are in milliseconds, so five of the fifteen minutes have
        // passed and 10:00 remains. Status 2 is completed. With isComment 0 the row offers a
        // review; with isComment 1 the whole bottom action bar is gone.
        List<DineOrderListResp> orders = Arrays.asList(
                GSON.fromJson("{\"orderStatus\":0,\"createTime\":0,\"nowTime\":300000}", DineOrderListResp.class),
                GSON.fromJson("{\"orderStatus\":2,\"isComment\":0}", DineOrderListResp.class),
                GSON.fromJson("{\"orderStatus\":2,\"isComment\":1}", DineOrderListResp.class));
        ServiceDineListAdapter adapter = new ServiceDineListAdapter(new ArrayList<>(orders));

        BaseViewHolder unpaid = bind(adapter, 0);
        assertEquals("10:00", text(unpaid, R.id.item_group_time));
        assertEquals(View.VISIBLE, unpaid.getView(R.id.item_group_allpay).getVisibility());
        BaseViewHolder toReview = bind(adapter, 1);
        assertEquals("已完成", text(toReview, R.id.tv_order_state));
        assertEquals("     评价     ", text(toReview, R.id.rightClickTv));
        assertEquals(View.GONE, bind(adapter, 2).getView(R.id.rv_bottom_click).getVisibility());
    }

    @Test
    public void aRowReboundFromAnExpiredUnpaidOrderCancelsNothing() {
        // Order 5 is unpaid and twenty minutes old by its own server time, past the fifteen-minute
        // window. The second order is one awaiting a rating.
        List<OrderResp> orders = Arrays.asList(
                GSON.fromJson("{\"orderId\":\"5\",\"orderState\":\"0\",\"systemTime\":\"2026-12-10 12:20:00\",\"orderCreateTime\":\"2026-12-10 12:00:00\"}", OrderResp.class),
                GSON.fromJson("{\"orderState\":\"6\",\"dishType\":\"1\",\"systemTime\":\"2026-12-10 12:20:00\",\"orderCreateTime\":\"2026-12-10 12:00:00\"}", OrderResp.class));
        OrderAdapter adapter = new OrderAdapter(R.layout.item_order, new ArrayList<>(orders));
        List<String> cancelled = new ArrayList<>();
        // The listener records any order id it is asked to cancel, so the final check sees every
        // cancel either adapter asks for.
        adapter.setOrderCancelListener((id, type) -> cancelled.add(id));
        // The holder made for the expired order at position 0 is rebound straight away to position
        // 1, before the main looper runs anything.
        adapter.bindViewHolder(bind(adapter, 0), 1);

        List<ShopOrderListResp> shopOrders = Arrays.asList(
                GSON.fromJson("{\"orderState\":\"0\",\"createTime\":0}", ShopOrderListResp.class),
                GSON.fromJson("{\"orderState\":\"3\",\"deliveryMethod\":0,\"deliveryTime\":" + (System.currentTimeMillis() - 3600000) + "}", ShopOrderListResp.class),
                GSON.fromJson("{\"orderState\":\"3\",\"deliveryMethod\":1}", ShopOrderListResp.class));
        HomeOrderShopAdapter shopAdapter = new HomeOrderShopAdapter(new ArrayList<>(shopOrders));
        // A proxy for the listener adds the name of any of its methods that gets called to the
        // same list, so any action the shop adapter takes is caught.
        shopAdapter.setOnItemViewClickListener((HomeOrderShopAdapter.OnItemViewClickListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{HomeOrderShopAdapter.OnItemViewClickListener.class}, (proxy, method, args) -> cancelled.add(method.getName())));
        BaseViewHolder row = bind(shopAdapter, 0);
        shopAdapter.bindViewHolder(row, 1);
        // The expected text fits a ten-day limit. One hour plus a few milliseconds gone leaves 9
        // days, 22 hours and just under 60 minutes, and only whole hours are shown.
        assertEquals("剩余9天22小时自动收货", text(row, R.id.item_shoporder_confirmtime));
        shopAdapter.bindViewHolder(row, 2);
        // deliveryMethod 1 shows no auto-receipt countdown, and rebinding must clear the text left
        // from the previous order.
        assertEquals("", text(row, R.id.item_shoporder_confirmtime));

        // Three seconds of main-looper time let any countdown or delayed cancel started for the
        // first orders fire. The list must stay empty, so neither adapter may act for an order the
        // row showed earlier.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("[]", cancelled.toString());
    }
}
