/*
 * Shows where one ship's cargo is along a route. It reads the title, lineNo and shipName extras,
 * asks the presenter for route info, fills the header text views, then sends five stage requests.
 * Each stage callback fills a fixed index of the stage list shown in rv. Typing a ship name runs a
 * search whose hits appear in searchRV, and tapping a hit reloads the route for that hit's line
 * number. A LogisticsMsg with what 1002 loads a schedule list into a LogisticsDialog. The expanded
 * row is kept in the static Constant.adapterPosition, which is reset to -1 on start and on pause.
 */
package com.alvenex.gangrong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.yingkou.LogisticsAdapter;
import com.alvenex.gangrong.adapter.yingkou.LogisticsItemAdapter;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.ListAssemblBean;
import com.alvenex.gangrong.bean.ListBookingBean;
import com.alvenex.gangrong.bean.ListEvacuateBean;
import com.alvenex.gangrong.bean.ListLoadingBean;
import com.alvenex.gangrong.bean.ListSchelduleBean;
import com.alvenex.gangrong.bean.ListUnLoadingBean;
import com.alvenex.gangrong.bean.ShipInfoDataBean;
import com.alvenex.gangrong.bean.SingleRouteInfoBean;
import com.alvenex.gangrong.bean.TwoPortOneLineBean;
import com.alvenex.gangrong.eventbus.LogisticsMsg;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.BaseView;
import com.alvenex.gangrong.ui.view.ListAssemblView;
import com.alvenex.gangrong.ui.view.ListBookingView;
import com.alvenex.gangrong.ui.view.ListEvacuateView;
import com.alvenex.gangrong.ui.view.ListLoadingView;
import com.alvenex.gangrong.ui.view.ListSchelduleView;
import com.alvenex.gangrong.ui.view.ShipInfoDataView;
import com.alvenex.gangrong.ui.view.UnLoadingView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.LogisticsUtils;
import com.alvenex.gangrong.utils.ToastUtil;
import com.alvenex.gangrong.widget.LogisticsDialog;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * description:物流追踪
 * */

public class LogisticsActivity extends BaseActivity implements View.OnClickListener,BaseQuickAdapter.OnItemChildClickListener, BaseView, ShipInfoDataView, ListBookingView, ListAssemblView, ListLoadingView, UnLoadingView, ListEvacuateView,ListSchelduleView {
    private String shipName;
    private RecyclerView rv,searchRV;
    private LogisticsAdapter adapter;//物流
    private LogisticsItemAdapter searchAdapter;//搜索物流
    /**
     * Stage list that backs adapter. Callbacks write indices 0, 1, 2, 4 and 5, and index 3 is the
     * sea-transport row that opens a web page. Fail handlers only touch it when it holds exactly 6
     * entries.
     */
    private List<TwoPortOneLineBean> data = new ArrayList<>();
    private ImageView mBackImage;
    private EditText etName;
    private String callNo;
    private TextView tvName, tvShipName, tvShipNo, tvShipCompany, tvPlanShipNum, tvHNum, tvDgTime, tvShipLine;
    private ImageView ivSearch;
    private BasePresenter basePresenter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Line number of the route being shown. It starts from the intent, changes when a search hit
     * is picked, and is overwritten by each route-info response.
     */
    private String lineNo = "";
    /**
     * Set true by every search request. onShipInfoDataSuccess only fills the result list while it
     * is true.
     */
    private boolean flag;
    private List<ShipInfoDataBean.DataBean.ListBean> searchData = new ArrayList<>();
    private String url;
    private String endPortName = "";
    private String startPortName = "";
    private TextView mTitleText,mMenuText;
    private RelativeLayout mTitleLayout;
    /**
     * Route values copied from the last route-info response and passed as arguments to the stage
     * and schedule requests.
     */
    String shipNo;
    String status;
    String startPortCode;
    String shipCode;
    private View vLine;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mBackImage = (ImageView) findViewById(R.id.back_image);
        mTitleText = (TextView) findViewById(R.id.title_text);
        mMenuText = (TextView) findViewById(R.id.menu_text);
        mTitleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        // The shared title bar's menu text is not used on this screen.
        mMenuText.setVisibility(View.GONE);
        tvName = (TextView) findViewById(R.id.tvName);
        vLine = findViewById(R.id.vLine);
        etName = (EditText) findViewById(R.id.etName);
        ivSearch = (ImageView) findViewById(R.id.ivSearch);
        tvShipName = (TextView) findViewById(R.id.tvShipName);
        rv = (RecyclerView) findViewById(R.id.rv);
        searchRV = (RecyclerView) findViewById(R.id.searchRV);
        tvShipNo = (TextView) findViewById(R.id.tvShipNo);
        tvShipCompany = (TextView) findViewById(R.id.tvShipCompany);
        tvPlanShipNum = (TextView) findViewById(R.id.tvPlanShipNum);
        tvHNum = (TextView) findViewById(R.id.tvHNum);
        tvDgTime = (TextView) findViewById(R.id.tvDgTime);
        tvShipLine = (TextView) findViewById(R.id.tvShipLine);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.messge_refresh_layout);
    }

    @Override
    protected void initData()throws IOException, NoSuchAlgorithmException {
        String title = getIntent().getStringExtra("title");
        lineNo = getIntent().getStringExtra("lineNo");
        shipName = getIntent().getStringExtra("shipName");
        if (!TextUtils.isEmpty(title)){
            mTitleText.setText(title);
        }else {
            // Default title used when the intent gives none or an empty one.
            mTitleText.setText("南北通道");
        }
        // Stages are built before any route info arrives, so they start with the initial port
        // names. The stage callbacks set the real names later.
        data =  LogisticsUtils.getItemData(startPortName, endPortName);
        // Registers for onEvent. The matching unregister is in onDestroy, and without it the
        // activity would keep receiving events after it is gone.
        EventBus.getDefault().register(this);
        basePresenter = new BasePresenterImpl(mContext, userEntry, this);
        basePresenter.getSingleRouteInfo(lineNo);
        // Starts with no row expanded, so a value left over from another screen is not reused.
        Constant.adapterPosition = -1;
        // Builds adapter over data so the stage callbacks have a list to index into.
        showRV();
    }
    @Override
    protected void initEvent() {
        ivSearch.setOnClickListener(this);
        etName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes the field focusable when tapped so the user can type into it.
                etName.setFocusable(true);
            }
        });
        mBackImage.setOnClickListener(this);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // Clearing the field empties and redraws the result list instead of searching with
                // no text.
                if (TextUtils.isEmpty(str) || "".equals(str)) {
                    searchData.clear();
                    if (searchAdapter!=null)searchAdapter.notifyDataSetChanged();
                    return;
                }
                // Every edit sends a new search, so results follow the text as it is typed.
                requestShipNameList(str);
            }
        });
        // Pull-to-refresh reloads the route info, which re-sends the stage requests. Load-more is
        // turned off because there is no paging.
        mRefreshLayout.setEnabled(true);
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                basePresenter.getSingleRouteInfo(lineNo);
            }
        });
    }
    private void requestShipNameList(String shipName) {
        // The "1" argument is passed through to the presenter unchanged.
        basePresenter.getShipInfoData(shipName, "1", this);
        flag = true;
    }
    private void requestSingleData(ShipInfoDataBean.DataBean.ListBean bean) {
        // Updates shipName and lineNo before the reload, so the new request uses the picked ship's
        // line.
        shipName = bean.getShipName();
        lineNo = bean.getLineNo();
        basePresenter.getSingleRouteInfo(lineNo);
    }

    private void showSearchDataRV() {
        searchRV.setVisibility(View.VISIBLE);
        searchRV.setHasFixedSize(true);
        searchRV.setLayoutManager(new LinearLayoutManager(mContext));
        // The result adapter is built once and keeps searchData as its list, so later searches
        // only refill that list.
        if (searchAdapter == null) {
            searchAdapter = new LogisticsItemAdapter(R.layout.item_child_logistics, searchData, mContext);
            searchRV.setAdapter(searchAdapter);
            searchAdapter.openLoadAnimation();
        }
        searchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a hit closes the keyboard and the result list, then loads that ship's
                // route.
                hideSoftKeyboard();
                searchRV.setVisibility(View.GONE);
                requestSingleData(searchAdapter.getData().get(position));
            }
        });
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_image:
                finish();
                break;
            case R.id.ivSearch:
                flag = true;
                searchRV.setVisibility(View.VISIBLE);
                // The search button takes the current field text as the ship name, including an
                // empty string.
                shipName = etName.getText().toString();
                basePresenter.getShipInfoData(shipName, "1", this);
                hideProgress();
                break;
        }
    }

    private void showRV() {
        rv.setVisibility(View.VISIBLE);
        if (adapter == null) {
            rv.setHasFixedSize(true);
            rv.setLayoutManager(new LinearLayoutManager(mContext));
            adapter = new LogisticsAdapter(R.layout.item_logistics, data, mContext);
            rv.setAdapter(adapter);
            adapter.openLoadAnimation();
            adapter.setOnItemChildClickListener(this);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (position) {
            // Row 3 does not expand. It opens a web view titled "海上运输" with a fixed page.
            case 3:
                url = "https://shipchart.example/shipmap/#/map?v=YOUR_MAP_TOKEN";
                Intent intent = new Intent(mActivity, WebWiewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title","海上运输");
                startActivity(intent);

                break;
            default:
                // Toggles the expanded row. For example, tapping 2 gives 2, tapping 2 again gives
                // -1, and tapping 1 after that gives 1.
                if (position != Constant.adapterPosition) {
                    Constant.adapterPosition = position;
                } else {
                    Constant.adapterPosition = -1;
                }
                break;
        }
        // Redraws the list so rows re-read Constant.adapterPosition.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Collapses the expanded row when the screen leaves the foreground.
        Constant.adapterPosition = -1;
    }

    @Override
    public void onFail(int code, String msg) {
        // Ends a pull-to-refresh that is in progress so the spinner does not stay.
        mRefreshLayout.finishRefresh();
        showToast(msg);
    }

    @Override
    public void onSuccess(String json) {
        // Parses the route JSON. A response without data goes to the else branch, which shows
        // "暂无数据".
        SingleRouteInfoBean bean = Constant.getPerson(json, SingleRouteInfoBean.class);
        if (bean.getData() != null) {
            SingleRouteInfoBean.DataBean dataBean = bean.getData();
            shipNo = dataBean.getShipNo();
            status = String.valueOf(dataBean.getStatus());
            // Recolours the stage rows from the route status before they are redrawn.
            LogisticsUtils.setColor(dataBean.getStatus(), data);
            startPortCode = dataBean.getStartPortCode();
            shipCode = dataBean.getShipCode();
            lineNo = dataBean.getLineNo();
            callNo = dataBean.getCallNo();
            endPortName = dataBean.getEndPortName();
            startPortName = dataBean.getStartPortName();
            // Shows name/voyage, with an empty voyage left blank instead of printing null.
            tvShipName.setText(dataBean.getShipName() + "/" + (TextUtils.isEmpty(dataBean.getVoyage()) ? "" : dataBean.getVoyage()));
            tvShipCompany.setText("船公司  " + dataBean.getShipCopName());
            tvPlanShipNum.setText("计划装船量  " + dataBean.getPlanLoad() + "吨");
            tvHNum.setText("呼   号  " + callNo);
            tvShipLine.setText("航   线  " + lineNo);
            tvShipNo.setText("船   号  " + shipNo);
            // Converts the ETA with Constant.getFormatData, then formats it as year-month-day
            // hour:minute.
            String getFormatedDateTime = Constant.getFormatedDateTime("yyyy-MM-dd HH:mm", Constant.getFormatData(dataBean.getEta()));
            tvDgTime.setText("预计到港时间  " + getFormatedDateTime);
            // Stage callbacks index adapter's list directly, so the five requests go out only when
            // that list exists and is not empty. The refresh spinner is then closed by the
            // assembly callback, not here.
            if (adapter != null && adapter.getData().size() != 0) {
                requestItemData();
            }
            showRV();
        } else {
            mRefreshLayout.finishRefresh();
            ToastUtil.show(mContext, "暂无数据");
        }
    }


    @Override
    public void onShipInfoDataFail(int code, String msg) {
        ToastUtil.show(mContext, msg);
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onShipInfoDataSuccess(String json) {
        mRefreshLayout.finishRefresh();
        ShipInfoDataBean bean = Constant.getPerson(json, ShipInfoDataBean.class);
        // A missing bean, a missing data block or an empty list all count as no hits: the list is
        // cleared and hidden.
        ShipInfoDataBean.DataBean dataBean = bean != null ? bean.getData() : null;
        if (dataBean == null || dataBean.getList() == null || dataBean.getList().size() <= 0) {
            searchData.clear();
            if (searchAdapter!=null)searchAdapter.notifyDataSetChanged();
            searchRV.setVisibility(View.GONE);
            return;
        }
        ShipInfoDataBean.DataBean.ListBean listBean = dataBean.getList().get(0);
        // Replaces the previous hits rather than appending to them.
        if (flag) {
            searchData.clear();
            searchData.addAll(dataBean.getList());
            showSearchDataRV();
        }
    }

    /**
     * 各个详情请求
     */
    private void requestItemData() {
        // Booking is keyed by line number, while assembly, loading, unloading and evacuation use
        // the ship number. Replies may arrive in any order, and each one writes only its own
        // stage.
        basePresenter.getListBooking(lineNo, status, startPortCode, shipCode, this);
        basePresenter.getListAssembl(shipNo, status, startPortCode, shipCode, this);
        basePresenter.getListLoading(shipNo, this);
        basePresenter.getListUnLoading(shipNo, this);
        basePresenter.getListEvacuate(shipNo, status, startPortCode, shipCode, this);
    }

    /**
     * 预配
     * @param bean*/
    @Override
    public void onListBookingSuccess(ListBookingBean bean) {
        // Index 0 is the booking stage at the start port. A non-empty reply replaces its list, and
        // an empty reply clears it, so stale bookings from an earlier route are not kept.
        TwoPortOneLineBean stage = adapter.getData().get(0);
        stage.setPortName(startPortName);
        List<ListBookingBean.DataBean> data = bean.getData();
        if(data!=null&&data.size()!=0){
            stage.setBookingList(data);
        }else {
            stage.getBookingList().clear();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onListBookingFail(int code, String msg) {
        showToast(msg);
        // Even on failure the stage gets its port name, but only when the list has all six stages.
        if (adapter != null && adapter.getData().size() == 6)
            adapter.getData().get(0).setPortName(startPortName);
    }
    /**
     * 集港
     * @param bean*/
    @Override
    public void onListAssemblSuccess(ListAssemblBean bean) {
        // This callback closes the pull-to-refresh spinner for the stage requests.
        mRefreshLayout.finishRefresh();
        // Index 1 is the port-assembly stage. Besides the detail list it stores the loaded total
        // weight and its unit.
        TwoPortOneLineBean stage = adapter.getData().get(1);
        stage.setPortName(startPortName);
        if(bean!=null&&bean.getData()!=null){
            List<ListAssemblBean.DataBean.AssemblDetailListBean> assemblDetailList = bean.getData().getAssemblDetailList();
            if(assemblDetailList!=null&&assemblDetailList.size()!=0){
                stage.setAssemblList(assemblDetailList);
            }else {
                stage.getAssemblList().clear();
            }
            stage.setLoadedTotalWgt(bean.getData().getLoadedTotalWgt());
            stage.setUnit(bean.getData().getUnit());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onListAssemblFail(int code, String msg) {
        mRefreshLayout.finishRefresh();
        showToast(msg);
        if (adapter != null && adapter.getData().size() == 6) {
            adapter.getData().get(1).setPortName(startPortName);
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * 在港
     * @param bean*/
    @Override
    public void onListLoadingSuccess(ListLoadingBean bean) {
        // Index 2 is the in-port loading stage at the start port.
        TwoPortOneLineBean stage = adapter.getData().get(2);
        stage.setPortName(startPortName);
        List<ListLoadingBean.DataBean> data = bean.getData();
        if(data!=null&&data.size()!=0){
            stage.setLoadingList(data);
        }else {
            stage.getLoadingList().clear();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onListLoadingFail(int code, String msg) {
        showToast(msg);
        if (adapter != null && adapter.getData().size() == 6) {
            adapter.getData().get(2).setPortName(startPortName);
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * 已离港
     * @param bean*/
    @Override
    public void onUnLoadingSuccess(ListUnLoadingBean bean) {
        List<ListUnLoadingBean.DataBean> data = bean.getData();
        // Index 4 is the departed stage. It and index 5 carry the end port name, while indices 0
        // to 2 carry the start port name.
        TwoPortOneLineBean stage = adapter.getData().get(4);
        stage.setPortName(endPortName);
        if(data!=null&&data.size()!=0){
            stage.setUnLoadingList(data);
        }else {
            stage.getUnLoadingList().clear();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onUnLoadingFail(int code, String msg) {
        showToast(msg);
        if (adapter != null && adapter.getData().size() == 6) {
            adapter.getData().get(4).setPortName(endPortName);
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * 疏港
     * @param bean*/
    @Override
    public void onListEvacuateSuccess(ListEvacuateBean bean) {
        // Index 5 is the evacuation stage. When the reply has no data block, the old list is left
        // unchanged.
        TwoPortOneLineBean stage = adapter.getData().get(5);
        stage.setPortName(endPortName);
        if (bean.getData()!=null){
            List<ListEvacuateBean.DataBean.EvacuateDetailVOListBean> evacuateDetailVOList = bean.getData().getEvacuateDetailVOList();
            if(evacuateDetailVOList!=null&&evacuateDetailVOList.size()!=0){
                stage.setEvacuateDetailVOList(evacuateDetailVOList);
            }else {
                stage.getEvacuateDetailVOList().clear();
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onListEvacuateFail(int code, String msg) {
        showToast(msg);
        if (adapter != null && adapter.getData().size() == 6) {
            adapter.getData().get(5).setPortName(endPortName);
        }
    }
    //EventBus.
    public void onEvent(Object event) {
        if (event instanceof LogisticsMsg) {
            LogisticsMsg msg = (LogisticsMsg) event;
            switch (msg.getWhat()) {
                case 1002:
                    requestSceduleData(msg.getContractNo());
                    break;
            }
        }
    }
    private void requestSceduleData(String contractNo) {
        // Keeps the contract number in a static field on Constant before the request, where other
        // code can read it.
        Constant.contractNo = contractNo;
        // Uses the shipNo of the last route response, so the request is tied to the route
        // currently shown.
        basePresenter.getListScheldule(contractNo, shipNo, this);
    }

    LogisticsDialog dialog;
    @Override
    protected void onDestroy() {
        // Unregisters before teardown and dismisses any open dialog so its window is not left
        // attached to a destroyed activity.
        EventBus.getDefault().unregister(this);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onListSchelduleSuccess(ListSchelduleBean bean) {
        List<ListSchelduleBean.DataBean> dataList = bean.getData();
        // Dismisses an older dialog first so only one schedule dialog is open at a time.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new LogisticsDialog(mActivity, dataList);
        // The dialog is shown before its window attributes are changed, and the new width is then
        // applied to that window.
        dialog.show();
        WindowManager.LayoutParams lay = dialog.getWindow().getAttributes();
        // The width is the screen width minus 60dp. For example, a 1080px screen at density 3
        // gives 1080 - 180 = 900px, leaving 30dp on each side.
        lay.width = getWindowManager().getDefaultDisplay().getWidth() - DensityUtil.dp2px(60);
        dialog.getWindow().setAttributes(lay);
    }

    @Override
    public void onListSchelduleFail(int code, String msg) {
        // A failed schedule request only shows the message and leaves any open dialog as it is.
        showToast(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logistics;
    }
}
