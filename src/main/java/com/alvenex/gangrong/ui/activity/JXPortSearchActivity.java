/*
 * Search form for the JX port pages: the user picks a shipping company from
 * ShipCompanyListActivity and types a truck number and a container number. The search button then
 * hands these views, the chosen company key and the page index from the "fragment" extra to the
 * presenter's checkJXInputValue. The company pick comes back through onActivityResult under
 * request code SHIP_NAME, which stores the key and shows the display value. Back hides the soft
 * keyboard and closes the screen after a short timer.
 */
package com.alvenex.gangrong.ui.activity;

import android.app.Activity;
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

public class JXPortSearchActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "JXPortSearchActivity";
    private ImageView mBack_image;
    private TextView mTitle_text;
    private LinearLayout mSearch_layout;
    private TextView mMenu_text;
    private TextView mTextView;
    private TextView mInput_ship_name;
    private EditText mCheck_truck_no;
    private EditText mInput_cnt_no;
    private RelativeLayout mBottom_rl;
    private RelativeLayout mTitle_layout;
    private LinearLayout mArea_layout;
    private Button mSearch;
    private BasePresenter mPresenter;

    /**
     * Value of the "code" extra sent to ShipCompanyListActivity. JXRecordModifyActivity sends
     * "truckMember" under the same key to the same activity.
     */
    private String ship_group = "shipCompanyCode";
    private String fragment;
    private static final int SHIP_NAME = 1;
    /**
     * Company key returned by the picker. It stays null until a pick succeeds, and that null is
     * what checkJXInputValue receives if search is pressed first.
     */
    private String checkedShipKey;

    @Override
    public int getLayoutId() {
        return R.layout.activity_jxport_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mTitle_layout = (RelativeLayout) findViewById(R.id.title_layout);
        mBack_image = (ImageView) findViewById(R.id.back_image);
        mArea_layout = (LinearLayout) findViewById(R.id.area_layout);
        mTitle_text = (TextView) findViewById(R.id.title_text);
        mSearch_layout = (LinearLayout) findViewById(R.id.search_layout);
        mTextView = (TextView) findViewById(R.id.textView);
        mMenu_text = (TextView) findViewById(R.id.menu_text);
        mSearch_layout.setVisibility(View.GONE);
        mInput_ship_name = (TextView) findViewById(R.id.input_ship_name);
        mCheck_truck_no = (EditText) findViewById(R.id.check_truck_no);
        mInput_cnt_no = (EditText) findViewById(R.id.input_cnt_no);
        mBottom_rl = (RelativeLayout) findViewById(R.id.bottom_rl);
        mSearch = (Button) findViewById(R.id.search);
    }

    @Override
    protected void initData() {
        updateTitleLayoutColor(mTitle_layout);
        updateTitleColor(mTitle_text);
        changeViewBgColor(mSearch);
        mTitle_text.setText("搜索界面");
        // Built with only the context and user, with no BaseView callback; this class implements
        // no result callbacks of its own.
        mPresenter = new BasePresenterImpl(mContext, userEntry);
        Intent intent = getIntent();
        fragment = intent.getStringExtra("fragment");
    }

    @Override
    protected void initEvent() {
        mBack_image.setOnClickListener(this);
        mInput_ship_name.setOnClickListener(this);
        mSearch.setOnClickListener(this);
    }

    // 延迟关闭页面，等待软键盘收起
    private CountDownTimer downTimer = new CountDownTimer(200, 100) {
        public void onTick(long millisUntilFinished) {
        }

        // Fires 200 ms after start. The 100 ms ticks do nothing.
        public void onFinish() {
            finish();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                hideSoftKeyboard();
                // The keyboard is hidden first and then the timer starts. The actual finish
                // happens in the timer's onFinish, not here.
                downTimer.start();
                break;
            case R.id.input_ship_name:
                Intent intent = new Intent(mContext, ShipCompanyListActivity.class);
                intent.putExtra("code", ship_group);
                intent.putExtra("tag", "JXPortSearchActivity");
                intent.putExtra("title", "请选择船公司");
                // The chosen company comes back in onActivityResult as the "key" and "val" extras
                // under this request code.
                startActivityForResult(intent, SHIP_NAME);
                break;
            case R.id.search:
                mPresenter.checkJXInputValue(checkedShipKey, mInput_ship_name, mCheck_truck_no, mInput_cnt_no, fragment);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful pick for SHIP_NAME is taken. A cancel or any other request code leaves
        // the previous key and text in place, and super is still called in every case.
        if (requestCode == SHIP_NAME && resultCode == Activity.RESULT_OK) {
            checkedShipKey = data.getStringExtra("key");
            String val = data.getStringExtra("val");
            mInput_ship_name.setText(val);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
