/*
 * Shows the paged results of a weighbridge-slip (磅单) search. The filter values arrive as intent
 * extras from the search screen. initEvent registers refresh and load-more listeners and then
 * auto-refreshes, and each request goes through the presenter with the current page, a page size
 * of 10 and the port type stored in Hawk. The presenter answers through the BaseListView callbacks
 * onSuccess, onFail and onLoadDataFail. These share pageCurrent, mTotalNum and the data list with
 * the listeners, and they use pageCurrent == initPage to decide whether a refresh or a load-more
 * is waiting to be closed.
 */
package com.alvenex.gangrong.ui.yingkouacitivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.alvenex.gangrong.adapter.yingkou.LBListAdapter;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.base.inter.AbstractPresenter;
import com.alvenex.gangrong.bean.CityEnterCityOutListBean;
import com.alvenex.gangrong.bean.ContentBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.BaseListView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// 磅单查询 列表
public class LBSListActivity extends BaseActivity implements View.OnClickListener, BaseListView, BaseQuickAdapter.OnItemChildClickListener{

    private TextView mTitleText;
    private RelativeLayout mTitleLayout;
    private ImageView mBackImage;

    /**
     * Built lazily on the first non-empty response and bound directly to data, so clearing or
     * appending to data and then notifying is what changes the rows on screen.
     */
    private LBListAdapter adapter;
    private List<ContentBean> data;
    RecyclerView rv;

    /**
     * The first page. pageCurrent starts at it and is reset to it on refresh.
     */
    private static final int initPage = 1;
    /**
     * Page number sent with the next request. onLoadmore raises it before requesting, and the
     * failure callbacks lower it again so the same page is retried.
     */
    private int pageCurrent = initPage;
    /**
     * Total row count reported by the server, taken only from a first-page response. Compared with
     * data.size() to decide whether more pages remain. For example, with a total of 23 and pages
     * of 10, the sizes go 10, 20, 23, and load-more is switched off after the third page.
     */
    private int mTotalNum = 0;
    SmartRefreshLayout mRefreshLayout;
    private TextView emptyPart; //空布局
    private TextView mMenuText;

    private BasePresenter mPresenter;
    /**
     * Filter values passed through to the presenter unchanged. startTime and endTime are
     * millisecond timestamps as strings, and they are null when no date was picked on the search
     * screen.
     */
    String trkTrkno,etCheckNo,timeS,timeE;
    /**
     * Overwritten from Hawk on every request, so the initial 1 is never sent.
     */
    private int portType = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        mBackImage = (ImageView) findViewById(R.id.back_image);
        mTitleText = (TextView) findViewById(R.id.title_text);
        mMenuText=(TextView)findViewById(R.id.menu_text) ;
        rv = findViewById(R.id.item_rv);
        mRefreshLayout = findViewById(R.id.messge_refresh_layout);
        emptyPart = findViewById(R.id.empty_part);

    }

    @Override
    protected void initTitle() {
        updateTitleColor(mTitleText);
        updateTitleLayoutColor(mTitleLayout);
        mTitleText.setText("磅单查询结果");
        mMenuText.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Must exist before the first refresh fires, because onRefresh clears it.
        data = new ArrayList<>();
        Intent intent = getIntent();
        trkTrkno = intent.getStringExtra("truckNo");
        etCheckNo = intent.getStringExtra("billNo");
        timeS = intent.getStringExtra("startTime");
        timeE = intent.getStringExtra("endTime");

    }

    @Override
    protected void initEvent() {
        mBackImage.setOnClickListener(this);
        // The layout stays disabled until a response arrives; onSuccess enables it again as its
        // last step.
        mRefreshLayout.setEnabled(false);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Empties the visible rows at once and restarts from page 1, so the first-page
                // branch of onSuccess replaces rather than appends.
                data.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                pageCurrent = initPage;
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
                // The page is raised before the check and lowered again when everything is loaded.
                // Before the first success mTotalNum is 0, so an empty list (0 >= 0) sends no
                // request.
                pageCurrent++ ;
                if (data.size() >= mTotalNum) {
                    // 数据全部加载完毕
                    pageCurrent--;
                    mRefreshLayout.finishLoadmore();
                } else {
                    // 请求下一页数据
                    try {
                        requestServiceData();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Starts the first load by triggering onRefresh after a 300 ms delay.
        mRefreshLayout.autoRefresh(300);

    }

    /**
     * Creates the presenter on first use with this activity as its view, so its results come back
     * to the callbacks below. Hawk is built before PORT_TYPE is read from it.
     */
    private void requestServiceData() throws IOException {
        if(mPresenter == null){
            mPresenter = new BasePresenterImpl(mContext, userEntry, this);
        }
        if (!Hawk.isBuilt())
            Hawk.init(mContext).build();
        portType = ((Integer) Hawk.get(Constant.PORT_TYPE)) ;

        // Page number and page size are sent as strings; the size of 10 sets how many rows each
        // load-more adds.
        mPresenter.getBFSeach(trkTrkno, etCheckNo,timeS,timeE,String.valueOf(pageCurrent), "10", portType);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.back_image:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lbs_list;
    }

    @Override
    protected AbstractPresenter getPresenter() {
        // The base class gets no presenter; this screen makes its own in requestServiceData.
        return null;
    }

    @Override
    public void onLoadDataFail(int code, String msg) {
        hideProgress();
        // Page 1 means a refresh was pending rather than a load-more. Then the increment from
        // onLoadmore is undone.
        if(pageCurrent ==initPage){
            mRefreshLayout.finishRefresh();
            emptyPart.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }else{
            mRefreshLayout.finishLoadmore();
        }
        // Only load-more failures lower the page. For example, a failed request for page 3 leaves
        // pageCurrent at 2, so the next load-more asks for page 3 again.
        if(pageCurrent > initPage)
            pageCurrent--;
        checkTokenInvalid(code);
        if(TextUtils.isEmpty(msg)) return;
        ToastUtil.show(mContext,msg);

    }

    @Override
    public void onFail(int code, String msg) {
        // Unlike onLoadDataFail, the token check runs here before the refresh state and the views
        // are updated.
        hideProgress();
        checkTokenInvalid(code);
        if(pageCurrent ==initPage){
            mRefreshLayout.finishRefresh();
            emptyPart.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }else{
            mRefreshLayout.finishLoadmore();
        }
        if(pageCurrent > initPage)
            pageCurrent--;
        if(TextUtils.isEmpty(msg)) return;
        ToastUtil.show(mContext,msg);
    }

    @Override
    public void onSuccess(String result) {
        hideProgress();
        // Parses the raw response into the list bean; its content holds this page's rows and its
        // page part holds the total count.
        CityEnterCityOutListBean  person =Constant.getPerson(result, CityEnterCityOutListBean.class);
        List<ContentBean> listBean = person.getContent();

        Logger.e("-contentX------------",String.valueOf(listBean));
        if(listBean!=null&&listBean.size()>0){
            // Only the first page resets the rows and the total; later pages append to what is
            // already shown.
            if(pageCurrent==initPage) {
                data.clear();
                mTotalNum = person.getPage().getTotalCount();
            }
                data.addAll(listBean);
            emptyPart.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            // The list is set up once. Later pages reuse the same adapter through addAll followed
            // by notify.
            if(adapter == null){
                rv.setHasFixedSize(true);
                rv.setLayoutManager(new LinearLayoutManager(mContext));
                rv.setNestedScrollingEnabled(false);
                adapter = new LBListAdapter(R.layout.item_lbs_list, data);
                rv.setAdapter(adapter);
                adapter.openLoadAnimation();
                adapter.notifyDataSetChanged();
                adapter.setOnItemChildClickListener(this);
            }
            adapter.notifyDataSetChanged();
            if(pageCurrent ==initPage){
                mRefreshLayout.finishRefresh();
            }else{
                mRefreshLayout.finishLoadmore();
                //关闭软键盘
                hideSoftKeyboard();
            }

            // Once all rows are loaded, load-more is switched off and a single end marker becomes
            // the footer. Footers are cleared first so repeated pages do not stack markers.
            if(data.size() >= mTotalNum){
                mRefreshLayout.setEnableLoadmore(false);
                adapter.removeAllFooterView();
                adapter.loadMoreEnd();
                //在列表底部添加结束提示
                LinearLayout footerLayout = (LinearLayout)LayoutInflater.from(mContext).inflate(R.layout.item_end_layout,null);
                TextView endTxt = footerLayout.findViewById(R.id.end_txt);
                // The text view is detached from its inflated parent because a view can have only
                // one parent before it is added as a footer.
                footerLayout.removeView(endTxt);
                adapter.addFooterView(endTxt);
            }else{
                // More pages remain, so any earlier end marker is removed and load-more is
                // switched back on.
                adapter.removeAllFooterView();
                mRefreshLayout.setEnableLoadmore(true);
            }
        }else{
            // An empty first page shows the empty view and hides the list. An empty later page
            // keeps the rows shown.
            if(pageCurrent==initPage){
                mRefreshLayout.finishRefresh();
                emptyPart.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
            }else{
                mRefreshLayout.finishLoadmore();
            }
        }
        // Reached on every successful response, empty or not, so the pull-to-refresh layout
        // becomes usable after the first answer.
        mRefreshLayout.setEnabled(true);

    }

}
