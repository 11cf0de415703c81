/*
 * Assigns trucks to one work order passed in the intent as contentBean, shown alone in the main
 * list. The unit search button opens TruckUnitListActivity for a result; onActivityResult stores
 * the picked trucks in checkData and rebuilds the top list that shows them. When the row's action
 * button is tapped, the trucks' HYDM and MBNAME values are joined into comma-separated strings and
 * sent with getAssignSave. On success it posts a sticky MyMsg(99999) and finishes; on failure it
 * toasts the message and stays open.
 */
package com.alvenex.gangrong.ui.yingkouacitivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.yingkou.CityAssignSearchTopAdapter;
import com.alvenex.gangrong.adapter.yingkou.CityEnterAssignSearchAdapter;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.base.inter.AbstractPresenter;
import com.alvenex.gangrong.bean.ContentBean;
import com.alvenex.gangrong.bean.TruckListBean;
import com.alvenex.gangrong.eventbus.MyMsg;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.BaseView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CityEnterAssignSearchActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseView {

    /**
     * Request code for the truck picker; onActivityResult accepts only results with this code.
     */
    private static final int REQUEST = 501;
    private RelativeLayout mTitleLayout;
    private ImageView mBackImage;
    private TextView mTitleText;
    private TextView mMenuText, unitSearch;
    private RecyclerView rv,headRv;
    private ArrayList<ContentBean> data;
    private CityEnterAssignSearchAdapter adapter;
    private BasePresenter presenter;
    /**
     * The work order being assigned; it is also forwarded to the truck picker.
     */
    private ContentBean contentBean;

    /**
     * Comma-separated truck codes and names built for each save; reset before every build.
     */
    private String assignHydm = "";
    private String assignMbname = "";
    private String userName;
    private String status;
    private String hydm;
    private String etCheckSeq;
    private CityAssignSearchTopAdapter topAdapter;


    /**
     * Trucks returned by the picker: null until a result arrives, and a save is refused while it
     * is null or empty.
     */
    private List<TruckListBean.ContentBean> checkData;

    private int portType = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_city_enter_assign_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleLayout =  findViewById(R.id.title_layout);
        mBackImage =  findViewById(R.id.back_image);
        mTitleText =  findViewById(R.id.title_text);
        mMenuText =  findViewById(R.id.menu_text);
        rv =  findViewById(R.id.rv);
        unitSearch =  findViewById(R.id.unitSearch);
        headRv =  findViewById(R.id.headRv);

    }

    @Override
    protected void initTitle() {
        data = new ArrayList<>();

        updateTitleColor(mTitleText);
        updateTitleLayoutColor(mTitleLayout);
        mTitleText.setText("市入指派");
        mMenuText.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        presenter = new BasePresenterImpl(this, userEntry, this);
        contentBean = (ContentBean) getIntent().getSerializableExtra("contentBean");
        if (contentBean!=null){
            // The main list holds at most this one row.
            data.add(contentBean);
        }
        mainRv();
    }

    private void mainRv() {
        rv.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv.setLayoutManager(linearLayoutManager);
        rv.setNestedScrollingEnabled(false);
        adapter = new CityEnterAssignSearchAdapter(R.layout.item_check_company_layout, data);
        rv.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.notifyDataSetChanged();
        adapter.setOnItemChildClickListener(this);       //事件监听
    }

    private void topRv(){
        // The top list is hidden when nothing is picked; each call builds a new adapter over the
        // latest checkData, replacing the earlier one.
        if (checkData != null&&checkData.size()>0) {
            headRv.setVisibility(View.VISIBLE);
        }else {
            headRv.setVisibility(View.GONE);
        }

        headRv.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        headRv.setLayoutManager(linearLayoutManager);
        headRv.setNestedScrollingEnabled(false);
        topAdapter = new CityAssignSearchTopAdapter(R.layout.item_city_assign_top_list, checkData);
        headRv.setAdapter(topAdapter);
        topAdapter.openLoadAnimation();
        topAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initEvent() {
        if (!Hawk.isBuilt()) {
            Hawk.init(mContext).build();
        }
        // portType is read once here and used by every save from this screen.
        portType = (int) Hawk.get(Constant.PORT_TYPE);
        mBackImage.setOnClickListener(this);
        unitSearch.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.unitSearch:
                Intent intent = new Intent(this, TruckUnitListActivity.class);
                intent.putExtra("contentBean",contentBean);
                // The picked trucks come back through onActivityResult under the same request
                // code.
                startActivityForResult(intent,REQUEST);
                break;
            default:
                break;
        }
    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        ContentBean contentBean = (ContentBean) adapter.getData().get(position);
        if (id == R.id.btnButton) {
            // Cleared first, so a second tap does not append to the previous strings.
            assignHydm="";
            assignMbname="";
            if (checkData == null || checkData.size() == 0) {
                ToastUtil.show(mContext, "请先选择车辆!");
                return;
            }
            etCheckSeq = contentBean.getEtCheckSeq();
            Log.e("TAG", "作业指令号=>" + etCheckSeq);
            // With two picked trucks whose HYDM values are A1 and B2, assignHydm becomes "A1,B2";
            // only items before the last get a trailing comma.
            for (int i = 0; i < checkData.size(); i++) {
                TruckListBean.ContentBean contentBean1 = checkData.get(i);
                String hydm = contentBean1.getHYDM();
                String mbName = contentBean1.getMBNAME();
                if (i != checkData.size() - 1) {
                    assignHydm = assignHydm + hydm + ",";
                    assignMbname = assignMbname + mbName + ",";
                } else {
                    assignHydm = assignHydm + hydm;
                    assignMbname = assignMbname + mbName;
                }
            }
            // The save always sends status "0" and the current user's nickname.
            status = "0";
            userName = userEntry.getNickName();
            hydm = userEntry.getCompanyId();
            // Same substitution as the list screen: for company ids 100000 and 100001 the user id
            // is sent instead.
            if (hydm.equals("100000") || hydm.equals("100001")) {
                hydm = userEntry.getId();
            }
            try {
                // The progress shown here is hidden in onSuccess or onFail.
                showDefaultProgress();
                presenter.getAssignSave(etCheckSeq, assignHydm, status, assignMbname, userName,hydm,portType);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (id == R.id.btnRecord) {
            Intent intent = new Intent(this, AssignRecordActivity.class);
            intent.putExtra("etCheckSeq", contentBean.getEtCheckSeq());
            startActivity(intent);
        }
    }

    @Override
    public void onFail(int code, String errorMsg) {
        hideProgress();
        if (!TextUtils.isEmpty(errorMsg)){
            ToastUtil.show(mContext,errorMsg);
        }
    }

    @Override
    public void onSuccess(String s) {
        hideProgress();
        ToastUtil.show(mContext,"指派成功");
        //发通知UI刷新
        EventBus.getDefault().postSticky(new MyMsg(99999));
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected AbstractPresenter getPresenter() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to REQUEST replaces the selection; a cancelled picker leaves the
        // earlier checkData and top list unchanged.
        if (requestCode==REQUEST&&resultCode==RESULT_OK){
            checkData = (List<TruckListBean.ContentBean>) data.getSerializableExtra("list");
            topRv();
        }
    }

}
