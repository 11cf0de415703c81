/*
 * Shows a paged list from the presenter's guessYouLike request for the current user, with pull to
 * refresh and load more. pageCurrent is the page being asked for: onResume and refresh reset it to
 * 1, load more adds one. onSuccess replaces data on the first page and appends on later ones,
 * while a failure or an empty later page steps pageCurrent back so the next load more asks for the
 * same page again. The adapter is created once, over the same data list, on the first non-empty
 * result.
 */
package com.alvenex.gangrong.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.GuessYouLikeAdapter;
import com.alvenex.gangrong.base.BaseFragment;
import com.alvenex.gangrong.bean.GuessYouLikeBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.CheckDialog;
import com.alvenex.gangrong.utils.BackDataTool;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GoodsSourcePairFragment extends BaseFragment implements BackDataTool, BaseQuickAdapter.OnItemChildClickListener {
    private RelativeLayout emptyPart;
    private RecyclerView recyclerView;
    private GuessYouLikeAdapter adapter;
    private GuessYouLikeBean bean;
    private BasePresenter mPresenter;
    private List<String> list;
    private List<GuessYouLikeBean.content> data;
    /**
     * onSuccess and onFail read this to tell a refresh response from a load-more response.
     */
    private int pageCurrent = initPage;
    /**
     * Read from the first page's totalCount; load more turns off once data reaches it.
     */
    private int mTotalNum = 0;
    private static final int initPage = 1;
    private boolean isSearch = false;
    private SmartRefreshLayout messageRefreshLayout;
    private int mPosition = 0;

    @Override
    protected int attachLayoutRes() {
        return R.layout.page_fragment_goods_source_pair;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) view.findViewById(R.id.listview);
        emptyPart = (RelativeLayout) view.findViewById(R.id.empty_part);
        messageRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.message_refresh_layout);
    }

    @Override
    protected void initData() {
        list = new ArrayList<>();
        data = new ArrayList<>();
    }

    /**
     * Data is requested on every resume, starting again from the first page.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageCurrent = initPage;
        try {
            requestServiceData();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initEvent() {

        // Disabled until the first response; onSuccess and onFail both turn it back on at their
        // end.
        messageRefreshLayout.setEnabled(false);
        messageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageCurrent = initPage;
                try {
                    requestServiceData();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        messageRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before the request and undone in onFail or on an empty result.
                pageCurrent = pageCurrent + 1;
                try {
                    requestServiceData();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void requestServiceData() throws IOException {
        if (mPresenter == null) {
            // Built on the first request and reused for every later one.
            mPresenter = new BasePresenterImpl(getActivity(), userEntry);
        }
        userEntry.getCompanyId();
        showDefualtProgress();
        mPresenter.guessYouLike(userEntry.getId(), "1", String.valueOf(pageCurrent), this);
    }


    @Override
    public void onSuccess(String json) {
        hideProgress();
        bean = Constant.getPerson(json, GuessYouLikeBean.class);
        if (bean != null && bean.getContent() != null && bean.getContent().size() > 0) {
            // A first-page result replaces the list rather than adding to it, so a refresh does
            // not duplicate items.
            if (pageCurrent == initPage) {
                data.clear();
                mTotalNum = Integer.parseInt(bean.getPage().getTotalCount());
            }
            data.addAll(bean.getContent());
            emptyPart.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Built only once; later results just notify, since the adapter holds the same data
            // list.
            if (adapter == null) {
                adapter = new GuessYouLikeAdapter(R.layout.guess_you_like_list_item_layout, data, getActivity());
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setNestedScrollingEnabled(false);
                adapter.setOnItemChildClickListener(this);
                recyclerView.setAdapter(adapter);
                adapter.openLoadAnimation();
            }
            adapter.notifyDataSetChanged();

            // Ends whichever gesture started the request.
            if (pageCurrent == initPage) {
                messageRefreshLayout.finishRefresh();
            } else {
                messageRefreshLayout.finishLoadmore();
                hideSoftKeyboard();
            }
            // If totalCount is 25 and loads bring 10, 10 and 5 items, data reaches 25 and load
            // more is switched off.
            if (data.size() >= mTotalNum) {
                messageRefreshLayout.setEnableLoadmore(false);
            } else {
                messageRefreshLayout.setEnableLoadmore(true);
            }
        } else {
            // An empty or unparsable response still ends the pending refresh or load, then shows
            // the empty view on the first page; a later page is stepped back.
            if (pageCurrent == initPage) {
                messageRefreshLayout.finishRefresh();
                //隐藏
                emptyPart.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                pageCurrent--;
                messageRefreshLayout.finishLoadmore();
            }
        }
        messageRefreshLayout.setEnabled(true);
    }

    @Override
    public void onFail(int code, String msg) {
        hideProgress();
        ToastUtil.show(getActivity(), msg);
        if (pageCurrent == initPage) {
            messageRefreshLayout.finishRefresh();
        } else {
            messageRefreshLayout.finishLoadmore();
        }
        // Stepping back lets the next load more ask for the failed page again: a failure on page 3
        // leaves pageCurrent at 2, and the next gesture asks for 3.
        if (pageCurrent > initPage) {
            pageCurrent = pageCurrent - 1;
        }
        ToastUtil.show(mContext, msg);
        // Items already shown stay; the empty view appears only when nothing has been loaded.
        if (data.isEmpty()) {
            emptyPart.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        messageRefreshLayout.setEnabled(true);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.guess_item_phone) {
            // position indexes data, the list the adapter shows.
            phoneCallDialog(data.get(position).getContactPhone());
        }
    }

    private void phoneCallDialog(final String phone) {

        final CheckDialog checkDialog = new CheckDialog(getActivity());
        checkDialog.setMessage(phone);
        checkDialog.setMessage2("是否拨打该电话号码?");
        checkDialog.setYesOnclickListener("确定", new CheckDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                checkDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        });
        checkDialog.setNoOnclickListener("取消", new CheckDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                checkDialog.dismiss();
            }
        });
        checkDialog.show();
    }
}
