package com.alvenex.gangrong.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.app.BaseApplication;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * App-wide constants, server addresses, shared run-time flags and the small text/date helpers the
 * screens use to fill their views.
 *
 * The server addresses are settings (res/values/settings.xml): setUrl()
 * copies the release or the test strings into the BASE_* and full-URL fields, depending on isDebug.
 * They stay null until setUrl() has run once (BaseApplication.onCreate calls it).
 */
public class Constant {

    /**
     * Placeholder shown for an empty value.
     */
    private static final String EMPTY_TXT = "— —";

    //---------------------------------------------------------------- 服务器地址

    /**
     * true = 测试环境, false = 生产环境. Callers read it from SharePreferencesUtil.getIsDebug(ctx,
     * "isDebug") and then call setUrl(); a new process starts with false until they do.
     */
    public static boolean isDebug = false;

    /**
     * Main API, joined as BASE_HTTP + "/api/m1/...". Also replaced at run time by the url the
     * server hands out at login (LoginActivity, MainActivity).
     */
    public static String BASE_HTTP;
    /**
     * 车货匹配 / 物流资讯, ends with "/" and is joined as + "xxx.do".
     */
    public static String NEW_BASE_HTTP_GANGRONG;
    /**
     * Joined as + "/grapi/...".
     */
    public static String BASE_FINAL_HTTP;
    /**
     * 码头办单, joined as + "/search", "/confirm/in" ...
     */
    public static String BASE_XINMINGZHOU_HTTP;
    /**
     * 营口 (PORT_TYPE 1), ends with "/" and is joined as + "xxx.do".
     */
    public static String BASE_YINGKOU_HTTP;
    /**
     * 绥中 (PORT_TYPE 2), ends with "/".
     */
    public static String BASE_SUIZHONG_HTTP;
    /**
     * 盘锦 (PORT_TYPE 3), ends with "/".
     */
    public static String BASE_PANJIN_HTTP;

    // Full addresses, used as they are.
    public static String JUDGMENTIDENTITY;//营口身份判断
    public static String GEUSSYOULIKE;//猜你喜欢
    public static String REFRESH_WORK_DATA;//开票刷新
    public static String CONFIRM_JOB;//确认作业
    public static String RETURN_JOB;//退回作业
    public static String SHIPPER;//货物出门证

    /**
     * Recomputes every server address from isDebug: the *_test settings when it is true, the
     * *_release ones otherwise. BASE_HTTP is reset too, so a url taken over from the login reply
     * has to be put back afterwards (MainActivity does). Needs BaseApplication to be created.
     */
    public static void setUrl() {
        Context context = BaseApplication.getInstance();
        if (isDebug) {
            BASE_HTTP = context.getString(R.string.url_base_http_test);
            NEW_BASE_HTTP_GANGRONG = context.getString(R.string.url_new_base_http_gangrong_test);
            BASE_FINAL_HTTP = context.getString(R.string.url_base_final_http_test);
            BASE_XINMINGZHOU_HTTP = context.getString(R.string.url_base_xinmingzhou_http_test);
            BASE_YINGKOU_HTTP = context.getString(R.string.url_base_yingkou_http_test);
            BASE_SUIZHONG_HTTP = context.getString(R.string.url_base_suizhong_http_test);
            BASE_PANJIN_HTTP = context.getString(R.string.url_base_panjin_http_test);
            JUDGMENTIDENTITY = context.getString(R.string.url_judgment_identity_test);
            GEUSSYOULIKE = context.getString(R.string.url_guess_you_like_test);
            REFRESH_WORK_DATA = context.getString(R.string.url_refresh_work_data_test);
            CONFIRM_JOB = context.getString(R.string.url_confirm_job_test);
            RETURN_JOB = context.getString(R.string.url_return_job_test);
            SHIPPER = context.getString(R.string.url_shipper_test);
        } else {
            BASE_HTTP = context.getString(R.string.url_base_http_release);
            NEW_BASE_HTTP_GANGRONG = context.getString(R.string.url_new_base_http_gangrong_release);
            BASE_FINAL_HTTP = context.getString(R.string.url_base_final_http_release);
            BASE_XINMINGZHOU_HTTP = context.getString(R.string.url_base_xinmingzhou_http_release);
            BASE_YINGKOU_HTTP = context.getString(R.string.url_base_yingkou_http_release);
            BASE_SUIZHONG_HTTP = context.getString(R.string.url_base_suizhong_http_release);
            BASE_PANJIN_HTTP = context.getString(R.string.url_base_panjin_http_release);
            JUDGMENTIDENTITY = context.getString(R.string.url_judgment_identity_release);
            GEUSSYOULIKE = context.getString(R.string.url_guess_you_like_release);
            REFRESH_WORK_DATA = context.getString(R.string.url_refresh_work_data_release);
            CONFIRM_JOB = context.getString(R.string.url_confirm_job_release);
            RETURN_JOB = context.getString(R.string.url_return_job_release);
            SHIPPER = context.getString(R.string.url_shipper_release);
        }
    }

    /**
     * code of a successful NewBaseBean reply.
     */
    public static final int RETURN_SUCCESS__STATE_CODE = 200;

    //---------------------------------------------------------------- Hawk keys

    public static final String HOME_ITEM = "HOME_ITEM";//首页三个港口的顺序
    public static final String YINGKOU_ID = "YINGKOU_ID";//营口首页的分区列表
    public static final String USER_TYPE = "USER_TYPE";//营口用户类型
    public static final String PORT_TYPE = "PORT_TYPE";//1 营口 2 绥中 3 盘锦

    public static final String SIGN_MSG = "";

    //---------------------------------------------------------------- 颜色

    /**
     * Theme colour of the current portal; a child port may replace it with its own colour.
     */
    public static String APP_THEME_COLOR = "#1a74ff";
    public static final String APP_TITLE_COLOR = "#ffffff";
    public static final String APP_BTN_GRAY_COLOR = "#cccccc";
    /**
     * While true, ChildMainActivity puts the theme colour back to the default when it resumes.
     */
    public static boolean isUpdateColor = true;

    //---------------------------------------------------------------- shared run-time state

    public static boolean GUIDE_FLAG = false;
    public static boolean SWITCH_FLAG = false;
    public static boolean IMAGE_GALLERY = false;
    /**
     * Expanded row of LogisticsActivity, -1 = none.
     */
    public static int adapterPosition = -1;
    /**
     * Image handed to PreviewPictureActivity.
     */
    public static Bitmap bitmap;
    public static String contractNo = "";
    /**
     * Message opened from the notification when LogisticsDetailsActivity gets no extras.
     */
    public static String messageId = "";
    public static String messageType = "";
    /**
     * 1 = 集港(装船), 2 = 疏港(卸船); with 船名 and the tonnage below it feeds LogisticsDialog.
     */
    public static int LOGISTICS_TYPE = 0;
    public static String 装船吨数 = "";
    public static String 卸船吨数 = "";
    public static String 船名 = "";

    //---------------------------------------------------------------- JSON

    /**
     * Parses json into a new cls with Gson (fields named like the JSON keys).
     */
    public static <T> T getPerson(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }

    /**
     * Same as getPerson; used for error replies.
     */
    public static <T> T getPersons(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }

    //---------------------------------------------------------------- text

    /**
     * Joins the parts as they are; a null part prints as "null".
     */
    public static String appendStr(String str1, String str2) {
        return new StringBuilder().append(str1).append(str2).toString();
    }

    public static String appendStr(String str1, String str2, String str3) {
        return new StringBuilder().append(str1).append(str2).append(str3).toString();
    }

    public static String appendStr(String str1, String str2, String str3, String str4) {
        return new StringBuilder().append(str1).append(str2).append(str3).append(str4).toString();
    }

    /**
     * Null or empty text becomes the placeholder "— —".
     */
    public static String setString(String str) {
        return TextUtils.isEmpty(str) ? EMPTY_TXT : str;
    }

    /**
     * The characters from start (inclusive) to end (exclusive) get the colour resource colorId.
     */
    public static SpannableString setSpaStyle(Context context, String text, int colorId, int start, int end) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorId)), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * URL-decodes text (UTF-8), e.g. a name the server keeps encoded.
     */
    public static String url2utf_8(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return text;
        }
    }

    /**
     * Amount in 分 to yuan with two decimals, e.g. 30000 gives "300.00".
     */
    public static String int2Double(int money) {
        return String.format(Locale.CHINA, "%.2f", money / 100.0);
    }

    //---------------------------------------------------------------- dates

    /**
     * Epoch milliseconds as "yyyy-MM-dd HH:mm".
     */
    public static String dateToString(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    public static String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static Date dateToDate(long time) {
        return new Date(time);
    }

    /**
     * Epoch milliseconds in the given pattern.
     */
    public static String getFormatedDateTime(String pattern, long dateTime) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(dateTime));
    }

    /**
     * A null date (text that getFormatData could not read) gives "".
     */
    public static String getFormatedDateTime(String pattern, Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * dateTime is epoch milliseconds written as a decimal string; empty text gives "".
     */
    public static String getFormatedDateTime(String pattern, String dateTime) {
        if (TextUtils.isEmpty(dateTime)) {
            return "";
        }
        return getFormatedDateTime(pattern, Long.parseLong(dateTime));
    }

    public static String getFormatedNowDateTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * Reads a server date "yyyy-MM-dd HH:mm:ss"; null when the text is empty or does not parse.
     */
    public static Date getFormatData(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Text in the given pattern to epoch milliseconds; 0 when it is empty or does not parse.
     */
    public static long string2long(String str, String pattern) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(str).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Day boundary of date: flag 0 gives 00:00:00.000 of that day, flag 1 gives 23:59:59.999.
     */
    public static Date weeHours(Date date, int flag) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        if (flag == 0) {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            calendar.set(Calendar.MILLISECOND, 999);
        }
        return calendar.getTime();
    }

    /**
     * How long ago time (epoch milliseconds) was: "刚刚" under a minute, "N分钟前" under an hour,
     * "N小时前" under a day, otherwise the date "yyyy-MM-dd HH:mm". Null gives "".
     */
    public static String chargeSecondsToNowTime(Long time) {
        if (time == null) {
            return "";
        }
        long seconds = (System.currentTimeMillis() - time) / 1000;
        if (seconds < 60) {
            return "刚刚";
        } else if (seconds < 60 * 60) {
            return seconds / 60 + "分钟前";
        } else if (seconds < 24 * 60 * 60) {
            return seconds / (60 * 60) + "小时前";
        }
        return dateToString(time);
    }

    //---------------------------------------------------------------- codes to text

    /**
     * 业务类型 code to its label; an empty or unknown code gives "— —".
     */
    public static String getbusiType(String busiType) {
        if ("TX".equals(busiType)) {
            return "提箱";
        } else if ("SX".equals(busiType)) {
            return "收箱";
        } else if ("TZ".equals(busiType)) {
            return "提重";
        } else if ("TK".equals(busiType)) {
            return "提空";
        } else if ("TKFZ".equals(busiType)) {
            return "提空返重";
        } else if ("TZFK".equals(busiType)) {
            return "提重返空";
        } else if ("TZFZ".equals(busiType)) {
            return "提重返重";
        } else if ("SZ".equals(busiType)) {
            return "收重";
        } else if ("SKCK".equals(busiType)) {
            return "收出口空箱";
        } else if ("SKDC".equals(busiType)) {
            return "收堆存空箱";
        } else if ("ZC".equals(busiType)) {
            return "重出";
        } else if ("ZCKH".equals(busiType)) {
            return "重出空回";
        } else if ("ZCWZF".equals(busiType)) {
            return "重出未支付";
        }
        return EMPTY_TXT;
    }

    /**
     * The 业务类型 labels of ExpenseSearchActivity back to their code. "全部", empty or an unknown
     * label give null, which leaves the filter out of the request.
     */
    public static String getbusiType2Key(String busiType) {
        if ("提重".equals(busiType)) {
            return "TZ";
        } else if ("提空".equals(busiType)) {
            return "TK";
        } else if ("提空返重".equals(busiType)) {
            return "TKFZ";
        } else if ("返空".equals(busiType)) {
            return "TZFK";
        } else if ("返重".equals(busiType)) {
            return "TZFZ";
        } else if ("收重".equals(busiType)) {
            return "SZ";
        } else if ("收出口空箱".equals(busiType)) {
            return "SKCK";
        } else if ("收堆存空箱".equals(busiType)) {
            return "SKDC";
        }
        return null;
    }

    /**
     * Order status: 0/1 未支付, 7 已退款, 8 支付中, 9 已支付, 10 待支付.
     */
    public static String getPayStatus(int status) {
        switch (status) {
            case 0:
            case 1:
                return "未支付";
            case 7:
                return "已退款";
            case 8:
                return "支付中";
            case 9:
                return "已支付";
            case 10:
                return "待支付";
            default:
                return EMPTY_TXT;
        }
    }

    /**
     * Fee payStatus: 0 未支付, 1 支付中, 2 已支付, 3 支付失败.
     */
    public static String getNewPayStatus(int payStatus) {
        switch (payStatus) {
            case 0:
                return "未支付";
            case 1:
                return "支付中";
            case 2:
                return "已支付";
            case 3:
                return "支付失败";
            default:
                return "未知状态";
        }
    }

    /**
     * The pay status labels of ExpenseSearchActivity back to the payStatus code; anything else
     * gives null (no filter).
     */
    public static String getPayStatus2Key(String payStatus) {
        if ("未支付".equals(payStatus)) {
            return "0";
        } else if ("支付中".equals(payStatus)) {
            return "1";
        } else if ("已支付".equals(payStatus)) {
            return "2";
        } else if ("支付失败".equals(payStatus)) {
            return "3";
        }
        return null;
    }

    /**
     * 结算方式: 0 次结, 1 月结.
     */
    public static String getBalanceType(int balanceType) {
        if (balanceType == 0) {
            return "次结";
        } else if (balanceType == 1) {
            return "月结";
        }
        return EMPTY_TXT;
    }

    /**
     * 结算状态: "0" 未结算, "1" 已结算.
     */
    public static String getSettlementStatus(String settlementStatus) {
        if ("0".equals(settlementStatus)) {
            return "未结算";
        } else if ("1".equals(settlementStatus)) {
            return "已结算";
        }
        return EMPTY_TXT;
    }

    /**
     * 办单状态 of the EIR: "0" 未办单, "1" 已办单.
     */
    public static String getEirState(String eirState) {
        if ("0".equals(eirState)) {
            return "未办单";
        } else if ("1".equals(eirState)) {
            return "已办单";
        }
        return EMPTY_TXT;
    }

    /**
     * 费目类型 from feeMoreType: "1" 闸口费, "2" 服务费; without one, fmType is shown as it is.
     */
    public static String getFmType(String fmType, String feeMoreType) {
        if ("1".equals(feeMoreType)) {
            return "闸口费";
        } else if ("2".equals(feeMoreType)) {
            return "服务费";
        }
        return fmType;
    }

    /**
     * 付款对象类型: "1" 拖车行, "2" 船公司, "3" 货主.
     */
    public static String getPayObjectType(String payObjectType) {
        if ("1".equals(payObjectType)) {
            return "拖车行";
        } else if ("2".equals(payObjectType)) {
            return "船公司";
        } else if ("3".equals(payObjectType)) {
            return "货主";
        }
        return EMPTY_TXT;
    }

    /**
     * 箱特征 key (dictList group "cntFeature") to its label; an unknown key is shown as it is.
     */
    public static String cntFeature(String gradeId) {
        if ("A".equals(gradeId)) {
            return "A类箱";
        } else if ("B".equals(gradeId)) {
            return "B类箱";
        } else if ("C".equals(gradeId)) {
            return "C类箱";
        }
        return gradeId;
    }

    /**
     * Which deadline a list shows: "0" for TX orders (提箱截止 txEndTime), "1" for any other
     * orderType (收箱截止 jxEndTime).
     */
    public static String getOrderTypeTime(String orderType) {
        return "TX".equals(orderType) ? "0" : "1";
    }

    /**
     * true for the business types without an export booking (提重, 提空, 提重返空): their SX rows
     * still show the bill number and the main ship/voyage instead of 订舱号 and the tzfz ship.
     */
    public static boolean getOrderIsShow(String busiType) {
        return "TZ".equals(busiType) || "TK".equals(busiType) || "TZFK".equals(busiType);
    }
}
