/*
 * Lists logistics news messages and opens one in LogisticsDetailsActivity when it is tapped.
 * initData creates the presenter with this activity as its view and requests the list. It then
 * resets the stored unread-message count to 0 at once, without waiting for the reply. onSuccess
 * parses the reply, builds the adapter from its entity list, and wires each item's tap to pass
 * that entry's bizNo and type as the "id" and "type" extras the details screen reads.
 */
package com.alvenex.gangrong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.LogisticsMessageAdapter;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.ConsultancyListBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.BaseView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.SharePreferencesUtil;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

/**
 * 物流资讯消息
 */
public class LogisticsMessageActivity extends BaseActivity implements View.OnClickListener, BaseView {

    private ImageView back;
    private TextView title;
    private TextView rightView;
    private RelativeLayout titleLayout;
    private RecyclerView recyclerView;
    private BasePresenter basePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_logistics_message;
    }

    @Override
    protected void initData() throws IOException, NoSuchAlgorithmException {
        rightView.setVisibility(View.GONE);
        updateTitleColor(title);
        updateTitleLayoutColor(titleLayout);
        title.setText("物流资讯消息");
        if (basePresenter == null) {
            // Created only once. The activity is passed here as the view and, in the request
            // below, as the callback.
            basePresenter = new BasePresenterImpl(mContext, userEntry, this);
        }
        //  加载消息数据
        basePresenter.newConsultancyList(this);
        //  清空消息数量
        SharePreferencesUtil.setMessageNumber(this, 0, "messageNumber");

    }

    @Override
    protected void initEvent() {
        back.setOnClickListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        back = (ImageView) findViewById(R.id.back_image);
        title = (TextView) findViewById(R.id.title_text);
        rightView = (TextView) findViewById(R.id.menu_text);
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        recyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.back_image:
                finish();
                break;

        }
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        // A failed load is only logged, so the list stays empty and the user sees no message.
        Log.e("TAG", "errorMsg=>" + errorMsg);
    }

    @Override
    public void onSuccess(String result) {
        Log.e("TAG", "result=>" + result);
        ConsultancyListBean bean = new Gson().fromJson(result, ConsultancyListBean.class);
        // Any code other than the success constant shows a toast and leaves the list without an
        // adapter.
        if (bean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
            // A fresh layout manager and adapter are set on each successful reply, replacing any
            // earlier list.
            LinearLayoutManager manager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(manager);
            LogisticsMessageAdapter adapter = new LogisticsMessageAdapter(LogisticsMessageActivity.this, bean.getData().getEntity());
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new LogisticsMessageAdapter.OnItemClickListener() {
                @Override
                public void itemClick(int position) {
                    Intent intent = new Intent(LogisticsMessageActivity.this, LogisticsDetailsActivity.class);
                    // The listener reads the same bean the adapter was built from, so position
                    // indexes the tapped entry. The type passed is the category label, which the
                    // details screen maps to its own code.
                    intent.putExtra("id", bean.getData().getEntity().get(position).getBizNo());
                    intent.putExtra("type", bean.getData().getEntity().get(position).getType());
                    startActivity(intent);
                }
            });
        } else {
            Toast.makeText(this, "获取数据失败", Toast.LENGTH_SHORT).show();
        }

    }

}
