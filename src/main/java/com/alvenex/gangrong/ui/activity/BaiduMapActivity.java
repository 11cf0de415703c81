/*
 * Shows the stored position of one box on a Baidu map. initData reads a SharedBoxBean from the
 * intent, turns its integer coordinates into degrees and fills the text fields. initEvent then
 * centers the map at zoom 11 on that point and drops a marker there, so it depends on initData
 * having run first. The orientation sensor, registered in onResume and released in onStop, rotates
 * the my-location indicator, which is placed at the box's coordinates.
 */
package com.alvenex.gangrong.ui.activity;

import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.SharedBoxBean;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;

import java.text.DecimalFormat;

/**
 * 名称:百度地图界面
 **/
public class BaiduMapActivity extends BaseActivity implements SensorEventListener, View.OnClickListener {
    private static final String TAG = "BaiduMapActivity";
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    /**
     * Heading from the previous sensor event, used to skip small changes.
     */
    private Double lastX = 0.0;
    /**
     * Heading in whole degrees, passed to the map's location data.
     */
    private int mCurrentDirection = 0;
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private float mCurrentAccracy;
    private MyLocationData locData;
    BitmapDescriptor mCurrentMarker;
    private SensorManager mSensorManager;
    private TextView locationMode,longitude, mLatitude,locationTime,boxNo,mTitle_text, mMenu_text;
    private TextView mLocation_txt;
    private String lat;
    private String lon;
    private String address;
    private String boxNoStr;
    private DecimalFormat df;
    private ImageView mBack_image;
    private RelativeLayout mTitle_layout;
    /**
     * Replaced by the box name when a bean is present.
     */
    private String keyword = "1";



    @Override
    public int getLayoutId() {
        // The map SDK is initialized with the application context when the layout is requested,
        // ahead of the MapView lookup in initView.
        SDKInitializer.initialize(getApplicationContext());
        return R.layout.activity_baidu;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitle_layout = (RelativeLayout) findViewById(R.id.title_layout);
        mBack_image = (ImageView) findViewById(R.id.back_image);
        mTitle_text = (TextView) findViewById(R.id.title_text);
        mMenu_text = (TextView) findViewById(R.id.menu_text);
        locationTime = (TextView) findViewById(R.id.location_time);
        mTitle_text.setText(getResources().getString(R.string.box_location));
        mTitle_text.setTextColor(Color.parseColor(Constant.APP_TITLE_COLOR));
        mTitle_layout.setBackgroundColor(Color.parseColor(Constant.APP_THEME_COLOR));
        // 地图初始化
        mMapView = (MapView) findViewById(R.id.bmapView);
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        boxNo =(TextView)findViewById(R.id.box_no);
        locationMode = (TextView) findViewById(R.id.location_mode);
        longitude = (TextView) findViewById(R.id.longitude);
        mLatitude = (TextView) findViewById(R.id.latitude);
        mLocation_txt = (TextView) findViewById(R.id.location_txt);
        mBaiduMap = mMapView.getMap();
        // Turns on the my-location layer, which onSensorChanged feeds with the box coordinates and
        // the current heading.
        mBaiduMap.setMyLocationEnabled(true);
        //位置类型
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll"); // 设置坐标类型
        // 设置精度、频率等
        option.setScanSpan(1000);
    }

    @Override
    protected void initData() {
        // Six fixed decimals, with at least one integer digit. For example, 30.5 is shown as
        // "30.500000".
        df = new DecimalFormat("######0.000000");
        SharedBoxBean sharedBoxBean = (SharedBoxBean)getIntent().getSerializableExtra("bean");
        // Without a bean, the coordinates stay 0.0, so initEvent centers the map and places its
        // marker at 0,0.
        if(sharedBoxBean == null){
            Logger.e(TAG,"传递过来的bean等于null");
            return;
        }
        keyword =sharedBoxBean.getName();
        lat = sharedBoxBean.getLat();
        lon = sharedBoxBean.getLon();
        // 坐标以百万分之一度的整数传递
        long l = Long.parseLong(lat);
        long l1 = Long.parseLong(lon);
        mCurrentLat = l * 0.000001;
        mCurrentLon = l1 * 0.000001;
        address = sharedBoxBean.getAddress();
        boxNoStr = sharedBoxBean.getName();
        boxNo.setText(boxNoStr);
        // The mode label is always GPS; it is not read from the bean.
        locationMode.setText(getResources().getString(R.string.location_mode)+"GPS");
        mLatitude.setText(getResources().getString(R.string.latitude_txt) + df.format(mCurrentLat));
        mLocation_txt.setText(getResources().getString(R.string.location_txt) + address);
        longitude.setText(getResources().getString(R.string.longitude_txt) + df.format(mCurrentLon));
        locationTime.setText(getResources().getString(R.string.location_time) + sharedBoxBean.getTime());
    }

    @Override
    protected void initEvent() {
        //请求地图
        //设置缩放级别
        LatLng cenpt = new LatLng(mCurrentLat, mCurrentLon);
        // The map is centered on the box position with a fixed zoom level of 11.
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(cenpt)
                .zoom(11)
                .build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
                .newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        BitmapDescriptor bitmap = null;

        // A single marker using the marka_icon drawable is placed at the same point the map is
        // centered on.
        bitmap = BitmapDescriptorFactory.fromResource(R.drawable.marka_icon);
        OverlayOptions option = new MarkerOptions()
                .position(cenpt)
                .icon(bitmap);
        mBaiduMap.addOverlay(option);

        mBack_image.setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        //为系统的方向传感器注册监听器
        mMapView.onResume();
        // Registered on every resume at UI rate, and released in onStop.
        mSensorManager.registerListener(this,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        // The MapView is told about pause before the activity's own onPause runs.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        //取消注册传感器监听
        mSensorManager.unregisterListener(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Only the first value, the azimuth in degrees, is used.
        double x = sensorEvent.values[SensorManager.DATA_X];
        // The location data is rebuilt only when the heading moves by more than one degree, while
        // lastX follows every event. For example, with lastX at 90.0, a reading of 90.6 is ignored
        // and a reading of 91.5 sets the direction to 91.
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
            locData = new MyLocationData.Builder()
                    .accuracy(mCurrentAccracy).direction(mCurrentDirection)
                    .latitude(mCurrentLat).longitude(mCurrentLon).build();
            mBaiduMap.setMyLocationData(locData);
        }
        lastX = x;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
        }
    }

}
