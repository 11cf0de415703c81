/*
 * Shows a paged, pull-to-refresh list of trucks awaiting inspection and lets the user run an
 * inspection from a row's button. Filters (unload id, truck number, bill number, unit, time range,
 * status) arrive as Intent extras in initTitle, and two tabs switch status between "25" and "20".
 * Each refresh or load-more goes through requestServiceData to the presenter, whose answer returns
 * in onSuccess, onLoadDataFail or onFail. Those callbacks append to the shared data list, step the
 * page back on failure and close the matching spinner. A successful inspection from
 * InspectionDialog triggers a fresh page-1 load.
 */
package com.alvenex.gangrong.ui.yingkouacitivity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
import com.alvenex.gangrong.adapter.yingkou.CityEnterInspectionAdapter;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.CityInspectionBean;
import com.alvenex.gangrong.bean.ContentBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.BaseListView;
import com.alvenex.gangrong.ui.view.TruckInspectionView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;
import com.alvenex.gangrong.widget.InspectionDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CityEnterInspectionActivity extends BaseActivity implements View.OnClickListener, BaseListView, BaseQuickAdapter.OnItemChildClickListener, TruckInspectionView {
    private ImageView mBackImage;
    //当前页
    private int pageCurrent = initPage;
    /**
     * Pages are numbered from 1, and this value also tells a page-1 answer from a load-more answer
     * in every callback.
     */
    private static final int initPage = 1;
    /**
     * Total row count from the server, recorded only from page-1 answers. It starts at 0, so a
     * load-more before any success stops at once because 0 >= 0.
     */
    private int mTotalNum = 0;
    private RecyclerView rv;
    private CityEnterInspectionAdapter adapter;
    /**
     * Backing list handed to the adapter. It is cleared on refresh and on page-1 success, and each
     * later page is appended to it.
     */
    private ArrayList<ContentBean> data;
    private SmartRefreshLayout mRefreshLayout;
    private TextView emptyPart;
    private TextView mTitleText;
    private TextView tvPortOutside;
    private TextView tvPortInside;
    private RelativeLayout mTitleLayout;
    private TextView mMenuText;
    String hydm;
    String userId;
    BasePresenter presenter;
    /**
     * The "25" default is overwritten in initTitle by the status extra and restored there only
     * when that extra is empty.
     */
    String  unloadId,trkTrkno,subunitNam,billno,timeE,timeS,status = "25";
    String pageSize = "20";
    /**
     * Read from Hawk before each list request and reused by requestInspection, so an inspection
     * uses the port type of the last list load.
     */
    private int portType = 1;
    @Override
    public int getLayoutId() {
        return R.layout.page_activity_city_inspection;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleLayout = findViewById(R.id.title_layout);
        mBackImage = findViewById(R.id.back_image);
        mTitleText = findViewById(R.id.title_text);
        mMenuText = findViewById(R.id.menu_text);
        rv = findViewById(R.id.rv);
        mRefreshLayout = findViewById(R.id.messge_refresh_layout);
        emptyPart = findViewById(R.id.empty_part);
        tvPortOutside = findViewById(R.id.tvPortOutside);
        tvPortInside = findViewById(R.id.tvPortInside);
    }
    @Override
    protected void initTitle() {
        String title = getIntent().getStringExtra("title");
        String flag = getIntent().getStringExtra("flag");
        unloadId = getIntent().getStringExtra("unloadId");
        trkTrkno = getIntent().getStringExtra("trkTrkno");
        subunitNam = getIntent().getStringExtra("subunitNam");
        billno = getIntent().getStringExtra("billno");
        timeS = getIntent().getStringExtra("timeS");
        timeE = getIntent().getStringExtra("timeE");
        status = getIntent().getStringExtra("status");
        // An empty status falls back to "25" and highlights the outside tab; any value other than
        // "25" highlights the inside tab.
        if(TextUtils.isEmpty(status)){
            status = "25";
            changeViewBgColor(tvPortOutside);
            setBtnColor(tvPortInside);
        }else {
            if("25".equals(status)){
                changeViewBgColor(tvPortOutside);
                setBtnColor(tvPortInside);
            }else {
                changeViewBgColor(tvPortInside);
                setBtnColor(tvPortOutside);
            }
        }
        //加载初始
        hydm = userEntry.getCompanyId();
        // hydm starts as the company id, but requestServiceData may replace it with the user id.
        userId = userEntry.getId();
        updateTitleColor(mTitleText);
        updateTitleLayoutColor(mTitleLayout);
        mTitleText.setText(title);
        mMenuText.setVisibility(View.VISIBLE);
        // The search screen passes flag "flag", so a results page opened from a search hides its
        // own search menu.
        if ("flag".equals(flag)) {
            mMenuText.setVisibility(View.GONE);
        } else {
            mMenuText.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void initData() throws IOException {
        // The presenter reports list results back here through the BaseListView callbacks.
        presenter = new BasePresenterImpl(mActivity, userEntry, this);
        data = new ArrayList<>();
        // initData must create presenter and data before the first refresh, which initEvent
        // schedules through autoRefresh.
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setNestedScrollingEnabled(false);
    }
    @Override
    protected void initEvent() {
        mBackImage.setOnClickListener(this);
        mMenuText.setOnClickListener(this);
        tvPortInside.setOnClickListener(this);
        tvPortOutside.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //下拉刷新为最新数据
                data.clear();
                // The adapter exists only after the first non-empty page, so an early refresh just
                // clears the list.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Resetting to page 1 makes onSuccess take the page-1 path: it clears the list,
                // records mTotalNum and closes the refresh spinner.
                pageCurrent = initPage;
                //获取网络数据
                try {
                    requestServiceData();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With mTotalNum 45 and 40 rows loaded, page 3 is requested; once 45 rows are
                // loaded, load-more closes without a request.
                if (data.size() >= mTotalNum) {
                    mRefreshLayout.finishLoadmore();
                } else {
                    // The page is advanced before the request, and both failure callbacks step it
                    // back.
                    pageCurrent++;
                    //获取网络数据
                    try {
                        requestServiceData();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Starts the first load after 300 ms by running the onRefresh listener above.
        mRefreshLayout.autoRefresh(300);
    }
    private void requestServiceData() throws IOException {
        // Hawk is built lazily here so that the get below has storage to read from.
        if(!Hawk.isBuilt())
            Hawk.init(mContext).build();
        portType = (int) Hawk.get(Constant.PORT_TYPE);
        // For the two listed company ids, the user id is sent in place of the company id. Because
        // hydm is overwritten, later calls no longer match and keep sending the user id.
        if(hydm.equals("100000") || hydm.equals("100001")){
            hydm = userEntry.getId();
        }
        presenter.getWaitCheckTruckList(unloadId, trkTrkno, billno, subunitNam, timeS, timeE,status,hydm, userId, String.valueOf(pageCurrent),pageSize,portType);
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_image) {
            finish();
        } else if (id == R.id.menu_text) {
            //跳转至搜索
            Intent intent = new Intent(mContext, CityEnterTruckListSearchActivity.class);
            intent.putExtra("unloadId", unloadId);
            intent.putExtra("title", getIntent().getStringExtra("title"));
            intent.putExtra("status", status);
            startActivity(intent);
        } else if (id == R.id.tvPortOutside) {
            changeViewBgColor(tvPortOutside);
            setBtnColor(tvPortInside);
            // The status is changed before autoRefresh, so the onRefresh listener reloads page 1
            // with the new tab's status.
            status = "25";
            mRefreshLayout.clearAnimation();
            mRefreshLayout.autoRefresh();
        } else if (id == R.id.tvPortInside) {
            changeViewBgColor(tvPortInside);
            setBtnColor(tvPortOutside);
            mRefreshLayout.clearAnimation();
            status = "20";
            mRefreshLayout.autoRefresh();
        }
    }
    @Override
    public void onLoadDataFail(int errorCode, String errorMsg) {
        hideProgress();
        //请求失败，页码回退一页
        if (pageCurrent > initPage) {
            --pageCurrent;
            mRefreshLayout.finishLoadmore();
        } else {
            mRefreshLayout.finishRefresh();
            // Only a failed first page hides the list and shows the empty view.
            emptyPart.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }
        // Every error code goes to checkTokenInvalid before the message check; a blank message
        // only skips the toast.
        checkTokenInvalid(errorCode);
        if (TextUtils.isEmpty(errorMsg)) {
            return;
        }
        ToastUtil.show(mContext, errorMsg);
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        hideProgress();
        //请求失败，页码回退一页
        if (pageCurrent > initPage) {
            --pageCurrent;
            mRefreshLayout.finishLoadmore();
        } else {
            mRefreshLayout.finishRefresh();
            emptyPart.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }
        ToastUtil.show(mContext, errorMsg);
    }

    @Override
    public void onSuccess(String result) {
        hideProgress();
        // Parses the JSON reply into CityInspectionBean through Constant.getPerson.
        CityInspectionBean person = Constant.getPerson(result, CityInspectionBean.class);
        List<ContentBean> content = person.getContent();
        Logger.e("-contentX------------", String.valueOf(content));
        if (content != null && content.size() > 0) {
            // Only page 1 replaces the list and refreshes mTotalNum; later pages keep the total
            // from page 1.
            if(pageCurrent == initPage)   {
                data.clear();
                mTotalNum = person.getPage().getTotalCount();
            }
            data.addAll(content);
            rv.setVisibility(View.VISIBLE);
            emptyPart.setVisibility(View.GONE);
            //如果大于0，要刷新当前适配器数据
            if (adapter == null) {
                rv.setHasFixedSize(true);
                rv.setLayoutManager(new LinearLayoutManager(mContext));
                rv.setNestedScrollingEnabled(false);
                adapter = new CityEnterInspectionAdapter(R.layout.page_item_city_enter_inspection_layout, data);
                rv.setAdapter(adapter);
                adapter.openLoadAnimation();
                adapter.notifyDataSetChanged();
                adapter.setOnItemChildClickListener(this);
            }
            adapter.notifyDataSetChanged();
            // Page 1 came from a pull-down refresh and later pages from load-more, so each closes
            // its own spinner.
            if (pageCurrent == initPage) {
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadmore();
                hideSoftKeyboard();
            }
            //判断当前数据是否大于等于总数据
            if (data.size() >= mTotalNum) {
                //已是全部数据
                mRefreshLayout.setEnableLoadmore(false);
                adapter.removeAllFooterView();
                adapter.loadMoreEnd();
                // end_txt is detached from its inflated parent so it can be added alone as a
                // footer. removeAllFooterView first keeps each finished load from stacking another
                // footer.
                LinearLayout endLayout = (LinearLayout) LayoutInflater.from(mContext)
                        .inflate(R.layout.item_end_layout, null);
                TextView endText = endLayout.findViewById(R.id.end_txt);
                endLayout.removeView(endText);
                adapter.addFooterView(endText);
            } else {
                //不是全部数据
                adapter.removeAllFooterView();
                // Load-more is enabled again when rows remain, for example after a refresh follows
                // a load that had reached the end.
                mRefreshLayout.setEnableLoadmore(true);
            }
        } else {
            // An empty first page shows the empty view and hides the list.
            if (pageCurrent == initPage) {
                mRefreshLayout.finishRefresh();
                emptyPart.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
            } else {
                // An empty later page only closes the spinner; pageCurrent stays on the page that
                // came back empty.
                mRefreshLayout.finishLoadmore();
            }
        }
        mRefreshLayout.setEnabled(true);
    }
    //检车弹窗
    private InspectionDialog dialog;
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Button btn_content = (Button)adapter.getViewByPosition(rv, position, R.id.inspection_truck);
        // The row's etSeq identifies the truck in the inspection request made after the dialog is
        // confirmed.
        String etSeq = ((ContentBean) adapter.getData().get(position)).getEtSeq();
        // The dialog's confirm passes the container size and two container numbers, which are
        // forwarded together with this row's etSeq.
        dialog = new InspectionDialog(CityEnterInspectionActivity.this, new InspectionDialog.OnClickconfirmListener() {
            @Override
            public void confirm(String cntSize1, String etBoxNo1Str, String etBoxNo2Str) {
                requestInspection(etSeq,userId,cntSize1,etBoxNo1Str,etBoxNo2Str);
            }
        });
        dialog.show();
    }
    private void requestInspection(String etSeq,String userId,String cntSize1,String containerNo1,String containerNo2) {
        try {
            // Sends the user's nickname and the stored portType; the result returns through
            // onTruckInspectionSuccess or onTruckInspectionFail.
            presenter.getTruckInspection(etSeq,userEntry.getNickName(),userId,cntSize1,containerNo1,containerNo2, portType, this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onTruckInspectionFail(String errorCode, String errorMsg) {
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtil.show(mContext, errorMsg);
        } else {
            // With no server message, a fixed failure text is shown.
            ToastUtil.show(mContext, "检车失败");
        }
    }
    @Override
    public void onTruckInspectionSuccess(String result) {
        ToastUtil.show(mContext, "检车成功");
        // Reloads page 1 so the list reflects the inspected truck.
        mRefreshLayout.autoRefresh();
    }
    @Override
    protected void setBtnColor(TextView btn) {
        // Unselected tab style: 1px theme stroke, white fill and theme-colored text. The cast
        // requires the view's background to be a GradientDrawable.
        GradientDrawable sd = (GradientDrawable) btn.getBackground();
        sd.setStroke(1, Color.parseColor(Constant.APP_THEME_COLOR));
        sd.setColor(getResources().getColor(R.color.white));
        btn.setTextColor(Color.parseColor(Constant.APP_THEME_COLOR));
    }
    /**
     * Selected tab style: 2px theme stroke, theme fill and white text. Callers always pair it with
     * setBtnColor on the other tab.
     */
    protected void changeViewBgColor(TextView view) {
        GradientDrawable sd = (GradientDrawable) view.getBackground();
        sd.setStroke(2, Color.parseColor(Constant.APP_THEME_COLOR));
        sd.setColor(Color.parseColor(Constant.APP_THEME_COLOR));
        view.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
