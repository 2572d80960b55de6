/*
 * Static state shared by the whole process: a cached RedPointResp, six int counters, three tag
 * strings and one list. The ints start at 0 and redPointResp starts null until a caller stores a
 * value.
 */
package com.talvirio.hj.constant;

import com.talvirio.hj.badge.data.resp.RedPointResp;
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;

import java.util.ArrayList;

public class AppContact {

    public static RedPointResp redPointResp;

    public static int MESSAGE_UNREAD;//系统消息

    public static int VOUCHER_UNREAD;//代金券未读

    public static int UNDER_LINE_UNDEAD;//代付款订单数量

    public static int SHOP_ORDER_UNREAD;

    public static int BADGE_UNREAD;

    public static int GROUP_BUY_UNREAD;

    public static final String SHOP_WXPAY_TAG="SHOP_WXPAY_TAG";//商城

    public static final String ERRANDS_WXPAY_TAG="ERRANDS_WXPAY_TAG";//跑腿

    public static final String TRAVEL_WXPAY_TAG="TRAVEL_WXPAY_TAG";

    /**
     * Created once when the class loads; clearing it keeps references that other code holds, while
     * reassigning it would leave them pointing at the old list.
     */
    public static ArrayList<DishInfoBean> chooseFoods = new ArrayList<>();

}
