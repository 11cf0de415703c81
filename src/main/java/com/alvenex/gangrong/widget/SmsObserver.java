/*
 * Watches SMS content changes and, on each change, reads the newest inbox message. When the body
 * contains either of two marker phrases, it takes the first four-digit run and posts it as a
 * sticky EventBus event. The caller must register it with a ContentResolver. Posting it as sticky
 * lets a subscriber that registers after the message arrives still receive the last code.
 */
package com.alvenex.gangrong.widget;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.alvenex.gangrong.eventbus.TitleMsg;
import com.alvenex.gangrong.utils.Logger;

import de.greenrobot.event.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 监听短信变化,从收件箱最新一条验证码短信中提取验证码并通过EventBus发送
 */

public class SmsObserver extends ContentObserver {

    /**
     * Used only to get a ContentResolver for the inbox query.
     */
    private Context mContext;
    private static final String TAG = "SmsObserver";

    /**
     * 收件箱短信
     */
    private static final String SMS_INBOX = "content://sms/inbox";

    /**
     * ContentObserver 构造方法
     *
     * @param context ：上下文
     * @param handler ：handler
     */
    public SmsObserver(Context context, Handler handler) {
        // Per ContentObserver, a non-null handler makes onChange run on that handler's thread, so
        // the inbox query below runs there too.
        super(handler);
        this.mContext = context;
    }

    /**
     * 当所监听的Uri发生改变时，就会回调此方法
     */
    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        Log.e(TAG, "onChange: " + uri.toString());
        // Changes reported for the raw URI are skipped, so only other SMS URIs trigger a query.
        if (uri.toString().equals("content://sms/raw")) {
            return;
        }
        Uri inboxUri = Uri.parse(SMS_INBOX);//收件箱
        // 第二步：查询获取短信数据库
        ContentResolver resolver = mContext.getContentResolver();
        // 第三步：发起查询请求
        Cursor cursor = resolver.query(inboxUri, null, null, null, "date desc");
        // 第四步：从数据集中取出数据
        if (cursor != null) {
            // Sorting by date descending makes the first row the most recently received message.
            // An empty inbox skips everything and just closes the cursor.
            if (cursor.moveToFirst()) {

                String sender = cursor.getString(cursor.getColumnIndex("address"));
                Logger.e(TAG, "address---------" + sender);

                String body = cursor.getString(cursor.getColumnIndex("body"));
                // Either phrase is enough; messages with neither are ignored.
                if (body.contains("港港网")||body.contains("分钟内有效")){
                    Log.e(TAG, "onChange: " + sender +"  "+body);
                    // The pattern is not anchored, so a body such as "code 483920, valid 5
                    // minutes" yields "4839", the first four digits of the longer number.
                    Pattern CODE_PATTERN = Pattern.compile("(\\d{4})"); //验证码匹配规则（从短信中获取4位验证码的正则表达式）
                    Matcher matcher = CODE_PATTERN.matcher(body.toString());
                    if (matcher.find())
                    {
                        // group(0) is the whole match, always exactly four digits. It is posted
                        // with the fixed value 11111 as TitleMsg's second argument.
                        String verification_code = matcher.group(0);
                        //带验证码的EventBus回调
                        EventBus.getDefault().postSticky(new TitleMsg(verification_code,11111));
                    }
                }

            }
            // Closed whether or not a row or a code was found.
            cursor.close();
        }

    }


}
