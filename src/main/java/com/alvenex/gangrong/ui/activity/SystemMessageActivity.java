/*
 * Shows a paged list of system messages that reloads from page one each time the screen resumes or
 * is pulled down, and appends the next page on load-more. Requests go through a presenter created
 * on first use, which reports back through onSuccess, onFail or onLoadDataFail. A success is
 * parsed in toParams and merged into mData, which backs a MessageAdapter. Failures roll
 * pageCurrent back and stop the spinner that started the request. pageCurrent, mData and mTotalNum
 * are shared by all these paths, so every caller sets pageCurrent before calling requesMsgData.
 * Tapping a row opens MessageDetailActivity with that message's id.
 */
package com.alvenex.gangrong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.MessageAdapter;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.MessageCenterBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.BaseListView;
import com.alvenex.gangrong.ui.view.CustomListView;
import com.alvenex.gangrong.ui.view.MyScrollview;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.ToastUtil;
import com.alvenex.gangrong.widget.MessageDialog;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageActivity extends BaseActivity implements View.OnClickListener, BaseListView {

    public static final String TAG = "MessageFragment";
    private LinearLayout end_layout;//加载到底的布件
    private TextView empty_end_txt;//加载到底布局的文字
    private RelativeLayout empty_part;//空数据界面
    private RelativeLayout bottom_rl;//编辑
    private Button all_choice;//全选
    private Button delete_txt;//删除
    private MessageAdapter adapter;
    private boolean flag = false;
    private BasePresenter basePresenter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Holds every loaded page in order; it is cleared only when a page-one response arrives, so
     * the old rows stay visible while a refresh is still running.
     */
    private List<MessageCenterBean.DataBean.ListBean> mData = new ArrayList<>();
    private static final int initPage = 1;
    /**
     * Page number of the request in flight or last answered; toParams and the failure handlers
     * compare it with initPage to tell a refresh from a load-more.
     */
    private int pageCurrent = initPage;
    private int totalPage = 0;
    /**
     * Total item count taken from the first page's response; load-more stops once mData reaches
     * it.
     */
    private int mTotalNum = 0;
    private CustomListView listview;

    private MyScrollview my_scrollview;
    ImageView backImage;
    TextView titleText;
    TextView menuText;
    RelativeLayout titleLayout;


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        my_scrollview = (MyScrollview) findViewById(R.id.my_scrollview);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.messge_refresh_layout);
        listview = (CustomListView) findViewById(R.id.listview);
        end_layout = (LinearLayout) findViewById(R.id.end_layout);
        empty_end_txt = (TextView) findViewById(R.id.empty_end_txt);
        empty_part = (RelativeLayout) findViewById(R.id.empty_part);
        bottom_rl = (RelativeLayout) findViewById(R.id.bottom_rl);
        all_choice = (Button) findViewById(R.id.all_choice);
        delete_txt = (Button) findViewById(R.id.delete_txt);
        backImage = (ImageView) findViewById(R.id.back_image);
        titleText = (TextView) findViewById(R.id.title_text);
        menuText = (TextView) findViewById(R.id.menu_text);
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
    }

    @Override
    protected void initData() {
        titleText.setText("系统消息");
        menuText.setText(getResources().getString(R.string.edit_txt));
    }

    @Override
    public void onStart() {
        super.onStart();
        updateTitleColor(menuText);
        updateTitleColor(titleText);
        updateTitleLayoutColor(titleLayout);
    }

    @Override
    protected void initEvent() {
        menuText.setOnClickListener(this);
        all_choice.setOnClickListener(this);
        backImage.setOnClickListener(this);
        // Pull-down restarts at page one and disables the list until toParams or a failure handler
        // enables it again, so taps cannot index rows that are about to be replaced.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageCurrent = initPage;
                empty_part.setVisibility(View.GONE);
                listview.setVisibility(View.VISIBLE);
                end_layout.setVisibility(View.GONE);
                listview.setEnabled(false);
                requesMsgData();
            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                listview.setVisibility(View.VISIBLE);
                // If everything is already loaded, for example 25 of 25 items, the spinner is
                // closed and no request is sent; otherwise the page is advanced before the request
                // so the presenter asks for the next page, and a failure rolls it back.
                if (mData.size() >= mTotalNum) {
                    mRefreshLayout.finishLoadmore();
                } else {
                    pageCurrent++;
                    empty_part.setVisibility(View.GONE);
                    end_layout.setVisibility(View.GONE);
                    requesMsgData();
                }
            }
        });


        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // position is used directly as an index into mData, the same list the adapter was
                // built over.
                MessageCenterBean.DataBean.ListBean listBean = mData.get(position);
                Intent intent = new Intent(mContext, MessageDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", listBean.getId());
                mContext.startActivity(intent);
            }
        });




    }


    /*
     * 拉取消息数据
     * */
    private void requesMsgData() {
        // The presenter is built once and reused; it gets this activity as its BaseListView, so
        // every response comes back through onSuccess, onFail or onLoadDataFail.
        if (basePresenter == null) {
            basePresenter = new BasePresenterImpl(mContext, userEntry, this);
        }
        basePresenter.requesMsgData(pageCurrent);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen, including coming back from a detail page, scrolls to the top
        // and reloads page one.
        my_scrollview.fullScroll(ScrollView.FOCUS_UP);
        pageCurrent = initPage;
        listview.setVisibility(View.VISIBLE);
        end_layout.setVisibility(View.GONE);
        listview.setEnabled(false);
        requesMsgData();
    }

    /**
     * Parses a response and merges it into the list. Example: the first page reports 25 in total
     * and returns 10 rows, so mData holds 10 and load-more stays on; after page 3 brings the last
     * 5, 25 >= 25 turns load-more off and shows the end footer.
     */
    private void toParams(String result) {
        listview.setVisibility(View.VISIBLE);
        MessageCenterBean messageCenterBean = Constant.getPerson(result, MessageCenterBean.class);
        MessageCenterBean.DataBean data = messageCenterBean.getData();
        // A response without data or without a list goes to HandleFailMsg, which also rolls back
        // pageCurrent.
        if (data != null && data.getList() != null) {
            List<MessageCenterBean.DataBean.ListBean> list = data.getList();
            // Totals are read only from the first page's response; later pages keep them.
            if (pageCurrent == initPage) {
                mData.clear();
                totalPage = data.getPageNo();
                mTotalNum = data.getTotalCount();
            }

            mData.addAll(list);
            // A new adapter is set over mData on every response, so the whole list is rebound each
            // time.
            adapter = new MessageAdapter(mContext, mData);
            listview.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // The page number decides which spinner to stop, matching the one that started this
            // request.
            if (pageCurrent == initPage) {
                mRefreshLayout.finishRefresh();
                hideSoftKeyboard();
            } else {
                mRefreshLayout.finishLoadmore();
                hideSoftKeyboard();
            }

            if (mData.size() >= mTotalNum) {
                mRefreshLayout.setEnableLoadmore(false);
            } else {
                mRefreshLayout.setEnableLoadmore(true);
            }

            showLogger(TAG, "mData.size=====" + mData.size());

            // With no rows the empty view replaces the list; with rows and nothing left to load
            // the end footer is shown. An empty first page with a total of 0 takes the first
            // branch.
            if (mData.size() == 0) {
                empty_part.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
            } else if (mTotalNum <= mData.size()) {
                end_layout.setVisibility(View.VISIBLE);
                empty_end_txt.setText(getResources().getString(R.string.txt_end));
            }
            // Enables the item taps that refresh and onResume turned off.
            listview.setEnabled(true);
        } else {
            HandleFailMsg();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.message_layout_1;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.menu_text:
                startActivity(new Intent(mContext, MessageActivity.class));
                // Passing zero for both animations makes the switch to MessageActivity instant.
                overridePendingTransition(0, 0);
                break;
            case R.id.delete_txt:
                showDialog();
                break;
        }
    }

    private void showDialog() {
        String quitInfo = mContext.getResources().getString(R.string.quit_info);
        MessageDialog messageDialog = new MessageDialog(mActivity, quitInfo, new MessageDialog.OnClickconfirmListener() {
            @Override
            public void confirm() {
                ToastUtil.show(mContext, "删除成功!");
            }

            @Override
            public void cancel() {
            }
        });
        messageDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a refresh spinner that is still running when the screen leaves the foreground.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onLoadDataFail(int code, String errorMsg) {
        // remember which request failed before the page number is rolled back
        boolean isRefresh = pageCurrent == initPage;
        // Example: a load-more for page 3 fails, pageCurrent drops back to 2, and the next
        // load-more asks for page 3 again; page one is never decremented.
        if (pageCurrent > initPage) {
            pageCurrent--;//失败之后页码减一
        }

        // Only a failed first page hides the list and shows the empty view.
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
            end_layout.setVisibility(View.GONE);
            empty_part.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        } else {
            mRefreshLayout.finishLoadmore();
        }

        listview.setEnabled(true);
        // The token check runs whatever the message is; an empty message only skips the toast.
        checkTokenInvalid(code);

        if (TextUtils.isEmpty(errorMsg)) {
            return;
        }
        showErrorToast(code, errorMsg);


    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        // Logs and checks the token like onLoadDataFail, but leaves the page rollback and view
        // reset to HandleFailMsg and shows a plain toast instead of showErrorToast.
        showErrorLogger(TAG, errorCode, errorMsg);
        checkTokenInvalid(errorCode);
        HandleFailMsg();
        if (TextUtils.isEmpty(errorMsg)) {
            return;
        }
        showToast(errorMsg);
    }

    /**
     * Shared failure reset: rolls the page back, ends whichever spinner was running, and for a
     * failed first page shows the empty view.
     */
    private void HandleFailMsg() {
        // remember which request failed before the page number is rolled back
        boolean isRefresh = pageCurrent == initPage;
        if (pageCurrent > initPage) {
            pageCurrent--;//失败之后页码减一
        }

        if (isRefresh) {
            mRefreshLayout.finishRefresh();
            // Unlike onLoadDataFail, this path also hides the soft keyboard, on both branches.
            hideSoftKeyboard();
            end_layout.setVisibility(View.GONE);
            empty_part.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        } else {
            mRefreshLayout.finishLoadmore();
            hideSoftKeyboard();
        }

        listview.setEnabled(true);
    }


    @Override
    public void onSuccess(String obj) {
        // The raw response string is passed on as is; toParams maps it into MessageCenterBean.
        toParams(obj);
    }
}
