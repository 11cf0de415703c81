/*
 * Shows the invoice list in a RecyclerView and offers a way to open the search screen. The adapter
 * is built in initEvent from a fixed list of two strings, so two rows of
 * page_item_open_ticket_list appear without loading anything. A tap on the back image closes the
 * screen and a tap on the menu text opens TicketListSearchActivity. Clicks on child views inside
 * rows come back through onItemChildClick.
 */
package com.alvenex.gangrong.ui.yingkouacitivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.yingkou.ItemOpenTicketListAdapter;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.base.inter.AbstractPresenter;

import java.util.ArrayList;

/**
 * 功能描述: 开票清单列表
 */
public class TicketOpeningListActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private RelativeLayout mTitleLayout;
    //返回
    private ImageView mBackImage;
    //标题
    private TextView mTitleText;
    //菜单
    private TextView mMenuText;

    private RecyclerView rv;
    private ItemOpenTicketListAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.page_activity_ticket_opening_list;
    }

    @Override
    protected AbstractPresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleLayout = findViewById(R.id.title_layout);
        mBackImage = findViewById(R.id.back_image);
        mTitleText = findViewById(R.id.title_text);
        mMenuText = findViewById(R.id.menu_text);
        rv = (RecyclerView) findViewById(R.id.rv);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitle() {
        updateTitleColor(mTitleText);
        updateTitleLayoutColor(mTitleLayout);
        // The menu text stays visible here because its click opens the search screen.
        mTitleText.setText("开票清单");
    }

    @Override
    protected void initEvent() {
        mBackImage.setOnClickListener(this);
        mMenuText.setOnClickListener(this);


        ArrayList<String> stringArrayList = new ArrayList<>();
        stringArrayList.add("1");
        stringArrayList.add("1");

        mAdapter = new ItemOpenTicketListAdapter(R.layout.page_item_open_ticket_list, stringArrayList);
        // Clicks on child views inside each row are routed to this activity's onItemChildClick.
        mAdapter.setOnItemChildClickListener(this);
        // setHasFixedSize tells RecyclerView that item changes do not resize the list view itself.
        // Nested scrolling is turned off so that any enclosing scrolling parent handles the
        // scrolling.
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(mAdapter);
        mAdapter.openLoadAnimation();
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.back_image) {
            finish();
        } else if (vId == R.id.menu_text) {
            Intent intent = new Intent(mContext, TicketListSearchActivity.class);
            // This screen is not finished, so it stays below the search screen. The search screen
            // then opens a new list on top of it.
            startActivity(intent);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.delete_btn:
                //TODO 删除开票清单请求
                break;
            default:
                break;
        }
    }
}
