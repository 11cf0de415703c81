/*
 * Container location screen that only sets up the shared title bar and closes on the back icon.
 * initView binds the four title-bar views, and initTitle colours them and sets the heading.
 * initEvent routes back-icon clicks to onClick, which finishes the activity.
 */
package com.alvenex.gangrong.ui.yingkouacitivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.base.inter.AbstractPresenter;

/**
 * @description 箱定位
 */
public class CntLocationActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout mTitleLayout;
	private ImageView mBackImage;
	private TextView mTitleText;
	private TextView mMenuText;

	@Override
	public int getLayoutId() {
		return R.layout.page_activity_cnt_location;
	}

	@Override
	protected AbstractPresenter getPresenter() {
		return null;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		mTitleLayout = (RelativeLayout) findViewById(R.id.title_layout);
		mBackImage = (ImageView) findViewById(R.id.back_image);
		mTitleText = (TextView) findViewById(R.id.title_text);
		mMenuText = (TextView) findViewById(R.id.menu_text);
	}

	@Override
	protected void initTitle() {
		updateTitleColor(mTitleText);
		updateTitleLayoutColor(mTitleLayout);
		mTitleText.setText("箱定位");
		// The menu text is removed from the layout with GONE rather than INVISIBLE, so it takes up
		// no space in the title bar.
		mMenuText.setVisibility(View.GONE);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initEvent() {
		mBackImage.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.back_image) {
			finish();
		}
	}
}
