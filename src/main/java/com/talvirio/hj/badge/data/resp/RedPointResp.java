/*
 * Holds one response as plain mutable properties: a user message bean, a voucher bean, three lists
 * of order-type beans and a feedback reply bean, each with a getter and a setter. Setters store
 * the given reference and getters return it unchanged. Every field is therefore null until set,
 * and a list obtained from a getter is the same object this instance holds.
 */
package com.talvirio.hj.badge.data.resp;

import com.talvirio.hj.badge.data.bean.MallShopOrderBean;
import com.talvirio.hj.badge.data.bean.RecommendFeedBackBean;
import com.talvirio.hj.badge.data.bean.ShopOrderBean;
import com.talvirio.hj.badge.data.bean.UnderLineBean;
import com.talvirio.hj.badge.data.bean.UserMessageBean;
import com.talvirio.hj.badge.data.bean.VoucherBean;

import java.util.List;

public class RedPointResp {
    private UserMessageBean userMessage;
    private VoucherBean voucher;
    /**
     * Any of the three lists may be null or empty, so check before iterating.
     */
    private List<MallShopOrderBean> mallShopOrder;
    private List<ShopOrderBean> shopOrder;
    private List<UnderLineBean> underLine;

    /**
     * Read and written through getAdviceReply and setAdviceReply, even though the type name
     * differs from the field name.
     */
    private RecommendFeedBackBean adviceReply;

    public UserMessageBean getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(UserMessageBean userMessage) {
        this.userMessage = userMessage;
    }

    public VoucherBean getVoucher() {
        return voucher;
    }

    public void setVoucher(VoucherBean voucher) {
        this.voucher = voucher;
    }

    public List<MallShopOrderBean> getMallShopOrder() {
        return mallShopOrder;
    }

    public void setMallShopOrder(List<MallShopOrderBean> mallShopOrder) {
        this.mallShopOrder = mallShopOrder;
    }

    public List<ShopOrderBean> getShopOrder() {
        return shopOrder;
    }

    public void setShopOrder(List<ShopOrderBean> shopOrder) {
        this.shopOrder = shopOrder;
    }

    public List<UnderLineBean> getUnderLine() {
        return underLine;
    }

    public void setUnderLine(List<UnderLineBean> underLine) {
        this.underLine = underLine;
    }

    public RecommendFeedBackBean getAdviceReply() {
        return adviceReply;
    }

    public void setAdviceReply(RecommendFeedBackBean adviceReply) {
        this.adviceReply = adviceReply;
    }
}
