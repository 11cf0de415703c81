/*
 * Lets the user look up ship line information either by ship name or by start and end port, and
 * lists the matches. A tap on the search button picks the query: a non-empty ship name goes
 * through requestData to getShipInfoData, otherwise the port pair goes to requestPortSearch. The
 * presenter answers through the ShipInfoDataView or PortSearchView callbacks, which both replace
 * the contents of searchData, the list the single adapter is built on. Tapping a child view in a
 * row opens LogisticsActivity for that ship, and the refresh listener replays the last ship-name
 * query from the stored shipName.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.yingkou.LogisticsItemAdapter;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.SearchListBean;
import com.alvenex.gangrong.bean.ShipInfoDataBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.PortSearchView;
import com.alvenex.gangrong.ui.view.ShipInfoDataView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.ToastUtil;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class LogisticsSearchActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, ShipInfoDataView, PortSearchView {
    private RelativeLayout mTitle_layout;
    private ImageView mBack_image;
    private TextView mTitle_text;
    private LinearLayout mSearch_layout;
    private SmartRefreshLayout mRefreshLayout;
    private EditText tvStartPort;
    private EditText tvEndPort;
    private RecyclerView rv;
    private EditText etShipName;
    private TextView tvSearch;
    private LogisticsItemAdapter searchAdapter;
    /**
     * Backing list handed to searchAdapter; every result callback clears and refills this same
     * instance rather than assigning a new one.
     */
    private List<ShipInfoDataBean.DataBean.ListBean> searchData = new ArrayList<>();
    private String title;
    /**
     * Last ship name searched; set only on the ship-name branch of onClick and read by
     * requestData, so a refresh repeats that query.
     */
    private String shipName;
    private BasePresenter basePresenter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mTitle_layout = (RelativeLayout) findViewById(R.id.title_layout);
        mBack_image = (ImageView) findViewById(R.id.back_image);
        mTitle_text = (TextView) findViewById(R.id.title_text);
        mSearch_layout = (LinearLayout) findViewById(R.id.search_layout);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

        tvStartPort = (EditText) findViewById(R.id.tvStartPort);
        tvEndPort = (EditText) findViewById(R.id.tvEndPort);

        rv = (RecyclerView) findViewById(R.id.rv);
        etShipName = (EditText) findViewById(R.id.etShipName);
        tvSearch = (TextView) findViewById(R.id.tvSearch);

        updateTitleLayoutColor(mTitle_layout);
        updateTitleColor(mTitle_text);
        mSearch_layout.setVisibility(View.GONE);
        changeViewBg2TextColor(tvSearch);
    }

    @Override
    protected void initData() throws IOException, NoSuchAlgorithmException {
        // The presenter must exist before any click or refresh, since both call through it.
        basePresenter = new BasePresenterImpl(mContext, userEntry);
        title = getIntent().getStringExtra("title");
        mTitle_text.setText(title);
    }

    @Override
    protected void initEvent() {
        mBack_image.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setEnableAutoLoadmore(false);
        // A refresh always reruns the ship-name query, even if the list on screen came from a port
        // search; before any ship-name search shipName is still null.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestData();
            }
        });
        // Creates searchAdapter, so it must come before the listener line below, which would
        // otherwise dereference null.
        showSearchDataRV();
        searchAdapter.setOnItemChildClickListener(this);


    }

    private void requestData() {
        // The fixed "1" is sent with every request, and this activity receives the reply as a
        // ShipInfoDataView.
        basePresenter.getShipInfoData(shipName, "1", this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logistics_search;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.tvSearch:
                hideSoftKeyboard();
                // This local shadows the field; the field is only updated when the name is
                // non-empty.
                String shipName = etShipName.getText().toString();
                // A ship name takes priority: with name "A" and start port "X", only the ship
                // query runs and the ports are ignored.
                if (TextUtils.isEmpty(shipName)) {

                    String tvStartPortText = tvStartPort.getText().toString();
                    String tvEndPortText = tvEndPort.getText().toString();
                    // One port is enough; the other goes to the presenter as an empty string, and
                    // only both empty stops the request with a prompt.
                    if (TextUtils.isEmpty(tvStartPortText) && TextUtils.isEmpty(tvEndPortText)) {
                        ToastUtil.show(mActivity, "请至少输入一个查询条件");
                    } else {
                        // The progress indicator shown here is hidden by whichever success or fail
                        // callback arrives.
                        showDefaultProgress();
                        basePresenter.requestPortSearch(tvStartPortText, tvEndPortText, this);
                    }
                } else {
                    showDefaultProgress();
                    this.shipName = shipName;
                    requestData();
                }


                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, LogisticsActivity.class);
        // position indexes the adapter's data list; the screen title plus the row's line number,
        // ship name and ship number travel as extras.
        ShipInfoDataBean.DataBean.ListBean item = searchAdapter.getData().get(position);
        intent.putExtra("title", title);

        intent.putExtra("lineNo", item.getLineNo());
        intent.putExtra("shipName", item.getShipName());
        intent.putExtra("shipNo", item.getShipNo());
        startActivity(intent);
    }

    /**
     * Builds the adapter only on the first call; later calls after new results only install a
     * fresh LinearLayoutManager and keep the existing adapter.
     */
    private void showSearchDataRV() {
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        if (searchAdapter == null) {
            searchAdapter = new LogisticsItemAdapter(R.layout.item_child_logistics, searchData, mContext);
            rv.setAdapter(searchAdapter);
            searchAdapter.openLoadAnimation();
        }
    }

    @Override
    public void onShipInfoDataFail(int currentCode, String currentMessage) {
        hideProgress();
        ToastUtil.show(mContext, currentMessage);
    }

    @Override
    public void onShipInfoDataSuccess(String response) {
        hideProgress();
        mRefreshLayout.finishRefresh();
        ShipInfoDataBean shipInfoDataBean = Constant.getPerson(response, ShipInfoDataBean.class);
        ShipInfoDataBean.DataBean data = shipInfoDataBean != null ? shipInfoDataBean.getData() : null;
        // A null parse result, null data, null list or empty list all take the else branch, which
        // empties the list and shows a no-data toast.
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            ShipInfoDataBean.DataBean.ListBean bean = data.getList().get(0);

            searchData.clear();
            searchData.addAll(data.getList());
            showSearchDataRV();
        } else {
            searchData.clear();
            // The null check covers a reply arriving before showSearchDataRV has built the
            // adapter.
            if (searchAdapter != null) {
                searchAdapter.notifyDataSetChanged();
            }
            ToastUtil.show(mActivity, "暂无数据");
        }
    }

    @Override
    public void onSearchSuccess(String response) {
        hideProgress();
        mRefreshLayout.finishRefresh();

        SearchListBean searchListBean = Constant.getPerson(response, SearchListBean.class);
        // The port search reply carries its matches directly as data, using the same ListBean
        // type, so both searches feed one adapter.
        if (searchListBean != null && searchListBean.getData() != null && searchListBean.getData().size() > 0) {
            List<ShipInfoDataBean.DataBean.ListBean> list = searchListBean.getData();
            searchData.clear();
            searchData.addAll(list);
            showSearchDataRV();
        } else {
            searchData.clear();
            if (searchAdapter != null) {
                searchAdapter.notifyDataSetChanged();
            }
            ToastUtil.show(mActivity, "暂无数据");
        }
    }

    @Override
    public void onSearchFail(int currentCode, String currentMessage) {
        hideProgress();
        ToastUtil.show(mContext, currentMessage);
    }
}
