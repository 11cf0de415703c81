/*
 * Collects one or more goods entries from editable cards, copies each card into its
 * PublishGoodsBean, and posts them all in one request. initData starts the list with a single
 * bean, either the one passed in or a new one, and the add button appends empty beans that the
 * adapter shows as new cards. On publish, collectData walks the adapter's holders alongside the
 * list and stops at the first card that fails getValue, which shows a toast. Only when every
 * checked card passes does publishGoodsInfo serialize the beans with Gson, wrap them in the
 * message object and send it. isNormal, set in initData, picks the success and failure texts.
 */
package com.alvenex.gangrong.ui.yingkouacitivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.yingkou.PublishGoodsSourceAdapter;
import com.alvenex.gangrong.app.BaseApplication;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.base.inter.AbstractPresenter;
import com.alvenex.gangrong.bean.PublishGoodsBean;
import com.alvenex.gangrong.network.RequestResultJsonCallBack;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.MD5Sum;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 货源发布
 * The goods counterpart of CarsInfoActivity: publishes one or more goods entries, or saves the one
 * passed as the "GoodsBean" extra (edit from the goods history), each shown as a card of
 * PublishGoodsSourceAdapter. Posts to saveCargo.do in the same message form as saveCar.do.
 */
public class GoodSourceActivity extends BaseActivity implements View.OnClickListener {
    //title
    private RelativeLayout mTitleLayout;
    private ImageView mBackImage;
    private TextView mTitleText;
    private TextView mMenuText;

    private RecyclerView recyclerView;
    private PublishGoodsSourceAdapter adapter;
    /**
     * Entries in card order; list index i is paired with holderList index i in collectData, so the
     * two must stay aligned.
     */
    private List<PublishGoodsBean> list;
    private PublishGoodsBean mBean1;

    private TextView mPublish;
    private TextView mAddGoods2;

    public static final String GoodsBean = "GoodsBean";
    /**
     * True when publishing new entries, false when saving an edited one; after initData it is read
     * only to choose toast texts.
     */
    private boolean isNormal = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        //头布局
        mTitleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        mBackImage = (ImageView) findViewById(R.id.back_image);
        mTitleText = (TextView) findViewById(R.id.title_text);
        mMenuText = (TextView) findViewById(R.id.menu_text);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_goods_source);
        mPublish = (TextView) findViewById(R.id.tv_publish);
        mAddGoods2 = (TextView) findViewById(R.id.tv_add_goods2);
    }

    @Override
    protected void initTitle() {
        updateTitleColor(mTitleText);
        updateTitleLayoutColor(mTitleLayout);
        mTitleText.setText("货源信息发布");
        mMenuText.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        list = new ArrayList<>();
        // Without the GoodsBean extra the screen publishes new entries; with it, it saves that one
        // entry and hides the add button.
        mBean1 = (PublishGoodsBean) getIntent().getSerializableExtra(GoodsBean);
        if (mBean1 == null) {
            isNormal = true;
            mPublish.setText("发布");
            mBean1 = new PublishGoodsBean();
        } else {
            mPublish.setText("保存");
            mAddGoods2.setVisibility(View.GONE);
        }
        list.add(mBean1);
        // The adapter is created here but attached to the RecyclerView in initEvent.
        adapter = new PublishGoodsSourceAdapter(this, list, userEntry);
    }

    @Override
    protected void initEvent() {
        mBackImage.setOnClickListener(this);
        mPublish.setOnClickListener(this);
        mAddGoods2.setOnClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_activity_good_source;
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
        } else if (id == R.id.tv_add_goods2) {
            // Inserting at list.size() appends to the end, so the new card's position is size - 1;
            // with one card already shown, it becomes position 1.
            list.add(list.size(), new PublishGoodsBean());
            adapter.notifyItemInserted(list.size() - 1);
            recyclerView.scrollToPosition(list.size() - 1);
        } else if (id == R.id.tv_publish) {
            if (collectData())
                publishGoodsInfo();
        }
    }

    //收集数据
    private boolean collectData() {
        boolean canNext = false;
        // Only indexes present in both holderList and list are checked, while publishGoodsInfo
        // later sends every bean in list; with no holders the loop never runs and false is
        // returned, so nothing is sent.
        for (int i = 0; i < adapter.holderList.size() && i < list.size(); i++) {
            PublishGoodsSourceAdapter.GoodsViewHolder holder = adapter.holderList.get(i);
            canNext = getValue(holder, i);
            // The first failing card ends the check; getValue has already shown the toast, and the
            // beans of earlier cards keep the values just copied into them.
            if (!canNext) return false;
        }
        return canNext;
    }

    /**
     * Copies one card into its bean. Prompt texts contain "请", so a field still showing its
     * prompt counts as not filled in.
     */
    public boolean getValue(PublishGoodsSourceAdapter.GoodsViewHolder holder, int position) {
        PublishGoodsBean bean = list.get(position);
        String str = holder.selectTraffic2Type.getText().toString().trim();
        if (str.contains("请") || str.length() < 1) {
            toastMsg("请选择货车类型");
            return false;
        } else {
            // Only the two known labels map to car type 1 or 2; any other text leaves the bean's
            // car type as it was.
            switch (str) {
                case "集装箱车":
                    bean.setCarType(1);
                    break;
                case "散货车":
                    bean.setCarType(2);
                    break;
            }
        }
        // Inner spaces are removed as well as outer ones, so "A B C" is stored as "ABC".
        str = holder.selectTraffic2LocationStart.getText().toString().trim().replaceAll(" ", "");
        if (str.contains("请") || str.length() < 1) {
            toastMsg("请选择起始地");
            return false;
        } else {
            bean.setStartPlace(str);
            // Codes come from the hidden "province,city,district" text only when the bean has none
            // yet, so an edited entry keeps the codes it arrived with.
            if (bean.getStartProvinceCode() == null || bean.getStartProvinceCode().isEmpty()) {
                String[] startCode = holder.hiddenText.getText().toString().split(",");
                bean.setStartProvinceCode(startCode[0]);
                bean.setStartCityCode(startCode[1]);
                bean.setStartDistrictCode(startCode[2]);
            }
        }
        str = holder.selectTraffic2LocationEnd.getText().toString().trim().replaceAll(" ", "");
        if (str.contains("请") || str.length() < 1) {
            toastMsg("请选择目的地");
            return false;
        } else {
            bean.setEndPlace(str);
            // Same rule as for the start place: the codes are read only when the bean has none
            // yet.
            if (bean.getEndProvinceCode() == null || bean.getEndProvinceCode().isEmpty()) {
                String[] endCode = holder.hiddenText2.getText().toString().split(",");
                bean.setEndProvinceCode(endCode[0]);
                bean.setEndCityCode(endCode[1]);
                bean.setEndDistrictCode(endCode[2]);
            }
        }

        // A validity picked in the card ("yyyy-MM-dd HH:mm:ss") is stored in seconds. Otherwise
        // the bean keeps its value, and 0 becomes now plus 7 days, as in CarsInfoActivity.
        long picked = getSecondsFromDate(holder.selectTraffic2PeriodOfValidity.getText().toString());
        if (picked > 0) {
            bean.setValidityPeriod(picked);
        }
        if (bean.getValidityPeriod() == 0) {
            /**
             * 当时间为0时，默认7天后失效
             */
            Calendar calendar = Calendar.getInstance();
            // Calendar is lenient by default, so adding 7 to a day of year near the end of the
            // year rolls into the next year; the time of day stays the current one.
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 7);
            // Stored in seconds, the same unit that getSecondsFromDate returns.
            bean.setValidityPeriod(calendar.getTimeInMillis() / 1000);
        }

        str = holder.inputTraffic2LinkmanName.getText().toString().trim();
        if (str.contains("请") || str.length() < 1) {
            toastMsg("请输入联系人姓名");
            return false;
        } else {
            bean.setContactPerson(str);
        }
        str = holder.inputTraffic2LinkmanNumber.getText().toString().trim();
        if (str.contains("请") || str.length() < 1) {
            toastMsg("请输入联系人电话");
            return false;
        } else {
            bean.setContactPhone(str);
        }

        //船公司 箱型 箱量 (集装箱车)
        bean.setShipCompany(holder.inputShipCompany.getText().toString().trim());
        // With both boxes checked the text is "大柜,小柜"; with neither it is empty, and the empty
        // text still overwrites any earlier box type.
        String boxType = "";
        if (holder.bigBox2.isChecked()) boxType = "大柜";
        if (holder.smallBox2.isChecked()) boxType = TextUtils.isEmpty(boxType) ? "小柜" : boxType + ",小柜";
        bean.setBoxType(boxType);
        str = holder.boxAmount.getText().toString().trim();
        if (str.length() > 0) {//箱量不是必填项
            // The box count must be a whole number: "3" is accepted, while "3.0" and "3a" are
            // rejected.
            if (isNumeric(str) && !str.contains(".")) {
                bean.setBoxAmount(Integer.parseInt(str));
            } else {
                toastMsg("箱量输入格式错误，请更正");
                return false;
            }
        }

        //货物名称 吨数
        bean.setCargoName(holder.inputTraffic2GoodsName.getText().toString().trim());
        str = holder.inputTraffic2GoodsTonWeight.getText().toString().trim();
        if (str.length() > 0) {//吨数不是必填项
            // A decimal is allowed here, so "12.5" is stored as 12.5; an empty field leaves the
            // bean's weight unchanged.
            if (isNumeric(str)) {
                bean.setCargoWeight(Double.valueOf(str));
            } else {
                toastMsg("吨数输入格式错误，请更正");
                return false;
            }
        }

        //运价也不是必填项
        str = holder.inputTraffic2GoodsPrice.getText().toString().trim();
        // Unlike box count and weight, an empty price is written as 0.0 instead of being left
        // unchanged.
        if (str.isEmpty()) {
            bean.setTransportPrices(0.0);
        } else if (isNumeric(str)) {
            bean.setTransportPrices(Double.valueOf(str));
        } else {
            toastMsg("运价输入格式错误，请更正");
            return false;
        }

        //车型 车长 货物详情 备注
        bean.setCarModel(holder.inpuctTraffic2CarType.getText().toString().trim());
        bean.setCarLength(holder.inputTraffic2CheChang.getText().toString().trim());
        bean.setCargoDetails(holder.inputTraffic2GoodsDetail.getText().toString().trim());
        str = holder.inputTraffic2Remark2.getText().toString().trim();
        // An empty remark keeps whatever the bean already has, such as the remark of an edited
        // entry.
        if (!TextUtils.isEmpty(str)) bean.setRemarks(str);

        // Every bean is stamped with the logged-in user, as in CarsInfoActivity.
        bean.setCreateOpt(userEntry.getName());
        bean.setHydm(userEntry.getId());
        return true;
    }

    /**
     * Digits with at most one dot; an empty string passes, so callers check the length first.
     */
    private boolean isNumeric(String str) {
        // The -1 limit keeps trailing empty pieces, so "1.2." splits into three parts and fails,
        // while "12.5" gives "12" and "5" and passes.
        String[] ss = str.split("\\.", -1);
        // A lone dot splits into two empty pieces that would pass the digit loop, so it is
        // rejected here.
        if (ss.length > 2 || str.equals(".")) return false;
        for (String s : ss) {
            int length = s.length();
            while (--length >= 0) {
                // Any sign, space or letter fails, so "-5" and "1e3" are both rejected.
                if (!Character.isDigit(s.charAt(length))) {
                    return false;
                }
            }
        }
        return true;
    }

    //toast
    private void toastMsg(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    //有效期: text written by the card's time picker, in seconds; 0 when it is not such a time
    private long getSecondsFromDate(String dateText) {
        if (dateText == null) return 0;
        if (dateText.trim().equals("")) return 0;
        long time = 0;
        // A new formatter is made on each call, and it uses the device's default time zone, so the
        // seconds are computed from local time.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // DateFormat.parse reads from the start of the text and is lenient by default, so
            // extra characters after the seconds still parse.
            time = sf.parse(dateText.trim()).getTime() / 1000;
        } catch (ParseException e) {
            time = 0;
        }
        return time;
    }

    ////////////////////////////发布货源信息

    private void publishGoodsInfo() {

        showDefaultProgress();
        RequestParams params = new RequestParams();
        // The beans travel as one URL-encoded "message" form parameter, which matches this content
        // type.
        params.setHeader("Content-Type", "application/x-www-form-urlencoded");
        params.setHeader("Authorization", userEntry.getToken());
        params.setHeader("accept", "*/*");
        params.setHeader("connection", "Keep-Alive");
        params.setHeader("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");

        JSONArray array = new JSONArray();
        try {
            Gson gson = new Gson();
            // Gson leaves out null fields by default, so fields never set on a bean are absent
            // from its object.
            for (PublishGoodsBean bean : list) {
                JSONObject object = new JSONObject(gson.toJson(bean, PublishGoodsBean.class));
                // Only an entry being edited has a pkid; new entries go without it.
                if (bean.getPkid() == 0) {
                    // Gson writes the primitive 0, so the key has to be removed explicitly.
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
            jsonObject.put("accessKey", "11111");
            jsonObject.put("cargoToCar", array);
            jsonObject.put("appKey", "YOUR_APP_KEY");
            jsonObject.put("signMsg", MD5Sum.md5Sum("YOUR_APP_KEY"));
            // The whole JSON object is URL-encoded as UTF-8 before it becomes the form value.
            params.addParameter("message", URLEncoder.encode(jsonObject.toString(), "utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The progress shown at the start is hidden in both callbacks.
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.NEW_BASE_HTTP_GANGRONG + "saveCargo.do", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                hideProgress();
                try {
                    JSONObject object = new JSONObject(result);
                    // rspCod "0000" means success; any other code shows the server's rspMsg when
                    // publishing, or a fixed text when saving.
                    switch (object.getString("rspCod")) {
                        case "0000"://返回成功
                            Toast.makeText(mContext, isNormal ? "发布成功" : "保存成功", Toast.LENGTH_SHORT).show();
                            // Because the screen closes only on success, the cards and their
                            // values stay for another try after a failure.
                            finish();
                            break;
                        default:
                            String rspMsg = object.getString("rspMsg");
                            Toast.makeText(mContext, isNormal ? rspMsg : "保存失败", Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (JSONException e) {
                    Toast.makeText(mContext, isNormal ? "发布失败" : "保存失败", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                hideProgress();
                Toast.makeText(mContext, (isNormal ? "发布失败" : "保存失败") + errorMessage + " " + code, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
