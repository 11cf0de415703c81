/*
 * Binds each ContentBean ticket record into one list row. convert looks up every child view into
 * the adapter's fields, registers the child views that report clicks, and styles four action
 * buttons. It then calls updateUI, which chooses which action areas show from status, ownership,
 * driver identity and weight. updateUI also fills the text fields with "--" when a value is empty
 * and finally colours the status label. The view fields always point at the row being bound, and
 * companyId can be replaced by id during binding, which carries over to every later row.
 */
package com.alvenex.gangrong.adapter.yingkou;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.ContentBean;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Utils;

import java.util.List;

public class ItemOpenTicketDetailAdapter extends BaseQuickAdapter<ContentBean, BaseViewHolder> {
    /**
     * Every view field below is reassigned on each convert call and refers to the row currently
     * being bound, so it is only meaningful inside convert and updateUI for that row.
     */
    private TextView order_no_key;
    private LinearLayout order_no_ll;
    private TextView bill_no;
    private TextView operation_time;
    private TextView truck_no_key;
    private LinearLayout truck_no_ll;
    private TextView billingNo;
    private TextView workNo;
    private TextView storeHouse;
    private TextView workProcess;
    private TextView goodsMsg;
    private TextView platformServerFee;
    private Button pay_btn;
    private Button qrCode;
    private Button edit_btn;
    private Button delete_btn;
    private TextView truckNo;//车船号
    private TextView billingStatus;//状态
    private TextView workCompany;//作业公司
    private TextView smallWeight;//空重
    private TextView bigWeight;//满重
    private TextView weightAppintNo;//过磅委托联系人
    private TextView tvEmptyTime;
    private TextView tvHeavyTime;
    private LinearLayout llQueue;
    private TextView tvCarQueue;
    private LinearLayout llBottom;
    private TextView tvMsg;
    private LinearLayout carTypeLayout;
    private TextView carTypeText;
    private TextView cargoNumber;//货物号
    private TextView kgWeight;//净重
    private TextView driverPhone;//司机电话
    private LinearLayout copyTicketView;//购票
    private LinearLayout qrCodeView;//二维码
    private LinearLayout bottomView;//底部
    private RelativeLayout confirmJob, refreshData;//确认提货
    private Button confirmJobText, refreshDataText;
    private RelativeLayout rlPay;
    private RelativeLayout rlQrCode;
    private RelativeLayout rlEdit;
    private RelativeLayout rlDelete;
    private Button copyTicket;
    private Button returnWork;
    private RelativeLayout returnWorkLayout;
    private Button qrCodeBtn;

    private TextView goods_owner_key;
    private LinearLayout goods_owner_ll;
    private TextView goods_owner;

    /**
     * Matched against the bean's ptHydm to decide whether the bottom actions show. updateUI
     * replaces it with id when it equals "100000" or "100001", and it stays replaced for all later
     * rows. It must be non-null, because equals is called on it directly.
     */
    private String companyId;
    private String mobile;
    /**
     * Also matched against ptHydm, and compared with the driver phone to decide whether the driver
     * action bar shows. It must be non-null, because id.equals is called on it.
     */
    private String id;

    /**
     * Rows are inflated from layoutResId; the three strings are kept only for the ownership and
     * driver checks in updateUI.
     */
    public ItemOpenTicketDetailAdapter(int layoutResId, List<ContentBean> data, String companyId, String mobile, String id) {
        super(layoutResId, data);
        this.companyId = companyId;
        this.mobile = mobile;
        this.id = id;
    }

    /**
     * All lookups must finish before updateUI runs, because updateUI writes through these fields.
     * The registered ids go to the adapter's child-click listener, so click handling lives with
     * whoever sets that listener.
     */
    @Override
    protected void convert(BaseViewHolder helper, ContentBean item) {

        rlPay = helper.getView(R.id.rlPay);
        rlQrCode = helper.getView(R.id.rlQrCode);
        rlEdit = helper.getView(R.id.rlEdit);
        rlDelete = helper.getView(R.id.rlDelete);

        order_no_ll = helper.getView(R.id.order_no_ll);
        order_no_key = helper.getView(R.id.order_no_key);
        bill_no = helper.getView(R.id.bill_no);
        operation_time = helper.getView(R.id.operation_time);
        truck_no_ll = helper.getView(R.id.truck_no_ll);
        truck_no_key = helper.getView(R.id.truck_no_key);
        truckNo = helper.getView(R.id.truckNo);
        billingStatus = helper.getView(R.id.billingStatus);
        workCompany = helper.getView(R.id.workCompany);
        billingNo = helper.getView(R.id.billingNo);
        workNo = helper.getView(R.id.workNo);
        storeHouse = helper.getView(R.id.storeHouse);
        workProcess = helper.getView(R.id.workProcess);
        goodsMsg = helper.getView(R.id.goodsMsg);
        platformServerFee = helper.getView(R.id.platformServerFee);
        weightAppintNo = helper.getView(R.id.weightAppintNo);

        goods_owner_ll = helper.getView(R.id.goods_owner_ll);
        goods_owner_key = helper.getView(R.id.goods_owner_key);
        goods_owner = helper.getView(R.id.goods_owner);

        pay_btn = helper.getView(R.id.pay_btn);
        qrCode = helper.getView(R.id.qrCode);
        edit_btn = helper.getView(R.id.edit_btn);
        delete_btn = helper.getView(R.id.delete_btn);
        llQueue = helper.getView(R.id.llQueue);
        tvCarQueue = helper.getView(R.id.tvCarQueue);
        llBottom = helper.getView(R.id.llBottom);
        tvMsg = helper.getView(R.id.tvMsg);
        tvEmptyTime = helper.getView(R.id.tvEmptyTime);
        tvHeavyTime = helper.getView(R.id.tvHeavyTime);
        carTypeLayout = helper.getView(R.id.car_type_layout);
        carTypeText = helper.getView(R.id.car_type_text);
        bottomView = helper.getView(R.id.bottom_view);
        confirmJob = helper.getView(R.id.confirm_job);
        refreshData = helper.getView(R.id.refresh_data);
        confirmJobText = helper.getView(R.id.confirm_job_text);
        refreshDataText = helper.getView(R.id.refresh_data_text);
        smallWeight = helper.getView(R.id.small_weight);
        bigWeight = helper.getView(R.id.big_weight);
        cargoNumber = helper.getView(R.id.cargo_number);
        kgWeight = helper.getView(R.id.kg_weight);
        driverPhone = helper.getView(R.id.driver_phone);
        copyTicketView = helper.getView(R.id.copy_ticket_view);
        copyTicket = helper.getView(R.id.copy_ticket);
        qrCodeBtn = helper.getView(R.id.ticket_list_qr_code_button);
        qrCodeView = helper.getView(R.id.ticket_list_qr_code_view);
        returnWork = helper.getView(R.id.return_work_text);
        returnWorkLayout = helper.getView(R.id.return_work);

        helper.addOnClickListener(R.id.pay_btn);
        helper.addOnClickListener(R.id.qrCode);
        helper.addOnClickListener(R.id.edit_btn);
        helper.addOnClickListener(R.id.delete_btn);
        helper.addOnClickListener(R.id.refresh_data_text);
        helper.addOnClickListener(R.id.confirm_job_text);
        helper.addOnClickListener(R.id.copy_ticket);
        helper.addOnClickListener(R.id.ticket_list_qr_code_button);
        helper.addOnClickListener(R.id.return_work_text);

        // Button styling is reapplied on every bind, so a recycled row always starts with the same
        // look before updateUI toggles visibility.
        setBtnColor(pay_btn);
        setBtnColor(qrCode);
        setBtnColor(edit_btn);
        setDeleteBtnColor(delete_btn);

        updateUI(item);

    }

    private void updateUI(ContentBean bean) {
        //根据当前单据状态判断是否可以编辑、删除
        int status = bean.getStatus();
        String ptHydm = bean.getPtHydm();
        // After the first replacement, companyId equals id, so on later rows the two comparisons
        // below test the same value.
        if (companyId.equals("100000") || companyId.equals("100001")) {//游客状态下用 id 代替 companyId
            companyId = id;
        }
        // The action bar appears only when the record's ptHydm matches companyId or id; otherwise
        // the bar hides and tvMsg is shown instead.
        if (!TextUtils.isEmpty(ptHydm) && (ptHydm.equals(companyId) || ptHydm.equals(id))) {
            llBottom.setVisibility(View.VISIBLE);
            tvMsg.setVisibility(View.GONE);
            // Edit shows for statuses 0, 10, 12, 13, 15 and 20 only.
            if (status != 0 && status != 10 && status != 12 && status != 13 && status != 15 && status != 20) {
                rlEdit.setVisibility(View.GONE);
            } else {
                rlEdit.setVisibility(View.VISIBLE);
            }

            // Pay shows only for status 10.
            if (status == 10) {
                rlPay.setVisibility(View.VISIBLE);
            } else {
                rlPay.setVisibility(View.GONE);
            }
            // Status 20 shows the QR action and also forces pay hidden.
            if (status == 20) {
                rlQrCode.setVisibility(View.VISIBLE);
                rlPay.setVisibility(View.GONE);
            } else {
                rlQrCode.setVisibility(View.GONE);
            }
            // Delete allows the edit statuses plus 25, 40 and 50. For example, status 25 leaves
            // only delete visible, while status 30 hides all four actions.
            if (status != 0 && status != 10 && status != 12 && status != 13 && status != 15 && status != 20 && status != 25 && status != 40 && status != 50) {
                rlDelete.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
            } else {
                rlDelete.setVisibility(View.VISIBLE);
            }
            // The queue row is shown only with a non-empty carQueue1 and a full weight of at least
            // 70000. A non-empty full weight must be numeric text, because parseDouble throws on
            // anything else.
            if (TextUtils.isEmpty(bean.getCarQueue1())) {
                llQueue.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(bean.getFullcarFactWeight()) && Double.parseDouble(bean.getFullcarFactWeight()) >= 70000){
                    llQueue.setVisibility(View.VISIBLE);
                    tvCarQueue.setText("您已超重,请联系作业公司处理");
                } else {
                    llQueue.setVisibility(View.GONE);
                }
            }
            // Bar visibility is recomputed from the four action slots, overriding the settings
            // made above, so the bar never shows empty.
            if (rlDelete.getVisibility() == View.GONE && rlQrCode.getVisibility() == View.GONE && rlPay.getVisibility() == View.GONE && rlEdit.getVisibility() == View.GONE) {
                llBottom.setVisibility(View.GONE);
            } else {
                llBottom.setVisibility(View.VISIBLE);
            }
        } else {
            llBottom.setVisibility(View.GONE);
            tvMsg.setVisibility(View.VISIBLE);
        }

        // 内贸单据购票：1是购票
        if (status == 90 && bean.getDirectXh() != null && bean.getDirectXh().equals("1")) {
            copyTicketView.setVisibility(View.VISIBLE);
        } else {
            copyTicketView.setVisibility(View.GONE);
        }
        // "1" and "2" get labels. Any other non-empty value shows the layout with an empty
        // label.
        if (bean.getCarType() != null && !bean.getCarType().isEmpty()) {
            carTypeLayout.setVisibility(View.VISIBLE);
            if (bean.getCarType().equals("1")) {
                carTypeText.setText("集装箱车");
            } else if (bean.getCarType().equals("2")) {
                carTypeText.setText("散货车");
            } else {
                carTypeText.setText("");
            }
        } else {
            carTypeLayout.setVisibility(View.GONE);
        }
        // An empty driver phone shows "--"; the raw value is still used in the driver check below.
        driverPhone.setText(TextUtils.isEmpty(bean.getDriverPhone()) ? "--" : bean.getDriverPhone());
        // The numeric net weight is turned into text by concatenation with a trailing space.
        kgWeight.setText(bean.getCargoFactWeight() +" ");//净重
        // The driver bar needs all three: this user's id equals the driver phone, opcidPt is "1",
        // and net weight is above zero.
        if (id.equals(bean.getDriverPhone()) && bean.getOpcidPt() != null && bean.getOpcidPt().equals("1") && bean.getCargoFactWeight() > 0) {
            bottomView.setVisibility(View.VISIBLE);
            // A full weight up to and including 70000 counts as within the limit here. An empty
            // full weight skips parsing and takes the else branch, so the confirm button hides.
            if (!TextUtils.isEmpty(bean.getFullcarFactWeight()) && Double.parseDouble(bean.getFullcarFactWeight()) <= 70000){
                // A non-empty opcidStatus hides refresh and return and relabels the confirm button
                // to view the electronic exit pass.
                if (bean.getOpcidStatus() != null && !bean.getOpcidStatus().isEmpty()) {//不等于空
                    returnWorkLayout.setVisibility(View.GONE);
                    refreshData.setVisibility(View.GONE);
                    confirmJob.setVisibility(View.VISIBLE);
                    confirmJobText.setText("查看电子出门证");
                } else {
                    refreshData.setVisibility(View.VISIBLE);
                    // unitCod must be non-null here, because equals is called on it directly.
                    if (bean.getUnitCod().equals("02")) {//外贸危险品工作队UNIT_COD为02
                        returnWorkLayout.setVisibility(View.VISIBLE);
                    } else {
                        returnWorkLayout.setVisibility(View.GONE);
                    }
                    confirmJobText.setText("确认作业");
                }
                // The confirm button is made clickable and visible in both sub-branches above.
                confirmJob.setClickable(true);
                confirmJob.setVisibility(View.VISIBLE);
            } else {
                // Over 70000 or no full weight: refresh stays available and confirm is hidden. The
                // null-safe comparison shows return only for unitCod "02".
                refreshData.setVisibility(View.VISIBLE);
                returnWorkLayout.setVisibility("02".equals(bean.getUnitCod()) ? View.VISIBLE : View.GONE);
                confirmJob.setVisibility(View.GONE);
            }
        } else {
            bottomView.setVisibility(View.GONE);
        }
        // The QR area shows for any status above 15; for example 16 shows it and 15 does not.
        if (status > 15) {
            qrCodeView.setVisibility(View.VISIBLE);
        } else {
            qrCodeView.setVisibility(View.GONE);
        }

        bill_no.setText(TextUtils.isEmpty(bean.getBillNo()) ? "--" : bean.getBillNo());
        operation_time.setText(TextUtils.isEmpty(bean.getUpdateTime()) ? "--" : bean.getUpdateTime());
        truckNo.setText(TextUtils.isEmpty(bean.getTrkTrkno()) ? "--" : bean.getTrkTrkno());
        // The company label is derived from unitCod by Utils rather than read from the bean.
        workCompany.setText(Utils.setWorkCompanyName(bean.getUnitCod()));
        billingNo.setText(TextUtils.isEmpty(bean.getEtSeq()) ? "--" : bean.getEtSeq());
        workNo.setText(TextUtils.isEmpty(bean.getEtCheckNo()) ? "--" : bean.getEtCheckNo());
        storeHouse.setText(TextUtils.isEmpty(bean.getYardNam()) ? "--" : bean.getYardNam());
        billingStatus.setText(TextUtils.isEmpty(bean.getStatusStr()) ? "--" : bean.getStatusStr());
        tvEmptyTime.setText(TextUtils.isEmpty(bean.getEmpcarPassWeightTime()) ? "--" : bean.getEmpcarPassWeightTime());
        tvHeavyTime.setText(TextUtils.isEmpty(bean.getFullcarPassWeightTime()) ? "--" : bean.getFullcarPassWeightTime());
        smallWeight.setText(TextUtils.isEmpty(bean.getEmpcarFactWeight()) ? "--" : bean.getEmpcarFactWeight());
        bigWeight.setText(TextUtils.isEmpty(bean.getFullcarFactWeight()) ? "--" : bean.getFullcarFactWeight());
        if (TextUtils.isEmpty(bean.getActNam())){
            workProcess.setText("--");
        } else {
            workProcess.setText(bean.getActNam());
        }

        goodsMsg.setText(TextUtils.isEmpty(bean.getCargoNam()) ? "--" : bean.getCargoNam());
        // The fee text is fixed; only its strike-through changes with unitCod.
        platformServerFee.setText("50.00");
        // unitCod must be non-null here. Any code other than "43" replaces all paint flags with
        // strike-through plus anti-alias. "43" clears only the strike bit, so a recycled row that
        // was struck through before shows plain text again.
        if (!bean.getUnitCod().equals("43")) {
            platformServerFee.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            platformServerFee.setPaintFlags(platformServerFee.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        weightAppintNo.setText(TextUtils.isEmpty(bean.getCheckNo()) ? "--" : bean.getCheckNo());
        goods_owner.setText(TextUtils.isEmpty(bean.getConsignNam()) ? "--" : bean.getConsignNam());
        //加载状态判断颜色
        changeStatesColor(status);
    }

    /**
     * Colours the status label: 0 gets #ff4040 and 10 gets #ffa800. Any value above 26 gets
     * #17afa6. Every other value, including 11 through 26 and negatives, gets #6cad2d.
     */
    private void changeStatesColor(int status) {
        if (status == 0) {//草单
            billingStatus.setTextColor(Color.parseColor("#ff4040"));
        } else if (status == 10) {//未支付
            billingStatus.setTextColor(Color.parseColor("#ffa800"));
        } else {
            if (status > 10 && status > 26) {//显示深色
                billingStatus.setTextColor(Color.parseColor("#17afa6"));
            } else {//显示浅色
                billingStatus.setTextColor(Color.parseColor("#6cad2d"));
            }
        }
    }

    /**
     * Fills and strokes the button with the theme colour and sets white text. The background must
     * be a GradientDrawable, or the cast throws ClassCastException.
     */
    protected void changeViewBgColor(Button mView) {
        GradientDrawable mGrad = (GradientDrawable) mView.getBackground();
        mGrad.setStroke(2, Color.parseColor(Constant.APP_THEME_COLOR));//描边
        mGrad.setColor(Color.parseColor(Constant.APP_THEME_COLOR));//内部填充
        mView.setTextColor(mView.getResources().getColor(R.color.white));
    }

    /**
     * Outline style: a 1px theme-colour stroke, white fill and theme-colour text. The background
     * must be a GradientDrawable.
     */
    private void setBtnColor(Button btn) {
        GradientDrawable gradientDrawable = (GradientDrawable) btn.getBackground();
        gradientDrawable.setStroke(1, Color.parseColor(Constant.APP_THEME_COLOR));
        gradientDrawable.setColor(Color.parseColor("#ffffff"));
        btn.setTextColor(Color.parseColor(Constant.APP_THEME_COLOR));
    }

    /**
     * The same outline style in grey, used to set delete apart from the other actions.
     */
    private void setDeleteBtnColor(Button btn) {
        GradientDrawable gradientDrawable = (GradientDrawable) btn.getBackground();
        gradientDrawable.setStroke(1, Color.parseColor("#a2a9b4"));
        gradientDrawable.setColor(Color.parseColor("#ffffff"));
        btn.setTextColor(Color.parseColor("#a2a9b4"));
    }
}
