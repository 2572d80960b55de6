/*
 * Produces a ShopGetUserAddressResp from a GetUserAddressResp through a single static method that
 * returns a newly constructed instance on each call.
 */
package com.talvirio.hj.ecommerce.utils;

import com.talvirio.hj.mine.data.resp.GetUserAddressResp;
import com.talvirio.hj.mine.data.resp.ShopGetUserAddressResp;

public class ShopConfirmAddressUtils {

    public static ShopGetUserAddressResp getUserAddressResp(GetUserAddressResp getUserAddressResp){
        ShopGetUserAddressResp shopGetUserAddressResp = new ShopGetUserAddressResp();
        return shopGetUserAddressResp;
    }
}
