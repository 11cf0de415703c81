/*
 * Shows a paged list of work orders fetched through the presenter and filtered by values passed in
 * the launching intent. From a row the user can open vehicle assignment, toggle the trade-goods
 * appointment, or open ticketing. initParameter reads the extras into fields and uses mMenuText,
 * so initView must run before initTitle. The only entry to loading is refresh(), called from
 * onResume, pull-to-refresh and a successful appointment; load-more advances pageCurrent and calls
 * requestServiceData directly. The presenter answers through onSuccess, onLoadDataFail and onFail,
 * which share data, pageCurrent and mTotalNum to decide between refresh and load-more, empty view
 * or list, and when paging ends.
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.ItemCityEnterAppointAdapter;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.base.inter.AbstractPresenter;
import com.alvenex.gangrong.bean.CityEnterCityOutListBean;
import com.alvenex.gangrong.bean.ContentBean;
import com.alvenex.gangrong.eventbus.MyMsg;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.AppointGoodsView;
import com.alvenex.gangrong.ui.view.BaseListView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class CityEnterAppointActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseListView, AppointGoodsView {
    /**
     * First page number; comparing pageCurrent to it tells the callbacks whether an answer belongs
     * to a refresh or a load-more.
     */
    private static final int initPage = 1;

    SmartRefreshLayout mRefreshLayout;
    private RelativeLayout mTitleLayout;
    private ImageView mBackImage;

    private TextView mTitleText;
    private TextView mMenuText;
    private RecyclerView rv;
    private ItemCityEnterAppointAdapter adapter;
    private TextView emptyPart;


    /**
     * Rows on screen; the adapter is built on this same list, so clearing or adding to it and then
     * calling notifyDataSetChanged updates the view.
     */
    private ArrayList<ContentBean> data;
    String pageNo = "1";
    /**
     * Sent as a string with every request; with 10 and a total of 35 rows, one refresh plus three
     * load-mores fill the list.
     */
    String pageSize = "10";
    /**
     * Page being requested: reset to initPage on refresh, raised before each load-more, and
     * stepped back by the failure callbacks.
     */
    private int pageCurrent = initPage;
    /**
     * Total row count taken from the first page only; load-more stops once data.size() reaches it.
     */
    private int mTotalNum = 0;

    private BasePresenter basePresenter;
    /**
     * Re-read from Hawk before every list request and also passed to appointTradeGoods.
     */
    private int portType = 1;

    private String title;
    private int flag;

    String unitCod;
    String unloadId;
    String assignFlg;
    String doType;
    String assignHydm;
    String hydm;

    String billNo;
    String yardNam;
    String checkNo;
    String consignNam;
    String consignCod;

    private int isHide = 1;//隐藏城内指派配置按钮

    @Override
    public int getLayoutId() {
        return R.layout.page_activity_city_enter_appoint;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        EventBus.getDefault().register(this);
        mTitleLayout =  findViewById(R.id.title_layout);
        mBackImage =  findViewById(R.id.back_image);
        mTitleText =  findViewById(R.id.title_text);
        mMenuText =  findViewById(R.id.menu_text);
        rv =  findViewById(R.id.rv);
        mRefreshLayout =  findViewById(R.id.messge_refresh_layout);
        emptyPart =  findViewById(R.id.empty_part);
    }

    @Override
    protected void initTitle() {
        // Created before any request can answer, because onSuccess and the load-more listener read
        // it.
        data = new ArrayList<>();

        //get Intent Parameter 传参 unloadId:装卸公司
        initParameter();

        updateTitleColor(mTitleText);
        updateTitleLayoutColor(mTitleLayout);
    }



    /**
     * get Intent Parameter 传参 unloadId:装卸公司
     */
    private void initParameter() {
        //传参 assignFlg参数

        unitCod = getIntent().getStringExtra("unitCod");
        unloadId = getIntent().getStringExtra("unloadId");
        assignFlg = getIntent().getStringExtra("assignFlg");
        title = getIntent().getStringExtra("title");

        billNo = getIntent().getStringExtra("billNo");//提单号
        yardNam = getIntent().getStringExtra("yardNam");//提箱点
        checkNo = getIntent().getStringExtra("checkNo");//箱号
        consignNam = getIntent().getStringExtra("consignNam");//发货人
        //隐藏城内指派配置按钮
        flag = getIntent().getIntExtra("flag",0);
        // A flag of 1 hides the menu button that opens the assignment query screen.
        if (flag == 1){
            mMenuText.setVisibility(View.GONE);
        }

        if (title != null) {
            mTitleText.setText(title);
        }

        // Defaults to the user's company id; requestServiceData may later swap in the user id.
        hydm = userEntry.getCompanyId();
        //车辆指派，则港航单位随便填写，传用户的归属公司就可以
        if ("car".equals(assignFlg)) {
            assignHydm = userEntry.getCompanyId();
        } else if ("assign".equals(assignFlg)) {
            hydm = userEntry.getCompanyId();
        }
    }

    @Override
    protected void initData() {
        if ("assign".equals(assignFlg)){//指派列表 （mMenuText按钮为：指派查询）
            String unitCod = getIntent().getStringExtra("unitCod");
            // The raised visibility (isHide 0) applies only to assign lists titled 市入指派 for unit
            // codes 43, 26 or 89; isHide is read once, when the adapter is first built.
            if ((unitCod.equals("43")||unitCod.equals("26")||unitCod.equals("89"))&&"市入指派".equals(title)){//43、26、89 城内班组
                isHide = 0;
            }
        }

        // This activity is passed as the view, so list answers come back to onSuccess,
        // onLoadDataFail and onFail.
        basePresenter = new BasePresenterImpl(mContext, userEntry, this);

        rv.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv.setLayoutManager(linearLayoutManager);
        rv.setNestedScrollingEnabled(false);
    }


    @Override
    protected void initEvent() {
        mBackImage.setOnClickListener(this);
        mMenuText.setOnClickListener(this);
        // Pull-to-refresh restarts paging from the first page.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page advances before the request is sent. The failure callbacks step it back
                // so the same page is asked for again.
                // Once every row is loaded, no request is sent and only the spinner is stopped.
                if (data.size() >= mTotalNum) {
                    mRefreshLayout.finishLoadmore();
                } else {
                    pageCurrent++;
                    try {
                        requestServiceData();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Resets only the page number; data is cleared later in onSuccess, when the first page comes
     * back with rows, so the old rows stay visible while the request runs.
     */
    private void refresh() {
        pageCurrent = initPage;
        try {
            requestServiceData();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    private void requestServiceData() throws IOException, NoSuchAlgorithmException {
        // Hawk has to be built before get; it is built lazily here if no earlier code did so.
        if (!Hawk.isBuilt()) {
            Hawk.init(mContext).build();
        }
        // The value stored under PORT_TYPE must be an Integer for this cast and unboxing to
        // succeed.
        portType = (int) Hawk.get(Constant.PORT_TYPE);
        // For company ids 100000 and 100001 the user id is sent instead; the field keeps that
        // value, so later requests send it without re-checking.
        if (hydm.equals("100000") || hydm.equals("100001")) {
            hydm = userEntry.getId();
        }
        // The page number goes out as a string, and workType is read from the intent on each call.
        basePresenter.getWorkOrderList(unloadId, assignFlg, unitCod, assignHydm, hydm, consignCod, pageCurrent + "", pageSize, billNo, checkNo, yardNam, consignNam, doType, portType,getIntent().getStringExtra("workType"));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.menu_text://指派查询
                // Passes the list's filter values on, so the query screen works on the same unit,
                // loader and flow.
                Intent intent = new Intent(this, SRZPQDCXActivity.class);
                intent.putExtra("unitCod", unitCod);
                intent.putExtra("unloadId", unloadId);
                intent.putExtra("assignFlg", assignFlg);
                intent.putExtra("title", title);
                intent.putExtra("isDriver",getIntent().getStringExtra("isDriver"));
                intent.putExtra("workType",getIntent().getStringExtra("workType"));
                startActivity(intent);
                break;
            default:
                break;


        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Button mAppoint = (Button) adapter.getViewByPosition(rv, position, R.id.appoint);
        Button mDesignated = (Button) adapter.getViewByPosition(rv, position, R.id.designated);
        Button mCancelo = (Button) adapter.getViewByPosition(rv, position, R.id.cancelEsignated);
        Button mOpenTicketBtn = (Button) adapter.getViewByPosition(rv, position, R.id.openTicketBtn);
        int id = view.getId();
        ContentBean contentBean = (ContentBean) adapter.getData().get(position);
        // The assignment screen posts a MyMsg and finishes on success; this list then reloads
        // through onResume.
        if (id == R.id.appoint){//指定车辆指派
            setBtnColor(mAppoint);
            Intent intent = new Intent(this, CityEnterAssignSearchActivity.class);
            intent.putExtra("contentBean",  contentBean);
            startActivity(intent);
        }else if (id == R.id.designated || id == R.id.cancelEsignated){
            setBtnColor(mDesignated);
            setBtnColor(mCancelo);

            try {
                basePresenter.appointTradeGoods(contentBean.getEtCheckSeq(), portType, this);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else if (id == R.id.openTicketBtn){//开票
            setBtnColor(mOpenTicketBtn);
            Intent intent=new Intent(this,WorkOrderDetailActivity.class);
            intent.putExtra("contentBean",contentBean);
            intent.putExtra("title","开票");
            // The list title is forwarded as the ticket screen's type, and its own title is fixed
            // to 开票.
            intent.putExtra("type",title);
            intent.putExtra("unitCod",getIntent().getStringExtra("unitCod"));
            intent.putExtra("isDriver",getIntent().getStringExtra("isDriver"));
            startActivity(intent);
        }
    }

    /**
     * Marks the tapped button by changing its background and setting its text to white.
     */
    private void setBtnColor(Button btn) {
        changeViewBgColor(btn);
        btn.setTextColor(getResources().getColor(R.color.white));
    }


    @Override
    public void onLoadDataFail(int code, String errorMsg) {
        hideProgress();
        boolean firstPage = pageCurrent == initPage;
        if (firstPage) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadmore();
        }
        if (pageCurrent > initPage) {
            --pageCurrent;
        }
        checkTokenInvalid(code);
        if(TextUtils.isEmpty(errorMsg)){
            return;
        }
        ToastUtil.show(mContext, errorMsg);
        if (firstPage) {
            emptyPart.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);//没有数据时 recyclerView置隐藏
        }
    }

    @Override
    public void onFail(int code, String errorMsg) {
        hideProgress();
        if (pageCurrent == initPage) {
            mRefreshLayout.finishRefresh();
            emptyPart.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);//没有数据时 recyclerView置隐藏
        } else {
            mRefreshLayout.finishLoadmore();
        }
        if (pageCurrent > initPage) {
            --pageCurrent;
        }
        ToastUtil.show(mContext, errorMsg);
    }


    @Override
    public void onSuccess(String obj) {
        hideProgress();
        CityEnterCityOutListBean person = Constant.getPerson(obj, CityEnterCityOutListBean.class);
        List<ContentBean> content = person.getContent();
        Logger.e("-contentX------------", String.valueOf(content));
        // Only a non-empty page changes data; an empty answer just stops the spinner.
        if (content != null && content.size() > 0) {
            // A first-page answer replaces the rows and resets the total, so a refresh after
            // several loads starts counting again.
            if (pageCurrent == initPage) {
                data.clear();
                mTotalNum = person.getPage().getTotalCount();
            }

            data.addAll(content);

            emptyPart.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);//有数据时 recyclerView置显示

            // The adapter is built once, on the first page that has rows; later answers only
            // notify it.
            if (adapter == null) {
                rv.setHasFixedSize(true);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                rv.setLayoutManager(linearLayoutManager);
                rv.setNestedScrollingEnabled(false);
                adapter = new ItemCityEnterAppointAdapter(R.layout.page_item_city_enter_appoint, data,assignFlg,isHide,unitCod,getIntent().getStringExtra("unloadId"));
                rv.setAdapter(adapter);
                adapter.openLoadAnimation();
                adapter.notifyDataSetChanged();
                adapter.setOnItemChildClickListener(this);       //事件监听
            }

            adapter.notifyDataSetChanged();

            if (pageCurrent == initPage) {
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadmore();
                hideSoftKeyboard();
            }


            // With a total of 23 and pages of 10, data holds 23 after page 3, so load-more is
            // turned off and the end footer is shown. tvEnd is detached from its inflated parent
            // first because a view with a parent cannot be added to another.
            if (data.size() >= mTotalNum) {
                mRefreshLayout.setEnableLoadmore(false);
                adapter.removeAllFooterView();
                adapter.loadMoreEnd();
                LinearLayout item = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_end_layout, null);
                TextView tvEnd = item.findViewById(R.id.end_txt);
                item.removeView(tvEnd);
                adapter.addFooterView(tvEnd);
            } else {
                // Still short of the total, so any end footer from an earlier pass is removed and
                // load-more is allowed again.
                adapter.removeAllFooterView();
                mRefreshLayout.setEnableLoadmore(true);
            }
        } else {
            // An empty first page shows the empty view and hides the list.
            if (pageCurrent == initPage) {
                mRefreshLayout.finishRefresh();
                emptyPart.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);//没有数据时 recyclerView置隐藏
            } else {
                mRefreshLayout.finishLoadmore();
            }
        }
        // Leaves the refresh layout enabled after every answer, with or without rows.
        mRefreshLayout.setEnabled(true);
    }


    //指派车辆接口回调
    @Override
    public void onAppointFail(String code, String result) {
        ToastUtil.show(mContext, result);
    }

    //指派车辆接口回调
    @Override
    public void onAppointSuccess(String s) {
        // After a successful appointment, reloads from page 1 so rows show their new state.
        ToastUtil.show(mContext,"执行成功!");
        refresh();
    }
    @Override
    protected void onResume() {
        // Runs on the first display and on each return from a child screen, so the list always
        // reloads from page 1.
        refresh();
        super.onResume();
        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected AbstractPresenter getPresenter() {
        // Returns null; this screen's presenter is basePresenter, created in initData.
        return null;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * EventBus calls this for events posted while the activity is registered, between initView and
     * onDestroy.
     */
    public void onEvent(Object messageEvent) {
        if (messageEvent instanceof MyMsg) {
            ((MyMsg) messageEvent).getWhat();
        }
    }
}
