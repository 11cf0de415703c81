/*
 * Collects up to four search terms, refuses to search when all four are blank, and passes them to
 * CityEnterAppointActivity along with context this screen received from its own launcher. initData
 * saves unitCod, unloadId, assignFlg and title from the incoming intent, and checkInputData later
 * sends those saved values on with the trimmed inputs, so the incoming extras must be read before
 * the search button is pressed. The views are looked up in both initView and initTitle, and
 * initEvent needs mSearch to be set already.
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

public class SRZPQDCXActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout mTitleLayout;
    private ImageView mBackImage;
    private TextView mTitleText;
    private TextView mMenuText;

    private EditText mInputBillNo;
    private EditText mInputYardNam;
    private EditText orderNameInput,userNameInput;

    private TextView mSearch;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleLayout = findViewById(R.id.title_layout);
        mBackImage = findViewById(R.id.back_image);
        mTitleText = findViewById(R.id.title_text);
        mMenuText = findViewById(R.id.menu_text);
        orderNameInput=findViewById(R.id.input_order_name);
        userNameInput=findViewById(R.id.input_username);

    }

    @Override
    protected void initTitle() {
        updateTitleColor(mTitleText);
        updateTitleLayoutColor(mTitleLayout);
        mTitleText.setText("指派清单查询");
        mMenuText.setVisibility(View.GONE);

        // mInputBillNo is bound to the view id input_ship_name and mInputYardNam to input_voyage,
        // so the field names, not the layout ids, decide which extra each value fills.
        mInputBillNo = (EditText) findViewById(R.id.input_ship_name);
        mInputYardNam = (EditText) findViewById(R.id.input_voyage);

        mSearch = findViewById(R.id.search);
        setBtnColor(mSearch);
    }

    @Override
    protected void initData() {
        // These values stay unchanged until checkInputData sends them on; a missing extra leaves
        // its field null, and null is what gets passed along.
        unitCod=getIntent().getStringExtra("unitCod");
        unloadId=getIntent().getStringExtra("unloadId");
        assignFlg=getIntent().getStringExtra("assignFlg");
        title=getIntent().getStringExtra("title");
    }

    @Override
    protected void initEvent() {
        mBackImage.setOnClickListener(this);
        mSearch.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.back_image) {
            finish();
        } else if (viewId == R.id.search) {
            checkInputData();
        }
    }
    String unitCod,unloadId,assignFlg,title;
    String billNo,yardNam;
    private void checkInputData() {
        billNo = mInputBillNo.getText().toString().trim();
        yardNam = mInputYardNam.getText().toString().trim();
        // Every input is trimmed, so text made only of spaces counts as empty; the search goes
        // ahead if any one of the four has text, e.g. blank bill number, yard name and user name
        // with "A1" in the order-name box still passes.
        if (TextUtils.isEmpty(billNo)&& TextUtils.isEmpty(yardNam)&&orderNameInput.getText().toString().trim().isEmpty()&&userNameInput.getText().toString().trim().isEmpty()) {
            ToastUtil.show(mContext, "请至少输入一个查询条件！");
            return;
        }

        Intent intent=new Intent(SRZPQDCXActivity.this,CityEnterAppointActivity.class);
        intent.putExtra("unitCod",unitCod);//运输单位
        intent.putExtra("unloadId",unloadId);
        intent.putExtra("assignFlg",assignFlg);
        intent.putExtra("title",title);
        intent.putExtra("yardNam",yardNam);
        intent.putExtra("billNo",billNo);
        // The order-name input is sent as checkNo and the user-name input as consignNam.
        intent.putExtra("checkNo",orderNameInput.getText().toString().trim());
        intent.putExtra("consignNam",userNameInput.getText().toString().trim());
        // flag is always 1 from this screen; isDriver and workType are copied straight from this
        // activity's own launch intent rather than from the fields set in initData.
        intent.putExtra("flag",1);
        intent.putExtra("isDriver",getIntent().getStringExtra("isDriver"));
        intent.putExtra("workType",getIntent().getStringExtra("workType"));
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_activity_srzpqdcx;
    }

    @Override
    protected AbstractPresenter getPresenter() {
        return null;
    }
}
