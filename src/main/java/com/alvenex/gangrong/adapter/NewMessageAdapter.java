/*
 * Binds message records to ListView rows, each with a checkbox, a type label, an unread dot, the
 * content and a time. Checked state lives in a static position-to-Boolean map shared by every
 * instance. The constructor replaces that map and setData resets each position to false, while
 * getView reads it through upDateUI. Other classes can read or swap the map through the static
 * accessors.
 */
package com.alvenex.gangrong.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.MessageCenterBean;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class NewMessageAdapter extends BaseAdapter {
    private static final String TAG = "NewMessageAdapter";
    private ArrayList<MessageCenterBean.DataBean.ListBean> data;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Static, so creating another adapter replaces the map that every instance reads.
     */
    private static HashMap<Integer, Boolean> isSelected;

    public NewMessageAdapter(Context context, ArrayList<MessageCenterBean.DataBean.ListBean> data) {
        this.data = data;
        isSelected = new HashMap<>();
        initDate();
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
    }

    // 初始化Map集合，默认值为未选中
    private void initDate() {
        // Overwrites keys 0 to size-1 with false; keys at or beyond the new size, left from an
        // earlier longer list, stay in the map.
        for (int i = 0; i < data.size(); i++) {
            isSelected.put(i, false);
        }
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(HashMap<Integer, Boolean> flag) {
        NewMessageAdapter.isSelected = flag;
    }

    @Override
    public int getCount() {
        if (data == null) {
            return 0;
        } else {
            return data.size();
        }

    }

    @Override
    public MessageCenterBean.DataBean.ListBean getItem(int position) {
        if (data == null) {
            return null;
        } else {
            return data.get(position);
        }
    }

    public void setData(ArrayList<MessageCenterBean.DataBean.ListBean> data) {
        this.data = data;
        // Selection is reset before the redraw, so checked marks do not carry over to different
        // messages at the same position.
        initDate();
        this.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        // Missing data or an out-of-range index yields id 0 instead of throwing.
        if (data == null || data.size() <= i) {
            return 0;
        } else {
            return i;
        }
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Holder reuse: inflate and tag the holder on first use, otherwise take the holder stored
        // in the recycled view's tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_new_message_fragment_layout, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        upDateUI(viewHolder, position);

        return convertView;
    }

    private void upDateUI(ViewHolder viewHolder, int position) {
        MessageCenterBean.DataBean.ListBean message = data.get(position);
        Boolean aboolean = isSelected.get(position);
        // A missing map entry is only logged, so the recycled checkbox keeps whatever state it
        // last showed.
        if (aboolean != null) {
            viewHolder.rb.setChecked(aboolean);
        } else {
            Log.e(TAG, "upDateUI: ==aboolean=空=");
        }

        long updateTime = message.getUpdateTime();
        String content = message.getMessage();
        int type = message.getType();//消息类型    1、消息 2、通知
        int status = message.getStatus();//状态  根据状态 确定已读还是未读
        // Types 2 and 1 pick a label. Other values are logged, and the label keeps its previous
        // text.
        if (type == 2) {//通知
            viewHolder.msg_type.setText(mContext.getResources().getString(R.string.system));
        } else if (type == 1) {
            viewHolder.msg_type.setText(mContext.getResources().getString(R.string.message_txt));
        } else {
            Logger.e(TAG, "消息类型有误---------------------------------" + type);
        }

        // Status 1 hides the dot and 2 shows it; other values are logged and leave the dot as it
        // was.
        if (status == 1) {
            viewHolder.point.setVisibility(View.INVISIBLE);
        } else if (status == 2) {
            viewHolder.point.setVisibility(View.VISIBLE);
        } else {
            Logger.e(TAG, "消息状态有误---------------------------------" + status);
        }

        viewHolder.msg_content.setText(content);
        String nowData = Constant.getFormatedNowDateTime("yy-MM-dd");
        String formatedDateTime = Constant.getFormatedDateTime("yy-MM-dd HH:mm", updateTime);
        // When the formatted time contains today's yy-MM-dd, only the part after the space (HH:mm)
        // is shown. Otherwise the full date and time are shown.
        if (formatedDateTime.contains(nowData)) {
            String substring = formatedDateTime.split(" ")[1];
            viewHolder.time.setText(substring);
        } else {
            viewHolder.time.setText(formatedDateTime);
        }


    }

    public class ViewHolder {
        public View rootView;
        public TextView time;
        public TextView msg_content;
        public TextView msg_type;
        public View point;
        public CardView cardView;
        public CheckBox rb;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.time = (TextView) rootView.findViewById(R.id.time);
            this.msg_content = (TextView) rootView.findViewById(R.id.msg_content);
            this.cardView = (CardView) rootView.findViewById(R.id.cardView);
            this.rb = (CheckBox) rootView.findViewById(R.id.rb);
            this.msg_type = (TextView) rootView.findViewById(R.id.msg_type);
            this.point = rootView.findViewById(R.id.point);
        }


    }


}
