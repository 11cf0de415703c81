/*
 * Lists the boxes that can be picked for an order and lets the user pick up to two of them before
 * assigning a vehicle. Pages are fetched through the presenter using the container number, owner,
 * bill number, box type and page number taken from the intent, and come back through onSuccess or
 * onFail. pageCurrent, mTotalNum and mData hold the paging state that pull-to-refresh, load-more
 * and those callbacks share. Taps keep checkList, checkNum and the adapter's selection map in
 * step. The assign button then passes checkList to the vehicle assignment screen.
 */
package com.alvenex.gangrong.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.ItemBDSuitcaseAdapter;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.BDSuitcaseBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.BaseView;
import com.alvenex.gangrong.ui.view.CustomListView;
import com.alvenex.gangrong.ui.view.MyScrollview;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 名称:BD箱选择列表界面
 **/
public class BDSuitcaseActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener, BaseView {
    private static final String TAG = "BDSuitcaseActivity";
    private RelativeLayout mTitle_layout;
    private ImageView mBack_image;
    private TextView mTextView, mMenu_text, mTitle_text, mEmpty_end_txt;
    private LinearLayout mSearch_layout;

    private SmartRefreshLayout mRefreshLayout;
    private RelativeLayout empty_part;
    private LinearLayout end_layout;
    private CustomListView listview;
    private ItemBDSuitcaseAdapter adapter;
    private ArrayList<BDSuitcaseBean.DataBean.ListBean> mData = new ArrayList<>();
    /**
     * initPage is a compile-time constant, so it already holds 1 here even though it is declared
     * on the next line.
     */
    private int pageCurrent = initPage;
    private static final int initPage = 1;
    private RelativeLayout mBottom_rl;

    private Button mAppoint_car;
    private String title;
    /**
     * Total row count the server reports for the current query; it is read only from the first
     * page's response and is used to decide when load-more stops.
     */
    private int mTotalNum = 0;
    /**
     * 被选中条目的结果集
     */
    private List<BDSuitcaseBean.DataBean.ListBean> checkList = new ArrayList<>();
    /**
     * Number of checked rows, which should match checkList.size(); the pick limit and the button
     * label are both driven by this count.
     */
    private int checkNum;
    private String cntNo;
    private BasePresenter presenter;
    /**
     * Set by pull-to-refresh so that the next successful response goes through setDataAndClearFlag
     * once instead of setData.
     */
    private boolean clearFlagData = false;
    private MyScrollview mMy_scrollview;
    private LinearLayout mArea_layout;
    private String owner,billNo;
    private String BDType;//柜型

    @Override
    public int getLayoutId() {
        return R.layout.activity_bdsuitcase;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mTitle_layout = (RelativeLayout) findViewById(R.id.title_layout);

        mBack_image = (ImageView) findViewById(R.id.back_image);

        mArea_layout = (LinearLayout) findViewById(R.id.area_layout);

        mTitle_text = (TextView) findViewById(R.id.title_text);

        mSearch_layout = (LinearLayout) findViewById(R.id.search_layout);

        mTextView = (TextView) findViewById(R.id.textView);

        mMenu_text = (TextView) findViewById(R.id.menu_text);

        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.messge_refresh_layout);

        mMy_scrollview = (MyScrollview) findViewById(R.id.my_scrollview);

        listview = (CustomListView) findViewById(R.id.listview);

        end_layout = (LinearLayout) findViewById(R.id.end_layout);

        mEmpty_end_txt = (TextView) findViewById(R.id.empty_end_txt);

        empty_part = (RelativeLayout) findViewById(R.id.empty_part);

        mBottom_rl = (RelativeLayout) findViewById(R.id.bottom_rl);

        mAppoint_car = (Button) findViewById(R.id.appoint_car);
    }


    @Override
    protected void initData() {
        checkNum = 0;
        updateTitleLayoutColor(mTitle_layout);
        updateTitleColor(mTitle_text);
        mMenu_text.setVisibility(View.GONE);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        cntNo = intent.getStringExtra("cntNo");
        BDType = intent.getStringExtra("orderType");
        // When the title contains the search-result marker, this screen is showing results of a
        // search, so the entry to search again is hidden.
        if (title.contains("查询结果")) {
            mSearch_layout.setVisibility(View.GONE);
        }
        owner = intent.getStringExtra("owner");
        billNo = intent.getStringExtra("billNo");
        mTitle_text.setText(title);
        mBottom_rl.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initEvent() {
        // The first page is requested before the listeners are attached, and the refresh layout
        // stays disabled until onSuccess enables it.
        firstRefreshData();
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh drops every loaded row and every selection, and resets the
                // button label, so that positions in the selection state cannot point at stale
                // rows.
                mData.clear();
                checkList.clear();
                checkNum = 0;
                clearFlagData = true;
                mAppoint_car.setText("指派车辆");
                pageCurrent = initPage;
                empty_part.setVisibility(View.GONE);
                end_layout.setVisibility(View.GONE);
                requestServiceData();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the check so it can be undone. If every reported row
                // is already loaded, the page goes back and the spinner stops without a request.
                // For example, with mTotalNum 25 and 25 rows loaded, no page is fetched.
                pageCurrent++;
                listview.setVisibility(View.VISIBLE);
                if (mData.size() >= mTotalNum) {
                    pageCurrent--;
                    mRefreshLayout.finishLoadmore();
                    return;
                } else {
                    empty_part.setVisibility(View.GONE);
                    end_layout.setVisibility(View.GONE);
                    requestServiceData();
                }
            }
        });


        listview.setOnItemClickListener(this);
        mBack_image.setOnClickListener(this);
        mAppoint_car.setOnClickListener(this);
        mSearch_layout.setOnClickListener(this);

    }

    /**
     * The presenter is created lazily on the first request and reused after that. The page number
     * is sent as a string, and the reply comes back to this view's onSuccess or onFail.
     */
    private void requestServiceData() {
        if (presenter == null) {
            presenter = new BasePresenterImpl(mContext, userEntry, this);
        }
        presenter.requestBDServiceData(cntNo, owner, billNo, BDType, "" + pageCurrent);
    }


    /**
     * Shows the blocking progress view, which onSuccess and onFail hide.
     */
    private void firstRefreshData() {
        mData.clear();
        pageCurrent = initPage;
        empty_part.setVisibility(View.GONE);
        end_layout.setVisibility(View.GONE);
        showDefaultProgress();
        requestServiceData();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's ViewHolder is read from the tapped view's tag, and its radio button is the
        // visible checked state that gets toggled here.
        ItemBDSuitcaseAdapter.ViewHolder holder = (ItemBDSuitcaseAdapter.ViewHolder) view.getTag();
        BDSuitcaseBean.DataBean.ListBean bean = mData.get(position);
        // The limits apply only when a row is being checked; unchecking always goes through.
        if (!holder.rb.isChecked()) {
            if (checkNum >= 2) {
                ToastUtil.show(mContext, "超出可选箱量!");
                return;
            } else {
                try {
                    //点击item时校验,防止箱大小相加大于40的
                    int result = Integer.parseInt(checkList.get(0).getCntSize()) + Integer.parseInt(bean.getCntSize());
                    if (result > 40) {
                        ToastUtil.show(mContext, "超出可选箱量!");
                        return;
                    }
                } catch (Exception e) {
                    Logger.e(TAG, "数字转化异常:");
                }
            }
        }
        holder.rb.toggle();
        // Records the new state in the adapter's shared selection map by list position, so the
        // check mark survives when rows are redrawn.
        ItemBDSuitcaseAdapter.getIsSelected().put(position, holder.rb.isChecked());
        if (holder.rb.isChecked()) {
            checkList.add(bean);
            checkNum++;
            Logger.e(TAG, "onItemClick: --checkNum---添加---" + checkNum);
            Logger.e(TAG, "onItemClick: --checkList.size()---添加---" + checkList.size());
        } else {
            if (checkList.contains(bean)) {
                checkList.remove(bean);
            }
            checkNum--;
            Logger.e(TAG, "onItemClick: --checkNum---移除---" + checkNum);
            Logger.e(TAG, "onItemClick: --checkList.size()---移除---" + checkList.size());
        }
        adapter.notifyDataSetChanged();
        // The button turns to the theme color and shows the count for one or two picks, and goes
        // back to gray with the plain label when none are picked.
        if (checkNum == 1) {
            GradientDrawable myGrad = (GradientDrawable) (mAppoint_car.getBackground());
            myGrad.setStroke(2, Color.parseColor(Constant.APP_THEME_COLOR));
            myGrad.setColor(Color.parseColor(Constant.APP_THEME_COLOR));
            mAppoint_car.setText("指派车辆(1)");
        } else if (checkNum == 2) {
            GradientDrawable myGrad = (GradientDrawable) (mAppoint_car.getBackground());
            myGrad.setStroke(2, Color.parseColor(Constant.APP_THEME_COLOR));
            myGrad.setColor(Color.parseColor(Constant.APP_THEME_COLOR));
            mAppoint_car.setText("指派车辆(2)");
        } else {
            GradientDrawable myGrad = (GradientDrawable) (mAppoint_car.getBackground());
            myGrad.setStroke(2, Color.parseColor(Constant.APP_BTN_GRAY_COLOR));
            myGrad.setColor(Color.parseColor(Constant.APP_BTN_GRAY_COLOR));
            mAppoint_car.setText("指派车辆");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                hideSoftKeyboard();
                // Clears the pick count before leaving the screen.
                checkNum = 0;
                finish();
                break;

            case R.id.search_layout:
                //搜索关键字查询柜号
                Intent intent = new Intent(mContext, SearchBDActivity.class);
                intent.putExtra("orderType", BDType);
                startActivity(intent);
                break;

            case R.id.appoint_car:
                //指派车辆按钮
                if (mData.size() == 0) {
                    return;
                }
                if (checkNum <= 0) {
                    return;
                }
                if (checkNum > 2) {
                    ToastUtil.show(mContext, "超出可选箱量!");
                } else {
                    //查询出来箱有两个时，后台返回柜子大小有40的
                    if (checkList.size() == 2) {
                        for (int i = 0; i < checkList.size(); i++) {
                            String cntSize = checkList.get(i).getCntSize();
                            if (TextUtils.isEmpty(cntSize)) {
                                Logger.e(TAG, "集装箱大小为空,后台数据有问题!");
                            } else if (cntSize.equals("40")) {
                                ToastUtil.show(mContext, "超出可选箱量!");
                                return;
                            }
                        }
                    }
                    //点击事件中的跳转页面方法
                    Intent intent1 = new Intent(mContext, AppointCarActivity.class);
                    // The selected beans go to the next screen as a Serializable extra, together
                    // with the title and box type.
                    intent1.putExtra("checkList", (Serializable) checkList);
                    intent1.putExtra("title", title);
                    intent1.putExtra("orderType", BDType);
                    startActivity(intent1);
                }
                break;

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFail(int error, String backStrror) {
        hideProgress();
        checkTokenInvalid(error);
        // A failed first page hides the list, shows the empty view and disables the bottom bar. A
        // failed later page only stops the load-more spinner.
        if (pageCurrent == initPage) {
            mRefreshLayout.finishRefresh();
            end_layout.setVisibility(View.GONE);
            // A failed first page hides the list, shows the empty view and disables the bottom
            // bar.
            empty_part.setVisibility(View.VISIBLE);
            mBottom_rl.setFocusable(false);
            mBottom_rl.setEnabled(false);
            listview.setVisibility(View.GONE);
        } else {
            mRefreshLayout.finishLoadmore();
        }
        // Undoes the page advance made in onLoadmore, so the next load-more asks for the same page
        // again.
        if (pageCurrent > initPage) {
            pageCurrent--;
        }
        if (TextUtils.isEmpty(backStrror)) {
            return;
        }
        showToast(backStrror);
    }

    @Override
    public void onSuccess(String backStr) {
        hideProgress();
        // The JSON is parsed into BDSuitcaseBean. Only a first-page response resets mData and
        // updates mTotalNum; later pages are appended.
        BDSuitcaseBean bean = Constant.getPerson(backStr, BDSuitcaseBean.class);
        List<BDSuitcaseBean.DataBean.ListBean> list = bean.getData().getList();
        if(pageCurrent == initPage){
            mData.clear();
            mTotalNum = bean.getData().getTotalCount();
        }

        mData.addAll(list);
        // The adapter is created on the first response. After that it is handed the new list,
        // through the clear-flag path once after a pull-to-refresh and through setData otherwise.
        if(adapter == null){
            adapter = new ItemBDSuitcaseAdapter(mContext,mData, BDType);
            listview.setAdapter(adapter);
        }else{
            if(clearFlagData){
                adapter.setDataAndClearFlag(mData);
                clearFlagData = false;
            }else{
                adapter.setData(mData);
                adapter.notifyDataSetChanged();
            }
        }
        if(pageCurrent == initPage){
            mRefreshLayout.finishRefresh();
            hideSoftKeyboard();
        }else{
            mRefreshLayout.finishLoadmore();
            hideSoftKeyboard();
        }
        // Load-more stays on only while fewer rows are loaded than the server total. For example,
        // with a total of 25 it turns off once 25 rows are loaded.
        if (mData.size() >= mTotalNum) {
            mRefreshLayout.setEnableLoadmore(false);
        } else {
            mRefreshLayout.setEnableLoadmore(true);
        }
        // With no rows, the empty view replaces the list and the bottom bar and button go
        // inactive. When all rows are loaded, the end-of-list footer is shown.
        if(mData.size()==0){
            empty_part.setVisibility(View.VISIBLE);
            mBottom_rl.setFocusable(false);
            mBottom_rl.setEnabled(false);
            setBtnDefualtColor();
            listview.setVisibility(View.GONE);
        }else{
            mBottom_rl.setFocusable(true);
            mBottom_rl.setEnabled(true);
            if(mTotalNum <= mData.size()){
                end_layout.setVisibility(View.VISIBLE);
                mEmpty_end_txt.setText(getResources().getString(R.string.txt_end));
            }
        }
        if (checkNum == 0 || checkList.size() == 0) {
            setBtnDefualtColor();
        }
        // This is the first point where pull-to-refresh becomes usable, because initEvent disabled
        // it.
        mRefreshLayout.setEnabled(true);
        listview.setEnabled(true);
    }

    /**
     * Only the button's colors are reset here; its label is left unchanged.
     */
    private void setBtnDefualtColor() {
        GradientDrawable myGrad = (GradientDrawable) (mAppoint_car.getBackground());
        myGrad.setStroke(2, Color.parseColor(Constant.APP_BTN_GRAY_COLOR));
        myGrad.setColor(Color.parseColor(Constant.APP_BTN_GRAY_COLOR));
    }
}
