/*
 * Drives a RecyclerView of vehicle-publishing form rows: each row inflates a form whose fields are
 * filled from a PublishCarsInfoBean when the row is at position 0 and that bean has a nonzero
 * pkid. Taps in a row open popups: a car-type list that sets the label and switches which field
 * groups show, a city picker that writes the place name into the tapped text view and the region
 * codes into the row's hidden text views, and a date-time picker that writes the validity text.
 * Adapter-level fields (mHolder, validityTimeText, validityTimeSeconds, pvTime) are shared by
 * every row. The city-code callback writes to whatever mHolder points at, so a row must assign
 * itself to mHolder before calling selectCity, which the start and end selectors do.
 */
package com.alvenex.gangrong.adapter.yingkou;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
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
import com.alvenex.gangrong.bean.PublishCarsInfoBean;
import com.alvenex.gangrong.utils.Constant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.leefeng.citypicker.CityPicker;
import me.leefeng.citypicker.CityPickerListener;

/**
 * Raw RecyclerView.Adapter, so onBindViewHolder casts every holder to CarsInfoViewHolder;
 * onCreateViewHolder only ever returns that type.
 */
public class PublishCarsInfoAdapter extends RecyclerView.Adapter {
    /**
     * Rebuilt on every tap of a validity field, so it always refers to the picker opened last,
     * whichever row opened it.
     */
    private TimePickerView pvTime;
    private Activity mActivity;
    private List<PublishCarsInfoBean> mData;
    private CarsInfoViewHolder mHolder;
    /**
     * Position of the most recently bound row, overwritten on each bind.
     */
    private int mPosition;
    /**
     * Epoch seconds of the last chosen validity time, set from getTime; a Date at
     * 1,700,000,123,456 ms gives 1,700,000,123.
     */
    private long validityTimeSeconds;
    /**
     * Indexed by adapter position, so holderList.get(i) is the holder last bound at position i, or
     * null if that position was never bound.
     */
    public List<CarsInfoViewHolder> holderList = new ArrayList<>();
    /**
     * Formatted text of the last chosen validity time; once set, row 0 shows it on rebind instead
     * of formatting the bean's own value.
     */
    private String validityTimeText;
    private NewUserEntity userEntity;

    public PublishCarsInfoAdapter(Activity activity, List<PublishCarsInfoBean> data, NewUserEntity userEntity) {
        this.mActivity = activity;
        this.mData = data;
        this.userEntity = userEntity;
        // Builds a city picker bound to a detached TextView with close set, so it is shown and
        // then cancelled at once without any row being affected.
        selectCity(new TextView(mActivity), true, true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; parent is passed
        // only so the layout params from the row XML apply.
        View view = mActivity.getLayoutInflater().inflate(R.layout.item_publish_cars_info_layout, parent, false);
        return new CarsInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // mHolder and mPosition track the last holder bound, and a tapped city selector sets
        // mHolder to its own row; the city picker callbacks rely on mHolder.
        mHolder = (CarsInfoViewHolder) holder;
        // Each position keeps one entry, replaced on rebind; positions not yet bound hold null.
        while (holderList.size() <= position) {
            holderList.add(null);
        }
        holderList.set(position, mHolder);
        mPosition = position;

        // The remark is cleared before anything else so a recycled holder never carries an earlier
        // row's remark; row 0 refills it below if its bean has one.
        mHolder.inputCar2Remark2.setText("");

        final PublishCarsInfoBean bean = mData.get(position);
        setValueChange(mHolder, bean);

        // Only the first row is filled from its bean, and only when pkid is nonzero; other rows
        // show the gray bar and keep whatever the recycled fields hold.
        if (position == 0) {
            // Row 0 hides the gray separator bar that every later row shows.
            mHolder.grey_boder.setVisibility(View.GONE);


            if (bean.getPkid() != 0) {
                try {
                    // Only types 1 and 2 set a label and field layout; any other positive value
                    // leaves the previous text and visibility as they were.
                    if (bean.getCarType() > 0) {
                        //car type
                        switch (bean.getCarType()) {
                            case 1:
                                mHolder.selectCar2Type.setText("集装箱车");
                                mHolder.setVisibleType(1);
                                break;
                            case 2:
                                mHolder.selectCar2Type.setText("散货车");
                                mHolder.setVisibleType(2);
                                break;
                        }
                    }

                    // These checks are null-only, so an empty string still overwrites the field,
                    // unlike the TextUtils.isEmpty checks further down.
                    if (bean.getStartPlace() != null) {
                        //start place
                        mHolder.selectCar2LocationStart.setText(bean.getStartPlace());
                    }

                    if (bean.getEndPlace() != null) {
                        //end place
                        mHolder.selectCar2LocationEnd.setText(bean.getEndPlace());
                    }

                    if (bean.getContactPerson() != null) {
                        //contact person,maybe name
                        mHolder.inputCar2LinkmanName.setText(bean.getContactPerson());
                    }

                    if (bean.getContactPhone() != null) {
                        //contact person phone
                        mHolder.inputCar2LinkmanNumber.setText(bean.getContactPhone());
                    }

                    // A value of zero or below means no validity period, and the field keeps its
                    // current text.
                    if (bean.getValidityPeriod() > 0) {
                        if (validityTimeText != null) {
                            mHolder.selectCar2PeriodOfValidity.setText(validityTimeText);
                        } else {
                            //valid date
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            // SimpleDateFormat.format(Object) treats a Number as epoch
                            // milliseconds, while validityTimeSeconds is kept in seconds.
                            String sd = sdf.format(bean.getValidityPeriod());
                            mHolder.selectCar2PeriodOfValidity.setText(sd);
                        }
                    }

                    if (bean.getTrkTrkno() != null) {
                        //plate number
                        mHolder.inputCar2Number.setText(bean.getTrkTrkno());
                    }

                    // Tonnage and price show only when positive; zero leaves the field untouched
                    // instead of writing "0".
                    if (bean.getTonnage() > 0) {
                        //tonnage
                        mHolder.inputCar2TonWeight.setText(String.valueOf(bean.getTonnage()));
                    }

                    if (bean.getTransportPrices() > 0) {
                        //price
                        mHolder.inputCar2Price.setText(String.valueOf(bean.getTransportPrices()));
                    }
                    if (bean.getRemarks() != null) {
                        //remark
                        mHolder.inputCar2Remark2.setText(bean.getRemarks());
                    }
                    // TextUtils.isEmpty treats null and "" alike, so neither replaces text already
                    // in the field.
                    if (!TextUtils.isEmpty(bean.getCarLength())) {
                        //车长
                        mHolder.inputTraffic2CheChang.setText(bean.getCarLength());
                    }
                    if (!TextUtils.isEmpty(bean.getCarModel())) {
                        //车型
                        mHolder.inpuctTraffic2CarType.setText(bean.getCarModel());
                    }
                    if (!TextUtils.isEmpty(bean.getCargoType())) {
                        //货物名称
                        mHolder.inputGoodsName.setText(bean.getCargoType());
                    }
                    if (!TextUtils.isEmpty(bean.getEmptyBoxType())) {
                        //空箱箱型
                        mHolder.emptyBoxType.setText(bean.getEmptyBoxType());
                    }
                } catch (Exception e) {
                    // Any exception while filling stops the remaining fields; those set before it
                    // stay, and the trace is only printed.
                    e.printStackTrace();
                }
            }
        } else {
            mHolder.grey_boder.setVisibility(View.VISIBLE);
        }
    }

    private void setValueChange(final CarsInfoViewHolder mHolder, final PublishCarsInfoBean bean) {
    }


    @Override
    public int getItemCount() {
        // One row per bean; holderList can be longer than this if mData shrinks after rows were
        // bound.
        return mData.size();
    }


    /**
     * Builds the Date from the argument read as milliseconds and formats it in the device's
     * default time zone.
     */
    public static String getSecondToDateString(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(timestamp));
    }

    /**
     * 获取市级联动
     */
    private void selectCity(final TextView textView, boolean close, final boolean isStart) {
        // The listener captures textView and isStart, so each picker instance reports to the view
        // and hidden field chosen at creation.
        CityPicker cityPicker = new CityPicker(mActivity, new CityPickerListener() {
            @Override
            public void getCity(String s) {
                // Every "undefined" is removed and then the ends are trimmed, so "Province City
                // undefined" becomes "Province City"; spaces between words remain as they were.
                if (s.contains("undefined")) {
                    s = s.replace("undefined", "").trim();
                }
                textView.setText(s);
            }

            @Override
            public void getCityCode(String provinceCode, String cityCode, String countyCode) {
                if (isStart) {
                    // City codes go to mHolder, which the tapped row sets before opening the
                    // picker; the format is "province,city,county".
                    mHolder.hiddenText.setText(provinceCode + "," + cityCode + "," + countyCode);
                } else {
                    mHolder.hiddenText2.setText(provinceCode + "," + cityCode + "," + countyCode);
                }
            }
        });
        // show() comes before the optional cancel, so even a picker that is closed at once is
        // shown first.
        cityPicker.show();
        // With close set, the picker is closed straight after show().
        if (close) {
            cityPicker.cancle();
        }
    }

    /**
     * Listens for clicks on its own four selector views, and through the inner-class link it reads
     * and writes the adapter's shared fields.
     */
    public class CarsInfoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView grey_boder;
        public TextView selectCar2Type;

        public TextView selectCar2LocationStart;
        public TextView selectCar2LocationEnd;
        public EditText inputCar2LinkmanName;
        public EditText inputCar2LinkmanNumber;
        public TextView selectCar2PeriodOfValidity;
        public EditText inputCar2Number;
        public EditText inputCar2TonWeight;
        public EditText inputCar2Price;
        public EditText inputCar2Remark2;
        /**
         * Holds the name picked in the car-type popup; it is reset to "" each time the popup
         * opens.
         */
        private String carType = "";

        public TextView inpuctTraffic2CarType;
        public EditText inputTraffic2CheChang;
        public EditText inputTraffic2GoodsDetail;
        public EditText inputGoodsName;
        public EditText emptyBoxType;
        /**
         * Looked up with the other views but not changed by any code in this class.
         */
        TextView markRed;
        RelativeLayout rlCarNumber;
        RelativeLayout rlEmptyBoxType;
        RelativeLayout rlGoodName;
        RelativeLayout rlCarModel;
        RelativeLayout rlCarLength;
        RelativeLayout rlGoodsDetail;


        public CarsInfoViewHolder(View itemView) {
            super(itemView);
            grey_boder = itemView.findViewById(R.id.tv_gray);
            selectCar2Type = itemView.findViewById(R.id.select_car2_type);
            selectCar2LocationStart = itemView.findViewById(R.id.select_car2_location_start);
            selectCar2LocationEnd = itemView.findViewById(R.id.select_car2_location_end);
            inputCar2LinkmanName = itemView.findViewById(R.id.input_car2_linkman_name);
            inputCar2LinkmanNumber = itemView.findViewById(R.id.input_car2_linkman_number);
            selectCar2PeriodOfValidity = itemView.findViewById(R.id.select_car2_period_of_validity);
            inputCar2Number = itemView.findViewById(R.id.input_car2_number);
            inputGoodsName = itemView.findViewById(R.id.input_traffic2_huowu_name);
            inputCar2TonWeight = itemView.findViewById(R.id.input_car2_ton_weight);
            inputCar2Price = itemView.findViewById(R.id.input_car2_yunjia);
            inpuctTraffic2CarType = itemView.findViewById(R.id.input_traffic2_car2_model);
            inputTraffic2CheChang = itemView.findViewById(R.id.input_traffic2_che_chang);
            inputTraffic2GoodsDetail = itemView.findViewById(R.id.input_traffic2_huowu_xiangqing);

            inputCar2Remark2 = itemView.findViewById(R.id.input_car2_remark2);
            emptyBoxType = itemView.findViewById(R.id.input_empty_box_type);
            markRed = itemView.findViewById(R.id.tv_mark_red);

            rlCarNumber = itemView.findViewById(R.id.rl_che_pai);
            rlEmptyBoxType = itemView.findViewById(R.id.rl_empty_box_type);
            rlGoodName = itemView.findViewById(R.id.rl_goods_name);
            rlCarModel = itemView.findViewById(R.id.rl_che_model);
            rlCarLength = itemView.findViewById(R.id.rl_che_chang);
            rlGoodsDetail = itemView.findViewById(R.id.rl_huowu_xiangqing);

            // The hidden views receive the "province,city,county" codes for the start and end
            // places respectively.
            hiddenText = itemView.findViewById(R.id.hidden_text);
            hiddenText2 = itemView.findViewById(R.id.hidden_text2);
            // Listeners are attached only after every findViewById above, so each selector view is
            // already assigned.
            initEvent();
        }

        private void initEvent() {
            selectCar2Type.setOnClickListener(this);
            selectCar2LocationStart.setOnClickListener(this);
            selectCar2LocationEnd.setOnClickListener(this);
            selectCar2PeriodOfValidity.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.select_car2_type:
                    //select car type
                    showCarType(selectCar2Type);
                    break;
                case R.id.select_car2_location_start:
                    //选择省市区
                    mHolder = CarsInfoViewHolder.this;
                    selectCity(selectCar2LocationStart, false, true);
                    break;
                case R.id.select_car2_location_end:
                    //选择省市区
                    mHolder = CarsInfoViewHolder.this;
                    // With isStart false the codes go to hiddenText2 rather than hiddenText.
                    selectCity(selectCar2LocationEnd, false, false);
                    break;
                case R.id.select_car2_period_of_validity:
                    //选择有效日期
                    timePicker();
                    break;
                default:
                    break;
            }
        }

        private void showDatePicker(final TextView textView) {
            // date is shared with the listeners below; Calendar.MONTH is zero-based, hence the +1,
            // and no zero padding is added, so the first month gives "1", not "01".
            date = "";
            LinearLayout layout = (LinearLayout) mActivity.getLayoutInflater().inflate(R.layout.time_picker, null);
            DatePicker datePicker = (DatePicker) layout.findViewById(R.id.date_picker);
            Button btnCancel = (Button) layout.findViewById(R.id.btn_cancel);
            Button btnOk = (Button) layout.findViewById(R.id.btn_ok);
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            date = year + "-" + (month + 1) + "-" + day;

            datePicker.setSpinnersShown(true);
            datePicker.setCalendarViewShown(false);
            // The minimum is the current instant, so earlier days can't be chosen.
            datePicker.setMinDate(System.currentTimeMillis());

            datePicker.init(year, month, day, new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                }
            });
            // The popup is fixed at 220 by 260 dp, converted to pixels with dip2px.
            final PopupWindow popupWindow = new PopupWindow(layout, dip2px(220), dip2px(260));
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            int[] location = new int[2];
            layout.getLocationOnScreen(location);
            WindowManager manager = mActivity.getWindowManager();
            DisplayMetrics outMetrics = new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(outMetrics);
            int heightPixels = outMetrics.heightPixels;
            // When less than 285 dp remain below the layout's y position, the popup opens above,
            // centred on textView: with density 2, x 0 and a 300 px wide view, offX is 0 + 150 -
            // 220 = -70 and offY is y - 520; otherwise it drops down under the view.
            if ((heightPixels - location[1]) < dip2px(285)) {
                int offX = location[0] + textView.getWidth() / 2 - (dip2px(220)) / 2;
                int offY = location[1] - dip2px(260);
                popupWindow.showAtLocation(textView, Gravity.NO_GRAVITY, offX, offY);
            } else {
                popupWindow.showAsDropDown(textView);
            }

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing date on cancel keeps a later OK from writing a stale value.
                    date = "";
                    popupWindow.dismiss();
                }
            });


            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only writes when the string is longer than four characters, so the cleared
                    // empty string never reaches the view.
                    if (date.length() > 4) {
                        textView.setText(date);
                    }
                    popupWindow.dismiss();
                }
            });
        }


        private void timePicker() {

            Calendar selectedDate = Calendar.getInstance();
            selectedDate.setTime(new Date());
            // The earliest choice is tomorrow at the current time of day.
            selectedDate.add(Calendar.DATE, 1);//明天的日期

            Calendar endDate = Calendar.getInstance();

            // Only year, month and day are set; the end bound keeps the current time of day from
            // getInstance.
            endDate.set(2030, Calendar.OCTOBER, 26);

            pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Apart from its return value, getTime also updates validityTimeText and the
                    // validity field.
                    validityTimeSeconds = getTime(date);
                }
            }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                @Override
                public void onTimeSelectChanged(Date date) {
                }
            }).setType(new boolean[]{true, true, true, true, true, false})
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .setRangDate(selectedDate, endDate)// 设置起始终止时间
                    .build();
            if (pvTime != null) {
                pvTime.show();
            }

        }

        /**
         * Integer division truncates the milliseconds, and the formatted text goes both to this
         * row's validity field and to the shared validityTimeText that row 0 reuses on rebind.
         */
        private long getTime(Date date) {//可根据需要自行截取数据显示
            long time = date.getTime() / 1000L;
            validityTimeText = Constant.dateToString(date, "yyyy-MM-dd HH:mm:ss");
            selectCar2PeriodOfValidity.setText(validityTimeText);
            return time;
        }

        public TextView hiddenText;
        public TextView hiddenText2;

        private String date;

        /**
         * Multiplies by screen density and adds 0.5 so the cast rounds to nearest: 285 dp at
         * density 1.5 is 427.5 + 0.5, giving 428 px.
         */
        private int dip2px(float dpValue) {
            final float scale = mActivity.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        }


        /**
         * Type 1 shows plate number and empty-box type, type 2 shows goods name, car model and car
         * length; goods detail is hidden by both, and any other value changes nothing.
         */
        private void setVisibleType(int type) {
            switch (type) {
                case 1:
                    rlCarNumber.setVisibility(View.VISIBLE);
                    rlEmptyBoxType.setVisibility(View.VISIBLE);
                    rlGoodName.setVisibility(View.GONE);
                    rlCarModel.setVisibility(View.GONE);
                    rlCarLength.setVisibility(View.GONE);
                    rlGoodsDetail.setVisibility(View.GONE);

                    break;
                case 2:
                    rlCarNumber.setVisibility(View.GONE);
                    rlEmptyBoxType.setVisibility(View.GONE);
                    rlGoodName.setVisibility(View.VISIBLE);
                    rlCarModel.setVisibility(View.VISIBLE);
                    rlCarLength.setVisibility(View.VISIBLE);
                    rlGoodsDetail.setVisibility(View.GONE);

                    break;

            }
        }

        private String showCarType(final TextView textView) {
            // Reset on each open, so carType only reflects a choice made in this popup.
            carType = "";
            LinearLayout layout = (LinearLayout) mActivity.getLayoutInflater().inflate(R.layout.item_select_car_type, null);
            // Width is 160 dp and height wraps the two options; focusable lets a tap outside
            // dismiss it.
            final PopupWindow popupWindow = new PopupWindow(layout, dip2px(160), ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            popupWindow.showAsDropDown(textView);

            final TextView jizhuangxiangche = (TextView) layout.findViewById(R.id.tv_jizhuangxiangche);
            jizhuangxiangche.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stored carType is a fixed string while the label is copied from the
                    // option view's own text, so the two match only if the layout text is the
                    // same.
                    carType = "集装箱车";
                    setVisibleType(1);
                    textView.setText(jizhuangxiangche.getText().toString().trim());
                    popupWindow.dismiss();
                }
            });
            final TextView sanhuoche = (TextView) layout.findViewById(R.id.tv_sanhuoche);
            sanhuoche.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    carType = "散货车";
                    setVisibleType(2);
                    textView.setText(sanhuoche.getText().toString().trim());
                    popupWindow.dismiss();
                }
            });
            return carType;
        }
    }
}
