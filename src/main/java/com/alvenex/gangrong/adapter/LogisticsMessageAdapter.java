/*
 * Binds a list of consultancy entities to rows of a RecyclerView, one row per list element,
 * showing each entry's date, type and content. The adapter keeps the list reference passed to its
 * constructor, so item count and binding read whatever that list holds at the time they run. A
 * click on a row's container is forwarded as the row position to an optional listener set through
 * setOnItemClickListener; while no listener is set, clicks do nothing.
 */
package com.alvenex.gangrong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.ConsultancyListBean;
import com.alvenex.gangrong.utils.Constant;

import java.util.List;

public class LogisticsMessageAdapter extends RecyclerView.Adapter<LogisticsMessageAdapter.ViewHolder> {
    private Context context;
    /**
     * The constructor stores this reference as given and getItemCount calls size() on it, so it
     * must not be null.
     */
    private List<ConsultancyListBean.data.entity> list;//存放集合
    private OnItemClickListener onItemClickListener;

    public LogisticsMessageAdapter(Context context, List<ConsultancyListBean.data.entity> list) {

        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.logistics_message_item_layout, null);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The raw date value goes through Constant.chargeSecondsToNowTime before display, so the
        // shown text format is decided there.
        holder.time.setText(Constant.chargeSecondsToNowTime(list.get(position).getDate()));
        holder.title.setText(list.get(position).getType());
        holder.content.setText(list.get(position).getContent());//内容

        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Only the position this row was bound with is passed, not the entity, so the
                    // receiver has to index the same list to reach the entry.
                    onItemClickListener.itemClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView time;
        private TextView content;
        private TextView title;
        private LinearLayout item;

        public ViewHolder(View itemView) {
            super(itemView);
            time=(TextView) itemView.findViewById(R.id.logistics_message_time);
            title=(TextView) itemView.findViewById(R.id.logistics_message_title);
            content=(TextView) itemView.findViewById(R.id.logistics_message_content);
            item=(LinearLayout)itemView.findViewById(R.id.logistics_item_view);
        }
    }

    public interface OnItemClickListener {
        void itemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

    }


}
