/*
 * Collects search filters for lift-heavy container records: a ship company picked from
 * ShipCompanyListActivity, plus a bill number and a container number typed in. Tapping the company
 * row starts the picker for a result, and onActivityResult stores the returned key and shows its
 * name. Submit hands the key and the three input views to the presenter's
 * checkLiftHeavyCntReacordInput, while back hides the keyboard and finishes after a short timer.
 */
package com.alvenex.gangrong.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;

/**
 * 吊重箱记录查询
 */
public class LiftHeavyCntRecordSearchActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Sent to the ship-company picker as its "tag" extra.
     */
    public static final String TAG = "BaseActivity";
    private ImageView mBack_image;
    private TextView mTitle_text;
    private LinearLayout mSearch_layout;
    private TextView mTextView;
    private TextView mMenu_text;
    private LinearLayout mArea_layout;
    private RelativeLayout mTitle_layout;
    /**
     * Request code matched in onActivityResult to recognise the picker's reply.
     */
    private static final int SHIP_NAME = 1;
    /**
     * Sent to the picker as its "code" extra.
     */
    private String ship_group = "shipCompanyCode";



    private BasePresenter mPresenter;
    /**
     * Key of the picked ship company; null until a pick returns RESULT_OK, and passed to the
     * presenter as it stands.
     */
    private String checkedShipKey;
    private Button mSubmit;

   private RelativeLayout mShipcompany_rl;
    private RelativeLayout mPlate_no_rl;
    private RelativeLayout mBottom_rl;
    private RelativeLayout mBill_no_rl;
    private TextView mInput_shipcompany_no;
    private EditText mInput_bill_no;
    private EditText mInput_plate_no;
    private TextView mBill_no;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lift_heavy_cnt_record_search;
    }

    @SuppressLint("InflateParams")
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mTitle_layout = findViewById(R.id.title_layout);
        mBack_image = findViewById(R.id.back_image);
        mArea_layout = findViewById(R.id.area_layout);
        mTitle_text = findViewById(R.id.title_text);
        mSearch_layout = findViewById(R.id.search_layout);
        mTextView = findViewById(R.id.textView);
        mMenu_text = findViewById(R.id.menu_text);



        // The ship company, bill number and container inputs are bound to the truck_company,
        // truck_no and cnt_no views of the layout.
        mShipcompany_rl = findViewById(R.id.truck_company_rl);
        mInput_shipcompany_no = findViewById(R.id.check_truck_company);

        mBill_no_rl = findViewById(R.id.truck_no_rl);
        mBill_no = findViewById(R.id.truck_no);
        mInput_bill_no = findViewById(R.id.check_truck_no);

        mPlate_no_rl = findViewById(R.id.cnt_no_rl);
        mInput_plate_no = findViewById(R.id.input_cnt_no);
        mBottom_rl = findViewById(R.id.bottom_rl);
        mSubmit = findViewById(R.id.submit);




        mTitle_text.setText("搜索");
    }

    @Override
    protected void initData() {
        mSearch_layout.setVisibility(View.GONE);
        updateTitleLayoutColor(mTitle_layout);
        updateTitleColor(mTitle_text);
        changeViewBgColor(mSubmit);

        // Built with the two-argument constructor, without passing this activity as a callback.
        mPresenter = new BasePresenterImpl(mContext, userEntry);
    }


    @Override
    protected void initEvent() {
        mBack_image.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        mShipcompany_rl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                hideSoftKeyboard();
                // Finishing waits for the 200 ms timer below instead of happening right after the
                // keyboard is hidden.
                downTimer.start();
                break;
            case R.id.submit:

                // Passes the views themselves, not their text, together with the picked company
                // key.
                mPresenter.checkLiftHeavyCntReacordInput(checkedShipKey,mInput_shipcompany_no,mInput_bill_no,mInput_plate_no);
                break;

            case R.id.truck_company_rl:
                Intent intent7 = new Intent(mContext, ShipCompanyListActivity.class);
                intent7.putExtra("code", ship_group);
                intent7.putExtra("tag", TAG);
                intent7.putExtra("title", "请选择船公司");
                startActivityForResult(intent7, SHIP_NAME);
                break;
            default:
                break;
        }
    }


    /**
     * Runs 200 ms with 100 ms ticks; the ticks do nothing and onFinish closes the screen.
     */
    private CountDownTimer downTimer = new CountDownTimer(200, 100) {
        @Override
        public void onFinish() {
            finish();
        }

        @Override
        public void onTick(long l) {

        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK reply to the company request is read; a cancel keeps the earlier pick and
        // text.
        if (requestCode == SHIP_NAME && resultCode == RESULT_OK) {
            // "key" is kept for the search and "val" is only displayed.
            checkedShipKey = data.getStringExtra("key");
            String shipName = data.getStringExtra("val");
            mInput_shipcompany_no.setText(shipName);

        }
        super.onActivityResult(requestCode, resultCode, data);

    }




}
