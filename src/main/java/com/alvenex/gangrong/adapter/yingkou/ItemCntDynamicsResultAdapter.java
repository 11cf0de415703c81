/*
 * Binds a list of strings to a row layout that shows container dynamics. For each row, convert
 * registers click listeners on three buttons, looks up each labelled view into a field, and then
 * calls updateUI. The string item passed to convert is not read by any code here. Every field is
 * reassigned on each bind, so after binding, each field refers only to the views of the row bound
 * most recently.
 */
package com.alvenex.gangrong.adapter.yingkou;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenex.gangrong.R;

import java.util.List;

public class ItemCntDynamicsResultAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Each of these view fields is overwritten in every convert call, so it points at the matching
     * view of the last bound row, not of any particular row.
     */
    private TextView mCnt_no_key;
    private TextView mCnt_no;
    private TextView mCnt_type;
    private LinearLayout mTruck_no_ll;
    private TextView mWharf_key;
    private TextView mWharf_no;
    private TextView mDynamics_import_key;
    private TextView mDynamics_import;
    private TextView mDynamics_export_key;
    private TextView mDynamics_export;
    private TextView mCnt_position_key;
    private TextView mCnt_position;
    private LinearLayout mSmall_ticket_ll;
    private TextView mLoading_goods;
    private LinearLayout mWork_type_ll;
    private TextView mDestination;
    private LinearLayout mWork_no_ll;
    private TextView mCnt_owner;
    private TextView mCnt_status;
    private TextView mImport_time;
    private TextView mExport_time;
    private Button mConsign;
    private Button mSingle_cnt_msg;
    private Button mGoods_list_msg;

    /**
     * The layoutResId row layout must contain every id that convert looks up, because each lookup
     * reads that layout's views.
     */
    public ItemCntDynamicsResultAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Registering these three ids sends taps on those buttons to the adapter's child-click
        // listener, where the host tells them apart by view id.
        helper.addOnClickListener(R.id.consign);
        helper.addOnClickListener(R.id.single_cnt_msg);
        helper.addOnClickListener(R.id.goods_list_msg);

        mCnt_no_key = helper.getView(R.id.cnt_no_key);
        mCnt_no = helper.getView(R.id.cnt_no);
        mCnt_type = helper.getView(R.id.cnt_type);
        mTruck_no_ll = helper.getView(R.id.truck_no_ll);
        mWharf_key = helper.getView(R.id.wharf_key);
        mWharf_no = helper.getView(R.id.wharf_no);
        mDynamics_import_key = helper.getView(R.id.dynamics_import_key);
        mDynamics_import = helper.getView(R.id.dynamics_import);
        mDynamics_export_key = helper.getView(R.id.dynamics_export_key);
        mDynamics_export = helper.getView(R.id.dynamics_export);
        mCnt_position_key = helper.getView(R.id.cnt_position_key);
        mCnt_position = helper.getView(R.id.cnt_position);
        mSmall_ticket_ll = helper.getView(R.id.small_ticket_ll);
        mLoading_goods = helper.getView(R.id.loading_goods);
        mWork_type_ll = helper.getView(R.id.work_type_ll);
        mDestination = helper.getView(R.id.destination);
        mWork_no_ll = helper.getView(R.id.work_no_ll);
        mCnt_owner = helper.getView(R.id.cnt_owner);
        mCnt_status = helper.getView(R.id.cnt_status);
        mImport_time = helper.getView(R.id.import_time);
        mExport_time = helper.getView(R.id.export_time);
        mConsign = helper.getView(R.id.consign);
        mSingle_cnt_msg = helper.getView(R.id.single_cnt_msg);
        mGoods_list_msg = helper.getView(R.id.goods_list_msg);
        // The view lookups above must finish before this call, since the fields are shared across
        // rows and only now hold this row's views.
        updateUI();

    }

    private void updateUI() {
    }

}
