/*
 * Lets the user pick a container owner from a server list, shown in alphabetical order with a
 * letter sidebar and a search box. initData asks the presenter for the list using the "code"
 * extra, and the presenter calls back onCntOwnerListSuccess or onCntOwnerListFail. On success,
 * updateUI turns the raw rows in cntOwnerData into sorted User rows (users), sidebar letters
 * (sideBar) and a record of codes already seen (keyList), then binds them to the adapter. Typing
 * in the search box swaps the adapter between users and a filtered copy in filterList. Tapping a
 * row may return the chosen code to the caller.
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
import com.alvenex.gangrong.bean.CntOwnerListBean;
import com.alvenex.gangrong.contact.CompareSort;
import com.alvenex.gangrong.contact.SideBarView;
import com.alvenex.gangrong.contact.User;
import com.alvenex.gangrong.contact.UserAdapter;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.ClearEditText;
import com.alvenex.gangrong.ui.view.CntOwnerListView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.PinyinUtils;
import com.alvenex.gangrong.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CntOwnerListActivity extends BaseActivity implements SideBarView.LetterSelectListener, View.OnClickListener, UserAdapter.OnItemClickLister, CntOwnerListView {

    private static final String TAG = "CntOwnerListActivity";
    /**
     * Sent as the request code to getCntOwnerList. initData overwrites this default with the
     * "code" extra, which is null when the caller omits it.
     */
    private String cntOwnter = "shipCompanyCode";
    private RelativeLayout mTitle_layout;
    private ImageView mBack_image;
    private LinearLayout mArea_layout;
    private TextView mTitle_text;
    private LinearLayout mSearch_layout;
    private TextView mTextView;
    private TextView mMenu_text;
    private ClearEditText mClear_et;
    ListView mListview;
    private ArrayList<User> users = new ArrayList<>();
    UserAdapter mAdapter;
    ArrayList<String> sideBar= new ArrayList<>();
    private SideBarView sideBarView;
    TextView mTip;
    private TextView empty_part;
    /**
     * The caller's "tag" extra. Only "cntOwner1" or "cntOwner2" make a row tap return a result.
     */
    private String tag;
    private BasePresenter basePresenter;
    /**
     * Raw rows from the last successful response. They are replaced as a whole on each success and
     * read only by updateUI.
     */
    List<CntOwnerListBean.DataBean.ListBean> cntOwnerData;

    /**
     * Owner codes already turned into rows during the current updateUI pass, used to drop
     * duplicate codes.
     */
    private List<String> keyList;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mTitle_layout = (RelativeLayout) findViewById(R.id.title_layout);
        mBack_image = (ImageView) findViewById(R.id.back_image);
        mArea_layout = (LinearLayout) findViewById(R.id.area_layout);
        mTitle_text = (TextView) findViewById(R.id.title_text);
        mSearch_layout = (LinearLayout) findViewById(R.id.search_layout);
        mTextView = (TextView) findViewById(R.id.textView);
        mMenu_text = (TextView) findViewById(R.id.menu_text);
        mClear_et = (ClearEditText) findViewById(R.id.clear_et);
        mListview = (ListView) findViewById(R.id.listview);
        sideBarView = (SideBarView) findViewById(R.id.sidebarview);
        mTip = (TextView) findViewById(R.id.tip);
        empty_part = (TextView) findViewById(R.id.empty_part);
    }
    @Override
    protected void initData() {
        cntOwnerData = new ArrayList<>();
        mAdapter = new UserAdapter(this);
        keyList = new ArrayList<>();
        mSearch_layout.setVisibility(View.GONE);
        updateTitleLayoutColor(mTitle_layout);
        updateTitleColor(mTitle_text);

        Intent intent = getIntent();
        cntOwnter = intent.getStringExtra("code");
        tag = intent.getStringExtra("tag");
        String title = intent.getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            mTitle_text.setText(title);
        } else {
            mTitle_text.setText("请输入你要查找的箱主");
        }
        // Either presenter callback hides this progress. With no userEntry the request is skipped
        // and checkTokenInvalid gets 401.
        showDefaultProgress();
        if (userEntry != null) {
            basePresenter = new BasePresenterImpl(mContext, userEntry);
            basePresenter.getCntOwnerList(cntOwnter, this);
        } else {
            int code = 401;
            checkTokenInvalid(code);
        }
    }
    @Override
    protected void initEvent() {
        sideBarView.setOnLetterSelectListen(this);
        mBack_image.setOnClickListener(this);
        mClear_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Matching is a case-insensitive substring test: key "ab" matches a name "XAB01"
                // because both sides are lowercased with Locale.US.
                String key = s.toString().trim().toLowerCase(Locale.US);
                // filterList is reused across keystrokes, so it is emptied before each rebuild.
                filterList.clear();
                if (users == null || users.size() <= 0) {
                    mListview.setVisibility(View.GONE);
                    empty_part.setVisibility(View.VISIBLE);
                } else {
                    mListview.setVisibility(View.VISIBLE);
                    empty_part.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(key)) {
                        for (int i = 0; i < users.size(); i++) {
                            boolean isMatched = users.get(i).getName().toLowerCase(Locale.US).indexOf(key) > -1 ? true : false;
                            if (isMatched) {
                                filterList.add(users.get(i));
                            }
                        }
                        Collections.sort(filterList, new CompareSort());
                        // The sidebar is hidden while a filter is active and shown again when the
                        // key is empty, so letter jumps only happen over the full users list.
                        sideBarView.setVisibility(View.GONE);
                        mAdapter.setData(filterList);
                        if (filterList.size() == 0) {
                            mListview.setVisibility(View.GONE);
                            empty_part.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // An empty or all-space key restores the full list and the sidebar.
                        mAdapter.setData(users);
                        sideBarView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }
    private void setListviewPosition(String letter) {
        // A result of -1 means no row starts with that letter. The size check keeps setSelection
        // inside users, which is the adapter's list whenever the sidebar is visible.
        int position = mAdapter.getFirstLetterPosition(letter);
        if (position != -1) {
            if (users.size() > position) {
                mListview.setSelection(position);
            }
        }
    }

    @Override
    public void onLetterSelected(String letter) {
        setListviewPosition(letter);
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
     * Rebuilds users, sideBar and keyList from cntOwnerData. All three are cleared first, so repeated
     * calls do not duplicate rows.
     */
    private void updateUI(){
        sideBar.clear();
        keyList.clear();
        users.clear();
        for(int i=0;i<cntOwnerData.size();i++){
            User user = new User();
            user.setName(cntOwnerData.get(i).getCntOwnerCode());
            // Rows whose first head word is empty are skipped entirely: they get no sidebar letter
            // and no list row.
            String firstHeadWord = PinyinUtils.getFirstHeadWordChar(cntOwnerData.get(i).getCntOwnerCode());
            if(!TextUtils.isEmpty(firstHeadWord)){
                String letter = firstHeadWord.substring(0, 1).toUpperCase(Locale.US);
                // Each sidebar letter is stored once. It is the same letter or "#" that the row is
                // grouped under below.
                String sideLetter = letter.matches("[A-Z]") ? letter : "#";
                if (!sideBar.contains(sideLetter)) {
                    sideBar.add(sideLetter);
                }
                if (letter.matches("[A-Z]")) { // 正则表达式进行判断
                    user.setLetter(letter);
                } else { // 不匹配的全部定义为“#”
                    user.setLetter("#");
                }
                String key = cntOwnerData.get(i).getCntOwnerCode();
                if (!TextUtils.isEmpty(key)){
                    // For a repeated code only the first row is kept. Its sidebar letter is
                    // already present from that first row, so nothing is lost.
                    if(!keyList.contains(key)){
                        keyList.add(key);
                        user.setKey(key);
                        users.add(user);
                    }
                }
            }

        }
        Collections.sort(users, new CompareSort());
        // Natural String order puts "#" before the letters, since '#' (0x23) sorts below 'A'
        // (0x41). For example, {"Z","#","B"} becomes {"#","B","Z"}.
        Collections.sort(sideBar);

        if (mAdapter == null) {
            mAdapter = new UserAdapter(this);
        }
        mAdapter.setData(users);
        mListview.setAdapter(mAdapter);
        mAdapter.setOnItemSelectListener(this);
        // An empty sideBar leaves the sidebar view's earlier data unchanged.
        if(sideBar.size()!=0){
            sideBarView.setData(sideBar);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cnt_owner_list;
    }
    List<User> filterList = new ArrayList<>();
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.back_image) {
            finish();

        }
    }

    @Override
    public void onItemClick(User user) {
        // The returned "val" and "key" are both the owner code, since updateUI sets name and key
        // from getCntOwnerCode. For any other tag the activity just closes without calling
        // setResult, so the caller gets RESULT_CANCELED.
        if("cntOwner1".equals(tag)||"cntOwner2".equals(tag)){
            Intent intent = new Intent(mContext, AppointCarActivity.class);
            intent.putExtra("val",user.getName());
            intent.putExtra("key",user.getKey());
            setResult(RESULT_OK,intent);
        }
        finish();

    }

    @Override
    public void onCntOwnerListFail(int code, String msg) {
        hideProgress();
        // checkTokenInvalid receives every failure code. The toast appears only for a non-empty
        // message.
        checkTokenInvalid(code);
        if (TextUtils.isEmpty(msg)){
            return;
        }
        ToastUtil.show(mContext,msg);
    }

    @Override
    public void onCntOwnerListSuccess(String result) {
        hideProgress();
        Logger.e("CntOwnerListActivity", result);
        // The parsed response must carry data and a list, because both are dereferenced directly.
        // The list then replaces everything in cntOwnerData.
        CntOwnerListBean cntOwnerListBean = Constant.getPerson(result, CntOwnerListBean.class);
        List<CntOwnerListBean.DataBean.ListBean> list = cntOwnerListBean.getData().getList();
        cntOwnerData.clear();
        cntOwnerData.addAll(list);
        // An empty list only switches to the empty view. updateUI is not run, so the adapter keeps
        // whatever rows it had.
        if (cntOwnerData.size() > 0) {
            mListview.setVisibility(View.VISIBLE);
            empty_part.setVisibility(View.GONE);
            updateUI();
        } else {
            mListview.setVisibility(View.GONE);
            empty_part.setVisibility(View.VISIBLE);
        }
    }
}
