/*
 * Collects a box number and a start and end date, asks the presenter for that box's trajectory,
 * and opens the next activity with the result. Date fields are filled through the presenter's date
 * dialog. onClick records in flag which field was tapped, and setDialogTextStr later writes the
 * chosen date into that field. A query is sent only after checkInputMsg finds all three inputs
 * non-empty. It shows a progress indicator that both onFail and onSuccess hide.
 */
package com.alvenex.gangrong.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.presenter.BoxTrajectorySelectPresenter;
import com.alvenex.gangrong.presenter.impl.BoxTrajectorySelectPresenterImpl;
import com.alvenex.gangrong.ui.view.BoxTrajectorySelectView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.ToastUtil;

/**
 * 箱子轨迹查询
 */
public class BoxTrajectorySelectActivity extends BaseActivity implements BoxTrajectorySelectView, View.OnClickListener {

    private static final String TAG = "BoxTrajectorySelectActivity";
    ImageView backImage;
    TextView titleText;
    TextView menuText;
    RelativeLayout titleLayout;
    EditText boxNo;
    TextView startDate;
    TextView endDate;
    Button btnSelect;

    private ImageView end_date_icon;

    private ImageView start_date_icon;

    private BoxTrajectorySelectPresenter presenter;
    /**
     * True when the start date was tapped last and false for the end date; it is set before each
     * dialog opens and read by setDialogTextStr to pick the target field.
     */
    private boolean flag;

    /**
     * Trimmed inputs captured by checkInputMsg at the moment the query button is pressed, then
     * passed unchanged to the presenter.
     */
    private String boxNoStr;
    private String startDateStr;
    private String endDateStr;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        backImage = (ImageView) findViewById(R.id.back_image);
        titleText = (TextView) findViewById(R.id.title_text);
        menuText = (TextView) findViewById(R.id.menu_text);
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        boxNo = (EditText) findViewById(R.id.box_no);
        startDate = (TextView) findViewById(R.id.start_date);
        endDate = (TextView) findViewById(R.id.end_date);
        btnSelect = (Button) findViewById(R.id.btn_select);
        end_date_icon = (ImageView) findViewById(R.id.end_date_icon);
        start_date_icon = (ImageView) findViewById(R.id.start_date_icon);
    }

    @Override
    protected void initData() {
        presenter = new BoxTrajectorySelectPresenterImpl(this);
        titleText.setText(getResources().getString(R.string.box_trajectory_select));
        updateTitleLayoutColor(titleLayout);
        updateTitleColor(titleText);
        // The button background must be a GradientDrawable or this cast throws. Its 2-pixel stroke
        // and its fill both take the theme color, which Color.parseColor rejects with an exception
        // if it is not a valid color string.
        GradientDrawable gd = (GradientDrawable) btnSelect.getBackground();
        gd.setStroke(2, Color.parseColor(Constant.APP_THEME_COLOR));
        gd.setColor(Color.parseColor(Constant.APP_THEME_COLOR));
        // A box number passed under the "boxNo" extra pre-fills the input; a missing or empty
        // extra leaves the field as the layout defines it.
        String numberStr = getIntent().getStringExtra("boxNo");
        if (!TextUtils.isEmpty(numberStr)) {
            boxNo.setText(numberStr);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            // The icon and the text share one case, so tapping either opens the same dialog for
            // the same field.
            case R.id.end_date_icon:
            case R.id.end_date:
                flag = false;
                presenter.dialogShow(false, this);
                break;
            case R.id.start_date_icon:
            case R.id.start_date:
                flag = true;
                presenter.dialogShow(true, this);
                break;
            case R.id.btn_select:
                checkInputMsg();
                break;
            default:
                break;
        }
    }

    /**
     * Inputs are checked in the order box number, start date, end date. The first empty one shows
     * its own toast and stops, so at most one message appears per press. Values are trimmed first,
     * so a field holding only spaces counts as empty.
     */
    private void checkInputMsg() {
        boxNoStr = boxNo.getText().toString().trim();
        startDateStr = startDate.getText().toString().trim();
        endDateStr = endDate.getText().toString().trim();
        if (TextUtils.isEmpty(boxNoStr)) {
            ToastUtil.show(mContext, "箱号不能为空!");
            return;
        }
        if (TextUtils.isEmpty(startDateStr)) {
            ToastUtil.show(mContext, "开始日期不能为空!");
            return;
        }
        if (TextUtils.isEmpty(endDateStr)) {
            ToastUtil.show(mContext, "结束日期不能为空!");
            return;
        }
        showDefaultProgress();
        presenter.requestData(boxNoStr, startDateStr, endDateStr, mContext);
    }

    @Override
    protected void initEvent() {
        backImage.setOnClickListener(this);
        end_date_icon.setOnClickListener(this);
        start_date_icon.setOnClickListener(this);
        btnSelect.setOnClickListener(this);
        endDate.setOnClickListener(this);
        startDate.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_box_trajectory_select;
    }

    @Override
    public void onFail(int code, String msg) {
        hideProgress();
        // The error code goes to checkTokenInvalid before any message is shown, and a null or
        // empty message skips the toast.
        checkTokenInvalid(code);
        if (TextUtils.isEmpty(msg)) return;
        ToastUtil.show(mContext, msg);
    }

    @Override
    public void onSuccess(String msg) {
        hideProgress();
        // The raw response string is passed unparsed under the "listStr" extra, so the receiving
        // activity must read it by that key.
        Intent intent = new Intent(this, BaiduTrajectoryActivity.class);
        intent.putExtra("listStr", msg);
        startActivity(intent);
    }

    @Override
    public void setDialogTextStr(String dateStr) {
        // A date arriving before any date field was tapped goes to the end date, because flag
        // starts as false.
        if (flag) {
            startDate.setText(dateStr);
        } else {
            endDate.setText(dateStr);
        }
    }
}
