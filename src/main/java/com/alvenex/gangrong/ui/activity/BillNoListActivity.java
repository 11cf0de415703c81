/*
 * Lets the user pick a bill number from a server list and returns it to the activity that started
 * this one for a result. initData sends one of two requests through the presenter, chosen by the
 * "tag" extra. onSuccess parses the reply according to orderType and builds the rows and the
 * letter side bar. Typing in the search box filters those rows, touching the side bar scrolls to a
 * letter, and tapping a row sets the result and finishes. users, the adapter and sideBar are
 * rebuilt together on each non-empty reply, and the filter and scrolling read them.
 */
package com.alvenex.gangrong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.BDSuitcaseBean;
import com.alvenex.gangrong.bean.ItemHistoryAssignBean;
import com.alvenex.gangrong.contact.CompareSort;
import com.alvenex.gangrong.contact.SideBarView;
import com.alvenex.gangrong.contact.User;
import com.alvenex.gangrong.contact.UserAdapter;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.BaseView;
import com.alvenex.gangrong.ui.view.ClearEditText;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.PinyinUtils;
import com.alvenex.gangrong.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 类描述：提单号列表    用于搜索使用
 */
public class BillNoListActivity extends BaseActivity implements SideBarView.LetterSelectListener, View.OnClickListener, UserAdapter.OnItemClickLister, BaseView {
    private static final String TAG = "BillNoListActivity";
    //初始化标题相关
    private LinearLayout mArea_layout;
    private RelativeLayout mTitle_layout;
    private ImageView mBack_image;
    private TextView mTitle_text, mTextView, mMenu_text;
    private LinearLayout mSearch_layout;
    private ClearEditText mClear_et;

    ListView mListview;
    UserAdapter mAdapter;
    private SideBarView sideBarView;
    TextView mTip;
    private TextView empty_part;
    /**
     * Full row list from the last reply. It is null until the first non-empty reply arrives, which
     * the filter treats as no data.
     */
    private ArrayList<User> users;
    private String owner;
    private String billNo;
    private String orderType;
    private BasePresenter basePresenter;
    private String fromActivity;

    /**
     * Distinct index letters, plus "#" for rows that do not start with A to Z. They are sorted
     * before being given to the side bar.
     */
    ArrayList<String> sideBar = new ArrayList<>();
    /**
     * Rows matching the current search text; the list is reused and cleared on each text change.
     */
    List<User> filterList = new ArrayList<>();
    List<BDSuitcaseBean.DataBean.ListBean> mData;
    List<ItemHistoryAssignBean.DataBean.ListBean> historyData;
    private String truckNo;
    /**
     * Only the first page is requested.
     */
    private String pageNo = "1";

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_no_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //初始化标题相关控件
        mTitle_layout = findViewById(R.id.title_layout);
        mBack_image = findViewById(R.id.back_image);
        mArea_layout = findViewById(R.id.area_layout);
        mTitle_text = findViewById(R.id.title_text);
        mSearch_layout = findViewById(R.id.search_layout);
        mTextView = findViewById(R.id.textView);
        mMenu_text = findViewById(R.id.menu_text);
        mClear_et = findViewById(R.id.clear_et);
        mListview = findViewById(R.id.listview);
        sideBarView = findViewById(R.id.sidebarview);
        mTip = findViewById(R.id.tip);
        empty_part = findViewById(R.id.empty_part);
    }

    @Override
    protected void initData() {
        mTitle_text.setText("提单号搜索");
        mSearch_layout.setVisibility(View.GONE);
        //2.设置头部布局的背景颜色
        updateTitleLayoutColor(mTitle_layout);
        //3.设置头部布局的显示内容
        updateTitleColor(mTitle_text);
        Intent intent = getIntent();
        // orderType decides how onSuccess parses the reply: "TX" reads BDSuitcaseBean and any
        // other value reads ItemHistoryAssignBean. It must be present, since onSuccess calls
        // equals on it.
        orderType = intent.getStringExtra("orderType");
        // The caller must pass a "tag" extra. It is dereferenced here and in onItemClick, and it
        // picks both the request and how the result is returned.
        fromActivity = intent.getStringExtra("tag");
        //Initialize the progress
        showDefaultProgress();
        //if  come from SearchBDActivity, then call this interface
        basePresenter = new BasePresenterImpl(mContext, userEntry, this);
        // Only "SearchBDActivity" sends the all-bill-numbers request; every other tag sends the
        // history request with the truck number. The parser used later depends on orderType, not
        // on this choice.
        if (fromActivity.equals("SearchBDActivity")) {
            basePresenter.getSearchAllBillNo(owner, billNo, orderType, pageNo);
        } else {
            basePresenter.getSearchHistoryBillNo(owner, billNo, orderType, pageNo, truckNo);
        }
    }

    @Override
    protected void initEvent() {
        sideBarView.setOnLetterSelectListen(this);
        //返回按钮
        mBack_image.setOnClickListener(this);
        /**
         * 输入框输入文字的改变事件
         */
        mClear_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //Monitoring changes in text input box data
                String filterStr = s.toString().trim().toLowerCase(Locale.US);
                filterList.clear();
                // Before any non-empty reply users is null, and the empty view is shown whatever
                // is typed.
                if (null != users && users.size() > 0) {
                    mListview.setVisibility(View.VISIBLE);
                    empty_part.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(filterStr)) {
                        for (int i = 0; i < users.size(); i++) {
                            boolean goalSatisfied = users.get(i).getName().toLowerCase(Locale.US).indexOf(filterStr) > -1;
                            if (goalSatisfied)
                                filterList.add(users.get(i));
                        }
                        // While filtering, the side bar is hidden because its letters index the
                        // full list. A search that matches nothing shows the empty view.
                        Collections.sort(filterList, new CompareSort());
                        sideBarView.setVisibility(View.GONE);
                        mAdapter.setData(filterList);
                        if (filterList.size() == 0) {
                            mListview.setVisibility(View.GONE);
                            empty_part.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Clearing the text restores the full list and the side bar.
                        mAdapter.setData(users);
                        sideBarView.setVisibility(View.VISIBLE);
                    }
                } else {
                    mListview.setVisibility(View.GONE);
                    empty_part.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * setListviewPosition
     */
    private void setListviewPosition(String letter) {
        // getFirstLetterPosition returns -1 for a letter with no rows. That case, and any position
        // past the end of users, leaves the scroll unchanged.
        int position = mAdapter.getFirstLetterPosition(letter);
        if ((position != -1) && (users.size() > position)) {
            mListview.setSelection(position);
        }
    }

    @Override
    public void onLetterSelected(String letter) {
        // The tip shows the letter while the side bar is touched and is hidden again in
        // onLetterReleased.
        setListviewPosition(letter);
        //show Letter View
        mTip.setText(letter);
        mTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLetterChanged(String letter) {
        setListviewPosition(letter);
        mTip.setText(letter);
    }

    @Override
    public void onLetterReleased(String letter) {
        mTip.setVisibility(View.GONE);
    }

    /**
     * 更新UI
     */
    private void updateUI() {
        // Rebuilds users and the letter bar from scratch on each response. Entries with an empty
        // bill number are skipped. An entry whose first character is not A to Z gets the letter
        // "#", in the bar as well. For example, "123" puts "#" in the bar and on the entry.
        sideBar.clear();
        users = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            String billNo = mData.get(i).getBillNo();
            if (!TextUtils.isEmpty(billNo)) {
                User user = new User();
                user.setName(billNo);
                String pinyin = PinyinUtils.getFirstHeadWordChar(billNo);
                String firstWord = pinyin.substring(0, 1).toUpperCase(Locale.US);
                String sideLetter = firstWord.matches("[A-Z]") ? firstWord : "#";
                if (!sideBar.contains(sideLetter)) {
                    sideBar.add(sideLetter);
                }
                if (firstWord.matches("[A-Z]")) {
                    user.setLetter(firstWord);
                } else {
                    user.setLetter("#");
                }
                user.setKey(billNo);
                users.add(user);
            }
        }
        Collections.sort(users, new CompareSort());
        Collections.sort(sideBar);
        //创建适配器
        mAdapter = new UserAdapter(this);
        //设置数据
        mAdapter.setData(users);
        //设置属性
        mListview.setAdapter(mAdapter);
        mAdapter.setOnItemSelectListener(this);
        //设置字母索引
        if (sideBar.size() != 0)
            sideBarView.setData(sideBar);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            default:
                break;

        }
    }

    @Override
    public void onItemClick(User user) {
        // The result carries the bill number as both "val" and "key". The class named in the
        // result Intent does not route it; it goes to whichever activity started this one for a
        // result. A tag that matches neither case finishes without setting a result, so the caller
        // sees RESULT_CANCELED.
        if (fromActivity.equals("SearchBDActivity")) {
            Intent intent = new Intent(mContext, SearchBDActivity.class);
            intent.putExtra("val", user.getName());
            intent.putExtra("key", user.getKey());
            setResult(RESULT_OK, intent);
        } else if (fromActivity.equals("SearchHistoryRecordActivity")) {
            Intent intent = new Intent(mContext, SearchHistoryRecordActivity.class);
            intent.putExtra("val", user.getName());
            intent.putExtra("key", user.getKey());
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onFail(int status, String statusMessage) {
        // checkTokenInvalid gets the status code before any message is shown, and an empty message
        // shows no toast.
        hideProgress();
        //检查Token是否有效
        checkTokenInvalid(status);
        if (TextUtils.isEmpty(statusMessage))
            return;
        ToastUtil.show(mContext, statusMessage);
    }

    @Override
    public void onSuccess(String result) {
        hideProgress();
        // Both branches show the list only when the parsed list has entries, and show the empty
        // view otherwise. An empty reply leaves users and the adapter as they were.
        if (orderType.equals("TX")) {
            BDSuitcaseBean bdSuitcaseBean = Constant.getPerson(result, BDSuitcaseBean.class);
            mData = bdSuitcaseBean.getData().getList();
            if (mData.size() > 0) {
                mListview.setVisibility(View.VISIBLE);
                empty_part.setVisibility(View.GONE);
                updateUI();
            } else {
                mListview.setVisibility(View.GONE);
                empty_part.setVisibility(View.VISIBLE);
            }
        } else {
            ItemHistoryAssignBean bean = Constant.getPerson(result, ItemHistoryAssignBean.class);
            historyData = bean.getData().getList();
            if (historyData.size() > 0) {
                mListview.setVisibility(View.VISIBLE);
                empty_part.setVisibility(View.GONE);
                updateHistoryUI();
            } else {
                mListview.setVisibility(View.GONE);
                empty_part.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * If the page displays historical record
     * then call the interface to update the ui
     */
    private void updateHistoryUI() {
        // Works like updateUI but reads historyData. The letter bar is sorted in natural string
        // order, so "#" comes before "A". If every bill number is empty, the side bar keeps its
        // previous letters.
        users = new ArrayList<>();
        sideBar.clear();
        for (int i = 0; i < historyData.size(); i++) {
            String billNo = historyData.get(i).getBillNo();
            if (!TextUtils.isEmpty(billNo)) {
                User user = new User();
                user.setName(billNo);
                String pinyin = PinyinUtils.getFirstHeadWordChar(billNo);
                String firstWord = pinyin.substring(0, 1).toUpperCase(Locale.US);
                String sideLetter = firstWord.matches("[A-Z]") ? firstWord : "#";
                if (!sideBar.contains(sideLetter)) {
                    sideBar.add(sideLetter);
                }
                if (firstWord.matches("[A-Z]")) {
                    user.setLetter(firstWord);
                } else {
                    user.setLetter("#");
                }
                user.setKey(billNo);
                users.add(user);
            }
        }
        // Rows are ordered by CompareSort and sideBar by string order, each sorted on its own.
        Collections.sort(users, new CompareSort());
        Collections.sort(sideBar);
        //创建适配器
        mAdapter = new UserAdapter(this);
        //设置数据
        mAdapter.setData(users);
        //设置属性
        mListview.setAdapter(mAdapter);
        mAdapter.setOnItemSelectListener(this);
        //设置字母索引
        if (sideBar.size() != 0)
            sideBarView.setData(sideBar);
    }
}
