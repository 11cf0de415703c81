/*
 * Shows a container's track on a Baidu map, built from a JSON list passed in the starting Intent.
 * initData parses the list. A worker thread then turns each entry into a point, a marker and a
 * line colour, finds the bounding box of the points and measures its corner-to-corner distance.
 * The thread then posts to handler, which on the main thread picks a zoom from that distance,
 * centres on the box and adds the markers and one multi-coloured polyline. The lists and bounds
 * are fields that the worker writes before the post and handler reads after it, so that send is
 * what orders the two.
 */
package com.alvenex.gangrong.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.SharedBoxBean;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.GeoHasher;
import com.alvenex.gangrong.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 类描述：集装箱轨迹显示
 */
public class BaiduTrajectoryActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "BaiduTrajectoryActivity";

    private MapView mMapView;
    private RelativeLayout mTitle_layout;
    private ImageView mBack_image;
    private TextView mTitle_text, mMenu_text;
    private BaiduMap mBaiduMap;
    private LatLng center;// 地图中心点
    private double maxLatitude, maxLongitude;
    private Double minLatitude;
    private double minLongitude;
    private double distance;// 最大点与最小点的距离
    private int level;
    private Polyline mPolyline;
    /**
     * Hold the most recent point converted in ergodicData, in degrees.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    /**
     * Parsed from the "listStr" extra. It stays null when the extra is missing or empty, and the
     * worker thread then draws nothing.
     */
    private List<SharedBoxBean> list;
    /**
     * options, points and colors are filled on the worker thread and handed to the map in handler.
     * points keeps the list order, which is the order in which the polyline joins them.
     */
    private List<OverlayOptions> options = new ArrayList<>();
    private List<LatLng> points = new ArrayList<>();
    private List<Double> latitudeList = new ArrayList<>();
    private List<Double> longitudeList = new ArrayList<>();
    private List<Integer> colors;

    /**
     * Created on the main thread, so handleMessage runs there; the worker thread in initData only
     * collects data and then posts here to set the zoom and centre and draw the markers and the line.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // onDestroy sets mMapView to null, so a message that arrives after the activity is
            // destroyed is dropped and never touches the released map.
            if (mMapView == null) {
                return;
            }
            // getLevel sets the zoom at once, and setCenter then animates to the box centre over
            // 500 ms; both are issued before the overlays are added.
            getLevel();
            setCenter();
            Logger.e(TAG, "-points-------" + points.size());
            mBaiduMap.addOverlays(options);
            OverlayOptions ooPolyline = new PolylineOptions().width(10)
                    .colorsValues(colors).points(points);
            mPolyline = (Polyline) mBaiduMap.addOverlay(ooPolyline);
            mMapView.refreshDrawableState();
        }
    };

    @Override
    public int getLayoutId() {
        // The Baidu map SDK must be initialised before a MapView is created, and the layout
        // returned here holds one.
        SDKInitializer.initialize(getApplicationContext());
        return R.layout.activity_baidu_trajectory;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mMapView = findViewById(R.id.map_view);
        //初始化标题相关控件
        mTitle_layout = findViewById(R.id.title_layout);
        mBack_image = findViewById(R.id.back_image);
        mTitle_text = findViewById(R.id.title_text);
        mMenu_text = findViewById(R.id.menu_text);
        //设置标题栏文本内容
        mTitle_text.setText(getResources().getString(R.string.box_trajectory_select));
        //设置标题栏的颜色
        mTitle_text.setTextColor(Color.parseColor(Constant.APP_TITLE_COLOR));
        mTitle_layout.setBackgroundColor(Color.parseColor(Constant.APP_THEME_COLOR));
    }

    @Override
    protected void initData() {
        String listStr = getIntent().getStringExtra("listStr");
        if (TextUtils.isEmpty(listStr)) {
            Logger.e(TAG, "返回的数据为空,代码逻辑有问题!");
        } else {
            list = parseSharedBoxList(listStr);
        }
        // Depends on initView having already found mMapView.
        mBaiduMap = mMapView.getMap();
        // getLevel only yields levels 4 to 21, so every level it sets falls inside this 3 to 22
        // range.
        mBaiduMap.setMaxAndMinZoomLevel(3f, 22f);
        mBaiduMap.setMyLocationEnabled(true);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        final BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.marka_icon);
        // Reset before the worker starts so it appends to empty lists; colors is a new list each
        // time.
        options.clear();
        points.clear();
        colors = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Starting at -1 makes setLineColor's first step 0, so the first point gets BLUE.
                int index = -1;
                // With no entries the thread ends without posting, and the map stays empty.
                if (list == null || list.isEmpty()) {
                    return;
                }
                ergodicData(bitmap, index);
                getMax();
                calculateDistance();
                // The handler does not check the message code and reacts to any message.
                handler.sendEmptyMessage(1000);
            }
        }).start();
    }

    private void ergodicData(BitmapDescriptor bitmap, int index) {
        for (int i = 0; i < list.size(); i++) {
            SharedBoxBean infoBean = list.get(i);
            String latitude = infoBean.getLat();
            String longitude = infoBean.getLon();
            // Coordinates arrive as whole numbers in millionths of a degree; for example
            // "31230416" becomes 31.230416. A value that is not a whole number makes parseLong
            // throw, which ends the thread before the post.
            long la = Long.parseLong(latitude);
            long lo = Long.parseLong(longitude);
            mCurrentLat = la * 0.000001;
            mCurrentLon = lo * 0.000001;
            // 2.创建覆盖物的坐标对象
            LatLng point = new LatLng(mCurrentLat, mCurrentLon);
            // 3.创建覆盖物
            OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
            // 4.将覆盖物添加到地图
            options.add(option);
            points.add(point);
            // The returned index is passed back in on the next pass, so the colour cycle carries
            // from one point to the next.
            index = setLineColor(index);
        }
    }

    /**
     * Steps index by one and adds the colour for the new step: 0 BLUE, 1 RED, 2 YELLOW, 3 GREEN, 4
     * DKGRAY. Step 5 adds no colour and resets index to -1, so the next call starts again at BLUE;
     * six calls add five colours.
     */
    private int setLineColor(int index) {
        index += 1;
        if (index == 0) {
            colors.add(Color.BLUE);
        } else if (index == 1) {
            colors.add(Color.RED);
        } else if (index == 2) {
            colors.add(Color.YELLOW);
        } else if (index == 3) {
            colors.add(Color.GREEN);
        } else if (index == 4) {
            colors.add(Color.DKGRAY);
        } else {
            index = -1;
        }
        return index;
    }

    @Override
    protected void initEvent() {
        //返回按钮
        mBack_image.setOnClickListener(this);
    }

    /**
     * 由json字符串生成list<>
     */
    public List<SharedBoxBean> parseSharedBoxList(String jsonString) {
        // Uses fastjson to turn a JSON array into a list of SharedBoxBean.
        return JSON.parseArray(jsonString, SharedBoxBean.class);
    }

    @Override
    protected void onResume() {
        // MapView needs the activity's lifecycle calls forwarded to it.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // activity 暂停时同时暂停地图控件
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mBaiduMap.clear();// 清除地图控件上所有覆盖物。
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
    }

    /**
     * 获取级别
     */
    private void getLevel() {
        // The first entry greater than distance * 100 picks the zoom as 22 - i, capped at 21. For
        // example, distance 3 gives 300, the first larger entry is 500 at i = 6, and the level is
        // 16. If no entry is larger, the zoom is left unchanged.
        int[] zoomDistances = new int[]{5, 10, 20, 50, 100, 200, 500, 1000, 2000,
                5000, 10000, 20000, 25000, 50000, 100000, 200000,
                500000, 1000000, 2000000};
        Logger.e("info", "maxLatitude==" + maxLatitude + ";minLatitude=="
                + minLatitude + ";maxLongitude==" + maxLongitude
                + ";minLongitude==" + minLongitude);
        Logger.e("info", "distance==" + distance);
        for (int i = 0; i < zoomDistances.length; i++) {
            if (zoomDistances[i] - distance * 100 > 0) {
                level = zoomDistances.length - i + 3;
                if (21 < level) {
                    level = 21;
                }
                MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(level).build());
                mBaiduMap.setMapStatus(msu);
                break;
            }
        }

        float maxZoomLevel = mBaiduMap.getMaxZoomLevel();
        float minZoomLevel = mBaiduMap.getMinZoomLevel();
        Logger.e(TAG, "maxZoomLevel---------" + maxZoomLevel + ",minZoomLevel-------" + minZoomLevel);
    }

    /**
     * 设置地图的中心位置
     */
    private void setCenter() {
        // 设置地图的中心位置
        center = new LatLng((maxLatitude + minLatitude) / 2,
                (maxLongitude + minLongitude) / 2);
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(center);
        mBaiduMap.animateMapStatus(u, 500);
    }

    /**
     * 获取最小和最大的经纬度
     */
    private void getMax() {
        // Needs at least one point. With none, Collections.max throws NoSuchElementException, so
        // the worker thread returns before calling this when the list is empty.
        for (int i = 0; i < points.size(); i++) {
            double latitude = points.get(i).latitude;
            double longitude = points.get(i).longitude;
            // latitudeList and longitudeList are fields and are not cleared here, so the bounds
            // cover every point added since the activity was created.
            latitudeList.add(latitude);
            longitudeList.add(longitude);
        }
        maxLatitude = Collections.max(latitudeList);
        minLatitude = Collections.min(latitudeList);
        maxLongitude = Collections.max(longitudeList);
        minLongitude = Collections.min(longitudeList);

    }

    /**
     * 计算经纬度之间的距离
     */
    private void calculateDistance() {
        // Distance between the two opposite corners of the bounding box, as computed by GeoHasher;
        // getLevel multiplies it by 100 to compare it with its table.
        distance = GeoHasher.GetDistance(maxLatitude, maxLongitude, minLatitude,
                minLongitude);

    }

    @Override
    public void onClick(View v) {
        // Only the back image is wired to this listener, and it closes the screen.
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            default:
                break;
        }
    }
}
