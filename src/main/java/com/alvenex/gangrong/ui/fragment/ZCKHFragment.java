/*
 * Shows a paged list of container records fetched by a search on the presenter, lets the user tick
 * at most two of them, and opens JXAppointCarActivity with the ticked records. Every resume
 * reloads page one. Pull-to-refresh and load-more both go through requestServiceData, and they
 * share pageCurrent, mData and mTotalNum. The onSuccess and onFail callbacks branch on
 * CurrentStatus, so CurrentStatus must be set before each request. Ticking rows updates checkList,
 * checkNum and the adapter's static selection map together, and the appoint button's color and
 * text follow checkNum.
 */
package com.alvenex.gangrong.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.ItemZCKHAdapter;
import com.alvenex.gangrong.base.BaseFragment;
import com.alvenex.gangrong.bean.JXNHImportBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.activity.JXAppointCarActivity;
import com.alvenex.gangrong.ui.view.BaseView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the fragment, the view callback passed to BasePresenterImpl, the click handler of the
 * appoint button, and the row child-click handler of the adapter.
 */
public class ZCKHFragment extends BaseFragment implements View.OnClickListener, BaseView, BaseQuickAdapter.OnItemChildClickListener {
    private static final String TAG = "ZCKHFragment" ;
    private RecyclerView rv;
    private SmartRefreshLayout mRefreshLayout;
    private ItemZCKHAdapter adapter;
    private TextView emptyPart;
    private RelativeLayout mBottom_rl;
    private Button mAppoint_car;
    private TextView end_layout;

    /**
     * Page numbering starts at one; refreshes reset to it and failures never step the page below
     * it.
     */
    private static final int initPage = 1;                      //默认页数
    private String billNo = "";
    private String cntNo = "";
    private int pageCurrent = initPage;                   //记录当前所在的页码

    //加载更多后的数据
    private int mTotalNum = 0;         //数据总条数
    private boolean clearFlagData = false; //默认是否需要刷新颜色,用于刷新数据是否重置颜色
    private ArrayList<JXNHImportBean.DataBean.ListBean> mData = new ArrayList<>();
    private String printStatus;
    private String status;
    private BasePresenter mPresenter;
    private String owner = "";
    private String cntOwnerCode = "";                   //柜主代码
    private List<JXNHImportBean.DataBean.ListBean> checkList = new ArrayList<>();                 //记录选中item的集合
    private int checkNum ;                              //记录选中item的数量
    private String vesselEName;
    private String voyageNo;

    //刷新状态
    private final int PULL_UP = 0;                     //加载更多
    private final int PULL_DOWN = 1;                   //刷新数据
    private int CurrentStatus = -1;                    //-1表示不刷新,0表示加载更多,1表示刷新
    /**
     * Passed as the first search argument on every request.
     */
    private String filterType = "ZCKH";

    //首次进来刷新数据
    private void firstRefreshData(){
        CurrentStatus = PULL_DOWN;
        mData.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        pageCurrent = initPage;
        emptyPart.setVisibility(View.GONE);
        showProgress(getResources().getString(R.string.loading));
        requestServiceData();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_zckh;
    }

    @Override
    protected void initView() {
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.messge_refresh_layout);
        emptyPart = (TextView) view.findViewById(R.id.empty_part);
        rv = (RecyclerView) view.findViewById(R.id.item_rv);
        mBottom_rl = (RelativeLayout) view.findViewById(R.id.bottom_rl);
        mAppoint_car = (Button) view.findViewById(R.id.appoint_car);
        end_layout = (TextView) view.findViewById(R.id.empty_end_txt);

    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        // The arguments are only copied when the fragment argument parses to 0; a missing or
        // non-numeric value makes parseInt throw.
        if (Integer.parseInt(arguments.getString("fragment")) == 0) {
            billNo = arguments.getString("billNo");
            cntNo = arguments.getString("cntNo");
            printStatus = arguments.getString("printStatus");
            status = arguments.getString("status");
            cntOwnerCode = arguments.getString("vesselEName");
            voyageNo = arguments.getString("voyageNo");
            Logger.e(TAG, "---ZCKHFragment---currentPage-----------程序进来了-----");
        }
        //初始化Rv
        initRecyclerView();
    }

    private void initRecyclerView() {
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setNestedScrollingEnabled(false);

    }

    @Override
    protected void initEvent() {

        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the rows, the adapter's static selection map, the ticked records and the
                // filter values, so a pull-down always lists page one unfiltered with nothing
                // selected.
                mData.clear();
                if (adapter != null) {
                    ItemZCKHAdapter.getIsSelected().clear();
                    adapter.notifyDataSetChanged();
                }
                checkList.clear();
                checkNum = 0;
                mAppoint_car.setText("指派车辆");
                setBtnDefualtColor();
                pageCurrent = initPage;
                cntOwnerCode = "";
                billNo = "";
                cntNo = "";
                CurrentStatus = PULL_DOWN;
                requestServiceData();
            }

        });
        //加载更多
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number goes up before the check and is stepped back when no request
                // is made.
                pageCurrent++;
                CurrentStatus = PULL_UP;
                // With 25 records in total and 20 loaded, pageCurrent goes from 1 to 2 and page 2
                // is requested; with 20 in total, it goes back to 1 and only the indicator is
                // stopped.
                if (mData.size() >= mTotalNum) {
                    pageCurrent--;
                    mRefreshLayout.finishLoadmore();
                } else {
                    emptyPart.setVisibility(View.GONE);
                    requestServiceData();
                }

            }
        });
        mAppoint_car.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.appoint_car){
            // The button acts only with one or two ticked rows; more than two gives a toast and
            // nothing opens.
            if(mData.size() == 0){
                return;
            }
            if(checkNum <= 0){
                return;
            }else if(checkNum > 2){
                ToastUtil.show(mContext,"超出可选箱量!");
            }else{//当可选箱量为两个时,40为大件物为一个,20为小件物为一个
                // Two 20 sizes pass; if either of two ticked records has size "40" the pair is
                // rejected, while an empty size is only logged and still allowed.
                if(checkList.size() == 2){
                    for (int i = 0; i < checkList.size(); i++) {
                        String cntSize = checkList.get(i).getCntSize();
                        if(TextUtils.isEmpty(cntSize)){
                            Logger.e(TAG, "集装箱大小为空,后台数据有问题!");
                        } else if(cntSize.equals("40")){
                            ToastUtil.show(mContext,"超出可选箱量!");
                            return;
                        }
                    }
                }
                Intent intent = new Intent(mContext, JXAppointCarActivity.class);
                // The ticked list goes to the activity as a Serializable extra under the key
                // checkList, together with a title and a fragment marker of "0".
                intent.putExtra("checkList", (Serializable) checkList);
                intent.putExtra("title", "指派车辆");
                intent.putExtra("fragment", "0");
                startActivity(intent);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        firstRefreshData();
    }

    private void requestServiceData() {
        // The presenter is created on the first request and reused after that; the page number is
        // sent as text along with the three filter values.
        if (mPresenter == null) {
            mPresenter = new BasePresenterImpl(mContext,userEntry,this);
        }
        mPresenter.appintPayOrderSearch(filterType,cntOwnerCode,billNo,cntNo,String.valueOf(pageCurrent));
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        hideProgress();
        checkTokenInvalid(errorCode);
        // Steps the page back so the next pull-up asks for the same page again. A refresh stops
        // the refresh indicator; a load more stops the load-more indicator.
        if (pageCurrent > initPage) {
            pageCurrent--;
        }
        if (CurrentStatus == PULL_DOWN) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadmore();
        }
        // With no rows loaded at all, the empty text replaces the list and the bottom bar is
        // disabled; rows already shown stay after a failed load-more.
        if (mData.size() == 0) {
            end_layout.setVisibility(View.GONE);
            emptyPart.setVisibility(View.VISIBLE);
            mBottom_rl.setFocusable(false);
            mBottom_rl.setEnabled(false);
            rv.setVisibility(View.GONE);
        }
        // An empty message stops here without a toast.
        if(TextUtils.isEmpty(errorMsg)){
            return;
        }
        showToast(errorMsg);
    }

    @Override
    public void onSuccess(String response) {
        hideProgress();
        JXNHImportBean person = Constant.getPerson(response, JXNHImportBean.class);
        // An empty or missing result only stops the matching indicator; a failed load-more also
        // steps the page back so it can be asked for again, and rows already in mData stay on
        // screen.
        if(person.getData() == null || person.getData().getList()==null || person.getData().getList().size() ==0){
            if (CurrentStatus == PULL_DOWN) {
                mRefreshLayout.finishRefresh();
            } else {
                if (pageCurrent > initPage) {
                    pageCurrent--;
                }
                mRefreshLayout.finishLoadmore();
            }
            ToastUtil.show(mContext,"暂无数据!");
            return;
        }
        List<JXNHImportBean.DataBean.ListBean> list = person.getData().getList();
        //根据是否刷新来刷新
        if (CurrentStatus == PULL_DOWN) {
            mData.clear();
            // The total is read only on a refresh, so load-more pages are measured against the
            // total from page one.
            mTotalNum = person.getData().getTotalCount();
            mRefreshLayout.finishRefresh();//中途网络失败,刷新,成功隐藏
            hideSoftKeyboard(); //收起弹出的软键盘
        } else {
            mRefreshLayout.finishLoadmore();//中途网络失败,加载更多,成功隐藏
            hideSoftKeyboard(); //收起弹出的软键盘
        }
        mData.addAll(list);
        // The adapter is built on the first successful response only; later responses reuse it and
        // just notify it.
        if (adapter == null) {
            adapter = new ItemZCKHAdapter(R.layout.item_bd_suitcase, mData,mContext);
            rv.setAdapter(adapter);
            //adapter做item点击事件
            adapter.setOnItemChildClickListener(this);
        }
        if (mData.size() > 0) {
            emptyPart.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            mBottom_rl.setFocusable(true);
            mBottom_rl.setEnabled(true);
            //判断是否显示完所有内容
            if (mTotalNum <= mData.size()) {
                end_layout.setVisibility(View.VISIBLE);
            }
            if (clearFlagData) {
                adapter.setDataAndClearFlag(mData);
            } else {
                adapter.notifyDataSetChanged();
            }
            if (mData.size() >= mTotalNum) {
                //禁用上啦功能
                mRefreshLayout.setEnableLoadmore(false);
                adapter.loadMoreEnd();
                //inflate函数：第一个参数是布局，第二个参数是父视图，一般可以设为null。
                LinearLayout loadMore = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_end_layout, null);
                TextView emptyView = loadMore.findViewById(R.id.end_txt);
                loadMore.removeView(emptyView);
                adapter.removeAllFooterView();
                adapter.addFooterView(emptyView);
            } else {
                adapter.removeAllFooterView();
                mRefreshLayout.setEnableLoadmore(true);
            }
            // Keeps the appoint button gray while nothing is ticked, for example after a reload.
            if(checkNum == 0 || checkList.size() == 0){
                setBtnDefualtColor();
            }
            mRefreshLayout.setEnabled(true);
            rv.setEnabled(true);
        } else {
            end_layout.setVisibility(View.GONE);
            emptyPart.setVisibility(View.VISIBLE);
            mBottom_rl.setFocusable(false);
            mBottom_rl.setEnabled(false);
            setBtnDefualtColor();
            rv.setVisibility(View.GONE);
        }
    }

    private void setBtnDefualtColor() {
        // Changes the button's own background drawable, so the background must be a
        // GradientDrawable or the cast fails.
        GradientDrawable drawable = (GradientDrawable) mAppoint_car.getBackground();
        drawable.setStroke(2, Color.parseColor(Constant.APP_BTN_GRAY_COLOR));
        drawable.setColor(Color.parseColor(Constant.APP_BTN_GRAY_COLOR));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // 判断选择框是否为空
        CheckBox mRb = (CheckBox) adapter.getViewByPosition(rv, position, R.id.rb);
        // The checkbox is looked up by position, and a null result ends the click with a toast.
        if (mRb == null) {
            ToastUtil.show(mContext, "mRb为空");
            return;
        }
        JXNHImportBean.DataBean.ListBean itemCurrent = mData.get(position);
        // Limits are only checked when a box goes from unticked to ticked; unticking is always
        // allowed.
        if (!mRb.isChecked()) {
            if(checkNum >= 2){
                ToastUtil.show(mContext,"超出可选箱量!");
                return;
            }else {
                try {
                    // Ticking a second record is rejected when the two sizes add up to more than
                    // 40: 20 plus 20 passes, and 20 plus 40 gives 60 and is rejected. With nothing
                    // ticked yet, checkList.get(0) throws, the catch only logs it, and the tick
                    // goes ahead; a non-numeric size is let through the same way.
                    if((Integer.parseInt(checkList.get(0).getCntSize()) + Integer.parseInt(itemCurrent.getCntSize()) > 40)){
                        ToastUtil.show(mContext,"超出可选箱量!");
                        return;
                    }
                }catch (Exception e){
                    Logger.e(TAG,"数字转化异常:");
                }

            }

        }

        //1.点击check框选中
        mRb.toggle();
        //2.记录选中状态,后续刷新holder中还存在选中状态

        ItemZCKHAdapter.getIsSelected().put(position, mRb.isChecked());
        //3.checkNum加1或者-1
        if (mRb.isChecked()) {
            checkList.add(itemCurrent);
            checkNum++;
            Logger.e(TAG, "onItemClick: --checkNum---添加---" + checkNum);
            Logger.e(TAG, "onItemClick: --checkList.size()---添加---" + checkList.size());

        } else {
            // The record is removed by equality with the row's item, while the count is always
            // lowered by one.
            if (checkList.contains(itemCurrent)) {
                checkList.remove(itemCurrent);
            }
            checkNum--;
            Logger.e(TAG, "onItemClick: --checkNum---移除---" + checkNum);
            Logger.e(TAG, "onItemClick: --checkList.size()---移除---" + checkList.size());
        }
        adapter.notifyDataSetChanged();
        // One or two ticks turn the button to the theme color and show the count in its text; any
        // other count returns it to gray with the plain label.
        if (checkNum == 1) {
            GradientDrawable drawable = (GradientDrawable) mAppoint_car.getBackground();
            drawable.setStroke(2, Color.parseColor(Constant.APP_THEME_COLOR));
            drawable.setColor(Color.parseColor(Constant.APP_THEME_COLOR));
            mAppoint_car.setText("指派车辆(1)");

        } else if (checkNum == 2) {
            GradientDrawable drawable = (GradientDrawable) mAppoint_car.getBackground();
            drawable.setStroke(2, Color.parseColor(Constant.APP_THEME_COLOR));
            drawable.setColor(Color.parseColor(Constant.APP_THEME_COLOR));
            mAppoint_car.setText("指派车辆(2)");
        } else {//checkNum== 0
            GradientDrawable drawable = (GradientDrawable) mAppoint_car.getBackground();
            drawable.setStroke(2, Color.parseColor(Constant.APP_BTN_GRAY_COLOR));
            drawable.setColor(Color.parseColor(Constant.APP_BTN_GRAY_COLOR));
            mAppoint_car.setText("指派车辆");
        }

    }
}
