/*
 * Drives a child-portal home screen for the stored user. It shows a banner carousel and a
 * role-filtered menu list, and opens a QR scanner from the title bar. Each onResume rereads the
 * stored user and calls requestData. That sends two presenter requests keyed by the current port
 * code. The banner reply arrives through the HomeBannerView callbacks and fills the Banner widget
 * through freshBanner. The menu reply arrives through the BaseView callbacks and builds the
 * RecyclerView adapter. A scan result is offered to any app that can open it as a link, and falls
 * back to ScannerResultActivity.
 */
package com.alvenex.gangrong.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.VerticalChildItemAdapter;
import com.alvenex.gangrong.base.BaseFragment;
import com.alvenex.gangrong.bean.ChildPortBean;
import com.alvenex.gangrong.bean.HomeBannerBean;
import com.alvenex.gangrong.bean.NewUserEntity;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.activity.ScannerResultActivity;
import com.alvenex.gangrong.ui.activity.SwitchGateWayActivity;
import com.alvenex.gangrong.ui.view.BaseView;
import com.alvenex.gangrong.ui.view.HomeBannerView;
import com.alvenex.gangrong.utils.AppConfig;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.ToastUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.decode.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class ChildHomeFragment extends BaseFragment implements View.OnClickListener, BaseView, HomeBannerView {
    public static final String TAG = "ChildHomeFragment";
    private TextView switch_portal;
    private Banner banner;
    private LinearLayout home_ll;
    private RelativeLayout title_layout;
    private RecyclerView rv;
    private SmartRefreshLayout smartRefreshLayout;
    private TextView titleText;
    private ImageView menuText;
    private ImageView backImage;

    /**
     * Created lazily in requestData and reused for every later refresh, so only one presenter
     * exists per fragment instance.
     */
    private BasePresenter presenter;
    /**
     * Request code passed to startActivityForResult in customScan; onActivityResult only handles
     * results that carry this same code.
     */
    private int REQUEST_CODE_SCAN = 111;
    private String uid;
    private String token;
    private String companyId;
    /**
     * Replaced wholesale by each successful banner reply; freshBanner reads it to build the image
     * list.
     */
    private List<HomeBannerBean.DataBean.ListBean> bannerList = new ArrayList<>();
    /**
     * Holds only the URLs of entries whose status is 1; it is cleared and rebuilt on every
     * freshBanner call.
     */
    private List<String> mImageList = new ArrayList<>();

    @Override
    protected void initView() {
        home_ll = (LinearLayout) view.findViewById(R.id.home_ll);
        title_layout = (RelativeLayout) view.findViewById(R.id.title_layout);
        switch_portal = (TextView) view.findViewById(R.id.switch_portal);
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.home_refresh_layout);
        titleText = (TextView) view.findViewById(R.id.title_text);
        menuText = (ImageView) view.findViewById(R.id.menu_text);
        title_layout = (RelativeLayout) view.findViewById(R.id.title_layout);
        banner = (Banner) view.findViewById(R.id.banner);
        rv = (RecyclerView) view.findViewById(R.id.rv);
        backImage = (ImageView) view.findViewById(R.id.back_image);
        // companyId stays null when no user object is stored under the "USER" key.
        NewUserEntity user = (NewUserEntity) AppConfig.readObject(mContext, "USER");
        if (user != null) {
            companyId = user.getCompanyId();
        }
    }

    /**
     * Default port code, used until initData or onResume copies the user's port code over it; the
     * menu filtering in onSuccess compares against this value.
     */
    private String homeBannerCode = "CNSDX";

    /**
     * Stays the generic mobile role unless the user holds the truck-driver role; the adapter and
     * the menu filtering both branch on it.
     */
    private String role = "ROLE_SYS_MOBILE";

    @Override
    protected void initData() {
        // userEntry is not declared here, so it must come from BaseFragment; when it is missing
        // the fragment reacts as if the server had returned 401.
        if (userEntry != null) {
            uid = userEntry.getMemberId();
            token = userEntry.getToken();
            String title = userEntry.getTitle();
            homeBannerCode = userEntry.getPortCode();
            // Only the truck-driver role is picked out, and the loop stops at the first match;
            // e.g. roles [ROLE_A, ROLE_SYS_TRUCK_DRIVER] set role to the driver role. Any other
            // mix leaves the default.
            if (userEntry.getRoleNames() != null && userEntry.getRoleNames().size() > 0) {
                for (int i = 0; i < userEntry.getRoleNames().size(); i++) {
                    String roleItem = userEntry.getRoleNames().get(i);
                    if (roleItem.equals("ROLE_SYS_TRUCK_DRIVER")) {
                        role = roleItem;
                        break;
                    }
                }
            }
            titleText.setText(title);
        } else {
            checkTokenInvalid(401);
        }
    }

    private void requestData() {
        if (presenter == null) {
            presenter = new BasePresenterImpl(mContext, userEntry, this);
        }
        // Both requests use the same port code, so changing homeBannerCode before this call
        // switches the banner and the menu together.
        presenter.requestHomeBanner(homeBannerCode, this);
        presenter.getMenu(homeBannerCode);
    }

    @Override
    protected void initEvent() {
        switch_portal.setOnClickListener(this);
        menuText.setOnClickListener(this);
        backImage.setOnClickListener(this);
        // Pull-to-refresh reruns both requests; the spinner is stopped in onHomeBannerSuccess or
        // onHomeBannerFail.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestData();
            }
        });
        // Only pull-down refresh is used; loading more at the bottom is turned off because the
        // menu arrives in one reply.
        smartRefreshLayout.setEnableLoadmore(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start so the title colours follow any theme change made while the fragment
        // was stopped.
        updateTitleColor(switch_portal);
        updateTitleColor(titleText);
        updateTitleLayoutColor(title_layout);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the shared switch flag each time this screen returns to the foreground.
        Constant.SWITCH_FLAG = false;

        // Rereading storage here means a user or port code changed while the fragment was paused
        // is used for the next request. If nothing is stored, the previous code and title are
        // kept.
        userEntry = (NewUserEntity) AppConfig.readObject(mContext, "USER");
        if (userEntry != null){
            homeBannerCode = userEntry.getPortCode();

            titleText.setText(userEntry.getTitle());
        }
        // The progress shown here is hidden by onHomeBannerSuccess, onHomeBannerFail or onFail.
        showDefualtProgress();
        requestData();
    }

    private void freshBanner() {
        // With no entries the method returns before touching the widget, so any images already
        // shown stay in place.
        if (bannerList == null || bannerList.size() == 0) {
            return;
        }
        mImageList.clear();
        for (int i = 0; i < bannerList.size(); i++) {
            HomeBannerBean.DataBean.ListBean bean = bannerList.get(i);
            if (bean == null) {
                continue;
            }
            String imageUrl = bean.getImageUrl();
            // Only entries with status 1 are shown; e.g. statuses [1, 0, 1] give two images in
            // list order.
            if (bean.getStatus() == 1) {
                mImageList.add(imageUrl);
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
        // The click handler only reacts when bannerList is empty, by asking the user to refresh.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (bannerList.size() <= 0) {
                    Toast.makeText(mContext, "请重新刷新数据", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Prefixing "" turns the Object path into a String, so a null path becomes the text
            // "null" and the error drawable is shown. The placeholder shows while loading.
            Glide.with(mActivity).load("" + path).placeholder(R.drawable.banner).error(R.drawable.banner2).into(imageView);
        }
    }

    /**
     * 扫一扫
     */
    public void customScan() {
        // Both camera and storage permissions must be granted before the scanner opens. onSucceed
        // and onFailed are the only two outcomes.
        AndPermission.with(this)
                .permission("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE").callback(new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, List<String> grantPermissions) {
                Intent intent = new Intent(mContext, CaptureActivity.class);
                ZxingConfig config = new ZxingConfig();
                config.setPlayBeep(true);//是否播放扫描声音
                config.setShake(true);//是否震动
                intent.putExtra("zxingConfig", config);
                intent.putExtra("portraitOrLandscape", "landscape1");
                intent.putExtra("titileText", "扫描信息");
                intent.putExtra("headColor", "#FFFFFF");
                intent.putExtra("labelColor", "#FFFFFF");
                intent.putExtra("headSize", 18);
                // The result comes back to onActivityResult under REQUEST_CODE_SCAN.
                startActivityForResult(intent, REQUEST_CODE_SCAN);
            }

            @Override
            public void onFailed(int requestCode, List<String> deniedPermissions) {
                // On denial the app's system settings page is opened so the user can grant the
                // permissions by hand, then the toast explains why.
                Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", packageURI);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                Toast.makeText(mContext, "没有权限无法扫描呦", Toast.LENGTH_LONG).show();
            }
        }).start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_text:
                customScan();
                break;
            case R.id.back_image:
                getActivity().finish();
                break;
            case R.id.switch_portal:
                Intent intent = new Intent(mContext, SwitchGateWayActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // The colour-update flag is cleared after the portal switcher is launched.
                Constant.isUpdateColor = false;
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**处理扫描结果：能作为链接打开则打开，否则进入结果页*/
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            // A null Intent, such as when the scanner returns no data, is ignored.
            if (data != null) {
                String content = "";
                try {
                    content = data.getStringExtra("codedContent");
                    Intent intent2 = new Intent();
                    intent2.setAction("android.intent.action.VIEW");
                    intent2.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Text that no app can open, e.g. plain text like ABC123 parsed as a URI with
                    // no scheme, usually makes startActivity throw ActivityNotFoundException. That
                    // drops into the catch.
                    Uri contentUrl = Uri.parse(content);
                    intent2.setData(contentUrl);
                    startActivity(intent2);
                } catch (Exception e) {
                    // The raw scanned text is passed on under the same "codedContent" key the
                    // scanner used.
                    Intent intentAcivity = new Intent(mContext, ScannerResultActivity.class);
                    intentAcivity.putExtra("codedContent", content);
                    startActivity(intentAcivity);
                }
            }
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.child_home_layout;
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        // Menu request failure: the message is shown as given, without the token check the banner
        // path performs.
        hideProgress();
        ToastUtil.show(mContext, errorMsg);
    }

    @Override
    public void onSuccess(String result) {
        // Handles the menu reply. The list arrives nested under data, then entity, then menuList;
        // an empty or null list leaves the RecyclerView untouched.
        ChildPortBean childPortBean = Constant.getPerson(result, ChildPortBean.class);
        List<ChildPortBean.DataBean.EntityBean.MenuListBeanX> menuList = childPortBean.getData().getEntity().getMenuList();
        if (menuList != null && menuList.size() > 0) {
            rv.setHasFixedSize(true);
            rv.setLayoutManager(new LinearLayoutManager(mContext));
            rv.setNestedScrollingEnabled(false);
            // Drivers on the default port lose two menu entries and the portal switch and scan
            // buttons, and gain a back button. Drivers on the other listed port lose only one
            // entry.
            if (role.equals("ROLE_SYS_TRUCK_DRIVER") && homeBannerCode.equals("CNSDX")) {
                for (int i = 0; i < menuList.size(); i++) {
                    String name = menuList.get(i).getName();
                    // 司机角色移除历史记录、订单管理菜单
                    if ("历史记录".equals(name)) {
                        menuList.remove(menuList.get(i));
                        // Stepping the index back after a removal rechecks the slot the next item
                        // slid into; e.g. in [A, History, Orders, B], removing History at 1 moves
                        // Orders to 1, which is then checked and removed.
                        i--;
                    } else if ("订单管理".equals(name)) {
                        menuList.remove(menuList.get(i));
                        i--;
                    }
                }
                switch_portal.setVisibility(View.GONE);
                backImage.setVisibility(View.VISIBLE);
                menuText.setVisibility(View.GONE);
            } else if (role.equals("ROLE_SYS_TRUCK_DRIVER") && homeBannerCode.equals("CNJXNH")) {
                for (int i = 0; i < menuList.size(); i++) {
                    String name = menuList.get(i).getName();
                    // 司机角色移除历史记录菜单
                    if ("历史记录".equals(name)) {
                        menuList.remove(menuList.get(i));
                        i--;
                    }
                }
            }

            // A new adapter is built for each reply, so the list always matches the latest menu.
            // It also gets role and port code.
            VerticalChildItemAdapter adapter = new VerticalChildItemAdapter(R.layout.home_item2, menuList, mContext, role,homeBannerCode);
            rv.setAdapter(adapter);
        }
    }

    @Override
    public void onHomeBannerFail(int errorCode, String errorMsg) {
        // Stops the pull-to-refresh spinner whether the banner call was started by refresh or by
        // onResume.
        smartRefreshLayout.finishRefresh();
        hideProgress();
        checkTokenInvalid(errorCode);
        // An empty message means no log and no toast, but the token check above has already run.
        if (TextUtils.isEmpty(errorMsg)) {
            return;
        }
        showErrorLogger(TAG, errorCode, errorMsg);
        showToast(errorMsg);
    }

    @Override
    public void onHomeBannerSuccess(String result) {
        smartRefreshLayout.finishRefresh();
        showLogger(TAG, result);
        hideProgress();
        HomeBannerBean bean = Constant.getPerson(result, HomeBannerBean.class);
        if (bean == null) {
            showToast("数据解析出错");
            return;
        }
        // Success replaces the banner data, a 401 code goes to the token check, and any other code
        // is shown as an error toast with the server message.
        if (bean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
            showDebugToast("子门户数据请求成功!");
            bannerList = bean.getData().getList();
            freshBanner();
        } else if (bean.getCode() == 401) {
            checkTokenInvalid(bean.getCode());
        } else {
            showErrorToast(bean.getCode(), bean.getMessage());
        }
    }
}
