/*
 * Shows a goods-source list filtered by start and end time, start and end port and hydm, all read
 * from the host activity's bundle in initView. Each resume calls requestFindCarFindGoods on the
 * presenter with page "1" and the fixed callback and count values, and each pull-to-refresh does
 * the same. The presenter answers through onSendSuccess(String) or onFail. A successful response
 * replaces the whole list, and both callbacks end the refresh indicator and switch between the
 * list and the empty view.
 */
package com.alvenex.gangrong.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.yingkou.ItemFindGoodsAdapter;
import com.alvenex.gangrong.base.BaseFragment;
import com.alvenex.gangrong.bean.FindGoodsMsgBean;
import com.alvenex.gangrong.presenter.AllGoodsInfoPresenter;
import com.alvenex.gangrong.presenter.impl.AllGoodsInfoPresenterImpl;
import com.alvenex.gangrong.ui.activity.NewFindPublish2Activity;
import com.alvenex.gangrong.ui.view.AllGoodsInfoView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：所有货源
 */
public class NewAllGoodsInfo2Fragment extends BaseFragment implements AdapterView.OnItemClickListener, AllGoodsInfoView {
    /**
     * Log tag used by onFail.
     */
    public static final String TAG = "AllGoodsInfoFragment";
    SmartRefreshLayout refreshLayout;
    RecyclerView listview;
    RelativeLayout emptyPart;

    private List<FindGoodsMsgBean.ContentBean> mData = new ArrayList<>();

    private ItemFindGoodsAdapter adapter;

    private AllGoodsInfoPresenter allGoodsInfoPresenter;

    /**
     * Sent unchanged as the first two arguments of every request; nothing in this class reassigns
     * them.
     */
    private String callback = "source";
    private String count = "50";
    /**
     * Request filters, each "" when its key is absent from the host bundle.
     */
    private String startTime;
    private String endTime;
    private String startPortTv;
    private String endPortTv;
    private String hydm;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_find_goods_info2_layout;
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
        listview = (RecyclerView) view.findViewById(R.id.listview);

        emptyPart = (RelativeLayout) view.findViewById(R.id.empty_part);
        // The host must be a NewFindPublish2Activity or the cast throws ClassCastException; when
        // its bundle is null the five filters stay null and are sent as null.
        if (getActivity() != null) {
            Bundle b = ((NewFindPublish2Activity) getActivity()).bundle;
            if (b != null) {
                startTime = b.getString("startTime", "");
                endTime = b.getString("endTime", "");
                startPortTv = b.getString("startPortTv", "");
                endPortTv = b.getString("endPortTv", "");
                hydm = b.getString("hydm", "");
            }
        }

    }

    @Override
    protected void initData() {
        // The presenter is made here because onResume and the refresh listener both use it, so
        // initData must have run before the first onResume.
        allGoodsInfoPresenter = new AllGoodsInfoPresenterImpl(this, userEntry.getCompanyId());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Hides the empty view while a refresh runs; the response decides whether it shows
                // again.
                emptyPart.setVisibility(View.GONE);
                allGoodsInfoPresenter.requestFindCarFindGoods(callback, count, mContext, userEntry.getToken(), "1", startTime, endTime, startPortTv, endPortTv, hydm);
            }
        });
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the refresh header, which finishRefresh in onSendSuccess or onFail later closes.
        refreshLayout.autoRefresh();
        allGoodsInfoPresenter.requestFindCarFindGoods(callback, count, mContext, userEntry.getToken(), "1", startTime, endTime, startPortTv, endPortTv, hydm);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Does nothing; the list is filled only by the String overload below.
     */
    @Override
    public void onSendSuccess(FindGoodsMsgBean bean) {

    }

    @Override
    public void onSendSuccess(String json) {
        hideProgress();
        // Builds the bean from the raw response with Constant.getPerson; a null content list is
        // handled the same as an empty one.
        FindGoodsMsgBean findGoodBean = Constant.getPerson(json, FindGoodsMsgBean.class);
        List<FindGoodsMsgBean.ContentBean> content = findGoodBean.getContent();
        // The list is emptied on every response and refilled in place: the adapter, made on the
        // first non-empty result, keeps this same mData instance.
        mData.clear();
        if (content != null && content.size() > 0) {
            mData.addAll(content);
            // The adapter and RecyclerView setup run once, on the first non-empty response; later
            // responses only call notifyDataSetChanged.
            if (adapter == null) {
                adapter = new ItemFindGoodsAdapter(R.layout.item_find_goods_source, mData);
                listview.setHasFixedSize(true);
                listview.setLayoutManager(new LinearLayoutManager(mContext));
                listview.setNestedScrollingEnabled(false);
                adapter.openLoadAnimation();
                listview.setAdapter(adapter);
                listview.setVisibility(View.VISIBLE);
            }
            listview.setVisibility(View.VISIBLE);
            emptyPart.setVisibility(View.GONE);
            refreshLayout.finishRefresh();
            adapter.notifyDataSetChanged();

        } else {
            // Empty result: mData was already cleared above, so notifying an existing adapter
            // removes the old rows before the empty view and toast appear.
            refreshLayout.finishRefresh();
            emptyPart.setVisibility(View.VISIBLE);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            ToastUtil.show(mContext, "\u6682\u65e0\u8d27\u6e90\u4fe1\u606f\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
        }

    }

    @Override
    public void onFail(int code, String error) {
        Logger.e(TAG, error);
        hideProgress();
        refreshLayout.finishRefresh();
        // Unlike the empty-result path, a failure also hides the list itself.
        emptyPart.setVisibility(View.VISIBLE);
        listview.setVisibility(View.GONE);

        // The error code goes to checkTokenInvalid first; a blank message stops here, so no empty
        // toast is shown.
        checkTokenInvalid(code);
        if (TextUtils.isEmpty(error)) {
            return;
        }
        showToast(error);
    }


}
