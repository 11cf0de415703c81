/*
 * Shows one message's detail. initData creates the presenter, shows a progress indicator and
 * requests the record whose id came in the intent. The presenter answers with onSuccess, which
 * fills the type, time and body fields. Otherwise it answers with onFail, which logs the error,
 * checks the code for an invalid token and shows a toast. Both callbacks hide the progress first.
 * Tapping the back image finishes the activity.
 */
package com.alvenex.gangrong.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.presenter.MessageDetailPresenter;
import com.alvenex.gangrong.presenter.impl.MessageDetailPresenterImpl;
import com.alvenex.gangrong.ui.view.MessageView;
import com.alvenex.gangrong.utils.Logger;

public class MessageDetailActivity extends BaseActivity implements View.OnClickListener,MessageView {

    private static final String TAG = "MessageDetailActivity";
    private LinearLayout mArea_layout;
    private ImageView mBack_image;
    private LinearLayout mSearch_layout;
    private TextView mTextView;
    private RelativeLayout mTitle_layout;

    private TextView msg_type,time,msg_detail;
    private TextView mMenu_text;
    private TextView mTitle_text;
    private RelativeLayout title_layout;
    private MessageDetailPresenter messageDetailPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        title_layout = (RelativeLayout)findViewById(R.id.title_layout);
        // title_layout and mTitle_layout refer to the same view; title_layout is the one coloured
        // in initData.
        mTitle_layout =  (RelativeLayout)findViewById(R.id.title_layout);
        mBack_image =  (ImageView)findViewById(R.id.back_image);
        mArea_layout =  (LinearLayout)findViewById(R.id.area_layout);
        mTitle_text =  (TextView)findViewById(R.id.title_text);
        mSearch_layout =  (LinearLayout)findViewById(R.id.search_layout);
        mTextView = (TextView)findViewById(R.id.textView);
        mMenu_text =  (TextView)findViewById(R.id.menu_text);
        msg_type =  (TextView)findViewById(R.id.msg_type);
        time =  (TextView)findViewById(R.id.time);
        msg_detail =  (TextView)findViewById(R.id.msg_detail);
    }

    @Override
    protected void initData() {
        messageDetailPresenter = new MessageDetailPresenterImpl(this);
        showDefaultProgress();
        mSearch_layout.setVisibility(View.GONE);
        mTitle_text.setText(getResources().getString(R.string.msg_detail));
        updateTitleLayoutColor(title_layout);
        updateTitleColor(mTitle_text);
        // Falls back to 0 when the starting intent has no "id" extra.
        int recordId = getIntent().getIntExtra("id",0);
        messageDetailPresenter.requesMsgDetailData(recordId,userEntry.getToken(),mContext);
    }

    @Override
    protected void initEvent() {
        mBack_image.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_image:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void onSuccess(String mtype, String mtime, String mMsg) {
        hideProgress();
        msg_type.setText(mtype);
        time.setText(mtime);
        msg_detail.setText(mMsg);
    }

    @Override
    public void onFail(int err_code, String errMsg) {
        hideProgress();
        Logger.e(TAG,errMsg);
        checkTokenInvalid(err_code);
        // An empty message skips only the toast. The progress is already hidden and the token
        // check already done.
        if (TextUtils.isEmpty(errMsg)){
            return;
        }
        showToast(errMsg);
    }
}
