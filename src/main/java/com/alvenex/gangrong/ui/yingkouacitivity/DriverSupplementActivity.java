/*
 * Shows a paged list of the signed-in driver's supplement work orders and lets the driver open an
 * order for entry or editing, or confirm arrival at a port. Pull-to-refresh and load-more both go
 * through requestServiceData, which asks the presenter for the page in pageCurrent; the answer
 * comes back through onSuccess, onLoadDataFail or onFail, which grow the shared mData list and
 * stop the right refresh indicator. Once location permission is granted, a Baidu LocationClient
 * starts and keeps the latest fix in bean and locationAddress. An arrival click sends a
 * confirmation only if that fix lies inside the latitude/longitude box for the order's unit code.
 */
package com.alvenex.gangrong.ui.yingkouacitivity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.yingkou.ItemDriverSupplmentAdapter;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.base.inter.AbstractPresenter;
import com.alvenex.gangrong.bean.ContentBean;
import com.alvenex.gangrong.bean.DriverSupplementBean;
import com.alvenex.gangrong.bean.LocationBean;
import com.alvenex.gangrong.eventbus.MyMsg;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.BaseListView;
import com.alvenex.gangrong.ui.view.DriverComfirmView;
import com.alvenex.gangrong.utils.AppConfig;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.ToastUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own presenter view: BaseListView results fill the list, and DriverComfirmView
 * results report the arrival confirmation.
 */
public class DriverSupplementActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseListView, DriverComfirmView {

    private RelativeLayout mTitleLayout;

    private ImageView mBackImage;

    private TextView mTitleText;

    SmartRefreshLayout mRefreshLayout;

    /**
     * One-based page number of the most recent request; load-more raises it first, and a failed
     * load lowers it again.
     */
    private int pageCurrent = initPage;
    /**
     * Total item count taken from the first page's response; it is compared with mData.size() to
     * decide whether more pages exist.
     */
    private int mTotalNum = 0;
    private static final int initPage = 1;
    private BasePresenter presenter;
    /**
     * status, unitCod and efflag are never assigned in this class, so they are passed to the list
     * request as null.
     */
    private String hydm, unitCod, billno, userId, status, efflag, trkTrkno, title;
    private RecyclerView rv;
    private List<ContentBean> mData;
    private ItemDriverSupplmentAdapter mAdapter;
    private TextView emptyPart;

    /**
     * Replaced from Hawk storage on every list request, and then reused by the arrival
     * confirmation.
     */
    private int portType=1;

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.back_image) {//返回
            finish();
        }else if (i == R.id.menu_text) {
            startActivity(new Intent(mContext, DriverSupplementSearchActivity.class));
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mTitleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        mBackImage = (ImageView) findViewById(R.id.back_image);
        mTitleText = (TextView) findViewById(R.id.title_text);
        mMenuText=(TextView)findViewById(R.id.menu_text);
        rv = (RecyclerView) findViewById(R.id.rv);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.messge_refresh_layout);
        emptyPart=(TextView)findViewById(R.id.empty_part);
    }

    @Override
    protected void initTitle() {
        updateTitleColor(mTitleText);
        updateTitleLayoutColor(mTitleLayout);
        mTitleText.setText("司机补录");
        // The bill and truck numbers in the launching intent become filters for the list request;
        // either may be null.
        billno = getIntent().getStringExtra("bill");
        trkTrkno =getIntent().getStringExtra("truckNo");
        title = getIntent().getStringExtra("title");
        // When the launching intent's title equals this label, the search menu is hidden.
        // Otherwise the menu opens DriverSupplementSearchActivity.
        if ("查询结果".equals(title)) {
            mMenuText.setVisibility(View.GONE);
        }else {
            mMenuText.setVisibility(View.VISIBLE);
        }
        updatePlatformData();
    }

    private void updatePlatformData() {
        hydm = userEntry.getCompanyId();
        userId = userEntry.getId();

    }

    @Override
    protected void initData() throws IOException {
        // Location tracking only starts once the permission callback reports success, so bean
        // stays null until then.
        RequestPermissions();
        // 创建p层实例
        presenter = new BasePresenterImpl(mContext, userEntry, this);
        mData = new ArrayList<>();
        minLng = 121867070;
        maxLng = 122368775;
        minLat = 40140210;
        maxLat = 40399862;
    }

    @Override
    protected void initEvent() {
        mBackImage.setOnClickListener(this);
        mMenuText.setOnClickListener(this);
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is emptied before page 1 is requested, so the old rows disappear even
                // if the request fails.
                mData.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                pageCurrent = initPage;
                try {
                    requestServiceData();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
//上拉加载
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Once every item is loaded, no request is sent and the load-more indicator is
                // told to finish. Otherwise the page counter advances before the request.
                if(mData.size()>=mTotalNum){
                    mRefreshLayout.finishLoadmore();
                }else {
                    ++pageCurrent;
                    try {
                        requestServiceData();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        // The first load comes from this delayed automatic refresh, which runs the
        // OnRefreshListener above with page 1.
        mRefreshLayout.autoRefresh(300);
    }

    private void RequestPermissions(){
        AndPermission.with(this)
                .permission(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.CHANGE_WIFI_STATE,
                        Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                        Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, List<String> grantPermissions) {
                        //返回已经允许权限的一组
                        initLocation();
                    }

                    @Override
                    public void onFailed(int requestCode, List<String> deniedPermissions) {
                        showToast("未授权,无法获取您的位置信息");
                    }
                }).start();

    }

    private void requestServiceData() throws IOException {
        // Hawk is built on demand because PORT_TYPE is read from it just below.
        if (!Hawk.isBuilt()) {
            Hawk.init(mContext).build();
        }
        portType = (int) Hawk.get(Constant.PORT_TYPE);
        String companyId = userEntry.getCompanyId();
        // For these two company ids, the user's own id is sent in place of the company id.
        if (companyId.equals("100000") || companyId.equals("100001")) {
            companyId = userEntry.getId();
        }
        // Each page holds 20 rows. For example, with a total of 45, pages 1 to 3 bring mData to
        // 20, 40 and 45, and at 45 onSuccess turns load-more off.
        presenter.checkInvoiceRecording(companyId, trkTrkno, billno, status, unitCod, userId, efflag, "9", String.valueOf(pageCurrent), "20",portType);
    }

    @Override
    protected AbstractPresenter getPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_activity_driver_supplement;
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The supplement_msg button of the row is looked up whichever child was clicked, and its
        // stroke color is changed before the action is chosen.
        Button button = (Button) adapter.getViewByPosition(rv, position, R.id.supplement_msg);
        changeViewStrokeColor(button);
        ContentBean contentBean = (ContentBean) adapter.getData().get(position);

        int i = view.getId();
        if (i == R.id.supplement_msg) {//补录信息
            Intent intent = new Intent(mContext, WorkOrderDetailActivity.class);
            intent.putExtra("contentBean", contentBean);
            intent.putExtra("title", "补录信息");
            intent.putExtra("flag", true);
            intent.putExtra("type", "司机");
            intent.putExtra("unitCod", contentBean.getUnitCod());
            intent.putExtra("isDriver", "-1");
            startActivity(intent);
        } else if (i == R.id.edit_btn) {//编辑
            Intent intent = new Intent(mContext, WorkOrderDetailActivity.class);
            intent.putExtra("contentBean", contentBean);
            intent.putExtra("title", "编辑");
            intent.putExtra("flag", true);
            intent.putExtra("type", "司机");
            intent.putExtra("unitCod", contentBean.getUnitCod());
            intent.putExtra("isDriver", "-1");
            startActivity(intent);
        }else if (i == R.id.btnRiver) {//确认到达
            // bean is set only by LocationListener, so a click before the first fix arrives gets
            // the failure toast and no request.
            if(bean!=null){
                // Coordinates are stored as strings in LocationBean and parsed back to degrees
                // here.
                double lon = Double.parseDouble(bean.getLng());
                double lat = Double.parseDouble(bean.getLat());
                // The order's unit code picks the bounding box and the name shown if the driver is
                // outside it; any code not listed falls back to the default box.
                switch (contentBean.getUnitCod()) {
                    case "26":
                    case "89":
                        thanLnt(lon, lat, PjMinLng, PjMaxLng, PjMinLat, PjMaxLat, contentBean.getEtSeq(), bean.getPositionAddr(), "盘锦港");
                        break;
                    case "e7":
                        thanLnt(lon, lat, xRdMinLng, xRdMaxLng, xRdMinLat, xRdMaxLat, contentBean.getEtSeq(), bean.getPositionAddr(), "仙人岛");
                        break;
                    case "d3":
                        thanLnt(lon, lat, SzMinLng, SzMaxLng, SzMinLat, SzMaxLat, contentBean.getEtSeq(), bean.getPositionAddr(), "绥中港");
                        break;
                    default:
                        thanLnt(lon, lat, bYqMinLng, bYqMaxLng, bYqMinLat, bYqMaxLat, contentBean.getEtSeq(), bean.getPositionAddr(), "鲅鱼圈");
                        break;
                }
                Log.e("TAG", "经度=>" + lon);
                Log.e("TAG", "纬度=>" + lat);
            }else {
                ToastUtil.show(mContext,"获取定位失败，请检查权限或者网络");
            }

        }
    }


    private void thanLnt(double newLng, double newLat, double minLng, double maxLng, double minLat, double maxLat, String edSeq, String positionAddr, String company) {
        showDefaultProgress();
        Log.e("TAG", "\nminLng=>" + minLng + "\nmaxLng=>" + maxLng + "\nminLat=>" + minLat + "\nmaxLat=>" + maxLat + "\nnewLng=>" + newLng + "\nnewLat=>" + newLat);
        // Inclusive check on both axes. With the default box, 122.10 / 40.30 passes (122.00 ≤
        // 122.10 ≤ 122.26 and 40.23 ≤ 40.30 ≤ 40.36), but a latitude of 40.40 fails and the toast
        // is shown instead.
        if (newLng >= minLng && newLng <= maxLng &&
                newLat >= minLat && newLat <= maxLat) {
            try {
                // The progress dialog opened above stays up until onDriverComfirmSuccess or
                // onDriverComfirmFail runs; the address sent is the locationAddress from the
                // latest fix, not positionAddr.
                presenter.getDriverComfirmArrive(edSeq, newLng + "", newLat + "", locationAddress,portType, this);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Outside the box no request is made, so the progress opened at the start of this
            // method is closed here.
            hideProgress();
            ToastUtil.show(mContext, "您未在" + company + "范围内，无法打卡");
        }
    }

    private String myLocation="";
    ///////////////////////鲅鱼圈//////////////////////////
    private double bYqMinLng = 122.00d;
    private double bYqMaxLng = 122.26d;
    private double bYqMinLat = 40.23d;
    private double bYqMaxLat = 40.36d;
    ///////////////////////仙人岛//////////////////////////
    private double xRdMinLng = 121.95d;
    private double xRdMaxLng = 122.12d;
    private double xRdMinLat = 40.14d;
    private double xRdMaxLat = 40.22d;
    ///////////////////////绥中港//////////////////////////
    private double SzMinLng = 120.09d;
    private double SzMaxLng = 120.16d;
    private double SzMinLat = 40.07d;
    private double SzMaxLat = 40.13d;
    ///////////////////////盘锦港//////////////////////////
    private double PjMinLng = 121.92d;
    private double PjMaxLng = 122.11d;
    private double PjMinLat = 40.65d;
    private double PjMaxLat = 40.80d;

    @Override
    public void onLoadDataFail(int code, String msg) {
        hideProgress();
        // The page number is stepped back so the next load asks for the same page again. The
        // failed page picks which indicator to stop: page 1 ends refresh, any later page ends
        // load-more.
        boolean loadingMore = pageCurrent > initPage;
        if (pageCurrent > initPage) {
            --pageCurrent;
        }
        if (!loadingMore) {
            mRefreshLayout.finishRefresh();
            emptyPart.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            mRefreshLayout.finishLoadmore();
        }
        checkTokenInvalid(code);
        if(TextUtils.isEmpty(msg)){

        }else {
            ToastUtil.show(mContext, msg);
        }
    }


    @Override
    public void onFail(int code, String msg) {
        hideProgress();
        // Pages back and stops indicators like onLoadDataFail, but skips the token check and shows
        // msg even when it is empty.
        boolean loadingMore = pageCurrent > initPage;
        if (pageCurrent > initPage) {
            --pageCurrent;
        }
        if (!loadingMore) {
            mRefreshLayout.finishRefresh();
            emptyPart.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            mRefreshLayout.finishLoadmore();
        }
        ToastUtil.show(mContext, msg);
    }

    @Override
    public void onSuccess(String result) {
        hideProgress();
        // The raw result is parsed into a DriverSupplementBean; getContent is expected to return
        // the page's rows and getPage to return the totals.
        DriverSupplementBean person = Constant.getPerson(result, DriverSupplementBean.class);
        List<ContentBean> content = person.getContent();
        if (content != null && content.size() > 0) {
            // The total is read only on page 1, so later pages go by the count from the first
            // response.
            if (pageCurrent == initPage){
                mData.clear();
                mTotalNum = person.getPage().getTotalCount();
            }
            mData.addAll(content);
            emptyPart.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            // The adapter is built on the first non-empty result and gets mData; later pages
            // change mData and then call notifyDataSetChanged.
            if (mAdapter == null) {
                mAdapter = new ItemDriverSupplmentAdapter(R.layout.page_item_driver_supplement_layout, mData);
                rv.setHasFixedSize(true);
                rv.setLayoutManager(new LinearLayoutManager(mContext));
                rv.setNestedScrollingEnabled(false);
                rv.setAdapter(mAdapter);
                mAdapter.openLoadAnimation();
                // 使用自带的动画
                mAdapter.setOnItemChildClickListener(this);
            }
            mAdapter.notifyDataSetChanged();
            if (pageCurrent == initPage) {
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadmore();
                hideSoftKeyboard();
            }
            // When every item has arrived, load-more is turned off and an end-of-list footer is
            // shown. When more remain, load-more is turned back on, so a refresh after an earlier
            // end makes paging work again.
            if(mData.size()>=mTotalNum){
                mRefreshLayout.setEnableLoadmore(false);
                mAdapter.removeAllFooterView();
                mAdapter.loadMoreEnd();
                // The end text view is taken out of its inflated parent because Android won't let
                // a view that already has a parent be added as the adapter's footer.
                LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_end_layout, null);
                TextView textView = (TextView) layout.findViewById(R.id.end_txt);
                layout.removeView(textView);
                mAdapter.addFooterView(textView);
            }else {
                mAdapter.removeAllFooterView();
                mRefreshLayout.setEnableLoadmore(true);
            }
        } else {
            // An empty first page shows the empty placeholder, while an empty later page only
            // stops the load-more indicator.
            if (pageCurrent == initPage) {
                mRefreshLayout.finishRefresh();
                emptyPart.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
            } else {
                mRefreshLayout.finishLoadmore();
            }
        }
        // Refreshing is turned on again after every successful response, whether it had rows or
        // not.
        mRefreshLayout.setEnabled(true);

    }

    @Override
    public void onDriverComfirmFail(String code, String msg) {
        hideProgress();
        if(!TextUtils.isEmpty(msg)){
            ToastUtil.show(mContext,msg);
        }else{
            // A fallback message is shown when the server gives no text.
            ToastUtil.show(mContext,"系统抽风了");

        }
    }

    @Override
    public void onDriverComfirmSuccess(String results) {
        ToastUtil.show(mContext,"已经送达");
        // A confirmed arrival reloads the list from page 1 through the refresh listener, so the
        // row's new state appears.
        mRefreshLayout.autoRefresh();
    }

    public class LocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            postion = new StringBuilder();
            postion.append("经度：").append(bdLocation.getLongitude()).append("\n纬度：").append(bdLocation.getLatitude());
            postion.append("\n定位方式：");
            if (bdLocation.getLocType() == BDLocation.TypeGpsLocation) {
                postion.append("GPS");
            } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                postion.append("网络");
            }
            postion.append("\n" + bdLocation.getAddrStr());
            // Casting to long cuts the fractional part toward zero, so only a coordinate of -1 or
            // less gives a "-" in its string; values between -1 and 0 become 0 and are kept.
            long LatPosInt = (long) bdLocation.getLatitude();
            long LngPosInt = (long) bdLocation.getLongitude();
            bean = new LocationBean();
            df = new DecimalFormat("######0.000000");
            // With either coordinate negative in that sense, a fixed coordinate pair is stored
            // instead of the fix.
            if (String.valueOf(LatPosInt).contains("-") || String.valueOf(LngPosInt).contains("-")) {
                bean.setLng("116.41667");
                bean.setLat("39.91667");
            } else {
                bean.setLat("" + bdLocation.getLatitude());
                bean.setLng("" + bdLocation.getLongitude());
            }

            bean.setPositionAddr(bdLocation.getAddrStr());
            // The fix is also saved under the LOCATIONBEAN key through AppConfig.
            AppConfig.saveObject(mContext, "LOCATIONBEAN", bean);
            city = bdLocation.getCity();
            myLocation = bdLocation.getCity();
            // This joined address is the one sent with an arrival confirmation; before any fix it
            // stays "-".
            locationAddress = bdLocation.getProvince() + bdLocation.getCity() + bdLocation.getDistrict() + bdLocation.getAddrStr();
            ToastUtil.show(mContext, "当前定位" + (myLocation == null ? "获取失败" : "在" + locationAddress) + "\n经度:" + bdLocation.getLongitude() + "\n纬度:" + bdLocation.getLatitude());
            // If the fix has no city, another location request is made, and that repeats on each
            // callback until a city arrives.
            if(TextUtils.isEmpty(city)){
                mlc.requestLocation();
            }
        }
    }
    private DecimalFormat df;
    private LocationBean bean;
    private StringBuilder postion;
    private String city = "无法获取定位";
    private LocationClient mlc;
    private long minLng;
    private long maxLng;
    private long minLat;
    private long maxLat;
    private TextView mMenuText;
    /**
     * Default sent as the arrival address when no fix has been received.
     */
    private String locationAddress="-";

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        // The client is built on the application context, and onDestroy stops it once it exists.
        mlc = new LocationClient(getApplicationContext());
        mlc.registerLocationListener(new LocationListener());
        mlc.setLocOption(option);
        mlc.start();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the register in initView, so no more events reach this
        // finished screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (mlc != null) {
            mlc.stop();
        }
    }

    /**
     * EventBus delivers posted events to this onEvent method; only a MyMsg whose what is 99999
     * closes the screen, and every other object is ignored.
     */
    public void onEvent(Object object) {
        if (object instanceof MyMsg) {
            MyMsg msg = (MyMsg) object;
            if (msg.getWhat() == 99999) {
                finish();
            }
        }
    }
}
