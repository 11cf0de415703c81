/*
 * Fetches one message's details by id and turns them into three display strings for a MessageView.
 * requesMsgDetailData stores the context, posts the request and sorts the reply by its code. On
 * success it calls upDateUI, which parses the reply and builds the type title, the time text and
 * the body before calling onSuccess. The fields hold the values from the last successful reply.
 * upDateUI needs the context saved by the request method, so it only works after a request.
 */
package com.alvenex.gangrong.presenter.impl;

import android.content.Context;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.app.BaseApplication;
import com.alvenex.gangrong.bean.MessageDetailBean;
import com.alvenex.gangrong.network.ParamsUtil;
import com.alvenex.gangrong.network.RequestResultJsonCallBack;
import com.alvenex.gangrong.presenter.MessageDetailPresenter;
import com.alvenex.gangrong.ui.view.MessageView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Describe    消息详情请求类
 */
public class MessageDetailPresenterImpl implements MessageDetailPresenter {

    private static final String TAG = "MessageDetailPresenterI";
    private MessageView mView;
    private String msgType;
    private String msgDetail;
    private String dateTimeStr;
    /**
     * Saved on each request because upDateUI reads the system-type title from resources and has no
     * context parameter.
     */
    private Context context;

    public MessageDetailPresenterImpl(MessageView mView) {
        this.mView = mView;
    }

    /*
    * <功能详细描述>  请求消息详情
    */
    @Override
    public void requesMsgDetailData(int messageId, String accessToken, final Context mContext) {
        this.context = mContext;

        RequestParams requestParams = ParamsUtil.getInstances().getMsgDetail(messageId, accessToken);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, requestParams, Constant.BASE_HTTP + "/api/m1/user/message/get", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Logger.e(TAG, result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = (int) jsonObject.get("code");

                    // Three outcomes: success builds the UI, 201 passes the server's message, and
                    // any other code gets a generic retry message. A parse error is reported as
                    // -1.
                    if (code == Constant.RETURN_SUCCESS__STATE_CODE) {
                        upDateUI(result);
                    } else if (code == 201){
                        String message = (String) jsonObject.get("message");
                        mView.onFail(201,message);
                    }else{
                        mView.onFail(code,"请求失败,请稍后重试!");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    mView.onFail(-1, "请求失败,请稍后重试!");
                }
            }

            @Override
            public void onFailure(int error, String msg) {
                mView.onFail(error, msg);
            }
        });
    }

    private void upDateUI(String result) {
        MessageDetailBean messageDetailBean = Constant.getPerson(result, MessageDetailBean.class);
        MessageDetailBean.DataBean.EntityBean entity = messageDetailBean.getData().getEntity();

        //通过类型的值显示对应类型的标题
        int type = entity.getType();
        // Type 1 uses a literal title, type 2 a string resource, and any other value a fallback
        // title.
        if (type == 1) {
            //消息
            msgType = "消息";
        } else if (type == 2) {
            msgType = context.getResources().getString(R.string.system);
        } else {
            msgType = "未知类型";
        }

        //两个都截取出来,如果当天显示,截取时间，其他显示日期
        //1,如果都是同一天,只显示时间
        String currentDateStr = Constant.getFormatedNowDateTime("yy-MM-dd");
        String receiveDateStr = Constant.getFormatedDateTime("yy-MM-dd HH:mm",entity.getUpdateTime());
        // Both strings start with a yy-MM-dd date, so containment means the message was updated
        // today. For an update today at 09:30, only the time after the space is kept, giving
        // "更新时间:09:30". Older messages show the full yy-MM-dd HH:mm text without the label.
        if (receiveDateStr.contains(currentDateStr)) {
            String[] split = receiveDateStr.split(" ");
            dateTimeStr = "更新时间:" + split[1];
        } else {
            dateTimeStr = receiveDateStr;
        }

        //消息内容
        msgDetail = entity.getMessage();

        mView.onSuccess(msgType,dateTimeStr,msgDetail);
    }

}
