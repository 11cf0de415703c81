/*
 * Drives the app's home tab. It loads the stored "USER" object, asks HomePresenter for the home
 * list and the banner, and renders the replies through the HomeView callbacks: the list reply goes
 * through obtainRelevantMainPortMsg into updateMainPortUI and the menu ListView, and the banner
 * reply goes through freshBanner. Up to three main ports are shown, and their order is kept in
 * Hawk under HOME_ITEM and rotated on each port tap. A port tap goes through jumpChildPort, which
 * either opens a screen directly or first runs an identity check that answers in onSuccess or
 * onFail. Hawk must be built before HOME_ITEM is read, so onResume and onSuccess build it when
 * needed.
 */
package com.alvenex.gangrong.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.MainPageAdapter;
import com.alvenex.gangrong.base.BaseFragment;
import com.alvenex.gangrong.bean.HomeBannerBean;
import com.alvenex.gangrong.bean.HomeFragmentListBean;
import com.alvenex.gangrong.bean.NewBaseBean;
import com.alvenex.gangrong.bean.NewUserEntity;
import com.alvenex.gangrong.bean.PortDataBean;
import com.alvenex.gangrong.bean.YkPortIdentityBean;
import com.alvenex.gangrong.eventbus.MyMsg;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.HomePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.presenter.impl.HomePresenterImpl;
import com.alvenex.gangrong.ui.activity.ChildMainActivity;
import com.alvenex.gangrong.ui.activity.FindCarFindGoodsActivity;
import com.alvenex.gangrong.ui.activity.FlutterBaseView;
import com.alvenex.gangrong.ui.activity.LogisticsSearchActivity;
import com.alvenex.gangrong.ui.activity.NewFindPublishActivity;
import com.alvenex.gangrong.ui.activity.ServiceIntroduceActivity;
import com.alvenex.gangrong.ui.activity.SharedBoxSearchActivity;
import com.alvenex.gangrong.ui.activity.SwitchGateWayActivity;
import com.alvenex.gangrong.ui.view.BaseView;
import com.alvenex.gangrong.ui.view.CustomListView;
import com.alvenex.gangrong.ui.view.HomeView;
import com.alvenex.gangrong.utils.AppConfig;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.SharePreferencesUtil;
import com.alvenex.gangrong.utils.ToastUtil;
import com.alvenex.gangrong.widget.ToastStyleDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Serves as the callback for two presenters: HomeView receives the home list and banner replies,
 * and BaseView receives the identity-check replies in onSuccess and onFail. It also handles every
 * click in onClick, dispatched on view id, and menu list taps in onItemClick.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, HomeView, AdapterView.OnItemClickListener, BaseView {
    public static final String TAG = "HomeFragment";
    private Banner banner;
    private RelativeLayout service_introduce_rt;
    private RelativeLayout shared_container_rt;
    private RelativeLayout rl_findcarfindgoods;
    private View left_line, middle_line;
    /**
     * The user read from AppConfig under "USER". It is re-read in onResume, and jumpChildPort and
     * onSuccess write the chosen port's title and code into it and save it back under the same
     * key.
     */
    private NewUserEntity userEntry;
    private RelativeLayout titleLayout, middle_port, right_port, left_port;
    private TextView title_text, switch_portal;
    // 首页网络请求
    private HomePresenter homePresenter;

    private ImageView menu_text;
    private TextView right_port_txt, middle_port_txt, left_port_txt;
    private CustomListView mLv;
    private HorizontalScrollView mHomeGroupScorllView;

    /**
     * 扫码请求码
     */
    private int REQUEST_CODE_SCAN = 111;
    private RelativeLayout menuView;

    /**
     * 轮播图 key
     */
    private String homeBannerCode = "GGW";
    private LinearLayout mainPortLL, mHomeGroupLayout;

    /**
     * Replaced as a whole by each successful banner reply; freshBanner reads it to build the image
     * list.
     */
    private List<HomeBannerBean.DataBean.ListBean> bannerList = new ArrayList<>();
    /**
     * Set in initData only when a user is stored; the refresh listener sends it as is, so it stays
     * null when no user was found.
     */
    private String uid;
    private String token;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Filled by obtainRelevantMainPortMsg and shared with the adapter. It stays null until the
     * first successful list reply, which is why onResume checks it before updating the badge;
     * onItemClick indexes it by row position.
     */
    private List<HomeFragmentListBean.DataBean.AttachmentBean.MenuBean.MenuListBean> menuList;
    private MainPageAdapter adapter;

    // 主门户
    private PortDataBean leftBean;
    /**
     * Together with leftBean above and rightBean below, holds the port shown in each of the three
     * slots. updateMainPortUI assigns them and the port click handlers read them, so a slot tapped
     * before any data has loaded passes null to jumpChildPort.
     */
    private PortDataBean middleBean;
    private PortDataBean rightBean;
    /**
     * Logo views for the right, middle and left slots, bound in initView and filled by Glide in
     * updateMainPortUI.
     */
    private ImageView rigth_port_logo, middle_port_logo, left_port_logo;
    private LinearLayout weChatMenu1, weChatMenu2, weChatMenu3, weChatMenu4;
    /**
     * Every main port from the latest list reply, in server order. It is cleared at the start of
     * each parse and is the fallback source for updateMainPortUI when the stored order doesn't
     * hold exactly three entries.
     */
    private ArrayList<PortDataBean> mMainData = new ArrayList<>();
    private ArrayList<PortDataBean> mOtherData = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        // The layout inflated for this fragment; initView looks up every view by id in it.
        return R.layout.home_layout2;
    }

    @Override
    protected void initView() {
        // Binds every view field and applies fixed defaults: white title and switch text, and a
        // fixed label on the right slot that updateMainPortUI overwrites only when it shows three
        // ports.
        middle_line = view.findViewById(R.id.middle_line);
        titleLayout = (RelativeLayout) view.findViewById(R.id.title_layout);
        middle_port = (RelativeLayout) view.findViewById(R.id.middle_port);
        right_port = (RelativeLayout) view.findViewById(R.id.right_port);
        title_text = (TextView) view.findViewById(R.id.title_text);
        banner = (Banner) view.findViewById(R.id.banner);
        mainPortLL = (LinearLayout) view.findViewById(R.id.main_port_ll);
        left_line = view.findViewById(R.id.left_line);
        mHomeGroupScorllView = (HorizontalScrollView) view.findViewById(R.id.home_group_scrollview);
        mHomeGroupLayout = (LinearLayout) view.findViewById(R.id.home_group_linearlayout);
        mLv = (CustomListView) view.findViewById(R.id.lv);
        title_text.setText(getResources().getString(R.string.port_port_txt));
        left_port = (RelativeLayout) view.findViewById(R.id.left_port);
        switch_portal = (TextView) view.findViewById(R.id.switch_portal);

        service_introduce_rt = (RelativeLayout) view.findViewById(R.id.service_introduce_rt);
        shared_container_rt = (RelativeLayout) view.findViewById(R.id.shared_container_rt);

        rl_findcarfindgoods = (RelativeLayout) view.findViewById(R.id.rl_findcarfindgoods);
        menu_text = (ImageView) view.findViewById(R.id.menu_text);

        right_port_txt = (TextView) view.findViewById(R.id.right_port_txt);
        middle_port_txt = (TextView) view.findViewById(R.id.middle_port_txt);
        left_port_txt = (TextView) view.findViewById(R.id.left_port_txt);
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.home_refresh_layout);
        rigth_port_logo = (ImageView) view.findViewById(R.id.img_right_port_logo);
        middle_port_logo = (ImageView) view.findViewById(R.id.img_middle_port_logo);
        left_port_logo = (ImageView) view.findViewById(R.id.img_left_port_logo);
        right_port_txt.setText("大连港");

        //图标切换 字体默认为白色
        switch_portal.setTextColor(getResources().getColor(R.color.white));
        title_text.setTextColor(getResources().getColor(R.color.white));
        menuView = (RelativeLayout) view.findViewById(R.id.menu_view);

        weChatMenu1 = (LinearLayout) view.findViewById(R.id.home_we_chat_menu_1);
        weChatMenu2 = (LinearLayout) view.findViewById(R.id.home_we_chat_menu_2);
        weChatMenu3 = (LinearLayout) view.findViewById(R.id.home_we_chat_menu_3);
        weChatMenu4 = (LinearLayout) view.findViewById(R.id.home_we_chat_menu_4);
    }

    @Override
    protected void initData() {
        // Reads the saved user, builds the presenter around it, and applies the theme colour to
        // the title bar before any request is sent.
        userEntry = (NewUserEntity) AppConfig.readObject(mContext, "USER");
        homePresenter = new HomePresenterImpl(this, userEntry);
        updateTitleLayoutColor(titleLayout);
        updateTitleColor(title_text);
        if (userEntry != null) {
            uid = userEntry.getId();
            // A single progress indicator covers both requests; every success and failure callback
            // calls hideProgress, so whichever reply arrives first hides it.
            showProgress(loading);
            // 网路请求数据
            homePresenter.requestHomeListData(uid, mContext);
            // The list and banner requests go out back to back and their replies can arrive in
            // either order, because each is handled by its own callback.
            homePresenter.requestNewHomeBanner(homeBannerCode, mContext);
        } else {
            // 表示身份是空的
            checkTokenInvalid(401, getActivity());
        }
    }

    @Override
    protected void initEvent() {
        // Pull-to-refresh repeats both initData requests with the same uid and banner code. Each
        // reply calls finishRefresh, so the spinner stops on the first reply that arrives.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                homePresenter.requestHomeListData(uid, mContext);
                homePresenter.requestNewHomeBanner(homeBannerCode, mContext);
            }
        });
        // Only pull-down refresh is used; the home list has no pagination here.
        smartRefreshLayout.setEnableLoadmore(false);
        // All these views share this fragment as their listener, and onClick tells them apart by
        // view id.
        rl_findcarfindgoods.setOnClickListener(this);
        service_introduce_rt.setOnClickListener(this);
        shared_container_rt.setOnClickListener(this);
        menuView.setOnClickListener(this);
        switch_portal.setOnClickListener(this);
        left_port.setOnClickListener(this);
        middle_port.setOnClickListener(this);
        right_port.setOnClickListener(this);
        weChatMenu1.setOnClickListener(this);
        weChatMenu2.setOnClickListener(this);
        weChatMenu3.setOnClickListener(this);
        weChatMenu4.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        // Runs each time the tab returns to the foreground, so port order changes and user changes
        // saved by other screens show up without a new request.
        super.onResume();
        /**
         * 回到前台时刷新主门户和消息条数
         */
        userEntry = null;
        // Re-read because child screens and jumpChildPort save an updated "USER" object that this
        // field would otherwise miss.
        userEntry = (NewUserEntity) AppConfig.readObject(mContext, "USER");
        // Hawk.contains and Hawk.get below need a built Hawk instance, so it is built here if
        // nothing has built it yet.
        if (!Hawk.isBuilt()) {
            Hawk.init(mContext).build();
        }
        // Before the first list reply has seeded HOME_ITEM, the port row is left as it is until
        // obtainRelevantMainPortMsg renders it.
        if (Hawk.contains(Constant.HOME_ITEM)) {
            updateMainPortUI();
        }

        int messageNumber;
        if (menuList != null) {
            messageNumber = SharePreferencesUtil.getMessageNumber(getActivity(), "messageNumber");
            for (int i = 0; i < menuList.size(); i++) {
                // The badge item is found by its display name, the same match used in
                // obtainRelevantMainPortMsg; the count comes from SharedPreferences under
                // "messageNumber".
                if (menuList.get(i).getName().equals("物流资讯")) {
                    menuList.get(i).setRedNumber(messageNumber);
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The banner's image URL list, reused across refreshes and rebuilt by freshBanner each time.
     */
    private List<String> mImageList = new ArrayList<>();

    /**
     * 刷新轮播图
     */
    private void freshBanner() {
        // An empty or null list returns here before the banner is touched, so any images already
        // showing stay. For example, three entries with statuses 1, 0 and 1 produce a two-image
        // carousel, and null entries are skipped.
        if (bannerList == null || bannerList.size() == 0) {
            return;
        }
        mImageList.clear();
        for (int i = 0; i < bannerList.size(); i++) {
            HomeBannerBean.DataBean.ListBean bean = bannerList.get(i);
            if (bean != null) {
                String imageUrl = bean.getImageUrl();
                if (bean.getStatus() == 1) {
                    mImageList.add(imageUrl);
                }
            }
        }
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片集合
        banner.setImages(mImageList);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Reads the current bannerList field rather than a copy. The toast therefore
                // appears only when a later banner reply held an empty list, because freshBanner
                // returned early and left the old images and this listener in place.
                if (bannerList.size() <= 0) {
                    Toast.makeText(mContext, "请重新刷新数据", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * An inner class, so it can pass the fragment's mActivity to Glide. The path object is turned
     * into a string before loading, and images are stretched to fill the slide, with banner2 shown
     * both while loading and on error.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(mActivity)
                    .load(String.valueOf(path))
                    .placeholder(R.drawable.banner2)
                    .error(R.drawable.banner2)
                    .into(imageView);
        }
    }

    /**
     * 解析首页网络请求回来的数据
     */
    private void obtainRelevantMainPortMsg(String result) {
        // Parses the full list reply into HomeFragmentListBean and copies each main port's id,
        // colour, icon, name and parentId into a PortDataBean in mMainData. The stored order is
        // seeded only when HOME_ITEM is absent, so later replies never overwrite the order the
        // user's taps have built. After that it picks the port layout and rebuilds the menu
        // adapter.
        mMainData.clear();
        mOtherData.clear();
        //主门户
        HomeFragmentListBean person = Constant.getPerson(result, HomeFragmentListBean.class);

        if (person != null) {
            List<HomeFragmentListBean.DataBean.ListBean> list = person.getData().getList();
            List<PortDataBean> list1 = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                PortDataBean bean = new PortDataBean();
                bean.setId(list.get(i).getId());
                bean.setAppColour(list.get(i).getAppColour());
                bean.setAppIcon(list.get(i).getAppIcon());
                bean.setName(list.get(i).getName());
                bean.setParentId(list.get(i).getParentId());
                list1.add(bean);
                mMainData.add(bean);
            }

            // This first seeding is the only place HOME_ITEM is written from server data; the port
            // click handlers in onClick change it afterwards.
            if (!Hawk.contains(Constant.HOME_ITEM)) {
                Hawk.put(Constant.HOME_ITEM, list1);
            }
        } else {
            showDebugToast("主门户后台数据解析出错,可能后台数据类型给定错误!");
        }

        // With four or more ports, the three-slot row is hidden, the horizontal scroll view is
        // shown instead, and updateMainPortUI is not called.
        if (mMainData.size() > 3) {
            showDebugToast("后台主门户给的数据不是三个:" + mMainData.size());
            mainPortLL.setVisibility(View.GONE);
            mHomeGroupScorllView.setVisibility(View.VISIBLE);
        } else {
            mainPortLL.setVisibility(View.VISIBLE);
            mHomeGroupScorllView.setVisibility(View.GONE);
            /**
             * 更新主门户UI
             */
            updateMainPortUI();
        }

        // A failed parse stops here after the port layout is set, so menuList and the adapter keep
        // their previous values.
        if (person == null) {
            return;
        }

        /**
         * 刷新首页其他应用部分item数据
         */
        menuList = person.getData().getAttachment().getMenu().getMenuList();

        // Applies the stored unread count to the "物流资讯" row before the adapter is built, so the
        // badge is correct on first draw.
        int messageNumber = SharePreferencesUtil.getMessageNumber(getActivity(), "messageNumber");
        for (int i = 0; i < menuList.size(); i++) {
            if (menuList.get(i).getName().equals("物流资讯")) {
                menuList.get(i).setRedNumber(messageNumber);
            }
        }
        // A new adapter is created on every successful reply instead of updating the old one;
        // onResume then uses this instance for badge refreshes.
        adapter = new MainPageAdapter(mContext, menuList);
        mLv.setAdapter(adapter);
        mLv.setOnItemClickListener(this);
    }

    /**
     * 更新主门户UI
     */
    private void updateMainPortUI() {
        // Fills the three slots from the stored order when it holds exactly three ports, reading
        // it in reverse so the port appended last by a click lands on the left; for example,
        // stored [A, B, C] shows C, B, A from left to right. Otherwise it takes up to the first
        // three entries of mMainData in server order. The entry count then decides which slots,
        // dividers and logos are visible.
        int size = 0;
        List<PortDataBean> mainData = null;
        if (Hawk.contains(Constant.HOME_ITEM)) {
            mainData = Hawk.get(Constant.HOME_ITEM);
        }
        if (mainData != null && mainData.size() == 3) {
            Log.e("TAG", "进行排序");
            // 最近点击的港口排在列表末尾，显示在最左侧
            for (int i = 0; i < mainData.size(); i++) {
                switch (i) {
                    case 0:
                        leftBean = mainData.get(2);
                        break;
                    case 1:
                        middleBean = mainData.get(1);
                        break;
                    case 2:
                        rightBean = mainData.get(0);
                        break;
                    default: {
                        break;
                    }
                }
            }
            size = mainData.size();
        } else {
            // The fallback path for a missing stored order or one that doesn't hold exactly three
            // entries; the i < mMainData.size() bound keeps it from reading past a shorter list.
            for (int i = 0; i < 3 && i < mMainData.size(); i++) {
                switch (i) {
                    case 0:
                        leftBean = mMainData.get(0);
                        break;
                    case 1:
                        middleBean = mMainData.get(1);
                        break;
                    case 2:
                        rightBean = mMainData.get(2);
                        break;
                    default: {
                        break;
                    }
                }
            }
            // The count here can exceed three. For example, with four ports in mMainData the three
            // slot beans are set, size is 4, and only the debug toast below runs, leaving the
            // visible slots as they were.
            size = mMainData.size();
        }

        // No ports at all hides the whole three-slot row.
        if (size == 0) {
            showDebugToast("主港口暂无数据!");
            mainPortLL.setVisibility(View.GONE);
        } else if (size == 1) {
            left_line.setVisibility(View.GONE);
            left_port.setVisibility(View.VISIBLE);
            middle_port.setVisibility(View.GONE);
            middle_line.setVisibility(View.GONE);
            right_port.setVisibility(View.GONE);
            Glide.with(mActivity)
                    .load(leftBean.getAppIcon())
                    .placeholder(R.drawable.shundexingang)
                    .error(R.drawable.shundexingang)
                    .into(left_port_logo);
            left_port_txt.setText(leftBean.getName());
        } else if (size == 2) {
            left_line.setVisibility(View.VISIBLE);
            middle_line.setVisibility(View.GONE);
            left_port.setVisibility(View.VISIBLE);
            middle_port.setVisibility(View.VISIBLE);
            right_port.setVisibility(View.GONE);

            Glide.with(mActivity)
                    .load(leftBean.getAppIcon())
                    .placeholder(R.drawable.shundexingang)
                    .error(R.drawable.shundexingang)
                    .into(left_port_logo);

            Glide.with(mActivity)
                    .load(middleBean.getAppIcon())
                    .placeholder(R.drawable.shanghaigang)
                    .error(R.drawable.shanghaigang)
                    .into(middle_port_logo);

            left_port_txt.setText(leftBean.getName());
            middle_port_txt.setText(middleBean.getName());
        } else if (size == 3) {
            left_line.setVisibility(View.VISIBLE);
            left_port.setVisibility(View.VISIBLE);
            middle_port.setVisibility(View.VISIBLE);
            middle_line.setVisibility(View.VISIBLE);
            right_port.setVisibility(View.VISIBLE);
            Glide.with(mActivity)
                    .load(leftBean.getAppIcon())
                    .placeholder(R.drawable.shundexingang)
                    .error(R.drawable.shundexingang)
                    .into(left_port_logo);

            Glide.with(mActivity)
                    .load(middleBean.getAppIcon())
                    .placeholder(R.drawable.shanghaigang)
                    .error(R.drawable.shanghaigang)
                    .into(middle_port_logo);

            Glide.with(mActivity)
                    .load(rightBean.getAppIcon())
                    .placeholder(R.drawable.yingkougang)
                    .error(R.drawable.yingkougang)
                    .into(rigth_port_logo);
            left_port_txt.setText(leftBean.getName());
            middle_port_txt.setText(middleBean.getName());
            right_port_txt.setText(rightBean.getName());
        } else {
            showDebugToast("数据异常!");
        }
    }

    private void Scanner() {
        // Asks for camera and storage access through AndPermission before scanning. On success the
        // HMS scan screen is started from the host activity with request code 11002.
        AndPermission.with(this)
                .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        ScanUtil.startScan(getActivity(), 11002, new HmsScanAnalyzerOptions.Creator()
                                .setHmsScanTypes(0)
                                .create());
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        // When access is denied, the app's system settings page opens so the user
                        // can grant it by hand, and a toast explains why scanning can't start.
                        Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        Toast.makeText(mContext, "没有权限无法扫描呦", Toast.LENGTH_LONG).show();
                    }
                }).start();
    }

    @Override
    public void onClick(View v) {
        // Handles every click on views registered in initEvent, matched by view id.
        switch (v.getId()) {
            /**
             * 进入扫描界面,扫描二维码
             */
            case R.id.menu_view:
                Scanner();
                break;

            case R.id.service_introduce_rt:
                startActivity(new Intent(mContext, ServiceIntroduceActivity.class));
                break;

            case R.id.rl_findcarfindgoods:
                startActivity(new Intent(mContext, FindCarFindGoodsActivity.class));
                break;

            case R.id.shared_container_rt:
                startActivity(new Intent(mContext, SharedBoxSearchActivity.class));
                break;

            /**
             * 切换门户
             */
            case R.id.switch_portal:
                Intent intent = new Intent(mContext, SwitchGateWayActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // After the switch screen is started, an event with code 101 is posted on the
                // default EventBus so subscribers elsewhere can react to the portal switch.
                EventBus.getDefault().post(new MyMsg(101));
                // Applies the slide animation to the transition just started; requireNonNull
                // throws if the fragment is no longer attached to an activity.
                Objects.requireNonNull(getActivity()).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                break;

            case R.id.left_port:
                // Moves the tapped port to the end of the stored list so that the next
                // updateMainPortUI, for example in onResume, shows it on the left. For example,
                // stored [A, B, C] with B tapped becomes [A, C, B], which displays as B, C, A.
                // Without a stored list, the app navigates without reordering.
                if (Hawk.contains(Constant.HOME_ITEM)) {
                    List<PortDataBean> list = Hawk.get(Constant.HOME_ITEM);
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getId().equals(leftBean.getId())) {
                            list.remove(i);
                        }
                    }
                    list.add(leftBean);
                    Hawk.put(Constant.HOME_ITEM, list);
                }
                // Navigation runs whether or not the stored order was updated.
                jumpChildPort(leftBean);
                break;

            case R.id.middle_port:
                // The same move-to-end reorder as the left slot, applied to the middle slot's
                // port.
                if (Hawk.contains(Constant.HOME_ITEM)) {

                    List<PortDataBean> list = Hawk.get(Constant.HOME_ITEM);
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getId().equals(middleBean.getId())) {
                            list.remove(i);
                        }
                    }
                    list.add(middleBean);
                    Hawk.put(Constant.HOME_ITEM, list);
                }
                jumpChildPort(middleBean);
                break;

            case R.id.right_port:
                // The same move-to-end reorder, applied to the right slot's port.
                if (Hawk.contains(Constant.HOME_ITEM)) {
                    List<PortDataBean> list = Hawk.get(Constant.HOME_ITEM);
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getId().equals(rightBean.getId())) {
                            list.remove(i);
                        }
                    }
                    list.add(rightBean);
                    Hawk.put(Constant.HOME_ITEM, list);
                }
                jumpChildPort(rightBean);
                break;

            case R.id.home_we_chat_menu_1:
                // Opens a WeChat mini program: it creates an API instance for the app id,
                // registers the app, then sends a launch request naming the mini program's
                // original id, the page path and the release build type.
                String appId = "YOUR_WECHAT_APP_ID"; // 填应用AppId
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, appId);
                // 将该app注册到微信
                api.registerApp(appId);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                req.path = "doctor/pages/nucleate/testing_institution/testing_institution"; // 拉起小程序页面的可带参路径，例如pages/index/index，以"/"开头，参数与路径之间使用半角的"?"分割，参数键与参数值用半角"="相连，不同参数用半角"&"分割，如？foo=bar&amp;aa=bb。（要求小程序的path加上参数后总长度小于1024）
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
                break;

            case R.id.home_we_chat_menu_2:
                // Same launch sequence as the first menu item, but it opens the form page.
                String appId2 = "YOUR_WECHAT_APP_ID"; // 填应用AppId
                IWXAPI api2 = WXAPIFactory.createWXAPI(mContext, appId2);
                // 将该app注册到微信
                api2.registerApp(appId2);
                WXLaunchMiniProgram.Req req2 = new WXLaunchMiniProgram.Req();
                req2.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                req2.path = "doctor/pages/nucleate/form/index"; // 拉起小程序页面的可带参路径，例如pages/index/index，以"/"开头，参数与路径之间使用半角的"?"分割，参数键与参数值用半角"="相连，不同参数用半角"&"分割，如？foo=bar&amp;aa=bb。（要求小程序的path加上参数后总长度小于1024）
                req2.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api2.sendReq(req2);
                break;

            case R.id.home_we_chat_menu_3:
                // Same launch sequence, but it opens the risk-grade page.
                String appId3 = "YOUR_WECHAT_APP_ID"; // 填应用AppId
                IWXAPI api3 = WXAPIFactory.createWXAPI(mContext, appId3);
                // 将该app注册到微信
                api3.registerApp(appId3);
                WXLaunchMiniProgram.Req req3 = new WXLaunchMiniProgram.Req();
                req3.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                req3.path = "publicService/pages/riskGrade/riskGrade"; // 拉起小程序页面的可带参路径，例如pages/index/index，以"/"开头，参数与路径之间使用半角的"?"分割，参数键与参数值用半角"="相连，不同参数用半角"&"分割，如？foo=bar&amp;aa=bb。（要求小程序的path加上参数后总长度小于1024）
                req3.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api3.sendReq(req3);
                break;

            case R.id.home_we_chat_menu_4:
                // Same launch sequence, but it opens another mini program's index page.
                String appId4 = "YOUR_WECHAT_APP_ID"; // 填应用AppId
                IWXAPI api4 = WXAPIFactory.createWXAPI(mContext, appId4);
                // 将该app注册到微信
                api4.registerApp(appId4);
                WXLaunchMiniProgram.Req req4 = new WXLaunchMiniProgram.Req();
                req4.userName = "YOUR_MINI_PROGRAM_ID_2"; // 填小程序原始id
                req4.path = "pages/index"; // 拉起小程序页面的可带参路径，例如pages/index/index，以"/"开头，参数与路径之间使用半角的"?"分割，参数键与参数值用半角"="相连，不同参数用半角"&"分割，如？foo=bar&amp;aa=bb。（要求小程序的path加上参数后总长度小于1024）
                req4.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api4.sendReq(req4);
                break;
            default: {
                break;
            }

        }
    }

    /**
     * Holds the port chosen for an identity check between judgmentIdentity and its asynchronous
     * onSuccess reply, which opens that port.
     */
    private PortDataBean intentBean;

    /**
     * 跳转到子门户页面
     *
     * @param bean 接口拿到的港口信息 子门户
     */
    private void jumpChildPort(PortDataBean bean) {
        // A null bean, meaning no port data has loaded, shows the network toast, and an id outside
        // the listed set shows the "in development" dialog. CNYIK, CNSIZ and CNPAJ wait for an
        // identity check with codes 1, 2 and 3. CNRGG, CNCHS and CNJSXMZ open the Flutter screen
        // with type 4, 6 and 5. The remaining ids open ChildMainActivity directly.
        if (bean != null) {
            final String id = bean.getId();
            if (!TextUtils.isEmpty(id) && (id.equals("CNSDX") || id.equals("CNSHA") || id.equals("CNJXNH") || id.equals("CNYIK") || id.equals("CNJSXMZ") || id.equals("CNSIZ") || id.equals("CNRGG") || id.equals("CNPAJ") || id.equals("CNCHS"))) {
                // Built for every listed id but started only in the three Flutter cases.
                Intent intentFlutter = new Intent(mContext, FlutterBaseView.class);
                switch (id) {
                    case "CNYIK":
                        intentBean = bean;
                        judgmentIdentity(1);
                        break;

                    case "CNRGG":
                        intentFlutter.putExtra("type", 4);
                        mContext.startActivity(intentFlutter);
                        break;

                    case "CNSIZ":
                        intentBean = bean;
                        judgmentIdentity(2);
                        break;

                    case "CNPAJ":
                        intentBean = bean;
                        judgmentIdentity(3);
                        break;

                    case "CNCHS":
                        intentFlutter.putExtra("type", 6);
                        mContext.startActivity(intentFlutter);
                        break;

                    case "CNJSXMZ":
                        intentFlutter.putExtra("type", 5);
                        mContext.startActivity(intentFlutter);
                        break;

                    default: {
                        // Stamps the port's name and code onto the user and saves it under "USER"
                        // before starting the child screen, so that screen finds the selected port
                        // in storage. userEntry must be non-null at this point.
                        Intent intent1 = new Intent(mContext, ChildMainActivity.class);
                        String title = bean.getName();
                        userEntry.setTitle(title);
                        userEntry.setPortCode(bean.getId());
                        userEntry.setType(0);
                        if (!TextUtils.isEmpty(bean.getAppColour())) {
                            // A global static; a port with an empty colour leaves the previous
                            // port's theme colour in place.
                            Constant.APP_THEME_COLOR = bean.getAppColour();
                        }
                        AppConfig.saveObject(mContext, "USER", userEntry);
                        intent1.putExtra("ChildMainActivity", "main");
                        intent1.putExtra("portCode", bean.getId());
                        startActivity(intent1);
                    }
                    break;
                }
            } else {
                new ToastStyleDialog(mActivity, "正在开发中,敬请期待..").show();
            }
        } else {
            ToastUtil.show(mContext, "请检查网络是否正常!");
        }
    }

    /**
     * 判断用户在所选港口的身份，caseInt 决定调用哪个港口的身份接口
     */
    private void judgmentIdentity(int caseInt) {
        // Shows progress and calls one of three identity endpoints chosen by caseInt, with this
        // fragment as the BaseView that receives onSuccess or onFail. An IOException thrown while
        // sending is handled here by hiding the progress and toasting the exception text.
        showDefualtProgress();
        BasePresenter presenter = new BasePresenterImpl(mContext, userEntry, this);
        if (userEntry == null) {
            userEntry = (NewUserEntity) AppConfig.readObject(mContext, "USER");
        }
        // The resulting id is sent to every endpoint; userEntry is re-read above in case it was
        // cleared.
        String companyId = userEntry.getCompanyId();
        // 个人用户的公司编号为 100000 或 100001，此时改用用户 id
        if (companyId.equals("100000") || companyId.equals("100001")) {
            companyId = userEntry.getId();
        }
        switch (caseInt) {
            case 1:
                try {
                    presenter.judgmentIdentity(companyId, this);
                } catch (IOException e) {
                    e.printStackTrace();
                    hideProgress();
                    showToast(e.toString());
                }
                break;

            case 2:
                try {
                    presenter.judgmentIdentitySz(companyId, this);
                } catch (IOException e) {
                    e.printStackTrace();
                    hideProgress();
                    showToast(e.toString());
                }
                break;

            case 3:
                try {
                    presenter.judgmentIdentityPj(companyId, this);
                } catch (IOException e) {
                    e.printStackTrace();
                    hideProgress();
                    showToast(e.toString());
                }
                break;
            default: {
                break;
            }
        }
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        hideProgress();
        ToastUtil.show(mContext, errorMsg);
    }

    @Override
    public void onSuccess(String result) {
        hideProgress();
        if (!Hawk.isBuilt()) {
            Hawk.init(mContext).build();
        }
        if (result != null) {
            YkPortIdentityBean person = Constant.getPerson(result, YkPortIdentityBean.class);
            List<Integer> identityId = new ArrayList<>();
            // Role checks are substring matches on the roleNames string, so any role whose text
            // contains one of these names also counts.
            if ((userEntry.getRoleNames() != null && (userEntry.getRoleNames().toString().contains("ROLE_SYS_TRUCK_DRIVER") || userEntry.getRoleNames().toString().contains("ROLE_SYS_MOBILE"))) || userEntry.getCompanyId().equals("100000") || userEntry.getCompanyId().equals("100001") || (userEntry.getOperatorType() != null && userEntry.getOperatorType().equals("1"))) {
                identityId.add(1);
            }

            if ((userEntry.getOperatorType() != null && userEntry.getOperatorType().equals("0") && !userEntry.getCompanyId().equals("100000") && !userEntry.getCompanyId().equals("100001")) || (userEntry.getRoleNames() != null && (userEntry.getRoleNames().toString().contains("ROLE_COMPANY") || userEntry.getRoleNames().toString().contains("ROLE_SHIP_COMPANY")
                    || userEntry.getRoleNames().toString().contains("ROLE_TRUCK_COMPANY") || userEntry.getRoleNames().toString().contains("ROLE_SHIP_AGENT") || userEntry.getRoleNames().toString().contains("ROLE_SHIP_BILL_AGENT") || userEntry.getRoleNames().toString().contains("ROLE_HUOZHU")
                    || userEntry.getRoleNames().toString().contains("ROLE_YSQY_GT") || userEntry.getRoleNames().toString().contains("ROLE_HUODAI") || userEntry.getRoleNames().toString().contains("ROLE_MAOYISHANG")))) {
                identityId.add(2);
                // The contains check keeps 3 from being added twice when several rules grant it.
                if (!identityId.contains(3)) {
                    identityId.add(3);
                }
            }

            // A "0000" reply code or either port role adds 4. "ROLE_PORT" already matches any name
            // that contains it, including "ROLE_PORT_MANAGER".
            if ((person != null && person.getRspCod() != null && person.getRspCod().equals("0000")) || (userEntry.getRoleNames() != null && userEntry.getRoleNames().toString().contains("ROLE_PORT_MANAGER")) || (userEntry.getRoleNames() != null && userEntry.getRoleNames().toString().contains("ROLE_PORT"))) {
                if (!identityId.contains(3)) {
                    identityId.add(3);
                }
                identityId.add(4);
            }
            // 5 and 6 are added for every user, so the list is never empty.
            identityId.add(5);
            identityId.add(6);
            Hawk.put(Constant.YINGKOU_ID, identityId);

            // 3 takes priority over 1 when both are present; if neither is present, USER_TYPE
            // keeps whatever value it had before.
            if (identityId.indexOf(3) != -1) {
                Hawk.put(Constant.USER_TYPE, 0);
            } else if (identityId.indexOf(1) != -1) {
                Hawk.put(Constant.USER_TYPE, 1);
            }
            // The same stamping and saving as the direct path in jumpChildPort, applied to the
            // port saved before the identity check.
            Intent intent1 = new Intent(mContext, ChildMainActivity.class);
            String title = intentBean.getName();
            userEntry.setTitle(title);
            userEntry.setPortCode(intentBean.getId());
            userEntry.setType(0);
            if (!TextUtils.isEmpty(intentBean.getAppColour())) {
                Constant.APP_THEME_COLOR = intentBean.getAppColour();
            }
            AppConfig.saveObject(mContext, "USER", userEntry);
            intent1.putExtra("ChildMainActivity", "main");
            intent1.putExtra("portCode", intentBean.getId());
            startActivity(intent1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the base behaviour runs; this fragment does no result handling of its own.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onHomeListDataFail(int errorCode, String errorMsg) {
        hideProgress();
        smartRefreshLayout.finishRefresh();
        showToast(errorMsg);
    }

    @Override
    public void onHomeListDataSuccess(String result) {
        hideProgress();
        smartRefreshLayout.finishRefresh();
        showLogger(TAG, result);
        NewBaseBean person = Constant.getPerson(result, NewBaseBean.class);
        if (person == null) {
            showToast("数据解析出错");
            return;
        }
        if (person.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
            obtainRelevantMainPortMsg(result);
        } else if (person.getCode() == 401) {
            checkTokenInvalid(person.getCode(), getActivity());
        } else {
            showToast(person.getMessage());
            showErrorLogger(TAG, person.getCode(), "requestHomeListData===" + person.getMessage());
        }
    }

    @Override
    public void onHomeBannerFail(int errorCode, String errorMsg) {
        hideProgress();
        smartRefreshLayout.finishRefresh();
        showToast(errorMsg);
    }

    @Override
    public void onHomeBannerSuccess(String result) {
        hideProgress();
        smartRefreshLayout.finishRefresh();
        showLogger(TAG, result);
        showLogger(TAG, result);
        HomeBannerBean person = Constant.getPerson(result, HomeBannerBean.class);
        if (person == null) {
            showToast("数据解析出错");
            return;
        }
        if (person.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
            bannerList = person.getData().getList();
            freshBanner();
        } else if (person.getCode() == 401) {
            checkTokenInvalid(person.getCode(), getActivity());
        } else {
            // Unlike the list reply, other codes are passed to showErrorToast together with the
            // message.
            showErrorToast(person.getCode(), person.getMessage());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position maps directly to menuList, the same list the adapter shows; rows with
        // an empty url do nothing.
        HomeFragmentListBean.DataBean.AttachmentBean.MenuBean.MenuListBean bean = menuList.get(position);
        String url = bean.getUrl();
        if (!TextUtils.isEmpty(url)) {
            // Routes by the row's url code; the find-vehicle and logistics screens also receive
            // the row description as their title, and any unknown code shows the "not open yet"
            // toast.
            if (url.equals("GXJX")) {
                startActivity(new Intent(mContext, SharedBoxSearchActivity.class));
            } else if (url.equals("ZCZH")) {
                Intent intent = new Intent(mContext, FindCarFindGoodsActivity.class);
                intent.putExtra("title", bean.getDescription());
                startActivity(intent);
            } else if (url.equals("FWJS")) {
                startActivity(new Intent(mContext, ServiceIntroduceActivity.class));
            } else if ("LGWL".equals(url)) {
                Intent intent = new Intent(mContext, LogisticsSearchActivity.class);
                intent.putExtra("title", bean.getDescription());
                startActivity(intent);
            } else if ("WLZX".equals(url)) {
                Intent intent = new Intent(mContext, NewFindPublishActivity.class);
                // This screen always gets the fixed title "物流资讯" rather than the row's
                // description.
                intent.putExtra("title", "物流资讯");
                mContext.startActivity(intent);
            } else {
                ToastUtil.show(mContext, "该业务暂未开放");
            }
        }
    }
}
