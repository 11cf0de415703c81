/*
 * Collects a boarding or leaving registration for one ship call: ship details come as JSON in the
 * intent's "data" extra and are shown read-only, while personal details are typed in. onCreate
 * binds views, wires clicks, then fills data, restoring the last successfully submitted details
 * saved for the logged-in user, or only their mobile number if none are saved. Submit validates
 * required fields and passes them to the presenter with this activity as callback.
 * onOperationSuccess or onOperationFail closes the progress dialog, and a success code saves the
 * details and shows a dialog whose close ends the activity.
 */
package com.alvenex.gangrong.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.ChickInBackBean;
import com.alvenex.gangrong.bean.ChickInBean;
import com.alvenex.gangrong.bean.NewUserEntity;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.ChickInDialog;
import com.alvenex.gangrong.ui.view.LoadProgressDialog;
import com.alvenex.gangrong.utils.AppConfig;
import com.alvenex.gangrong.utils.BackOperationTool;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.SharePreferencesUtil;
import com.alvenex.gangrong.utils.ToastUtil;

import java.io.IOException;

/**
 * 港口防疫登记
 */
public class ChickInActivity extends AppCompatActivity implements View.OnClickListener, BackOperationTool {

    //标题
    private TextView titleText, menuText;
    //返回
    private ImageView pageBack;
    //船名
    private TextView shipName;
    //代理
    private TextView workCompany;
    //到港航次
    private TextView inVoyage;

    //离港航次
    private TextView outVoyage;

    //靠泊航次
    private TextView callName;
    //靠泊号
    private TextView berth;
    //船员姓名
    private EditText nameInput;
    //联系电话
    private EditText phoneInput;
    //所属单位
    private EditText companyInput;
    //工种
    private EditText workInput;
    //提交
    private TextView submit;
    //身份证号
    private EditText userIdInput;
    //备注
    private EditText noteInput;
    //体温
    private EditText temperatureInput;
    //正常 异常
    private TextView temperatureType;
    //加载弹框
    private LoadProgressDialog loadProgressDialog;

    /**
     * Created on the first submit and reused for later ones.
     */
    private BasePresenter presenter;
    /**
     * Logged-in user read in initData; its id keys the saved form data and is sent with each
     * submission.
     */
    protected NewUserEntity userEntry;

    /**
     * Ship call parsed from the intent extra; its ship number is sent on submit.
     */
    private ChickInBean chickInBean;

    //上船
    private CheckBox upShip;
    //下船
    private CheckBox downShip;

    /**
     * Holds "上船", "下船" or "" for no choice; submit refuses "" and otherwise sends the value as it
     * stands.
     */
    private String IOShip = "";
    //获取登记后返回信息
    private ChickInBackBean chickInBackBean;

    private RelativeLayout titleLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chick_in);
        initView();
        initEvent();
        // initData runs after initView because it writes into the views bound there.
        initData();
    }

    private void initView() {
        titleText = findViewById(R.id.title_text);
        menuText = findViewById(R.id.menu_text);
        pageBack = findViewById(R.id.back_image);

        shipName = findViewById(R.id.chick_in_ship_name);
        workCompany = findViewById(R.id.chick_in_work_company);
        inVoyage = findViewById(R.id.chick_in_in_voyage);
        outVoyage = findViewById(R.id.chick_in_out_voyage);
        callName = findViewById(R.id.chick_in_call_name);
        berth = findViewById(R.id.chick_in_berth);
        nameInput = findViewById(R.id.chick_in_name_input);
        phoneInput = findViewById(R.id.chick_in_phone_input);
        companyInput = findViewById(R.id.chick_in_company_input);
        workInput = findViewById(R.id.chick_in_work_input);
        submit = findViewById(R.id.chick_in_submit);
        userIdInput = findViewById(R.id.chick_in_user_id);
        noteInput = findViewById(R.id.chick_in_note_input);
        temperatureInput = findViewById(R.id.chick_in_body_temperature);
        temperatureType = findViewById(R.id.chick_in_type_temperature);
        upShip = findViewById(R.id.chick_in_up);
        downShip = findViewById(R.id.chick_in_down);
        titleLayout = findViewById(R.id.title_layout);

        titleText.setText("港口防疫登记");
        menuText.setVisibility(View.GONE);
        titleLayout.setBackgroundColor(Color.parseColor(Constant.APP_THEME_COLOR));
    }

    private void initEvent() {
        pageBack.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    private void initData() {
        Intent intent = getIntent();
        String intentData = intent.getStringExtra("data");
        chickInBean = new Gson().fromJson(intentData, ChickInBean.class);
        shipName.setText(chickInBean.getShipNam() + "/" + chickInBean.getShipNo());
        workCompany.setText(chickInBean.getUnitNam());
        // A null in-voyage or out-voyage is shown as "-"; the other ship fields go to setText
        // directly.
        inVoyage.setText(chickInBean.getInVoyage() == null ? "-" : chickInBean.getInVoyage());
        outVoyage.setText(chickInBean.getOutVoyage() == null ? "-" : chickInBean.getOutVoyage());
        callName.setText(chickInBean.getCallNo());
        berth.setText(chickInBean.getBerthCod());

        userEntry = (NewUserEntity) AppConfig.readObject(this, "USER");
        // The saved string is name, mobile, company, ID number, notes and work type joined by
        // commas, written in onOperationSuccess; an empty string means nothing has been saved for
        // this user id.
        String shareData = SharePreferencesUtil.getChickInData(this, userEntry.getId());
        if (!shareData.isEmpty()) {
            // split drops trailing empty strings, so "a,b,c,d,," yields four elements; hence the
            // length checks before notes and work type. The first four are present in anything
            // saved here, because submit requires those fields to be non-empty.
            String[] dataArray = shareData.split(",");
            nameInput.setText(dataArray[0]);
            phoneInput.setText(dataArray[1]);
            companyInput.setText(dataArray[2]);
            userIdInput.setText(dataArray[3]);
            if (dataArray.length > 4) {
                noteInput.setText(dataArray[4]);
            }
            if (dataArray.length > 5) {
                workInput.setText(dataArray[5]);
            }
        } else {
            // Without saved data only the phone number is prefilled, and only when the user record
            // has one.
            if (userEntry.getMobile()!=null){
                phoneInput.setText(userEntry.getMobile());
            }
        }

        temperatureInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only input of two or more characters is judged, so a single typed digit hides
                // the badge. Example: "3" hides it, "37" shows normal, and "37.5" is above 37.3
                // and shows abnormal.
                if (s != null && s.length() > 1) {
                    if (Double.parseDouble(s.toString()) > 37.3) {
                        temperatureType.setVisibility(View.VISIBLE);
                        temperatureType.setText("体温异常");
                        temperatureType.setBackgroundResource(R.drawable.chick_in_red_item);
                        temperatureType.setTextColor(ContextCompat.getColor(ChickInActivity.this, R.color.red_color));
                    } else {
                        temperatureType.setVisibility(View.VISIBLE);
                        temperatureType.setText("体温正常");
                        temperatureType.setBackgroundResource(R.drawable.chick_in_temperature);
                        temperatureType.setTextColor(ContextCompat.getColor(ChickInActivity.this, R.color.color_37acff));
                    }
                } else {
                    temperatureType.setVisibility(View.GONE);
                }

            }
        });

        upShip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking one box clears the other. Unchecking a box clears IOShip if it holds
                // that box's value, so both boxes unchecked means no choice.
                if (isChecked) {
                    IOShip = "上船";
                    // Clearing downShip fires its listener with false; IOShip already holds "上船"
                    // rather than "下船", so that listener leaves it unchanged.
                    downShip.setChecked(false);
                } else if (IOShip.equals("上船")) {
                    IOShip = "";
                }
            }
        });
        downShip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    IOShip = "下船";
                    // Mirror of the case above: upShip's listener then sees IOShip as "下船" and
                    // keeps it.
                    upShip.setChecked(false);
                } else if (IOShip.equals("下船")) {
                    IOShip = "";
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
            case R.id.chick_in_submit:
                // Fields are checked in order and only the first empty one is reported; work type
                // and notes may be left empty.
                if (nameInput.getText().toString().isEmpty()) {
                    ToastUtil.show(this, "姓名不能为空");
                } else if (phoneInput.getText().toString().isEmpty()) {
                    ToastUtil.show(this, "联系电话不能为空");
                } else if (companyInput.getText().toString().isEmpty()) {
                    ToastUtil.show(this, "所属单位不能为空");
                } else if (userIdInput.getText().toString().isEmpty()) {
                    ToastUtil.show(this, "身份证号码不能为空");
                } else if (temperatureInput.getText().toString().isEmpty()) {
                    ToastUtil.show(this, "请输入体温");
                } else if (IOShip.isEmpty()) {
                    ToastUtil.show(this, "请选择上船或下船");
                } else {
                    submitData();
                }
                break;
        }
    }

    private void submitData() {
        // The dialog is created once and reused across submits.
        if (loadProgressDialog==null){
            loadProgressDialog = new LoadProgressDialog(this, "正在提交...");
        }
        loadProgressDialog.show();
        if (presenter == null) {
            presenter = new BasePresenterImpl(this, userEntry);
        }
        // chickInUpload reports its outcome through onOperationSuccess or onOperationFail on this
        // activity. An IOException thrown here is handled locally instead, so the dialog is closed
        // on every path.
        try {
            presenter.chickInUpload(chickInBean.getShipNo(), nameInput.getText().toString(), phoneInput.getText().toString(),
                    companyInput.getText().toString(), workInput.getText().toString(), userEntry.getId(),
                    userIdInput.getText().toString(), noteInput.getText().toString(),
                    temperatureInput.getText().toString(), IOShip, this);
        } catch (IOException e) {
            e.printStackTrace();
            loadProgressDialog.dismiss();
            ToastUtil.show(this, "提交失败");
        }
    }

    @Override
    public void onOperationSuccess(String success) {
        loadProgressDialog.dismiss();
        chickInBackBean = new Gson().fromJson(success, ChickInBackBean.class);
        // "0000" is the success code; any other code shows the response's message and keeps the
        // form open for another try.
        if (chickInBackBean.getRspCod().equals("0000")) {
            String UserName = nameInput.getText().toString();
            String Mobile = phoneInput.getText().toString();
            String OrgNam = companyInput.getText().toString();
            String Identy = userIdInput.getText().toString();
            String Notes = noteInput.getText().toString();
            String CrewType = workInput.getText().toString();
            // Saved only after a successful submit, in the order initData splits it back into
            // fields; changing the order here needs the same change there.
            SharePreferencesUtil.saveChickInData(this, userEntry.getId(),
                    UserName + "," + Mobile + "," + OrgNam + "," + Identy + "," + Notes + "," + CrewType);
            ChickInDialog chickInDialog = new ChickInDialog(this);
            chickInDialog.setOnCloseClickListener(new ChickInDialog.OnCloseClickListener() {
                @Override
                public void onClose() {
                    chickInDialog.dismiss();
                    // Closing the success dialog also ends the activity.
                    finish();
                }
            });
            chickInDialog.show();
        } else {
            ToastUtil.show(this, chickInBackBean.getRspMsg());
        }
    }

    @Override
    public void onOperationFail(int failCode, String error) {
        // A failure keeps the form open with its input intact.
        loadProgressDialog.dismiss();
        ToastUtil.show(this, error);
    }
}
