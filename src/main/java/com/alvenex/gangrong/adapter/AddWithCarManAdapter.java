/*
 * Shows an editable list of people travelling with a vehicle, one row per WithCarBean in a list
 * the caller passes in and keeps sharing. Each bind fills three text fields and three images from
 * the bean at that position. It then attaches click callbacks and text watchers that report the
 * row's bind-time position to whichever listeners the caller has set. Typed text is written into
 * the shared bean before the data-change listener hears of it. If no data-change listener is set,
 * edits are neither written back nor reported.
 */
package com.alvenex.gangrong.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.WithCarBean;

import java.util.List;

public class AddWithCarManAdapter extends RecyclerView.Adapter<AddWithCarManAdapter.ViewHolder> {
    private Context context;
    private List<WithCarBean> list;
    private OnNtaCheckListener onNtaCheckListener;
    private OnTourCheckListener onTourCheckListener;
    private OnHealthCheckListener onHealthCheckListener;
    private OnDataChangeListener onDataChangeListener;
    private OnCloseListener onCloseListener;

    private boolean isInput = false;

    public AddWithCarManAdapter(Context context, List<WithCarBean> list) {
        this.context = context;
        // Only the reference is stored, so rows read and write the caller's own beans. A change in
        // the list's size shows only after the caller notifies the adapter.
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.with_car_man_layout, parent, false));
    }

    /**
     * A recycled holder still carries the watchers from its previous bind, tied to that earlier
     * position. They are removed before any setText call. Otherwise filling this row would fire
     * them and overwrite the earlier row's bean with this row's text. New watchers are added only
     * after all three fields are filled, so binding itself never writes back.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //判断这个数据类中的数据 填充到控件上
        holder.nameInput.removeTextChangedListener(holder.nameWatcher);
        holder.phoneInput.removeTextChangedListener(holder.phoneWatcher);
        holder.idInput.removeTextChangedListener(holder.idWatcher);
        if (list.get(position).getDriverNam() != null && !list.get(position).getDriverNam().isEmpty()) {
            // Null or empty values clear the field, and an image with no value shows the
            // placeholder again.
            holder.nameInput.setText(list.get(position).getDriverNam());
        } else {
            holder.nameInput.setText("");
        }
        if (list.get(position).getDriverPhone() != null && !list.get(position).getDriverPhone().isEmpty()) {
            holder.phoneInput.setText(list.get(position).getDriverPhone());
        } else {
            holder.phoneInput.setText("");
        }
        if (list.get(position).getIdCardNo() != null && !list.get(position).getIdCardNo().isEmpty()) {
            holder.idInput.setText(list.get(position).getIdCardNo());
        } else {
            holder.idInput.setText("");
        }
        // A non-empty string is handed to Glide as the image source. The placeholder load matters
        // on recycled rows: without it, the previous row's image would stay visible.
        if (list.get(position).getNucleicAcidReport() != null && !list.get(position).getNucleicAcidReport().isEmpty()) {
            Glide.with(context).load(list.get(position).getNucleicAcidReport()).into(holder.ntaImage);
        } else {
            Glide.with(context).load(R.drawable.res_placeholder).into(holder.ntaImage);
        }
        if (list.get(position).getTravelCode() != null && !list.get(position).getTravelCode().isEmpty()) {
            Glide.with(context).load(list.get(position).getTravelCode()).into(holder.tourCodeImage);
        } else {
            Glide.with(context).load(R.drawable.res_placeholder).into(holder.tourCodeImage);
        }
        if (list.get(position).getHealthCod() != null && !list.get(position).getHealthCod().isEmpty()) {
            Glide.with(context).load(list.get(position).getHealthCod()).into(holder.healthCodeImage);
        } else {
            Glide.with(context).load(R.drawable.res_placeholder).into(holder.healthCodeImage);
        }
        //设置事件
        //核酸报告
        holder.ntaImage.setOnClickListener(v -> {
            // The listener field is read at click time, so a listener set after binding still
            // receives the click. The position reported is the one captured at this bind.
            if (onNtaCheckListener != null) {
                onNtaCheckListener.ntaCheckListener(position);
            }
        });
        //行程卡
        holder.tourCodeImage.setOnClickListener(v -> {
            if (onTourCheckListener != null) {
                onTourCheckListener.tourCheckListener(position);
            }
        });
        //健康码
        holder.healthCodeImage.setOnClickListener(v -> {
            if (onHealthCheckListener != null) {
                onHealthCheckListener.healthCheckListener(position);
            }
        });
        //姓名输入
        holder.nameInput.addTextChangedListener(holder.nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text, including an empty field, is written back to the bean.
                //将输入的人员名称
                if (onDataChangeListener != null) {
                    //获取到holder绑定的集合对象  直接修改 并且保存起来
                    WithCarBean withCarBean = list.get(position);
                    // The bean is changed in place, so the caller's list already holds the new
                    // text when the callback runs. The callback gets that same instance. Each edit
                    // triggers its own call: typing "Li" writes "L" and then "Li", reporting
                    // twice.
                    withCarBean.setDriverNam(s.toString());
                    onDataChangeListener.dataChangeListener(position, withCarBean);
                }
            }
        });
        //手机号码
        holder.phoneInput.addTextChangedListener(holder.phoneWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the name field: input is written back and needs a
                // data-change listener.
                //将输入的手机号码
                if (onDataChangeListener != null) {
                    //获取到holder绑定的集合对象  直接修改 并且保存起来
                    WithCarBean withCarBean = list.get(position);
                    // Stored as typed; no format or length check happens here.
                    withCarBean.setDriverPhone(s.toString());
                    onDataChangeListener.dataChangeListener(position, withCarBean);
                }
            }
        });
        //身份证编号
        holder.idInput.addTextChangedListener(holder.idWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            int count = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("TAG", "执行" + count + "次");
                // Same rule as the name field: input is written back and needs a
                // data-change listener.
                //将输入的身份证编号
                if (onDataChangeListener != null) {
                    //获取到holder绑定的集合对象  直接修改 并且保存起来
                    WithCarBean withCarBean = list.get(position);
                    // Stored as typed, digits or not. An emptied field stores "" rather than null.
                    withCarBean.setIdCardNo(s.toString());
                    onDataChangeListener.dataChangeListener(position, withCarBean);
                }
            }
        });
        //关闭按钮
        holder.close.setOnClickListener(v -> {
            // The adapter removes nothing itself. The caller must drop the entry from the list and
            // notify, or the row stays.
            if (onCloseListener != null) {
                onCloseListener.closeListener(position);
            }
        });
        //判断展示
        if (position == 0) {
            // The first row never gets a close button, so it cannot be removed through this
            // adapter.
            holder.close.setVisibility(View.GONE);
        } else {
            holder.close.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Read live from the shared list, so it always reflects the list's current size, notified
        // or not.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        //姓名
        private EditText nameInput;
        //手机号码
        private EditText phoneInput;
        //身份证号码
        private EditText idInput;
        //核算采样
        private ImageView ntaImage;
        //行程卡
        private ImageView tourCodeImage;
        //健康码
        private ImageView healthCodeImage;
        //关闭按钮
        private ImageView close;
        /**
         * Held only so the next bind can detach them. Each bind replaces all three with new
         * instances.
         */
        private TextWatcher nameWatcher;
        private TextWatcher phoneWatcher;
        private TextWatcher idWatcher;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are looked up once, when the holder is created from with_car_man_layout, and
            // reused across every later bind.
            nameInput = (EditText) itemView.findViewById(R.id.input_with_car_name);
            phoneInput = (EditText) itemView.findViewById(R.id.input_with_car_phone);
            idInput = (EditText) itemView.findViewById(R.id.input_with_car_id);

            ntaImage = (ImageView) itemView.findViewById(R.id.nta_code);
            tourCodeImage = (ImageView) itemView.findViewById(R.id.go_code);
            healthCodeImage = (ImageView) itemView.findViewById(R.id.health_code);

            close = (ImageView) itemView.findViewById(R.id.add_with_car_man_close);
        }
    }

    /**
     * 点击事件接口
     */
    //核算采样
    public interface OnNtaCheckListener {
        /**
         * Receives the bind-time position of the row whose report image was tapped.
         */
        void ntaCheckListener(int position);
    }

    /**
     * Replaces any earlier listener. Passing null turns report clicks into no-ops.
     */
    public void setOnNtaCheckListener(OnNtaCheckListener onNtaCheckListener) {
        this.onNtaCheckListener = onNtaCheckListener;
    }

    //行程卡
    public interface OnTourCheckListener {
        void tourCheckListener(int position);
    }

    public void setOnTourCheckListener(OnTourCheckListener onTourCheckListener) {
        this.onTourCheckListener = onTourCheckListener;
    }

    //健康码
    public interface OnHealthCheckListener {
        void healthCheckListener(int position);
    }

    public void setOnHealthCheckListener(OnHealthCheckListener onHealthCheckListener) {
        this.onHealthCheckListener = onHealthCheckListener;
    }

    //数据更新监听器
    public interface OnDataChangeListener {
        /**
         * Called after each change to any of the three text fields, with the bean already updated.
         */
        void dataChangeListener(int position, WithCarBean withCarBean);
    }

    /**
     * With this left null, typed text stays only in the EditText and never reaches the bean.
     */
    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        this.onDataChangeListener = onDataChangeListener;
    }

    //删除对应条目
    public interface OnCloseListener {
        /**
         * Receives the position of the row whose close button was tapped. It never fires for
         * position 0, where the button is hidden.
         */
        void closeListener(int position);
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

}
