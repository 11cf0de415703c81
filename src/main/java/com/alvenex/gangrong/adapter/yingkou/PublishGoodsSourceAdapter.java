/*
 * Builds one publishing form per PublishGoodsBean and fills the first form from its bean, where a
 * vehicle type of 1 or 2 picks which field groups are visible. Each GoodsViewHolder wires its own
 * pickers: a popup that sets the vehicle type, a city picker that fills the start or end place
 * plus a hidden "address,cityCode,area" field, and a date-time picker that fills the validity
 * field. The adapter and its holders share mHolder and holderList. selectCity reads mHolder when
 * it is called, so the location clicks assign mHolder before opening the picker.
 */
package com.alvenex.gangrong.adapter.yingkou;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.NewUserEntity;
import com.alvenex.gangrong.bean.PublishGoodsBean;
import com.alvenex.gangrong.utils.Constant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.leefeng.citypicker.CityPicker;
import me.leefeng.citypicker.CityPickerListener;

/**
 * Adapter for the goods-source publishing form. Only position 0 is filled from its bean. mHolder
 * points at the most recently bound or clicked holder, and the city-code callback in selectCity
 * writes into the holder it held when the picker opened.
 */
public class PublishGoodsSourceAdapter extends RecyclerView.Adapter {
    private Activity mActivity;
    private List<PublishGoodsBean> mData;
    private int mPosition;
    /**
     * Indexed by adapter position: each slot holds the holder that was last bound at that
     * position, and it is public so the bound rows stay reachable from the adapter.
     */
    public List<GoodsViewHolder> holderList = new ArrayList<>();
    private GoodsViewHolder mHolder;

    private NewUserEntity userEntity;

    public PublishGoodsSourceAdapter(Activity activity, List<PublishGoodsBean> data, NewUserEntity userEntity) {
        this.mActivity = activity;
        this.mData = data;
        this.userEntity = userEntity;

        // Creates, shows and at once cancels a city picker (close is true) before any holder is
        // bound; the TextView is a throwaway, so getCity output from this call lands nowhere
        // visible.
        selectCity(new TextView(mActivity), true, true);
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.item_publish_goods_layout, parent, false);
        return new GoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Overwritten on every bind; onClick sets it again before opening the city picker.
        mHolder = (GoodsViewHolder) holder;
        // Replaces the entry of an already bound position; otherwise inserts, so position must
        // be <= holderList.size().
        if (position < holderList.size())
            holderList.set(position, mHolder);
        else
            holderList.add(position, mHolder);
        // Only records the last bound position; the branch below reads it in place of the position
        // parameter.
        mPosition = position;
        // Only the remark field is cleared before restoring, so a reused holder does not keep a
        // remark from its previous row; other fields are not reset.
        mHolder.inputTraffic2Remark2.setText("");
        // Only the first item is restored from data and has its gray bar hidden; other positions
        // show the bar and keep whatever their fields hold.
        if (mPosition == 0) {
            mHolder.heandGray.setVisibility(View.GONE);

            PublishGoodsBean publishGoodsBean = mData.get(mPosition);

            // The car type gates the whole restore: with a type of 0 or below, no field is filled,
            // not even the start and end places.
            if (publishGoodsBean.getCarType() > 0)
                try {
                    // Types other than 1 and 2 leave the type label and field visibility
                    // unchanged, but the fields below are still restored.
                    switch (publishGoodsBean.getCarType()) {
                        case 1:
                            mHolder.selectTraffic2Type.setText("集装箱车");
                            mHolder.setVisibleType("集装箱车");
                            break;
                        case 2:
                            mHolder.selectTraffic2Type.setText("散货车");
                            mHolder.setVisibleType("散货车");
                            break;
                    }

                    if (publishGoodsBean.getStartPlace() != null)
                        mHolder.selectTraffic2LocationStart.setText(publishGoodsBean.getStartPlace());
                    if (publishGoodsBean.getEndPlace() != null)
                        mHolder.selectTraffic2LocationEnd.setText(publishGoodsBean.getEndPlace());


                    if (publishGoodsBean.getShipCompany() != null)//船公司
                        mHolder.inputShipCompany.setText(publishGoodsBean.getShipCompany());
                    // Both boxes end up checked when the string contains both size characters;
                    // neither box is ever unchecked here, so an existing check stays.
                    if (publishGoodsBean.getBoxType() != null) {  //箱子型号
                        if (publishGoodsBean.getBoxType().contains("大"))
                            mHolder.bigBox2.setChecked(true);
                        if (publishGoodsBean.getBoxType().contains("小"))
                            mHolder.smallBox2.setChecked(true);
                    }

                    // Zero or negative amounts, like prices and weights below, leave the field
                    // with its current text instead of showing 0.
                    if (publishGoodsBean.getBoxAmount() > 0)      //箱子数量
                        mHolder.boxAmount.setText(String.valueOf(publishGoodsBean.getBoxAmount()));
                    if (publishGoodsBean.getContactPerson() != null)    //联系人
                        mHolder.inputTraffic2LinkmanName.setText(publishGoodsBean.getContactPerson());
                    if (publishGoodsBean.getContactPhone() != null) //联系电话
                        mHolder.inputTraffic2LinkmanNumber.setText(publishGoodsBean.getContactPhone());
                    // The stored value is read as milliseconds since the epoch, and only the date
                    // is shown, while the time picker writes a date with time to the same field.
                    if (publishGoodsBean.getValidityPeriod() > 0)   //有效期
                        mHolder.selectTraffic2PeriodOfValidity.setText(toDateString(publishGoodsBean.getValidityPeriod()));
                    Log.i("xxx", "Validity=" + publishGoodsBean.getValidityPeriod());
                    if (publishGoodsBean.getCargoName() != null)    //货物名
                        mHolder.inputTraffic2GoodsName.setText(publishGoodsBean.getCargoName());
                    if (publishGoodsBean.getTransportPrices() > 0)   //运价
                        mHolder.inputTraffic2GoodsPrice.setText(String.valueOf(publishGoodsBean.getTransportPrices()));

                    if (publishGoodsBean.getRemarks() != null)       //备注
                        mHolder.inputTraffic2Remark2.setText(publishGoodsBean.getRemarks());
                    if (publishGoodsBean.getCargoDetails() != null) //货物详情
                        mHolder.inputTraffic2GoodsDetail.setText(publishGoodsBean.getCargoDetails());
                    if (publishGoodsBean.getCargoWeight() > 0)      //吨数
                        mHolder.inputTraffic2GoodsTonWeight.setText("" + publishGoodsBean.getCargoWeight());

                    if (publishGoodsBean.getCarLength() != null)   //车长
                        mHolder.inputTraffic2CheChang.setText(publishGoodsBean.getCarLength());
                } catch (Exception e) {
                    // An exception from any setter stops the restore at that point, so the fields
                    // after it keep their old text; the exception is only printed.
                    e.printStackTrace();
                }
        } else {
            mHolder.heandGray.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Formats with a new SimpleDateFormat on each call, using the default time zone, so the day
     * shown depends on the device zone and the time of day is dropped.
     */
    private String toDateString(long millis) {
//转换为时间
        Date date = new Date(millis);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * close true shows and immediately cancels the picker; isStart chooses whether the city code
     * goes to hiddenText or hiddenText2.
     */
    private void selectCity(final TextView textView, boolean close, final boolean isStart) {
        //默认
        final GoodsViewHolder holder = mHolder;
        CityPicker cityPicker = new CityPicker(mActivity, new CityPickerListener() {
            @Override
            public void getCity(String address) {
                // String.replace removes every occurrence, not only the first, before the address
                // is shown.
                if (address.contains("undefined")) {
                    address = address.replace("undefined", "");
                }
                textView.setText(address);
            }

            @Override
            public void getCityCode(String address, String cityCode, String area) {
                // Stores the three picker values joined by commas, for example address "A", code
                // "100" and area "B" give "A,100,B".
                if (isStart)
                    holder.hiddenText.setText(address + "," + cityCode + "," + area);
                else
                    holder.hiddenText2.setText(address + "," + cityCode + "," + area);
            }
        });
        cityPicker.show();
        if (close)
            cityPicker.cancle();
    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Text of the date being chosen in showDatePicker; an empty value means the choice was
         * cancelled.
         */
        private String date;
        TimePickerView pvTime;
        /**
         * Set only by the time picker's selection callback, in whole seconds since the epoch.
         */
        private long validityTimeSeconds;
        public TextView heandGray;      //用于隐藏货车信息的灰色条

        public TextView selectTraffic2Type,             //货车类型
                selectTraffic2LocationStart,            //始发地
                selectTraffic2LocationEnd,              //目的地
                selectTraffic2PeriodOfValidity,         //有效期
                inpuctTraffic2CarType;                  //货车型号

        public EditText inputShipCompany,               //船公司
                boxAmount,                              //集装箱数量
                inputTraffic2LinkmanName,               //联系人
                inputTraffic2LinkmanNumber,             //联系电话
                inputTraffic2GoodsName,                 //货物名称
                inputTraffic2GoodsTonWeight,            //货物吨数
                inputTraffic2GoodsPrice,                //运费
                inputTraffic2CheChang,                  //集装箱车长
                inputTraffic2GoodsDetail,               //货物详情
                inputTraffic2Remark2;                   //备注

        public CheckBox bigBox2,           //大号箱
                smallBox2;         //小号箱

        RelativeLayout rlShipCompany, rlBoxType, rlBoxAmount, rlGoodsTonWeight, rlCarModel, rlCarLength, rlGoodsDetai;       //需要动态控制Visible的

        public TextView hiddenText, hiddenText2;    //始发地和目的地完整格式

        public GoodsViewHolder(View itemView) {
            super(itemView);

            heandGray = itemView.findViewById(R.id.tv_gray);

            selectTraffic2Type = itemView.findViewById(R.id.select_traffic2_car_type);
            selectTraffic2LocationStart = itemView.findViewById(R.id.select_traffic2_location_start);
            selectTraffic2LocationEnd = itemView.findViewById(R.id.select_traffic2_location_end);
            inputShipCompany = itemView.findViewById(R.id.input_traffic2_ship_company);

            bigBox2 = itemView.findViewById(R.id.cb_select2_bigBox2);
            smallBox2 = itemView.findViewById(R.id.cb_select2_smallBox2);

            boxAmount = itemView.findViewById(R.id.input_box_amount);
            inputTraffic2LinkmanName = itemView.findViewById(R.id.input_traffic2_linkman_name);
            inputTraffic2LinkmanNumber = itemView.findViewById(R.id.input_traffic2_linkman_number);
            selectTraffic2PeriodOfValidity = itemView.findViewById(R.id.select_traffic2_period_of_validity);
            inputTraffic2GoodsName = itemView.findViewById(R.id.input_traffic2_huowu_name);
            inputTraffic2GoodsTonWeight = itemView.findViewById(R.id.input_traffic2_huowu_ton_weight);
            inputTraffic2GoodsPrice = itemView.findViewById(R.id.input_traffic2_huowu_yunjia);
            inpuctTraffic2CarType = itemView.findViewById(R.id.input_traffic2_car2_model);

            inputTraffic2CheChang = itemView.findViewById(R.id.input_traffic2_che_chang);
            inputTraffic2GoodsDetail = itemView.findViewById(R.id.input_traffic2_huowu_xiangqing);

            inputTraffic2Remark2 = itemView.findViewById(R.id.input_traffic2_remark2);

            rlShipCompany = itemView.findViewById(R.id.rl_ship_company);
            rlBoxType = itemView.findViewById(R.id.rl_box_type);
            rlBoxAmount = itemView.findViewById(R.id.rl_box_amount);
            rlGoodsTonWeight = itemView.findViewById(R.id.rl_huowu_dunshu);
            rlCarModel = itemView.findViewById(R.id.rl_che_model);
            rlCarLength = itemView.findViewById(R.id.rl_che_chang);
            rlGoodsDetai = itemView.findViewById(R.id.rl_huowu_xiangqing);


            hiddenText = itemView.findViewById(R.id.hidden_text);
            hiddenText2 = itemView.findViewById(R.id.hidden_text2);
            // Runs after every findViewById above, so the listeners are attached to the views just
            // found.
            initEvent();
        }

        /**
         * Builds a new picker on each click, so no pvTime is reused between openings.
         */
        private void timePicker() {
            Calendar startDate = Calendar.getInstance();
            startDate.setTime(new Date()); // 设置当前日期
            // The earliest choice is exactly one day after now, so the current day and any earlier
            // day cannot be picked.
            startDate.add(Calendar.DATE, 1);
            Calendar endDate = Calendar.getInstance();
            int year = 2030;
            int month = Calendar.OCTOBER;
            int day = 26;
            // Calendar months start at zero, which is why the constant is used; set(year, month,
            // day) leaves the current time of day in endDate.
            endDate.set(year, month, day);

            // The type flags show year, month, day, hour and minute and hide seconds; a selection
            // goes through getTime, which updates the field text as well.
            pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    validityTimeSeconds = getTime(date);
                }
            })
                    .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                        @Override
                        public void onTimeSelectChanged(Date date) {

                        }
                    })
                    .setType(new boolean[]{true, true, true, true, true, false})
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .setRangDate(startDate, endDate)
                    .build();

            if (pvTime != null) {
                pvTime.show();
            }
        }

        /**
         * Integer division drops the milliseconds, e.g. 1700000000123 ms gives 1700000000 s; it
         * also writes the full date and time, with seconds, into the validity field.
         */
        private long getTime(Date date) {//可根据需要自行截取数据显示、
            long second = date.getTime() / 1000;
            selectTraffic2PeriodOfValidity.setText(Constant.dateToString(date, "yyyy-MM-dd HH:mm:ss"));
            return second;
        }

        /**
         * Only these four views take clicks; the other fields are edited directly.
         */
        private void initEvent() {
            selectTraffic2Type.setOnClickListener(this);
            selectTraffic2LocationStart.setOnClickListener(this);
            selectTraffic2LocationEnd.setOnClickListener(this);
            selectTraffic2PeriodOfValidity.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.select_traffic2_car_type:
                    showCarType(selectTraffic2Type);
                    break;
                case R.id.select_traffic2_location_start:
                    // Must come before selectCity, which captures mHolder for its code callback;
                    // the type and validity cases use this holder's own fields and need no
                    // assignment.
                    mHolder = this;
                    selectCity(selectTraffic2LocationStart, false, true);
                    break;
                case R.id.select_traffic2_location_end:
                    mHolder = this;
                    selectCity(selectTraffic2LocationEnd, false, false);
                    break;
                case R.id.select_traffic2_period_of_validity:
                    timePicker();
                    break;
            }
        }

        /**
         * Each known label sets all seven groups, container fields against bulk-cargo fields; any
         * other string leaves visibility as it is.
         */
        private void setVisibleType(String vehicleType) {
            switch (vehicleType) {
                case "集装箱车":
                    rlShipCompany.setVisibility(View.VISIBLE);
                    rlBoxType.setVisibility(View.VISIBLE);
                    rlBoxAmount.setVisibility(View.VISIBLE);
                    rlGoodsTonWeight.setVisibility(View.GONE);
                    rlCarModel.setVisibility(View.GONE);
                    rlCarLength.setVisibility(View.GONE);
                    rlGoodsDetai.setVisibility(View.GONE);
                    break;
                case "散货车":
                    rlShipCompany.setVisibility(View.GONE);
                    rlBoxType.setVisibility(View.GONE);
                    rlBoxAmount.setVisibility(View.GONE);
                    rlGoodsTonWeight.setVisibility(View.VISIBLE);
                    rlCarModel.setVisibility(View.VISIBLE);
                    rlCarLength.setVisibility(View.VISIBLE);
                    rlGoodsDetai.setVisibility(View.VISIBLE);
                    break;
            }
        }

        /**
         * The popup is 160dp wide and drops below the anchor; each option applies its field
         * groups, copies its own trimmed label into the anchor and closes the popup.
         */
        private void showCarType(final TextView textView) {
            LinearLayout ll = (LinearLayout) mActivity.getLayoutInflater().inflate(R.layout.item_select_car_type, null);
            int width = dip2px(160);
            final PopupWindow pw = new PopupWindow(ll, width, ViewGroup.LayoutParams.WRAP_CONTENT);

            pw.setFocusable(true);
            pw.setTouchable(true);
            pw.showAsDropDown(textView);

            TextView jizhuangxiangche = ll.findViewById(R.id.tv_jizhuangxiangche);
            jizhuangxiangche.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setVisibleType("集装箱车");
                    textView.setText(jizhuangxiangche.getText().toString().trim());
                    pw.dismiss();
                }
            });

            TextView sanhuoche = ll.findViewById(R.id.tv_sanhuoche);
            sanhuoche.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setVisibleType("散货车");
                    textView.setText(sanhuoche.getText().toString().trim());
                    pw.dismiss();
                }
            });
        }

        /**
         * Rounds half up by adding 0.5 before truncating, e.g. 285dp at density 2.625 gives
         * 748.125 + 0.5, truncated to 748.
         */
        private int dip2px(float dip) {
            float v = mActivity.getResources().getDisplayMetrics().density;
            return (int) (dip * v + 0.5f);
        }

        /**
         * Seeds date with today, so pressing OK without scrolling still writes today's date.
         */
        private void showDatePicker(final TextView textView) {
            date = "";
            LinearLayout ll = (LinearLayout) mActivity.getLayoutInflater().inflate(R.layout.time_picker, null);
            DatePicker datePicker = ll.findViewById(R.id.date_picker);
            Button cancel = ll.findViewById(R.id.btn_cancel);
            Button ok = ll.findViewById(R.id.btn_ok);

            //初始化日期
            Calendar calendar = Calendar.getInstance();
            int mYear = calendar.get(Calendar.YEAR);
            int mMonth = calendar.get(Calendar.MONTH);
            int mDay = calendar.get(Calendar.DAY_OF_MONTH);
            // Month is shifted from Calendar's zero base and neither part is zero-padded.
            date = mYear + "-" + (mMonth + 1) + "-" + mDay;
            datePicker.setSpinnersShown(true);
            datePicker.setCalendarViewShown(false);
            // Blocks dates before now in the spinners.
            datePicker.setMinDate(System.currentTimeMillis());
            datePicker.init(mYear, mMonth, mDay, new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                    date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                }
            });

            //定义弹出view
            int popupWidth = dip2px(220);
            int popupHeight = dip2px(260);
            final PopupWindow pw = new PopupWindow(ll, popupWidth, popupHeight);
            pw.setFocusable(true);
            pw.setTouchable(true);
            int[] location = new int[2];
            ll.getLocationOnScreen(location);//获取的是控件距离屏幕左边的距离
            WindowManager windowManager_c = mActivity.getWindowManager();
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager_c.getDefaultDisplay().getMetrics(metrics);
            // When less than 285dp lies between the measured y position and the bottom of the
            // screen, the 220x260dp popup is placed above that point and centred on the anchor's
            // width; otherwise it drops below the anchor.
            if (metrics.heightPixels - location[1] < dip2px(285)) {
                pw.showAtLocation(textView, Gravity.NO_GRAVITY, location[0] + textView.getWidth() / 2 - dip2px(220) / 2, (location[1] - dip2px(260)));
            } else {
                pw.showAsDropDown(textView);
            }

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    date = "";
                    pw.dismiss();
                }
            });

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Writes only if date holds more than a bare year, so an emptied date leaves
                    // the field unchanged.
                    if (date.length() > 4)
                        textView.setText(date);
                    pw.dismiss();
                }
            });
        }
    }
}
