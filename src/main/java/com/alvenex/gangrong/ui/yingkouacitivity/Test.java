/*
 * Builds sample publish requests for the cargo endpoint (saveCargo.do) and the car endpoint
 * (saveCar.do), then posts them through the application's shared HTTP helper. Each method fills
 * one bean with fixed values plus the user's name and ids. It copies that bean through a fastjson
 * array into an org.json object under "cargoToCar", URL-encodes the object's text and sends it as
 * the form parameter "message". The user's token goes in the Authorization header, so userEntity
 * must be non-null. Replies arrive later in the callbacks and are only logged or shown as a toast.
 */
package com.alvenex.gangrong.ui.yingkouacitivity;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.alvenex.gangrong.app.BaseApplication;
import com.alvenex.gangrong.bean.NewUserEntity;
import com.alvenex.gangrong.bean.PublishCarsInfoBean;
import com.alvenex.gangrong.bean.PublishGoodsBean;
import com.alvenex.gangrong.network.RequestResultJsonCallBack;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.ToastUtil;

import java.net.URLEncoder;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class Test {

    /**
     * 测试：货源发布请求
     */
    public static void testRequest2(NewUserEntity userEntity, final Context mContext) {

        // jsonArray is fastjson's type while jsonObject is org.json's, so the list is copied into
        // an org.json array before it is put; otherwise it would be written as a quoted string.
        PublishGoodsBean bean = new PublishGoodsBean();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        RequestParams requestParams = new RequestParams();
        requestParams.setHeader("Content-Type", "application/x-www-form-urlencoded");
        // The token is sent as the whole header value; no scheme prefix is added here.
        requestParams.setHeader("Authorization", userEntity.getToken());
        requestParams.setHeader("accept", "*/*");
        requestParams.setHeader("connection", "Keep-Alive");
        requestParams.setHeader("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");


        bean.setCarType(1);
        bean.setStartPlace("上海");
        bean.setEndPlace("蛇口");
        bean.setContactPerson("张三");
        bean.setContactPhone("13000000000");
        bean.setCreateOpt(userEntity.getName());
        bean.setHydm(userEntity.getMemberId());
        bean.setBoxType("大柜");
        bean.setBoxAmount(6);
        bean.setShipCompany("深圳物流");
        // Validity is in whole seconds, because integer division drops the milliseconds: for
        // example, 1234567 ms becomes 1234 s.
        bean.setValidityPeriod(System.currentTimeMillis() / 1000);
        bean.setCargoName("大米");
        bean.setCargoWeight(80.9);
        bean.setCarModel("散货车");
        bean.setCarLength("6");
        bean.setCargoDetails("测试");
        bean.setTransportPrices(99.999);
        bean.setRemarks("测试");
        bean.setHydm(userEntity.getCompanyId());

        // The array holds the bean itself; it is turned into JSON text when it is copied below.
        jsonArray.add(bean);


        try {
            // Passing the parsed org.json array makes cargoToCar a real nested JSON array. A
            // failure here also skips the encoding line, because both lines share this try.
            jsonObject.put("cargoToCar", new org.json.JSONArray(jsonArray.toJSONString()));

            // The JSON text is URL-encoded as UTF-8, so the Chinese values and the JSON
            // punctuation survive in a form-encoded body.
            requestParams.addParameter("message", URLEncoder.encode(jsonObject.toString(), "utf-8"));
        } catch (Exception e) {
            // After any exception the request below is still sent, but without the message
            // parameter.
            e.printStackTrace();
        }

        // xPostjson is asynchronous: this method returns before either callback runs, which is why
        // mContext is final and captured by the callback.
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, requestParams,
                Constant.NEW_BASE_HTTP_GANGRONG + "saveCargo.do", new RequestResultJsonCallBack() {
                    @Override
                    public void onSuccess(String content) {

                        Log.i("xxx", "数据返回=" + content);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        // Failures reach the user as a toast, while a success only writes the raw
                        // reply to the log.
                        ToastUtil.show(mContext, errorMessage);
                    }
                });
    }

    /**
     * 运输发布
     */

    public static void testRequestYunShuInfoPublish(NewUserEntity userEntity, final Context mContext, PublishCarsInfoBean mBean1,PublishCarsInfoBean mBean2) {

        // These are the same headers as the cargo request, including the user's token for
        // authorization.
        RequestParams requestParams = new RequestParams();
        requestParams.setHeader("Content-Type", "application/x-www-form-urlencoded");
        requestParams.setHeader("Authorization", userEntity.getToken());
        requestParams.setHeader("accept", "*/*");
        requestParams.setHeader("connection", "Keep-Alive");
        requestParams.setHeader("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");

        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();


        Gson gson = new Gson();


        PublishCarsInfoBean bean = new PublishCarsInfoBean();
        bean.setCarType(1);
        bean.setStartPlace("上海");
        bean.setEndPlace("蛇口");
        bean.setContactPerson("张三");
        bean.setContactPhone("13000000000");
        bean.setCreateOpt(userEntity.getName());
        bean.setHydm(userEntity.getMemberId());
        // Seconds since the epoch, computed as in the cargo request.
        bean.setValidityPeriod(System.currentTimeMillis() / 1000);
        bean.setCarModel("散货车");
        bean.setCarLength("6");
        bean.setTransportPrices(99.999);
        bean.setRemarks("测试");
        bean.setHydm(userEntity.getCompanyId());


        jsonArray.add(bean);

        jsonArray.add(bean);
        try {
            jsonObject.put("cargoToCar", new org.json.JSONArray(jsonArray.toJSONString()));
            // Unlike the cargo request, this message also carries the fixed fields appKey and
            // signMsg next to cargoToCar.
            jsonObject.put("appKey", "111111");
            jsonObject.put("signMsg", "222222");
            requestParams.addParameter("message", URLEncoder.encode(jsonObject.toString(), "utf-8"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logs the JSON before URL encoding. If a put failed, only the fields added before the
        // failure appear.
        Log.i("xxx", "Test content=" + jsonObject.toString());

        BaseApplication.getInstance().httpRequest.xPostjson(mContext, requestParams,
                Constant.NEW_BASE_HTTP_GANGRONG + "saveCar.do", new RequestResultJsonCallBack() {
                    @Override
                    public void onSuccess(String content) {

                        Log.i("xxx", "Test 数据返回=" + content);

                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {

                        // Failures are only logged here; no toast is shown.
                        Log.i("xxx", "Test 报错=" + errorMessage);
                    }
                });
    }

}
