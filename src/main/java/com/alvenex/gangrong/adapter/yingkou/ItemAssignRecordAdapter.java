/*
 * Lists assignment records, one row per Assigns item, showing company, last operator, assignment
 * code, update date and a valid/invalid badge. convert first caches the row's views through
 * getView and then calls updateUI, which writes through those fields, so the order matters. Each
 * row shows exactly one action button depending on status. Taps on either button go to the
 * adapter's child-click listener.
 */
package com.alvenex.gangrong.adapter.yingkou;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.Assigns;
import com.alvenex.gangrong.utils.Constant;

import java.util.Date;
import java.util.List;

public class ItemAssignRecordAdapter extends BaseQuickAdapter<Assigns, BaseViewHolder> {
    /**
     * These are rebound on every convert and refer to the row currently being bound.
     */
    private TextView tvCompanyName, tvWorker, tvStatus, tvHYDM, tvTime;
    private Button btnUpdateStatus, btnStop;

    public ItemAssignRecordAdapter(int layoutResId, List<Assigns> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Assigns item) {
        getView(helper);
        updateUI(item);
    }

    private void getView(BaseViewHolder helper) {
        helper.addOnClickListener(R.id.btnUpdateStatus);
        helper.addOnClickListener(R.id.btnStop);
        tvCompanyName = helper.getView(R.id.tvCompanyName);
        tvWorker = helper.getView(R.id.tvWorker);
        tvStatus = helper.getView(R.id.tvStatus);
        tvHYDM = helper.getView(R.id.tvHYDM);
        tvTime = helper.getView(R.id.tvTime);
        btnUpdateStatus = helper.getView(R.id.btnUpdateStatus);
        btnStop = helper.getView(R.id.btnStop);
    }

    private void updateUI(Assigns item) {
        int status = item.getStatus();
        String updateopt = item.getUpdateopt();
        long timStamp = item.getUpdatetim();
        String companyName = item.getCompanyname();
        String hydm = item.getAssignHydm();
        // Status 0 counts as valid, and every other value is treated as invalid. Valid rows get a
        // green badge and show only the stop button. Invalid rows get a red badge and show only
        // the update-status button, and only the visible button is styled.
        if (status == 0) {
            //有效
            tvStatus.setText("有效");
            tvStatus.setTextColor(tvStatus.getResources().getColor(R.color.color_3ea11b));
            btnStop.setVisibility(View.VISIBLE);
            btnUpdateStatus.setVisibility(View.GONE);
            tvStatus.setBackgroundResource(R.drawable.bg_txt_circle_solid_b7e3bf_9dp);
            setBtnColor(btnStop);

        } else {
            tvStatus.setText("无效");
            tvStatus.setTextColor(tvStatus.getResources().getColor(R.color.color_ff5353));
            tvStatus.setBackgroundResource(R.drawable.bg_txt_circle_solid_ffe0e1_9dp);
            btnStop.setVisibility(View.GONE);
            btnUpdateStatus.setVisibility(View.VISIBLE);
            setBtnColor(btnUpdateStatus);
        }
        tvCompanyName.setText(TextUtils.isEmpty(companyName) ? "--" : companyName);
        if (!TextUtils.isEmpty(updateopt)) {
            tvWorker.setText(updateopt);
        } else {
            tvWorker.setText("--");
        }
        tvHYDM.setText(TextUtils.isEmpty(hydm) ? "--" : hydm);
        // updatetim is taken as epoch milliseconds and formatted as a date only, so the time of
        // day is dropped.
        String formatDate = Constant.dateToString(new Date(timStamp), "yyyy-MM-dd");
        tvTime.setText(formatDate);

    }

    /**
     * This gives the outline style: a one-pixel theme-colour stroke, a white fill and theme-colour
     * text. The background must be a GradientDrawable or the cast throws.
     */
    private void setBtnColor(Button btn) {
        GradientDrawable backGround = (GradientDrawable) btn.getBackground();
        backGround.setStroke(1, Color.parseColor(Constant.APP_THEME_COLOR));
        backGround.setColor(btn.getResources().getColor(R.color.white));
        btn.setTextColor(Color.parseColor(Constant.APP_THEME_COLOR));
    }

    /**
     * This is the filled variant of setBtnColor: the two-pixel stroke and the fill are both in the
     * theme colour, with white text.
     */
    protected void changeViewBgColor(Button view) {
        GradientDrawable backGround = (GradientDrawable) view.getBackground();
        backGround.setStroke(2, Color.parseColor(Constant.APP_THEME_COLOR));
        backGround.setColor(Color.parseColor(Constant.APP_THEME_COLOR));
        view.setTextColor(view.getResources().getColor(R.color.white));
    }
}
