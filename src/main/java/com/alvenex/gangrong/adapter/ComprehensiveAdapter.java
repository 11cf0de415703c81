/*
 * Binds each information row. convert fills four text views from the bean. Then, depending on
 * isHistory, it either shows the edit and void buttons or makes the phone number tappable.
 * isHistory is fixed in the constructor, so one adapter instance serves only one of the two modes
 * for the whole list.
 */
package com.alvenex.gangrong.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.ComprehensiveBean;
import com.alvenex.gangrong.utils.Constant;

import java.util.List;

/**
 * 综合信息列表: 企业名称 (company_name)、内容 (comprehensive_content)、联系电话
 * (comprehensive_phone) 和发布日期 (create_time).
 * isHistory 为 false (全部信息) 时点电话 (comprehensive_phone) 拨号; 为 true (我的发布) 时显示
 * 编辑 (btnEdit) 和作废 (btnDelete). 这些点击都走 item-child 点击回调.
 */
public class ComprehensiveAdapter extends BaseQuickAdapter<ComprehensiveBean.content, BaseViewHolder> {

    /**
     * Set once in the constructor and never changed, so every row in the list uses the same mode.
     */
    private boolean isHistory;

    public ComprehensiveAdapter(int layoutResId, List<ComprehensiveBean.content> data, boolean isHistory) {
        super(layoutResId, data);
        this.isHistory = isHistory;
    }

    @Override
    protected void convert(BaseViewHolder helper, ComprehensiveBean.content item) {
        TextView company = helper.getView(R.id.company_name);
        TextView content = helper.getView(R.id.comprehensive_content);
        TextView phone = helper.getView(R.id.comprehensive_phone);
        TextView time = helper.getView(R.id.create_time);
        TextView btnEdit = helper.getView(R.id.btnEdit);
        TextView btnDelete = helper.getView(R.id.btnDelete);

        company.setText(Constant.setString(item.getHyqc()));
        content.setText(Constant.setString(item.getContext()));
        phone.setText(Constant.setString(item.getMobile()));
        time.setText(Constant.setString(item.getRq()));

        // Both branches set visibility explicitly because a recycled row keeps whatever the
        // previous bind left. In history mode the phone view is not registered, so tapping it does
        // not reach the child click callback.
        if (isHistory) {
            btnEdit.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.btnEdit);
            helper.addOnClickListener(R.id.btnDelete);
        } else {
            btnEdit.setVisibility(View.GONE);
            btnDelete.setVisibility(View.GONE);
            helper.addOnClickListener(R.id.comprehensive_phone);
        }
    }
}
