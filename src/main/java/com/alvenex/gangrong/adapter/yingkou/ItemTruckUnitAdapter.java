/*
 * Draws each transport company as a selectable row. The whole llMain row is a child click target.
 * A check icon mirrors the bean's isCheck flag, read fresh on every bind, and the company name is
 * shown with a "--" fallback.
 */
package com.alvenex.gangrong.adapter.yingkou;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.TruckListBean;

import java.util.List;

/**
 * 功能：选择运输单位界面条目
 */
public class ItemTruckUnitAdapter extends BaseQuickAdapter<TruckListBean.ContentBean, BaseViewHolder> {

    private ImageView ivCheck;
    private TextView truckCompany;

    public ItemTruckUnitAdapter(int layoutResId, List<TruckListBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TruckListBean.ContentBean item) {
        helper.addOnClickListener(R.id.llMain);
        ivCheck = helper.getView(R.id.ivCheck);
        truckCompany = helper.getView(R.id.truckCompany);

        // Checked rows get icon_gx and all others get icon_wxz. Both branches set an image, so a
        // recycled row never keeps the icon of its previous item.
        if (item.isCheck()){
            ivCheck.setImageResource(R.drawable.icon_gx);
        }else {
            ivCheck.setImageResource(R.drawable.icon_wxz);
        }

        // A null or zero-length getMBNAME shows "--" instead of blank text.
        truckCompany.setText(TextUtils.isEmpty(item.getMBNAME())?"--":item.getMBNAME());

    }
}
