/*
 * Shows a paged list from the presenter's guessYouLike call for the logged-in user, and offers to
 * dial a contact phone from a row. Every resume and every pull-to-refresh reloads page 1, which
 * clears the accumulated data list, while load-more increments the page and appends. onSuccess and
 * onFail step the page counter back when a later page brings no rows or fails, and both re-enable
 * pulling. The adapter is created once around data and reports phone taps to onItemChildClick.
 */
package com.alvenex.gangrong.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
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
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TrafficMessagePairFragment extends BaseFragment implements BackDataTool, BaseQuickAdapter.OnItemChildClickListener {
    private RecyclerView recyclerView;
    private RelativeLayout emptyPart;
    private SmartRefreshLayout messageRefreshLayout;
    private List<String> list;
    private static final int initPage = 1;
    private int pageCurrent = initPage;
    /**
     * Total from the page-1 response; reaching it turns load-more off, and that switch is what
     * stops further load-more requests.
     */
    private int mTotalNum = 0;
    private List<GuessYouLikeBean.content> data;
    private GuessYouLikeAdapter adapter;
    private GuessYouLikeBean bean;
    private BasePresenter mPresenter;
    private boolean isSearch = false;
    private int mPosition = 0;

    @Override
    protected int attachLayoutRes() {
        return R.layout.page_fragment_goods_source_pair;
    }

    @Override
    protected void initView() {
        recyclerView = view.findViewById(R.id.listview);
        emptyPart = (RelativeLayout) view.findViewById(R.id.empty_part);
        messageRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.message_refresh_layout);
    }

    @Override
    protected void initData() {
        list = new ArrayList<>();
        data = new ArrayList<>();
    }

    @Override
    public void onResume() {
        // Reloads on every resume, starting again from the first page.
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
        // Pulling stays disabled until the first response reaches onSuccess or onFail.
        messageRefreshLayout.setEnabled(false);
        messageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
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
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // No size check here, unlike a guarded load-more; the switch set in onSuccess
                // keeps requests from going past the last page.
                pageCurrent++;
                try {
                    requestServiceData();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Creates the presenter lazily and shows the progress dialog on every call, pull gestures
     * included, then sends the user id, a fixed "2" and the page number with this fragment as
     * callback.
     */
    private void requestServiceData() throws IOException {
        if (mPresenter == null) {
            mPresenter = new BasePresenterImpl(getActivity(), userEntry);
        }
        userEntry.getCompanyId();
        showDefualtProgress();
        mPresenter.guessYouLike(userEntry.getId(), "2",String.valueOf(pageCurrent), this);
    }

    @Override
    public void onSuccess(String result) {
        hideProgress();
        Logger.e("TAG","onSuccess result???="+result);
        bean = Constant.getPerson(result, GuessYouLikeBean.class);
        if (bean!=null&&bean.getContent()!=null&&bean.getContent().size()>0) {
            if (pageCurrent == initPage) {
                data.clear();
                // The total arrives as a string and is parsed with Integer.parseInt, only on page
                // 1.
                mTotalNum = Integer.parseInt(bean.getPage().getTotalCount());
            }
            data.addAll(bean.getContent());
            emptyPart.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Built once; registering this fragment as child-click listener is what routes phone
            // taps to onItemChildClick.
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
            if (pageCurrent == initPage) {
                messageRefreshLayout.finishRefresh();
            } else {
                messageRefreshLayout.finishLoadmore();
                hideSoftKeyboard();
            }
            // With a total of 30, holding 20 rows leaves load-more on, and reaching 30 turns it
            // off.
            if (data.size() >= mTotalNum) {
                messageRefreshLayout.setEnableLoadmore(false);
            } else {
                messageRefreshLayout.setEnableLoadmore(true);
            }
        } else {
            // An empty first page shows the empty view; an empty later page steps the counter back
            // so the same page is asked for next time.
            if (pageCurrent == initPage) {
                messageRefreshLayout.finishRefresh();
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
    public void onFail(int resultCode, String msg) {
        hideProgress();
        ToastUtil.show(getActivity(), msg);
        // A failed load-more steps back, so page 4 failing returns pageCurrent to 3; a failed
        // first page shows the empty view.
        if (pageCurrent > initPage) {
            pageCurrent--;
            messageRefreshLayout.finishLoadmore();
        } else {
            messageRefreshLayout.finishRefresh();
            emptyPart.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        ToastUtil.show(mContext, msg);
        // Pulling is enabled even when the first load fails, so the user can retry by pulling.
        messageRefreshLayout.setEnabled(true);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.guess_item_phone) {
            // position indexes the adapter's accumulated list, not only the last page
            phoneCallDialog(data.get(position).getContactPhone());
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
     * user; the dialog is dismissed before the dialer starts.
     */
    private void phoneCallDialog(final String phoneNumber) {
        final CheckDialog checkDialog = new CheckDialog(getActivity());
        checkDialog.setMessage(phoneNumber);
        checkDialog.setMessage2("是否拨打该电话号码?");
        checkDialog.setYesOnclickListener("确定", new CheckDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                checkDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phoneNumber));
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
