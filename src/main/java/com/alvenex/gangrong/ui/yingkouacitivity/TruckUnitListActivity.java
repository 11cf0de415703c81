/*
 * Lets the user search transport companies by name and pick one or more of them to return to the
 * caller. Typing non-empty text, or tapping the search icon, asks the presenter for page 1 of 5
 * results with the stored port type. onSuccess replaces the shown rows and clears any selection.
 * Row clicks toggle a company in two parallel lists: positions go in list and beans go in
 * checkData. The submit button returns checkData as the "list" extra with RESULT_OK.
 */
package com.alvenex.gangrong.ui.yingkouacitivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.yingkou.ItemTruckUnitAdapter;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.TruckListBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.BaseListView;
import com.alvenex.gangrong.ui.view.ClearEditText;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.ToastUtil;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 拖车运输单位列表
 */
public class TruckUnitListActivity extends BaseActivity implements View.OnClickListener, BaseListView , BaseQuickAdapter.OnItemChildClickListener {

    private RelativeLayout mTitle_layout;
    private ImageView mBack_image;
    private TextView mTitle_text;
    private TextView mTextView;
    private TextView mMenu_text;
    private RecyclerView rv;
    private ItemTruckUnitAdapter adapter;
    /**
     * Neither value changes in this code, so every request asks for the first page of five
     * entries.
     */
    String pageSize = "5";
    String pageNo = "1";
    private ClearEditText mClear_et;
    private ImageView ivSearch;
    private TextView searchSubmit;
    private LinearLayout mSearch_layout;
    private BasePresenter basePresenter;
    String mbname;

    /**
     * This is the backing list handed to the adapter. onSuccess refills this same list instead of
     * replacing it, so the adapter keeps seeing the current content.
     */
    private List<TruckListBean.ContentBean> data;
    private List<TruckListBean.ContentBean> checkData;

    //已选中条目的位置
    private List<Integer> list;
    private int portType = 1;
    private static final String TAG = "TruckUnitListActivity";

    private int oldPosition;


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mTitle_layout = findViewById(R.id.title_layout);
        mBack_image = findViewById(R.id.back_image);
        mTitle_text = findViewById(R.id.title_text);
        mSearch_layout = findViewById(R.id.search_layout);
        mTextView = findViewById(R.id.textView);
        mMenu_text = findViewById(R.id.menu_text);
        mClear_et = findViewById(R.id.clear_et);
        rv = findViewById(R.id.rv);
        ivSearch = findViewById(R.id.ivSearch);
        searchSubmit = findViewById(R.id.searchSubmit);

    }

    @Override
    protected void initData() throws IOException {
        data = new ArrayList<>();
        checkData = new ArrayList<>();
        list = new ArrayList<>();
        mSearch_layout.setVisibility(View.GONE);

        updateTitleLayoutColor(mTitle_layout);
        updateTitleColor(mTitle_text);

        // An optional "title" extra replaces the default heading; a null or empty extra falls back
        // to the fixed text.
        String cpy = getIntent().getStringExtra("title");

        if (!TextUtils.isEmpty(cpy)) {
            mTitle_text.setText(cpy);
        }else {
            mTitle_text.setText("选择运输公司");
        }

        mClear_et.setHint("请输入运输公司");

        // Without a user the presenter stays null, and 401 is passed to checkTokenInvalid as the
        // token-expired code.
        if (null != userEntry) {
            basePresenter = new BasePresenterImpl(mContext, userEntry, this);
        } else {
            //提示token过期，要求退出账号
            checkTokenInvalid(401);
        }


    }

    @Override
    protected void initEvent() {

        mBack_image.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        searchSubmit.setOnClickListener(this);

        if (!Hawk.isBuilt()){
            Hawk.init(mContext).build();
        }

        // Hawk.get returns the stored Integer, which is unboxed to an int. A missing key gives
        // null and throws here, so PORT_TYPE must have been saved earlier.
        portType = Hawk.get(Constant.PORT_TYPE);

        mClear_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String sContent = s.toString();
                // Each non-empty edit sends a new request, so typing fires one request per
                // keystroke. Clearing the field sends none and leaves the old rows on screen.
                if (!TextUtils.isEmpty(sContent)) {
                    try {
                        basePresenter.requestYKTruckUnitData(sContent, pageSize, pageNo,portType);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_truck_unit_list;
    }


    @Override
    public void onClick(View v) {

        int vid = v.getId();

        if (vid == R.id.back_image) {
            this.finish();
        } else if (vid == R.id.ivSearch) {
            // Unlike the text watcher, the search icon sends the request even when the field is
            // empty.
            String sContent = mClear_et.getText().toString();
            mbname = sContent;
            try {
                basePresenter.requestYKTruckUnitData(sContent, pageSize, pageNo,portType);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (vid == R.id.searchSubmit) {
             if (checkData.size() == 0) {
                ToastUtil.show(mContext, "请选择一个运输公司");
                return;
             }

            Intent intent = new Intent();
            // The cast lets putExtra store the ArrayList as a Serializable, so its ContentBean
            // items must be serializable too for the intent to carry them.
            intent.putExtra("list", (Serializable) checkData);
            setResult(RESULT_OK, intent);
            this.finish();

        }


    }

    @Override
    public void onLoadDataFail(int errorCode, String msg) {
        // Load failures only show the message; they skip the progress hiding and the token check
        // that onFail does.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtil.show(mContext, msg);
    }

    @Override
    public void onFail(int errorCode, String msg) {
        // The progress indicator is hidden first, and the error code goes to checkTokenInvalid
        // before any message is shown.
        hideProgress();
        //token失效
        checkTokenInvalid(errorCode);
        

        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtil.show(mContext, msg);


    }

    @Override
    public void onSuccess(String result) {
        hideProgress();

        TruckListBean truckListBean = Constant.getPerson(result, TruckListBean.class);

        List<TruckListBean.ContentBean> content = truckListBean.getContent();

        // A non-empty result clears both checkData and list, because the stored positions would no
        // longer match the new rows. An empty result only hides the list and keeps the earlier
        // selection.
        if (null != content && content.size() > 0) {
            checkData.clear();
            this.list.clear();
            rv.setVisibility(View.VISIBLE);
            data.clear();
            data.addAll(content);
            // The layout manager and adapter are set up only on the first non-empty result; later
            // results reuse them and need only the notify below.
            if (null == adapter) {
                rv.setHasFixedSize(true);
                rv.setLayoutManager(new LinearLayoutManager(mContext));
                rv.setNestedScrollingEnabled(false);
                adapter = new ItemTruckUnitAdapter(R.layout.page_item_truck_list, data);
                rv.setAdapter(adapter);
                adapter.openLoadAnimation();
                adapter.notifyDataSetChanged();
                adapter.setOnItemChildClickListener(this);
            }
            adapter.notifyDataSetChanged();
        } else {
            rv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, View view, int position) {

        TruckListBean.ContentBean po = (TruckListBean.ContentBean) adapter.getData().get(position);

        // Selection is keyed by position. The first tap on a row adds its position and bean and
        // marks it checked; a second tap removes both and unmarks it.
        if (!list.contains(position)) {
            list.add(position);
            checkData.add(po);
            po.setCheck(true);
        } else {
            // Integer.valueOf makes this a removal by value; remove(int) would instead drop the
            // entry at that index.
            list.remove(Integer.valueOf(position));
            checkData.remove(po);
            po.setCheck(false);
        }
        adapter.notifyItemChanged(position);
    }
}
