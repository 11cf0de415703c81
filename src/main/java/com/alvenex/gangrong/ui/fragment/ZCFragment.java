/*
 * Shows a paged, pull-to-refresh list of JXNHImportBean list items fetched through a presenter.
 * The user can tick up to two rows and send them to JXAppointCarActivity. initData reads optional
 * filters from the arguments and asks for the first page. The refresh and load-more listeners set
 * pageCurrent and CurrentStatus before each request. The presenter answers through onSuccess,
 * onFail or onLoadDataFail, which read CurrentStatus to choose between replacing and appending
 * mData and which animation to finish; checkNum, checkList and the adapter's static selection map
 * track ticks together and are reset together.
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
import com.alvenex.gangrong.adapter.ItemZCAdapter;
import com.alvenex.gangrong.base.BaseFragment;
import com.alvenex.gangrong.bean.JXNHImportBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.activity.JXAppointCarActivity;
import com.alvenex.gangrong.ui.view.BaseListView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZCFragment extends BaseFragment implements BaseListView, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    private ItemZCAdapter adapter;
    private RecyclerView rv;
    /**
     * Count of ticked rows, kept in step with checkList; it drives the button label and
     * onItemChildClick caps it at 2.
     */
    private int checkNum;
    /**
     * Ticked items in tick order; the whole list goes to the next activity.
     */
    private List<JXNHImportBean.DataBean.ListBean> checkList = new ArrayList<>();
    private TextView emptyPart;
    private Button mAppoint_car;
    private TextView end_layout;
    private RelativeLayout mBottom_rl;
    /**
     * Filter values sent with every request; they are filled from the arguments only when
     * "fragment" is 1, and pull-to-refresh empties them.
     */
    private String billNo = "";
    private String cntNo = "";
    private String cntOwnerCode = "";
    private String filterType = "ZC";
    private BasePresenter mPresenter;
    private SmartRefreshLayout mRefreshLayout;
    private static final int initPage = 1;
    /**
     * 1-based page sent with each request; load-more raises it first and the failure paths lower
     * it again, so a failed page is asked for again next time.
     */
    private int pageCurrent = initPage;
    /**
     * Total row count from the last successful refresh; until one arrives it is 0, so a load-more
     * finishes at once without a request.
     */
    private int mTotalNum = 0;
    private List<JXNHImportBean.DataBean.ListBean> mData;

    private final int PULL_UP = 0;
    private final int PULL_DOWN = 1;
    /**
     * Kind of request in flight, PULL_DOWN or PULL_UP; set before every request and read by all
     * three callbacks.
     */
    private int CurrentStatus = -1;
    private boolean clearFlagData = false;


    @Override
    protected void initView() {
        mRefreshLayout = view.findViewById(R.id.messge_refresh_layout);
        emptyPart = view.findViewById(R.id.empty_part);
        rv = view.findViewById(R.id.item_rv);
        mBottom_rl = view.findViewById(R.id.bottom_rl);
        mAppoint_car = view.findViewById(R.id.appoint_car);
        end_layout = view.findViewById(R.id.empty_end_txt);
    }

    @Override
    protected void initData() {
        mData = new ArrayList<>();
        Bundle bundle = getArguments();
        // The arguments must hold a "fragment" string with an integer in it; a missing or
        // non-numeric value makes parseInt throw here.
        int fragment = Integer.parseInt(bundle.getString("fragment"));
        if (fragment == 1) {
            billNo = bundle.getString("billNo");
            cntNo = bundle.getString("cntNo");
            cntOwnerCode = bundle.getString("vesselEName");
        }
        initRecyclerView();
        // The first load is treated as a refresh, so onSuccess clears mData and reads the total
        // count.
        CurrentStatus = PULL_DOWN;
        showProgress("正在加载中...");
        requestServiceData();
    }

    private void requestServiceData() {
        // The presenter is built once and reused for every page.
        if (mPresenter == null) {
            mPresenter = new BasePresenterImpl(mContext, userEntry, this);
        }
        mPresenter.appintPayOrderSearch_ZC(filterType, cntOwnerCode, billNo, cntNo, String.valueOf(pageCurrent));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_zckh;
    }

    @Override
    protected void initEvent() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Data, selection map, checkList and checkNum are cleared together; a stale
                // selection map would show ticks on the new rows at the same positions.
                mData.clear();
                if (adapter != null) {
                    ItemZCAdapter.getIsSelected().clear();
                    adapter.notifyDataSetChanged();
                }
                checkList.clear();
                checkNum = 0;
                mAppoint_car.setText("指派车辆");
                setBtnDefualtColor();
                pageCurrent = initPage;
                // A refresh drops the filters taken from the arguments, so from now on the list is
                // requested without them.
                cntOwnerCode = "";
                billNo = "";
                cntNo = "";
                CurrentStatus = PULL_DOWN;
                requestServiceData();
            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                CurrentStatus = PULL_UP;
                // Example: with mTotalNum 25 and 20 rows loaded, page 1 becomes 2 and is
                // requested; with 25 loaded, the spinner just stops.
                if (mData.size() >= mTotalNum) {
                    mRefreshLayout.finishLoadmore();
                } else {
                    pageCurrent++;
                    emptyPart.setVisibility(View.GONE);
                    requestServiceData();
                }

            }
        });

        mAppoint_car.setOnClickListener(this);
    }

    private void initRecyclerView() {
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setNestedScrollingEnabled(false);
    }

    @Override
    public void onLoadDataFail(int errCode, String errMsg) {
        hideProgress();
        checkTokenInvalid(errCode);

        // Undoes the pageCurrent++ of a load-more so a retry asks for the same page; it never goes
        // below initPage.
        if (pageCurrent > initPage) {
            pageCurrent--;
        }
        // CurrentStatus tells whether a refresh or a load-more was running.
        if (CurrentStatus == PULL_DOWN) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadmore();
        }
        // The empty view appears only when no rows are held, so a failed load-more keeps the rows
        // already shown.
        if (mData.size() == 0) {
            end_layout.setVisibility(View.GONE);
            emptyPart.setVisibility(View.VISIBLE);
            mBottom_rl.setFocusable(false);
            mBottom_rl.setEnabled(false);
            rv.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(errMsg)) return;
        showToast(errMsg);
    }

    @Override
    public void onFail(int errCode, String errMsg) {
        hideProgress();
        checkTokenInvalid(errCode);

        if (pageCurrent > initPage) {
            pageCurrent--;
        }
        // Unlike onLoadDataFail, a failed refresh here hides the list and shows the empty view
        // even when mData still has rows.
        if (CurrentStatus == PULL_DOWN) {
            mRefreshLayout.finishRefresh();
            end_layout.setVisibility(View.GONE);
            emptyPart.setVisibility(View.VISIBLE);
            mBottom_rl.setFocusable(false);
            mBottom_rl.setEnabled(false);
            rv.setVisibility(View.GONE);
        } else {
            mRefreshLayout.finishLoadmore();
        }
        if (TextUtils.isEmpty(errMsg)) return;
        showToast(errMsg);
    }

    @Override
    public void onSuccess(String result) {
        hideProgress();
        // Constant.getPerson turns the response text into a JXNHImportBean, which is used below
        // without a null check.
        JXNHImportBean models = Constant.getPerson(result, JXNHImportBean.class);

        // A missing data or list counts as no result; for a load-more the page number is put back
        // so the same page is asked for again.
        if (models.getData() == null || models.getData().getList() == null) {
            ToastUtil.show(mContext, "暂无数据!");
            if (CurrentStatus == PULL_DOWN) {
                mRefreshLayout.finishRefresh();
            } else {
                if (pageCurrent > initPage) {
                    pageCurrent--;
                }
                mRefreshLayout.finishLoadmore();
            }
            return;
        }
        List<JXNHImportBean.DataBean.ListBean> results = models.getData().getList();
        // Only a refresh replaces the rows and updates mTotalNum; a load-more appends and keeps
        // the earlier total.
        if (CurrentStatus == PULL_DOWN) {
            mData.clear();
            mTotalNum = models.getData().getTotalCount();
            mRefreshLayout.finishRefresh();
            //收起键盘
            hideSoftKeyboard();
        } else {
            mRefreshLayout.finishLoadmore();
            //收起键盘
            hideSoftKeyboard();
        }
        mData.addAll(results);
        // The adapter is built once around mData itself, so later changes to mData only need a
        // notify call.
        if (adapter == null) {
            adapter = new ItemZCAdapter(R.layout.item_zc_layou, mData, mContext);
            rv.setAdapter(adapter);
            adapter.setOnItemChildClickListener(this);
        }
        if (mData.size() > 0) {
            emptyPart.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            mBottom_rl.setFocusable(true);
            mBottom_rl.setEnabled(true);
            // Example: total 12 with 12 rows loaded shows end_layout; 12 of 30 hides it.
            if (mTotalNum <= mData.size()) {
                end_layout.setVisibility(View.VISIBLE);
            } else {
                end_layout.setVisibility(View.GONE);
            }
            if (clearFlagData) {
                adapter.setDataAndClearFlag(mData);
            } else {
                adapter.notifyDataSetChanged();
            }
            // Once all rows are loaded, load-more is turned off and an end footer added. end_txt
            // is removed from its inflated parent because a view that still has a parent cannot be
            // added elsewhere. removeAllFooterView runs first so repeated loads leave a single
            // footer.
            if (mData.size() >= mTotalNum) {
                mRefreshLayout.setEnableLoadmore(false);
                adapter.loadMoreEnd();
                LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_end_layout, null);
                TextView txtView = layout.findViewById(R.id.end_txt);
                layout.removeView(txtView);
                adapter.removeAllFooterView();
                adapter.addFooterView(txtView);
            } else {
                adapter.removeAllFooterView();
                mRefreshLayout.setEnableLoadmore(true);
            }
            // Grey button when nothing is ticked; otherwise the themed colour set by
            // onItemChildClick stays.
            if (checkNum == 0 || checkList.size() == 0) {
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

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's CheckBox; the check below covers the adapter returning no view for that
        // position.
        CheckBox mRb = (CheckBox) adapter.getViewByPosition(rv, position, R.id.rb);
        if (mRb == null) {
            ToastUtil.show(mContext, "mRb为空");
            return;
        }
        JXNHImportBean.DataBean.ListBean data = mData.get(position);
        // The limits apply only when ticking, never when unticking: at most two rows, and the
        // first ticked row's cntSize plus the new one must not exceed 40 (20+20 passes, 20+40 is
        // refused). On the first pick checkList is empty, so get(0) throws, the catch logs it and
        // the tick goes through; a non-numeric cntSize skips the check the same way.
        if (!mRb.isChecked()) {
            if (checkNum >= 2) {
                ToastUtil.show(mContext, "超出可选箱量!");
                return;
            }
            try {
                if (Integer.parseInt(checkList.get(0).getCntSize()) + Integer.parseInt(data.getCntSize()) > 40) {
                    ToastUtil.show(mContext, "超出可选箱量!");
                    return;
                }
            } catch (Exception e) {
                Logger.e("BaseFragment", "数字转化异常:");
            }
        }
        mRb.toggle();
        // The tick is stored by position in the adapter's static map so rebinding redraws it;
        // positions are indexes into mData.
        ItemZCAdapter.getIsSelected().put(position, mRb.isChecked());
        if (mRb.isChecked()) {
            checkList.add(data);
            checkNum++;
            Logger.e("BaseFragment", "onItemClick: --checkNum---添加---" + checkNum);
            Logger.e("BaseFragment", "onItemClick: --checkList.size()---添加---" + checkList.size());
        } else {
            // Removal relies on ListBean equality, while checkNum drops by one either way.
            if (checkList.contains(data)) {
                checkList.remove(data);
            }
            checkNum--;
            Logger.e("BaseFragment", "onItemClick: --checkNum---移除---" + checkNum);
            Logger.e("BaseFragment", "onItemClick: --checkList.size()---移除---" + checkList.size());
        }
        adapter.notifyDataSetChanged();
        // One or two ticks give the themed colour and the count in the label; any other count
        // gives grey and the plain label.
        if (checkNum == 1) {
            GradientDrawable myGrad = (GradientDrawable) mAppoint_car.getBackground();
            myGrad.setStroke(2, Color.parseColor(Constant.APP_THEME_COLOR));//描边
            myGrad.setColor(Color.parseColor(Constant.APP_THEME_COLOR));//背景
            mAppoint_car.setText("指派车辆(1)");
        } else if (checkNum == 2) {
            GradientDrawable myGrad = (GradientDrawable) mAppoint_car.getBackground();
            myGrad.setStroke(2, Color.parseColor(Constant.APP_THEME_COLOR));//描边
            myGrad.setColor(Color.parseColor(Constant.APP_THEME_COLOR));//背景
            mAppoint_car.setText("指派车辆(2)");
        } else {
            GradientDrawable myGrad = (GradientDrawable) mAppoint_car.getBackground();
            myGrad.setStroke(2, Color.parseColor(Constant.APP_BTN_GRAY_COLOR));//描边
            myGrad.setColor(Color.parseColor(Constant.APP_BTN_GRAY_COLOR));//背景
            mAppoint_car.setText("指派车辆");
        }
    }

    private void setBtnDefualtColor() {
        // The button background must be a GradientDrawable; it is changed in place.
        GradientDrawable myGrad = (GradientDrawable) mAppoint_car.getBackground();
        myGrad.setStroke(2, Color.parseColor(Constant.APP_BTN_GRAY_COLOR));//描边
        myGrad.setColor(Color.parseColor(Constant.APP_BTN_GRAY_COLOR));//背景
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.appoint_car) {
            // Clicks do nothing with no rows or no ticks.
            if (mData.size() == 0) {
                return;
            }
            if (checkNum <= 0) {
                return;
            }
            if (checkNum > 2) {
                ToastUtil.show(mContext, "超出可选箱量!");
            } else {
                // With two ticked rows, any row of size "40" blocks the hand-off and an empty size
                // is only logged; a single ticked 40 passes, e.g. 20+20 goes on but 20+40 stops.
                if (checkList.size() == 2) {
                    for (int i = 0; i < checkList.size(); i++) {
                        String cntSize = checkList.get(i).getCntSize();
                        if (TextUtils.isEmpty(cntSize)) {
                            Logger.e("BaseFragment", "集装箱大小为空,后台数据有问题!");
                        } else if (cntSize.equals("40")) {
                            ToastUtil.show(mContext, "超出可选箱量!");
                            return;
                        }
                    }
                }
                Intent intent = new Intent(mContext, JXAppointCarActivity.class);
                // checkList is an ArrayList, so the cast to Serializable holds; the activity
                // receives the ticked items together with the "fragment" value "1".
                intent.putExtra("checkList", (Serializable) checkList);
                intent.putExtra("title", "指派车辆");
                intent.putExtra("fragment", "1");
                startActivity(intent);
            }
        }
    }
}
