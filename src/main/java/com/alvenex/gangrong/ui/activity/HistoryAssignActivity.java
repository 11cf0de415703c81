/*
 * Shows a paged history list of orders, filtered by owner, bill number, order type and truck
 * number taken from the launching intent. Requests go through a lazily built BasePresenterImpl
 * that reports back to onSuccess and onFail. Those two share pageCurrent, mTotalNum and mData with
 * the refresh, load-more and EventBus handlers. Page 1 replaces the list and records the server's
 * total count, later pages append, and load-more stops once the list holds that total. A failed
 * page request rolls pageCurrent back so the same page is requested again next time.
 */
package com.alvenex.gangrong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.alvenex.gangrong.adapter.ItemHistoryAssignAdapter;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.ItemHistoryAssignBean;
import com.alvenex.gangrong.eventbus.MyMsg;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.BaseView;
import com.alvenex.gangrong.ui.view.CustomListView;
import com.alvenex.gangrong.ui.view.MyScrollview;
import com.alvenex.gangrong.utils.Constant;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HistoryAssignActivity extends BaseActivity implements View.OnClickListener, ItemHistoryAssignAdapter.OnAddCListener, BaseView {
    private static final String TAG = "HistoryAssignActivity";
    /**
     * Pages are numbered from 1, and every first-page check compares against this value.
     */
    private static final int initPage = 1;  //初始页
    private TextView mTitle_text;
    private ImageView mBack_image;
    private Button mAppoint_car;
    private CustomListView listview;
    private TextView mTextView;
    private TextView mMenu_text;
    private RelativeLayout mTitle_layout;
    private LinearLayout mArea_layout;
    private LinearLayout mSearch_layout;
    private SmartRefreshLayout mRefreshLayout;
    private MyScrollview mMy_scrollview;
    private ItemHistoryAssignAdapter adapter;
	private RelativeLayout empty_part;
    private LinearLayout end_layout;
    private RelativeLayout mBottom_rl;
    private TextView mEmpty_end_txt;
    private ArrayList<ItemHistoryAssignBean.DataBean.ListBean> mData = new ArrayList<>();
    private BasePresenter presenter;
    /**
     * Page last requested; load-more raises it before requesting and onFail undoes the raise.
     */
    private int pageCurrent = initPage;
    private String orderType;
    private String owner,billNo,truckNo;
    /**
     * Total row count reported with page 1; it is 0 until then, and only page-1 responses update
     * it.
     */
    private int mTotalNum=0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //注册到事件主线
        EventBus.getDefault().register(this);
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
        // The bottom bar holding the appoint button is hidden on this screen.
        mBottom_rl.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bdsuitcase;
    }

    @Override
    protected void initData() {
        updateTitleLayoutColor(mTitle_layout);
        updateTitleColor(mTitle_text);
        updateTitleColor(mMenu_text);
        mMenu_text.setVisibility(View.GONE);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        mTitle_text.setText(title);
        orderType = intent.getStringExtra("orderType");
        // A title containing 查询结果 marks a screen opened from a search, so the search entry is
        // hidden.
        if(title.contains("查询结果")){
            mSearch_layout.setVisibility(View.GONE);
        }
        // These three extras, together with orderType, are sent unchanged in every list request.
        owner = intent.getStringExtra("owner");
        billNo = intent.getStringExtra("billNo");
        truckNo = intent.getStringExtra("truckNo");
    }

    @Override
    protected void initEvent() {
        // Pull gestures stay off until the first successful load; onSuccess turns the layout back
        // on.
        mRefreshLayout.setEnabled(false);
        firstRefreshData();
        //刷新监听
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mData.clear();
                pageCurrent = initPage;
                empty_part.setVisibility(View.GONE);
                end_layout.setVisibility(View.GONE);
                requestServiceData();
            }
        });
        //加载更多监听
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced first and put back when the list already holds mTotalNum
                // rows (for example 20 of 20 loaded), so no request goes out and the spinner is
                // simply closed.
                pageCurrent++;
                listview.setVisibility(View.VISIBLE);
                if(mData.size() >= mTotalNum){
                    pageCurrent--;
                    mRefreshLayout.finishLoadmore();
                    return;
                }
                empty_part.setVisibility(View.GONE);
                end_layout.setVisibility(View.GONE);
                requestServiceData();
            }
        });
        mBack_image.setOnClickListener(this);
        mAppoint_car.setOnClickListener(this);
        mSearch_layout.setOnClickListener(this);
    }

    /**
     * Initial load: resets to page 1 and shows the progress dialog, which onSuccess or onFail
     * hides.
     */
    private void firstRefreshData() {
        mData.clear();
        pageCurrent = initPage;
        empty_part.setVisibility(View.GONE);
        end_layout.setVisibility(View.GONE);
        showDefaultProgress();
        requestServiceData();
    }

    /**
     * Builds the presenter on first use with this activity as its view, then requests the current
     * page, sending the page number as text.
     */
    private void requestServiceData() {
        if(presenter==null){
            presenter = new BasePresenterImpl(mContext,userEntry,this);
        }
        presenter.getOrderHistoryList(owner, billNo, orderType, pageCurrent+"",truckNo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.search_layout:
                Intent intent = new Intent(mContext, SearchHistoryRecordActivity.class);
                intent.putExtra("orderType",orderType);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onClick(int position) {
        mData.remove(position);
        adapter.setData(mData,orderType);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        //反注册EventBus
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //收到EventBus消息后重新加载列表
    public void onEvent(Object event) {
        //如果是MyMsg类型
        if(event instanceof MyMsg){
            MyMsg msg= (MyMsg) event;
            if(msg.getWhat() == 10001){
                //跟新UI.
                mData.clear();
                pageCurrent = initPage;
                empty_part.setVisibility(View.GONE);
                end_layout.setVisibility(View.GONE);
                requestServiceData();
            }
        }
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        hideProgress();
        // A failed first page shows the empty placeholder in place of the list; a failed later
        // page only closes the load-more spinner and keeps the loaded rows.
        if(pageCurrent==initPage){
            mRefreshLayout.finishRefresh();
            end_layout.setVisibility(View.GONE);
            empty_part.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        }else{
            mRefreshLayout.finishLoadmore();
        }
        // Undoes the load-more raise: a failure on page 3 sets pageCurrent back to 2, so the next
        // load-more asks for page 3 again.
        if(pageCurrent > initPage){
            pageCurrent--;
        }
        // Code 401 goes to the token check instead of a toast.
        if(errorCode == 401){
            checkTokenInvalid(errorCode);
        }else{
            showToast(errorMsg);
        }
    }

    @Override
    public void onSuccess(String result) {
        hideProgress();
        // Rows are parsed into ItemHistoryAssignBean; page 1 clears mData again here, so a reload
        // replaces rows rather than duplicating them.
        ItemHistoryAssignBean person = Constant.getPerson(result, ItemHistoryAssignBean.class);
        List<ItemHistoryAssignBean.DataBean.ListBean> list = person.getData().getList();
        if(pageCurrent==initPage){
            mData.clear();
            mTotalNum = person.getData().getTotalCount();
        }
        mData.addAll(list);
        // The adapter is created once, with this activity as its delete listener; later pages hand
        // it the same mData list.
        if(adapter==null){
            adapter = new ItemHistoryAssignAdapter(mContext,mData,orderType);
            listview.setAdapter(adapter);
            adapter.setAddkListener(this);
        }else{
            adapter.setData(mData,orderType);
        }

        if(pageCurrent==initPage){
            mRefreshLayout.finishRefresh();
            hideSoftKeyboard();
        }else{
            mRefreshLayout.finishLoadmore();
            hideSoftKeyboard();
        }
        // With a total of 45 and 40 rows held, load-more stays on; after the next page brings the
        // count to 45, it is switched off.
        if(mData.size()>=mTotalNum){
            //没有更多数据了
            mRefreshLayout.setEnableLoadmore(false);
        }else{
            mRefreshLayout.setEnableLoadmore(true);
        }
        // An empty result shows the placeholder. Rows show the list, and a list that reaches the
        // total shows the end-of-list footer too.
        empty_part.setVisibility(View.GONE);
        listview.setVisibility(View.VISIBLE);
        if (mData.size() == 0) {
            empty_part.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        }else if (mTotalNum <= mData.size()) {
            end_layout.setVisibility(View.VISIBLE);
            mEmpty_end_txt.setText(getResources().getString(R.string.txt_end));
        }
        mRefreshLayout.setEnabled(true);
        listview.setEnabled(true);
    }
}
