/*
 * Converts between millisecond timestamps, Date objects and formatted strings, and builds relative
 * time labels for display. Each method creates its own SimpleDateFormat per call, in the default
 * locale and time zone, so no formatter is shared between threads. The parsing helpers differ on
 * failure: some print the error and return null, some return 0, and some declare ParseException.
 * format draws on timeToDate, hourMinute, isSameYear, monthDay and yearMonthDay to choose a label
 * from a timestamp's age.
 */
package com.alvilia.library.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * SimpleDateFormat java式以区域敏感的方式进行格式化和分析日期
 * “yyyy-MM-dd HH:mm:ss”——2016-01-09 05:24:04
 * “yyyy-MM-dd HH:mm”——2016-01-09 05:24
 * “HH:mm”——05:24
 * "yyyy-MM-dd" ——2016-01-09
 * "yyyy-MM "---- 2016-01
 * "EEE, MMM d, ''yy"——Wed, Jul 4, '01
 * "h:mm a"——12:08 PM
 * "hh 'o''clock' a, zzzz"——12 o'clock PM, Pacific Daylight Time
 * "K:mm a, z"——0:08 PM, PDT
 * "yyyyy.MMMMM.dd GGG hh:mm aaa"——02001.July.04 AD 12:08 PM
 * "EEE, d MMM yyyy HH:mm:ss Z"——Wed, 4 Jul 2001 12:08:56 -0700
 * "yyyy-MM-dd'T'HH:mm:ss.SSSZ"——2001-07-04T12:08:56.235-0700
 * <p>
 * 8月2号
 * 7月29号
 * 06.28
 * 星期三
 * 3月6日
 */
public class DateUtils {


    /**
     * 时间获取方式格式
     */
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";


    /**
     * 日期如8-12 比较大小
     *
     * @param query
     * @param data
     * @return
     */
    public static boolean isDate2Bigger1(String query, String data) {
        // A pattern with only month and day fixes the year at 1970, so only month and day are
        // compared. For example, "08-12" against "12-01" gives true.
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM-dd");
        Date data1 = null;
        Date data2 = null;
        try {
            data1 = sdf1.parse(query);
            data2 = sdf1.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // True when query falls on or before data, equal dates included.
        return data1.getTime() <= data2.getTime()||data1.getTime()<=data2.getTime();

    }


    public static boolean isTime1BiggerTime2(String d1, String d2) throws ParseException {

        // Both strings must be yyyy-MM-dd HH:mm:ss, and a string that does not parse propagates
        // ParseException.
        return DateUtils.stringToLong(d1) > DateUtils.stringToLong(d2);
    }

    /**
     * 时间获取方式
     */
    public static String getTimeLongYY(long multiplied) {
        // The year is dropped, so timestamps exactly a year apart format the same.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        Date date = new Date(multiplied);
        return sdf.format(date);
    }

    public static int getWeek() {
        Calendar calendar = Calendar.getInstance();
        // Calendar numbers Sunday 1 through Saturday 7. The switch remaps this to Monday 1 through
        // Sunday 7: Sunday 1 becomes 7 and Wednesday 4 becomes 3.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        calendar.setTime(new Date());
        int i = 7;
        switch (dayOfWeek) {
            case 2:
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                i = 1;

                break;
            case 3:
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                i = 2;

                break;
            case 4:
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                i = 3;

                break;
            case 5:
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                i = 4;

                break;
            case 6:
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                i = 5;
                break;
            case 7:
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                i = 6;

                break;
            case 1:
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                i = 7;
                break;
            default:
                i = 0;
                break;

        }

        return i;
    }

    public static int WeekToNum(String week) {
        int i = 0;
        // Only the exact names listed match, with 星期天 for Sunday. Any other text, including 星期日,
        // returns 0, and a null week throws NullPointerException.
        switch (week) {
            case "星期一":
                i = 1;
                break;
            case "星期二":
                i = 2;
                break;
            case "星期三":
                i = 3;
                break;
            case "星期四":
                i = 4;
                break;
            case "星期五":
                i = 5;
                break;
            case "星期六":
                i = 6;
                break;
            case "星期天":
                i = 7;
                break;
            default:
                break;

        }

        return i;
    }

    public static String getDataMM(Date data) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        return sdf.format(data);
    }

    /**
     * 获取日期为06.05的字符串
     */
    public static String getDataMMDD(long multiplied) {
        Date date = new Date(multiplied);
        SimpleDateFormat sdf = new SimpleDateFormat("MM.dd");
        return sdf.format(date);

    }

    public static Date stringToDate(String data) {
        // The pattern mm:ss reads minutes and seconds onto 1970-01-01 in the default zone. An
        // unparseable string prints the error and returns null.
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        Date date = null;
        try {
            date = sdf.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    public static Date stringToDateHH(String data) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date date = null;
        try {
            date = sdf.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    public static Date stringToDateYY(String data) {
        // On failure it returns null, like the other parsers here.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            date = sdf.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    public static long dateToLong(Date d) {
        return d.getTime();
    }

    public static String getTimeShort() {
        // Passes the default locale explicitly; the other formatters here get it implicitly.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Date currentTime = new Date();
        return formatter.format(currentTime);
    }

    public static String getDataHH(Date data) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(data);
    }

    /**
     * 传入时间戳 返回"MM-dd"
     */
    public static String getTimeLongMM(long multiplied) {
        return new SimpleDateFormat("MM-dd").format(new Date(multiplied));
    }

    /**
     * 传入时间戳 返回"HH:mm"
     */
    public static String getTimeLongHH(long multiplied) {
        return new SimpleDateFormat("HH:mm").format(new Date(multiplied));
    }

    /**
     * 传入时间戳 返回"mm:ss"
     */
    public static String getTimeLongMm(long multiplied) {
        // The hour is dropped, so in whole-hour zones 3725000 ms shows 02:05.
        return new SimpleDateFormat("mm:ss").format(new Date(multiplied));
    }

    /**
     * 传入时间戳 返回"HH:mm:ss"
     */
    public static String getTimeLongHMS(long multiplied) {
        // Formats an instant in the default zone, so a duration passed here is shifted by the zone
        // offset. For example, 0 ms at UTC+8 shows 08:00:00.
        return new SimpleDateFormat("HH:mm:ss").format(new Date(multiplied));
    }

    /**
     * 转成X天HH:mm:ss
     */
    public static String getDayHourMinuteSecond(long multiplied) {
        int hour = 0;
        int min = 0;
        int sec = 0;
        int mSec = 0;
        // Total hours can exceed 24 here, and day and tempHour below split them. For example,
        // 90061000 ms gives hour 25, min 1 and sec 1, so the label is 1天 01:01:01.
        hour = (int) (multiplied / (60 * 60 * 1000));
        min = (int) ((multiplied / (60 * 1000) - hour * 60));
        sec = (int) (multiplied / 1000 - hour * 60 * 60 - min * 60);
        mSec = (int) (multiplied - hour * 60 * 60 * 1000 - min * 60 * 1000 - sec * 1000);

        int day = hour / 24;
        int tempHour = hour - day * 24;

        String tempMinute = min < 10 ? "0" + min : "" + min;
        String tempSecond = sec < 10 ? "0" + sec : "" + sec;
        String tempHour1 = tempHour < 10 ? "0" + tempHour : "" + tempHour;

        String tempDay = "";
        // The day prefix, followed by a space, appears only for a full day or more.
        if (day > 0) {
            tempDay = day + "天 ";
        }
        if (EmptyUtils.isEmpty(tempDay)) {
            tempDay = "";
        }


        return tempDay + tempHour1 + ":" + tempMinute + ":" + tempSecond;
    }

    /**
     * 转成XX:XX:XX
     */
    public static String getHourMinuteSecond(long multiplied) {
        int hour = 0;
        int min = 0;
        int sec = 0;
        int mSec = 0;
        // Hours are not wrapped at 24, so 90061000 ms gives 25:01:01, and 100 hours or more print
        // with three digits.
        hour = (int) (multiplied / (60 * 60 * 1000));
        min = (int) ((multiplied / (60 * 1000) - hour * 60));
        sec = (int) (multiplied / 1000 - hour * 60 * 60 - min * 60);
        mSec = (int) (multiplied - hour * 60 * 60 * 1000 - min * 60 * 1000 - sec * 1000);

        String tempMinute = min < 10 ? "0" + min : "" + min;
        String tempSecond = sec < 10 ? "0" + sec : "" + sec;
        String tempHour = hour < 10 ? "0" + hour : "" + hour;

        return tempHour + ":" + tempMinute + ":" + tempSecond;
    }

    /**
     * 传入时间戳 返回"dd天HH小时"
     */
    public static String getTimeLongDH(long multiplied) {
        // dd is the day of the month and HH the hour of day for that instant in the default zone,
        // not a duration. For example, 0 ms at UTC+8 shows 01天08小时.
        return new SimpleDateFormat("dd天HH小时").format(new Date(multiplied));
    }

    /**
     * 传入时间戳 返回"yyyy-MM-dd"
     */
    public static String getDateToString(long multiplied) {
        Date date = new Date(multiplied);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 传入日期 返回"yyyy-MM-dd"
     */
    public static String getDateToString(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 传入时间戳 返回"yyyy-MM-dd"
     */
    public static String getDateTo(long multiplied) {
        Date date = new Date(multiplied);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 传入时间戳(毫秒) 返回"yyyy-MM-dd HH:mm"
     */
    public static String getDateToYY(long multiplied) {
        Date date = new Date(multiplied);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(date);
    }

    /**
     * 传入时间戳 返回"yyyy-MM-dd HH:mm:ss"
     */
    public static String getDateToHH(long multiplied) {
        Date date = new Date(multiplied);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * 传入时间戳 返回"yyyy-MM"
     */
    public static String getDateToYYMM(long multiplied) {
        Date date = new Date(multiplied);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(date);
    }

    /**
     * 传入时间戳 返回 自定义格式
     */
    public static String getDateToYouWant(long multiplied, String pattern) {
        Date date = new Date(multiplied);
        // An invalid pattern throws IllegalArgumentException from the SimpleDateFormat
        // constructor.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    public static long stringToLong(String strTime) throws ParseException {
        // A string that does not parse throws ParseException out of the private helper.
        Date d = stringToDate(strTime, "yyyy-MM-dd HH:mm:ss");
        if (d == null) {
            return 0;
        }

        return dateToLong(d);
    }

    /**
     * 时间戳 转 Date
     */
    public static Date timeToDate(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            // Formatting and re-parsing at second precision drops the milliseconds, so 1500 ms
            // comes back as 1000 ms.
            date = format.parse(format.format(new Date(time)));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String formatSecond(int second) {
        // Splits whole seconds into hours, minutes and seconds: 3725 gives 1, 2 and 5 and prints
        // 01:02:05.
        Integer hour = second / 3600;
        Integer minute = second / 60 - hour * 60;
        Integer sec = second - hour * 60 * 60 - minute * 60;
        return String.format("%1$,02d:%2$,02d:%3$,02d", hour, minute, sec);
    }

    public static long stringToLong2(String strTime) throws ParseException {
        // Parses HH:mm:ss onto 1970-01-01 in the default zone, so the result is an epoch offset,
        // not a duration. For example, 00:00:00 at UTC+8 gives -28800000.
        Date d = stringToDate(strTime, "HH:mm:ss");
        if (d == null) {
            return 0;
        }

        return dateToLong(d);
    }

    private static Date stringToDate(String strTime, String formatType) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        return formatter.parse(strTime);
    }

    /**
     * toDate的long转换成String
     */
    public static String timestampToDateOrYear(String timestampString) {
        // Non-numeric input throws NumberFormatException.
        Long timestamp = Long.parseLong(timestampString);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(timestamp));
    }

    /**
     * 格式化音乐播放时间
     */
    public static String formatTime(long time) {
        // Minutes are not capped at 60: 3725000 ms becomes 3725 s, min 62 and sec 5, and shows as
        // 62:05.
        time = time / 1000;
        int min = (int) (time / 60);
        int sec = (int) (time % 60);
        if (min < 10) {
            if (sec < 10) {
                return "0" + min + ":" + "0" + sec;
            } else {
                return "0" + min + ":" + sec;
            }
        } else {
            if (sec < 10) {
                return min + ":" + "0" + sec;
            } else {
                return min + ":" + sec;
            }
        }
    }

    /**
     * 时间戳转化成中文日期
     *
     * @param multiplied
     * @return M月d日
     */
    public static String monthDay(long multiplied) {
        return new SimpleDateFormat("M月d日").format(new Date(multiplied));
    }

    public static String yearMonthDay(long multiplied) {
        return new SimpleDateFormat("yyyy年M月d日").format(new Date(multiplied));
    }

    /**
     * 格式化时间戳
     *
     * @param data eg:17:22
     * @return
     */
    public static String hourMinute(Date data) {
        // H has no padding, so the hour shows as 9:05 rather than 09:05.
        SimpleDateFormat sdf = new SimpleDateFormat("H:mm");
        return sdf.format(data);
    }

    /**
     * 格式化日期为这种格式：04:04
     *
     * @param dateStr
     * @return
     */
    public static String StringToDate(String dateStr) {
        DateFormat dateFormat = null;
        Date Time;
        dateFormat = new SimpleDateFormat("HH:mm");
        try {
            // Parsing and then reformatting normalises the text, for example turning 4:4 into
            // 04:04.
            Time = dateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            Time = null;
        }
        return dateFormat.format(Time);
    }

    /**
     * 日期字符串转时间戳（秒）
     *
     * @param dateStr  yyyy/mm/dd
     * @param pattern  yyyy/mm/dd
     * @return eg: 1531377189
     */
    public static long dateStr2StampSec(String dateStr, String pattern) {
        // Integer division drops the milliseconds, and empty or unparseable input gives 0.
        return dateStr2StampMills(dateStr, pattern) / 1000;
    }

    /**
     * 日期字符串时间戳
     *
     * @param dateStr  yyyy/mm/dd
     * @param pattern  yyyy/mm/dd
     * @return eg: 1531377189341
     */
    public static long dateStr2StampMills(String dateStr, String pattern) {

        if (TextUtils.isEmpty(dateStr)) {
            return 0;
        }

        // A blank pattern falls back to DEFAULT_FORMAT through getSDF.
        Date date = str2Date(dateStr, pattern);

        return (date == null? 0: date.getTime());

    }

    /**
     * 指定日期字符串转日期
     *
     * @param dateStr  yyyy/mm/dd
     * @param pattern  yyyy/mm/dd
     * @return
     */
    public static Date str2Date(String dateStr, String pattern) {

        Date date = null;
        if (TextUtils.isEmpty(dateStr)) {
            return null;
        }

        try {
            // Any parse failure is printed and yields null.
            date = getSDF(pattern).parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return date;
    }

    private static SimpleDateFormat getSDF(String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            pattern = DEFAULT_FORMAT;
        }
        return new SimpleDateFormat(pattern);
    }

    /**
     * @param date1 ：
     * @param date2 ：
     * @return boolean
     * @说明：判断是否同一年
     */
    private static boolean isSameYear(Date date1, Date date2) {

        //获得Calendar实例
        Calendar calDateA = Calendar.getInstance();
        //设置时间为date1
        calDateA.setTime(date1);

        //获得Calendar实例
        Calendar calDateB = Calendar.getInstance();
        //设置时间为date2
        calDateB.setTime(date2);

         // Compares calendar years in the default zone, ignoring month and day.
         return calDateA.get(Calendar.YEAR) == calDateB.get(Calendar.YEAR);

    }

    /**
     * 判断是否是今天
     */
    public static boolean isToday(Long data) {
        Calendar date = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        date.setTimeInMillis(data);
        // The year is checked first because DAY_OF_YEAR alone would match the same date in other
        // years. For example, January 5 of last year and today's January 5 both have day number 5.
        if (date.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            int dateDay = date.get(Calendar.DAY_OF_YEAR);
            int todayDay = today.get(Calendar.DAY_OF_YEAR);
            if (todayDay - dateDay != 0) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 格式化时间显示 返回
     */
    public static String format(long multiplied) {
        long now = System.currentTimeMillis();
        Date nowTime = new Date(now);
        // Counts the seconds elapsed since local midnight, read through the deprecated Date
        // getters. todayZero subtracts them from now to get midnight in milliseconds.
        int todayHour = nowTime.getHours() * 60 * 60;
        int todayMinute = nowTime.getMinutes() * 60;
        int todaySecond = nowTime.getSeconds();
        final Date messTime = timeToDate(multiplied);
        // Age in whole seconds, clamped to 0 so a future timestamp reads as 0分钟前.
        int diff = (int) (Math.max(0L, nowTime.getTime() - messTime.getTime()) / 1000);
        long todayZero = now - (todayHour + todayMinute + todaySecond) * 1000;
        long yesterdayZero = todayZero - 24 * 60 * 60 * 1000;
        long beforeZero = yesterdayZero - 24 * 60 * 60 * 1000;
        // The first two checks use elapsed time, so anything up to 24 hours old reads in minutes
        // or hours even if it was yesterday. Only older timestamps fall through to the
        // calendar-based labels for yesterday, the day before, the same year and other years. For
        // example, 90 minutes gives 1小时前 and 30 seconds gives 0分钟前.
        if (diff <= 60 * 60) {
            //一小时内
            return diff / 60 + "分钟前";
        } else if (diff <= 24 * 60 * 60) {
            //一天内
            return diff / (60 * 60) + "小时前";
        } else if (multiplied >= yesterdayZero) {
            //昨天
            return "昨天 " + hourMinute(new Date(multiplied));
        } else if (multiplied >= beforeZero) {
            //前天
            return "前天 " + hourMinute(new Date(multiplied));
        } else if (isSameYear(nowTime, messTime)) {
            //同年
            return monthDay(multiplied);
        } else {
            //非同年
            return yearMonthDay(multiplied);
        }
    }

}
