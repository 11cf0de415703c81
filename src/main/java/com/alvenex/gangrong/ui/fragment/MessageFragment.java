/*
 * Shows a message center screen: a fixed two-entry category list that opens the matching message
 * activity on tap, plus the paging state for a pull-to-refresh message list. initView binds the
 * views, initData fills the title bar and builds the categories, and onResume rebuilds the
 * categories so the stored unread count is re-read. The refresh and load-more listeners set
 * pageCurrent before calling requesMsgData. Results reach showMessageList through onSuccess, while
 * onFail and onLoadDataFail roll pageCurrent back and close the pull indicator. pageCurrent,
 * mTotalNum and mData are shared by all these paths: a result for initPage replaces mData, and a
 * result for a higher page appends to it.
 */
package com.alvenex.gangrong.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.MessageAdapter;
import com.alvenex.gangrong.adapter.MessageClassificationAdapter;
import com.alvenex.gangrong.adapter.MessageClassificationBean;
import com.alvenex.gangrong.base.BaseFragment;
import com.alvenex.gangrong.bean.MessageCenterBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.ui.activity.LogisticsMessageActivity;
import com.alvenex.gangrong.ui.activity.MessageActivity;
import com.alvenex.gangrong.ui.activity.SystemMessageActivity;
import com.alvenex.gangrong.ui.view.BaseListView;
import com.alvenex.gangrong.ui.view.MyScrollview;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.SharePreferencesUtil;
import com.alvenex.gangrong.utils.ToastUtil;
import com.alvenex.gangrong.widget.MessageDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:消息中心
 */
public class MessageFragment extends BaseFragment implements View.OnClickListener,BaseListView {

    /**
     * Used as the log tag in showMessageList and onFail.
     */
    public static final String TAG = "MessageFragment";
    private RecyclerView recyclerView;
    private MyScrollview my_scrollview;
    private SmartRefreshLayout mRefreshLayout;
    private MessageAdapter adapter;
    private LinearLayout end_layout;
    private TextView empty_end_txt;
    private RelativeLayout empty_part;

    private Button all_choice;
    private Button delete_txt;

    private boolean flag=false;
    /**
     * Accumulates rows across pages and is cleared only when a first-page result arrives, so a
     * failed refresh keeps the previously shown rows.
     */
    private List<MessageCenterBean.DataBean.ListBean> mData = new ArrayList<> ();

    /**
     * Paging starts at 1. pageCurrent is the page being requested: load-more increments it, and it
     * is decremented again on failure or when everything has already been loaded.
     */
    private static final int initPage=1;
    private int pageCurrent = initPage;
    private int pageNo = 0;
    /**
     * Total row count, read only from a first-page response. Load-more compares mData.size()
     * against it, so while it is still 0 every load-more is refused.
     */
    private int mTotalNum = 0;
    private BasePresenter basePresenter;
    /**
     * Title bar views found in initView and recolored on every onStart.
     */
    ImageView backImage;
    TextView titleText;
    TextView menuText;
    RelativeLayout titleLayout;
    RelativeLayout bottomRl;
    @Override
    protected void initView() {
        recyclerView = view.findViewById (R.id.recycler);
        my_scrollview=view. findViewById(R.id.my_scrollview);
        mRefreshLayout=view. findViewById(R.id.messge_refresh_layout);
        end_layout = view.findViewById (R.id.end_layout);
        empty_end_txt = view.findViewById (R.id.empty_end_txt);
        empty_part = view.findViewById (R.id.empty_part);
        bottomRl=view.findViewById (R.id.bottom_rl);
        all_choice=view.findViewById (R.id.all_choice);
        delete_txt=view.findViewById (R.id.delete_txt);

        backImage=view.findViewById(R.id.back_image);
        titleText=view.findViewById(R.id.title_text);
        menuText=view.findViewById(R.id.menu_text);
        titleLayout=view.findViewById(R.id.title_layout);
        backImage.setVisibility(View.GONE);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.message_layout;
    }

    @Override
    protected void initData() {
        titleText.setText (getResources ().getString (R.string.message_center));
        backImage.setVisibility(View.GONE);
        menuText.setText(getResources ().getString (R.string.edit_txt));
        // Builds the category list and sets a new adapter on recyclerView.
        setClassificationData ();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Colors are reapplied each time the fragment starts, not only once after the views are
        // bound.
        updateTitleColor(menuText);
        updateTitleColor(titleText);
        updateTitleLayoutColor(titleLayout);
    }
    @Override
    protected void initEvent() {
        menuText.setOnClickListener (this);
        all_choice.setOnClickListener (this);
        delete_txt.setOnClickListener (this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener () {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to the first page makes showMessageList clear mData and re-read pageNo
                // and the total count.
                pageCurrent = initPage;
                empty_part.setVisibility (View.GONE);
                end_layout.setVisibility (View.GONE);
                requesMsgData();
            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener () {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: mTotalNum 25 with 20 rows loaded moves to page 2 and requests it; with
                // 25 rows loaded, the increment is undone and the spinner is closed without any
                // request.
                pageCurrent++;
                if (mData.size () >= mTotalNum){
                    pageCurrent--;
                    mRefreshLayout.finishLoadmore ();
                }else {
                    empty_part.setVisibility (View.GONE);
                    end_layout.setVisibility (View.GONE);
                    requesMsgData();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume scrolls back to the top, resets paging and rebuilds the categories so the
        // count stored under "messageNumber" is fetched again.
        my_scrollview.fullScroll(View.FOCUS_UP);
        pageCurrent =initPage;
        end_layout.setVisibility (View.GONE);
        setClassificationData ();
    }

    private void showMessageList( String result) {

        // Constant.getPerson turns the raw response string into a MessageCenterBean.
        MessageCenterBean messageCenterBean = Constant.getPerson (result, MessageCenterBean.class);
        MessageCenterBean.DataBean  messageData = messageCenterBean.getData ();

        // A response without data or without a list goes through the same rollback as a failed
        // request.
        if(messageData != null && messageData.getList() != null){
            List<MessageCenterBean.DataBean.ListBean> mList = messageData.getList();
            // Only the first page resets the rows and records the page number and total. Later
            // pages just append.
            if(pageCurrent ==initPage){
                mData.clear();
                pageNo = messageData.getPageNo();
                mTotalNum = messageData.getTotalCount();
            }
            mData.addAll(mList);
            adapter = new MessageAdapter (mContext, mData);
            adapter.notifyDataSetChanged();

            //刷新完成
            if(pageCurrent ==initPage){
                mRefreshLayout.finishRefresh();
                hideSoftKeyboard();
            }else {
                mRefreshLayout.finishLoadmore();
                hideSoftKeyboard();
            }

            //数据源大于或等于总条数时关闭上拉加载
            if (mData.size () >= mTotalNum) {
                mRefreshLayout.setEnableLoadmore(false);//是否启用上拉加载功能
            } else {
                mRefreshLayout.setEnableLoadmore(true);
            }

            showLogger (TAG,"mData.size====="+mData.size ());
            // An empty result shows the empty view. Otherwise the end marker appears once every
            // row counted by the server is loaded.
            if (mData.size () == 0) {
                empty_part.setVisibility (View.VISIBLE);
            } else if (mTotalNum <= mData.size ()) {
                end_layout.setVisibility (View.VISIBLE);
                empty_end_txt.setText (getResources ().getString (R.string.txt_end));
            }
        }else {
            HandleFailMsg();
        }
    }

    /**
     * 设置消息分类数据
     */
    private void setClassificationData() {

        List<MessageClassificationBean> list = new ArrayList<> ();
        // These parallel arrays are indexed together up to imgs.length, so all of them need the
        // same two entries. Only the second category gets a stored count; the first always shows 0
        // and both times are empty.
        int[] imgs = new int[]{R.drawable.xtxx,R.drawable.wlzxxx};
        String[] titles = new String[]{"系统消息","系统通知"};
        String[] content = new String[]{"系统登陆、账号、公告相关通知","综合信息、货源信息、车源信息通知"};
        String[] times = new String[]{"",""};
        int[] numbers =new int[]{0, SharePreferencesUtil.getMessageNumber(getActivity(),"messageNumber")};
        for (int i = 0; i < imgs.length; i++) {
            MessageClassificationBean classificationBean = new MessageClassificationBean ();
            classificationBean.setImageAddress (imgs[i]);
            classificationBean.setTitle (titles[i]);
            classificationBean.setContent (content[i]);
            classificationBean.setTime (times[i]);
            classificationBean.setMessageNumber (numbers[i]);
            list.add (classificationBean);
        }
        // A new layout manager and adapter are created on every call, so each resume replaces the
        // whole list instead of updating it.
        LinearLayoutManager layoutManager = new LinearLayoutManager (mContext);
        recyclerView.setLayoutManager (layoutManager);//这里用线性显示 类似于listview

        MessageClassificationAdapter classificationAdapter = new MessageClassificationAdapter (mContext, list);
        recyclerView.setAdapter (classificationAdapter);
        classificationAdapter.setOnItemViewClickListener (new MessageClassificationAdapter.OnItemViewClickListener () {
            @Override
            public void onItemViewClick(int position) {
                Intent intent;
                // Positions follow the array order above. Position 0 opens SystemMessageActivity,
                // 1 opens LogisticsMessageActivity, and any other position does nothing.
                switch (position) {
                    case 0:
                        //系统消息
                         intent = new Intent (mContext, SystemMessageActivity.class);
                         startActivity (intent);
                        break;
                    case 1:
                        //物流资讯消息
                        intent = new Intent (mContext,LogisticsMessageActivity.class);
                        startActivity (intent);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.menu_text:
                // Passing 0, 0 turns off the enter and exit animation for MessageActivity. Clicks
                // on all_choice are registered but reach the default branch.
                startActivity(new Intent(mContext, MessageActivity.class));
                getActivity().overridePendingTransition(0, 0);
                break;
            case R.id.delete_txt:
                showDialog();
                break;
            default:
                break;
        }
    }

    /**
     *
     * 弹出dialog
     */
    private void showDialog(){
        // The dialog text comes from the quit_info string. Confirming only shows a toast, and
        // cancelling does nothing.
        String message = mContext.getResources().getString(R.string.quit_info);
        new MessageDialog(mActivity, message ,new MessageDialog.OnClickconfirmListener() {
            @Override
            public void confirm() {
                ToastUtil.show(mContext, "删除成功!");
            }

            @Override
            public void cancel() {

            }
        }).show();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onPause() {
        super.onPause ();
        // Stops the refresh animation when the fragment pauses, so it is not still running when
        // the user comes back.
        mRefreshLayout.finishRefresh();
    }



    @Override
    public void onLoadDataFail(int code, String msg) {
        // Undoes the load-more increment. Example: a failure on page 3 drops back to 2 and closes
        // the load-more indicator; a failure on page 1 closes the refresh indicator.
        if(pageCurrent>initPage){
            pageCurrent--;
        }
        if(pageCurrent ==initPage){
            mRefreshLayout.finishRefresh();
        }else {
            mRefreshLayout.finishLoadmore();
        }
        end_layout.setVisibility(View.GONE);
        empty_part.setVisibility(View.VISIBLE);
        // The token check runs before the early return, so it also runs when no error message is
        // present.
        checkTokenInvalid(code);
        if (TextUtils.isEmpty(msg)) return;
        showErrorToast(code, msg);
    }

    @Override
    public void onFail(int code, String msg) {
        // Logs the failure, checks the token, applies the shared rollback and shows the message
        // only if it is non-empty.
        showErrorLogger(TAG, code, msg);
        checkTokenInvalid(code);
        HandleFailMsg();
        if (TextUtils.isEmpty(msg)) return;
        showToast(msg);
    }

    /**
     * Shared by onFail and by showMessageList when data is missing. It rolls the page back, closes
     * the matching indicator, hides the keyboard and shows the empty view.
     */
    private void HandleFailMsg(){
        if(pageCurrent>initPage){
            pageCurrent--;
        }
        if(pageCurrent ==initPage){
            mRefreshLayout.finishRefresh();
            hideSoftKeyboard();
        }else {
            mRefreshLayout.finishLoadmore();
            hideSoftKeyboard();
        }
        end_layout.setVisibility(View.GONE);
        empty_part.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(String result) {
        showMessageList(result);

    }
    /**
     * Called by both pull listeners once pageCurrent holds the page to fetch.
     */
    private void requesMsgData(){
    }
}
