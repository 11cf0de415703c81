/*
 * Searches shared containers by box number and lists the matches. Views are bound in initView, the
 * presenter and backing list are created in initData, and listeners are attached in initEvent, so
 * later steps rely on those fields being set in that order. A search starts from the search button
 * or the keyboard action, shows a progress indicator and asks the presenter for data. The
 * presenter answers through onSuccess or onFail, which clear the in-flight flag and hide progress.
 * A successful response is cut down to its array text, parsed into beans and shown through a new
 * adapter; otherwise the empty view is shown.
 */
package com.alvenex.gangrong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.SharedContainerAdapter;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.SharedBoxBean;
import com.alvenex.gangrong.presenter.SharedBoxSearchPresenter;
import com.alvenex.gangrong.presenter.impl.SharedBoxSearchPresenterImpl;
import com.alvenex.gangrong.ui.view.CustomListView;
import com.alvenex.gangrong.ui.view.DragTextView;
import com.alvenex.gangrong.ui.view.SharedBoxSearchView;
import com.alvenex.gangrong.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 共享箱搜索页
 */
public class SharedBoxSearchActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener, SharedBoxSearchView {
    private static final String TAG = "SharedBoxSearchActivity";
    private ImageView mBack_image;
    private ImageView mSearch_btn;
    private EditText input_box_name;
    private TextView mEmpty_end_txt;
    private RelativeLayout mEmpty_part;
    private LinearLayout mEnd_layout;
    private CustomListView mListview;
    private SmartRefreshLayout mRefresh_layout;
    private RelativeLayout mTitle_layout;
    private String boxName;
    private SharedContainerAdapter adapter;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place on each result
     * rather than replaced.
     */
    private List<SharedBoxBean> mData;
    private SharedBoxSearchPresenter sharedBoxSearchPresenter;
    private boolean isRequestFlag;//是否正在请求
    private DragTextView boxLossUpdate;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mTitle_layout = (RelativeLayout) findViewById(R.id.title_layout);
        mBack_image = (ImageView) findViewById(R.id.back_image);
        mSearch_btn = (ImageView) findViewById(R.id.search_btn);
        input_box_name = (EditText) findViewById(R.id.input_box_name);
        mRefresh_layout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        mListview = (CustomListView) findViewById(R.id.listview);
        mEnd_layout = (LinearLayout) findViewById(R.id.end_layout);
        mEmpty_end_txt = (TextView) findViewById(R.id.empty_end_txt);
        mEmpty_part = (RelativeLayout) findViewById(R.id.empty_part);
        boxLossUpdate = (DragTextView) findViewById(R.id.box_loss_update);
    }

    @Override
    protected void initData() {
        sharedBoxSearchPresenter = new SharedBoxSearchPresenterImpl(this);
        mData = new ArrayList<SharedBoxBean>();
        updateTitleLayoutColor(mTitle_layout);
    }

    /**
     * Time the floating report button was pressed, read on release to tell a tap from a drag.
     */
    private long  clickTime;
    @Override
    protected void initEvent() {
        mSearch_btn.setOnClickListener(this);
        mBack_image.setOnClickListener(this);
        input_box_name.setOnEditorActionListener(this);
        boxLossUpdate.setOnClickInTo(new DragTextView.OnClickInTo() {
            @Override
            public void onClick() {
                clickTime = System.currentTimeMillis();
            }
        });
        boxLossUpdate.setOnClickUp(new DragTextView.OnClickUp() {
            @Override
            public void onClick() {
                // A press released within 200 ms counts as a tap and opens the loss report screen;
                // for example a 150 ms press opens it, while a 400 ms press is treated as a drag
                // and does nothing.
                if ((System.currentTimeMillis()-clickTime)<=200) {
                    //执行上报逻辑
                    Intent intent = new Intent(SharedBoxSearchActivity.this,BoxLossUploadActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.search_btn:
                // The typed box number is trimmed, so input of only spaces becomes empty before
                // the check below.
                boxName = input_box_name.getText().toString().trim();
                if (judgeisEmpty(boxName, "请输入箱号")) {
                    // Ignores the tap while a request is in flight; the flag is cleared again in
                    // onSuccess or onFail.
                    if (!isRequestFlag) {
                        isRequestFlag = true;
                        showDefaultProgress();
                        sharedBoxSearchPresenter.requestData(boxName, mContext);
                    }
                }
                break;
        }
    }

    private void analysisData(String result) {
        // A "{" holding an array in the response is taken to mean records came back. Otherwise
        // the list is cleared and the empty view is shown.
        int start = result.indexOf("[");
        int end = result.indexOf("]");
        if (result.contains("{") && start >= 0 && end > start) {//有数据
            mEmpty_part.setVisibility(View.GONE);
            mListview.setVisibility(View.VISIBLE);
            // The slice runs from the first '[' through the first ']', and end + 1 keeps the
            // closing bracket so the text parses as an array.
            String substring = result.substring(start, end + 1);
            Logger.e(TAG, substring);
            mData.clear();
            List<SharedBoxBean> data = parseSharedBoxList(substring);
            mData.addAll(data);
            // A new adapter is built over mData on every result with records and set on the list.
            adapter = new SharedContainerAdapter(SharedBoxSearchActivity.this, mData);
            mListview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            hideProgress();
        } else {//没有数据
            mData.clear();
            // The adapter stays null until the first result with records, so it is only notified
            // once it exists.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            mListview.setVisibility(View.GONE);
            mEmpty_part.setVisibility(View.VISIBLE);
            hideProgress();
        }
    }

    public List<SharedBoxBean> parseSharedBoxList(String jsonArray) {
        // Uses fastjson to map each element of the array text to a SharedBoxBean.
        return JSON.parseArray(jsonArray, SharedBoxBean.class);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Starts a search when the keyboard action fires with non-blank text; unlike the button
        // path it does not check isRequestFlag before sending.
        Object o = v.getText().toString().trim();
        if (null != o) {
            o = o.toString().trim();
            if (!TextUtils.isEmpty((String) o)) {
                isRequestFlag = true;
                boxName = (String) o;
                showDefaultProgress();
                sharedBoxSearchPresenter.requestData(boxName, mContext);
            }
        }
        // Returning false leaves the action unconsumed, so the system's default handling for it
        // still runs.
        return false;
    }

    @Override
    public void onFail(int code, String msg) {
        // On failure the list is hidden and the empty view shown, the in-flight flag is cleared so
        // another search can start, and checkTokenInvalid receives the error code.
        mListview.setVisibility(View.GONE);
        mEmpty_part.setVisibility(View.VISIBLE);
        isRequestFlag = false;
        hideProgress();
        checkTokenInvalid(code);
        // The toast is skipped for an empty message; otherwise it shows the same not-found text
        // whatever msg holds.
        if (TextUtils.isEmpty(msg)){
            return;
        }
        showToast("未查找到该箱号");
    }

    @Override
    public void onSuccess(String msg) {
        // The flag is cleared before parsing, so a new search is allowed whether or not the
        // response holds records.
        isRequestFlag = false;
        analysisData(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shared_box_search;
    }
}
