/*
 * Lists the dishes of a group-buy set, mixing header rows (type 101) with dish rows (type 102);
 * the constructor maps each type to its own layout.
 */
package com.talvirio.hj.serve.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.BigDecimalUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.assemble.data.resp.SellSetDishes;
import com.talvirio.hj.serve.data.entity.SellSetDishesEntity;

import java.util.List;

public class DineGroupBuyFoodListAdapter extends BaseMultiItemQuickAdapter<SellSetDishesEntity, BaseViewHolder> {

    public DineGroupBuyFoodListAdapter(List<SellSetDishesEntity> data) {
        super(data);
         addItemType(101, R.layout.dining_list_header_coupon_dishes);
         addItemType(102, R.layout.dining_list_item_coupon_dishes);
    }

    @Override
    protected void convert(BaseViewHolder helper, SellSetDishesEntity item) {
        bindDishItem(helper,item);
    }



    protected void bindDishItem(BaseViewHolder helper,SellSetDishesEntity item){
        // Item types other than 101 and 102 bind nothing.
        switch (item.getItemType()){
            case 101:
                helper.setText(R.id.tv_head,item.getHeaderName());
                break;
            case 102:
                SellSetDishes dishesBean = item.getDishesBean();
                if(dishesBean != null){
                    int dishNumber = dishesBean.getDishNumber();
                    // The line total is the dish count times the unit price; for example, 3
                    // portions at 12.5 give 37.5 before formatting. A row with no dish bean keeps
                    // whatever it last showed.
                    double mul = BigDecimalUtils.mul(dishNumber, dishesBean.getDishPrice());
                    String money = BigDecimalUtils.showNoZeroTwoFloorStr(mul);
                    helper.setText(R.id.tv_food_name,"·" + "  " + dishesBean.getDishName() + "（" + dishNumber + "份）")
                    .setText(R.id.tv_food_price,"¥" + money);
                }
                break;
        }

    }
}
