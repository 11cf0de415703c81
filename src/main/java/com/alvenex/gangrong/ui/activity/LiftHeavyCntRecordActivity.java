/*
 * Shows a paged list of lift-heavy container records fetched through the presenter, filtered by
 * the ship company, bill number and container number taken from the launching intent. onResume and
 * pull-to-refresh request page 1, and load-more requests the next page while fewer rows are held
 * than the server total. onSuccess and the two failure callbacks finish the pending refresh or
 * load-more and adjust pageCurrent. The data list is shared with the adapter, so each clear, add
 * or remove is followed by notifyDataSetChanged. Row buttons open the modify screen, or confirm
 * and then ask the presenter to void a record, and onCommonSuccess removes the row saved in
 * mPosition.
 */
package com.alvenex.gangrong.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.alvenex.gangrong.adapter.LiftHeavyCntRecordAdapter;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.LiftHeavyCntRecordBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.BaseListView;
import com.alvenex.gangrong.ui.view.CommonView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;
import com.alvenex.gangrong.widget.CommonHintDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 吊具装载箱记录
 */
public class LiftHeavyCntRecordActivity extends BaseActivity implements
        View.OnClickListener,
        BaseListView,
        BaseQuickAdapter.OnItemChildClickListener,CommonView {

    private String title;
    private ImageView mBackImage;
    private TextView mTitleText;
    private TextView mMenuText;
    private RecyclerView rv;
    private SmartRefreshLayout mRefreshLayout;
    private RelativeLayout mTitleLayout;
    private LinearLayout searchLayout;
    /**
     * Same list object the adapter is built on in onSuccess, so rows change by mutating it rather
     * than replacing it.
     */
    private List<LiftHeavyCntRecordBean.DataBean.ListBean> data;
    private TextView emptyPart;
    private LiftHeavyCntRecordAdapter adapter;
    private BasePresenter mPresenter;
    /**
     * Number of the first page; pageCurrent is compared with it to tell a refresh from a load-more
     * in every callback.
     */
    private static final int initPage = 1;
    private int pageCurrent = initPage;
 private TextView emptyEndText;
    /**
     * Server total, read only from a page-1 response; load-more stops once data.size() reaches it.
     */
    private int mTotalNum = 0;
 TextView endTxt;
 /**
  * vesselEName and voyageNo keep these initial values, since nothing in this class assigns them,
  * and are sent with every list request.
  */
 private String vesselEName="";//船英文名
    private String voyageNo="";//航次
    private String cntOwnerCode="";//船公司简码
    private String billNo="";//提单号
    private String cntNo="";//箱号
 /**
  * Position of the row whose delete was last requested; onCommonSuccess removes this index.
  */
 private int mPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lift_heavy_cnt_record;
    }

    @SuppressLint("InflateParams")
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mBackImage = findViewById(R.id.back_image);
        mTitleText = findViewById(R.id.title_text);
        mMenuText = findViewById(R.id.menu_text);
        mTitleLayout = findViewById(R.id.title_layout);
        rv = findViewById(R.id.item_rv);
        mRefreshLayout = findViewById(R.id.messge_refresh_layout);
        searchLayout = findViewById(R.id.search_layout);
        emptyPart = findViewById(R.id.empty_part);
        emptyEndText = findViewById(R.id.empty_end_txt);


        mMenuText.setVisibility(View.GONE);

        updateTitleLayoutColor(mTitleLayout);
        updateTitleColor(mTitleText);
    }


    @Override
    protected void initData() {
        data = new ArrayList<>();
        Intent intent = getIntent();

            // These extras become the filters of every requestServiceData call; a missing extra
            // leaves the field null.
            cntOwnerCode = intent.getStringExtra("shipCompany");
            billNo = intent.getStringExtra("billNo");
            cntNo=intent.getStringExtra("cntNo");
        title = intent.getStringExtra("title");
        // When the title extra equals this literal the search entry is hidden; any other title,
        // including null, shows it.
        if ("查询结果".equals(title)) {
            searchLayout.setVisibility(View.GONE);
        } else {
            searchLayout.setVisibility(View.VISIBLE);
        }
        mTitleText.setText(title);

    }


    /**
     * Runs on every resume, including the return from the search or modify screens, and reloads
     * the list from the first page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showDefaultProgress();
        pageCurrent = initPage;
        requestServiceData();
    }

    @Override
    protected void initEvent() {
        // Pull-to-refresh empties the shown list at once, then asks for page 1, whose response
        // also re-reads the total.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                data.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                pageCurrent = initPage;
                requestServiceData();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number advances and a new page is requested only while fewer rows are
                // held than the server total.
                if (data.size() >= mTotalNum) {
                    mRefreshLayout.finishLoadmore();
                } else {
                    pageCurrent++;
                    requestServiceData();
                }
            }
        });

        mBackImage.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
    }

    /**
     * Creates the presenter on first use with this activity as the list callback, so results
     * arrive in onSuccess, onFail or onLoadDataFail; requestServiceDeleteData reuses this
     * instance, which exists by then because rows only appear after a list request.
     */
    private void requestServiceData() {
        if (mPresenter == null) {
            mPresenter = new BasePresenterImpl(mContext, userEntry, this);
        }
        // The page number is sent as text, e.g. "3" after two load-mores from page 1.
        mPresenter.getDispatchHistoryRecprd(vesselEName,voyageNo,cntOwnerCode,billNo,cntNo, String.valueOf(pageCurrent));


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;

            case R.id.search_layout:
                // The search screen is started without a result; coming back runs onResume, which
                // reloads page 1.
                startActivity(new Intent(mContext, LiftHeavyCntRecordSearchActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadDataFail(int errorCode,String errorMsg) {
        hideProgress();
        // Read before the step-back below, so a failed page 2 is still treated as a later page
        // even after pageCurrent returns to 1.
        boolean firstPage = pageCurrent == initPage;
        // Steps the page number back so a retry asks for the same page. The finisher follows the
        // page that failed, so a failed page 2 still finishes load-more.
        if (pageCurrent > initPage) {
            pageCurrent--;
            mRefreshLayout.finishLoadmore();
        } else {
            mRefreshLayout.finishRefresh();
        }
        checkTokenInvalid(errorCode);
        // An empty message ends here, skipping both the toast and the switch to the empty view.
        if (TextUtils.isEmpty(errorMsg)) {
            return;
        }

        ToastUtil.show(mContext, errorMsg);
        if (firstPage) {
            emptyPart.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFail(int errorCode,String errorMsg) {
        hideProgress();
        checkTokenInvalid(errorCode);
        if (pageCurrent > initPage) {
            pageCurrent--;
            mRefreshLayout.finishLoadmore();
        } else {
            mRefreshLayout.finishRefresh();
            // Only a failed first page hides the list; rows from earlier pages stay shown.
            emptyPart.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }
        ToastUtil.show(mContext, errorMsg);
    }

    @Override
    public void onSuccess(String result) {
        hideProgress();
        Logger.e("BaseActivity", result);
        // Constant.getPerson turns the response text into the bean; a null bean, null data or an
        // empty list falls to the else branch below.
        LiftHeavyCntRecordBean dateBeanPerson = Constant.getPerson(result, LiftHeavyCntRecordBean.class);

        if (dateBeanPerson != null
                && dateBeanPerson.getData() != null
                && dateBeanPerson.getData().getList() != null
                && dateBeanPerson.getData().getList().size() > 0) {
            // Only page 1 replaces the held rows and the total; later pages append to them.
            if (pageCurrent == initPage) {
                data.clear();
                mTotalNum = dateBeanPerson.getData().getTotalCount();
            }

            data.addAll(dateBeanPerson.getData().getList());
            emptyPart.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            // The adapter and layout manager are set up once, on the first non-empty response,
            // bound to the shared data list.
            if (adapter == null) {
                rv.setHasFixedSize(true);
                rv.setLayoutManager(new LinearLayoutManager(mContext));
                adapter = new LiftHeavyCntRecordAdapter(R.layout.item_lift_heavy_cnt_record_layout, data,mContext);
                rv.setAdapter(adapter);

                adapter.openLoadAnimation();
                adapter.setOnItemChildClickListener(this);
            }
            adapter.notifyDataSetChanged();
            // Finishes whichever gesture started the request, judged by the page number.
            if (pageCurrent == initPage) {
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadmore();
                hideSoftKeyboard();
            }

            // Example: with a total of 25 and pages returning 10, 10 and 5 rows, the third
            // response makes data.size() 25, which turns off load-more and shows the end footer.
            if (data.size() >= mTotalNum) {
                mRefreshLayout.setEnableLoadmore(false);
                adapter.loadMoreEnd();

                @SuppressLint("InflateParams") LinearLayout footer = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_end_layout, null);
                // The end text is detached from its inflated parent first, because Android will
                // not add a view that still has a parent as the adapter's footer.
                footer.removeView(endTxt = footer.findViewById(R.id.end_txt));
                // Clearing footers first keeps a single end footer however many times this branch
                // runs.
                adapter.removeAllFooterView();
                adapter.addFooterView(endTxt);


            } else {
                adapter.removeAllFooterView();
                mRefreshLayout.setEnableLoadmore(true);
            }

        } else {
            // An empty or unparsed response still finishes the pending refresh or load-more.
            if (pageCurrent == initPage) {
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadmore();

            }
            // If rows are already held, e.g. a later page came back empty, they stay shown with
            // the end text; otherwise the empty view replaces the list and the search entry is
            // hidden.
            if (data.size() > 0) {
                emptyEndText.setVisibility(View.VISIBLE);

                emptyPart.setVisibility(View.GONE);
                rv.setVisibility(View.VISIBLE);
            } else {
                searchLayout.setVisibility(View.GONE);
                emptyEndText.setVisibility(View.GONE);

                emptyPart.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
            }
        }



        mRefreshLayout.setEnabled(true);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        LiftHeavyCntRecordBean.DataBean.ListBean info = data.get(position);
        if (id == R.id.ll_modify) {
            Intent intent = new Intent(mContext, JXRecordModifyActivity.class);
            // putExtra accepts the bean, so it is Serializable or Parcelable; returning from the
            // modify screen reloads page 1 through onResume.
            intent.putExtra("bean", info);
            startActivity(intent);

        } else if (id == R.id.ll_delete) {
            // Nothing is sent until the dialog is confirmed; cancel leaves the row untouched.
            new CommonHintDialog(mActivity, "确认作废", new CommonHintDialog.OnClickconfirmListener() {
                @Override
                public void confirm() {

                    requestServiceDeleteData(info,position);
                }

                @Override
                public void cancel() {

                }
            }).show();
        }
    }

    private void requestServiceDeleteData(LiftHeavyCntRecordBean.DataBean.ListBean info,int position) {
        // Only the latest request's position is kept, and the reply removes the row at that index.
        mPosition=position;
        showDefaultProgress();
        // The record is identified by its id as text, and this activity is passed as the
        // CommonView that receives onCommonSuccess or onCommonFail.
        mPresenter.deleteDispatchData(String.valueOf(info.getId()),this);
    }

    @Override
    public void onCommonSuccess(String result) {
        hideProgress();
        ToastUtil.show(mContext, "删除成功!");
        // The row is removed by the saved index without a reload; mTotalNum keeps its earlier
        // value.
        data.remove(mPosition);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCommonFail(int errorCode,String errorMsg) {
        hideProgress();
        // On failure the list is left as it was and only the message is shown.
        ToastUtil.show(mContext, errorMsg);
    }


}
