/*
 * Pairs one seller with its dish list so both can be written to one Parcel and rebuilt from it.
 */
package com.talvirio.hj.errands.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;

import java.util.List;

/**
 * 普通商家列表
 */
public class RecommendErrandsBean implements Parcelable {

    /**
     * "sellListBean": {
     * "sellId": 23,
     * "sellImgUrlOne": "/helpOthers/upload/image/2017/12/5bce7ea661a660287a767ce01461fe4c.png",
     * "sellName": "测试商家",
     * "sellIntroduction": "测试的商家，望有效！"
     * }
     */

    private SellListBean mSellListBean;
    private List<DishInfoBean> mDishInfoBean;

    public SellListBean getSellListBean() {
        return mSellListBean;
    }

    public void setSellListBean(SellListBean sellListBean) {
        mSellListBean = sellListBean;
    }

    public List<DishInfoBean> getDishInfoBean() {
        return mDishInfoBean;
    }

    public void setDishInfoBean(List<DishInfoBean> dishInfoBean) {
        mDishInfoBean = dishInfoBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The seller goes first, then the dish list; the Parcel constructor reads them back in
        // this same order, so any new field must go at the same place in both.
        dest.writeParcelable(mSellListBean, flags);
        dest.writeTypedList(this.mDishInfoBean);
    }

    public RecommendErrandsBean() {
    }

    protected RecommendErrandsBean(Parcel in) {
        this.mSellListBean = in.readParcelable(SellListBean.class.getClassLoader());
        // Rebuilt with DishInfoBean.CREATOR; a null list written by writeTypedList comes back as
        // null, not as an empty list.
        this.mDishInfoBean = in.createTypedArrayList(DishInfoBean.CREATOR);
    }

    public static final Creator<RecommendErrandsBean> CREATOR = new Creator<RecommendErrandsBean>() {
        @Override
        public RecommendErrandsBean createFromParcel(Parcel source) {
            return new RecommendErrandsBean(source);
        }

        @Override
        public RecommendErrandsBean[] newArray(int size) {
            return new RecommendErrandsBean[size];
        }
    };
}
