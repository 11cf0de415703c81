/*
 * Shows a titled screen that closes when the back image is tapped. initEvent also builds an
 * ItemSeeTruckUnitListAdapter over a new empty list and registers this activity as its item-click
 * listener. The adapter is held only in a local variable, and onItemClick has an empty body.
 */
package com.alvenex.gangrong.ui.yingkouacitivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.yingkou.ItemSeeTruckUnitListAdapter;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.base.inter.AbstractPresenter;

import java.util.ArrayList;
import java.util.List;

public class SeeTruckUnitListActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private RelativeLayout mTitleLayout;
    private ImageView mBackImage;
    private TextView mTitleText;
    private TextView mMenuText;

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
        mTitleText.setText("运输单位指派清单");
        // GONE removes the menu text from the layout as well as hiding it, so it takes no space in
        // the title bar.
        mMenuText.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        mBackImage.setOnClickListener(this);
        // The list starts empty, so the adapter has no rows here; page_item_see_truck_unit_list is
        // the item layout handed to its constructor.
        List<String> list=new ArrayList<>();
        ItemSeeTruckUnitListAdapter adapter=new ItemSeeTruckUnitListAdapter(R.layout.page_item_see_truck_unit_list,list);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only the back image is given this listener, so no other view id reaches this method.
        if (viewId == R.id.back_image) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_activity_see_truck_unit_list;
    }

    @Override
    protected AbstractPresenter getPresenter() {
        return null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
