/*
 * Shows the result screen for a container dynamics query and sends taps on buttons inside list
 * items to three detail screens. initData builds an empty backing list and an
 * ItemCntDynamicsResultAdapter bound to the item layout, and registers this activity for
 * item-child clicks. onItemChildClick picks the target screen from the id of the tapped child
 * view. onClick handles only the back icon.
 */
package com.alvenex.gangrong.ui.yingkouacitivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.yingkou.ItemCntDynamicsResultAdapter;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.base.inter.AbstractPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 箱动态查询结果
 */
public class CntDynamicsResultActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

	private RelativeLayout mTitleLayout;
	private ImageView mBackImage;
	private TextView mTitleText;
	private TextView mMenuText;

	/**
	 * Backing list handed to the adapter. It starts empty, and nothing in this class adds to it.
	 */
	private List<String> mData;
	private ItemCntDynamicsResultAdapter adapter;

	@Override
	public int getLayoutId() {
		return R.layout.page_activity_cnt_dynamics_result;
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
		mTitleText.setText("箱动态查询结果");
		mMenuText.setVisibility(View.GONE);
	}

	@Override
	protected void initData() {

		mData = new ArrayList<>();
		adapter = new ItemCntDynamicsResultAdapter(R.layout.page_item_cnt_dynamics_result,mData);
		// BaseQuickAdapter reports child clicks only for views the adapter has registered as
		// clickable children. The three ids checked in onItemChildClick therefore depend on how
		// the adapter sets up each item.
		adapter.setOnItemChildClickListener(this);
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

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		int id = view.getId();
		if (id == R.id.consign) {
			Intent intent = new Intent(mContext, ConsignMsgActivity.class);
			startActivity(intent);
		} else if (id == R.id.single_cnt_msg) {
			Intent intent = new Intent(mContext, SingleCntMsgActivity.class);
			startActivity(intent);
		} else if (id == R.id.goods_list_msg) {
			Intent intent = new Intent(mContext, GoodsListmMsgActivity.class);
			startActivity(intent);
		}
	}
}
