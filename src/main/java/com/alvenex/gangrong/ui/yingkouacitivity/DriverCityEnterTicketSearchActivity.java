/*
 * Collects a bill number and a yard number, requires at least one of them, and opens the driver
 * ticket list filtered by them. initView binds the title bar, the two inputs and the search
 * button. initEvent routes back and search clicks to onClick, and checkInputData validates the
 * inputs and builds the intent for the list screen.
 */
package com.alvenex.gangrong.ui.yingkouacitivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.base.inter.AbstractPresenter;
import com.alvenex.gangrong.utils.ToastUtil;

/*
   @des:司机城市查询开票 查询界面
 */
public class DriverCityEnterTicketSearchActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout mTitleLayout;
    private ImageView mBackImage;
    private TextView mTitleText;
    private TextView mMenuText;
    private EditText mInput_bill_no;
    private EditText mInput_yard_no;
    private TextView mSearch;

    @Override
    protected AbstractPresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleLayout=findViewById(R.id.title_layout);
        mBackImage=findViewById(R.id.back_image);
        mTitleText=findViewById(R.id.title_text);
        mMenuText=findViewById(R.id.menu_text);
        mInput_bill_no=findViewById(R.id.input_bill_no);
        // The yard number field is bound to the input_order view id, not to an id named after the
        // yard.
        mInput_yard_no=findViewById(R.id.input_order);
        mSearch=findViewById(R.id.search);
    }

    @Override
    protected void initTitle() {
        updateTitleColor(mTitleText);
        updateTitleLayoutColor(mTitleLayout);
        mTitleText.setText("市入作业指令清单查询");
        mMenuText.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        mBackImage.setOnClickListener(this);
        mSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
         if(v.getId()==R.id.back_image){
             finish();
         }else if (v.getId()==R.id.search){

             checkInputData();

         }
    }

    /**
     * Trimming first means input made only of spaces counts as empty. With bill set to two spaces
     * and yard left blank, both isEmpty checks pass, so the toast is shown and no screen opens.
     */
    private void checkInputData() {
        String billNoStr = mInput_bill_no.getText().toString().trim();
        String yardNoStr = mInput_yard_no.getText().toString().trim();

    if (TextUtils.isEmpty(billNoStr)&&TextUtils.isEmpty(yardNoStr)){
            ToastUtil.show(mContext,"请至少输入一个查询条件");
        }else {
             // The list filters by the entered bill and yard numbers.
             Intent intent=new Intent(mContext , DriverEnterTicketActivity.class);
             intent.putExtra("billNo", billNoStr);
             // Both extras are sent even when one is empty. The keys billNo and yardNam must match
             // what DriverEnterTicketActivity reads in initParameter. No unloadId is sent, so that
             // screen reads it as null.
             intent.putExtra("yardNam", yardNoStr);
             startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_activity_driver_city_enter_ticket_search;
    }
}
