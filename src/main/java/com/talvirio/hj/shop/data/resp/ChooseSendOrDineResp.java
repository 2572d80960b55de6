/*
 * Holds a list of ActiveInfoBean plus the same voucher, voucher count, price calculation and
 * endcodeValue fields as ChoiceVocherResp, with plain getters and setters. Unlike ChoiceVocherResp
 * it does not implement Serializable. Unset object fields stay null and userVoucherCount stays
 * zero.
 */
package com.talvirio.hj.shop.data.resp;

import com.talvirio.hj.shop.data.bean.ActiveInfoBean;
import com.talvirio.hj.shop.data.bean.PriceCalculationBean;
import com.talvirio.hj.shop.data.bean.UserVoucherBean;

import java.util.List;

public class ChooseSendOrDineResp {

    /**
     * The list is stored and returned by reference, so a caller that changes the returned list
     * changes what every later getActiveInfo call sees.
     */
    private List<ActiveInfoBean> activeInfo;
    private PriceCalculationBean priceCalculation;
    private UserVoucherBean userVoucher;
    /**
     * A plain int, so a missing count cannot be told apart from a count of zero.
     */
    private int userVoucherCount;
    private String endcodeValue;

    public List<ActiveInfoBean> getActiveInfo() {
        return activeInfo;
    }

    public void setActiveInfo(List<ActiveInfoBean> activeInfo) {
        this.activeInfo = activeInfo;
    }

    public PriceCalculationBean getPriceCalculation() {
        return priceCalculation;
    }

    public void setPriceCalculation(PriceCalculationBean priceCalculation) {
        this.priceCalculation = priceCalculation;
    }

    public UserVoucherBean getUserVoucher() {
        return userVoucher;
    }

    public void setUserVoucher(UserVoucherBean userVoucher) {
        this.userVoucher = userVoucher;
    }

    public int getUserVoucherCount() {
        return userVoucherCount;
    }

    public void setUserVoucherCount(int userVoucherCount) {
        this.userVoucherCount = userVoucherCount;
    }

    public String getEndcodeValue() {
        return endcodeValue;
    }

    public void setEndcodeValue(String endcodeValue) {
        this.endcodeValue = endcodeValue;
    }
}
