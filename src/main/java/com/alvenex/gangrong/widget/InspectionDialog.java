/*
 * Lets the user choose a container size (none, 20 or 40) and enter up to two container numbers,
 * and checks them before reporting. The three size buttons act as a single-choice group: a click
 * stores the choice in flag and repaints the chosen button filled and the other two outlined. The
 * submit button runs subumitData, which checks the numbers against the chosen size and, on the
 * first failure, shows a toast and stops. Otherwise it passes flag and both raw strings to the
 * listener and dismisses. The close icon dismisses without calling the listener.
 */
package com.alvenex.gangrong.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.ToastUtil;
import com.alvenex.gangrong.utils.Validator;

/**
 * 选择箱型和箱号 dialog
 */
public class InspectionDialog extends Dialog implements View.OnClickListener {

    private TextView txt_cancle;
    private Activity mActivity;
    private OnClickconfirmListener listener;
    private TextView tvNothing;
    private TextView tv20;
    private TextView tv40;
    private TextView tvSelect;
    private EditText etBoxNo1;
    private EditText etBoxNo2;
    /**
     * Current size choice. It starts as "无" to match the none button that initEvent paints as
     * selected, and it is sent unchanged as the first confirm argument.
     */
    private String flag = "无";
    private TextView tvTitle;
    private ImageView ivClose;

    /**
     * check is "无", "20" or "40"; the two numbers are passed exactly as typed, and either may be
     * empty.
     */
    public interface OnClickconfirmListener {
        void confirm(String check, String boxNum1, String boxNum2);
    }

    public InspectionDialog(Activity context, OnClickconfirmListener listener) {
        super(context, R.style.dialog_with_alpha);
        mActivity = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_inspection);
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams param = getWindow().getAttributes();
        // Screen width less 100 px, a little wider than the hint dialogs.
        param.width = dm.widthPixels - 100;
        Window window = getWindow();
        window.setAttributes(param);
        window.setGravity(Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        tvNothing = findViewById(R.id.tvNothing);
        tv20 = findViewById(R.id.tv20);
        tv40 = findViewById(R.id.tv40);
        etBoxNo1 = findViewById(R.id.etBoxNo1);
        etBoxNo2 = findViewById(R.id.etBoxNo2);
        txt_cancle = (TextView) findViewById(R.id.txt_cancle);
        tvSelect = findViewById(R.id.tvSelect);
        tvTitle = findViewById(R.id.tvTitle);
        // Color.parseColor throws IllegalArgumentException if the theme string is not a parseable
        // color.
        tvTitle.setBackgroundColor(Color.parseColor(Constant.APP_THEME_COLOR));
        ivClose = findViewById(R.id.ivClose);
    }

    /**
     * Registers the click listeners for the size and submit buttons; the initial colors are
     * painted in initEvent.
     */
    private void initData() {
        tvNothing.setOnClickListener(this);
        tv20.setOnClickListener(this);
        tv40.setOnClickListener(this);
        tvSelect.setOnClickListener(this);
    }

    /**
     * Paints the starting state, with none filled and 20, 40 and submit outlined. The buttons'
     * backgrounds must be GradientDrawable for the casts in the painting helpers to work.
     */
    private void initEvent() {
        changeViewBgColor(tvNothing);
        setBtnColor(tv20);
        setBtnColor(tv40);
        setBtnColor(tvSelect);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The size buttons only change the selection and colors; only tvSelect submits.
        switch (view.getId()) {
            case R.id.tv20:
                flag = "20";
                changeViewBgColor(tv20);
                setBtnColor(tvNothing);
                setBtnColor(tv40);
                break;
            case R.id.tv40:
                flag = "40";
                changeViewBgColor(tv40);
                setBtnColor(tvNothing);
                setBtnColor(tv20);
                break;
            case R.id.tvNothing:
                flag = "无";
                changeViewBgColor(tvNothing);
                setBtnColor(tv20);
                setBtnColor(tv40);
                break;
            case R.id.tvSelect:
                subumitData();
                break;
        }
    }

    // 提交数据
    private void subumitData() {
        // The text is not trimmed, so spaces count toward the length and fail the format checks.
        String boxNo1 = etBoxNo1.getText().toString();
        String boxNo2 = etBoxNo2.getText().toString();
        // 未选择箱型时不能填写箱号
        if ("无".equals(flag)) {
            if (!TextUtils.isEmpty(boxNo1) || !TextUtils.isEmpty(boxNo2)) {
                ToastUtil.show(mActivity, "未选择箱型时,不能填写箱号!");
                return;
            }
        } else if ("20".equals(flag)) {
            //如果是20,箱号1必填,箱号2可选,且都是11位
            if (TextUtils.isEmpty(boxNo1)) {
                ToastUtil.show(mActivity, "请完善信息!");
                return;
            }
            // The length check runs before substring, so the split is always in range. For
            // example, "ABCD1234567" splits into "ABCD", checked by isEnglishWord, and "1234567",
            // checked by isNumber.
            if (boxNo1.length() != 11) {
                ToastUtil.show(mActivity, "请输入11位箱号1,前四位字母+后七位数字");
                return;
            }
            String s = boxNo1.substring(0, 4);
            boolean b1 = Validator.isNumber(boxNo1.substring(4, boxNo1.length()));
            boolean b2 = Validator.isEnglishWord(s);
            if (!b1 || !b2) {
                ToastUtil.show(mActivity, "箱号1格式不对,前四位字母+后七位数字");
                return;
            }
            // The second number is optional for size 20; when given, it must pass the same format
            // check and differ from the first.
            if (!TextUtils.isEmpty(boxNo2)) {
                if (boxNo2.length() != 11) {
                    ToastUtil.show(mActivity, "请输入11位箱号2,前四位字母+后七位数字");
                    return;
                }
                String s2 = boxNo2.substring(0, 4);
                boolean b3 = Validator.isNumber(boxNo2.substring(4, boxNo2.length()));
                boolean b4 = Validator.isEnglishWord(s2);
                if (!b3 || !b4) {
                    ToastUtil.show(mActivity, "箱号2格式不对,前四位字母+后七位数字");
                    return;
                }
                // String.equals is case-sensitive and exact.
                if (boxNo1.equals(boxNo2)) {
                    ToastUtil.show(mActivity, "箱号1和箱号2不能相同");
                    return;
                }
            }
        } else if ("40".equals(flag)) {
            //如果是40,只能填写1个箱号,且是11位
            if (TextUtils.isEmpty(boxNo1) && TextUtils.isEmpty(boxNo2)) {
                ToastUtil.show(mActivity, "请完善信息!");
                return;
            } else if (TextUtils.isEmpty(boxNo1) && TextUtils.isEmpty(boxNo2) || (!TextUtils.isEmpty(boxNo1) && !TextUtils.isEmpty(boxNo2))) {
                ToastUtil.show(mActivity, "只能填写一个箱号");
                return;
            } else {
                // Whichever single field is filled gets the same 11-character letters-plus-digits
                // check; the empty one is skipped.
                if (!TextUtils.isEmpty(boxNo1)) {
                    if (boxNo1.length() != 11) {
                        ToastUtil.show(getContext(), "请输入11位正确的箱号");
                        return;
                    }
                    String s = boxNo1.substring(0, 4);
                    boolean b1 = Validator.isNumber(boxNo1.substring(4, boxNo1.length()));
                    boolean b2 = Validator.isEnglishWord(s);
                    if (!b1 || !b2) {
                        ToastUtil.show(mActivity, "箱号1格式不对,前四位字母+后七位数字");
                        return;
                    }
                }

                if (!TextUtils.isEmpty(boxNo2)) {
                    if (boxNo2.length() != 11) {
                        ToastUtil.show(getContext(), "请输入11位正确的箱号");
                        return;
                    }
                    String s2 = boxNo2.substring(0, 4);
                    boolean b3 = Validator.isNumber(boxNo2.substring(4, boxNo2.length()));
                    boolean b4 = Validator.isEnglishWord(s2);
                    if (!b3 || !b4) {
                        ToastUtil.show(mActivity, "箱号2格式不对,前四位字母+后七位数字");
                        return;
                    }
                }
            }
        }
        // For example, size 20 with only the first field filled calls confirm("20", "ABCD1234567",
        // "").
        listener.confirm(flag, boxNo1, boxNo2);
        dismiss();
    }

    /**
     * Always passes false, so touching outside never closes the dialog, even though onCreate asks
     * for true.
     */
    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(false);
    }
    /**
     * Outlined look: 1 px theme-colored stroke, white fill and theme-colored text. It changes the
     * button's background drawable in place.
     */
    private void setBtnColor(TextView btn) {
        int themeColor = Color.parseColor(Constant.APP_THEME_COLOR);
        GradientDrawable myGrad = (GradientDrawable) btn.getBackground();
        myGrad.setStroke(1, themeColor);
        myGrad.setColor(mActivity.getResources().getColor(R.color.white));
        btn.setTextColor(Color.parseColor(Constant.APP_THEME_COLOR));
    }

    /**
     * Selected look: 2 px stroke, theme-colored fill and white text, the inverse of setBtnColor.
     */
    protected void changeViewBgColor(TextView btn) {
        int themeColor = Color.parseColor(Constant.APP_THEME_COLOR);
        GradientDrawable myGrad = (GradientDrawable) btn.getBackground();
        myGrad.setStroke(2, themeColor);
        myGrad.setColor(Color.parseColor(Constant.APP_THEME_COLOR));
        btn.setTextColor(mActivity.getResources().getColor(R.color.white));
    }
}
