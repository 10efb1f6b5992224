/*
 * Converts between epoch milliseconds, formatted date strings and clock-style durations, tests
 * whether a time falls on today, and reads the current time from a web server's Date header.
 * Shared DateFormat constants back the convenience overloads. The network call runs on an IO
 * thread and delivers its value to an IBaseResponse on the Android main thread, using the device
 * clock when the request fails.
 */
package com.mirenor.librarys.base.utils;

import android.content.Context;

import com.mirenor.librarys.base.http.impl.IBaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * @des 和时间相关的工具类
 */

public final class TimeUtils {

    /**
     * Unit sizes in milliseconds; DAY is 86,400,000, which still fits in an int.
     */
    public final static int MSEC = 1;
    public final static int SEC = 1000;
    public final static int MIN = SEC * 60;
    public final static int HOUR = MIN * 60;
    public final static int DAY = HOUR * 24;

    /********************
     * 时间格式
     ********************/
    public final static DateFormat DEFAULT_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /***
     * 获取笔记List适配器时间
     */
    public final static DateFormat NOTELIST_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    /**
     * 获取中文日期格式
     */
    public final static DateFormat MONTH_DAY_ZH_FORMAT = new SimpleDateFormat("MM月dd日", Locale.getDefault());


    /**
     * 获取时间  04月10日  22:12
     */
    public final static DateFormat MONTH_DAY_HOUR_FORMAT = new SimpleDateFormat("MM月dd日 HH:mm");

    public final static DateFormat YEAR_MONTH_DAY_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    public final static DateFormat DATA_FORMAT = new SimpleDateFormat("yyyy年MM月dd日HH小时mm分ss秒", Locale.getDefault());



    /*************************************************************************
     * 将时间戳转为字符串 <br>
     *
     * <pre>
     *  <b>说明：</b>
     *     1.如果是相对时间，那么timeInMillis必须使用System.currentMillis()
     *     2.如果是绝对时间，那么可以根据需要传不同的时间毫秒数
     *
     * </pre>
     * <br>
     * *********************************************************************
     */
    public static String millisToString(final long timeInMillis) {
        // Formats in the device's default time zone using DEFAULT_FORMAT.
        return millisToString(timeInMillis, DEFAULT_FORMAT);
    }


    public static String millisToStringForData(final long timeInMillis) {
        return millisToString(timeInMillis, DATA_FORMAT);
    }

    public static String millisToString(final long timeInMillis,
                                        final DateFormat dateFormat) {
        return dateFormat.format(new Date(timeInMillis));
    }


    /*************************************************************************
     * 将字符串转为时间戳 <br>
     *
     * <pre>
     *   <b>说明：</b>
     *       计算charSequence这个时间对应的毫秒数
     * </pre>
     * <br>
     * *********************************************************************
     */
    public static long stringToMillis(final String charSequence) {
        // Parses with DEFAULT_FORMAT, so text in any other layout fails.
        return stringToMillis(charSequence, DEFAULT_FORMAT);
    }

    public static long stringToMillis(final String charSequence,
                                      final DateFormat dateFormat) {
        try {
            // A ParseException is printed and -1 is returned as the failure value.
            return dateFormat.parse(charSequence).getTime();
        } catch (final ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 时分秒 (00:00:00)
     *
     * @return
     */
    public static String getNKM(Long time) {
        // Takes seconds, not milliseconds; the Long is unboxed here, so it must not be null.
        if (time == 0) return "00:00:00";

        String h = "";
        String m = "";
        String s = "";
        // Each part is padded to two digits: 3725 seconds is 1 hour, 2 minutes and 5 seconds,
        // giving "01:02:05". Hours above 99 print with more digits.
        h = time / 3600 == 0 ? "00" :
                time / 3600 < 10 ? "0"+time / 3600 : time / 3600 + "";
        m = time % 3600 / 60 == 0 ? "00" :
                time % 3600 / 60 < 10 ? "0"+time % 3600 / 60 : time % 3600 / 60 + "";
        s = time % 60 == 0 ? "00" :
                time % 60 < 10 ? "0"+time % 60 : time % 60+ "";

        return h + ":" + m + ":" + s;
    }

    /**
     * 按指定格式将日期转换成字符串
     *
     * @param date        日期
     * @param datePattern 如：yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static String dateFormatToString(Date date, String datePattern) {
        // A new formatter with the default locale is built on each call.
        SimpleDateFormat sdf = new SimpleDateFormat(datePattern);
        return sdf.format(date);
    }

    /**
     * 判断是否是今天
     *
     * @param timeInMillis
     * @return
     */
    public static boolean isToday(long timeInMillis) {
        // Today is the half-open range from local midnight to 24 hours later.
        long startTime = getStartOfToday();

        return ((timeInMillis >= startTime) && (timeInMillis < (startTime + TimeUtils.DAY)));
    }


    /**
     * 获取今天开始的时间
     *
     * @return
     */
    public static long getStartOfToday() {
        // Starts from now in the default time zone and zeroes the time fields while keeping the
        // date.
        Calendar today = Calendar.getInstance();

        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.MILLISECOND, 0);

        return today.getTimeInMillis();
    }


    /**
     * 获取今天结束的时间
     *
     * @return
     */
    public static long getEndOfToday() {
        // One millisecond before start-of-today plus 24 hours.
        return getStartOfToday() + TimeUtils.DAY - 1;
    }

    /**
     * 获取日期是星期几
     * @param date(yyyy-MM-dd HH:mm:ss)
     * @return
     * @throws ParseException
     */
    public static String dayForWeek(String date) throws ParseException{


        Calendar c = Calendar.getInstance();
        // The input must match DEFAULT_FORMAT, or a ParseException is thrown to the caller.
        c.setTime(DEFAULT_FORMAT.parse(date));
        // Calendar numbers the week from Sunday as 1 to Saturday as 7, and the branches map each
        // number to a Chinese weekday name.
        if(c.get(Calendar.DAY_OF_WEEK) == 2) {
            return "星期一";
        } else if(c.get(Calendar.DAY_OF_WEEK) == 3) {
            return "星期二";
        } else if(c.get(Calendar.DAY_OF_WEEK) == 4) {
            return "星期三";
        } else if(c.get(Calendar.DAY_OF_WEEK) == 5) {
            return "星期四";
        } else if(c.get(Calendar.DAY_OF_WEEK) == 6) {
            return "星期五";
        } else if(c.get(Calendar.DAY_OF_WEEK)==7){
            return "星期六";
        }else if(c.get(Calendar.DAY_OF_WEEK)==1){
            return "星期日";
        }else{
            return "";
        }

    }




    /**
     * 将毫秒转换为 时分秒
     *
     * @param millis 毫秒
     * @return 时分秒 可自定义格式
     */
    public static String secToTimeMillisecond(final long millis) {
        // Integer division drops the part below one second, so 1999 ms becomes 1 second.
        long second = millis / 1000;
        return secToTime(second);
    }

    /**
     * 将秒转换为 时分秒
     *
     * @param time 秒
     * @return 时分秒 可自定义格式
     */
    public static String secToTime(final long time) {

        // Zero and negative inputs both give "00:00:00".
        if (time <= 0) {
            return "00:00:00";
        }
        long hours = 0;
        long minutes = time / 60;
        // Under an hour, the hour part is fixed at "00": 125 seconds gives "00:02:05".
        if (minutes < 60) {
            long seconds = time % 60;
            return "00:" + unitFormat(minutes) + ":" + unitFormat(seconds);
        }
        hours = minutes / 60;
        // Durations of 100 hours or more are capped at "99:59:59".
        if (hours > 99)
            return "99:59:59";
        minutes = minutes % 60;
        long seconds = time - hours * 3600 - minutes * 60;
        // From one hour up, the parts are joined by a colon and a space, so 3725 seconds gives
        // "01: 02: 05".
        return unitFormat(hours) + ": " + unitFormat(minutes) + ": " + unitFormat(seconds);
    }


    /**
     * Pads 0 to 9 with a leading zero; negatives and values from 10 up print as they are.
     */
    public static String unitFormat(long i) {
        String retStr = null;
        if (i >= 0 && i < 10) {
            retStr = "0" + Long.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }


    /**
     * 获取网络时间
     */
    public static void getWebsiteDatetime(Context mContext, IBaseResponse<Long> myResponse) {
        // subscribeOn moves the request to an IO thread and observeOn moves the result to the main
        // thread, so the myResponse callbacks run on the UI thread.
        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> emitter) throws Exception {
                try {
                    URL url = new URL("http://www.baidu.com");

                    // The time comes from the response's Date header through getDate, which gives
                    // 0 when the header is absent; wrapping it in a Date and reading getTime
                    // returns the same number.
                    URLConnection uc = url.openConnection();//生成连接对象
                    uc.connect(); //发出连接
                    long ld = uc.getDate(); //取得网站日期时间
                    emitter.onNext(new Date(ld).getTime());
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    emitter.onNext(System.currentTimeMillis());
                } catch (IOException e) {
                    e.printStackTrace();
                    emitter.onNext(System.currentTimeMillis());
                }
                // onComplete follows the single onNext.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            // The Disposable is not kept, so the caller has no handle to cancel the request.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Long time) {
                if (null != myResponse) {
                    myResponse.onSuccess(time);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != myResponse) {
                    // Errors become a message through ThrowableUtils, using the given context.
                    myResponse.onError(ThrowableUtils.overallThrowable(e, mContext));
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
