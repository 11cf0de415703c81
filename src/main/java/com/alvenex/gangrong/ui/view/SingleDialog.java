/*
 * A read-only order summary dialog: the constructor keeps a map of display strings, and onCreate
 * copies eight of its values into text views and applies any custom button labels. The two buttons
 * forward taps to caller-supplied listeners typed with CheckDialog's interfaces. Labels must be
 * set before the first show to appear, and neither button dismisses the dialog by itself.
 */
package com.alvenex.gangrong.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alvenex.gangrong.R;

import java.util.Map;

public class SingleDialog extends Dialog {

    private Button yes;//确定按钮
    private Button no;//取消按钮
    private TextView orderCode, orderType, carId, payment, caseID, carData, endTime, orderStatus;
    private String yesStr, noStr;

    /**
     * Display values keyed by field name; when null, the text views keep the layout's own text.
     */
    private Map<String, String> map;

    private CheckDialog.onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器
    private CheckDialog.onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器

    /**
     * 设置取消按钮的显示内容和监听
     *
     * @param str
     * @param onNoOnclickListener
     */
    public void setNoOnclickListener(String str, CheckDialog.onNoOnclickListener onNoOnclickListener) {
        // A null str keeps any earlier label. The text is copied onto the button only in initData
        // during onCreate, so a call after the first show changes the listener but not the label.
        if (str != null) {
            noStr = str;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    /**
     * 设置确定按钮的显示内容和监听
     *
     * @param str
     * @param onYesOnclickListener
     */
    public void setYesOnclickListener(String str, CheckDialog.onYesOnclickListener onYesOnclickListener) {
        // Same rules as the no button: null keeps the earlier label, and the label is applied only
        // during onCreate.
        if (str != null) {
            yesStr = str;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }

    /**
     * The map is stored as given and read once, in onCreate.
     */
    public SingleDialog(Context context, Map<String, String> data) {
        super(context, R.style.MyDialog);
        this.map = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_exercise_single_dialog_layout);
        //按空白处不能取消
        setCanceledOnTouchOutside(false);
        // initView must run before initData and initEvent, both of which dereference the buttons
        // and text views.
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        //设置确定按钮被点击后，向外界提供监听
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set the tap is ignored, and the dialog is not dismissed here
                // either.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        //设置取消按钮被点击后，向外界提供监听
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });

    }

    private void initData() {

        //如果用户自定了yesStr和noStr
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }

        if (map != null){
            // Keys are matched exactly; a key absent from the map yields null for that field.
            orderCode.setText(map.get("orderCode"));
            orderType.setText(map.get("orderType"));
            carId.setText(map.get("carId"));
            orderStatus.setText(map.get("orderStatus"));
            payment.setText(map.get("payment"));
            caseID.setText(map.get("caseID"));
            carData.setText(map.get("carData"));
            endTime.setText(map.get("endTime"));
        }


    }

    private void initView() {
        yes = (Button) findViewById(R.id.yes);
        no = (Button) findViewById(R.id.no);
        // Field-to-view pairing is not by matching names: orderStatus uses item_type2, payment
        // item_payment_price, caseID item_box_id and carData item_car_data_id.
        orderCode = (TextView) findViewById(R.id.item_order_code);
        orderType = (TextView) findViewById(R.id.item_type);
        carId = (TextView) findViewById(R.id.item_car_id);
        orderStatus = (TextView) findViewById(R.id.item_type2);
        payment = (TextView) findViewById(R.id.item_payment_price);
        caseID = (TextView) findViewById(R.id.item_box_id);
        carData = (TextView) findViewById(R.id.item_car_data_id);
        endTime = (TextView) findViewById(R.id.item_end_time);
    }

    /**
     * 当取消按钮被点击了的时候调用该接口
     */
    public interface onNoOnclickListener {
        void onNoClick();
    }

    /**
     * 当确定按钮被点击了的时候调用该接口
     */
    public interface onYesOnclickListener {
        void onYesClick();
    }
}
