package com.dalvomex.coupon.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtil {
    public StringUtil() {
    }

    /**
     * format a date with a simple way
     * 
     * @param date
     * @return yyyy-mm-dd
     */
    public static String formatDateSilent(Date date) {
        // A new formatter is made on each call because SimpleDateFormat is not safe to share
        // between threads.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }

    /**
     * The start date includes the year and the end date shows only month and day, joined by "至".
     */
    public static String formatExpiredTime(Date create_at, Date end_at) {
        SimpleDateFormat dateFormatYear = new SimpleDateFormat("yyyy年MM月dd日");
        SimpleDateFormat dateFormatMonth = new SimpleDateFormat("MM月dd日");
        String ret = "";
        ret += dateFormatYear.format(create_at);
        ret += "至";
        ret += dateFormatMonth.format(end_at);
        return ret;
    }

    /**
     * show the expired time if for human
     * 
     * @param create_at
     * @param end_at
     */
    public static String formatExpiredTime(String create_at, String end_at) {
        // The server sends both dates in "yyyy-MM-dd HH:mm:ss". On a parse failure the stack trace
        // is printed and no expiry time is shown.
        SimpleDateFormat dateFormatFromRemoteServer = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date create_at_date = null, end_at_date = null;
        try {
            create_at_date = dateFormatFromRemoteServer.parse(create_at);
            end_at_date = dateFormatFromRemoteServer.parse(end_at);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return formatExpiredTime(create_at_date, end_at_date);
    }
}
