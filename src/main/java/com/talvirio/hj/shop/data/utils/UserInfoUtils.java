/*
 * Reads the logged-in user and the current location from the application singleton, falling back
 * to values cached through SPUtil when the in-memory value is empty or zero. The user accessors
 * return null when no user is set, while getUser throws instead, so callers are expected to check
 * userIsNull first. The location getters prefer memory and only then read the cache under fixed
 * keys.
 */
package com.talvirio.hj.shop.data.utils;

import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.SPUtil;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.mine.data.resp.User;

public class UserInfoUtils {

  /**
   * Returns null rather than throwing when no user is set; the next three accessors follow the
   * same rule.
   */
  public static Integer userId(){
    return LifePlusApplication.getInstance().user != null
        ? LifePlusApplication.getInstance().user.getId() : null;
  }

  public static String userName(){
    return LifePlusApplication.getInstance().user != null
        ? LifePlusApplication.getInstance().user.getUserName() : null;
  }

  public static String userPhoneNum(){
    return LifePlusApplication.getInstance().user != null
        ? LifePlusApplication.getInstance().user.getUserPhone() : null;
  }

  public static String userHeadAvatar(){
    return LifePlusApplication.getInstance().user != null
        ? LifePlusApplication.getInstance().user.getUserHead() : null;
  }

  /**
   * True when either the application instance or its user field is absent; the instance is checked
   * first so the field read never runs on a null instance.
   */
  public static boolean userIdIsNull(){
    if(LifePlusApplication.getInstance() == null){
      return true;
    }else {
      return LifePlusApplication.getInstance().user == null;
    }
  }

  /**
   * Same rule as userIdIsNull, but goes through getLoggedInUser() instead of the field.
   */
  public static boolean userIsNull(){
    if(LifePlusApplication.getInstance() == null){
      return true;
    }else {
      return LifePlusApplication.getInstance().getLoggedInUser() == null;
    }
  }

  /**
   * Throws NullPointerException whenever userIsNull is true, so call userIsNull first; both checks
   * read the user through getLoggedInUser.
   */
  public static User getUser(){
    if(userIsNull()){
      throw new NullPointerException("before getUser, need check user != null,use function userIsNull");
    }

    return LifePlusApplication.getInstance().getLoggedInUser();
  }

private static final String REGION_ID = "regionId";

  /**
   * A non-empty adCode wins; otherwise the value cached under "regionId" is returned, and that may
   * itself be empty or null.
   */
  public static String regionId() {

    if (!EmptyUtils.isEmpty(LifePlusApplication.getInstance().adCode)) return LifePlusApplication.getInstance().adCode;

    return SPUtil.getInstance().getCache(REGION_ID);
  }
private static final String KEY_ADDRESS = "key_address";

  public static String address() {
    if (!EmptyUtils.isEmpty(LifePlusApplication.getInstance().address))
      return LifePlusApplication.getInstance().address;
    return SPUtil.getInstance().getCache(KEY_ADDRESS);
  }

private static final String LATITUDE = "lat";

  /**
   * A latitude of exactly 0 in memory counts as unset and falls through to the cache; an empty
   * cached string yields 0, and a non-numeric one makes parseDouble throw NumberFormatException.
   */
  public static double getLat() {
    //优先使用内存  内层没有的情况下 取缓存
    if (LifePlusApplication.getInstance().lat != 0) return LifePlusApplication.getInstance().lat;
    String lat = SPUtil.getInstance().getCache(LATITUDE);
    return !EmptyUtils.isEmpty(lat) ? Double.parseDouble(lat) : 0;
  }
private static final String LONGITUDE = "log";

  /**
   * Same fallback as getLat but with the key "log"; the ternary yields a double, which is boxed
   * into the Double result.
   */
  public static Double getLng() {
    //优先使用内存  内层没有的情况下 取缓存
    if (LifePlusApplication.getInstance().log != 0) return LifePlusApplication.getInstance().log;
    String log = SPUtil.getInstance().getCache(LONGITUDE);
    return !EmptyUtils.isEmpty(log) ? Double.parseDouble(log) : 0;
  }
}
