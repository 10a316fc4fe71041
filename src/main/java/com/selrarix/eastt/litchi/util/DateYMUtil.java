/*
 * Converts between date strings, Date, Calendar and epoch timestamps, and builds display text for
 * chat lists, posts and countdowns. Most methods make a fresh SimpleDateFormat or Calendar per
 * call in the default zone, so they share no state. The exceptions are the three static formatters
 * near the middle of the class, which every call to currentDatetime, formatDatetime, currentTime,
 * formatTime, parseDatetime, parseDate, parseTime and getStandardYTime reuses. Several methods
 * take seconds and multiply by 1000, while others take milliseconds directly, so callers must
 * match units per method. Relative-time helpers such as getChatNewTime rely on getTodayZero and
 * getYesterdayZero for their day boundaries.
 */
package com.selrarix.eastt.litchi.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DateYMUtil {

    /**
     * Default pattern used by str2Date and date2Str when the format argument is null or empty;
     * datetimeFormat is also built from it.
     */
    public static final String FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_YEAR = "yyyy-MM-dd";
    public static final String FORMAT_YEAR_1 = "yyyy年MM月dd日";
    public static final String FORMAT_SHORT = "MM-dd HH:mm:ss";
    public static final String FORMAT_SHORT_1 = "HH:mm";
    public static final String FORMAT_SHORT_2 = "ss";
    public static final String FORMAT_POINT = "yyyy.MM.dd HH:mm:ss";


    public static Date str2Date(String dateStr){
        // A null format makes the two-argument overload fall back to FORMAT.
        return str2Date(dateStr, null);
    }
    /**
     * 字符串转日期
     * @param dateStr
     * @param format
     * @return
     */
    public static Date str2Date(String dateStr, String format){
        // Null or empty input returns null before any formatter is built, so callers get null for
        // both "no input" and a failed parse.
        if(null == dateStr || dateStr.length() == 0){
            return null;
        }
        String usedFormat = format;
        if(null == format || format.length() == 0){
            usedFormat = FORMAT;
        }

        Date date = null;
        try {
            // 设置要读取的时间字符串格式
            DateFormat fmt = new SimpleDateFormat(usedFormat);
            // A parse failure is only printed; date stays null and is returned as null.
            date = fmt.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static Calendar str2Calendar(String dateStr){
        return str2Calendar(dateStr, null);
    }

    public static String getHourByLong(long timestamp){
        // format is given a long, which DateFormat.format(Object) accepts as a Number of epoch
        // milliseconds, so timestamp must be in milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");

        String hourMin = sdf.format(timestamp);
        return hourMin;
    }

    /**
     * Splits a duration in seconds into {days, hours, minutes, seconds}. Days are unpadded and the
     * rest are two digits. For example, 90061 gives day 1, hour (90061-86400)/3600 = 1, minute
     * 61/60 = 1, second 1, so the result is ["1","01","01","01"].
     */
    public static String[] convertBoxTime(long timeSeconds){
        String[] str = new String[4];
        long time = timeSeconds;

        long day = time / (24 * 3600);   //计算天数
        long hour = (time - day * (24 * 3600)) / 3600;   //计算小时数
        long minute = (time - day * (24 * 3600) - hour * 3600) / 60;  //计算分钟数
        long second = time - day * (24 * 3600) - hour * 3600 - minute * 60;  //计算秒数

        str[0] = String.valueOf(day);
        str[1] = prefixZero(String.valueOf(hour));
        str[2] = prefixZero(String.valueOf(minute));
        str[3] = prefixZero(String.valueOf(second));
        return str;
    }
    /**
     * Only a one-character string gets a leading "0", so "5" becomes "05". Longer strings and the
     * empty string come back unchanged.
     */
    public static String prefixZero(String str) {
        if (str.length() == 1) {
            return "0" + str;
        }
        return str;
    }

    /**
     * 是否超过10秒
     * @param spaceTime
     * @param timestamp
     * @return
     */
    public static boolean spaceOutSecond(long spaceTime, long timestamp){
        // The result of Tools.sub is only logged and compared against the threshold; which order
        // it subtracts in is decided by Tools.
        long sub = Tools.sub(spaceTime, timestamp);
        lg.d("HeadlineArticleCrash", "is5Min space= " + sub);
        // True only when timestamp is strictly later than spaceTime and the Tools.sub result
        // reaches 10000. Equal timestamps always give false.
        return timestamp > spaceTime && sub >= 10000L;
    }
    /**
     * Same test as the two-argument overload, but the threshold is the caller's space instead of
     * 10000.
     */
    public static boolean spaceOutSecond(long spaceTime, long timestamp, long space){
        long sub = Tools.sub(spaceTime, timestamp);
        lg.d("HeadlineArticleCrash", "is5Min space= " + sub);
        return timestamp > spaceTime && sub >= space;
    }
    /**
     *  字符串转换为日历
     *
     * @param dateStr
     * @return
     */
    public static Calendar str2Calendar(String dateStr, String format){
        // Parsing and the FORMAT fallback happen in str2Date; a null date there, from empty input
        // or a failed parse, gives a null Calendar here.
        Date date = str2Date(dateStr, format);
        if(null == date){
            return null;
        }

        // The Calendar uses the default zone and locale, and only its time is replaced with the
        // parsed instant.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static int getYear(){
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.YEAR);
    }

    public static int getMonth(){
        Calendar cal = Calendar.getInstance();
        /* + 1 的解释：
         *   Calender.MONTH返回值范围为0~11
         *   而系统的月份是1~12，故这里需要+1
         */
        return cal.get(Calendar.MONTH) + 1;
    }

    /**
     * Returns the number of days in a 1-based month. February follows the Gregorian leap rule:
     * 2000 divides by 400 and gives 29, while 1900 divides by 100 but not 400 and gives 28. Any
     * month outside 1..12 returns 0, not an exception.
     */
    public static int getMonthOfDay(int year, int month){
        int dayOfMonth;

        switch (month)
        {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                dayOfMonth = 31;
                break;
            case 2:
                dayOfMonth = (year % 4 == 0 && year % 100 != 0) ||
                        (year % 400 == 0) ? 29 : 28;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                dayOfMonth = 30;
                break;
            default:
                dayOfMonth = 0;
                break;
        }
        return dayOfMonth;
    }

    /**
     * 日期转为字符串
     *
     * @param calendar
     * @return
     */
    public static String date2Str(Calendar calendar){
        return date2Str(calendar, null);
    }

    /**
     * 日期转为字符串
     *
     * @param calendar
     * @return
     */
    public static String date2Str(Calendar calendar, String format){
        // A null Calendar returns null; otherwise formatting is delegated to the Date overload.
        if(null == calendar){
            return null;
        }
        return date2Str(calendar.getTime(), format);
    }

    /**
     * 日期转为字符串
     *
     * @param date
     * @return
     */
    public static String date2Str(Date date){
        return date2Str(date, null);
    }

    /**
     * 日期转为字符串
     *
     * @param date
     * @return
     */
    public static String date2Str(Date date, String format){
        // A null date returns null, and a null or empty format falls back to FORMAT, as in
        // str2Date.
        if(null == date){
            return null;
        }

        String usedFormat = format;
        if(null == format || format.length() == 0){
            usedFormat = FORMAT;
        }
        DateFormat fmt = new SimpleDateFormat(usedFormat);
        return fmt.format(date);
    }

    /**
     *  获取当前时间字符串，年月日小时分秒不补"0"
     *
     * @return
     */
    public static String getCurDateStr() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Fields are joined without zero padding, and a dash rather than a space separates the day
        // and the hour. At 9:05:03 the time part therefore reads "9:5:3". MONTH is 0-based, so 1
        // is added.
        String strDate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH)+1) + "-" + calendar.get(Calendar.DAY_OF_MONTH)
                + "-" + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE) + ":" + calendar.get(Calendar.SECOND);
        return strDate;
    }

    /**
     *  获取当前时间字符串
     *
     * @return
     */
    public static String getCurDateStr(String format) {
        Calendar calendar = Calendar.getInstance();
        // Passing null or an empty format yields the FORMAT pattern via date2Str.
        String strDate = date2Str(calendar, format);
        return strDate;
    }

    public static String getMillon(long timestamp){
        // Expects milliseconds; every field is dash-separated, which gives a string without spaces
        // or colons.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

        String hourMin = sdf.format(timestamp);
        return hourMin;
    }

    public static String getDay(long timestamp){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        String hourMin = sdf.format(timestamp);
        return hourMin;
    }

    /**
     * 获取毫秒
     * */
    public static String getSMillon(long timestamp){
        // Same as getMillon but with a three-digit millisecond field appended.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS");

        String hourMin = sdf.format(timestamp);
        return hourMin;
    }

    /**
     *  String类型转Date类型
     *
     * @param strDate
     * @param formatStr
     * @return
     */
    public static Date StringToDate(String strDate, String formatStr) {
        // Unlike str2Date, there is no fallback for a null or empty pattern, and the string is
        // parsed as given; a ParseException is printed and null is returned.
        DateFormat formatter = new SimpleDateFormat(formatStr);
        Date date = null;
        try {
            date = formatter.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 转换时间
     *
     * @param timestamp
     * @return
     */
    public static String converTime(long timestamp) {
        // timestamp is in seconds, since it is compared with the current milliseconds divided by
        // 1000. Boundaries are strict: a gap of exactly 86400 falls to the hours branch and reads
        // "24小时前", and exactly 3600 reads "60分钟前". A gap of 7200 gives 7200/3600 = "2小时前". A
        // future timestamp gives a negative gap and lands on "刚刚".
        long currentSeconds = System.currentTimeMillis() / 1000L;
        long timeGap = currentSeconds - timestamp;// 与现在时间相差秒数
        String timeStr = null;
        if (timeGap > 24 * 60 * 60) {// 1天以上
            timeStr = timeGap / (24 * 60 * 60) + "天前";
        } else if (timeGap > 60 * 60) {// 1小时-24小时
            timeStr = timeGap / (60 * 60) + "小时前";
        } else if (timeGap > 60) {// 1分钟-59分钟
            timeStr = timeGap / 60 + "分钟前";
        } else {// 1秒钟-59秒钟
            timeStr = "刚刚";
        }
        return timeStr;
    }
    /**
     * 转换时间  帖子（1天以上显示日期，24小时-显示24小时前，59分 显示59分钟前，59秒以内 显示刚刚）
     *
     * @param timestamp
     * @return
     */
    public static String convertCommunityTime(long timestamp) {
        long currentSeconds = System.currentTimeMillis() / 1000L;
        long timeGap = currentSeconds - timestamp;// 与现在时间相差秒数
        String timeStr = null;
        // Unlike converTime, this uses >=, so a gap of exactly one day already shows the absolute
        // date from getMin instead of "24小时前". timestamp*1000 converts seconds back to
        // milliseconds for the formatter.
        if (timeGap >= 24 * 60 * 60) {// 1天以上
            timeStr = getMin(timestamp*1000);
        } else if (timeGap > 60 * 60) {// 1小时-24小时
            timeStr = timeGap / (60 * 60) + "小时前";
        } else if (timeGap > 60) {// 1分钟-59分钟
            timeStr = timeGap / 60 + "分钟前";
        } else {// 1秒钟-59秒钟
            timeStr = "刚刚";
        }
        return timeStr;
    }


    public static String converTimeChat(String time) {
        // Parses the string and renders it in getChat's Chinese year-month-day form.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long second = System.currentTimeMillis();
        Date date = null;
        try {
            date = formatter.parse(time);
            long timegap_temp = (second - date.getTime()) / 1000;
            return getChat(date.getTime());
        } catch (Exception e) {
        }

        return date == null ? null : getChat(date.getTime());
    }

    public static String getChat(long timestamp){
        // Takes milliseconds and renders them in the Chinese year-month-day form with a 24-hour
        // time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");

        String hourMin = sdf.format(timestamp);
        return hourMin;
    }

    public static String getChatLine(long timestamp){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String hourMin = sdf.format(timestamp);
        return hourMin;
    }

    public static String getMin(long timestamp){
        // Takes milliseconds; getMin drops the seconds and is the absolute form
        // convertCommunityTime shows for posts older than a day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        String hourMin = sdf.format(timestamp);
        return hourMin;
    }

    public static String getMinByLong(long timestamp){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");

        String hourMin = sdf.format(timestamp);
        return hourMin;
    }

    public static String getMinByLong1(long timestamp){
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");

        String hourMin = sdf.format(timestamp);
        return hourMin;
    }

    public static String getMinByLong2(long timestamp){
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss");

        String hourMin = sdf.format(timestamp);
        return hourMin;
    }

    public static String getSecByLong(long timestamp){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");

        String hourMin = sdf.format(timestamp);
        return hourMin;
    }

    /**
     * 1.日期在今天  显示‘15:30’
     * 2.日期在昨天  显示‘昨天 15:30’
     * 3.日期早于昨天且在今年  显示‘9月14日’
     * 4.日期不在今年   显示’2015/09/14‘
     * 5.最小时间单位是分钟，不显示秒
     * */
    public static String getChatNewTime(Long unixTimeStamp){
        // The argument is in seconds and is scaled to milliseconds. It must be non-null, because
        // unboxing it for the multiplication throws NullPointerException otherwise.
        Long timeInterval = unixTimeStamp * 1000;
        Date date = new Date(timeInterval);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");

        // Year numbers are compared by formatting both instants with "yyyy" and parsing the text
        // back to int. A different year always takes the yyyy/MM/dd branch, whichever day it falls
        // on.
        int yearStr = Integer.valueOf(sdf.format(date));
        Date date2=new Date(System.currentTimeMillis());
        int currentYearInt=Integer.valueOf(sdf.format(date2));

        String str = "";
        //不在今年
        if(currentYearInt != yearStr){
            str = getTypeLastYear(timeInterval);
        }else{
            long curDateStr = Calendar.getInstance().getTimeInMillis() / 1000;
            //同年
            //1.判断该天是否为今天
            long theDay = unixTimeStamp.longValue();

            // Both boundaries come back in milliseconds and are divided by 1000 to match theDay,
            // which is still in seconds.
            long todayZeroTime = DateYMUtil.getTodayZero() / 1000;
            long yesterdayZeroTime=DateYMUtil.getYesterdayZero() / 1000;

            //today
            if(theDay > todayZeroTime){
                //is today
                str = getChatTypeToday(timeInterval);

            }else  if(theDay > yesterdayZeroTime){
                //is yesterday
                str = "昨天 " + getChatTypeToday(timeInterval);
            }else {
                //not today
                str = getChatTypeNotToday(timeInterval);
            }
        }
        return str;
    }

    /**
     * Takes seconds. It only distinguishes the current year from other years, with no today or
     * yesterday wording: another year shows yyyy/MM/dd HH:mm, and the current year shows MM月dd日
     * HH:mm.
     */
    public static String getChatDetailNewTime(Long unixTimeStamp){
        Long timeInterval = unixTimeStamp * 1000;
        Date date = new Date(timeInterval);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");

        int yearStr = Integer.valueOf(sdf.format(date));
        Date date2=new Date(System.currentTimeMillis());
        int currentYearInt=Integer.valueOf(sdf.format(date2));


        String shortstring;
        //不在今年
        if(currentYearInt != yearStr){
            sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            shortstring = sdf.format(timeInterval);
        }else{

            sdf = new SimpleDateFormat("MM月dd日 HH:mm");

            shortstring = sdf.format(timeInterval);
            lg.d("ChatDetailFragment","newShowTime = "+unixTimeStamp + " shortstring = "+ shortstring);
        }
        return  shortstring;
    }

    public static String getTypeLastYear(long timestamp){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        return  sdf.format(timestamp);
    }
    public static String getChatTypeNotToday(long timestamp){
        // Single-letter M and d drop the zero padding, so a date in September renders as "9月14日"
        // rather than "09月14日".
        SimpleDateFormat sdf = new SimpleDateFormat("M月d日");
        return  sdf.format(timestamp);
    }
    public static String getChatTypeToday(long timestamp){
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return  sdf.format(timestamp);
    }

    public static String getChatSeconds(long timestamp){
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return  sdf.format(timestamp);
    }

    public static String getChatTypeClock(long timestamp){
        SimpleDateFormat sdf = new SimpleDateFormat("M月d日 HH:mm");
        return  sdf.format(timestamp);
    }
    /**
     *
     * @param unixTimeStamp
     * @return Type:10月1日 12:00
     */
    public static String getStandardTime(long unixTimeStamp){
        // Takes seconds; unlike getChatTypeClock, MM and dd are zero-padded.
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");

        Date date = new Date(unixTimeStamp * 1000);
        String shortstring = sdf.format(date);
        return sdf.format(date);
    }
    /**
     *
     * @param unixTimeStamp
     * @return Type:2017-01-01
     */
    public static String getStandardYTime(long unixTimeStamp){
        // Formats through the shared dateFormat field, so the output is yyyy-MM-dd in the zone
        // that formatter was built with.
        Date date = new Date(unixTimeStamp * 1000);
        String shortstring = dateFormat.format(date);
        return dateFormat.format(date);
    }


    /**
     * 获取今天0点的 unix timestamp
     * */
    public static long getTodayZero() {
        // Midnight at the start of today in the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 通过系统当前时间，获取到今天剩余时间
     *
     * @return
     */
    public static long getTodayLeft() {

        Calendar curDate = Calendar.getInstance();
        Date date = new Date();
        curDate.setTime(date);
        //这里修改 时分秒 可实现倒计时到时分秒
        curDate.set(Calendar.HOUR_OF_DAY, 23);
        curDate.set(Calendar.MINUTE, 59);
        curDate.set(Calendar.SECOND, 59);
        Date dateLong = curDate.getTime();
        int sercon = DateYMUtil.subSecond(dateLong, date);
        // From 23:59:59 until midnight the difference is 0, and any negative value is clamped to
        // 0, so the result never goes below zero.
        return sercon <= 0 ? 0 : sercon;
    }

    /**
     * 减 按秒
     * @param date1
     * @param date2
     * @return
     */
    public static int subSecond(Date date1, Date date2){
        // Integer division truncates toward zero, so 1999 ms gives 1 and -1999 ms gives -1. The
        // long result is then narrowed to int.
        return (int) ((date1.getTime()-date2.getTime())/1000);
    }

    /**
     * 获取昨天0点的 unix timestamp
     * */
    public static long getYesterdayZero() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getTodayZero());
        calendar.add(Calendar.DATE, -1);
        return calendar.getTimeInMillis();
    }

	/*
	 * C语言风格	Java语言风格
		%Y	yyyy	四位数年份
		%m	MM	    2位数月份
		%d	dd	    2位数日
		%H	HH	    2位数时 (24-hour clock)
		%M	mm	    2位数分
		%S	ss	    2位数秒
		%e	d	    和%d一样，没有首位补零
	 */
    private static final SimpleDateFormat datetimeFormat = new SimpleDateFormat(FORMAT);
    /**
     * dateFormat and timeFormat, like datetimeFormat above, are created once at class load with
     * the default locale and zone. They are reused by every call to the current*, format*, parse*
     * and getStandardYTime methods instead of a new formatter per call.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat(FORMAT_YEAR);
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

    /**
     * 当前时间格式化，返回"yyyy-MM-dd HH:mm:ss"
     */
    public static String currentDatetime() {
        return datetimeFormat.format(now());
    }

    /**
     * 时间格式化，返回"yyyy-MM-dd HH:mm:ss"
     */
    public static String formatDatetime(Date date) {
        // Formats with the shared yyyy-MM-dd HH:mm:ss formatter; unlike date2Str, no null check is
        // made on date first.
        return datetimeFormat.format(date);
    }

    /**
     * 当前时间格式化，返回"HH:mm:ss"
     */
    public static String currentTime() {
        return timeFormat.format(now());
    }

    /**
     * 时间格式化，返回"HH:mm:ss"
     */
    public static String formatTime(Date date) {
        return timeFormat.format(date);
    }

    /**
     * 获取当前时间
     *
     * @return 当前时间
     */
    public static Date now() {
        // Each call returns a new Date for the current instant, so callers may change it without
        // affecting others.
        return new Date();
    }

    /**
     * 日历实例，星期一为首日
     */
    public static Calendar calendar() {
        // Monday is set as first day of week so that weekDay and the helpers built on calendar()
        // resolve weeks Monday through Sunday.
        Calendar calendar = GregorianCalendar.getInstance(Locale.CHINESE);
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        return calendar;
    }

    public static long millis() {
        return System.currentTimeMillis();
    }

    public static String second() {
        // Rounds the current milliseconds to the nearest whole second, half up, so 1500 ms gives
        // "2" and 1499 ms gives "1". The value is returned as text, not a number.
        return new BigDecimal(System.currentTimeMillis()).divide(new BigDecimal("1000"), 0, RoundingMode.HALF_UP)
                .toString();
    }

    /**
     * @return 月份
     */
    public static int month() {
        // MONTH is 0-based, so 1 is added to get 1..12.
        return calendar().get(Calendar.MONTH) + 1;
    }

    /**
     * @return 月份中的某一天
     */
    public static int dayOfMonth() {
        return calendar().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * @return 星期中的某一天
     */
    public static int dayOfWeek() {
        // Returns the Calendar constant, where Sunday is 1 and Saturday is 7, regardless of the
        // Monday-first setting. getWeekOfDate remaps this to Monday = 1 numbering.
        return calendar().get(Calendar.DAY_OF_WEEK);
    }

    /**
     * @return 年份的某一天
     */
    public static int dayOfYear() {
        return calendar().get(Calendar.DAY_OF_YEAR);
    }

    /**
     * @param src
     * @param dst
     * @return 如果指定日期在此日期之前，返回true; 否则返回false
     */
    public static boolean isBefore(Date src, Date dst) {
        return src.before(dst);
    }

    /**
     * @param src
     * @param dst
     * @return 如果指定日期在此日期之后，返回true; 否则返回false
     */
    public static boolean isAfter(Date src, Date dst) {
        return src.after(dst);
    }

    /**
     * @param src1
     * @param src2
     * @return 如果在同意时间，返回true, 否则返回false
     */
    public static boolean isEqual(Date src1, Date src2) {
        return src1.compareTo(src2) == 0;
    }

    /**
     * @param beg
     * @param end
     * @param src
     * @return 如果源在beg和end之间，返回true; 否则返回false
     */
    public static boolean between(Date beg, Date end, Date src) {
        // Both comparisons are strict, so a src equal to beg or to end returns false.
        return beg.before(src) && end.after(src);
    }

    /**
     * @return 当月的最后一天
     */
    public static Date lastDayOfMonth() {
        Calendar calendar = calendar();
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
        calendar.set(Calendar.MILLISECOND, -1);
        return calendar.getTime();
    }

    /**
     * @return 当月的第一天
     */
    public static Date firstDayOfMonth() {
        Calendar calendar = calendar();
        // Moves to day 1 of the current month and clears every time field, giving that day's
        // midnight in the calendar() zone.
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * 获得上个月的最后一天
     *
     * @return string
     */
    public static String lastDayOfLastMonth() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // Calendar is lenient by default, so in January month 0 minus 1 rolls back to December of
        // the previous year.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
        calendar.set(Calendar.DAY_OF_MONTH,
                calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return simpleDateFormat.format(calendar.getTime());
    }

    private static Date weekDay(int dayOfWeek) {
        Calendar calendar = calendar();
        // With Monday as first day, setting DAY_OF_WEEK picks that day inside the current
        // Monday-to-Sunday week. sunday() therefore returns the Sunday that ends this week, not
        // the one before it. The current time of day is kept.
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        return calendar.getTime();
    }

    /**
     * @return 星期五
     */
    public static Date friday() {
        return weekDay(Calendar.FRIDAY);
    }

    /**
     * @return 星期六
     */
    public static Date saturday() {
        return weekDay(Calendar.SATURDAY);
    }

    /**
     * @return 星期日
     */
    public static Date sunday() {
        return weekDay(Calendar.SUNDAY);
    }

    /**
     * 日期时间字符串转换为Date对象
     * -------------------------------------
     * 输入参数必须符合"yyyy-MM-dd HH:mm:ss"格式
     * -------------------------------------
     */
    public static Date parseDatetime(String strDateTime) {
        try {
            // Uses the shared yyyy-MM-dd HH:mm:ss formatter; a ParseException is printed and null
            // is returned.
            return datetimeFormat.parse(strDateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 日期字符串转换为Date对象
     * 输入参数必须符合"yyyy-MM-dd"格式
     */
    public static Date parseDate(String strDate) throws ParseException {
        // Unlike parseDatetime(String), a ParseException is passed to the caller instead of
        // becoming null.
        return dateFormat.parse(strDate);
    }

    /**
     * 时间字符串转换为Date对象
     * 输入参数必须符合"HH:mm:ss"格式
     */
    public static Date parseTime(String strTime) throws ParseException {
        return timeFormat.parse(strTime);
    }

    /**
     * 日期时间字符串转换为Date对象
     * 参数1格式必须与参数2的格式对应
     * ----------------------------
     * 例如：yyyy年MM月dd日 HH时mm分ss秒
     * ----------------------------
     */
    public static Date parseDatetime(String strDateTime, String pattern) throws ParseException {
        // The shared formatter is cloned so that applyPattern changes only the copy, and
        // datetimeFormat keeps its pattern for other callers. The clone carries over its locale
        // and zone.
        SimpleDateFormat sdf = (SimpleDateFormat) datetimeFormat.clone();
        sdf.applyPattern(pattern);
        return sdf.parse(strDateTime);
    }

    public static String parseSecond(int curtime) {
        if (curtime >= 60 * 60 * 24) {
            return (curtime / (60 * 60 * 24)) + "天";
        } else if (curtime >= 60 * 60) {
            return (curtime / (60 * 60)) + "时";
        } else if (curtime >= 60) {
            return (curtime / 60) + "分";
        }
        return curtime + "秒";
    }

    /**
     * 比较两个时间前后
     * 时间格式(yyyy-MM-dd HH:mm)
     *
     * @param t1 时间1
     * @param t2 时间2
     * @return 0相同，1t1<t2, -1t2<t1
     */
    public static int compareDate(String t1, String t2) {
        // The return values are the reverse of Comparable: 1 means t1 is earlier and -1 means t1
        // is later. A parse failure is printed and also returns 0, so it cannot be told apart from
        // equal times.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date dt1 = df.parse(t1);
            Date dt2 = df.parse(t2);
            if (dt1.getTime() < dt2.getTime()) {
                return 1;
            } else if (dt1.getTime() > dt2.getTime()) {
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * 相隔时间是否显示
     * 时间格式(yyyy-MM-dd HH:mm:ss)
     *
     * @param t1 时间1
     * @param t2 时间2
     * @return true 显示时间, false 不显示
     */
    public static boolean compareDateToShow(String t1, String t2) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long dt1 = 0;
        long dt2 = 0;
        try {
            // An empty or null t1 leaves dt1 at 0, the epoch, so any parseable t2 is more than
            // five minutes later and the method returns true.
            if (!TextUtils.isEmpty(t1)) {
                Date d1 = df.parse(t1);
                dt1 = d1.getTime();
            }
            Date d2 = df.parse(t2);
            dt2 = d2.getTime();
        } catch (Exception exception) {
            exception.printStackTrace();
            // Any parse failure, including a null t2, shows the time.
            return true;
        }
        // Only a gap where t2 is more than 300000 ms after t1 counts. Exactly five minutes, or t2
        // before t1, gives false.
        if (dt2 - dt1 > 5 * 60 * 1000) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Unlike compareDateToShow, this is symmetric: both values are in milliseconds, and either
     * order with a gap over 300000 ms returns true. Exactly 300000 ms returns false.
     */
    public static boolean compareDateToShowLong(long dt1, long dt2) {

        if (dt2 - dt1 > 5 * 60 * 1000){
            return true;
        }

        if (dt1 - dt2 > 5 * 60 * 1000) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 日期转换为Long
     * 时间格式(yyyy-MM-dd HH:mm:ss)
     *
     * @param t t
     * @return long
     */
    public static long tranDateToLong(String t) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date dt1 = df.parse(t);
            return dt1.getTime();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // A parse failure is printed and reported as 0, the same value as the epoch itself.
        return 0;
    }

    /**
     * Long转换时间
     * 年月日
     * 时间格式(yyyy-MM-dd)
     *
     * @param t t
     * @return String
     */
    public static String tranYearToLong(long t) {
        // t is in milliseconds and rendered as yyyy-MM-dd in the default zone; null comes back
        // only if formatting throws.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date d1 = new Date();
            d1.setTime(t);
            return df.format(d1);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Long转换时间,显示年月日时分秒,yyyy-MM-dd HH:mm:ss
     *
     * @param t long
     * @return String
     */
    public static String tranSecondToLong(long t) {
        // t is in milliseconds, the same as tranYearToLong, but the full date and time are
        // rendered.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d1 = new Date();
            d1.setTime(t);
            return df.format(d1);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    private static boolean isChineseLanguage() {
        try {
            Locale localeDef = Locale.getDefault();
            String language = localeDef.getLanguage();
            // Only the language part of the default locale is compared, so every "zh" locale
            // counts as Chinese whatever its region. Any exception is treated as Chinese.
            return language.equals((new Locale("zh")).getLanguage());
        } catch (Exception e) {
            System.err.println("【DEBUG-isChineseLanguage】" + e.getMessage());
            return true;
        }
    }

    /**
     * The time is always HH:mm. The Chinese part-of-day word is put in front only when both
     * includeSegment is set and the locale is Chinese. On an exception, whatever was built so far
     * is returned, possibly an empty string.
     */
    private static String getTimeHH24Human(Date datDateTime, boolean includeSegment) {
        String rst = "";
        try {
            String time = getTimeString(datDateTime, "HH:mm");
            if (includeSegment && isChineseLanguage()) {
                rst += getTimeSegmentStr(time);
            }
            rst += time;
        } catch (Exception e) {
            System.err.println("【DEBUG-getTimeHH24Human】计算出错：" + e.getMessage() + " 【NO】");
        }
        return rst;
    }

    private static String getTimeSegmentStr(String HH) {
        String rst = "";
        try {
            if (HH == null || HH.length() < 2) {
                return rst;
            }
            // Reads the hour from the first two characters, so "13:05" gives 13, which falls in
            // the 中午 range. Values outside 0..24 match no branch and give an empty string. A
            // non-numeric prefix is caught and also gives an empty string.
            int hour = Integer.parseInt(HH.substring(0, 2));
            if (hour >= 0 && hour <= 6) {
                rst = "凌晨";
            } else if (hour > 6 && hour <= 12) {
                rst = "上午";
            } else if (hour > 12 && hour <= 13) {
                rst = "中午";
            } else if (hour > 13 && hour <= 18) {
                rst = "下午";
            } else if (hour > 18 && hour <= 24) {
                rst = "晚上";
            }
        } catch (Exception e) {
            System.err.println("【DEBUG-getTimeSegmentStr】计算出错：" + e.getMessage() + " 【NO】");
        }
        return rst;
    }

    /**
     * Picks one of several forms: today shows the time, then yesterday, the day before, a weekday
     * name within seven days, a month and day, and for another year a two-digit year form. bFull
     * appends the time to every form except today. bIsAppleStander only controls whether that
     * appended time carries the part-of-day word.
     */
    public static String getTimeStringAutoShort2(Date srcDate, boolean bFull, boolean bIsAppleStander) {
        String rst = "";
        try {
            boolean bChineseLang = isChineseLanguage();
            Calendar rightNow = new GregorianCalendar();
            rightNow.setTime(new Date());
            int year_now = rightNow.get(Calendar.YEAR);
            int month_now = 1 + rightNow.get(Calendar.MONTH);
            int date_now = rightNow.get(Calendar.DAY_OF_MONTH);
            Calendar rightNow1 = new GregorianCalendar();
            rightNow1.setTime(srcDate);
            int year_dt = rightNow1.get(Calendar.YEAR);
            int month_dt = 1 + rightNow1.get(Calendar.MONTH);
            int date_dt = rightNow1.get(Calendar.DAY_OF_MONTH);
            String time_fix_str = "";
            if (bFull) {
                time_fix_str = " " + getTimeHH24Human(srcDate, bIsAppleStander);
            }
            if (year_now == year_dt) {
                // Milliseconds from srcDate up to now; used only for the seven-day weekday check
                // below.
                long elapsedTime = rightNow.getTimeInMillis() - rightNow1.getTimeInMillis();
                if (month_now == month_dt && date_now == date_dt) {
                    // Today always includes the part-of-day word, whatever bIsAppleStander says.
                    rst = getTimeHH24Human(srcDate, true);
                } else {
                    Calendar rightYtd = new GregorianCalendar();
                    rightYtd.add(Calendar.DATE, -1);
                    Calendar rightBfYtd = new GregorianCalendar();
                    rightBfYtd.add(Calendar.DATE, -2);
                    // Year is not compared here because the enclosing branch already matched
                    // srcDate's year to the current year; only month and day are checked against
                    // now minus one day.
                    if (month_dt == (1 + rightYtd.get(Calendar.MONTH))
                            && date_dt == rightYtd.get(Calendar.DAY_OF_MONTH)) {
                        rst = "昨天" + time_fix_str;
                    } else if (month_dt == (1 + rightBfYtd.get(Calendar.MONTH))
                            && date_dt == rightBfYtd.get(Calendar.DAY_OF_MONTH)) {
                        rst = "前天" + time_fix_str;
                    } else if (elapsedTime / (1000 * 60 * 60) < 24 * 7) {
                        String[] ws = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
                        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1
                        // indexes the array starting at 星期日.
                        rst = ws[rightNow1.get(Calendar.DAY_OF_WEEK) - 1] + time_fix_str;
                    } else {
                        rst = getTimeString(srcDate, isChineseLanguage() ? "M月d日" : "M/d") + time_fix_str;
                    }
                }
            } else {
                rst = getTimeString(srcDate, bChineseLang ? "yy年M月d日" : "yy/M/d") + time_fix_str;
            }
        } catch (Exception e) {
            // Any failure, such as a null srcDate, is printed and an empty string is returned.
            System.err.println("【DEBUG-getTimeStringAutoShort】计算出错：" + e.getMessage() + " 【NO】");
        }
        return rst;
    }

    public static String getTimeString(Date dt, String format) {
        String result = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            // Sets the zone explicitly to the default one, so the output matches the Calendars
            // used elsewhere in this class. A bad pattern or null date is swallowed and returns an
            // empty string.
            dateFormat.setTimeZone(TimeZone.getDefault());
            result = dateFormat.format(dt);
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * An instance method, unlike most of this class, so it can only be called on a DateYMUtil
     * object.
     */
    public int getYear(Date date){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int year = calendar.get(Calendar.YEAR);
        return year;
    }

    public int getMonth(Date date){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int month = calendar.get(Calendar.MONTH) + 1;
        return month;
    }

    public static int getWeek(Date date){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Week numbering follows the default locale's first-day and minimal-days rules, not the
        // Monday-first calendar() setting.
        int week = calendar.get(Calendar.WEEK_OF_YEAR);
        return week;
    }

    public static int getWeekOfDate(Date dt) {
        // Maps Calendar's Sunday-first 1..7 to Monday = 1 through Sunday = 7. For example, a
        // Wednesday has DAY_OF_WEEK 4, which gives index 3 and the value 3. The clamp at 0 only
        // guards the array index.
        int[] weekDays = {7, 1, 2, 3, 4, 5, 6};
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekDays[w];
    }

    /**
     * 获取一个月的天数
     * @param date date
     * @return List<String>
     */
    public static List<String> getDayByMonth(Date date){

        List<String> dayList = new ArrayList<>();
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH) + 1;
            // getActualMaximum gives the true month length, including 29 for a leap February.
            int day = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // The month is built without zero padding, and the numeric yyyy-MM-dd parser still
            // accepts a single digit. Both bounds therefore land on midnight.
            Date beginDate = sdf.parse(year + "-" + month + "-01");
            Date endDate = sdf.parse(year + "-" + month + "-" + day);

            cal.setTime(beginDate);
            // The comparison includes endDate because both bounds are midnights, so a 30-day month
            // yields exactly 30 strings.
            while (cal.getTime().compareTo(endDate) <= 0) {
                dayList.add(sdf.format(cal.getTime()));
                cal.add(Calendar.DAY_OF_MONTH, 1);
            }
        }catch (ParseException e) {
            e.printStackTrace();
        }

        return dayList;
    }

    public static List<String> getDayByWeek(Date date) {
        List<String> dayList = new ArrayList<>();

        try {
            String timeInterval = getTimeInterval(date);
            // getTimeInterval returns "begin,end" with both in yyyy-MM-dd form, so the split
            // always gives two parts.
            String[] times = timeInterval.split(",");

            String beginDateStr = times[0];
            String endDateStr = times[1];

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            List<java.util.Date> dates = findDates(sdf.parse(beginDateStr), sdf.parse(endDateStr));
            for (java.util.Date date1 : dates) {
                dayList.add(sdf.format(date1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dayList;
    }

    public static String getTimeInterval(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // 判断要计算的日期是否是周日，如果是则减一天计算周六的，否则周日会算到下一周
        if (1 == cal.get(Calendar.DAY_OF_WEEK)) {
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }
        // 一周第一天：
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        // 获得当前日期是一个星期的第几天
        int day_of_week = cal.get(Calendar.DAY_OF_WEEK);
        // 按WeekDay进行减操作是获得距离本周一的天数
        cal.add(Calendar.DATE, cal.getFirstDayOfWeek() - day_of_week);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String beginDate = sdf.format(cal.getTime());
        // 再加6天获得周日
        cal.add(Calendar.DATE, 6);
        String endDate = sdf.format(cal.getTime());

        // Both dates are joined with a comma; getDayByWeek splits on it.
        return beginDate + ',' + endDate;
    }

    public static List<java.util.Date> findDates(java.util.Date dBegin, java.util.Date dEnd) {
        List<java.util.Date> dateList = new ArrayList<>();
        // dBegin is always included, so a dBegin later than dEnd still returns a one-element list.
        dateList.add(dBegin);
        Calendar calBegin = Calendar.getInstance();
        // 使用给定的 Date 设置此 Calendar 的时间
        calBegin.setTime(dBegin);
        Calendar calEnd = Calendar.getInstance();
        // 使用给定的 Date 设置此 Calendar 的时间
        calEnd.setTime(dEnd);
        // 测试此日期是否在指定日期之后
        while (dEnd.after(calBegin.getTime())) {
            // 根据日历的规则，为给定的日历字段添加或减去指定的时间量
            calBegin.add(Calendar.DAY_OF_MONTH, 1);
            // The loop adds days while dEnd is strictly after the current value, so the last
            // element is the first step that reaches or passes dEnd. It keeps dBegin's time of day
            // rather than dEnd's.
            dateList.add(calBegin.getTime());
        }
        return dateList;
    }

    public static String getWeekCn(java.util.Date dt){
        // Uses the full weekday name in the China locale, such as 星期三, independent of the default
        // locale.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.CHINA);
        String week = sdf.format(dt);
        return week;
    }

    public int getDay(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    public long getDayDiff(Date startDate, Date endDate){
        long diff = 0;
        // Returns -1 when end is before start and 1 when both are equal. Otherwise it counts days
        // inclusively: a 36-hour gap gives 36/24 = 1, plus 1, for 2.
        if(endDate.getTime() < startDate.getTime()){
            diff = -1;
        }else{
            if(endDate.getTime() != startDate.getTime()){
                diff = (endDate.getTime() - startDate.getTime()) / (1000 * 60 * 60 * 24) + 1;
            }else{
                diff = 1;
            }
        }

        return diff;
    }
    /**
     *  根据当前日期获得相隔i天的日期
     * @param i
     * @return
     */
    public static String getOldDate(int i) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // A negative i moves into the past. The lenient Calendar rolls across month and year
        // boundaries, so day 1 with i = -1 becomes the last day of the previous month.
        cal.set(Calendar.DATE, cal.get(Calendar.DATE) + i);
        try {
            // Formatting and parsing again drops the time of day, but only the formatted
            // yyyy-MM-dd string is returned in the end.
            date=sdf.parse(sdf.format(cal.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }
        return sdf.format(date);
    }

    /**
     * 秒数转换为 时:分:秒
     */
    public static String timeConversion(int seconds) {
        int h = 0;
        int m = 0;
        String str = "";
        // For inputs of an hour or more, the remainder after whole hours is split into minutes and
        // seconds. For example, 3725 gives h = 1 and remainder 125, so m = 2 and s = 5, and the
        // result is "01:02:05".
        int s = seconds % 3600;
        if (seconds >= 3600) {
            h = seconds / 3600;
            if (s != 0) {
                if (s >= 60) {
                    m = s / 60;
                    s = s % 60;
                }
            }
        } else {
            // Under an hour, h stays 0, so 125 gives "00:02:05". Hours of 100 or more are printed
            // with all their digits.
            m = seconds / 60;
            s = seconds % 60;
        }
        if (h < 10) {
            str += "0" + h;
        } else {
            str += h;
        }
        if (m < 10) {
            str += ":" + "0" + m;
        } else {
            str += ":" + m;
        }
        if (s < 10) {
            str += ":" + "0" + s;
        } else {
            str += ":" + s;
        }
        return str;
    }

    public static String hourMinSec(long seconds) {
        // The seconds are treated as an epoch instant and its time of day is shown in the default
        // zone, so the result depends on that zone's offset.
        return new SimpleDateFormat("HH:mm:ss").format(new Date(seconds * 1000));
    }

    /**
     *取得该月最后一天
     * @param year 年
     * @param month 月
     * @return String 日
     */
    public static String getLastDay(String year, String month) {
        // The strings must be numeric, and the month must be 1..12, or LocalDate throws. The
        // result is the ISO yyyy-MM-dd of the last day, for example 2 in a leap year gives the
        // 29th.
        LocalDate localDate = LocalDate.of(Integer.parseInt(year), Integer.parseInt(month), 1);
        return localDate.with(TemporalAdjusters.lastDayOfMonth()).toString();
    }

    //获取指定日期是几月末
    public static Date getLastDayOfMonth(final Date date) {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Only the day changes, so the time of day from date is kept, and short months and leap
        // Februaries are handled by getActualMaximum.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        return cal.getTime();
    }

}
