/*
 * Shows a paged list of messages that the user can select and delete. initEvent starts an
 * automatic refresh; the refresh and load-more listeners set pageCurrent and ask the presenter for
 * that page. The presenter answers through onSuccess or onFail. A good response goes to toParams,
 * which merges the page into mData and turns load-more on or off against the server total.
 * Selection is kept in two places that must stay in step: the adapter's static position-to-boolean
 * map and checkList. Deleting joins the ids in checkList into one string, and a successful delete
 * clears both lists and requests pageCurrent again.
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
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.NewMessageAdapter;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.MessageCenterBean;
import com.alvenex.gangrong.bean.NewBaseBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.BaseView;
import com.alvenex.gangrong.ui.view.CustomListView;
import com.alvenex.gangrong.ui.view.DeleteCheckMsgView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;
import com.alvenex.gangrong.widget.TipsDialog;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements AdapterView.OnItemClickListener, BaseView, DeleteCheckMsgView, View.OnClickListener {

    private static final String TAG = "MessageActivity";

    Button deleteTxt;
    CustomListView listview;
    TextView empty_end_txt;
    LinearLayout end_layout;
    private NewMessageAdapter adapter;
    /**
     * 空的数据
     */
    RelativeLayout empty_part;

    /**
     * True means the next all_choice press selects every row; false means it inverts the current
     * selection. It flips after each press.
     */
    private boolean flag = true;

    //下拉刷新,上拉加载更多
    SmartRefreshLayout mRefreshLayout;

    /**
     * Rows gathered from every page loaded so far. List positions index into it and into the
     * adapter's selection map.
     */
    private ArrayList<MessageCenterBean.DataBean.ListBean> mData = new ArrayList<MessageCenterBean.DataBean.ListBean>();

    /**
     * initPage is a compile-time constant, so pageCurrent starts at 1 even though initPage is
     * declared below it.
     */
    private int pageCurrent = initPage;
    private static final int initPage = 1;
    /**
     * Total row count reported with the first page. It is compared with mData.size() to decide
     * whether more pages exist.
     */
    private int mTotalNum = 0;
    TextView titleText;
    TextView menuText;
    ImageView backImage;
    Button allChoice;
    RelativeLayout bottomRl;
    /**
     * Beans the user has selected, in the order they were selected. Their ids are sent when
     * deleting.
     */
    private List<MessageCenterBean.DataBean.ListBean> checkList = new ArrayList<MessageCenterBean.DataBean.ListBean>();

    /**
     * Running count of selected rows, adjusted alongside checkList.
     */
    private int checkNum;

    /**
     * 标题栏layout
     */
    RelativeLayout titleLayout;
    private BasePresenter basePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        end_layout =  (LinearLayout)findViewById(R.id.end_layout);
        empty_part =  (RelativeLayout)findViewById(R.id.empty_part);
        mRefreshLayout =  (SmartRefreshLayout)findViewById(R.id.messge_refresh_layout);
        allChoice =  (Button)findViewById(R.id.all_choice);
        deleteTxt =  (Button)findViewById(R.id.delete_txt);
        bottomRl =  (RelativeLayout)findViewById(R.id.bottom_rl);
        listview =  (CustomListView)findViewById(R.id.listview);
        empty_end_txt =  (TextView)findViewById(R.id.empty_end_txt);
        titleText =  (TextView)findViewById(R.id.title_text);
        menuText =  (TextView)findViewById(R.id.menu_text);
        titleLayout =  (RelativeLayout)findViewById(R.id.title_layout);
        backImage =  (ImageView)findViewById(R.id.back_image);
    }

    @Override
    protected void initData() {
        titleText.setText(getResources().getString(R.string.message_center));
        menuText.setText(getResources().getString(R.string.complete));
        updateTitleLayoutColor(titleLayout);
        updateTitleColor(titleText);
        updateTitleColor(menuText);
        backImage.setVisibility(View.GONE);
        basePresenter = new BasePresenterImpl(mContext, userEntry, this);
    }

    @Override
    protected void initEvent() {
        menuText.setOnClickListener(this);
        deleteTxt.setOnClickListener(this);
        allChoice.setOnClickListener(this);
        //禁止刷新
        mRefreshLayout.setEnabled(false);
        // Starts the first page load. The layout is disabled just above, and toParams re-enables
        // it once data arrives.
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes toParams clear the old rows and read the total again.
                pageCurrent = initPage;
                empty_part.setVisibility(View.GONE);
                end_layout.setVisibility(View.GONE);
                requesMsgData();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advances before requesting. onFail and the error branch of onSuccess step it
                // back if the page does not arrive.
                pageCurrent++;
                requesMsgData();
            }
        });
        listview.setOnItemClickListener(this);
    }

    private void requesMsgData() {
        basePresenter.requesMsgData(pageCurrent, userEntry.getToken());
    }

    /**
     * Expects json already checked for a success code by onSuccess. Example: with a total of 25
     * and pages of 10, after page 1 mData holds 10 < 25 and load-more stays on. After page 3 mData
     * holds 25 >= 25, so load-more is turned off and the end text is shown.
     */
    private void toParams(String json) {
        hideProgress();
        MessageCenterBean bean = Constant.getPerson(json, MessageCenterBean.class);
        MessageCenterBean.DataBean dataBean = bean.getData();
        List<MessageCenterBean.DataBean.ListBean> dataBeans = dataBean.getList();
        // Only the first page clears earlier rows and takes the total; later pages append to
        // mData.
        if (pageCurrent == initPage) {
            mData.clear();
            mTotalNum = dataBean.getTotalCount();
        }
        mData.addAll(dataBeans);
        // The adapter is created on the first result. Later results hand the same mData list to
        // setData.
        if (adapter == null) {
            adapter = new NewMessageAdapter(mContext, mData);
            //给listview设置adapter
            listview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            adapter.setData(mData);
        }
        // Ends whichever animation started the request: refresh for page 1, load-more otherwise.
        if (pageCurrent == initPage) {
            mRefreshLayout.finishRefresh();
            hideSoftKeyboard();
        } else {
            mRefreshLayout.finishLoadmore();
            hideSoftKeyboard();
        }
        //判断是否允许加载更多
        if (mData.size() >= mTotalNum) {
            //能否使用加载更多
            mRefreshLayout.setEnableLoadmore(false);
        } else {
            //能否使用加载更多
            mRefreshLayout.setEnableLoadmore(true);
        }


        // The list is made visible again first, because a failed first page in onFail or onSuccess
        // hides it.
        listview.setVisibility(View.VISIBLE);
        // Zero rows shows the empty placeholder. If every row is loaded, the end marker is shown.
        // A partly loaded list shows neither.
        if (mData.size() == 0) {
            empty_part.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        } else if (mTotalNum <= mData.size()) {
            end_layout.setVisibility(View.VISIBLE);
            empty_end_txt.setText(getResources().getString(R.string.txt_end));
        }
        // Re-enables the refresh layout that initEvent disabled, so pull-to-refresh works only
        // after a page has loaded.
        mRefreshLayout.setEnabled(true);
        listview.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_text:
                finish();
                break;
            case R.id.all_choice:
                // Alternates between select-all and invert, using flag. The colour changes here
                // mirror those in selectall.
                if (flag) {
                    selectall();
                    allChoice.setText("反选");
                    allChoice.setTextColor(getResources().getColor(R.color.white));
                    allChoice.setBackground(getResources().getDrawable(R.drawable.bg_txt_circle_solid_005699));
                    deleteTxt.setTextColor(getResources().getColor(R.color.content_color));
                    deleteTxt.setBackground(getResources().getDrawable(R.drawable.bg_txt_stroke_6f6f6f));
                } else {// 反选
                    selectReverse();
                    allChoice.setText("全选");
                }
                flag = !flag;
                break;
            case R.id.delete_txt:
                // With nothing selected the user only sees a toast. Otherwise a confirmation
                // dialog appears, and only confirm sends the delete.
                if (checkList.size() == 0) {
                    ToastUtil.show(mContext,"请选择你要删除的消息!");
                } else {
                    String ss = mContext.getResources().getString(R.string.msg_remind);
                    TipsDialog tipsDialog = new TipsDialog(MessageActivity.this, ss,
                            new TipsDialog.OnClickconfirmListener() {
                                @Override
                                public void confirm() {
                                    requestDeleteCheckMsg();
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                    tipsDialog.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Inverts every row's state in the adapter's map and rebuilds checkList from the rows that
     * become selected. Example: 3 rows with only row 0 selected end with row 0 cleared and
     * checkList holding rows 1 and 2.
     */
    private void selectReverse() {
        showDebugToast("反选");
        // checkList is emptied first, so afterwards it holds only the rows turned on in this pass.
        checkList.clear();
        for (int i = 0; i < mData.size(); i++) {
            if (NewMessageAdapter.getIsSelected().get(i)) {
                NewMessageAdapter.getIsSelected().put(i, false);
                MessageCenterBean.DataBean.ListBean checkListBean = mData.get(i);
                if (checkList.contains(checkListBean)) {
                    checkList.remove(checkListBean);
                }
                checkNum--;
            } else {
                NewMessageAdapter.getIsSelected().put(i, true);
                checkList.add(mData.get(i));
                checkNum++;
            }
        }
        dataChanged();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks positions 0 to mData.size()-1 as selected, fills checkList with every row, and sets
     * checkNum to the row count.
     */
    private void selectall() {
        showDebugToast("全选");
        checkList.clear();
        for (int i = 0; i < mData.size(); i++) {
            NewMessageAdapter.getIsSelected().put(i, true);
            checkList.add(mData.get(i));
        }
        checkNum = mData.size();
        dataChanged();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        allChoice.setTextColor(getResources().getColor(R.color.white));
        allChoice.setBackground(getResources().getDrawable(R.drawable.bg_txt_circle_solid_005699));
        deleteTxt.setTextColor(getResources().getColor(R.color.content_color));
        deleteTxt.setBackground(getResources().getDrawable(R.drawable.bg_txt_stroke_6f6f6f));
    }

    /**
     * 请求删除
     */
    private void requestDeleteCheckMsg() {
        // Comma-joins the selected ids with no trailing comma. Example: ids 7, 9 and 12 give
        // "7,9,12". onClick only reaches here when checkList is not empty.
        String ids = "";
        for (int i = 0; i < checkList.size(); i++) {
            int checkedId = checkList.get(i).getId();
            if (i < checkList.size() - 1) {
                ids += checkedId + ",";
            } else {
                ids += checkedId;
            }
        }
        basePresenter.requestDeleteCheckMsg(ids, userEntry.getToken(), this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The row's ViewHolder comes from the view tag. The radio button is toggled first, and its
        // new state is written into the adapter's map at this position.
        NewMessageAdapter.ViewHolder holder = (NewMessageAdapter.ViewHolder) view.getTag();
        holder.rb.toggle();
        NewMessageAdapter.getIsSelected().put(position, holder.rb.isChecked());

        MessageCenterBean.DataBean.ListBean bean = mData.get(position);
        // Adds the bean on check and removes it on uncheck, keeping checkList in step with the
        // map.
        if (holder.rb.isChecked()) {
            checkList.add(bean);
            checkNum++;
        } else {
            if (checkList.contains(bean)) {
                checkList.remove(bean);
            }
            checkNum--;
        }
        adapter.notifyDataSetChanged();
        // The delete button is highlighted while anything is selected and greyed once the
        // selection is empty.
        if (checkList.size() > 0) {
            deleteTxt.setTextColor(getResources().getColor(R.color.white));
            deleteTxt.setBackground(getResources().getDrawable(R.drawable.bg_txt_circle_solid_005699));
            allChoice.setTextColor(getResources().getColor(R.color.content_color));
            allChoice.setBackground(getResources().getDrawable(R.drawable.bg_txt_stroke_6f6f6f));
        } else {
            deleteTxt.setTextColor(getResources().getColor(R.color.content_color));
            deleteTxt.setBackground(getResources().getDrawable(R.drawable.bg_txt_stroke_6f6f6f));
        }
    }

    /**
     * Joins the selected ids with a trailing comma for a debug toast. Example: ids 7 and 9 give
     * "7,9,".
     */
    private void dataChanged() {
        String s = "";
        for (int i = 0; i < checkList.size(); i++) {
            s += checkList.get(i).getId() + ",";
        }
        showDebugToast(s);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing 0 for both animations turns off the transition when the activity is paused.
        overridePendingTransition(0, 0);
    }


    @Override
    public void onFail(int code, String result) {
        // A request failure is handled like an error code in onSuccess: the running animation
        // ends, and the page number rolls back.
        showErrorLogger(TAG, code, result);
        if (pageCurrent == initPage) {
            mRefreshLayout.finishRefresh();
            hideSoftKeyboard();
            // Only a failed first page hides the list and shows the empty placeholder.
            end_layout.setVisibility(View.GONE);
            empty_part.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        } else {
            mRefreshLayout.finishLoadmore();
            hideSoftKeyboard();
        }
        // Undoes the increment from load-more so the next attempt asks for the same page. Example:
        // page 3 fails, pageCurrent drops to 2, and the next load-more requests 3 again.
        if (pageCurrent > initPage) {
            pageCurrent--;
        }
    }

    @Override
    public void onSuccess(String json) {
        hideProgress();
        Logger.e(TAG, "onSucess:" + json);
        NewBaseBean baseBean = Constant.getPerson(json, NewBaseBean.class);
        // Only a success code goes on to toParams. Any other code gets the same animation end and
        // page rollback as onFail. It is also passed to checkTokenInvalid, and a toast appears if
        // the message is not empty.
        if (baseBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
            showLogger(TAG, json);
            toParams(json);
        } else {
            if (pageCurrent == initPage) {
                mRefreshLayout.finishRefresh();
                end_layout.setVisibility(View.GONE);
                empty_part.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
            } else {
                mRefreshLayout.finishLoadmore();
            }
            if (pageCurrent > initPage) {
                pageCurrent--;
            }
            checkTokenInvalid(baseBean.getCode());
            if (!TextUtils.isEmpty(baseBean.getMessage())) {
                showErrorToast(baseBean.getCode(), baseBean.getMessage());
            }
        }
    }

    @Override
    public void onDeleteMsgFail(int code, String result) {
        hideProgress();
        showErrorLogger(TAG, code, result);
        // Shows the raw failure result to the user as a toast.
        showToast(result);
    }

    @Override
    public void onDeleteMsgSuccess(String json) {
        Logger.e(TAG, "onSucess: " + json);
        NewBaseBean baseBean = Constant.getPerson(json, NewBaseBean.class);
        // On success both lists are cleared and pageCurrent is requested again; toParams then
        // rebuilds mData. Any other code is only logged.
        if (baseBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
            showLogger(TAG, "删除短信成功!");
            showToast("删除短信成功");
            mRefreshLayout.setEnabled(true);
            mData.clear();
            checkList.clear();
            requesMsgData();
        } else {
            showErrorLogger(TAG, baseBean.getCode(), baseBean.getMessage());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
