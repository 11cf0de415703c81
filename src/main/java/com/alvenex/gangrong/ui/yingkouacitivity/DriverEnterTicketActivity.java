/*
 * Lists driver work orders for ticketing page by page and routes each row's buttons to assignment,
 * delegation or ticket-detail screens. initTitle reads the intent filters, and initData sends the
 * first page request through BasePresenterImpl. The presenter answers through the BaseListView
 * callbacks onSuccess, onFail and onLoadDataFail. Those callbacks share the paging state:
 * pageCurrent is advanced by the load-more listener before each request and stepped back on
 * failure, data holds every loaded row, and mTotalNum from the first page decides when loading
 * stops. An EventBus registration made in initView and undone in onDestroy lets a broadcast
 * message close the screen.
 */
package com.alvenex.gangrong.ui.yingkouacitivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.yingkou.ItemDriverEnterOpenTicketAdapter;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.base.inter.AbstractPresenter;
import com.alvenex.gangrong.bean.CityEnterCityOutListBean;
import com.alvenex.gangrong.bean.ContentBean;
import com.alvenex.gangrong.eventbus.MyMsg;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.BaseListView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class DriverEnterTicketActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseListView {
    private RecyclerView rv;
    private TextView mTitleText;
    private TextView mMenuText;

    String unloadId;
    String assignFlg;
    String unitCod;
    String consignCod;
    String assignHydm;
    String hydm;
    String doType;
    String billNo;
    String checkNo;
    String yardNam;
    String consignNam;
    /**
     * Pages start at 1. When pageCurrent equals initPage the response is a first page, which
     * clears old rows and finishes the refresh instead of a load-more.
     */
    private static final int initPage = 1;
    /**
     * Both are sent to the presenter as strings. pageNo is rewritten from pageCurrent before each
     * load-more request, while pageSize stays at 10.
     */
    String pageNo = "1";
    String pageSize = "10";
    private BasePresenter basePresenter;
    private ArrayList<ContentBean> data;
    String signMsg = Constant.SIGN_MSG;

    private ImageView mBackImage;
    private RelativeLayout mTitleLayout;
    String accessKey = "11111";

    private ItemDriverEnterOpenTicketAdapter adapter;
    private TextView emptyPart;
    private int pageCurrent = initPage;
    private int mTotalNum = 0;
    SmartRefreshLayout mRefreshLayout;

    @Override
    protected AbstractPresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mTitleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        mBackImage = (ImageView) findViewById(R.id.back_image);
        mTitleText = (TextView) findViewById(R.id.title_text);
        mMenuText = (TextView) findViewById(R.id.menu_text);
        rv = (RecyclerView) findViewById(R.id.rv);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.messge_refresh_layout);
        emptyPart = (TextView) findViewById(R.id.empty_part);

    }

    @Override
    protected void initTitle() {
        // The list is created here because the callbacks later clear it and add to it. It is the
        // same list the adapter is given, so changes show once notifyDataSetChanged runs.
        data = new ArrayList<ContentBean>();
        initParameter();
        updateTitleColor(mTitleText);
        updateTitleLayoutColor(mTitleLayout);
        mMenuText.setVisibility(View.VISIBLE);
    }

    /**
     * The user's company id goes into exactly one of two request fields: hydm when assignFlg is
     * assign, and assignHydm for car, any other value or null. The title depends on unloadId. A
     * dash gives the city-enter title, and any other value gives the city-out title, including the
     * null that arrives when the search screen opens this one.
     */
    private void initParameter() {
        unitCod = getIntent().getStringExtra("unitCod");
        unloadId = getIntent().getStringExtra("unloadId");
        assignFlg = getIntent().getStringExtra("assignFlg");
        billNo = getIntent().getStringExtra("billNo");
        yardNam = getIntent().getStringExtra("yardNam");
        if ("car".equals(assignFlg)) {
            assignHydm = userEntry.getCompanyId();
        } else if ("assign".equals(assignFlg)) {
            hydm = userEntry.getCompanyId();
        } else {
            assignHydm = userEntry.getCompanyId();
        }
        if ("-".equals(unloadId)) {
            mTitleText.setText("司机市入开票");
        } else {
            mTitleText.setText("司机市出开票");
        }
    }

    @Override
    protected void initData() throws IOException, NoSuchAlgorithmException {
        // Hawk is initialized on demand, so the stored port type can be read even if no earlier
        // screen built it.
        if (!Hawk.isBuilt()) Hawk.init(mContext).build();
        int portType = Hawk.get(Constant.PORT_TYPE);
        basePresenter = new BasePresenterImpl(mContext, userEntry, this);
        // consignCod, checkNo, consignNam and doType are never assigned in this class and are
        // passed as null. The work type is read from the intent on every request.
        basePresenter.getWorkOrderList(unloadId, assignFlg, unitCod, assignHydm, hydm, consignCod, pageNo, pageSize, billNo, checkNo, yardNam, consignNam, doType, portType, getIntent().getStringExtra("workType"));

        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initEvent() {
        mBackImage.setOnClickListener(this);
        mMenuText.setOnClickListener(this);
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page counter moves forward before the request, and onFail or onLoadDataFail
                // step it back. So if pageCurrent is 2 and the request for page 3 fails, it
                // returns to 2, and the next pull asks for page 3 again.
                pageCurrent++;
                pageNo = String.valueOf(pageCurrent);
                // The port type is read from Hawk again on every load rather than kept from
                // initData.
                int portType = Hawk.get(Constant.PORT_TYPE);
                try {
                    basePresenter.getWorkOrderList(unloadId, assignFlg, unitCod, assignHydm, hydm, consignCod, pageNo, pageSize, billNo, checkNo, yardNam, consignNam, doType, portType, getIntent().getStringExtra("workType"));
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_image) {
            finish();
        } else if (v.getId() == R.id.menu_text) {
            Intent intent = new Intent(mContext, DriverCityEnterTicketSearchActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_activity_driver_enter_ticket;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The three buttons are looked up in the clicked row only so that the tapped one can be
        // recolored.
        Button mAppoint = (Button) adapter.getViewByPosition(rv, position, R.id.appoint);
        Button mDesignated = (Button) adapter.getViewByPosition(rv, position, R.id.designated);
        Button mOpenTicketBtn = (Button) adapter.getViewByPosition(rv, position, R.id.openTicketBtn);
        ContentBean contentBean = (ContentBean) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.appoint://指派按钮
                setBtnColor(mAppoint);
                startActivity(new Intent(this, CityEnterAssignSearchActivity.class));
                break;
            case R.id.designated://委托按钮
                setBtnColor(mDesignated);
                // The delegate button passes only the row's etCheckSeq. The ticket button passes
                // the whole ContentBean and a fixed title, and the assign button passes nothing.
                Intent intent = new Intent(mActivity, CompanyEnterTicketActivity.class);
                intent.putExtra("etCheckSeq", contentBean.getEtCheckSeq());
                startActivity(intent);
                break;
            case R.id.openTicketBtn://开票按钮
                setBtnColor(mOpenTicketBtn);
                Intent detailIntent = new Intent(this, WorkOrderDetailActivity.class);
                detailIntent.putExtra("contentBean", contentBean);
                detailIntent.putExtra("title", "开票");
                startActivity(detailIntent);
                break;
        }
    }

    private void setBtnColor(Button btn) {
        changeViewBgColor(btn);
        btn.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onLoadDataFail(int code, String msg) {
        hideProgress();
        // firstPage is captured before pageCurrent is stepped back. Without that, a failed page 2
        // would drop the counter to 1 and be treated as a first page.
        boolean firstPage = pageCurrent == initPage;
        if (firstPage) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadmore();
        }
        if (pageCurrent > initPage) pageCurrent--;
        checkTokenInvalid(code);
        // An empty message returns early and leaves the list visible. Otherwise a failed first
        // page swaps the list for the empty view.
        if (TextUtils.isEmpty(msg)) return;
        ToastUtil.show(mContext, msg);
        if (firstPage) {
            emptyPart.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFail(int code, String msg) {
        hideProgress();
        // Unlike onLoadDataFail, this shows the message even when it is empty, and it always swaps
        // the list for the empty view when the first page fails.
        if (pageCurrent == initPage) {
            mRefreshLayout.finishRefresh();
            emptyPart.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            mRefreshLayout.finishLoadmore();
        }
        if (pageCurrent > initPage) pageCurrent--;
        ToastUtil.show(mContext, msg);
    }

    @Override
    public void onSuccess(String response) {
        hideProgress();
        CityEnterCityOutListBean workOrderListBean = Constant.getPerson(response, CityEnterCityOutListBean.class);
        List<ContentBean> dataLists = workOrderListBean.getContent();
        Logger.e("-contentX------------", String.valueOf(dataLists));
        // Only a non-null, non-empty content list counts as data. Anything else goes to the empty
        // branch below.
        if (dataLists != null && dataLists.size() > 0) {
            if (pageCurrent == initPage) {
                data.clear();

                // The total is read only from the first page, so later pages are compared against
                // the count reported when the list was first loaded.
                mTotalNum = workOrderListBean.getPage().getTotalCount();
            }
            data.addAll(dataLists);
            emptyPart.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            // The adapter is created once over the shared data list and takes child clicks through
            // this activity. Later pages only notify it.
            if (adapter == null) {
                rv.setHasFixedSize(true);
                rv.setLayoutManager(new LinearLayoutManager(mContext));
                rv.setNestedScrollingEnabled(false);
                adapter = new ItemDriverEnterOpenTicketAdapter(R.layout.page_item_driver_enter_open_ticket_layout, data);
                rv.setAdapter(adapter);
                adapter.openLoadAnimation();
                adapter.notifyDataSetChanged();
                adapter.setOnItemChildClickListener(this);
            }
            adapter.notifyDataSetChanged();
            if (pageCurrent == initPage) {
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadmore();
                hideSoftKeyboard();
            }
            // Loading stops once the loaded rows reach the total. With a total of 25 and pages of
            // 10, page 3 brings data to 25, so load-more is disabled and the end footer is shown.
            if (data.size() >= mTotalNum) {
                mRefreshLayout.setEnableLoadmore(false);
                adapter.loadMoreEnd();
                LinearLayout footerView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_end_layout, null);
                TextView textView = footerView.findViewById(R.id.end_txt);
                // The end text is detached from its inflated parent because Android will not add a
                // view that already has a parent. Footers are cleared first so that repeated calls
                // never stack two end markers.
                footerView.removeView(textView);
                adapter.removeAllFooterView();
                adapter.addFooterView(textView);
            } else {
                // While more rows remain, any earlier end footer is dropped and load-more is
                // switched back on.
                adapter.removeAllFooterView();
                mRefreshLayout.setEnableLoadmore(true);
            }
        } else {
            // An empty first page shows the empty view and hides the list.
            if (pageCurrent == initPage) {
                mRefreshLayout.finishRefresh();
                emptyPart.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
            } else {
                // An empty later page only ends the load-more animation. The rows already shown
                // stay, and pageCurrent is not stepped back.
                mRefreshLayout.finishLoadmore();
            }
        }
        mRefreshLayout.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus 2 delivers posted events to methods named onEvent. Only a MyMsg whose what is 99999
     * closes this screen, and other events are ignored.
     */
    public void onEvent(Object obj) {
        if (obj instanceof MyMsg) {
            MyMsg event = (MyMsg) obj;
            switch (event.getWhat()) {
                case 99999:
                    finish();
                    break;
            }
        }
    }
}
