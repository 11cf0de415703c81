/*
 * Edits the user's nickname. The trimmed input must be non-empty and 5 to 12 characters long. A
 * valid name is stored locally in userEntry and saved under "USER", then broadcast as a TitleMsg
 * with what 2 so the profile screen updates, and only after that sent to the server. The screen
 * closes when the presenter reports success.
 */
package com.alvenex.gangrong.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.eventbus.TitleMsg;
import com.alvenex.gangrong.presenter.ModifyUserNamePresenter;
import com.alvenex.gangrong.presenter.impl.ModifyUserNamePresenterImpl;
import com.alvenex.gangrong.ui.view.BaseView;
import com.alvenex.gangrong.utils.AppConfig;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.ToastUtil;

import de.greenrobot.event.EventBus;

public class ModifyUserNameActivity extends BaseActivity implements BaseView, View.OnClickListener {
    private static final String TAG = "ModifyUserNameActivity";
    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_user_name;
    }
    ImageView backImage;
    TextView titleText;
    TextView menuText;
    RelativeLayout titleLayout;
    TextView modifyUsername;
    Button comfirmModify;

    private ModifyUserNamePresenter modifyUserNamePresenter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        backImage = (ImageView) findViewById(R.id.back_image);
        titleText = (TextView) findViewById(R.id.title_text);
        menuText = (TextView) findViewById(R.id.menu_text);
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        modifyUsername = (TextView) findViewById(R.id.modify_username);
        comfirmModify = (Button) findViewById(R.id.comfirm_modify);
    }

    @Override
    protected void initData() {
        modifyUserNamePresenter = new ModifyUserNamePresenterImpl(this);
        titleText.setText(getResources().getString(R.string.modify_username));
        updateTitleLayoutColor(titleLayout);
        updateTitleColor(titleText);
        // Casts the button background to GradientDrawable and paints both its 2px stroke and its
        // fill in the current theme colour.
        GradientDrawable gd = (GradientDrawable) comfirmModify.getBackground();
        gd.setStroke(2, Color.parseColor(Constant.APP_THEME_COLOR));
        gd.setColor(Color.parseColor(Constant.APP_THEME_COLOR));
    }

    @Override
    protected void initEvent() {
        comfirmModify.setOnClickListener(this);
        backImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comfirm_modify: {
                String userNameStr = modifyUsername.getText().toString().trim();
                // A false result means the name was empty, and the click is dropped.
                boolean result = judgeisEmpty(userNameStr,"用户名");
                if (!result) {
                    return;
                }
                // Length counts Java chars. For example, "abcd" (4) is rejected, "abcde" (5)
                // passes, and a 13-character name is rejected.
                int len = userNameStr.length();
                if (len < 5) {
                    ToastUtil.show(mContext,"用户名的长度不能小于5个字符!");
                    return;
                }
                if (len > 12) {
                    ToastUtil.show(mContext,"用户名的长度不能大于12个字符!");
                    return;
                }
                //本地更新ui以及储存
                userEntry.setNickName(userNameStr);
                // Local storage and the broadcast happen before the request, so the new name is
                // already saved and shown even if the server call later fails.
                AppConfig.saveObject(mContext,"USER",userEntry);
                EventBus.getDefault().post(new TitleMsg(userNameStr,2));
                showDefaultProgress();
                try {
                    // The second argument is passed as "", and the login token comes from
                    // userEntry. Exceptions thrown by the call itself are caught and printed here.
                    modifyUserNamePresenter.requestUpdatePersonInfo(userNameStr,"",mContext,userEntry.getToken());
                } catch(Exception e) {
                    e.printStackTrace();
                }

            }
            break;
            case R.id.back_image: {
                finish();
                break;
            }
        }
    }
    @Override
    public void onFail(int errorCode, String errorMsg) {
        hideProgress();
        checkTokenInvalid(errorCode);
        if(TextUtils.isEmpty(errorMsg)){
            return;
        }
        ToastUtil.show(mContext, errorMsg);
    }

    @Override
    public void onSuccess(String result) {
        hideProgress();
        // No result is returned; the profile screen already got the new name through the event
        // posted before the request.
        finish();
    }
}
