/*
 * Shows a search form with three text fields and a search button. Pressing the button checks each
 * field through judgeisEmpty and shows a toast only when all three checks return true. Nothing is
 * searched and no screen is opened from here.
 */
package com.alvenex.gangrong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.utils.ToastUtil;

/**
 * 开始找车找货
 */
public class FindCarFindGoodsSelectActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout areaLayout;
    RelativeLayout titleLayout;
    TextView titleText;
    TextView menuText;
    LinearLayout searchLayout;
    ImageView backImage;
    EditText startingPlace;
    EditText destinationTxt;
    EditText goodsKinds;
    private Button select_btn;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        backImage = findViewById(R.id.back_image);
        titleText = (TextView) findViewById(R.id.title_text);
        menuText = (TextView) findViewById(R.id.menu_text);
        areaLayout = (LinearLayout) findViewById(R.id.area_layout);
        searchLayout = (LinearLayout) findViewById(R.id.search_layout);
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        startingPlace = (EditText) findViewById(R.id.starting_place);
        destinationTxt = (EditText) findViewById(R.id.destination_txt);
        goodsKinds = (EditText) findViewById(R.id.goods_kinds);
        select_btn = (Button) findViewById(R.id.select_btn);
    }

    @Override
    protected void initData() {

        // The shared title bar's search row is hidden on this screen.
        searchLayout.setVisibility(View.GONE);
        titleText.setText(getResources().getString(R.string.findcarfindgoods_txt));
        updateTitleLayoutColor(titleLayout);
        updateTitleColor(titleText);
    }

    @Override
    protected void initEvent() {
        backImage.setOnClickListener(this);
        select_btn.setOnClickListener(this);
        // The "done" action is attached only to the last field, goods kind.
        handleDoneEvent(goodsKinds);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image://返回按钮
                finish();
                break;
            case R.id.select_btn://搜索按钮
                // All three checks are stored before they are combined, so each field is checked
                // even when an earlier one fails.
                boolean judging = judgeisEmpty(this.startingPlace, "起始地");
                boolean judging2 = judgeisEmpty(destinationTxt, "目的地");
                boolean judging3 = judgeisEmpty(goodsKinds, "货源类型");
                if (judging && judging2 && judging3) {
                    ToastUtil.show(mContext, "该功能暂未开通,尽请期待!");
                }
                break;

        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_car_find_goods_select;
    }
}
