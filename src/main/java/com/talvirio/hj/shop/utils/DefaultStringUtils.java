/*
 * String helpers for a shop bulletin default and for splitting a second count into zero-padded
 * hour, minute and second strings.
 */
package com.talvirio.hj.shop.utils;

import com.alvilia.library.utils.EmptyUtils;

public class DefaultStringUtils {
  public static String checkDefaultBulletin(String bulletin) {
    // A null or empty bulletin gets the fixed greeting.
    if (EmptyUtils.isEmpty(bulletin)) {
      return "欢迎光临，很高兴为您服务～";
    } else {
      return bulletin;
    }
  }

  /**
   * Returns {hours, minutes, seconds}; hours are not capped, so days show as hours above 23.
   */
  public static String[] secToTimes(long secCount) {
    String timeStr[] = new String[3];
    // Zero or negative counts give all zeros.
    if (secCount <= 0) {
      timeStr[0] = "00";
      timeStr[1] = "00";
      timeStr[2] = "00";
    } else {
      int minute = 0;
      int hour = 0;
      int second = 0;
      minute = (int) (secCount / 60);
      if (minute < 60) {
        second = (int) (secCount % 60);
        timeStr[0] = "00";
        timeStr[1] = unitFormat(minute);
        timeStr[2] = unitFormat(second);
      } else {
        // Example: 3725 seconds gives minute 62, so hour 1, minute 2, and seconds 3725-3600-120=5,
        // returned as "01","02","05".
        hour = minute / 60;
        minute = minute % 60;
        timeStr[0] = unitFormat(hour);
        timeStr[1] = unitFormat(minute);
        timeStr[2] = unitFormat((int) (secCount - hour * 3600 - minute * 60));
      }
    }
    return timeStr;
  }

  private static String unitFormat(int hour) {
    String retStr = null;
    // Only 0 to 9 get a leading zero; 10 and up, and negatives, are printed as they are.
    if (hour >= 0 && hour < 10) {
      retStr = "0" + Integer.toString(hour);
    } else {
      retStr = "" + hour;
    }
    return retStr;
  }
}
