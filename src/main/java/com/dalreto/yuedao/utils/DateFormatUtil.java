/*
 * Formats epoch milliseconds as date strings and turns durations and past times into short Chinese
 * text. getString(long) formats the time with a seconds-precision pattern and passes that text to
 * getString(String). That method parses the text back and measures the gap to the current time.
 * Each call builds its own SimpleDateFormat, which uses the default locale and time zone.
 */
package com.dalreto.yuedao.utils;

import com.dalreto.yuedao.common.utils.LogUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtil {


    public static String forString(long l){
        return forString(l,null);
    }

    public static String forString(long l,String format){
        Date datetime = new Date(l);
        // A null or empty pattern falls back to a date-only pattern, so forString(l) prints no
        // time of day.
        if (format==null||format.equals("")){
            format="yyyy-MM-dd";
        }
        DateFormat df=new SimpleDateFormat(format);
        String str=df.format(datetime);
        return str;
    }
    public static long getTime(){
        long time=System.currentTimeMillis();
        return time;
    }

    /**
     * Takes milliseconds. Minutes wrap at 60 but hours do not wrap. For example 3725000 gives
     * 3725 s, which prints "1小时2分钟5秒".
     */
    public static String toHMS(long time) {
        return getPlayTime(time/1000);
    }
    /**
     * Takes whole seconds. A minute count that is a multiple of 60 still prints a zero-minute
     * part: 3600 gives min 60 and hours 1, so the result is "1小时0分钟0秒". Seconds always print, so 0
     * gives "0秒".
     */
    public static String getPlayTime(long time) {
        long seconds=time%60;
        int min=(int) (time/60);
        String m="";
        if(min>0){
            m=min%60+"分钟";
        }
        String hh="";
        int hours=min/60;
        if(hours>0){
            hh=hours+"小时";
        }
        return hh+m+seconds+"秒";
    }
    public static  String getString(long time) {
        LogUtils.e("------","日期："+forString(time,"yyyy-MM-dd HH:mm:ss"));
        // Formatting and then parsing with the seconds pattern drops the milliseconds before the
        // gap is measured.
        return getString(forString(time,"yyyy-MM-dd HH:mm:ss"));
    }

    public static  String getString(String time) {
        String backStr = "刚才";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String now_time = format.format(curDate);
        Date d1 = null;
        Date d2 = null;
        try {
            d1 = format.parse(time);// 将字符串类型转换成时间类型
            d2 = format.parse(now_time);
            // 获取时间差
            long diff = d2.getTime() - d1.getTime();
            long diffMinutes = diff / (60 * 1000) % 60;
            long diffHours = diff / (60 * 60 * 1000) % 24;
            long diffDays = diff / (24 * 60 * 60 * 1000);
            if (diffDays!=0) {
                if(diffDays<30){
                    if (diffDays == 1) {
                        backStr = "昨天";
                    }else if (diffDays == 2) {
                        backStr = "前天";
                    }else{
                        backStr = String.valueOf(diffDays) + "天前";
                    }
                }else{
                    backStr = "很久以前";
                }
            }else if (diffHours != 0) {
                backStr = String.valueOf(diffHours) + "小时前";
            }else  if (diffMinutes != 0) {
                backStr = String.valueOf(diffMinutes) + "分钟前";
            } else{
                backStr = "刚刚";
            }

        } catch (Exception e) {
            // If the text fails to parse, backStr keeps its initial value and that value is
            // returned.
            e.printStackTrace();
        }
        return backStr;
    }
}
