/*
 * Returns the logged-in user's id from the application singleton, or 0 when no user is set, along
 * with fixed latitude and longitude values.
 */
package com.talvirio.hj.shop.utils;

import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.LifePlusApplication;

public class UsetIdUtil {
    public static int getId() {
        return EmptyUtils.isEmpty(LifePlusApplication.getInstance().user) ? 0 : LifePlusApplication.getInstance().user.getId();
    }

    public static double mockLat() {
        return 25.0897576351;
    }

    public static double mockLon() {
        return 104.890508651;
    }
}
