/*
 * Shows a paged list of assignment records for the check sequence passed in the intent, loaded
 * through the presenter into a RecyclerView inside a SmartRefreshLayout. initEvent starts an
 * automatic refresh, which resets to page one and calls requestServiceData. Results come back
 * through onSuccess, onFail or onLoadDataFail. These append rows, finish the refresh or load-more
 * animation, step the page back on failure, and compare the row count with mTotalNum to decide
 * whether more pages remain. The two row buttons call appointUnitSave, and a successful save
 * reloads the list from page one.
 */
package com.alvenex.gangrong.ui.yingkouacitivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.yingkou.ItemAssignRecordAdapter;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.base.inter.AbstractPresenter;
import com.alvenex.gangrong.bean.Assigns;
import com.alvenex.gangrong.bean.JsonRootBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.AppointUnitSaveView;
import com.alvenex.gangrong.ui.view.BaseListView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own list view, click handler, row-button listener and save-result view, so the
 * presenter reports every outcome back to this one object.
 */
public class AssignRecordActivity extends BaseActivity implements View.OnClickListener, BaseListView, BaseQuickAdapter.OnItemChildClickListener, AppointUnitSaveView {
    private ImageView mBackImage;
    private TextView mMenuText;
    private RelativeLayout mTitleLayout;
    private TextView mTitleText;
    SmartRefreshLayout mRefreshLayout;
    private TextView emptyPart;
    /**
     * One-based page counter. It is raised before each load-more request and lowered again when
     * that request fails.
     */
    private int pageCurrent = initPage;  //当前页码
    private static final int initPage = 1;    //最小页码
    /**
     * Set only from the first page's response, and compared with the number of rows held to decide
     * whether load-more is allowed.
     */
    private int mTotalNum = 0;  //实际总数量
    /**
     * Sent to the presenter as the string "20".
     */
    String pageSize = 20 + "";  //每页显示数量
    RecyclerView rv;   //列表
    private ItemAssignRecordAdapter adapter;   //列表适配器

    private List<Assigns> data;   //指派记录数据集合
    private BasePresenter presenter;
    /**
     * Intent extra passed to both the list request and every save request.
     */
    private String etCheckSeq;
    /**
     * Overwritten from Hawk on each request, so the default of 1 only lasts until the first load.
     */
    private int portType = 1;

    /**
     * Computed in requestServiceData, then replaced in onSuccess by the value the server returns,
     * which the row buttons later send.
     */
    String hydm;

    @Override
    protected void initData() {
        data = new ArrayList<>();
        etCheckSeq = getIntent().getStringExtra("etCheckSeq");
        presenter = new BasePresenterImpl(this, userEntry, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_assign_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        mBackImage = (ImageView) findViewById(R.id.back_image);
        mTitleText = (TextView) findViewById(R.id.title_text);
        mMenuText = (TextView) findViewById(R.id.menu_text);

        rv=(RecyclerView) findViewById(R.id.rv);
        mRefreshLayout=findViewById(R.id.messge_refresh_layout);  //下拉刷新和加载更多
        emptyPart =findViewById(R.id.empty_part);  //暂无数据
    }
    @Override
    protected void initTitle() {
        updateTitleColor(mTitleText);
        updateTitleLayoutColor(mTitleLayout);
        mTitleText.setText("指派记录");
        mMenuText.setVisibility(View.GONE);
    }

    @Override
    protected AbstractPresenter getPresenter() {
        return null;
    }

    @Override
    protected void initEvent() {
        // Kept disabled until a response arrives, because every result callback turns it back on.
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refresh();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // Stops without a request once every row is held. For example, with a total of 45
                // and pages of 20, the third page brings 45 rows and further pulls only close the
                // animation.
                if (data.size()>=mTotalNum){  //没有可加载更多了 刷新
                    mRefreshLayout.finishLoadmore();
                }else {
                    pageCurrent ++;
                    try {
                        requestServiceData();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Fires onRefresh after a 300 ms delay, so the first page loads without user action.
        mRefreshLayout.autoRefresh(300);
        mBackImage.setOnClickListener(this);
    }


    /**
     * Clears the rows and notifies the adapter before the request so old rows vanish at once.
     * Resetting the page makes onSuccess treat the reply as page one and read the total again.
     */
    private void refresh() {
        data.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        pageCurrent = initPage;
        try {
            requestServiceData();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void requestServiceData() throws IOException {

        if(userEntry.getRoleNames()!=null&&userEntry.getRoleNames().toString().indexOf("ROLE_SYS_TRUCK_DRIVER")!=-1){
            hydm = userEntry.getId();
        }else {
            hydm=userEntry.getCompanyId();
        }

        // The value actually sent starts as the company id.
        hydm = userEntry.getCompanyId();

        // For either of these two company codes, the user's own id is sent instead.
        if (hydm.equals("100001")||hydm.equals("100000")){
            hydm = userEntry.getId();
        }

        // Builds Hawk lazily so the stored port type can be read even if storage was not set up
        // earlier.
        if(!Hawk.isBuilt()){
            Hawk.init(mContext).build();
        }
        portType=Hawk.get(Constant.PORT_TYPE);

        presenter.getTransportUnitCheckList(etCheckSeq,hydm,String.valueOf(pageCurrent), pageSize,portType);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;

        }
    }


    @Override
    public void onLoadDataFail(int errorCode, String errorMsg) {
        hideProgress();

        // A failed first page shows the empty view; a failed later page only ends the load-more
        // animation.
        if (pageCurrent == initPage) {
            mRefreshLayout.finishRefresh();
            emptyPart.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            mRefreshLayout.finishLoadmore();
        }
        // Steps back so the next load-more retries the same page. For example, if page 3 fails the
        // counter becomes 2, and the next pull raises it to 3 again.
        if (pageCurrent > initPage) {  //让它加载数据失败后在当前页加载
            pageCurrent--;
        }
        mRefreshLayout.setEnabled(true);
        // The token check runs before the early return, so it happens even when no message is
        // given.
        checkTokenInvalid(errorCode);
        if (TextUtils.isEmpty(errorMsg)) {
            return;
        }
        ToastUtil.show(mContext, errorMsg);
    }

    /**
     * Same handling as onLoadDataFail, except the token check runs first and the toast is shown
     * even for an empty message.
     */
    @Override
    public void onFail(int errorCode, String errorMsg) {
        hideProgress();
        checkTokenInvalid(errorCode);
        if (pageCurrent == initPage) {
            mRefreshLayout.finishRefresh();
            emptyPart.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            mRefreshLayout.finishLoadmore();
        }
        if (pageCurrent > initPage) {  //让它加载数据失败后在当前页加载
            pageCurrent--;
        }
        mRefreshLayout.setEnabled(true);
        ToastUtil.show(mContext, errorMsg);
    }


    /**
     * A failed save only shows the message and leaves the list as it is.
     */
    @Override
    public void onUnitSaveFail(int errorCode, String errorMsg) {
        if (TextUtils.isEmpty(errorMsg)) {
            return;
        }
        ToastUtil.show(mContext, errorMsg);
    }

    /**
     * Reloads from page one so the rows show the state the server now holds.
     */
    @Override
    public void onAppointUnitSaveSuccess(String result) {
        refresh();
    }


    @Override
    public void onSuccess(String result) {
        hideProgress();
        // The response's hydm replaces the locally computed one and is what the row buttons send
        // later.
        JsonRootBean person = Constant.getPerson(result, JsonRootBean.class);

        hydm = person.getContent().getHydm();

        List<Assigns> assigns1 = person.getContent().getAssigns();
        if (assigns1 != null && assigns1.size() > 0) {
            // The total is read only on the first page, and later pages keep that value. The clear
            // here also drops any rows that arrived between refresh() and this reply.
            if (pageCurrent == initPage) {
                data.clear();
                mTotalNum = person.getPage().getTotalCount();
            }
            data.addAll(assigns1);
            emptyPart.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        } else {
            // On an empty result the adapter is not touched, the empty view is shown for the
            // first page, and the layout is re-enabled so the user can pull again.
            if (pageCurrent == initPage) {
                mRefreshLayout.finishRefresh();
                emptyPart.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
            } else {
                mRefreshLayout.finishLoadmore();
            }
            mRefreshLayout.setEnabled(true);
            return;
        }
        // Created once over the same data list, so later pages only need addAll followed by a
        // notify.
        if (adapter == null) {  //没有adapter就实例化一个

            rv.setHasFixedSize(true);
            rv.setLayoutManager(new LinearLayoutManager(mContext));  //创建线性列表
            rv.setNestedScrollingEnabled(false);
            adapter = new ItemAssignRecordAdapter(R.layout.item_assign_record_list, data);
            rv.setAdapter(adapter);
            adapter.openLoadAnimation();  //打开默认动画
            adapter.notifyDataSetChanged();
            adapter.setOnItemChildClickListener(this);
        }
        //有的话就显示新内容
        adapter.notifyDataSetChanged();
        if (pageCurrent == initPage) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadmore();
            hideSoftKeyboard();
        }
        // Once the rows reach the total, load-more is switched off and an end footer is added. The
        // end text is detached from its inflated parent first, because a view can have only one
        // parent.
        if (data.size()>=mTotalNum){
            mRefreshLayout.setEnableLoadmore(false);//禁止加载更多
            adapter.removeAllFooterView();  //如果有，则移除所有footviews
            adapter.loadMoreEnd();
            LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_end_layout, null);
            TextView end = view.findViewById(R.id.end_txt);
            view.removeView(end);
            adapter.addFooterView(end);
        }else {
            // While pages remain, any earlier end footer is removed and load-more is switched back
            // on.
            adapter.removeAllFooterView();  //如果有，则移除所有footviews
            mRefreshLayout.setEnableLoadmore(true);//允许加载更多
        }
        mRefreshLayout.setEnabled(true);
    }

    /**
     * The position indexes the adapter's data. btnUpdateStatus sends status "0" and btnStop sends
     * "1", each with the row's assign hydm and the hydm from the last response. A successful save
     * then triggers onAppointUnitSaveSuccess.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Button btnUpdateStatus = (Button) adapter.getViewByPosition(rv, position, R.id.btnUpdateStatus);
        Button btnStop = (Button) adapter.getViewByPosition(rv, position, R.id.btnStop);
        int id = view.getId();
        Assigns listBean = (Assigns) adapter.getData().get(position);

        if (id==R.id.btnUpdateStatus){
            try {
                presenter.appointUnitSave(etCheckSeq,listBean.getAssignHydm(),String.valueOf(0),hydm,portType,this);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else if (id==R.id.btnStop){
            try {
                presenter.appointUnitSave(etCheckSeq,listBean.getAssignHydm(),String.valueOf(1),hydm,portType,this);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
   
}
