/*
 * Shows the ship plan query result screen: it binds the labelled rows of its layout to fields,
 * sets a fixed title, hides the menu text, and closes when the back image is tapped. getLayoutId
 * names the layout whose ids initView resolves, so every id looked up there must exist in that
 * layout, or the field is left null. initTitle and initEvent read fields that only initView
 * assigns, so they must run after it or they dereference null. No presenter is supplied and
 * initData sets nothing, so the value views keep whatever text the layout gives them.
 */
package com.alvenex.gangrong.ui.yingkouacitivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.base.inter.AbstractPresenter;

public class VessalPlanResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Title bar views; mTitleText and mTitleLayout are handed to the base class colour helpers in
     * initTitle.
     */
    private RelativeLayout mTitleLayout;
    private ImageView mBackImage;
    private TextView mTitleText;
    private TextView mMenuText;
    /**
     * Result rows pair a key label (the _key view) with a value view; only the first five rows,
     * vessal through vessal_code, also keep their LinearLayout container.
     */
    private LinearLayout mVessal_ll;
    private TextView mVessal_key;
    private TextView mVessal;
    private LinearLayout mVoyage_ll;
    private TextView mVoyage_key;
    private TextView mVoyage;
    private LinearLayout mStatus_ll;
    private TextView mStatus_key;
    private TextView mStatus;
    private LinearLayout mWharf_ll;
    private TextView mWharf_key;
    private TextView mWharf;
    private LinearLayout mVessal_code_ll;
    private TextView mVessal_code_key;
    private TextView mVessal_code;
    private TextView mImport_or_export_key;
    private TextView mImport_or_export;
    private TextView mBerth_no_key;
    private TextView mBerth_no;
    private TextView mRoute_code_key;
    private TextView mRoute_code;
    private TextView mPlan_berth_time_key;
    private TextView mPlan_berth_time;
    private TextView mPlan_Leave_berth_key;
    private TextView mPlan_Leave_berth;
    private TextView mPlan_start_key;
    private TextView mPlan_start;
    private TextView mPlan_complete_time_key;
    private TextView mPlan_complete_time;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Each cast must match the widget type declared in the layout, or it throws
        // ClassCastException here.
        mTitleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        mBackImage = (ImageView) findViewById(R.id.back_image);
        mTitleText = (TextView) findViewById(R.id.title_text);
        mMenuText = (TextView) findViewById(R.id.menu_text);
        mVessal_ll = (LinearLayout) findViewById(R.id.vessal_ll);
        mVessal_key = (TextView) findViewById(R.id.vessal_key);
        mVessal = (TextView) findViewById(R.id.vessal);
        mVoyage_ll = (LinearLayout) findViewById(R.id.voyage_ll);
        mVoyage_key = (TextView) findViewById(R.id.voyage_key);
        mVoyage = (TextView) findViewById(R.id.voyage);
        mStatus_ll = (LinearLayout) findViewById(R.id.status_ll);
        mStatus_key = (TextView) findViewById(R.id.status_key);
        mStatus = (TextView) findViewById(R.id.status);
        mWharf_ll = (LinearLayout) findViewById(R.id.wharf_ll);
        mWharf_key = (TextView) findViewById(R.id.wharf_key);
        mWharf = (TextView) findViewById(R.id.wharf);
        mVessal_code_ll = (LinearLayout) findViewById(R.id.vessal_code_ll);
        mVessal_code_key = (TextView) findViewById(R.id.vessal_code_key);
        mVessal_code = (TextView) findViewById(R.id.vessal_code);
        mImport_or_export_key = (TextView) findViewById(R.id.import_or_export_key);
        mImport_or_export = (TextView) findViewById(R.id.import_or_export);
        mBerth_no_key = (TextView) findViewById(R.id.berth_no_key);
        mBerth_no = (TextView) findViewById(R.id.berth_no);
        mRoute_code_key = (TextView) findViewById(R.id.route_code_key);
        mRoute_code = (TextView) findViewById(R.id.route_code);
        mPlan_berth_time_key = (TextView) findViewById(R.id.plan_berth_time_key);
        mPlan_berth_time = (TextView) findViewById(R.id.plan_berth_time);
        mPlan_Leave_berth_key = (TextView) findViewById(R.id.plan_Leave_berth_key);
        mPlan_Leave_berth = (TextView) findViewById(R.id.plan_Leave_berth);
        mPlan_start_key = (TextView) findViewById(R.id.plan_start_key);
        mPlan_start = (TextView) findViewById(R.id.plan_start);
        mPlan_complete_time_key = (TextView) findViewById(R.id.plan_complete_time_key);
        mPlan_complete_time = (TextView) findViewById(R.id.plan_complete_time);
    }

    @Override
    protected void initTitle() {
        // Both helpers receive views that initView assigned; calling this before initView would
        // pass them null.
        super.updateTitleColor(mTitleText);
        super.updateTitleLayoutColor(mTitleLayout);
        mTitleText.setText("船计划查询结果");
        // GONE rather than INVISIBLE, so the hidden menu text also gives up its space in the title
        // bar.
        mMenuText.setVisibility(View.GONE);

    }

    @Override
    protected void initEvent() {
        // Only the back image is registered, so onClick sees no other view.
        mBackImage.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // Ids other than back_image fall through with no action.
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_activity_vessal_plan_result;
    }

    @Override
    protected AbstractPresenter getPresenter() {
        // No presenter backs this screen; the base class gets null from this call.
        return null;
    }
}
