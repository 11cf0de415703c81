/*
 * Shows a fixed two-entry list, cargo looking for a truck and cargo looking for a ship, with a
 * header line view, and closes on the back image. initData builds the two YingKouItemBean items
 * from a label and a drawable, hands them to ItemFTFGAdapter, then attaches a header view taken
 * from a separately inflated layout. Nothing is loaded from outside, and the list does not change
 * after setup.
 */
package com.alvenex.gangrong.ui.yingkouacitivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.yingkou.ItemFTFGAdapter;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.base.inter.AbstractPresenter;
import com.alvenex.gangrong.bean.YingKouItemBean;

import java.util.ArrayList;

public class FindTruckFindGoodsActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout mTitleLayout;
    private ImageView mBackImage;
    private TextView mTitleText;
    private TextView mMenuText;
    private RecyclerView mRv;
    private ItemFTFGAdapter mAdapter;
    /**
     * Holds the view taken out of page_head_line so that it can be handed to the adapter as a
     * header.
     */
    private View mline;//动态添加头布局

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        mBackImage = (ImageView) findViewById(R.id.back_image);
        mTitleText = (TextView) findViewById(R.id.title_text);
        mMenuText = (TextView) findViewById(R.id.menu_text);
        mRv = (RecyclerView) findViewById(R.id.recyclerView);
    }

    @Override
    protected void initTitle() {
        updateTitleColor(mTitleText);
        updateTitleLayoutColor(mTitleLayout);
        mTitleText.setText("找车找货");
        mMenuText.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        ArrayList<YingKouItemBean> list = new ArrayList<>();
        YingKouItemBean bean1 = new YingKouItemBean();
        bean1.setItemName("货找车");
        // setImagerUrl receives a drawable resource id here, not a URL.
        bean1.setImagerUrl(R.drawable.yk_hzc);

        YingKouItemBean bean2 = new YingKouItemBean();
        bean2.setItemName("货找船");
        bean2.setImagerUrl(R.drawable.hy_hzc);

        list.add(bean1);
        list.add(bean2);
        // setHasFixedSize tells RecyclerView that its own size does not change with the adapter
        // contents, and disabling nested scrolling keeps it out of nested scrolling with a parent.
        mRv.setHasFixedSize(true);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.setNestedScrollingEnabled(false);
        mAdapter = new ItemFTFGAdapter(list, mContext);
        mRv.setAdapter(mAdapter);
        LinearLayout head_line = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.page_head_line, null);
        mline = head_line.findViewById(R.id.head_line);
        // Android throws IllegalStateException when a view that still has a parent is added to
        // another one, so it is detached from the inflated LinearLayout first.
        head_line.removeView(mline);
        mAdapter.addHeaderView(mline);
    }

    @Override
    protected void initEvent() {
        mBackImage.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_activity_find_truck_find_goods;
    }

    @Override
    protected AbstractPresenter getPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_image) {
            finish();
        }
    }
}
