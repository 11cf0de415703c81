/*
 * Shows goods records in a pull-to-refresh RecyclerView. Every onResume calls autoRefresh, whose
 * listener asks AllGoodsInfoPresenterImpl for "50" records of type "1" with callback "source" and
 * the user token. The presenter answers through onSendSuccess(FindGoodsMsgBean) or onFail. The
 * adapter is created on the first non-empty reply and reads mData directly, so each later reply
 * only refills that list and calls notifyDataSetChanged.
 */
package com.alvenex.gangrong.ui.fragment;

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
import com.alvenex.gangrong.ui.view.AllGoodsInfoView;
import com.alvenex.gangrong.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class AllGoodsInfoFragment extends BaseFragment implements AdapterView.OnItemClickListener, AllGoodsInfoView{
    public static final String TAG = "AllGoodsInfoFragment";

    RecyclerView listview;
    RelativeLayout emptyPart;
    SmartRefreshLayout refreshLayout;

    //适配器
    private ItemFindGoodsAdapter adapter;

    private List<FindGoodsMsgBean.ContentBean> mData = new ArrayList<>();
    //P对象
    private AllGoodsInfoPresenter allGoodsInfoPresenter;
    private String callback = "source";
    private String count = "50";//每次请求的条数

    @Override
    protected int attachLayoutRes() {
        return R.layout.all_goods_info_layout;
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout)view.findViewById(R.id.refresh_layout);
        listview = (RecyclerView)view.findViewById(R.id.listview);
        emptyPart = (RelativeLayout)view.findViewById(R.id.empty_part);
    }

    @Override
    protected void initData() {
        // The presenter is created in initData, before the refresh listener that uses it is set.
        allGoodsInfoPresenter = new AllGoodsInfoPresenterImpl(this,null);
        //刷新数据
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Hiding the empty view here lets the reply decide whether it shows again.
                emptyPart.setVisibility(View.GONE);
                allGoodsInfoPresenter.requestFindCarFindGoods(callback,count,mContext,userEntry.getToken(),"1");
            }
        });

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh runs the listener set in initData, so the records reload on every resume,
        // not only the first.
        refreshLayout.autoRefresh();//拿数据用
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onSendSuccess(String result) {

    }

    @Override
    public void onSendSuccess(FindGoodsMsgBean findGoodsMsgBean) {
        hideProgress();
        List<FindGoodsMsgBean.ContentBean> content = findGoodsMsgBean.getContent();
        // mData is cleared before the content is checked. With null or empty content, the
        // refresh finishes and the empty view is shown.
        mData.clear();
        if (content!= null && content.size()>0) {
            mData.addAll(content);
            // The layout manager, fixed size and load animation are set only when the first
            // adapter is made; later replies reuse them.
            if (adapter==null) {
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
            refreshLayout.finishRefresh();
            emptyPart.setVisibility(View.VISIBLE);
            // An existing adapter is notified so rows from the previous reply, now cleared from
            // mData, are no longer drawn.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFail(int code, String message) {
        Logger.e(TAG,message);
        hideProgress();
        refreshLayout.finishRefresh();
        emptyPart.setVisibility(View.VISIBLE);
        // A failure hides the list and shows the empty view, whatever was shown before.
        listview.setVisibility(View.GONE);
        // The token check runs for every failure code; an empty message then returns without a
        // toast.
        checkTokenInvalid(code);
        if (TextUtils.isEmpty(message)) {
            return;
        }
        showToast(message);
    }

}
