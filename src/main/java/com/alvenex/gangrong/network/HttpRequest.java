/*
 * Wraps xUtils GET and POST calls behind a lazily created shared instance, checking connectivity
 * before anything is sent and reporting through one of two callback interfaces. The Type-based
 * methods parse the response with fastjson into a NewBaseBean and split success from failure on
 * its code, while the JSON methods hand the raw response string through untouched. Failures use -2
 * when the connectivity check fails, -1 when the server returns a non-success code, and 32000 for
 * transport errors.
 */
package com.alvenex.gangrong.network;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alvenex.gangrong.bean.NewBaseBean;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.NetUtil;

import java.lang.reflect.Type;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HttpRequest {
    public static HttpRequest instances;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static HttpRequest getInstances() {
        if (instances == null)
            instances = new HttpRequest();
        return instances;
    }
    /**
     * Sets the URL on the caller's RequestParams, so that object is changed in place, then returns
     * at once; the result arrives later through the callback. The 45000 ms connect timeout is 45
     * seconds.
     */
    public void xGet(final Context context, RequestParams param, final String url, final Type beanType, final RequestResultCallBack callback) {
        boolean isNetConnected = NetUtil.isNetConnected(context);
        if (isNetConnected) {
            param.setUri(url);
            Logger.i("uploadUrl", String.valueOf(param));
            param.setConnectTimeout(45000);
            // Captured before dispatch so onSuccess can log the elapsed milliseconds, e.g. a
            // response at start + 850 logs 850.
            final long start_time = System.currentTimeMillis();
            x.http().get(param, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.i("服务器成功时响应时间 = >", String.valueOf(System.currentTimeMillis() - start_time));
                    Logger.e("succ", result);
                    // beanType must describe NewBaseBean or a subtype, since the parsed object is
                    // read as one for its code and message.
                    NewBaseBean bean = JSON.parseObject(result, beanType);
                    // Only an exact match with the success constant reaches onSucess; any other
                    // code becomes failure -1 carrying the server's own message.
                    if (bean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                        callback.onSucess(bean);
                    } else {
                        callback.onFailure(-1, bean.getMessage());
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Every transport error maps to code 32000 with one fixed message; the
                    // exception text goes only to the log.
                    callback.onFailure(32000, "您的网络不太理想，请稍后重试吧~");
                    Logger.i("error", Constant.appendStr(ex.getMessage(), ""));
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    // Cancellation only logs, so the caller's callback gets neither success nor
                    // failure in this case.
                    Logger.i("服务器请求取消 = >", Constant.appendStr(cex.getMessage(), ""));
                }

                @Override
                public void onFinished() {
                    // xUtils calls onFinished after whichever outcome callback ran; here it only
                    // logs.
                    Logger.i("服务器请求完成 = >", "");
                }

            });
        } else if (callback != null) {
            // No request is made; a non-null callback gets code -2 right away.
            callback.onFailure(-2, "请检查网络是否正常");
        }
    }
    /**
     * Same flow as the typed xGet but sends a POST; its error path also logs the request params
     * beside the exception message.
     */
    public void xPost(final Context context, final RequestParams param, final String url, final Type beanType, final RequestResultCallBack callback) {
        boolean isNetConnected = NetUtil.isNetConnected(context);
        if (isNetConnected) {
            param.setUri(url);
            Logger.i("uploadUrl", String.valueOf(param));
            param.setConnectTimeout(45000);
            final long start_time = System.currentTimeMillis();
            x.http().post(param, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {

                    Logger.i("服务器成功时响应时间 = >", String.valueOf(System.currentTimeMillis() - start_time) + "ms");
                    Logger.i("succ", result);
                    NewBaseBean bean = JSON.parseObject(result, beanType);
                    if (bean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                        callback.onSucess(bean);
                    } else {
                        callback.onFailure(-1, bean.getMessage());
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    callback.onFailure(32000, "您的网络不太理想，请稍后重试吧~");
                    Logger.i("error param", Constant.appendStr(String.valueOf(param), " ", ex.getMessage()));
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    Logger.i("服务器请求取消 = >", Constant.appendStr(cex.getMessage(), ""));
                }

                @Override
                public void onFinished() {
                    Logger.i("服务器请求完成 = >", "");
                }

            });
        } else if (callback != null) {
            callback.onFailure(-2, "请检查网络是否正常");
        }
    }


   /**
    * POST that skips parsing: the raw response body goes to onSuccess whatever code it holds, so
    * the caller must interpret it. Unlike the other methods it logs no params before sending.
    */
   public void xPostjson(final Context context, final RequestParams param, final String url, final RequestResultJsonCallBack callback) {
       boolean isNetConnected = NetUtil.isNetConnected(context);
        if (isNetConnected) {
            param.setUri(url);
            param.setConnectTimeout(45000);
            final long start_time = System.currentTimeMillis();
            x.http().post(param, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {

                    Log.i("服务器成功时响应时间 = >", String.valueOf(System.currentTimeMillis() - start_time) + "ms");
                    Logger.eUrl("succ", result);
                    // No code check happens here, so a server-side error still arrives through
                    // onSuccess.
                    callback.onSuccess(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Logger.e("errorParam", ex.getMessage());
                    callback.onFailure(32000, "您的网络不太理想，请稍后重试吧~");
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    Log.i("服务器请求取消 = >", Constant.appendStr(cex.getMessage(), ""));
                }

                @Override
                public void onFinished() {
                    Logger.iUrl("服务器请求完成 = >", "");
                }

            });
        } else if (callback != null) {
            callback.onFailure(-2, "请检查网络是否正常");
        }
    }
    /**
     * GET counterpart of xPostjson, told apart from the typed xGet by having no Type argument and
     * taking a RequestResultJsonCallBack.
     */
    public void xGet(final Context context, RequestParams param, final String url, final RequestResultJsonCallBack callback) {

        boolean isNetConnected = NetUtil.isNetConnected(context);
        if (isNetConnected) {
            param.setUri(url);
            Logger.i("uploadUrl", Constant.appendStr(String.valueOf(param), ""));
            param.setConnectTimeout(45000);
            final long start_time = System.currentTimeMillis();
            x.http().get(param, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {

                    Log.i("服务器成功时响应时间 = >", String.valueOf(System.currentTimeMillis() - start_time));
                    Logger.eUrl("succ", result);
                    callback.onSuccess(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    callback.onFailure(32000, "您的网络不太理想，请稍后重试吧~");
                    Logger.i("error", "" + ex.getMessage());
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    Logger.i("服务器请求取消 = >", Constant.appendStr(cex.getMessage(), ""));
                }

                @Override
                public void onFinished() {
                    Logger.i("服务器请求完成 = >", "");
                }

            });
        } else if (callback != null) {
            callback.onFailure(-2, "请检查网络是否正常");
        }
    }
}
