/*
 * Shows a titled screen holding a fixed three-entry grid menu. initView binds the views and hides
 * the menu text and search bar, initData sets the title and fills the list with three items, and
 * initEvent wires the back button and shows that list in a three-column grid. The list is created
 * in initData and handed to the adapter in initEvent, so initEvent needs initData to have run
 * first, otherwise the adapter receives null.
 */
package com.alvenex.gangrong.ui.activity;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.ItemHomeAdapter;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.YingKouItemBean;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class LogisticsNewActivity extends BaseActivity implements View.OnClickListener {
    ImageView mBackImage;
    TextView mTitleText;
    TextView mMenuText;
    RelativeLayout mTitleLayout;
    RecyclerView rv;
    private TextView emptyPart;
    /**
     * Menu entries backing the grid adapter; null until initData runs.
     */
    private ArrayList<YingKouItemBean> list;
    private LinearLayout searchLayout;
    private RelativeLayout mBottom_rl;
    private TextView tvSearch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_logistics_new;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mBackImage = (ImageView) findViewById(R.id.back_image);
        mTitleText = (TextView) findViewById(R.id.title_text);
        mMenuText = (TextView) findViewById(R.id.menu_text);
        mTitleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        rv = (RecyclerView) findViewById(R.id.item_rv);
        searchLayout = (LinearLayout) findViewById(R.id.search_layout);
        mBottom_rl = (RelativeLayout) findViewById(R.id.bottom_rl);
        emptyPart = findViewById(R.id.empty_part);
        tvSearch = findViewById(R.id.appoint_car);
        // The menu text and search layout are present in the layout but hidden on this screen.
        mMenuText.setVisibility(View.GONE);
        searchLayout.setVisibility(View.GONE);
        updateTitleLayoutColor(mTitleLayout);
        updateTitleColor(mTitleText);
    }

    @Override
    protected void initData() throws IOException, NoSuchAlgorithmException {
        // A missing or empty "title" extra falls back to the default heading; any non-empty value
        // is shown as given.
        String title = getIntent().getStringExtra("title");
        list = new ArrayList<>();
        if (TextUtils.isEmpty(title)) {
            mTitleText.setText("物流资讯");
        } else {
            mTitleText.setText(title);
        }
        initData4();
    }

    /**
     * Builds the three entries in display order, each pairing a label with a drawable resource id;
     * on the 3-column grid they fill exactly one row.
     */
    private void initData4() {
        YingKouItemBean bean = new YingKouItemBean();
        bean.setItemName("找车找货");
        bean.setImagerUrl(R.drawable.icon_zczh);

        YingKouItemBean bean1 = new YingKouItemBean();
        bean1.setItemName("发布历史");
        bean1.setImagerUrl(R.drawable.icon_wyfb);

        YingKouItemBean bean2 = new YingKouItemBean();
        bean2.setItemName("猜你喜欢");
        bean2.setImagerUrl(R.drawable.icon_cnxh);

        list.add(bean);
        list.add(bean1);
        list.add(bean2);
    }


    @Override
    protected void initEvent() {
        mBackImage.setOnClickListener(this);
        mBottom_rl.setOnClickListener(this);

        // HORIZONTAL orientation draws the divider along the right edge of each child, giving
        // vertical lines between the grid cells.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL);
        // A color resource is used as the divider drawable, given a one pixel size.
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(ContextCompat.getColor(mContext, R.color.line_color));
        divider.setSize(1, 1);
        itemDecoration.setDrawable(divider);
        rv.addItemDecoration(itemDecoration);

        rv.removeAllViews();
        // setHasFixedSize tells RecyclerView that adapter changes will not alter its own size, so
        // it can skip re-measuring itself.
        rv.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        rv.setLayoutManager(layoutManager);
        ItemHomeAdapter itemAdapter = new ItemHomeAdapter(R.layout.page_child_item, list, mContext, 3);
        rv.setAdapter(itemAdapter);

    }

    @Override
    public void onClick(View view) {
        // Only the back image has a case here: it finishes the activity.
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
        }

    }
}
