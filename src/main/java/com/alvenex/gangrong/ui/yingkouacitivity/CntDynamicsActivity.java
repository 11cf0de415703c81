/*
 * Collects a ship name and a voyage, checks that neither is blank after trimming, and then opens
 * the container dynamics result screen. BaseActivity drives the setup through the overridden
 * hooks. getLayoutId supplies the layout, initView binds the views, and initTitle styles the
 * shared title bar. initEvent makes this activity the click handler for the back icon and the
 * search button, and onClick routes those clicks by view id.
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

/**
 * @description 箱动态
 */
public class CntDynamicsActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout mTitleLayout;
	private ImageView mBackImage;
	private TextView mTitleText;
	private TextView mMenuText;

	private EditText mInput_ship_name;
	private EditText mInput_voyage;
	private TextView mSearch;

	@Override
	public int getLayoutId() {
		return R.layout.page_activity_cnt_dynamics;
	}

	@Override
	protected AbstractPresenter getPresenter() {
		// Returns null because nothing in this screen uses a presenter.
		return null;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		mTitleLayout = (RelativeLayout) findViewById(R.id.title_layout);
		mBackImage = (ImageView) findViewById(R.id.back_image);
		mTitleText = (TextView) findViewById(R.id.title_text);
		mMenuText = (TextView) findViewById(R.id.menu_text);

		mInput_ship_name = (EditText) findViewById(R.id.input_ship_name);
		mInput_voyage = (EditText) findViewById(R.id.input_voyage);
		mSearch = (TextView) findViewById(R.id.search);


	}

	@Override
	protected void initTitle() {
		updateTitleColor(mTitleText);
		updateTitleLayoutColor(mTitleLayout);
		mTitleText.setText("箱动态");
		// The title bar's menu slot has no role on this screen, so it is hidden with GONE.
		mMenuText.setVisibility(View.GONE);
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
		int id = v.getId();
		if (id == R.id.back_image) {
			finish();
		} else if (id == R.id.search) {
			checkInputData();
		}
	}

	/**
	 * Both fields are trimmed first, so input made only of spaces counts as empty. The ship name
	 * is checked before the voyage, so when both are blank only the ship-name toast appears. The
	 * intent that opens the result screen carries no extras.
	 */
	private void checkInputData() {
		String shipName = mInput_ship_name.getText().toString().trim();
		String voyage = mInput_voyage.getText().toString().trim();
		if (TextUtils.isEmpty(shipName)) {
			ToastUtil.show(mContext, "船名不能为空！");
			return;
		}
		if (TextUtils.isEmpty(voyage)) {
			ToastUtil.show(mContext, "航次不能为空！");
			return;
		}
		Intent intent = new Intent(mContext, CntDynamicsResultActivity.class);
		startActivity(intent);
	}
}
