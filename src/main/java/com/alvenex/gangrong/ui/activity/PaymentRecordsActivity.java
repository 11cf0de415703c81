/*
 * Shows the signed-in user's payment records as a paged, searchable list that supports
 * pull-to-refresh and load-more. Each request goes through requestServiceData to the presenter,
 * which calls back onSuccess, onFail or onLoadDataFail on this activity. Those callbacks share
 * data, pageCurrent, mTotalNum and searchKey with the refresh, load-more and search handlers. A
 * page that fails or comes back empty rolls pageCurrent back, so the next load-more asks for the
 * same page again. Tapping a row passes that record's fields as intent extras to
 * PaymentRecordsDetailsActivity.
 */
package com.alvenex.gangrong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.PaymentRecordsAdapter;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.NewUserEntity;
import com.alvenex.gangrong.bean.PaymentRecordsBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.BaseListView;
import com.alvenex.gangrong.utils.AppConfig;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.ToastUtil;
import com.alvenex.gangrong.utils.ViewVisibilityOrGone;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 描述:缴费记录
 */

public class PaymentRecordsActivity extends BaseActivity implements View.OnClickListener, BaseListView {
    private PaymentRecordsAdapter adapter;
    /**
     * Backing list, handed to the adapter by reference when the adapter is built, so later clear
     * and addAll calls followed by notifyDataSetChanged are what update the screen.
     */
    private List<PaymentRecordsBean.data.ListData> data;
    /**
     * initPage is a static compile-time constant, so this starts at 1 even though it is declared
     * further down.
     */
    private int pageCurrent = initPage;
    private static final int initPage = 1;//初始页码
    /**
     * Set only from a page-1 response; load-more compares data.size() against it to decide whether
     * more pages exist.
     */
    private int mTotalNum = 0;//当前集合总数据
    private int totalDy = 0;
    private RecyclerView recyclerView;
    private BasePresenter mPresenter;
    /**
     * Query of the last request; load-more reuses it so further pages stay inside the same search.
     */
    private String searchKey = "";//当前搜索内容

    TextView titleText;                             //标题显示
    LinearLayout searchLayout;                             //搜索界面
    TextView menuText;                             //菜单按钮
    RelativeLayout titleLayout;                             //头标题界面
    ImageView backImage;                             //返回按钮
    SmartRefreshLayout messageRefreshLayout;                             //消息刷新
    RelativeLayout emptyPart;                             //空布局

    private RelativeLayout headerView;
    private EditText serachInput;//输入的内容
    private ImageView searchImage;//搜索图

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_records;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        data = new ArrayList<>();
        titleText = findViewById(R.id.title_text);
        searchLayout = findViewById(R.id.search_layout);
        menuText = findViewById(R.id.menu_text);
        titleLayout = findViewById(R.id.title_layout);
        backImage = findViewById(R.id.back_image);
        messageRefreshLayout = findViewById(R.id.messge_refresh_layout);
        emptyPart = findViewById(R.id.empty_part);
        titleText.setText("缴费记录");
        recyclerView = findViewById(R.id.listview);
        serachInput = findViewById(R.id.recyclerView_header_view_text);                             //搜索输入框
        headerView = findViewById(R.id.recyclerView_header_view);                             //头布局
        searchImage = findViewById(R.id.payment_records_search);                            //搜索
        searchLayout.setVisibility(View.GONE);
        updateTitleLayoutColor(titleLayout);
        updateTitleColor(titleText);
        userEntry = (NewUserEntity) AppConfig.readObject(mContext, "USER");
        requestServiceData("");
    }

    @Override
    protected void initData() throws IOException, NoSuchAlgorithmException {

    }

    @Override
    protected void initEvent() {
        backImage.setOnClickListener(this);
        searchImage.setOnClickListener(this);
        // Refresh stays off until the first response arrives. onSuccess turns it on at the end of
        // both branches, and onFail and onLoadDataFail turn it on as well.
        messageRefreshLayout.setEnabled(false);
        messageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh goes back to page 1 with an empty query, so it drops any active
                // search.
                pageCurrent = initPage;
                requestServiceData("");
            }
        });

        messageRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with a total of 45 and pages of 20, pages 1 to 3 give 20, 40 and 45
                // items, and at 45 the animation just ends without a request.
                if (data.size() >= mTotalNum) {//不再请求网络数据
                    messageRefreshLayout.finishLoadmore();
                } else {
                    pageCurrent++;
                    requestServiceData(searchKey);
                }
            }
        });
        final ViewVisibilityOrGone viewVisibilityOrGone = new ViewVisibilityOrGone(headerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only the thresholds below act: movements between -5 and 5 pixels leave the
                // header state unchanged.
                totalDy += dy;
                if (dy > 5) {
                    viewVisibilityOrGone.setCurrentMove(true);
                }
                if (dy < -5) {
                    viewVisibilityOrGone.setCurrentMove(false);
                }
            }
        });
        // Sets the initial state before any scroll event arrives.
        viewVisibilityOrGone.setCurrentMove(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.payment_records_search:
                // An empty box re-runs the unfiltered query, so clearing the text and tapping
                // search restores the full list; both branches restart at page 1.
                if (serachInput.getText().toString() != null && !TextUtils.isEmpty(serachInput.getText().toString())) {
                    pageCurrent = initPage;
                    requestServiceData(serachInput.getText().toString());
                } else {
                    pageCurrent = initPage;
                    requestServiceData("");
                }
                break;
        }
    }

    /**
     * Builds the presenter lazily on first use. userEntry must already be loaded, which initView
     * does just before its first call here. The page size is fixed at 20, and the user's mobile
     * number is sent with each request.
     */
    private void requestServiceData(String heringNo) {
        // 访问网络数据，通过p层
        if (mPresenter == null) {
            mPresenter = new BasePresenterImpl(this, userEntry);
        }
        // Stored before sending, so a load-more that follows a search keeps the same query.
        searchKey = heringNo;
        showDefaultProgress();
        mPresenter.getPaymentRecords(heringNo, "20", userEntry.getMobile(), String.valueOf(pageCurrent), this);
    }

    @Override
    public void onLoadDataFail(int code, String msg) {
        hideProgress();
        if (messageRefreshLayout != null) {
            if (pageCurrent == initPage) {
                messageRefreshLayout.finishRefresh();
            } else {
                messageRefreshLayout.finishLoadmore();
            }
            messageRefreshLayout.setEnabled(true);
        }
        // A failed later page undoes the increment from load-more, while a failed first page swaps
        // the list for the empty layout.
        if (pageCurrent > initPage) {
            pageCurrent--;
        } else {
            if (emptyPart != null) {
                emptyPart.setVisibility(View.VISIBLE);
            }
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
        }
        // The token check runs before the early return, so it happens even when msg is empty.
        checkTokenInvalid(code);
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        showToast(msg);
    }

    @Override
    public void onFail(int code, String msg) {
        // Both failure callbacks share one handler.
        onLoadDataFail(code, msg);
    }

    @Override
    public void onSuccess(String result) {
        hideProgress();
        // A null bean, null data, null list or empty list all take the else branch. There, on
        // page 1, the empty layout replaces the list.
        PaymentRecordsBean recordsBean = Constant.getPerson(result, PaymentRecordsBean.class);
        if (recordsBean != null && recordsBean.getData() != null && recordsBean.getData().getList() != null && recordsBean.getData().getList().size() > 0) {
            //成功
            if (pageCurrent == initPage) {
                data.clear();
                mTotalNum = Integer.parseInt(recordsBean.getData().getTotalCount());//总条数
            }
            data.addAll(recordsBean.getData().getList());
            emptyPart.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (adapter == null) {
                // Created once, on the first non-empty response. The date string passed here is
                // taken at that moment and is not refreshed by later responses.
                adapter = new PaymentRecordsAdapter(R.layout.payment_records_item_layout, data, mContext, getDateTime());
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setAdapter(adapter);
                adapter.openLoadAnimation();
            }
            adapter.notifyDataSetChanged();
            if (pageCurrent == initPage) {
                messageRefreshLayout.finishRefresh();
            } else {
                messageRefreshLayout.finishLoadmore();
                hideSoftKeyboard();//隐藏键盘
            }
            // Load-more is switched off once every record the server reported is in the list, and
            // back on otherwise.
            if (data.size() >= mTotalNum) {//不再请求网络数据
                messageRefreshLayout.setEnableLoadmore(false);
            } else {
                messageRefreshLayout.setEnableLoadmore(true);
            }
            // The click listener is set again after each successful response; it reads rows from
            // data at click time.
            adapter.setOnItemClickListener(new PaymentRecordsAdapter.OnItemClickListener() {
                @Override
                public void ItemClickListener(View view, int position, int state) {
                    // State 0 opens the detail screen. Its extra keys must match those read in
                    // PaymentRecordsDetailsActivity.initData.
                    switch (state) {
                        case 0:
                            Intent intent = new Intent(PaymentRecordsActivity.this, PaymentRecordsDetailsActivity.class);
                            intent.putExtra("orderCode", data.get(position).getBillNo());
                            // Business type "TZ" maps to 提重, and any other value maps to 提空.
                            intent.putExtra("orderType", data.get(position).getBusiType().equals("TZ") ? "提重" : "提空");
                            intent.putExtra("orderTime", data.get(position).getUpdateTime());
                            intent.putExtra("orderState", "已缴费");
                            intent.putExtra("caseId", data.get(position).getCntNo());
                            // Joins ISO code, owner and truck plate with three spaces into one
                            // display string.
                            intent.putExtra("carId", data.get(position).getIsoCode() + "   " + data.get(position).getOwner() + "   " + data.get(position).getTruckLIP());
                            intent.putExtra("carData", data.get(position).getTruckCompName() + "  承运");
                            intent.putExtra("shipName", data.get(position).getShipName());
                            intent.putExtra("shipData", data.get(position).getOwnerName());
                            // Trade id "I" maps to 内贸, and anything else maps to 外贸.
                            intent.putExtra("business", data.get(position).getTradeId().equals("I") ? "内贸" : "外贸");
                            intent.putExtra("eirId", data.get(position).getEirId());
                            // The update time arrives as a numeric string; it is parsed to a long
                            // and formatted by Constant.dateToString.
                            intent.putExtra("endTime", Constant.dateToString(Long.parseLong(data.get(position).getTxUpdateTime())));
                            intent.putExtra("priceNum", data.get(position).getDcfAmount());
                            startActivity(intent);
                            break;
                        case 1:
                            ToastUtil.show(PaymentRecordsActivity.this,"去搜索");
                            break;
                    }
                }
            });
        } else {
            if (pageCurrent == initPage) {
                messageRefreshLayout.finishRefresh();
                emptyPart.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                messageRefreshLayout.finishLoadmore();
                pageCurrent--;
            }
        }
        messageRefreshLayout.setEnabled(true);
    }

    /**
     * Today's date as yyyy-MM-dd in the device's default time zone, for example 2-digit month and
     * day such as 03-07.
     */
    private String getDateTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        return format.format(date);
    }
}
