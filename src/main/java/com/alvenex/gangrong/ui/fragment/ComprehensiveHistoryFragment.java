/*
 * Shows the list of messages posted for the user's company, and lets each row be voided or edited
 * through dialogs. requestServiceData asks the presenter for the list and passes this fragment as
 * the callback, so onSuccess or onFail gets the result. onSuccess refills mData, builds the
 * adapter on the first data, and ends the refresh and load-more states. The delete and edit
 * buttons on a row reach onItemChildClick. Each confirmed action posts a JSON request, and when
 * the reply's rspCod is "0000" it calls requestServiceData again so the list reloads. The
 * inputDialog field is shared by the edit handler and both request callbacks.
 */
package com.alvenex.gangrong.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.ComprehensiveAdapter;
import com.alvenex.gangrong.app.BaseApplication;
import com.alvenex.gangrong.base.BaseFragment;
import com.alvenex.gangrong.bean.ComprehensiveBean;
import com.alvenex.gangrong.network.ParamsUtil;
import com.alvenex.gangrong.network.RequestResultJsonCallBack;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.BaseView;
import com.alvenex.gangrong.ui.view.CheckDialog;
import com.alvenex.gangrong.ui.view.InputDialog;
import com.alvenex.gangrong.utils.BackDataTool;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class ComprehensiveHistoryFragment extends BaseFragment implements AdapterView.OnItemClickListener, BackDataTool, BaseQuickAdapter.OnItemChildClickListener, BaseView {
    RecyclerView recyclerView;
    RelativeLayout emptyPart;
    SmartRefreshLayout refreshLayout;

    private ComprehensiveAdapter adapter;
    /**
     * Backing list handed to the adapter. onSuccess clears and refills this same list, so the
     * adapter keeps showing it without being replaced.
     */
    private List<ComprehensiveBean.content> mData = new ArrayList<>();
    /**
     * Reads initPage although it is declared below; this works because a static constant is set
     * before instance fields. pull-to-refresh resets the counter and load-more raises it, and
     * onSuccess compares it with initPage to choose between finishing a refresh and finishing a
     * load-more.
     */
    private int pageCurrent = initPage;
    private static final int initPage = 1;
    /**
     * Compared with mData.size() to decide whether more pages exist. While it is 0, any list size
     * is already at or above it, so load-more is switched off.
     */
    private int mTotalNum = 0;
    /**
     * Created in initData with this fragment as its view; list requests go through mPresenter
     * instead.
     */
    private BasePresenter presenter;
    private BasePresenter mPresenter;
    private InputDialog inputDialog;

    //点击事件
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
       // The row is read from the adapter's own data at the tapped position. Both dialog listeners
       // capture it, so the action uses that row's pkid.
       ComprehensiveBean.content bean = (ComprehensiveBean.content) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.btnDelete://删除
                    //显示一个确定是否需要删除的弹框
                    final CheckDialog checkDialog = new CheckDialog(getActivity());
                    checkDialog.setMessage2("是否确定作废?");
                    // Only the confirm button sends the void request, and it dismisses the dialog
                    // before sending.
                    checkDialog.setYesOnclickListener("确定", new CheckDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            checkDialog.dismiss();
                            try {
                                //删除
                                deleteComprehensive(bean.getPkid());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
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
                case R.id.btnEdit://编辑
                    // A new dialog is built on each edit tap and kept in the field, so the submit
                    // callback can dismiss it once the server accepts the save.
                    inputDialog = new InputDialog(mContext);
                    inputDialog.setYesOnclickListener(new InputDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick(String phone, String content) {
                            try {
                                // isNormal false makes submitComprehensive send status "3" and use
                                // the save wording in its toasts. The dialog stays open until the
                                // reply reports success.
                                submitComprehensive(bean.getPkid(),userEntry.getCompanyId(),phone,content,false,userEntry.getNickName());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    inputDialog.setNoOnclickListener(new InputDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            inputDialog.dismiss();
                        }
                    });

                    // Prefills the dialog with the row's stored phone and text.
                    inputDialog.setPhoneData(bean.getMobile());
                    inputDialog.setContentData(bean.getContext());
                    inputDialog.setTitleData("编辑信息");
                    inputDialog.setYesData("确定修改");
                    inputDialog.show();
                    break;
            }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.comprehensive_history_layout;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) view.findViewById(R.id.listview);
        emptyPart= (RelativeLayout) view.findViewById(R.id.empty_part);
        refreshLayout=(SmartRefreshLayout) view.findViewById(R.id.messge_refresh_layout);
    }

    @Override
    protected void initData() throws IOException {
        presenter = new BasePresenterImpl(mContext, userEntry, this);

        // This listener only hides the empty view. initEvent also sets a refresh listener, and the
        // layout keeps one, so whichever call runs later takes effect.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (emptyPart != null) {
                    emptyPart.setVisibility(View.GONE);
                }
            }
        });

        requestServiceData();


    }


    private void requestServiceData() {
        // Built once and reused by every reload, refresh and load-more.
        if (mPresenter == null) {
            mPresenter = new BasePresenterImpl(getActivity(), userEntry);
        }
        String companyId = userEntry.getCompanyId();
        // For these two company ids, the user's own id is queried instead of the company id.
        // equals is called on companyId, so the company id must be non-null.
        if (companyId.equals("100000") || companyId.equals("100001")) {
            companyId = userEntry.getId();
        }

        try {
            mPresenter.getAllSupplyData(companyId, this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initEvent() {
        refreshLayout.setEnabled(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting the page makes onSuccess finish a refresh rather than a load-more.
                pageCurrent = initPage;
                requestServiceData();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // When the list already holds mTotalNum rows or more, the spinner stops without a
                // request. For example, 20 rows against a total of 20 ends loading here.
                if (mData.size() >= mTotalNum) {
                    //数据已加载全部
                    refreshLayout.finishLoadmore();
                } else {
                    pageCurrent++;
                    requestServiceData();
                }


            }


        });


    }


    @Override
    public void onSuccess(String result) {
        hideProgress();
        // A null or empty body only stops both spinners and leaves the shown list as it was.
        if (result != null && result.length() > 0) {
            Logger.e("result=>", result);

            ComprehensiveBean beans = Constant.getPerson(result, ComprehensiveBean.class);
            List<ComprehensiveBean.content> mS = beans.getContent();

            if (mS != null && mS.size() > 0) {
                // Each non-empty response replaces the whole list rather than appending to it.
                mData.clear();
                mData.addAll(mS);
                // The adapter and RecyclerView setup run once, on the first non-empty response.
                // Later responses only notify the existing adapter.
                if (adapter == null) {
                    adapter = new ComprehensiveAdapter(R.layout.comprehensive_item_layout, mData, true);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    recyclerView.setNestedScrollingEnabled(false);
                    adapter.openLoadAnimation();
                    adapter.setOnItemChildClickListener(this);
                    recyclerView.setAdapter(adapter);
                }
                recyclerView.setVisibility(View.VISIBLE);
                emptyPart.setVisibility(View.GONE);

                // The refresh is finished here in every case. Below, the first page finishes the
                // refresh again, while later pages finish the load-more and hide the keyboard.
                refreshLayout.finishRefresh();

                adapter.notifyDataSetChanged();

                if (pageCurrent == initPage) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadmore();
                    hideSoftKeyboard();
                }

                // With 15 rows and mTotalNum 40, load-more stays enabled. With 40 rows and a total
                // of 40, it is switched off.
                if (mData.size() >= mTotalNum) {
                    // 如果集合的数量大于等于总条数，则表示数据已经加载完毕
                    // 否则加载可以加载
                    refreshLayout.setEnableLoadmore(false);

                } else {
                    refreshLayout.setEnableLoadmore(true);
                }


            } else {
                // An empty content list swaps to the empty view and stops both spinners; mData
                // keeps its previous rows.
                recyclerView.setVisibility(View.GONE);
                emptyPart.setVisibility(View.VISIBLE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }


    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        // A failed list request stops the refresh and shows the empty view. It then hands the code
        // to checkTokenInvalid and toasts the message unless that message is empty.
        Logger.e("BaseFragment",errorMsg);
        hideProgress();
        refreshLayout.finishRefresh();
        emptyPart.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        checkTokenInvalid(errorCode);
        if (TextUtils.isEmpty(errorMsg)){
            return;
        }
        showToast(errorMsg);
    }


    //编辑接口
    private void submitComprehensive( String pkId, String hydm, String phone, String context, boolean isNormal ,String nickName) throws IOException {
        // Builds the save request with the row's pkid and the company id. An empty string goes in
        // the third position, the status is "2" when isNormal is true and "3" otherwise, and the
        // phone goes last.
        RequestParams params = ParamsUtil.getInstances().submitComprehensive( pkId,  hydm,  "", context,  isNormal ?"2":"3",nickName, phone);
        addRequestHeader(params);
        // Posts JSON to saveOrUpdateGqMsg.do under NEW_BASE_HTTP_GANGRONG; the callback below
        // handles the reply.
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.NEW_BASE_HTTP_GANGRONG + "saveOrUpdateGqMsg.do", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(final String result) {
                hideProgress();
                try {
                    JSONObject object = new JSONObject(result);
                    // rspCod "0000" counts as success: a toast shows, the list reloads and the
                    // edit dialog closes.
                    if (object.getString("rspCod").equals("0000")) {
                        Toast.makeText(mContext, isNormal ? "发布成功" : "保存成功", Toast.LENGTH_SHORT).show();
                        requestServiceData();
                        inputDialog.dismiss();
                    } else {
                        // When isNormal is false, as from the edit handler, the toast is the fixed
                        // save-failure text. When it is true, the toast is the server's rspMsg. In
                        // both cases the dialog stays open.
                        String s =object.getString("rspMsg");
                       Toast.makeText(mContext, isNormal ? (!isNormal? "保存失败":s) : "保存失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or that lacks rspCod, ends here with the failure
                    // text.
                    Toast.makeText(mContext, isNormal ? "发布失败" : "保存失败", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                hideProgress();
                // Transport failures append the message and the code to the failure text. For
                // example, message "x" with code 500 shows the failure text followed by "x 500".
                Toast.makeText(mContext,( isNormal ? "发布失败" : "保存失败")+errorMsg+" "+ errorCode, Toast.LENGTH_SHORT).show();
            }
        });
    }


    //作废删除
    private void deleteComprehensive(String pkId) throws IOException {
        // Voids the row by its pkid through deleteGqMsgByPkid.do. It uses the same header step and
        // reply format as the save request.
        RequestParams params = ParamsUtil.getInstances().deleteComprehensive(pkId);
        addRequestHeader(params);
        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.NEW_BASE_HTTP_GANGRONG + "deleteGqMsgByPkid.do", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(final String result) {
                hideProgress();
                try {
                    JSONObject object = new JSONObject(result);
                    // On "0000" the list reloads. The edit dialog is closed too, if an edit tap
                    // has ever created it.
                    if (object.getString("rspCod").equals("0000")) {
                        Toast.makeText(mContext,"作废成功", Toast.LENGTH_SHORT).show();
                        requestServiceData();
                        // 编辑弹框只有在点过编辑后才会创建
                        if (inputDialog != null) {
                            inputDialog.dismiss();
                        }
                    } else {
                        String s =object.getString("rspMsg");
                        // Any other code shows the failure text followed by the server's rspMsg.
                        Toast.makeText(mContext,"作废失败"+s , Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A malformed reply shows the failure text followed by the parser's message.
                    Toast.makeText(mContext, "作废失败" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                hideProgress();
                // Transport failures show the failure text, the error message and the code.
                Toast.makeText(mContext, "作废失败"+errorMsg+" "+errorCode, Toast.LENGTH_SHORT).show();
            }
        });
    }




}
