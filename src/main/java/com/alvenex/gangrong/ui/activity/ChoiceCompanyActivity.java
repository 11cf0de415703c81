/*
 * Shows a three-column grid of port company names; tapping one opens IntroduceActivity with the
 * matching unit code and closes this screen. The list depends on the port type that
 * ChildMainActivity stored in Hawk and on the "title" and "unloadId" extras, which also set
 * businessType. initData picks a default list by port type, and initEvent may replace it before
 * building the adapter. initEvent therefore needs portType from initData and unloadId from
 * initTitle. A posted MyMsg with what 99999 also closes the screen.
 */
package com.alvenex.gangrong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.yingkou.CheckCompanyAdapter;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.base.inter.AbstractPresenter;
import com.alvenex.gangrong.eventbus.MyMsg;
import com.alvenex.gangrong.ui.yingkouacitivity.IntroduceActivity;
import com.alvenex.gangrong.utils.Constant;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

public class ChoiceCompanyActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private RecyclerView item_rv;

    /**
     * Eleven entries ending with 物流总公司; ports other than 3 use it for businessType -1 and -2, and
     * port 1 also uses it as the initData default.
     */
    private static final String[] ykPortCompany = {"粮食公司", "一公司", "二公司", "三公司", "四公司", "五公司", "六公司", "汽车码头公司", "仙人岛公司", "矿石码头", "物流总公司"};
    /**
     * The same names without 物流总公司, ten entries, used for the enterprise and assignment titles.
     */
    private static final String[] ykPortCompany2 = {"粮食公司", "一公司", "二公司", "三公司", "四公司", "五公司", "六公司", "汽车码头公司", "仙人岛公司", "矿石码头"};
    private static final String[] szPortCompany = {"绥中一公司"};
    private static final String[] pjPortCompany = {"盘锦一公司", "盘锦二公司"};
    private List<String> data;

    /**
     * A one-item list that replaces the others on port type 1 when businessType is -2.
     */
    private static final String[] logisticsCompany = {"物流总公司"};

    private RelativeLayout mTitleLayout;
    private ImageView mBackImage;
    private TextView mTitleText;
    private TextView mMenuText;

    /**
     * Only a default; initData overwrites it with the Hawk value, where ChildMainActivity writes
     * 1, 2 or 3.
     */
    private int portType = 1;
    private String title = "";
    // 由标题和unloadId决定，取值-1到-12
    private int businessType = 0;
    /**
     * These extras are copied by initParameter and passed on unchanged to IntroduceActivity;
     * unitCod is set on each item tap.
     */
    String assignFlg;
    String unitCod;
    String unloadId;


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so onEvent gets posts for the whole life
        // of the activity.
        EventBus.getDefault().register(this);

        mTitleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        mBackImage = (ImageView) findViewById(R.id.back_image);
        mTitleText = (TextView) findViewById(R.id.title_text);
        mMenuText = (TextView) findViewById(R.id.menu_text);

        item_rv = (RecyclerView) findViewById(R.id.item_rv);

    }

    @Override
    protected void initTitle() {
        // title sets both the header text and businessType; initParameter runs here so that
        // unloadId is set before initEvent compares it.
        title = getIntent().getStringExtra("title");
        initParameter();

        mMenuText.setVisibility(View.GONE);
        updateTitleColor(mTitleText);
        updateTitleLayoutColor(mTitleLayout);

        mTitleText.setText(title);
    }

    @Override
    protected void initData() throws IOException, NoSuchAlgorithmException {

        if (!Hawk.isBuilt()){
            Hawk.init(mContext).build();
        }
        // ChildMainActivity stores 1, 2 or 3 here from the port code; the list chosen in this
        // switch is only a default that initEvent may replace.
        portType = Hawk.get(Constant.PORT_TYPE);
        switch (portType) {
            case 1:
                data = Arrays.asList(ykPortCompany);
                break;
            case 2:
                data = Arrays.asList(szPortCompany);
                break;
            case 3:
                data = Arrays.asList(pjPortCompany);
                break;
        }


        item_rv.setHasFixedSize(true);
        item_rv.setNestedScrollingEnabled(false);
        item_rv.setLayoutManager(new GridLayoutManager(mContext, 3));
    }

    private void initParameter() {

        unloadId = getIntent().getStringExtra("unloadId");
        assignFlg = getIntent().getStringExtra("assignFlg");
    }


    @Override
    protected void initEvent() {
        mBackImage.setOnClickListener(this);
        mMenuText.setOnClickListener(this);

        // The title and unloadId ("-" or "+") together fix businessType from -1 to -12. Port 3
        // always gets pjPortCompany here and port 1 a 营口 list; port 2 keeps szPortCompany. If
        // nothing matches, businessType stays 0 and data keeps the list chosen in initData.
        if (unloadId.equals("-") && getIntent().getStringExtra("title").equals("司机市入开票")) {
            // 市入开票
            businessType = -1;
            // Port type 3 always gets the two 盘锦 companies. Ports 1 and 2 get the eleven-entry
            // list here, but port 2 is switched to szPortCompany after the chain.
            if(portType != 3){
                data = Arrays.asList(ykPortCompany);
            }else{
                data = Arrays.asList(pjPortCompany);
            }

        } else if (unloadId.equals("+") && getIntent().getStringExtra("title").equals("司机市出开票")) {
            // 市出开票
            businessType = -2;
            if(portType != 3){
                data = Arrays.asList(ykPortCompany);
            }else{
                data = Arrays.asList(pjPortCompany);
            }

        } else if (unloadId.equals("-") && getIntent().getStringExtra("title").equals("企业市入开票")) {
            // 市入开票
            businessType = -3;
            // From here on, the enterprise and assignment titles use the ten-entry list without
            // 物流总公司.
            if(portType != 3){
                data = Arrays.asList(ykPortCompany2);
            }else{
                data = Arrays.asList(pjPortCompany);
            }

        } else if (unloadId.equals("+") && getIntent().getStringExtra("title").equals("企业市出开票")) {
            // 市出开票
            businessType = -4;
            if(portType != 3){
                data = Arrays.asList(ykPortCompany2);
            }else{
                data = Arrays.asList(pjPortCompany);
            }

        } else if (unloadId.equals("-") && getIntent().getStringExtra("title").equals("市入指派")) {
            // 市入指派
            businessType = -5;
            if(portType != 3){
                data = Arrays.asList(ykPortCompany2);
            }else{
                data = Arrays.asList(pjPortCompany);
            }

        } else if (unloadId.equals("+") && getIntent().getStringExtra("title").equals("市出指派")) {
            // 市出指派
            businessType = -6;
            if(portType != 3){
                data = Arrays.asList(ykPortCompany2);
            }else{
                data = Arrays.asList(pjPortCompany);
            }

        } else if (unloadId.equals("-") && getIntent().getStringExtra("title").equals("卸船指派")) {
            // 卸船指派
            businessType = -7;
            if(portType != 3){
                data = Arrays.asList(ykPortCompany2);
            }else{
                data = Arrays.asList(pjPortCompany);
            }

        } else if (unloadId.equals("+") && getIntent().getStringExtra("title").equals("装船指派")) {
            // 装船指派
            businessType = -8;
            if(portType != 3){
                data = Arrays.asList(ykPortCompany2);
            }else{
                data = Arrays.asList(pjPortCompany);
            }

        } else if (unloadId.equals("-") && getIntent().getStringExtra("title").equals("卸船开票列表")) {
            // 卸船开票
            businessType = -9;
            if(portType != 3){
                data = Arrays.asList(ykPortCompany2);
            }else{
                data = Arrays.asList(pjPortCompany);
            }

        } else if (unloadId.equals("+") && getIntent().getStringExtra("title").equals("装船开票列表")) {
            // 装船开票
            businessType = -10;
            if(portType != 3){
                data = Arrays.asList(ykPortCompany2);
            }else{
                data = Arrays.asList(pjPortCompany);
            }

        } else if (unloadId.equals("-") && getIntent().getStringExtra("title").equals("企业卸船指派")) {
            // 企业卸船指派
            businessType = -11;
            if(portType != 3){
                data = Arrays.asList(ykPortCompany2);
            }else{
                data = Arrays.asList(pjPortCompany);
            }

        } else if (unloadId.equals("+") && getIntent().getStringExtra("title").equals("企业装船指派")) {
            // 企业装船指派
            businessType = -12;
            if(portType != 3){
                data = Arrays.asList(ykPortCompany2);
            }else{
                data = Arrays.asList(pjPortCompany);
            }

        }

        // Overrides the chain. For example, title 司机市出开票 with unloadId "+" on port 1 gives
        // businessType -2, so the grid shows only 物流总公司.
        if(portType == 1 && businessType == -2){
            data = Arrays.asList(logisticsCompany);
        }
        // Port 2 shows its single company whatever the title or businessType.
        if(portType == 2){
            data = Arrays.asList(szPortCompany);
        }


        CheckCompanyAdapter checkCompanyAdapter = new CheckCompanyAdapter(R.layout.item_check_company, data);
        item_rv.setAdapter(checkCompanyAdapter);
        checkCompanyAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
        }
    }


    /**
     * 按列表位置确定单位代码
     * 粮食公司      按港口而定
     * 一公司       04
     * 二公司       46
     * 三公司       02
     * 四公司       61
     * 五公司       47
     * 六公司       51
     * 汽车码头公司   07
     * 仙人岛公司    e7
     * 矿石码头      67
     * 物流总公司    14
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the list on screen, so the same index names different companies per
        // port. Position 0 is 粮食公司 on port 1 (43), the only company on port 2 (d3), or 盘锦一公司 on
        // port 3 (89). On port 1 with businessType -2 the list holds only 物流总公司, so position 0
        // yields 14, its listed code.
        switch (position) {
            case 0:
                if (portType == 1) {// 营口
                    unitCod = "43";
                      if (businessType == -2) {// 司机市出开票
                          unitCod = "14";
                      }
                } else if (portType == 2) {// 绥中
                    unitCod = "d3";
                } else if (portType == 3) {// 盘锦
                    unitCod = "89";
                }
                break;
            case 1:
                unitCod = "04";
                // Position 1 on port 3 is 盘锦二公司, hence 26 instead of 04.
                if (portType == 3) {
                    unitCod = "26";
                }
                break;
            case 2:
                unitCod = "46";
                break;
            case 3:
                unitCod = "02";
                break;
            case 4:
                unitCod = "61";
                break;
            case 5:
                unitCod = "47";
                break;
            case 6:
                unitCod = "51";
                break;
            case 7:
                unitCod = "07";
                break;
            case 8:
                unitCod = "e7";
                break;
            case 9:
                unitCod = "67";
                break;
            // Only ykPortCompany has an eleventh entry, so position 10 can occur only on port 1
            // with businessType -1 or with an unmatched title (0).
            case 10:
                unitCod = "14";
                break;
        }

        Intent intent = new Intent(this, IntroduceActivity.class);
        intent.putExtra("assignFlg", assignFlg);
        intent.putExtra("unitCod", unitCod);
        intent.putExtra("unloadId", unloadId);
        intent.putExtra("title", getIntent().getStringExtra("title"));
        // businessType travels as a string under "isDriver"; for example, -3 becomes "-3".
        intent.putExtra("isDriver", businessType + "");
        // Values -7 to -12 (the loading and unloading titles) send workType "0"; -1 to -6 and the
        // unmatched 0 send an empty string. For example, 卸船指派 is -7 and sends "0", while 市出指派 is
        // -6 and sends "".
        if (businessType < -6) {
            intent.putExtra("workType", "0");
        } else {
            intent.putExtra("workType", "");
        }

        startActivity(intent);
        // Finishing right after the start takes this chooser off the back stack, so pressing back
        // in IntroduceActivity does not return here.
        finish();
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * This EventBus version calls methods named onEvent; the Object parameter receives every
     * posted type, so only a MyMsg whose what is 99999 closes the screen.
     */
    public void onEvent(Object o) {
        if (o instanceof MyMsg) {
            //根据what区分事件
            if (((MyMsg) o).getWhat() == 99999) {
                finish();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_activity_city_choice_company;
    }

    @Override
    protected AbstractPresenter getPresenter() {
        // This screen has no presenter.
        return null;
    }
}
