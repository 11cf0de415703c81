/*
 * Lets the user fill in one or more vehicle transport cards in a RecyclerView, check them, and
 * send them to the server to publish or save. initData picks the mode from the intent and builds
 * the shared list that PublishCarsInfoAdapter shows. When publish is tapped, collectData runs
 * getValue over each adapter view holder, copying its fields into the bean at the same index. Only
 * if every card passes does publishCarsInfo turn the list into JSON and post it to saveCar.do. A
 * success reply finishes the screen; any other result shows a toast.
 */
package com.alvenex.gangrong.ui.yingkouacitivity;

import android.app.Activity;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.yingkou.PublishCarsInfoAdapter;
import com.alvenex.gangrong.app.BaseApplication;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.base.inter.AbstractPresenter;
import com.alvenex.gangrong.bean.PublishCarsInfoBean;
import com.alvenex.gangrong.network.RequestResultJsonCallBack;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.MD5Sum;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * initData must run before initEvent, because initEvent attaches the adapter that initData
 * creates.
 */
public class CarsInfoActivity extends BaseActivity implements View.OnClickListener {
    //title
    private RelativeLayout mTitleLayout;
    private ImageView mBackImage;
    private TextView mTitleText;
    private TextView mMenuText;

    /**
     * Cards are listed vertically; each row is one entry of list.
     */
    private RecyclerView recyclerView;
    private PublishCarsInfoAdapter adapter;
    /**
     * This same list instance is handed to the adapter. getValue fills its beans in place, and
     * publishCarsInfo later serializes them.
     */
    private List<PublishCarsInfoBean> list;
    /**
     * This is the first card's bean. It comes from the CarsInfo extra when editing, or is created
     * fresh when publishing.
     */
    private PublishCarsInfoBean mBean1;

    private TextView mPublish;
    private TextView mAddCars2;
    
    /**
     * Intent extra key that carries an existing PublishCarsInfoBean to edit.
     */
    public static final String CarsInfo = "CarsInfo";
    /**
     * It is true only when no bean came with the intent, which is publish mode. It sets the button
     * label and the wording of result toasts.
     */
    private boolean isNormal = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        //头布局
        mTitleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        mBackImage = (ImageView) findViewById(R.id.back_image);
        mTitleText = (TextView) findViewById(R.id.title_text);
        mMenuText = (TextView) findViewById(R.id.menu_text);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_cars_info);
        mPublish = (TextView) findViewById(R.id.tv_publish);
        mAddCars2 = (TextView) findViewById(R.id.tv_add_cars2);
    }

    @Override
    protected void initTitle() {
        updateTitleColor(mTitleText);
        updateTitleLayoutColor(mTitleLayout);
        mTitleText.setText("运输信息发布");
        mMenuText.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        list = new ArrayList<>();
        // Which mode the screen opens in depends on whether a serialized bean was passed.
        mBean1 = (PublishCarsInfoBean) getIntent().getSerializableExtra(CarsInfo);
        if (mBean1 == null) {
            isNormal = true;
            mPublish.setText("发布");
            mBean1 = new PublishCarsInfoBean();
            // A "code" extra means the screen was opened for a known driver. The first card is
            // prefilled from the driverName, driverPhone, carNumber and carType extras, and the
            // start place defaults to Bayuquan District, Yingkou, Liaoning.
            if (getIntent().getStringExtra("code") != null) {
                String carType = getIntent().getStringExtra("carType");
                // "散货车" (bulk truck) maps to type 2 and "集装箱车" (container truck) to type 1; any
                // other value leaves the type unset.
                if (carType.equals("散货车")) {
                    mBean1.setCarType(2);
                } else if (carType.equals("集装箱车")) {
                    mBean1.setCarType(1);
                }
                mBean1.setStartPlace("辽宁省 营口市 鲅鱼圈区");
                mBean1.setEndPlace("");
                mBean1.setContactPerson(getIntent().getStringExtra("driverName"));
                mBean1.setContactPhone(getIntent().getStringExtra("driverPhone"));
                mBean1.setValidityPeriod(0L);
                mBean1.setTrkTrkno(getIntent().getStringExtra("carNumber"));
                mBean1.setTonnage(0.0);
                mBean1.setTransportPrices(0.0);
                mBean1.setRemarks("");
                // This pkid of 1 is never sent. publishCarsInfo strips pkid whenever the "code"
                // extra is present.
                mBean1.setPkid(1L);
            }
        } else {
            // In edit mode the button reads "save", and adding more cards is hidden, so only the
            // edited bean is submitted.
            mPublish.setText("保存");
            mAddCars2.setVisibility(View.GONE);
        }
        list.add(mBean1);
        adapter = new PublishCarsInfoAdapter(this, list, userEntry);
    }

    @Override
    protected void initEvent() {
        mBackImage.setOnClickListener(this);
        mPublish.setOnClickListener(this);
        mAddCars2.setOnClickListener(this);
        // Attaching the adapter here means the single initial card appears once events are wired.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {

        return R.layout.page_activity_cars_info;
    }

    @Override
    protected AbstractPresenter getPresenter() {

        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_image) {
            finish();
        } else if (id == R.id.tv_add_cars2) {
            // A blank bean is appended as a new card. For example, with one card the list grows to
            // 2, and index 1 is both inserted and scrolled to.
            list.add(list.size(), new PublishCarsInfoBean());
            adapter.notifyItemInserted(list.size() - 1);
            recyclerView.scrollToPosition(list.size() - 1);
        } else if (id == R.id.tv_publish) {
            // Nothing is sent unless every card passes validation.
            if (collectData())
                publishCarsInfo();
        }
    }

    //收集数据
    private boolean collectData() {
        // It starts as false, so if the adapter holds no view holders the method returns false and
        // nothing is published.
        boolean canNext = false;
        for (int i = 0; i < adapter.holderList.size(); i++) {
            PublishCarsInfoAdapter.CarsInfoViewHolder holder = adapter.holderList.get(i);
            // Holder i is matched to list index i. The first card that fails stops the loop, and
            // its toast is the one shown.
            canNext = getValue(holder, i);
            if (!canNext) return false;
        }
        return canNext;
    }


    ////////////////////////////////////////////////////////////////////////
    public boolean getValue(PublishCarsInfoAdapter.CarsInfoViewHolder holder, int position) {

        //带code进入时使用默认起始地区划编码
        if (getIntent().getStringExtra("code") != null) {

            // The hidden text holds "province,city,district" codes split on commas, so this string
            // yields province 210000, city 210800 and district 210804.
            holder.hiddenText.setText("210000,210800,210804");

        }

        // getValue validates one card and copies its fields into list.get(position). It returns
        // false after showing a toast for the first missing or malformed field. Car type, start
        // place, destination, contact name and contact phone are required; tonnage and price are
        // optional but must be numeric.
        if (list.size() == 0) return false;
        PublishCarsInfoBean bean = list.get(position);
        String str = holder.selectCar2Type.getText().toString().trim();
        // A field counts as unset when it is empty or still shows its prompt text, which contains
        // "请" ("please").
        if (str.contains("请") || str.length() < 1) {
            toastMsg("请选择车类型");
            return false;
        } else {
            switch (str) {
                case "集装箱车":
                    bean.setCarType(1);
                    break;
                case "散货车":
                    bean.setCarType(2);
                    break;
            }
        }
        // Spaces are removed, so "辽宁省 营口市 鲅鱼圈区" is stored as "辽宁省营口市鲅鱼圈区".
        str = holder.selectCar2LocationStart.getText().toString().trim().replaceAll(" ", "");
        if (str.contains("请") || str.length() < 1) {
            toastMsg("请选择起始地");
            return false;
        } else {
            bean.setStartPlace(str);
            // Region codes are read from the hidden text only when the bean has none yet. Codes
            // already on a bean being edited are kept.
            if (bean.getStartProvinceCode() == null || bean.getStartProvinceCode().isEmpty()) {
                String[] startCode = holder.hiddenText.getText().toString().split(",");
                bean.setStartProvinceCode(startCode[0]);
                bean.setStartCityCode(startCode[1]);
                bean.setStartDistrictCode(startCode[2]);
            }
        }
        str = holder.selectCar2LocationEnd.getText().toString().trim().replaceAll(" ", "");
        if (str.contains("请") || str.length() < 1) {
            toastMsg("请选择目的地");
            return false;
        } else {
            bean.setEndPlace(str);
            if (bean.getEndProvinceCode() == null || bean.getEndProvinceCode().isEmpty()) {
                String[] endCode = holder.hiddenText2.getText().toString().split(",");
                bean.setEndProvinceCode(endCode[0]);
                bean.setEndCityCode(endCode[1]);
                bean.setEndDistrictCode(endCode[2]);
            }
        }

        // A validity of 0 means none was chosen, for example a new blank card or a driver prefill,
        // so it becomes seven days from now.
        if (bean.getValidityPeriod() == 0) {
            /**
             * 当时间为0时，默认7天后失效
             */
            Calendar calendar = Calendar.getInstance();
            long currentTime = calendar.getTimeInMillis();
            // The calendar is lenient, so day 362 plus 7 (day 369) rolls over into the next year.
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 7);

            Log.e("TAG", "七天后的时间为:" + calendar.getTimeInMillis() / 1000);
            // The period is stored in seconds, not milliseconds.
            bean.setValidityPeriod(calendar.getTimeInMillis() / 1000);


        }
        str = holder.inputCar2LinkmanName.getText().toString().trim();
        if (str.contains("请") || str.length() < 1) {
            toastMsg("请输入联系人姓名");
            return false;
        } else {
            bean.setContactPerson(str);
        }
        str = holder.inputCar2LinkmanNumber.getText().toString().trim();
        if (str.contains("请") || str.length() < 1) {
            toastMsg("请输入联系人电话");
            return false;
        } else {
            bean.setContactPhone(str);
        }
        str = holder.inputCar2Number.getText().toString().trim();
        // An empty plate field leaves any existing plate, such as the one prefilled from
        // carNumber, untouched.
        if (!TextUtils.isEmpty(str)) bean.setTrkTrkno(str);
        str = holder.inputGoodsName.getText().toString().trim();
        bean.setCargoType(str);
        if (TextUtils.isEmpty(bean.getCargoType())) {
        }

        str = holder.inputCar2TonWeight.getText().toString().trim();
        if (str.length() > 0) {//吨数不是必填项
            // isNumeric accepts input such as ".", which it splits into no parts, but
            // Double.valueOf rejects it. The catch turns that into the same format toast.
            if (isNumeric(str)) {
                try {
                    bean.setTonnage(Double.valueOf(str));
                } catch (NumberFormatException e) {
                    toastMsg("吨数输入格式错误，请更正");
                    return false;
                }
            } else {
                toastMsg("吨数输入格式错误，请更正");
                return false;
            }
        }

        // An empty price field resets any earlier price to 0.0 before the optional parse below.
        if (holder.inputCar2Price.getText().toString().trim().isEmpty()) {
            bean.setTransportPrices(0.0);
        }
        //运价也不是必填项
        try {
            str = holder.inputCar2Price.getText().toString().trim();
            if (str.length() > 0) {//运价不是必填项
                if (isNumeric(str)) {
                    bean.setTransportPrices(Double.valueOf(str));
                } else {
                    toastMsg("运价输入格式错误，请更正");
                    return false;
                }
            }
        } catch (NumberFormatException e) {
            toastMsg("运价输入错误");
            e.printStackTrace();
            return false;
        }

        //车型 车长 货物详情
        str = holder.inpuctTraffic2CarType.getText().toString().trim();
        bean.setCarModel(str);
        str = holder.inputTraffic2CheChang.getText().toString().trim();
        bean.setCarLength(str);
        str = holder.inputTraffic2GoodsDetail.getText().toString().trim();
        bean.setCargoDetails(str);

        //备注 箱型
        str = holder.inputCar2Remark2.getText().toString().trim();
        // Remarks and box type only overwrite the bean when text was entered.
        if (!TextUtils.isEmpty(str)) bean.setRemarks(str);

        str = holder.emptyBoxType.getText().toString().trim();
        if (!TextUtils.isEmpty(str)) bean.setEmptyBoxType(str);
        // Each card is stamped with the logged-in user's name and id before sending.
        bean.setCreateOpt(userEntry.getName());
        bean.setHydm(userEntry.getId());
        return true;
    }

    /**
     * isNumeric returns true when the string has only digits with at most one dot. For example,
     * "12.5" gives parts "12" and "5", both all digits, so it is true. "1.2.3" gives three parts,
     * so it is false. An empty string is true, because the loop never runs.
     */
    private boolean isNumeric(String str) {
        if (str.contains(".")) {
            String[] ss = null;
            ss = str.split("\\.");
            if (ss.length > 2) return false;
            for (String s : ss) {
                int length = s.length();
                while (--length >= 0) {
                    if (!Character.isDigit(s.charAt(length))) {
                        return false;
                    }
                }
            }
        } else {
            int length = str.length();
            while (--length >= 0) {
                if (!Character.isDigit(str.charAt(length))) {
                    return false;
                }
            }
        }
        return true;
    }

    //toast
    private void toastMsg(String msg) {
        // Uses the base activity's mActivity as the context.
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }


    //有效期
    private long getSecondsFromDate(String dateText) {
        // It returns 0 for null, blank or unparseable text. Otherwise it returns the seconds at
        // local midnight of the given yyyy-MM-dd day.
        if (dateText == null) return 0;
        if (dateText.trim().equals("")) return 0;
        long time = 0;
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            //解析日期字符串，毫秒换算为秒
            date = sf.parse(dateText);
            time = date.getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 点击空白区域，软键盘消失
     * 需要在dispatchTouchEvent(MotionEvent ev) 重写这个方法
     */
    public static void hideKeyboard(MotionEvent ev, View view, Activity activity) {
        // The keyboard is hidden only when the focused view is an EditText and the touch falls
        // outside its on-screen bounds.
        try {
            if (view != null && view instanceof EditText) {
                int[] l = {0, 0};
                view.getLocationInWindow(l);
                int left = l[0],
                        top = l[1],
                        right = left + view.getWidth(),
                        bootom = top + view.getHeight();
                if (ev.getRawX() < left || ev.getRawX() > right
                        || ev.getY() < top || ev.getRawY() > bootom) {
                    // 点击空白位置 隐藏软键盘
                    IBinder token = view.getWindowToken();
                    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The check runs only on ACTION_DOWN, so each tap tests once rather than on every move
        // event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            hideKeyboard(ev, v, this);
        }
        // The event is always passed on, so hiding the keyboard never swallows the tap.
        return super.dispatchTouchEvent(ev);
    }


    ////////////////////////////发布运输信息

    private void publishCarsInfo() {

        // The progress indicator stays up until onSuccess or onFailure hides it.
        showDefaultProgress();
        RequestParams params = new RequestParams();
        // The payload is a form field, so the headers declare a form-encoded body.
        params.setHeader("Content-Type", "application/x-www-form-urlencoded");
        params.setHeader("Authorization", userEntry.getToken());
        params.setHeader("accept", "*/*");
        params.setHeader("connection", "Keep-Alive");
        params.setHeader("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");

        JSONArray array = new JSONArray();
        try {
            Gson gson = new Gson();
            for (PublishCarsInfoBean bean : list) {

                // Each bean becomes a JSONObject so individual keys can be removed before it is
                // added to the array.
                String s = gson.toJson(bean, PublishCarsInfoBean.class);

                JSONObject object = new JSONObject(s);
                // pkid is dropped for beans with id 0 and for every bean when the "code" extra is
                // present, so those entries go out without an id.
                if (bean.getPkid() == 0 || getIntent().getStringExtra("code") != null) {
                    object.remove("pkid");
                }
                array.put(object);
            }
            Logger.e("TAG", array.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject();
            // The request body wraps the card array under "cargoToCar", next to accessKey, appKey
            // and signMsg. signMsg is the MD5 sum of the app key.
            jsonObject.put("accessKey", "11111");
            jsonObject.put("cargoToCar", array);
            jsonObject.put("appKey", "YOUR_APP_KEY");
            jsonObject.put("signMsg", MD5Sum.md5Sum("YOUR_APP_KEY"));
            // The whole JSON string is URL-encoded as UTF-8 and sent as the single "message"
            // parameter.
            params.addParameter("message", URLEncoder.encode(jsonObject.toString(), "utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The request is posted to saveCar.do under the base URL from Constant.
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.NEW_BASE_HTTP_GANGRONG + "saveCar.do", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                hideProgress();
                try {
                    JSONObject object = new JSONObject(result);
                    // Only rspCod "0000" counts as success. A missing rspCod or rspMsg throws
                    // JSONException and shows the failure toast.
                    switch (object.getString("rspCod")) {
                        case "0000"://返回成功
                            Toast.makeText(mContext, isNormal? "发布成功":"保存成功", Toast.LENGTH_SHORT).show();
                            finish();
                            break;
                        default:
                            String rspMsg = object.getString("rspMsg");
                            // In publish mode the server's rspMsg is shown; in edit mode a generic
                            // save-failed message appears instead.
                            Toast.makeText(mContext, isNormal? rspMsg:"保存失败", Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (JSONException e) {
                    Toast.makeText(mContext, isNormal? "发布失败":"保存失败", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                hideProgress();
                // The toast adds the error message and code to the mode-specific failure text. The
                // screen stays open so the user can retry.
                Toast.makeText(mContext, (isNormal? "发布失败":"保存失败")+ errorMessage + " " + code, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
