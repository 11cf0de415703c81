/*
 * Collects an invoice entry for the business number passed in the launching intent: type and chop
 * fields, up to four row counts with a total computed from them, and a note, then submits it
 * through the presenter. Text watchers on the four row fields keep the read-only total current as
 * the user types, so the total is derived from the rows and not typed in. Clicking the submit view
 * validates the fields, shows progress and calls invoiceOrder with this activity as the
 * BackOperationTool callback. onOperationSuccess or onOperationFail then hides progress and
 * reports the outcome, and the screen closes only when the server code signals success.
 */
package com.alvenex.gangrong.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.XmzBackOperationBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.utils.BackOperationTool;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

public class XmzInvoiceActivity extends BaseActivity implements View.OnClickListener, BackOperationTool {

    TextView menuText;
    ImageView backImage;
    LinearLayout searchLayout;
    RelativeLayout titleLayout;

    TextView titleText;
    private String title;
    private BasePresenter mPresenter;
    /**
     * Read as plain strings at submit time; only the four row fields are parsed as numbers, and
     * only inside setAllRow.
     */
    private EditText type,chop,oneRow,twoRow,threeRow,fourRow,note;
    /**
     * Read-only total, written only by setAllRow; an empty value here means some row failed to
     * parse, and uploadInvoice then refuses to submit.
     */
    private TextView allRow;
    /**
     * Taken from the launching intent in initData and sent as the first argument of invoiceOrder;
     * it is null when the extra is absent.
     */
    private String businessNo;
    private TextView single;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xmz_invoice;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        type = findViewById(R.id.xmz_invoice_type);
        chop = findViewById(R.id.xmz_invoice_chop);
        oneRow = findViewById(R.id.xmz_invoice_row_one);
        twoRow = findViewById(R.id.xmz_invoice_row_two);
        threeRow = findViewById(R.id.xmz_invoice_row_three);
        fourRow = findViewById(R.id.xmz_invoice_row_four);
        allRow = findViewById(R.id.xmz_invoice_row_all);
        note = findViewById(R.id.xmz_invoice_note);
        single = findViewById(R.id.xmz_invoice_single);
        titleText = findViewById(R.id.title_text);

        searchLayout = findViewById(R.id.search_layout);
        menuText = findViewById(R.id.menu_text);
        titleLayout = findViewById(R.id.title_layout);
        backImage = findViewById(R.id.back_image);

    }

    @Override
    protected void initData() throws IOException, NoSuchAlgorithmException {

        menuText.setVisibility(View.GONE);
        title = getIntent().getStringExtra("title");
        // A missing title extra shows as an empty title instead of passing null to the view.
        titleText.setText(TextUtils.isEmpty(title) ? "" : title);

        businessNo = getIntent().getStringExtra("businessNo");

        searchLayout.setVisibility(View.GONE);
        updateTitleLayoutColor(titleLayout);
        updateTitleColor(titleText);

    }

    @Override
    protected void initEvent() {
        backImage.setOnClickListener(this);
        allRow.setOnClickListener(this);
        single.setOnClickListener(this);

        // Recompute the total whenever any row count changes
        oneRow.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // onTextChanged runs after the new text is in place, so setAllRow reads this
                // field's updated value, including after a deletion.
                setAllRow();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        twoRow.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                setAllRow();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        threeRow.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                setAllRow();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        fourRow.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                setAllRow();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.xmz_invoice_single:
                uploadInvoice();
                break;
        }
    }

    /**
     * Parses each row as an int, with an empty field counting as 0, and shows the sum; for example
     * rows 3, empty, 5 and 2 give 3+0+5+2 = 10. If any non-empty field is not a valid int, such as
     * a value beyond the int range, the total is cleared, so one bad row hides the whole sum.
     */
    private void setAllRow() {

        int one, two, three, four;
        try {
            one = !TextUtils.isEmpty(oneRow.getText().toString()) ? Integer.parseInt(oneRow.getText().toString()) : 0;
            two = !TextUtils.isEmpty(twoRow.getText().toString()) ? Integer.parseInt(twoRow.getText().toString()) : 0;
            three = !TextUtils.isEmpty(threeRow.getText().toString()) ? Integer.parseInt(threeRow.getText().toString()) : 0;
            four = !TextUtils.isEmpty(fourRow.getText().toString()) ? Integer.parseInt(fourRow.getText().toString()) : 0;
        } catch (NumberFormatException e) {
            allRow.setText("");
            return;
        }
        allRow.setText((one+two+three+four)+"");
        allRow.setTextColor(getResources().getColor(R.color.color_1a74ff));

    }

    /**
     * Checks the fields in this order and shows a toast for only the first missing one: type,
     * chop, the first row, then the total. Rows two to four may stay empty because setAllRow
     * counts them as 0.
     */
    private void uploadInvoice() {

        if(TextUtils.isEmpty(type.getText().toString())) {

            ToastUtil.show(this,"请输入规格");
        }else if(TextUtils.isEmpty(chop.getText().toString())) {

            ToastUtil.show(this,"请输入剁位");
        }else if(TextUtils.isEmpty(oneRow.getText().toString())) {

            ToastUtil.show(this,"请至少输入一排数量");
        }else if(TextUtils.isEmpty(allRow.getText().toString())) {

            ToastUtil.show(this,"请点击总计获取总数量");
        }else
            uploadServiceData();
    }

    private void uploadServiceData() {

        // Progress is shown before the request, and both callbacks hide it.
        showDefaultProgress();
        if (mPresenter == null) {
            // Created on the first submit and reused afterwards, with the inherited userEntry.
            mPresenter = new BasePresenterImpl(this, userEntry);
        }
        String companyId = userEntry.getCompanyId();

        // Rows are sent as their raw strings, so an empty row goes out empty rather than as the 0
        // used in the total.
        mPresenter.invoiceOrder(businessNo,type.getText().toString(),chop.getText().toString(),
                oneRow.getText().toString(),twoRow.getText().toString(),threeRow.getText().toString(),
                fourRow.getText().toString(),allRow.getText().toString(),note.getText().toString(),companyId,
                this);
    }

    @Override
    public void onOperationSuccess(String result) {

        hideProgress();
        if(result != null) {

            // The response string is mapped onto XmzBackOperationBean; success needs a non-null
            // bean whose code equals RETURN_SUCCESS__STATE_CODE.
            XmzBackOperationBean bean = Constant.getPerson(result, XmzBackOperationBean.class);
            if(bean != null && bean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {

                ToastUtil.show(mContext,"操作成功!");
                finish();
            }else {

                // The screen stays open here, so the user can submit again with the same input.
                ToastUtil.show(mContext,"操作失败!请稍后重试");
            }
        }
    }

    @Override
    public void onOperationFail(int code, String message) {

        // When the request fails, the message is logged and shown as given, and the screen stays
        // open for another try.
        hideProgress();
        Logger.e("TAG",message);
        ToastUtil.show(this,message);
    }
}
