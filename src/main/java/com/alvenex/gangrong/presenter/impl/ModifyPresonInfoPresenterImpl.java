/*
 * Changes the user's profile name and avatar in two chained server calls. savaImg is the entry
 * point: a picked image is shrunk toward 300 by 300 on a worker thread and saved as a PNG. It is
 * then uploaded to the common upload endpoint, and the returned URL is sent with the name to the
 * update-profile endpoint. The worker thread hands back only the saved path, through a Handler
 * message, so savaImg first parks the name, original photo path, context and token in fields for
 * the handler to read. Each outcome reaches the view through onSuccess or onFail.
 */
package com.alvenex.gangrong.presenter.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alvenex.gangrong.app.BaseApplication;
import com.alvenex.gangrong.bean.NewBaseBean;
import com.alvenex.gangrong.bean.PicBean;
import com.alvenex.gangrong.network.ParamsUtil;
import com.alvenex.gangrong.network.RequestResultJsonCallBack;
import com.alvenex.gangrong.presenter.ModifyPresonInfoPresenter;
import com.alvenex.gangrong.ui.view.ModifyPresonInfoView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.ContantUrl;
import com.alvenex.gangrong.utils.GlideImageLoader;
import com.alvenex.gangrong.utils.ImageUtils;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;
import com.alvenex.gangrong.utils.Utils;

import java.io.File;
import java.util.Random;

import lzy.imagepicker.ImagePicker;
import lzy.imagepicker.view.CropImageView;

import org.xutils.http.RequestParams;

public class ModifyPresonInfoPresenterImpl implements ModifyPresonInfoPresenter {
    private static final String TAG = "ModifyPresonInfoPresent";
    private ModifyPresonInfoView mView;
    /**
     * token, mPhoto, mContext and name are written only by savaImg and read by the handler, so a
     * second savaImg call before the first message is handled makes that message use the newer
     * values.
     */
    private String token;
    private String mPhoto;
    private Context mContext;
    private String name;
    /**
     * Holds the URL from the last successful upload; it is assigned in the upload callback and
     * passed straight on to requestUpdatePersonInfo.
     */
    private String networkUrl;

    public ModifyPresonInfoPresenterImpl(ModifyPresonInfoView view) {
        mView = view;
    }

    /**
     * Sends one image as a multipart form field named file with type image/png. It prefers the
     * resized copy at sPath and falls back to the original mPhoto path when sPath is null. On a
     * success code it chains into requestUpdatePersonInfo with the returned URL; a bad code or a
     * transport failure goes to onFail and ends the chain.
     */
    @Override
    public void requestUploadIcon(final String name, String sPath, String mPhoto, final Context mContext, final String token) {
        RequestParams params = new RequestParams();
        if (sPath != null) {
            File file = new File(sPath);
            Logger.e(TAG, "--sPath---" + file.length());
            params.addBodyParameter("file", file, "image/png");
        } else {
            File file = new File(mPhoto);
            params.addBodyParameter("file", file, "image/png");
        }
        addRequestHeader(params, token);
        params.setMultipart(true);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params,
                Constant.BASE_HTTP + "/api/common/upload", new RequestResultJsonCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        Logger.e(TAG, result);
                        PicBean picBean = Constant.getPerson(result, PicBean.class);
                        if (picBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                            networkUrl = picBean.getData().getUrl();
                            requestUpdatePersonInfo(name, networkUrl, mContext, token);
                        } else {
                            Logger.e(TAG, picBean.getMessage());
                            mView.onFail(picBean.getCode(), picBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        Logger.e(TAG, errorMsg);
                        mView.onFail(errorCode, errorMsg);
                    }
                });

    }

    /**
     * When networkUrl is null or empty it shows a toast asking for an image and sends nothing, so
     * the name alone cannot be updated through this path. Otherwise the name and URL go through
     * ParamsUtil.updatePersonMsg. On a success code the view gets a fixed success message rather
     * than the server's response text.
     */
    @Override
    public void requestUpdatePersonInfo(String name, String networkUrl, Context mContext, String token) {
        if (TextUtils.isEmpty(networkUrl)) {
            ToastUtil.show(mContext, "请上传图片");
        } else {
            RequestParams params = ParamsUtil.getInstances().updatePersonMsg(name, networkUrl);
            addRequestHeader(params, token);
            BaseApplication.getInstance().httpRequest.xPostjson(mContext, params,
                    Constant.BASE_HTTP + "/api/m1/user/updatePersonMsg", new RequestResultJsonCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            Logger.e(TAG, result);
                            NewBaseBean newBaseBean = Constant.getPerson(result, NewBaseBean.class);
                            if (newBaseBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
                                mView.onSuccess("修改成功!");
                            } else {
                                mView.onFail(newBaseBean.getCode(), newBaseBean.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                            mView.onFail(errorCode, errorMsg);
                            Logger.e(TAG, errorCode + errorMsg);
                        }
                    });

        }
    }

    /**
     * Puts the token in the Authorization header exactly as given, with no scheme prefix added
     * here.
     */
    protected void addRequestHeader(RequestParams params, String token) {
        params.setHeader("Content-Type", "application/json;charset=UTF-8");
        params.setHeader("Authorization", token);
    }

    /**
     * The settings go to the ImagePicker singleton, so they stay in force for every later picker
     * launch until something sets them again.
     */
    @Override
    public void initImagePicker(int maxImgCount) {
        ImagePicker imagePicker = ImagePicker.getInstance();//调用选择器方法
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setMultiMode(true);   //多选模式（ture 多选  false单选）
        imagePicker.setCrop(false);        //不裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);  //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
    }


    /**
     * Stores the request details in fields, then does the slow image decode and file write on a
     * new thread rather than the calling one.
     */
    @Override
    public void savaImg(final String url, String name, String photo, Context context, String token) {
        mPhoto = photo;
        mContext = context;
        this.token = token;
        this.name = name;
        final Random random = new Random();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // nextInt(100) gives 0 to 99, so the file is named s0.png through s99.png; for
                // example 42 yields s42.png in ContantUrl.PubImgPath. Names repeat across calls,
                // so a later save can target the same file name.
                int number = random.nextInt(100) + 0;
                Bitmap bitmap = ImageUtils.revitionImageSize(url, 300, 300);
                String sPath = Utils.saveImg(bitmap, ContantUrl.PubImgPath, "s" + number + ".png");
                Logger.e(TAG, "sPath" + "========" + sPath);
                // Code 1000 is the only one the handler acts on; the saved path travels in the
                // Bundle under the key sPath.
                Message msg = new Message();
                msg.what = 1000;
                Bundle bd = new Bundle();
                bd.putString("sPath", sPath);
                msg.setData(bd);
                handler.sendMessage(msg);
            }
        });
        thread.start();
    }

    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs the presenter, and handleMessage runs there rather than on the worker thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1000) {
                Bundle bd = msg.getData();
                String sPath = bd.getString("sPath");
                // Apart from sPath, the arguments come from the fields that savaImg set just
                // before starting the worker.
                requestUploadIcon(name, sPath, mPhoto, mContext, token);
            }
        }
    };

}
