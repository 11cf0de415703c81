/*
 * Checks that both a ship name and a voyage were entered, and only then opens
 * VessalPlanResultActivity. The two inputs and the search button are looked up in initTitle, and
 * initEvent attaches the click listener to mSearch, so initTitle must run before initEvent. A tap
 * on search goes to checkInputData, which checks the two fields in a fixed order.
 */
package com.alvenex.gangrong.ui.yingkouacitivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.base.inter.AbstractPresenter;
import com.alvenex.gangrong.utils.ToastUtil;

public class ShipPlanActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout mTitleLayout;
    private ImageView mBackImage;
    private TextView mTitleText;
    private TextView mMenuText;

    private EditText mInput_ship_name;
    private EditText mInput_voyage;

    private TextView mSearch;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleLayout = findViewById(R.id.title_layout);
        mBackImage = findViewById(R.id.back_image);
        mTitleText = findViewById(R.id.title_text);
        mMenuText = findViewById(R.id.menu_text);
    }

    @Override
    protected void initTitle() {
        updateTitleColor(mTitleText);
        updateTitleLayoutColor(mTitleLayout);
        mTitleText.setText("船计划");
        mMenuText.setVisibility(View.GONE);

        // The input fields are bound here rather than in initView, so no earlier hook may read
        // them.
        mInput_ship_name = (EditText) findViewById(R.id.input_ship_name);
        mInput_voyage = (EditText) findViewById(R.id.input_voyage);

        mSearch = findViewById(R.id.search);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        mBackImage.setOnClickListener(this);
        mSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.back_image) {
            finish();
        } else if (viewId == R.id.search) {
            checkInputData();
        }
    }

    private void checkInputData() {
        // Both values are trimmed, so an entry made only of spaces is treated as empty.
        String ship_name = mInput_ship_name.getText().toString().trim();
        String voyage = mInput_voyage.getText().toString().trim();
        // The ship name is checked first: if both fields are blank, only the ship-name toast
        // appears, and the voyage message shows only once a ship name is filled in.
        if (TextUtils.isEmpty(ship_name)) {
            ToastUtil.show(mContext, "船名不能为空！");
            return;
        }
        if (TextUtils.isEmpty(voyage)) {
            ToastUtil.show(mContext, "航次不能为空！");
            return;
        }
        // This line runs only when both checks pass; finish is not called, so this screen stays on
        // the back stack under the result screen.
        startActivity(new Intent(mContext, VessalPlanResultActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_activity_ship_plan;
    }

    @Override
    protected AbstractPresenter getPresenter() {
        return null;
    }
}
