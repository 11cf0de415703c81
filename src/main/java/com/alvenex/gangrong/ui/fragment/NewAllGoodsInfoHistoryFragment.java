/*
 * Lists goods-source records requested with userEntry.getId(), ten per page, and lets each row be
 * edited, voided or have its contact dialled. Each resume and each successful void reset
 * pageCurrent to 1 and call requestServiceData. Load-more advances pageCurrent, and onSuccess or
 * onFail read it to replace or append rows and to close the header or the footer. Voiding goes
 * through deleteData, whose reply comes back on onOperationSuccess or onOperationFail. Editing
 * copies the row into a PublishGoodsBean and opens GoodSourceActivity with it.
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
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.yingkou.ItemGoodsHistoryAdapter;
import com.alvenex.gangrong.base.BaseFragment;
import com.alvenex.gangrong.bean.BackOperationBean;
import com.alvenex.gangrong.bean.FindGoodsMsgBean;
import com.alvenex.gangrong.bean.PublishGoodsBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.CheckDialog;
import com.alvenex.gangrong.ui.yingkouacitivity.GoodSourceActivity;
import com.alvenex.gangrong.utils.BackDataTool;
import com.alvenex.gangrong.utils.BackOperationTool;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：已发布货源记录
 */
public class NewAllGoodsInfoHistoryFragment extends BaseFragment implements AdapterView.OnItemClickListener, BackDataTool, BackOperationTool, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Log tag used by onFail.
     */
    public static final String TAG = "AllGoodsInfoFragment";

    SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    RelativeLayout emptyPart;

    /**
     * Rows shown by ItemGoodsHistoryAdapter; the adapter holds this same list, so rows are cleared
     * and added in place.
     */
    private List<FindGoodsMsgBean.ContentBean> mData = new ArrayList<>();

    private ItemGoodsHistoryAdapter adapter;
    private BasePresenter mPresenter;

    private String callback = "source";
    private String count = "50";

    /**
     * First page number; responses for it replace the list and reset mTotalNum.
     */
    private static final int initPage = 1;
    /**
     * Page 1 on each resume and after a void; load-more asks for the next one.
     */
    private int pageCurrent = initPage;
    /**
     * Total row count from the last non-empty first page; onSuccess turns load-more off once mData
     * reaches it.
     */
    private int mTotalNum = 0;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_publish_goods_info_history;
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
        // Load-more advances the page without checking mTotalNum; onSuccess disables the footer
        // once every row is loaded, which stops further pages.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageCurrent++;
                requestServiceData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment shows progress and reloads from page 1.
        showDefualtProgress();
        pageCurrent = initPage;
        requestServiceData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    private void requestServiceData() {
        // The presenter is made once, by whichever of requestServiceData or deleteData runs first,
        // and both reuse it.
        if (mPresenter == null) {
            mPresenter = new BasePresenterImpl(getActivity(), userEntry);
        }
        userEntry.getCompanyId();
        try {
            // Requests only records matching userEntry.getId(), page pageCurrent with 10 rows.
            mPresenter.getGoodsSupplyData("1", userEntry.getId(), "", "", "", "", String.valueOf(pageCurrent), "10", "", this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String result) {
        hideProgress();
        // The header is closed on every response, whatever page it was for.
        refreshLayout.finishRefresh();
        FindGoodsMsgBean findGoodBean = Constant.getPerson(result, FindGoodsMsgBean.class);
        List<FindGoodsMsgBean.ContentBean> content = findGoodBean.getContent();
        // A first page clears the list before the emptiness check, so an empty response leaves no
        // stale rows behind the empty view.
        if (pageCurrent == initPage) mData.clear();
        if (content != null && content.size() > 0) {

            // The first page replaces the list and resets mTotalNum; later pages append.
            if (pageCurrent == initPage) {
                mData.clear();
                mTotalNum = findGoodBean.getPage().getTotalCount();
            }
            mData.addAll(content);
            // The adapter and RecyclerView are set up once, on the first non-empty response; child
            // clicks on its rows come to onItemChildClick.
            if (adapter == null) {
                adapter = new ItemGoodsHistoryAdapter(R.layout.item_publish_goods_history, mData);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setNestedScrollingEnabled(false);
                adapter.openLoadAnimation();
                adapter.setOnItemChildClickListener(this);
                recyclerView.setAdapter(adapter);
                recyclerView.setVisibility(View.VISIBLE);
                emptyPart.setVisibility(View.GONE);
            }
            emptyPart.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            refreshLayout.finishRefresh();
            adapter.notifyDataSetChanged();
            // A first page came from a resume or a void, so the header is closed; a later page
            // came from load-more, so the footer is.
            if (pageCurrent == initPage) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadmore();
                hideSoftKeyboard();
            }
            // For example, with a total of 12, page 1 gives 10 rows and keeps load-more on; page 2
            // adds 2 to reach 12 and turns it off.
            if (mData.size() >= mTotalNum) {
                refreshLayout.setEnableLoadmore(false);
            } else {
                refreshLayout.setEnableLoadmore(true);
            }

        } else if (pageCurrent == initPage) {
            // An empty first page swaps the list for the empty view.
            emptyPart.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            // An empty later page keeps the rows already loaded.
            pageCurrent--;
            refreshLayout.finishLoadmore();
        }

    }

    @Override
    public void onFail(int code, String error) {
        hideProgress();
        Logger.e(TAG, error);
        refreshLayout.finishRefresh();
        // A failed later page is stepped back and keeps the rows already loaded.
        if (pageCurrent > initPage) {
            pageCurrent--;
            refreshLayout.finishLoadmore();
        } else {
            // A failed first page swaps the list for the empty view.
            emptyPart.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        // The error code goes to checkTokenInvalid; a blank message ends here without a toast.
        checkTokenInvalid(code);
        if (TextUtils.isEmpty(error)) {
            return;
        }
        showToast(error);
    }


    /**
     * Sends the void request for the row at position, with its pkid and hydm turned into strings
     * and URL-encoded as UTF-8. The reply comes to onOperationSuccess or onOperationFail because
     * this fragment is passed as the BackOperationTool. URLEncoder's UnsupportedEncodingException
     * is an IOException, so the one catch covers it.
     */
    private void deleteData(final int position) {
        showDefualtProgress();
        if (mPresenter == null) {
            mPresenter = new BasePresenterImpl(getActivity(), userEntry);
        }
        FindGoodsMsgBean.ContentBean item = mData.get(position);
        try {
            mPresenter.deleteGoodsSupply(URLEncoder.encode(String.valueOf(item.getPkid()), "utf-8"), URLEncoder.encode(String.valueOf(item.getHydm()), "utf-8"), this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null result only hides progress. A response code of "0000" counts as success and reloads
     * from page 1 so the list matches the server; any other code shows a toast with the server's
     * rspMsg appended.
     */
    @Override
    public void onOperationSuccess(String result) {
        hideProgress();
        if (result != null) {
            BackOperationBean tempBean = Constant.getPerson(result, BackOperationBean.class);
            if (tempBean.getRspCod().equals("0000")) {
                ToastUtil.show(getActivity(), "\u4f5c\u5e9f\u6210\u529f\uff01");
                pageCurrent = initPage;
                requestServiceData();
            } else {
                ToastUtil.show(getActivity(), "\u4f5c\u5e9f\u5931\u8d25," + tempBean.getRspMsg());
            }
        }
    }

    @Override
    public void onOperationFail(int code, String error) {
        // Hides progress and shows the error text as a toast; the list is not reloaded.
        hideProgress();
        ToastUtil.show(getActivity(), error);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // position indexes mData, the list the adapter was built over.
        switch (view.getId()) {
            case R.id.contact_text:
                phoneCallDialog(mData.get(position).getContactPhone());
                break;
            case R.id.tv_edit:
                // Each editable field is copied one by one from the row into a PublishGoodsBean; a
                // field added to both beans needs its own line here, or it reaches
                // GoodSourceActivity unset.
                FindGoodsMsgBean.ContentBean item = mData.get(position);
                Intent intent = new Intent(getContext(), GoodSourceActivity.class);
                PublishGoodsBean goodBean = new PublishGoodsBean();
                goodBean.setPkid(item.getPkid());
                goodBean.setCarType(item.getCarType());
                goodBean.setStartPlace(item.getStartPlace());
                goodBean.setEndPlace(item.getEndPlace());
                goodBean.setContactPerson(item.getContactPerson());
                goodBean.setContactPhone(item.getContactPhone());
                goodBean.setCreateOpt(item.getCreateOpt());
                goodBean.setHydm(item.getHydm());
                goodBean.setBoxType(item.getBoxType());
                goodBean.setBoxAmount(item.getBoxAmount());
                goodBean.setShipCompany(item.getShipCompany());
                goodBean.setValidityPeriod(item.getValidityPeriod());
                goodBean.setCargoName(item.getCargoName());
                goodBean.setCargoWeight(item.getCargoWeight());
                goodBean.setCargoDetails(item.getCargoDetails());
                goodBean.setCarModel(item.getCarModel());
                goodBean.setCarLength(item.getCarLength());
                goodBean.setTransportPrices(item.getTransportPrices());
                goodBean.setRemarks(item.getRemarks());
                goodBean.setStartProvinceCode(item.getStartProvinceCode());
                goodBean.setStartCityCode(item.getStartCityCode());
                goodBean.setStartDistrictCode(item.getStartDistrictCode());
                goodBean.setEndProvinceCode(item.getEndProvinceCode());
                goodBean.setEndCityCode(item.getEndCityCode());
                goodBean.setEndDistrictCode(item.getEndDistrictCode());
                // For this putExtra overload to accept it, PublishGoodsBean must be Serializable
                // or Parcelable.
                intent.putExtra("GoodsBean", goodBean);
                startActivity(intent);
                break;
            case R.id.tv_obsolete:
                // The void runs only after the user confirms; position is captured as final at
                // click time and read by deleteData when the button is pressed.
                final CheckDialog dialog = new CheckDialog(getActivity());
                dialog.setMessage2("\u662f\u5426\u786e\u5b9a\u4f5c\u5e9f?");
                dialog.setYesOnclickListener("\u786e\u5b9a", new CheckDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        dialog.dismiss();
                        deleteData(position);
                    }
                });
                dialog.setNoOnclickListener("\u53d6\u6d88", new CheckDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Asks before opening the dialer; ACTION_DIAL only fills in the tel: number, so the user still
     * places the call, and either button dismisses the dialog.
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
