/*
 * Hosts the child-port tab screen: a radio group switches among home, message, customer-service
 * and mine fragments in one content frame. Each switch hides the current fragment, then shows the
 * target or adds it, looking fragments up by tag. The port code from the launching intent picks
 * the home fragment. Three codes use YingkouPortFragment and store a port type of 1, 2 or 3 in
 * Hawk, which ChoiceCompanyActivity reads; any other code uses ChildHomeFragment. fragmentTag is
 * the state shared by setup and switching, since every switch hides the fragment under that tag.
 */
package com.alvenex.gangrong.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jaeger.library.StatusBarUtil;
import com.orhanobut.hawk.Hawk;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.app.BaseApplication;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.base.FragmentFactory;
import com.alvenex.gangrong.ui.fragment.ChildHomeFragment;
import com.alvenex.gangrong.ui.fragment.CustomerServiceFragment;
import com.alvenex.gangrong.ui.fragment.MessageFragment;
import com.alvenex.gangrong.ui.fragment.MineFragment;
import com.alvenex.gangrong.ui.fragment.YingkouPortFragment;
import com.alvenex.gangrong.ui.view.TipView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.SharePreferencesUtil;
import com.alvenex.gangrong.utils.ToastUtil;

public class ChildMainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    public static final String FLAG = "ChildMainActivity";

    private FragmentManager fragmentManager;
    private FragmentTransaction ft;
    /**
     * Tag of the fragment now on screen; onCheckedChanged hides the fragment found under it, then
     * overwrites it with the new tag, so it has to match a fragment already added to the manager.
     */
    private String fragmentTag = "";
    private Fragment fragment = null;
    private static final String TAG = "ChildMainActivity";
    /**
     * These fragment fields are assigned only in onAttachFragment.
     */
    private ChildHomeFragment homeFragment;
    private MineFragment userFragment;
    private CustomerServiceFragment csFragment;
    private MessageFragment msgFragment;
    private YingkouPortFragment yingkouPortFragment;
    private FrameLayout content;
    private RadioGroup mRg;
    private RadioButton mRb_home;
    private RadioButton mRb_service;
    private RadioButton mRb_msg;
    private Button mNeiMsg;
    private RadioButton mRb_mine;
    private TipView redTipView;
    /**
     * Read from the "portCode" extra; when the extra is absent it stays null, every equals check
     * fails and ChildHomeFragment is used.
     */
    private String portCode;// 港口类型

    /**
     * The fragment manager is set up before the views are looked up, and it needs portCode already
     * set, because the first fragment is chosen from it.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // 创建一个FragmentManager
        initFragmentManager();
        // 初始化View
        content = (FrameLayout) findViewById(R.id.content);
        mRg = (RadioGroup) findViewById(R.id.rg);
        mRb_home = (RadioButton) findViewById(R.id.rb_home);
        mRb_msg = (RadioButton) findViewById(R.id.rb_msg);
        mRb_service = (RadioButton) findViewById(R.id.rb_service);
        mRb_mine = (RadioButton) findViewById(R.id.rb_mine);
        mNeiMsg = (Button) findViewById(R.id.neiMsg);

        redTipView = (TipView) findViewById(R.id.home_red_view);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reapplies the status bar from the shared Constant.APP_THEME_COLOR each time the screen
        // returns, so the bar follows whatever that static value holds now.
        StatusBarUtil.setColorNoTranslucent(ChildMainActivity.this, Color.parseColor(Constant.APP_THEME_COLOR));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        Constant.SWITCH_FLAG = false;
        // 判断消息
        int number = SharePreferencesUtil.getMessageNumber(this, "messageNumber");
        // The unread count is stored in shared preferences under "messageNumber". For example, 3
        // shows the red badge with 3, while 0 or less hides it with GONE.
        if (number > 0) {
            redTipView.setVisibility(View.VISIBLE);
            redTipView.setText(number);
        } else {
            redTipView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {
        // Tab changes go through onCheckedChanged; the home button also gets a click listener, and
        // onClick closes the activity.
        mRg.setOnCheckedChangeListener(this);
        mRb_home.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FragmentFactory.map.clear();
        // When Constant.isUpdateColor is set, the shared theme color goes back to the same
        // "#1a74ff" that onClick assigns.
        if (Constant.isUpdateColor) {
            Constant.APP_THEME_COLOR = "#1a74ff";
        }
        Logger.e(TAG, "onDestroy---" + Constant.APP_THEME_COLOR);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Constant.SWITCH_FLAG = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Finds the fragment on screen by the stored tag so it can be hidden. The target is then
        // looked up by its own tag, so an instance the manager already holds is reused instead of
        // created again.
        Fragment fg = fragmentManager.findFragmentByTag(fragmentTag);
        // 得到Fragment事务
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // 更换之前隐藏
        ft.hide(fg);
        switch (checkedId) {
            // 主页
            case R.id.rb_home:
                // These are the same three codes that initFragmentManager sends to
                // YingkouPortFragment, so the home tab shows the fragment chosen at startup.
                if ("CNYIK".equals(portCode)
                        || "CNSIZ".equals(portCode)
                        || "CNPAJ".equals(portCode)) {
                    fragment = fragmentManager.findFragmentByTag("YingkouPortFragment");
                    fragmentTag = "YingkouPortFragment";
                    if (fragment == null) {
                        fragment = new YingkouPortFragment();
                    }

                } else {
                    //主页
                    fragment = fragmentManager.findFragmentByTag("ChildHomeFragment");
                    fragmentTag = "ChildHomeFragment";
                    if (fragment == null) {
                        fragment = new ChildHomeFragment();
                    }
                }

                break;
            // 消息
            case R.id.rb_msg:
                fragment = fragmentManager.findFragmentByTag("MessageFragment");
                fragmentTag = "MessageFragment";
                if (fragment == null) {
                    fragment = new MessageFragment();
                }

                break;
            // 客服
            case R.id.rb_service:
                fragment = fragmentManager.findFragmentByTag("CustomerServiceFragment");
                fragmentTag = "CustomerServiceFragment";
                if (fragment == null) {
                    fragment = new CustomerServiceFragment();
                }
                break;
            //我的
            case R.id.rb_mine:
                fragment = fragmentManager.findFragmentByTag("MineFragment");
                fragmentTag = "MineFragment";
                if (fragment == null) {
                    fragment = new MineFragment();
                }

                break;
        }

        // A fragment the manager holds is only shown; a new one is added under fragmentTag so
        // later lookups find it. For example, the first tap on the message tab adds
        // MessageFragment and later taps show it.
        if (fragment != null && fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(R.id.content, fragment, fragmentTag);
        }
        Constant.SWITCH_FLAG = false;
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    /**
     * 方法说明： 初始化FragmentManager
     */
    private void initFragmentManager() {
        if (!Hawk.isBuilt()) {
            Hawk.init(this).build();
        }

        // The three port-code branches run the same steps and differ only in the port type stored:
        // CNYIK gives 1, CNSIZ 2, CNPAJ 3. The fragment is added only when none with that tag
        // exists yet.
        if ("CNYIK".equals(portCode)) {
            fragmentTag = "YingkouPortFragment";
            // 得到FragmentManager
            fragmentManager = getSupportFragmentManager();
            ft = fragmentManager.beginTransaction();
            fragment = fragmentManager.findFragmentByTag("YingkouPortFragment");
            if (fragment == null) {
                fragment = new YingkouPortFragment();
                ft.add(R.id.content, fragment, fragmentTag);
            }
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
            Hawk.put(Constant.PORT_TYPE, 1);

        } else if ("CNSIZ".equals(portCode)) {
            fragmentTag = "YingkouPortFragment";
            // 得到FragmentManager
            fragmentManager = getSupportFragmentManager();
            ft = fragmentManager.beginTransaction();
            fragment = fragmentManager.findFragmentByTag("YingkouPortFragment");
            if (fragment == null) {
                fragment = new YingkouPortFragment();
                ft.add(R.id.content, fragment, fragmentTag);
            }
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
            Hawk.put(Constant.PORT_TYPE, 2);
        } else if ("CNPAJ".equals(portCode)) {
            fragmentTag = "YingkouPortFragment";
            // 得到FragmentManager
            fragmentManager = getSupportFragmentManager();
            ft = fragmentManager.beginTransaction();
            fragment = fragmentManager.findFragmentByTag("YingkouPortFragment");
            if (fragment == null) {
                fragment = new YingkouPortFragment();
                ft.add(R.id.content, fragment, fragmentTag);
            }
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
            Hawk.put(Constant.PORT_TYPE, 3);

        } else {
            // Any other code, null included, shows ChildHomeFragment and writes no port type, so
            // Hawk keeps whatever value it held before.
            fragmentTag = "ChildHomeFragment";
            fragmentManager = getSupportFragmentManager();
            ft = fragmentManager.beginTransaction();
            fragment = fragmentManager.findFragmentByTag("ChildHomeFragment");
            if (fragment == null) {
                fragment = new ChildHomeFragment();
                ft.add(R.id.content, fragment, fragmentTag);
            }
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        Constant.SWITCH_FLAG = false;
        // Each field keeps the first attached instance of its type; later instances of that type
        // are ignored because the null check fails.
        if (homeFragment == null && fragment instanceof ChildHomeFragment) {
            homeFragment = (ChildHomeFragment) fragment;
        } else if (msgFragment == null && fragment instanceof MessageFragment) {
            msgFragment = (MessageFragment) fragment;
        } else if (csFragment == null && fragment instanceof CustomerServiceFragment) {
            csFragment = (CustomerServiceFragment) fragment;
        } else if (userFragment == null && fragment instanceof MineFragment) {
            userFragment = (MineFragment) fragment;
        } else if (yingkouPortFragment == null && fragment instanceof YingkouPortFragment){
            yingkouPortFragment = (YingkouPortFragment) fragment;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 主页
            case R.id.rb_home:
                Logger.e(TAG, "-------------" + Constant.SWITCH_FLAG);

                // Resets the shared theme color, then finishes with no transition animation.
                Constant.APP_THEME_COLOR = "#1a74ff";

                overridePendingTransition(0,0);
                finish();

                break;
        }

    }

    /**
     * 两次退出应用程序
     */
    private Long firstTime = 0L;

    /**
     * firstTime holds the moment of the last press that showed the toast. Because it starts at 0,
     * the first press always shows the toast. Presses at 10,000 and 10,900 ms differ by 900 and
     * quit the app; presses at 10,000 and 12,000 differ by 2,000 and only start a new window.
     */
    @Override
    public void onBackPressed() {


        onStateNotSaved();
        Long secondTime = System.currentTimeMillis();
        if (secondTime - firstTime > 1500) {  //如果两次按键时间间隔大于1.5秒，则不退出
            ToastUtil.show(ChildMainActivity.this, "再按一次退出");
            firstTime = secondTime;
        } else {  //否则退出程序
            BaseApplication.getInstance().quiteApplication();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // portCode is assigned before super.onCreate so it is ready before any setup the base
        // class performs, since initFragmentManager reads it.
        portCode = getIntent().getStringExtra("portCode");

        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_child;
    }

}
