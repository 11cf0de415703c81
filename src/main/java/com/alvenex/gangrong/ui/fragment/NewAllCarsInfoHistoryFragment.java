/*
 * Lists records from getGoodsSupplyData (type "2", the logged-in user's id, ten per page) in a
 * paged list, and lets each row be voided, edited or called. onResume reloads page 1 and load-more
 * requests the next page. onSuccess and onFail share pageCurrent and mTotalNum with those callers
 * to replace or append rows and to turn load-more on or off. Voiding goes through a confirm dialog
 * and then deleteTransport, and onOperationSuccess reloads page 1 when the reply code is "0000".
 * Editing copies the row into a PublishCarsInfoBean for CarsInfoActivity.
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
import com.alvenex.gangrong.adapter.yingkou.ItemCarsInfoHistoryAdapter;
import com.alvenex.gangrong.base.BaseFragment;
import com.alvenex.gangrong.bean.BackOperationBean;
import com.alvenex.gangrong.bean.FindCarsMsgBean;
import com.alvenex.gangrong.bean.PublishCarsInfoBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.BaseView;
import com.alvenex.gangrong.ui.view.CheckDialog;
import com.alvenex.gangrong.ui.yingkouacitivity.CarsInfoActivity;
import com.alvenex.gangrong.utils.BackDataTool;
import com.alvenex.gangrong.utils.BackOperationTool;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class NewAllCarsInfoHistoryFragment extends BaseFragment implements BackDataTool, BackOperationTool, BaseQuickAdapter.OnItemChildClickListener, BaseView {
    RecyclerView rv;
    RelativeLayout emptyPart;
    SmartRefreshLayout messgeRefreshLayout;
    private ItemCarsInfoHistoryAdapter adapter;
    private List<FindCarsMsgBean.ContentBean> mData = new ArrayList<>();

    /**
     * Built in initData with this fragment passed as the BaseView.
     */
    private BasePresenter presenter;
    /**
     * Built on first use by requestServiceData or comfirmDelete, and used for both the list
     * request and the void request.
     */
    private BasePresenter mPresenter;
    private static final int initPage = 1;
    private int pageCurrent = initPage;// 页数
    /**
     * Set only from a non-empty first page. It is compared with the adapter's row count to decide
     * whether load-more stays on.
     */
    private int mTotalNum = 0;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_publish_cars_info_history;
    }

    @Override
    protected void initView() {
        rv = (RecyclerView) view.findViewById(R.id.listview);
        emptyPart = (RelativeLayout) view.findViewById(R.id.empty_part);
        messgeRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.messge_refresh_layout);
    }

    @Override
    protected void initEvent() {
        messgeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised without checking the total. Further calls stop only because
                // onSuccess turns load-more off once the adapter holds mTotalNum rows.
                pageCurrent++;
                requestServiceData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen hides the empty view and reloads page 1, with no spinner
        // shown.
        emptyPart.setVisibility(View.GONE);
        pageCurrent = initPage;
        requestServiceData();
    }

    /**
     * Creates the presenter once and reuses it. Unlike the other filters, which are blank, the
     * second argument is the logged-in user's id.
     */
    private void requestServiceData() {
        if (mPresenter == null) {
            mPresenter = new BasePresenterImpl(getActivity(), userEntry);
        }
            String companyCode = userEntry.getCompanyId();
        try {
            // Asks for page pageCurrent with 10 rows.
            mPresenter.getGoodsSupplyData("2",
                            userEntry.getId(),
                            "",
                            "",
                            "",
                            "",
                            String.valueOf(pageCurrent),
                            "10",
                            "",
            NewAllCarsInfoHistoryFragment.this);
        } catch (IOException e) {
            // An IOException is only printed. No callback follows, so the refresh and load-more
            // gestures are not ended in this case.
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        presenter = new BasePresenterImpl(mContext, userEntry, this);
        messgeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (emptyPart != null) {
                    emptyPart.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onFail( int errorCode,String errorMsg) {
        Logger.e("BaseFragment", errorMsg);
        hideProgress();
        if (messgeRefreshLayout != null) {
            messgeRefreshLayout.finishRefresh();
        }
        // A failed later page is stepped back and keeps the rows already loaded.
        if (pageCurrent > initPage) {
            pageCurrent--;
            messgeRefreshLayout.finishLoadmore();
        } else if (emptyPart != null) {
            emptyPart.setVisibility(View.VISIBLE);
        }
        if (rv != null) {
            rv.setVisibility(View.GONE);
        }
        // The inherited checkTokenInvalid receives the error code first. A blank message then ends
        // here without a toast.
        checkTokenInvalid(errorCode);
        if (TextUtils.isEmpty(errorMsg)) {
            return;
        }
        showToast(errorMsg);
    }

    @Override
    public void onSuccess(String result) {
        hideProgress();
        // 获取到的数据
        FindCarsMsgBean person = Constant.getPerson(result, FindCarsMsgBean.class);

        // Constant.getPerson maps the JSON reply into a FindCarsMsgBean.
        List<FindCarsMsgBean.ContentBean> content = person.getContent();
        // A first page replaces the list; a later page is added to it.
        if (pageCurrent == initPage) mData.clear();
        if ((content != null) && (content.size() > 0)) {
            // The total is read only from a non-empty first page, so an empty first page leaves
            // the previous total in place.
            if (pageCurrent == initPage) mTotalNum = person.getPage().getTotalCount();
            // On the first reply the rows go into mData and the adapter is built on that list.
            // After that, a first page goes to setNewData and a later page goes to addData. From
            // then on the adapter's own list holds the rows, which is why the load-more check and
            // row clicks read adapter.getData().
            if (null == adapter) {
                mData.addAll(content);
                adapter = new ItemCarsInfoHistoryAdapter(R.layout.item_publish_cars_info_history, mData);
                rv.setHasFixedSize(true);
                rv.setLayoutManager(new LinearLayoutManager(mContext));
                rv.setNestedScrollingEnabled(false);

                adapter.openLoadAnimation();
                adapter.setOnItemChildClickListener(NewAllCarsInfoHistoryFragment.this);
                rv.setAdapter(adapter);
                rv.setVisibility(View.VISIBLE);
            } else if (pageCurrent == initPage) {
                adapter.setNewData(content);
            } else {
                adapter.addData(content);
            }


            emptyPart.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            messgeRefreshLayout.finishRefresh();
            adapter.notifyDataSetChanged();

            if (pageCurrent == initPage) {
                messgeRefreshLayout.finishRefresh();
            } else {
                messgeRefreshLayout.finishLoadmore();
                hideSoftKeyboard();
            }
            // With mTotalNum at 25 and 10 rows per page, the adapter holds 10 rows after page 1
            // and load-more stays on. After page 3 it holds 25 and load-more is turned off.
            if (adapter.getData().size() >= mTotalNum) {
                messgeRefreshLayout.setEnableLoadmore(false);
            } else {
                messgeRefreshLayout.setEnableLoadmore(true);
            }
        } else if (pageCurrent == initPage) {
            rv.setVisibility(View.GONE);
            emptyPart.setVisibility(View.VISIBLE);
        } else {
            // An empty later page keeps the rows already loaded.
            pageCurrent--;
            messgeRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        int id = view.getId();
        // The row is read from the adapter's list, which matches what is on screen after
        // setNewData or addData.
        final FindCarsMsgBean.ContentBean bean = (FindCarsMsgBean.ContentBean) adapter.getData().get(position);
        Intent intent = null;
        switch (id) {

            // Voiding asks for confirmation first. position and bean are final so that the
            // dialog's listener can pass them to comfirmDelete.
            case R.id.btnDelete:
                CheckDialog checkDialog = new CheckDialog(getActivity());
                checkDialog.setMessage2("是否确定作废?");
                checkDialog.setYesOnclickListener("确定", new CheckDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        checkDialog.dismiss();
                        comfirmDelete(position, bean);
                    }
                });
                checkDialog.setNoOnclickListener("取消", new CheckDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        checkDialog.dismiss();
                    }
                });
                checkDialog.show();
                break;
            case R.id.btnEdit:


                intent = new Intent(getContext(), CarsInfoActivity.class);
                // Copies the row field by field into a new PublishCarsInfoBean, which is sent to
                // CarsInfoActivity under the "CarsInfo" key.
                PublishCarsInfoBean mCarsInfoBean = new PublishCarsInfoBean();
                mCarsInfoBean.setPkid(bean.getPkid());
                mCarsInfoBean.setCarType(bean.getCarType());
                mCarsInfoBean.setStartPlace(bean.getStartPlace());
                mCarsInfoBean.setEndPlace(bean.getEndPlace());
                mCarsInfoBean.setContactPerson(bean.getContactPerson());
                mCarsInfoBean.setContactPhone(bean.getContactPhone());
                mCarsInfoBean.setValidityPeriod(bean.getValidityPeriod());
                mCarsInfoBean.setCreateOpt(bean.getCreateOpt());
                mCarsInfoBean.setTrkTrkno(bean.getTrkTrkno());
                mCarsInfoBean.setEmptyBoxType(bean.getEmptyBoxType());
                mCarsInfoBean.setTonnage(bean.getTonnage());
                mCarsInfoBean.setTransportPrices(bean.getTransportPrices());
                mCarsInfoBean.setCargoType(bean.getCargoType());
                mCarsInfoBean.setCarLength(bean.getCarLength());
                mCarsInfoBean.setCarModel(bean.getCarModel());
                mCarsInfoBean.setRemarks(bean.getRemarks());
                mCarsInfoBean.setStartProvinceCode(bean.getStartProvinceCode());
                mCarsInfoBean.setStartCityCode(bean.getStartCityCode());
                mCarsInfoBean.setStartDistrictCode(bean.getStartDistrictCode());
                mCarsInfoBean.setEndProvinceCode(bean.getEndProvinceCode());
                mCarsInfoBean.setEndCityCode(bean.getEndCityCode());
                mCarsInfoBean.setEndDistrictCode(bean.getEndDistrictCode());
                intent.putExtra("CarsInfo", mCarsInfoBean);
                startActivity(intent);
                break;
            case R.id.contact_text:
                // mData is not refilled once the adapter exists, so read from the adapter's row
                phoneCallDialog(bean.getContactPhone());
                break;
            default:
                break;
        }
    }

    /**
     * Sends the row's pkid and hydm to deleteTransport, each turned into a string and URL-encoded
     * as UTF-8, with this fragment as the BackOperationTool callback. The catch also covers
     * URLEncoder's UnsupportedEncodingException, which is an IOException. In that case only the
     * trace is printed and the spinner stays up.
     */
    private void comfirmDelete(int position, FindCarsMsgBean.ContentBean bean) {
        showDefualtProgress();
        showDefualtProgress();
        if (mPresenter == null) {
            mPresenter = new BasePresenterImpl(getActivity(), userEntry);
        }
        try {
            mPresenter.deleteTransport(URLEncoder.encode(String.valueOf(bean.getPkid()), "utf-8"),URLEncoder.encode(String.valueOf(bean.getHydm()), "utf-8"),
                    NewAllCarsInfoHistoryFragment.this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOperationSuccess(String result) {
        hideProgress();
        // A null result only hides the spinner. When the result is parsed, "0000" counts as
        // success and page 1 is requested again; any other code is shown with its rspMsg.
        if (result != null) {
            BackOperationBean person = Constant.getPerson(result, BackOperationBean.class);
            if (person.getRspCod().equals("0000")) {
                ToastUtil.show(getActivity(), "作废成功！");
                pageCurrent = initPage;
                requestServiceData();
            } else {
                ToastUtil.show(getActivity(), "作废失败," + person.getRspMsg());
            }
        }
    }

    @Override
    public void onOperationFail(int code, String message) {
        hideProgress();
        ToastUtil.show(getActivity(), message);
    }

    /**
     * Shows the number in a yes/no dialog. Only "yes" opens the dialer through ACTION_DIAL with a
     * tel: URI, which fills in the number without calling.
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
