/*
 * Shows every goods-source record, ten per page, in a RecyclerView with pull-to-refresh and
 * load-more. Each resume and each refresh resets pageCurrent to page 1 and calls
 * requestServiceData, while load-more advances it only while mData holds fewer rows than
 * mTotalNum. The presenter answers through onSuccess or onFail, which read pageCurrent to choose
 * between replacing and appending rows. Tapping a row opens LogisticsDetailsActivity for that
 * record, and tapping its contact field offers to dial the contact number.
 */
package com.alvenex.gangrong.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.yingkou.ItemFindGoodsAdapter;
import com.alvenex.gangrong.base.BaseFragment;
import com.alvenex.gangrong.bean.FindGoodsMsgBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.activity.LogisticsDetailsActivity;
import com.alvenex.gangrong.ui.view.CheckDialog;
import com.alvenex.gangrong.utils.BackDataTool;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：所有货源
 */
public class NewAllGoodsInfoFragment extends BaseFragment implements AdapterView.OnItemClickListener, BackDataTool, BaseQuickAdapter.OnItemChildClickListener {

    SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    RelativeLayout emptyPart;
    /**
     * First page number; a response for this page replaces the list, and any higher page appends
     * to it.
     */
    private static final int initPage = 1;
    private BasePresenter mPresenter;
    private List<FindGoodsMsgBean.ContentBean> mData = new ArrayList<>();
    /**
     * Page of the latest request; the callbacks read it, so it must be set before
     * requestServiceData is called.
     */
    private int pageCurrent = initPage;
    private ItemFindGoodsAdapter adapter;
    /**
     * Total row count read from a non-empty first page; while it is 0, load-more finds
     * mData.size() >= 0 and only ends the footer.
     */
    private int mTotalNum = 0;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_find_goods_info_layout;
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.listview);
        emptyPart = (RelativeLayout) view.findViewById(R.id.empty_part);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
        refreshLayout.setEnabled(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 1 so that the first-page response clears mData.
                pageCurrent = initPage;
                requestServiceData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page advances only when more rows remain, so the request that follows asks
                // for the next page.
                if (mData.size() >= mTotalNum) {
                    NewAllGoodsInfoFragment.this.refreshLayout.finishLoadmore();
                } else {
                    pageCurrent++;
                    requestServiceData();
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the fragment reloads from page 1, replacing whatever rows were shown.
        showDefualtProgress();
        pageCurrent = initPage;
        requestServiceData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    private void requestServiceData() {
        // The presenter is made on the first request and reused; this fragment is passed as the
        // BackDataTool that receives onSuccess or onFail.
        if (mPresenter == null) {
            mPresenter = new BasePresenterImpl(getActivity(), userEntry);
        }
        try {
            // All filters are sent empty. The page size is "10" and the page number is
            // pageCurrent. An IOException hides the progress and ends both indicators.
            mPresenter.getGoodsSupplyData("1", "", "", "", "", "", String.valueOf(pageCurrent), "10", "", this);
        } catch (IOException e) {
            e.printStackTrace();
            hideProgress();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }

    }

    @Override
    public void onSuccess(String result) {
        hideProgress();
        FindGoodsMsgBean msgBean = Constant.getPerson(result, FindGoodsMsgBean.class);
        List<FindGoodsMsgBean.ContentBean> content = msgBean.getContent();
        // An empty later page only finishes load-more, steps the page back and keeps the rows
        // already loaded.
        if (content != null && content.size() > 0) {
            // A first page drops the old rows and takes the server's total as mTotalNum.
            if (pageCurrent == initPage) {
                mData.clear();
                mTotalNum = msgBean.getPage().getTotalCount();
            }
            mData.addAll(content);
            // The adapter is built once over mData, so later pages only append to mData and
            // notify.
            if (adapter == null) {
                adapter = new ItemFindGoodsAdapter(R.layout.item_find_goods_source, mData);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setNestedScrollingEnabled(false);
                adapter.openLoadAnimation();
                adapter.setOnItemChildClickListener(this);
                recyclerView.setAdapter(adapter);
            }
            recyclerView.setVisibility(View.VISIBLE);
            emptyPart.setVisibility(View.GONE);
            refreshLayout.finishRefresh();
            adapter.notifyDataSetChanged();
            // The first page came from a refresh or resume, so the header is closed; a later page
            // came from load-more, so the footer is.
            if (pageCurrent == initPage) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadmore();
                hideSoftKeyboard();
            }
            // Load-more stays on only while rows remain: with a total of 23, pages 1 and 2 give 20
            // rows and leave it on, and page 3 adds 3 to reach 23 and turns it off.
            if (mData.size() >= mTotalNum) {
                refreshLayout.setEnableLoadmore(false);
            } else {
                refreshLayout.setEnableLoadmore(true);
            }
        } else if (pageCurrent == initPage) {
            // An empty first page swaps the list for the empty view.
            refreshLayout.finishRefresh();
            recyclerView.setVisibility(View.GONE);
            emptyPart.setVisibility(View.VISIBLE);
        } else {
            pageCurrent--;
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onFail(int code, String error) {
        Logger.e("BaseFragment", error);
        hideProgress();
        // A failed later page steps pageCurrent back so the next load-more asks for the same page
        // again: if page 3 fails, pageCurrent returns to 2 and the next load-more requests 3. A
        // failed first page shows the empty view instead.
        if (pageCurrent > initPage) {
            pageCurrent--;
            refreshLayout.finishLoadmore();
        } else {
            refreshLayout.finishRefresh();
            emptyPart.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        checkTokenInvalid(code);
        if (TextUtils.isEmpty(error)) {
            return;
        }
        showToast(error);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes mData directly, since the adapter was built over that same list.
        switch (view.getId()) {
            case R.id.find_goods_item_view:
                // Opens the record's detail screen with its pkid as a string and type "1".
                Intent intent = new Intent(getActivity(), LogisticsDetailsActivity.class);
                intent.putExtra("id", "" + mData.get(position).getPkid());
                intent.putExtra("type", "1");
                intent.putExtra("title", "\u8d27\u6e90\u4fe1\u606f\u8be6\u60c5");
                startActivity(intent);
                break;
            case R.id.contact_text:
                phoneCallDialog(mData.get(position).getContactPhone());
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation before opening the dialer; ACTION_DIAL only fills in the number, so
     * the user still places the call. Either button dismisses the dialog.
     */
    private void phoneCallDialog(final String phoneNum) {
        CheckDialog dialog = new CheckDialog(getActivity());
        dialog.setMessage(phoneNum);
        dialog.setMessage2("\u662f\u5426\u62e8\u6253\u8be5\u7535\u8bdd\u53f7\u7801?");
        dialog.setYesOnclickListener("\u786e\u5b9a", new CheckDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phoneNum);
                intent.setData(data);
                startActivity(intent);
            }
        });
        dialog.setNoOnclickListener("\u53d6\u6d88", new CheckDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


}
