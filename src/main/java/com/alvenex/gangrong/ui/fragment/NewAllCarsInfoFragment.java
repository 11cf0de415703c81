/*
 * Loads rows page by page from the presenter's getGoodsSupplyData call, ten per page with no
 * filters, and shows them in a pull-to-refresh list. onResume and pull-to-refresh go back to the
 * first page and request it, and load-more asks for the next page. The presenter answers through
 * onSuccess or onFail on this fragment. Those callbacks share pageCurrent, mTotalNum and mData
 * with the callers to decide whether to replace or append rows, whether more pages remain and
 * whether to show the empty view. Tapping a row opens a detail screen, and tapping its contact
 * field asks before opening the dialer.
 */
package com.alvenex.gangrong.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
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
import com.alvenex.gangrong.adapter.yingkou.ItemFindCarsInfoAdapter;
import com.alvenex.gangrong.base.BaseFragment;
import com.alvenex.gangrong.bean.FindCarsMsgBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.activity.LogisticsDetailsActivity;
import com.alvenex.gangrong.ui.view.CheckDialog;
import com.alvenex.gangrong.utils.BackDataTool;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class NewAllCarsInfoFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener , BackDataTool {

    RecyclerView recyclerView;
    RelativeLayout emptyPart;
    SmartRefreshLayout messgeRefreshLayout;

    private ItemFindCarsInfoAdapter adapter;
    /**
     * The adapter is built on this same list, so rows cleared from or added to it here show up
     * after notifyDataSetChanged.
     */
    private List<FindCarsMsgBean.ContentBean> mData = new ArrayList<>();

    private BasePresenter mPresenter;
    private static final int initPage = 1;
    private int pageCurrent = initPage;// 页数
    /**
     * Taken from the first non-empty first page. It stays 0 until then, so the load-more guard
     * requests nothing before any page has arrived, because mData.size() >= 0 always holds.
     */
    private int mTotalNum = 0;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_find_cars_info_layout;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) view.findViewById(R.id.listview);
        emptyPart = (RelativeLayout) view.findViewById(R.id.empty_part);
        messgeRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.messge_refresh_layout);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The spinner shown here is hidden again in onSuccess, in onFail or in the IOException
        // branch of requestServiceData.
        showDefualtProgress();
        // Every return to the screen reloads from page 1, which makes onSuccess clear mData and
        // read the total again.
        pageCurrent = initPage;
        requestServiceData();
    }

    @Override
    protected void initData() {
        messgeRefreshLayout.setEnabled(true);
        messgeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh also restarts at page 1, so onSuccess replaces the list instead
                // of appending to it.
                pageCurrent = initPage;
                requestServiceData();
            }
        });

        messgeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number goes up only when a page is requested. A page is only requested while fewer
                // rows are held than the total the server gave with page 1.
                if (mData.size() >= mTotalNum) {
                    messgeRefreshLayout.finishLoadmore();
                } else {
                    pageCurrent += 1;
                    requestServiceData();
                }
            }
        });
    }

    /**
     * Creates the presenter on first use and reuses it after that. The request carries type "2",
     * blank filters, the current page and a page size of 10, with this fragment as the callback.
     */
    private void requestServiceData() {
        if (mPresenter == null) {
            mPresenter = new BasePresenterImpl(getActivity(), userEntry);
        }
        try {
                    mPresenter.getGoodsSupplyData("2",
                            "",
                            "",
                            "",
                            "",
                            "",
                            String.valueOf(pageCurrent),
                            "10",
                            "",
                    NewAllCarsInfoFragment.this);
        } catch (IOException e) {
            // An IOException means no callback will come, so the spinner and the refresh gesture
            // are ended here, and a failed first page shows the empty view.
            e.printStackTrace();
            hideProgress();
            if (messgeRefreshLayout != null) {
                messgeRefreshLayout.finishRefresh();
            }
            if (pageCurrent == initPage) {
                if (emptyPart != null) {
                    emptyPart.setVisibility(View.VISIBLE);
                }
                if (recyclerView != null) {
                    recyclerView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // btnDelete and btnEdit only show a toast. Tapping the row opens the detail screen, and
        // contact_text asks before dialing.
        switch (view.getId()){
            case R.id.btnDelete:
                ToastUtil.show(getContext(),"作废");
                break;
            case R.id.item_find_cars_layout:
                Intent intent = new Intent(getActivity(), LogisticsDetailsActivity.class);
                // position indexes mData, which is the list the adapter was built on. The pkid is
                // passed as a string extra, together with type "2" and a title.
                intent.putExtra("id", "" +mData.get(position).getPkid());
                intent.putExtra("type","2");
                intent.putExtra("title","车找货详情");
                startActivity(intent);
                break;
            case R.id.btnEdit:
                ToastUtil.show(getContext(),"编辑");
                break;
            case R.id.contact_text:
                phoneCallDialog(mData.get(position).getContactPhone());
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(String result) {
        hideProgress();
        // 获取到的数据
        FindCarsMsgBean person = Constant.getPerson(result, FindCarsMsgBean.class);
        List<FindCarsMsgBean.ContentBean> content = person.getContent();
        if ((content != null) && (content.size() > 0)) {
            // Only a first page resets the list and the total; later pages are appended to what is
            // already held.
            if (pageCurrent == initPage) {
                mData.clear();
                mTotalNum = person.getPage().getTotalCount();
            }
            mData.addAll(content);
            // The adapter and the layout manager are set up once, on the first non-empty reply.
            // After that a reply only changes mData and notifies the adapter.
            if ((adapter == null) && (recyclerView != null)) {
                adapter = new ItemFindCarsInfoAdapter(R.layout.item_find_cars_info, mData);

                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setNestedScrollingEnabled(false);
                adapter.openLoadAnimation();
                adapter.setOnItemChildClickListener(NewAllCarsInfoFragment.this);
                recyclerView.setAdapter(adapter);
                recyclerView.setVisibility(View.VISIBLE);
            }
            if (pageCurrent == initPage) {
                messgeRefreshLayout.finishRefresh();
            } else {
                messgeRefreshLayout.finishLoadmore();
                hideSoftKeyboard();
            }
            // With a total of 25 and 10 rows per page, mData grows to 10, 20 and then 25.
            // Load-more stays on after pages 1 and 2 and is turned off after page 3.
            if (mData.size() >= mTotalNum) {
                messgeRefreshLayout.setEnableLoadmore(false);
            } else {
                messgeRefreshLayout.setEnableLoadmore(true);
            }
            emptyPart.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            messgeRefreshLayout.finishRefresh();
            adapter.notifyDataSetChanged();
        } else {
            // On an empty reply, the rows already in mData are kept and the gesture is ended;
            // only an empty first page switches the views.
            messgeRefreshLayout.finishRefresh();
            messgeRefreshLayout.finishLoadmore();
            if (pageCurrent == initPage) {
                recyclerView.setVisibility(View.GONE);
                emptyPart.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFail( int errorCode,String errorMsg) {
        Logger.e("TAG", "errorMsg" + errorMsg);
        Logger.e("BaseFragment", errorMsg);
        hideProgress();
        if (messgeRefreshLayout != null) {
            messgeRefreshLayout.finishRefresh();
            messgeRefreshLayout.finishLoadmore();
        }
        if (pageCurrent == initPage) {
            if (emptyPart != null) {
                emptyPart.setVisibility(View.VISIBLE);
            }
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
        }
        // Stepping back makes the next load-more ask for the same page again. For example, a
        // failed page 3 leaves pageCurrent at 2, and the next load-more requests page 3.
        if (pageCurrent > initPage) {
            pageCurrent -= 1;
        }
        // The inherited checkTokenInvalid receives the error code first. A blank message then ends
        // here without a toast.
        checkTokenInvalid(errorCode);
        if (TextUtils.isEmpty(errorMsg)) {
            return;
        }
        showToast(errorMsg);
    }

    /**
     * Shows the number in a yes/no dialog. Only "yes" starts ACTION_DIAL with a tel: URI, which
     * opens the dialer with the number filled in without placing the call.
     */
    private void phoneCallDialog(String phoneNumber) {
        CheckDialog checkDialog = new CheckDialog(getActivity());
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
