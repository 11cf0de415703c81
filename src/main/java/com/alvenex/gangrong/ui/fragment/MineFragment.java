/*
 * Shows the signed-in user's profile screen: avatar, nickname, phone, verification status, cache
 * size and version, plus rows that open profile editing, real-name verification, password change,
 * a wallet notice, cache clearing and logout. On each resume it reloads the stored user from the
 * "USER" key, measures the cache and asks a BasePresenterImpl for profile data, which comes back
 * through onSuccess or onFail. A successful reply goes to updateUI, which sets the nickname,
 * avatar and status text. initData picks the role from the user's role list, and that role,
 * together with the stored status, decides which rows are shown and which taps do anything.
 * EventBus events from other screens either change the nickname in place or start a new profile
 * request.
 */
package com.alvenex.gangrong.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseFragment;
import com.alvenex.gangrong.bean.NewUserEntity;
import com.alvenex.gangrong.bean.PersonInfoBean;
import com.alvenex.gangrong.eventbus.TitleMsg;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.activity.LoginActivity;
import com.alvenex.gangrong.ui.activity.ModifyPresonInfoActivity;
import com.alvenex.gangrong.ui.activity.RealNameAuthActivity;
import com.alvenex.gangrong.ui.activity.UpdatePwdActivity;
import com.alvenex.gangrong.ui.view.BaseView;
import com.alvenex.gangrong.utils.AppConfig;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.DataCleanManager;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.widget.ClearAcheDialog;
import com.alvenex.gangrong.widget.TipsDialog;
import com.alvenex.gangrong.widget.ToastStyle2Dialog;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Objects;

/**
 * 个人中心
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, BaseView {

    public static final String TAG="MineFragment";

    ImageView userAvatarImage;//用户头像
    ImageView userSexImage;//用户性别
    TextView userNickText;//用户昵称
    TextView userPhoneText;//手机号
    RelativeLayout userSexImageLayout,userAvatarLayout;
    ImageView gotoNext;

    ImageView realNameImg,//实名认证
            realNameGotoNext,
            myMoneyBagImg,//我的钱包
            myMoneyBagGotoNext,
            clearCacheImg,//清除缓存
            clearCacheGotoNext,
            modifyPwdImg,//修改密码
            modifyPwdImgGotoNext,
            quitImg,//退出
            quitGotoNext;

    TextView cacheSize,//显示缓存
            authState,//认证状态
            version_code_tv;//显示版本号

    /**
     * Starts as a non-driver role, and initData only replaces it when the role list holds the
     * driver role, so every other account keeps this value and is treated as a non-driver for row
     * visibility, password access and error toasts.
     */
    private String role = "ROLE_SYS_MOBILE";
    private BasePresenter basePresenter;
    private ToastStyle2Dialog toastDialog;
    private String userName;
    private String headPic;
    /**
     * Last verification status received; it starts at "5", which is none of the named cases, and
     * is only replaced when a non-blank status arrives, so before the first reply a company
     * account is not blocked by the check in onClick.
     */
    private String authStatus ="5";
    /**
     * Set when a status outside "2", "3" and "4" arrives and never reset in this class; while it
     * is true, taps on the real-name row do nothing.
     */
    private boolean mStatus;
    /**
     * Kept from initData so onClick can check for the company role without reading userEntry
     * again.
     */
    private List<String> roleNames;

    @Override
    protected void initView() {
        userAvatarImage = view.findViewById(R.id.user_avatar_image);// 用户头像
        userSexImage = view.findViewById(R.id.user_sex_image);//用户性别
        userNickText = view.findViewById(R.id.user_nick_text);//用户昵称
        userPhoneText = view.findViewById(R.id.user_phone_text);//电话号码
        userSexImageLayout = view.findViewById(R.id.user_sex_image_layout);
        gotoNext = view.findViewById(R.id.goto_next);
        userAvatarLayout = view.findViewById(R.id.user_avatar_layout);//整个上面的布局

        realNameImg = view.findViewById(R.id.real_name_img);
        realNameGotoNext= view.findViewById(R.id.real_name_goto_next);

        myMoneyBagImg=view.findViewById(R.id.my_money_bag_img);
        myMoneyBagGotoNext = view.findViewById(R.id.my_money_bag_goto_next);

        clearCacheImg = view.findViewById(R.id.clear_cache_img);
        clearCacheGotoNext = view.findViewById(R.id.clear_cache_goto_next);

        modifyPwdImg = view.findViewById(R.id.modify_pwd_img);
        modifyPwdImgGotoNext = view.findViewById(R.id.modify_pwd_img_goto_next);

        quitImg = view.findViewById(R.id.quit_img);
        quitGotoNext = view.findViewById(R.id.quit_goto_next);

        cacheSize=view.findViewById(R.id.cachesize);
        authState = view.findViewById(R.id.auth_state);

        version_code_tv = view.findViewById(R.id.version_code_tv);
    }

    @Override
    protected void initData() {
        // Registration lets onEvent receive TitleMsg posts; onDestroyView unregisters, so each
        // register here is paired with one unregister there.
        EventBus.getDefault().register(this);
        userPhoneText.setText(userEntry.getMobile());// 登录手机号
        version_code_tv.setText(Constant.appendStr("V ","1.8.0"));

        // The progress shown here stays up until onSuccess or onFail calls hideProgress.
        showDefualtProgress();
        roleNames = userEntry.getRoleNames();
        // With a missing or empty role list the method stops here, so the three rows below keep
        // whatever visibility the layout gives them.
        if (roleNames == null||roleNames.size() <= 0)return;
        // Stops at the first driver role found; if none matches, role keeps its default.
        for (int i = 0; i < roleNames.size(); i++) {
            String roleName = roleNames.get(i);
            if (!TextUtils.isEmpty(roleName) && roleName.equals("ROLE_SYS_TRUCK_DRIVER")) {
                Logger.e(TAG,"role-----------"+roleName);
                role = roleName;
                break;
            }
        }
        // The real-name row is made visible in both branches; only the password and wallet rows
        // differ, hidden for drivers and shown for everyone else.
        if (role.equals("ROLE_SYS_TRUCK_DRIVER")) { //如果是司机账号
            view.findViewById(R.id.real_name_goto_next_rl).setVisibility(View.VISIBLE);
            view.findViewById(R.id.modify_pwd_img_goto_next_rl).setVisibility(View.GONE);
            view.findViewById(R.id.my_money_bag_goto_next_rl).setVisibility(View.GONE);//我的钱包状态隐藏
        } else {
            view.findViewById(R.id.real_name_goto_next_rl).setVisibility(View.VISIBLE);
            view.findViewById(R.id.modify_pwd_img_goto_next_rl).setVisibility(View.VISIBLE);
            view.findViewById(R.id.my_money_bag_goto_next_rl).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The base class colouring helpers run on every start, not just once when the view is
        // built.
        updateTitleLayoutColor(userAvatarLayout);
        updateTitleColor(userNickText);
        updateTitleColor(userPhoneText);
    }

    @Override
    protected void initEvent() {
        // All six rows share this fragment as listener, and onClick tells them apart by view id.
        view.findViewById(R.id.real_name_goto_next_rl).setOnClickListener(this);
        view.findViewById(R.id.my_money_bag_goto_next_rl).setOnClickListener(this);
        view.findViewById(R.id.modify_pwd_img_goto_next_rl).setOnClickListener(this);
        view.findViewById(R.id.clear_cache_goto_next_rl).setOnClickListener(this);
        view.findViewById(R.id.quit_goto_next_rl).setOnClickListener(this);
        view.findViewById(R.id.user_avatar_layout).setOnClickListener(this);
    }

    private void getTotalCacheSize() {
        try {
            // Any failure while measuring is printed and leaves the previous cache text unchanged.
            String totalCacheSize = DataCleanManager.getTotalCacheSize(mActivity);
            cacheSize.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestPersonInfo() {
        // A new presenter is built on every call, from onResume and from a what == 3 event, using
        // the userEntry current at that moment; the reply arrives in onSuccess or onFail.
        basePresenter=new BasePresenterImpl(mContext,userEntry,this);
        basePresenter.requestPersonInfo();
    }

    private void updateUI(PersonInfoBean mPersonInfo) {
        Constant.setUrl();
        PersonInfoBean.DataBean.EntityBean entity = mPersonInfo.getData().getEntity();
        // The name is URL-decoded before it is shown here and before onClick passes it to the edit
        // screen.
        userName = Constant.url2utf_8(entity.getName());//用户名名称url转码后获取
        headPic = entity.getHeadPic();//查看头像

        // When the server name equals "默认" the label is left as it was, and instead the prefixed
        // name is written into the cached user and saved back under "USER".
        if(!userName.equals("默认")){//防止返回用户姓名字段值为“默认”
            userNickText.setText("昵称:"+userName);
        } else {//如果服务器用户名返回“默认”时，保持与上次的结果保存一致
            userEntry.setNickName("昵称:"+userName);
            AppConfig.saveObject(mContext, "USER",userEntry);
        }
        // An empty avatar path keeps the current image and only logs.
        if(!TextUtils.isEmpty(headPic)){
            loadCircularImg(toURLDecoder(headPic),userAvatarImage);//注意图片url转码
        }else{
            Logger.e(TAG,"个人中心返回的图片为空");
        }
        upDateAuthStatus(entity.getStatus());
    }

    private void upDateAuthStatus(String status) {
        // A blank or whitespace-only status returns before authStatus changes, so the last known
        // value and label stay.
        if(TextUtils.isEmpty(status) || TextUtils.isEmpty(status.trim()))return;
        authStatus = status;
        switch (status) {
            case "4":
                authState.setText("已实名");
                break;
            case "3"://待审核
                authState.setText("待审核");
                break;
            case "2"://未实名
                authState.setText("未实名");
                break;
            // Any other value, for example "1" or "5", shows the disabled-account label and sets
            // mStatus.
            default:
                authState.setText("账号已停用");
                mStatus = true;
                Logger.e(TAG,"----------认证状态------------"+status);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //要在这个地方才加载进行初始化工作
        userEntry=null;
        userEntry=(NewUserEntity) AppConfig.readObject(mContext,"USER");
        getTotalCacheSize();
        requestPersonInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.real_name_goto_next_rl://实名认证
                // A company-role account whose status is "4" cannot open verification again; after
                // that check, any account with mStatus set is blocked too, and all others open
                // RealNameAuthActivity.
                if(roleNames!= null && roleNames.size()>0 && roleNames.contains("ROLE_TRUCK_COMPANY")){
                    if(authStatus.equals("4")){
                        return;
                    }
                }
                if(mStatus)return;
                startActivity(new Intent(mContext, RealNameAuthActivity.class));
                break;
            case R.id.my_money_bag_goto_next_rl:// 经济包
                // A non-null toastDialog means the notice is already open; confirm clears the
                // field so the next tap can open a new one, and onDestroy dismisses any that is
                // left.
                if(toastDialog != null) return;
                String msg = getResources().getString(R.string.current_close_function);
                toastDialog = new ToastStyle2Dialog(mActivity, msg, new ToastStyle2Dialog.OnClickconfirmListener() {
                    @Override
                    public void confirm() {
                        if(toastDialog!= null){
                            toastDialog.dismiss();
                            toastDialog = null;
                        }
                    }
                });
                toastDialog.show();
                break;
            case R.id.modify_pwd_img_goto_next_rl: //修改密码
                // Drivers get no response here, matching initData hiding this row for them.
                if (role.equals("ROLE_SYS_TRUCK_DRIVER")) {
                    return;
                } else {
                    startActivity(new Intent(mContext, UpdatePwdActivity.class));
                }
                break;
            case R.id.clear_cache_goto_next_rl: //清除缓存
                // Caches are cleared only when the dialog calls onClickOverdue, and the label is
                // set to "0M" directly instead of being measured again.
                new ClearAcheDialog(mActivity, new ClearAcheDialog.OnClickListener() {
                    @Override
                    public void onClickOverdue() {
                        mCache.clear();
                        DataCleanManager.clearAllCache(mActivity);
                        cacheSize.setText("0M");
                    }
                }).show();
                break;
            case R.id.quit_goto_next_rl:// 退出
                String quit_msg= mContext.getResources().getString(R.string.quit_info);
                // Cancel does nothing. Confirm saves STATE as false, sets the login theme colour
                // before LoginActivity starts, broadcasts the mainfinish action, clears both
                // caches and finishes the host activity; requireNonNull throws if the fragment is
                // no longer attached.
                new TipsDialog(mActivity,quit_msg, new TipsDialog.OnClickconfirmListener() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void confirm() {
                        AppConfig.put(mContext, "STATE", false);
                        Intent intent = new Intent();
                        intent.setClass(mContext, LoginActivity.class);
                        Constant.APP_THEME_COLOR = "#1a74ff";   //登陆界面的主题色
                        startActivity(intent);
                        Intent i = new Intent();
                        i.setAction("com.alvenex.gangrong.mainfinish");
                        mContext.sendBroadcast(i);
                        mCache.clear();
                        DataCleanManager.clearAllCache(mActivity, "");
                        Objects.requireNonNull(getActivity()).finish();
                    }
                }).show();
                break;
            case R.id.user_avatar_layout://整个布局
                // Passes the values last set by updateUI or onEvent; both are null until the first
                // successful reply.
                Intent intent = new Intent(mContext, ModifyPresonInfoActivity.class);
                intent.putExtra("userName", userName);
                intent.putExtra("headPic", headPic);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(toastDialog!=null){
            toastDialog.dismiss();
            toastDialog=null;
        }
    }

    /**
     * A what of 2 carries a new nickname, which updates the label and userName so the edit screen
     * receives it; a what of 3 requests the profile again to refresh the avatar; any other event
     * is ignored.
     */
    public void onEvent(Object object) {
        if (object instanceof TitleMsg) {
            TitleMsg myEvent = (TitleMsg) object;
            if (myEvent.getWhat() == 2) {
                String title = myEvent.getTitle();
                userNickText.setText("昵称:"+title);
                userName = title;
            }else if(myEvent.getWhat() == 3){
                //更新个人中心图片
                requestPersonInfo();
            }
        }
    }


    @Override
    public void onFail(int errorCode,String msg) {
        hideProgress();
        // The token check runs before the message check, so it happens even for an empty message;
        // a toast appears only for non-driver roles.
        checkTokenInvalid(errorCode);
        if (TextUtils.isEmpty(msg))return;
        if (TextUtils.isEmpty(role))return;
        if (!role.equals("ROLE_SYS_TRUCK_DRIVER")){//司机
            showToast(msg);//货主
        }
    }

    @Override
    public void onSuccess(String json) {
        hideProgress();
        showLogger(TAG, json);
        PersonInfoBean mPersonInfo = Constant.getPerson(json, PersonInfoBean.class);
        // Only the success code leads to updateUI; any other code goes through the token check,
        // and non-driver roles also get a toast and an error log.
        if (mPersonInfo.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
            updateUI(mPersonInfo);
        } else {
            checkTokenInvalid(mPersonInfo.getCode());
            if (TextUtils.isEmpty(role))return;
            if (role.equals("ROLE_SYS_TRUCK_DRIVER"))return;//司机
            //货主
            showToast(mPersonInfo.getMessage());
            showErrorLogger(TAG, mPersonInfo.getCode(), mPersonInfo.getMessage());
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.mine_layout;
    }

    /**
     * Null or empty input gives ""; otherwise the bytes are read again as UTF-8 and URL-decoded,
     * so "a%20b.png" becomes "a b.png"; an unsupported encoding also gives "".
     */
    public static String toURLDecoder(String paramString) {
        if (paramString == null || paramString.equals("")) {
            return "";
        }
        try {
            String str = new String (paramString.getBytes(), "UTF-8");
            return URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }
}
