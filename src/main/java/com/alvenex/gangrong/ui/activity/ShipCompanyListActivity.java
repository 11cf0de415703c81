/*
 * Shows a searchable, alphabetically indexed pick list of key/value entries and hands the tapped
 * entry back to the calling screen. Entries come either from a string array in the launching
 * Intent or, when there is none, from a network request through the presenter; the success
 * callback parses the reply and feeds the same updateUI path. updateUI turns each entry into a
 * User tagged with its pinyin initial, drops entries with empty or repeated keys, sorts them and
 * builds the side-bar letters. Typing filters the built users list by substring, and side-bar
 * letter events scroll the list to the first row for that letter.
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
import com.alvenex.gangrong.bean.AppointCarListBean;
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

public class ShipCompanyListActivity extends BaseActivity implements SideBarView.LetterSelectListener, View.OnClickListener, UserAdapter.OnItemClickLister, BaseView {
    private static final String TAG = "ShipCompanyListActivity";
    private RelativeLayout mTitle_layout;
    private ImageView mBack_image;
    private LinearLayout mArea_layout;
    private TextView mTitle_text;
    private LinearLayout mSearch_layout;
    private TextView mTextView;
    private TextView mMenu_text;
    private ClearEditText mClear_et;
    ListView mListview;
    private SideBarView sideBarView;
    TextView mTip;
    /**
     * Value of the "tag" extra; it chooses which presenter request initData makes and which result
     * Intent onItemClick builds.
     */
    private String fromActivity;
    private BasePresenter basePresenter;

    /**
     * Keys already taken during the current updateUI pass, used to skip duplicate keys; it is
     * cleared at the start of each rebuild.
     */
    private List<String> keyList;
    private TextView empty_part;//数据为空


    /**
     * Group code sent with the request and used to choose the search hint; initData overwrites
     * this default with the "code" extra, which may be null.
     */
    private String ship_group="shipCompanyCode";


    /**
     * Full deduplicated, sorted list; the search filter reads from it, and the adapter shows it
     * whenever the query is empty.
     */
    private ArrayList<User> users = new ArrayList<>();
    /**
     * Distinct index letters present in the data, each "A"–"Z" or "#"; natural sorting puts "#"
     * before the letters.
     */
    ArrayList<String> sideBar = new ArrayList<>();
    /**
     * Reused for every keystroke: cleared and refilled from users, so it never holds results of an
     * earlier query.
     */
    List<User> filterList = new ArrayList<>();
    /**
     * Raw entries, built either from the "array" extra or from the first list element of the
     * server reply.
     */
    List<AppointCarListBean.DataBeanX.ListBean.DataBean> shipData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ship_company_list;
    }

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
        sideBarView =(SideBarView) findViewById(R.id.sidebarview);
        mTip = (TextView) findViewById(R.id.tip);
        empty_part= (TextView) findViewById(R.id.empty_part);
    }

    @Override
    protected void initData() {

        // Must exist before updateUI runs, which can happen later in this same method when an
        // array extra is given.
        keyList=new ArrayList<>();
        mSearch_layout.setVisibility(View.GONE);

        updateTitleLayoutColor(mTitle_layout);
        updateTitleColor(mTitle_text);


        Intent intent =getIntent();
        ship_group =intent.getStringExtra("code");
        fromActivity =intent.getStringExtra("tag");
        String title =intent.getStringExtra("title");
        if(!TextUtils.isEmpty(title))
        mTitle_text.setText(title);

        // The hint follows the group code; any code not listed here, null included, falls through
        // to the last branch.
        if ("shipCompanyCode".equals(ship_group)){
            mClear_et.setHint("请输入你要查找的船公司");
        }else if ("driverTruckNolist".equals(ship_group)){
            mClear_et.setHint("请输入你要查找的拖车行");
        }else if ("cntFeature".equals(ship_group)){
            mClear_et.setHint("请输入您要查找的箱特征");
        }else if ("shipRecord".equals(ship_group)){
            mClear_et.setHint("请输入您要查找的出口船名");
        }else if ("cntAgentCode".equals(ship_group)){
            mClear_et.setHint("请输入您要查找的控箱代理");
        }else if ("portCode".equals(ship_group)){
            mClear_et.setHint("请输入您要查找的卸货港");
        }else if ("vovaye".equals(ship_group)){
            mClear_et.setHint("请输入你要查找航次");
        }else if ("cntStatus".equals(ship_group)){
            mClear_et.setHint("请输入你要查找箱况");
        }else if ("cntOwnerCode".equals(ship_group)){
            mClear_et.setHint("请输入你要查找箱主")
            ;
        }else if ("truckMember".equals(ship_group)){
            mClear_et.setHint("请输入你要查找的车牌号");
        }else {
            mClear_et.setHint("请输入你要查找的车辆");
        }

        // With an array extra, each string becomes an entry whose key and value are both that
        // string, and no request is made; for example {"A","B"} yields two rows keyed "A" and "B".
        String [] arr =intent.getStringArrayExtra("array");
        if(arr == null) {

            // When userEntry is null, checkTokenInvalid(401) is called and the method returns
            // without loading anything.
            if(userEntry == null){
                checkTokenInvalid(401);
                return;
            }
            basePresenter= new BasePresenterImpl(mContext,userEntry);
            // These three caller tags use requestJXGroupData and every other tag uses
            // requestShipGroupData; this activity is passed in as the BaseView, so the reply
            // arrives in onSuccess or onFail.
            if(("BaseActivity".equals(fromActivity)) || ("JXDriverImportSearchAct".equals(fromActivity)) ||
                    ("JXPortSearchActivity".equals(fromActivity))) {
                showDefaultProgress();
                basePresenter.requestJXGroupData(ship_group, this, this);
            }else {
                showDefaultProgress();
                basePresenter.requestShipGroupData(ship_group, this, this);
            }
        }else {
            shipData =new ArrayList<>();
            for(int i =0; i<arr.length; i++){
                AppointCarListBean.DataBeanX.ListBean.DataBean  data =new AppointCarListBean.DataBeanX.ListBean.DataBean();
                data.setKey(arr[i]);
                data.setVal(arr[i]);
                shipData.add(data);
            }
            updateUI();
        }
    }

    @Override
    protected void initEvent() {
        sideBarView.setOnLetterSelectListen(this);
        mBack_image.setOnClickListener(this);

        /**
         * 搜索框的变化
         */
        mClear_et.addTextChangedListener(new TextWatcher() {          //监听输入变化
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Query and names are both lower-cased with Locale.US, so matching is a
                // case-insensitive substring test; for example "ab" matches "XABY".
                String content = s.toString().trim().toLowerCase(Locale.US);
                filterList.clear();
                if(users != null && users.size() > 0) {
                    mListview.setVisibility(View.VISIBLE);
                    empty_part.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(content)) {
                        for (int i = 0; i < users.size(); i++) {
                            boolean contacts = users.get(i).getName().toLowerCase(Locale.US).indexOf(content) > -1;
                            if (contacts) {
                                filterList.add(users.get(i));

                            }
                        }
                        // Matches are re-sorted with CompareSort, and the side bar is hidden while
                        // a query is active.
                        Collections.sort(filterList, new CompareSort());
                        //隐藏侧边栏
                        sideBarView.setVisibility(View.GONE);
                        mAdapter.setData(filterList);
                        // The list was made visible above, so a query with no matches has to
                        // switch back to the empty view here.
                        if(filterList.size()==0) {
                            mListview.setVisibility(View.GONE);
                            empty_part.setVisibility(View.VISIBLE);
                        }
                    }else{
                        // Clearing the query restores the full list and shows the side bar again.
                        mAdapter.setData(users);
                        sideBarView.setVisibility(View.VISIBLE);
                    }
                }else{
                    // With no users built yet, the empty view is shown whatever was typed.
                    mListview.setVisibility(View.GONE);
                    empty_part.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    /**
     * 设置listview的显示位置
     *
     * @param letter 首字母
     */
    private void setListviewPosition(String letter) {
        // getFirstLetterPosition returns -1 when no row has the letter, and the position is also
        // checked against the size of users before scrolling.
        if (!TextUtils.isEmpty(letter.trim())) {
            if (mAdapter != null && users != null) {
                int position = mAdapter.getFirstLetterPosition(letter);
                if (position != -1 && users.size() > position) {
                    mListview.setSelection(position);
                }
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


    UserAdapter mAdapter;
    /**
     * Rebuilds users, sideBar and the adapter from shipData; it is called from initData for array
     * input and from onSuccess for server data.
     */
    private void updateUI() {
        /*
         * 构造待选择用户列表
         */


        /*
         * 构造侧边栏字母列表
         */
        sideBar.clear();
        // All three collections are cleared so that a repeated call rebuilds instead of appending.
        keyList.clear();
        users.clear();
        for (int i = 0; i < shipData.size(); i++) {
            User user = new User();
            user.setName(shipData.get(i).getVal());
            // An entry whose pinyin initial is empty is skipped entirely and contributes no letter
            // and no row.
            String firstLetter = PinyinUtils.getFirstHeadWordChar(shipData.get(i).getVal());
            if(!TextUtils.isEmpty(firstLetter)){
                String letter = firstLetter.substring(0, 1).toUpperCase(Locale.US);
                // Anything outside A–Z is indexed under "#"; for example a value starting with a
                // digit gets "#".
                String sideLetter = letter.matches("[A-Z]") ? letter : "#";
                // The side-bar letter is recorded before the key check below, so an entry dropped
                // for its key still adds its letter.
                if (!sideBar.contains(sideLetter)) {
                    sideBar.add(sideLetter);
                }
                if (letter.matches("[A-Z]")) {
                    user.setLetter(letter);
                } else {
                    user.setLetter("#");
                }

                String key = shipData.get(i).getKey();
                // Only the first entry with a given non-empty key becomes a row; for keys
                // "K1","K1","K2" two rows result.
                if(!TextUtils.isEmpty(key) && !keyList.contains(key)){
                    keyList.add(key);
                    user.setKey(key);
                    users.add(user);
                }

            }

        }
        // CompareSort orders the rows for display, and the side-bar letters are sorted separately.
        Collections.sort(users, new CompareSort());
        Collections.sort(sideBar);
         // A new adapter is created on each rebuild, and this activity is registered again for
         // item clicks.
         mAdapter = new UserAdapter(this);
        mAdapter.setData(users);
        mListview.setAdapter(mAdapter);
        mAdapter.setOnItemSelectListener(this);
        // The side bar is updated only when at least one letter exists, so an empty build leaves
        // its earlier letters in place.
        if(sideBar.size()!=0){
            sideBarView.setData(sideBar);
        }

    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.back_image) {
               finish();
        }
    }

    @Override
    public void onItemClick(User user) {
        // Only the first branch whose tag matches runs; it sets RESULT_OK with the row's name
        // under "val" and its key under "key". If no tag matches, no result is set and the screen
        // still closes.
        if(fromActivity.equals("SearchBDActivity")){
            Intent intent = new Intent(mContext, SearchBDActivity.class);
            intent.putExtra("val", user.getName());
            intent.putExtra("key", user.getKey());
            setResult(RESULT_OK, intent);
        }else if(fromActivity.equals("AppointCarActivity")){
            Intent intent = new Intent(mContext, AppointCarActivity.class);
            intent.putExtra("val", user.getName());
            intent.putExtra("key", user.getKey());
            setResult(RESULT_OK, intent);
        }else if(fromActivity.equals("SearchHistoryRecordActivity")){
            Intent intent = new Intent(mContext, SearchHistoryRecordActivity.class);
            intent.putExtra("val", user.getName());
            intent.putExtra("key", user.getKey());
            setResult(RESULT_OK, intent);
        }else if(fromActivity.equals("BaseActivity")) {
            Intent intent = new Intent(mContext, HistoryAppointModifyActivity.class);
            intent.putExtra("val", user.getName());
            intent.putExtra("key", user.getKey());
            setResult(RESULT_OK, intent);
            }else if(fromActivity.equals("DriverSearchActivity")){
            Intent intent = new Intent(mContext, DriverSearchActivity.class);
            intent.putExtra("val", user.getName());
            intent.putExtra("key", user.getKey());
            setResult(RESULT_OK, intent);
        }else if(fromActivity.equals("SubscribeEditActivity")){
            Intent intent = new Intent(mContext, SubscribeEditActivity.class);
            intent.putExtra("val", user.getName());
            intent.putExtra("key", user.getKey());
            setResult(RESULT_OK, intent);
        }else if(fromActivity.equals("MonthBalanceSelectActivty")){
            Intent intent = new Intent(mContext, MonthBalanceSelectActivity.class);
            intent.putExtra("val", user.getName());
            intent.putExtra("key", user.getKey());
            setResult(RESULT_OK, intent);
        } else if(fromActivity.equals("BaseActivity")){
            Intent intent = new Intent(mContext, LiftHeavyCntRecordSearchActivity.class);
            intent.putExtra("val", user.getName());
            intent.putExtra("key", user.getKey());
            setResult(RESULT_OK, intent);
        }else if(fromActivity.equals("JXDriverImportSearchAct")){
            Intent intent = new Intent(mContext, JXDriverImportSearchActivity.class);
            intent.putExtra("val", user.getName());
            intent.putExtra("key", user.getKey());
            setResult(RESULT_OK, intent);
        }else if(fromActivity.equals("JXPortSearchActivity")){
            Intent intent = new Intent(mContext, JXPortSearchActivity.class);
            intent.putExtra("val", user.getName());
            intent.putExtra("key", user.getKey());
            setResult(RESULT_OK, intent);
        }else if(fromActivity.equals("BaseActivity")) {
            Intent intent = new Intent(mContext, JXRecordModifyActivity.class);
            intent.putExtra("val", user.getName());
            intent.putExtra("key", user.getKey());
            setResult(RESULT_OK, intent);
        }else if(fromActivity.equals("JXPortSearchActivity")) {
            Intent intent = new Intent(mContext, JXPortSearchActivity.class);
            intent.putExtra("val", user.getName());
            intent.putExtra("key", user.getKey());
            setResult(RESULT_OK, intent);
        }
        // Reached on every path, so tapping a row always closes this screen.
        finish();
    }

    @Override
    public void onFail(int resultCode, String msg) {
        // Progress is hidden first, and checkTokenInvalid gets the result code before the message
        // is considered; an empty message shows no toast.
        hideProgress();
        checkTokenInvalid(resultCode);
        if(TextUtils.isEmpty(msg)){
            return;
        }
        ToastUtil.show(mContext,msg);
    }

    @Override
    public void onSuccess(String data) {

        hideProgress();
        // Constant.getPerson maps the response string onto AppointCarListBean; only the data of
        // the first list element is used.
        AppointCarListBean bean = Constant.getPerson(data, AppointCarListBean.class);
        if (bean.getData().getList() != null && bean.getData().getList().size() != 0) {
            shipData = bean.getData().getList().get(0).getData();
            // When that data is null or empty, the empty view is shown and updateUI is not called.
            if(shipData != null && shipData.size() >0) {
                mListview.setVisibility(View.VISIBLE);
                empty_part.setVisibility(View.GONE);
                updateUI();
            }else {
                mListview.setVisibility(View.GONE);
                empty_part.setVisibility(View.VISIBLE);
            }
        } else {
            mListview.setVisibility(View.GONE);
            empty_part.setVisibility(View.VISIBLE);
        }

    }
}
