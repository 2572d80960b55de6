/*
 * Carries the user voucher count, the chosen voucher, the price calculation and an endcodeValue
 * string, each through a getter and setter with no logic. It implements Serializable, so when the
 * UserVoucherBean and PriceCalculationBean fields are non-null, their classes must also be
 * serializable for an instance to serialize without error.
 */
package com.talvirio.hj.shop.data.resp;

import com.talvirio.hj.shop.data.bean.PriceCalculationBean;
import com.talvirio.hj.shop.data.bean.UserVoucherBean;

import java.io.Serializable;

public class ChoiceVocherResp implements Serializable {

    private int userVoucherCount;
    private UserVoucherBean userVoucher;
    private PriceCalculationBean priceCalculation;
    private String endcodeValue;

    public int getUserVoucherCount() {
        return userVoucherCount;
    }

    public void setUserVoucherCount(int userVoucherCount) {
        this.userVoucherCount = userVoucherCount;
    }

    public UserVoucherBean getUserVoucher() {
        return userVoucher;
    }

    public void setUserVoucher(UserVoucherBean userVoucher) {
        this.userVoucher = userVoucher;
    }

    public PriceCalculationBean getPriceCalculation() {
        return priceCalculation;
    }

    public void setPriceCalculation(PriceCalculationBean priceCalculation) {
        this.priceCalculation = priceCalculation;
    }

    public String getEndcodeValue() {
        return endcodeValue;
    }

    public void setEndcodeValue(String endcodeValue) {
        this.endcodeValue = endcodeValue;
    }
}
