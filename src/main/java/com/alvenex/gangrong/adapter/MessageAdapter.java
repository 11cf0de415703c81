/*
 * Renders message-center entries in a BaseAdapter list, each row showing the message text, a type
 * label, an unread marker and a time. getView reuses recycled rows through a ViewHolder kept in
 * the view tag, and upDateUI maps the entry's numeric type and status codes to the label text and
 * the marker's visibility. setData swaps in a new list and triggers a redraw, which is how the
 * shown data is refreshed after construction. Times that fall on the current day are shortened to
 * hour and minute.
 */
package com.alvenex.gangrong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.MessageCenterBean;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;

import java.util.List;

/**
 * 功能：消息列表适配器
 */
public class MessageAdapter extends BaseAdapter {
    private static final String TAG = "MessageAdapter";
    private List<MessageCenterBean.DataBean.ListBean> data;
    private LayoutInflater mInflater;
    private Context mContext;
    public MessageAdapter(Context mContext, List<MessageCenterBean.DataBean.ListBean> list) {
        // The inflater is fetched once from the system service and reused for every row this
        // adapter creates.
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = mContext;
        this.data = list;
    }

    @Override
    public int getCount() {
        return data == null?0:data.size();
    }

    @Override
    public MessageCenterBean.DataBean.ListBean getItem(int position) {
        return data == null?null:data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_message_fragment_layout, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        MessageCenterBean.DataBean.ListBean x = data.get(position);
        upDateUI(mViewHolder,x);
        return convertView;
    }

    private void upDateUI(ViewHolder mViewHolder,MessageCenterBean.DataBean.ListBean x) {
        long updateTime = x.getUpdateTime();
        String message = x.getMessage();
        int msgType = x.getType();
        int msgState = x.getStatus();
        //1:普通消息；2系统消息
        if (msgType ==2) {
            mViewHolder.msg_type.setText(mContext.getResources().getString(R.string.system));
        }else if (msgType ==1) {
            mViewHolder.msg_type.setText(mContext.getResources().getString(R.string.message_txt));
        } else {
            Logger.e(TAG, "消息类型有误---------------------------------" + msgType);
        }

        //1已读，2未读
        if (msgState ==1 ) {
            // INVISIBLE rather than GONE keeps the marker's space, so the row layout does not
            // shift between read and unread messages.
            mViewHolder.point.setVisibility(View.INVISIBLE);
        }else if (msgState ==2){
            mViewHolder.point.setVisibility(View.VISIBLE);
        } else {
            Logger.e(TAG, "消息状态有误---------------------------------" + msgState);
        }


        mViewHolder.msg_content.setText(message);
        //如果是同一天只显示小时时间
        String currentDate = Constant.getFormatedNowDateTime("yy-MM-dd");
        String time = Constant.getFormatedDateTime("yy-MM-dd HH:mm", updateTime);
        if (time.contains(currentDate)) {
            // Splitting on the single space between the two pattern parts gives the date at index
            // 0 and the HH:mm time at index 1.
            mViewHolder.time.setText(time.split(" ")[1]);
        } else {
            mViewHolder.time.setText(time);
        }
    }


    public static class ViewHolder {
        public View rootView;
        public TextView time;
        public TextView msg_content;
        public CardView cardView;
        public View point;
        private RadioButton rb;
        private TextView msg_type;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.time = (TextView) rootView.findViewById(R.id.time);
            this.msg_content = (TextView) rootView.findViewById(R.id.msg_content);
            this.cardView = (CardView) rootView.findViewById(R.id.cardView);
            this.rb = (RadioButton) rootView.findViewById(R.id.rb);
            this.msg_type = (TextView) rootView.findViewById(R.id.msg_type);
            this.point = rootView.findViewById(R.id.point);

        }

    }


    /**
     * Replaces the list reference and calls notifyDataSetChanged so the list view asks getCount
     * and getView again; passing null makes the list show no rows.
     */
    public void setData(List<MessageCenterBean.DataBean.ListBean> list) {
        this.data = list;
        notifyDataSetChanged();
    }

}
