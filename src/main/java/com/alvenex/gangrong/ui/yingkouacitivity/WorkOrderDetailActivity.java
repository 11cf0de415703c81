/*
 * Shows one work order's read-only lines and an editable ticket form, and saves the form through
 * the presenter. initTitle sets hydm, while initData reads the port type from Hawk and the ids
 * from the contentBean extra, then fills the screen with showOrder. For a row that has an etSeq,
 * initData also asks getWorkcarPortxMx for the stored ticket, whose reply refills the screen and
 * may update etCheckSeq and etCheckNo. save checks the truck number, driver name and phone before
 * calling subscribeOpenTicketSave with every field plus those ids. Results come back through the
 * BaseView and WorkcarPortxMxView callbacks, each of which hides the progress shown before its
 * request.
 */
package com.alvenex.gangrong.ui.yingkouacitivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.orhanobut.hawk.Hawk;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.base.inter.AbstractPresenter;
import com.alvenex.gangrong.bean.ContentBean;
import com.alvenex.gangrong.eventbus.MyMsg;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.BaseView;
import com.alvenex.gangrong.ui.view.WorkcarPortxMxView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.ToastUtil;
import com.alvenex.gangrong.utils.Utils;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Date;

/**
 * 开票 / 补录信息 / 编辑
 * Ticket form for one work order. The "contentBean" extra is the row the caller tapped: a work
 * order from getWorkBaseList (开票, no etSeq yet) or a ticket from getWorkDownloadBillingList
 * (补录信息 / 编辑, with etSeq). For a ticket the stored details are loaded first through
 * getWorkcarPortxMx. The form is saved through subscribeOpenTicketSave at the port in Hawk
 * PORT_TYPE; on success MyMsg 8 makes the ticket list reload and the screen closes.
 */
public class WorkOrderDetailActivity extends BaseActivity implements View.OnClickListener, BaseView, WorkcarPortxMxView {

    private RelativeLayout mTitleLayout;
    private ImageView mBackImage;
    private TextView mTitleText;
    private TextView mMenuText;

    //工单信息 (只读)
    private TextView mBillNo;
    private TextView mWorkNo;
    private TextView mBillingNo;
    private TextView mWorkCompany;
    private TextView mGoodsOwner;
    private TextView mGoodsMsg;
    private TextView mStoreHouse;
    private TextView mShipName;

    //开票信息
    private EditText mInputTruckNo;
    private EditText mInputDriverName;
    private EditText mInputDriverPhone;
    private TextView mSelectEta;
    private EditText mInputCntSize;
    private EditText mInputContainerNo1;
    private EditText mInputSealNo1;
    private EditText mInputCntWgt;
    private EditText mInputContainerNo2;
    private EditText mInputSealNo2;
    private EditText mInputCntWgt2;
    private EditText mInputPiecesNum;
    private EditText mInputWeightMz;
    private EditText mInputWeightCz;
    private EditText mInputWeightYf;
    private Button mSaveBtn;

    private BasePresenter presenter;
    private ContentBean contentBean;
    /**
     * Defaults to 1, but initData replaces it with the value stored under Constant.PORT_TYPE.
     */
    private int portType = 1;
    private String hydm;
    /**
     * Ids sent back with the save; etSeq stays empty for a new ticket, and the other two may be
     * replaced by the detail reply.
     */
    private String etCheckSeq, etCheckNo, etSeq;

    @Override
    protected AbstractPresenter getPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_activity_work_order_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleLayout = findViewById(R.id.title_layout);
        mBackImage = findViewById(R.id.back_image);
        mTitleText = findViewById(R.id.title_text);
        mMenuText = findViewById(R.id.menu_text);

        mBillNo = findViewById(R.id.bill_no);
        mWorkNo = findViewById(R.id.work_no);
        mBillingNo = findViewById(R.id.billing_no);
        mWorkCompany = findViewById(R.id.work_company);
        mGoodsOwner = findViewById(R.id.goods_owner);
        mGoodsMsg = findViewById(R.id.goods_msg);
        mStoreHouse = findViewById(R.id.store_house);
        mShipName = findViewById(R.id.ship_name);

        mInputTruckNo = findViewById(R.id.input_truck_no);
        mInputDriverName = findViewById(R.id.input_driver_name);
        mInputDriverPhone = findViewById(R.id.input_driver_phone);
        mSelectEta = findViewById(R.id.select_eta);
        mInputCntSize = findViewById(R.id.input_cnt_size);
        mInputContainerNo1 = findViewById(R.id.input_container_no1);
        mInputSealNo1 = findViewById(R.id.input_seal_no1);
        mInputCntWgt = findViewById(R.id.input_cnt_wgt);
        mInputContainerNo2 = findViewById(R.id.input_container_no2);
        mInputSealNo2 = findViewById(R.id.input_seal_no2);
        mInputCntWgt2 = findViewById(R.id.input_cnt_wgt2);
        mInputPiecesNum = findViewById(R.id.input_pieces_num);
        mInputWeightMz = findViewById(R.id.input_weight_mz);
        mInputWeightCz = findViewById(R.id.input_weight_cz);
        mInputWeightYf = findViewById(R.id.input_weight_yf);
        mSaveBtn = findViewById(R.id.save_btn);
    }

    @Override
    protected void initTitle() {
        updateTitleColor(mTitleText);
        updateTitleLayoutColor(mTitleLayout);
        changeViewBgColor(mSaveBtn);
        mMenuText.setVisibility(View.GONE);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            mTitleText.setText(title);
        }
        // Company ids 100000 and 100001 send the user's own id instead, as the ticket lists do.
        hydm = userEntry.getCompanyId();
        if ("100000".equals(hydm) || "100001".equals(hydm)) {
            hydm = userEntry.getId();
        }
    }

    @Override
    protected void initData() {
        presenter = new BasePresenterImpl(mContext, userEntry, this);
        // Hawk must be built before get; building it only when it is not built yet keeps an
        // existing setup in place.
        if (!Hawk.isBuilt()) {
            Hawk.init(mContext).build();
        }
        portType = (Integer) Hawk.get(Constant.PORT_TYPE);

        contentBean = (ContentBean) getIntent().getSerializableExtra("contentBean");
        etCheckSeq = contentBean.getEtCheckSeq();
        etCheckNo = contentBean.getEtCheckNo();
        etSeq = contentBean.getEtSeq();
        // An explicit unitCod extra takes precedence; the row's own unit code is the fallback.
        String unitCod = getIntent().getStringExtra("unitCod");
        if (TextUtils.isEmpty(unitCod)) {
            unitCod = contentBean.getUnitCod();
        }
        mWorkCompany.setText(Utils.setWorkCompanyName(unitCod));
        // The row is shown at once, so the form is filled even before the detail reply arrives, or
        // when none is requested.
        showOrder(contentBean);

        // A ticket that already exists is read back in full before it is edited.
        if (!TextUtils.isEmpty(etSeq)) {
            showDefaultProgress();
            try {
                // The progress shown just above is hidden in onWorkcarPortSuccess or
                // onWorkcarPortFail, or in the catch below when the call throws.
                presenter.getWorkcarPortxMx(etSeq, hydm, portType, this);
            } catch (IOException e) {
                hideProgress();
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initEvent() {
        mBackImage.setOnClickListener(this);
        mSelectEta.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);
    }

    /**
     * Fills the read-only order lines and the form fields from one bean.
     */
    private void showOrder(ContentBean bean) {
        // Read-only lines always get a value, with "--" for an empty field, so a second call with
        // the detail bean rewrites every line, including lines the detail lacks.
        mBillNo.setText(showText(bean.getBillNo()));
        mWorkNo.setText(showText(bean.getEtCheckNo()));
        mBillingNo.setText(showText(bean.getEtSeq()));
        mGoodsOwner.setText(showText(bean.getConsignNam()));
        mGoodsMsg.setText(showText(bean.getCargoNam()));
        mStoreHouse.setText(showText(bean.getYardNam()));
        mShipName.setText(showText(bean.getShipNam()));

        // Form fields go through setInput instead, which keeps what is already there when the
        // bean's value is empty.
        setInput(mInputTruckNo, bean.getTrkTrkno());
        setInput(mInputDriverName, bean.getDriverNam());
        setInput(mInputDriverPhone, bean.getDriverPhone());
        // The arrival time field is a TextView filled by the picker, not by typing, but it is
        // filled the same way.
        setInput(mSelectEta, bean.getEta());
        setInput(mInputCntSize, bean.getCntSize1());
        setInput(mInputContainerNo1, bean.getContainerNo1());
        setInput(mInputSealNo1, bean.getCntSealno1());
        setInput(mInputCntWgt, bean.getCntWgt());
        setInput(mInputContainerNo2, bean.getContainerNo2());
        setInput(mInputSealNo2, bean.getCntSealno2());
        setInput(mInputCntWgt2, bean.getCntWgt2());
        setInput(mInputPiecesNum, bean.getPiecesNum());
        setInput(mInputWeightMz, bean.getWeightWgtMz());
        setInput(mInputWeightCz, bean.getWeightWgtCz());
        setInput(mInputWeightYf, bean.getWeightWgtYf());
    }

    private String showText(String s) {
        // Null or empty becomes "--", so a missing value is visibly marked instead of leaving a
        // blank line.
        return TextUtils.isEmpty(s) ? "--" : s;
    }

    /**
     * Empty values leave the field as it is, so a detail reply without a field keeps the row's
     * value.
     */
    private void setInput(TextView tv, String s) {
        if (!TextUtils.isEmpty(s)) {
            tv.setText(s);
        }
    }

    private String getInput(TextView tv) {
        // Values are trimmed, so a field holding only spaces is sent as an empty string.
        return tv.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.select_eta:
                // The keyboard is closed first so that it does not cover the picker.
                hideSoftKeyboard();
                timePicker();
                break;
            case R.id.save_btn:
                save();
                break;
            default:
                break;
        }
    }

    private void timePicker() {
        // The type array enables year through minute and hides seconds; the chosen Date is written
        // with the full pattern, and save passes that text to the presenter.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mSelectEta.setText(Constant.dateToString(date, "yyyy-MM-dd HH:mm:ss"));
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();
        pvTime.show();
    }

    private void save() {
        // A false result from judgeisEmpty stops the save; truck number is checked before driver
        // name, so checking ends at the first missing one.
        if (!judgeisEmpty(mInputTruckNo, "车牌号")) {
            return;
        }
        if (!judgeisEmpty(mInputDriverName, "司机姓名")) {
            return;
        }
        // The sense is reversed here: a true result from checkPhone ends the save.
        if (checkPhone(getInput(mInputDriverPhone))) {
            return;
        }
        // The progress is hidden by onSuccess or onFail, or in the catch below when the call
        // throws.
        showDefaultProgress();
        try {
            // Every form value is sent trimmed, empty strings included, so fields left untouched
            // resend what showOrder put there.
            presenter.subscribeOpenTicketSave(getInput(mInputTruckNo), getInput(mSelectEta),
                    getInput(mInputWeightMz), getInput(mInputWeightCz), getInput(mInputWeightYf),
                    getInput(mInputCntSize), getInput(mInputContainerNo1), getInput(mInputSealNo1),
                    getInput(mInputCntWgt), getInput(mInputContainerNo2), getInput(mInputSealNo2),
                    getInput(mInputCntWgt2), getInput(mInputPiecesNum), getInput(mInputDriverName),
                    getInput(mInputDriverPhone), etCheckSeq, etCheckNo, etSeq, hydm,
                    userEntry.getNickName(), userEntry.getId(), portType);
        } catch (IOException e) {
            hideProgress();
            e.printStackTrace();
        }
    }

    /**
     * Detail of the ticket: the reply's content holds the ticket's fields.
     */
    @Override
    public void onWorkcarPortSuccess(String result) {
        hideProgress();
        // Any JSON error in the reply is only logged, and the screen keeps its current values.
        try {
            // opt returns null for a missing key, so a reply without content falls through both
            // checks and changes nothing.
            Object content = new JSONObject(result).opt("content");
            if (content instanceof JSONArray) {
                // An array is reduced to its first element; an empty array yields null, and the
                // screen keeps its current values.
                content = ((JSONArray) content).length() > 0 ? ((JSONArray) content).get(0) : null;
            }
            if (content instanceof JSONObject) {
                ContentBean detail = Constant.getPerson(content.toString(), ContentBean.class);
                // The ids change only when the detail supplies them, so an empty detail field
                // never erases the row's id.
                if (!TextUtils.isEmpty(detail.getEtCheckSeq())) {
                    etCheckSeq = detail.getEtCheckSeq();
                }
                if (!TextUtils.isEmpty(detail.getEtCheckNo())) {
                    etCheckNo = detail.getEtCheckNo();
                }
                // The detail bean rewrites the read-only lines and fills every form field it has a
                // value for.
                showOrder(detail);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWorkcarPortFail(int errorCode, String msg) {
        hideProgress();
        checkTokenInvalid(errorCode);
        // An empty message shows no toast; in either case the form stays as it was.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(mContext, msg);
        }
    }

    /**
     * Save succeeded.
     */
    @Override
    public void onSuccess(String json) {
        hideProgress();
        ToastUtil.show(mContext, "保存成功");
        // OpenTicketDetailActivity reloads its first page on MyMsg 8.
        EventBus.getDefault().post(new MyMsg(8));
        // The screen closes only after a successful save; on failure the form stays open for
        // another try.
        finish();
    }

    @Override
    public void onFail(int code, String message) {
        // Handled the same way as a failed detail load: the progress is hidden, the token is
        // checked, and a toast appears only for a non-empty message, with the form left open.
        hideProgress();
        checkTokenInvalid(code);
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.show(mContext, message);
        }
    }
}
