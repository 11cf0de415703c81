package com.alvenex.gangrong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.ui.view.TipView;

import java.util.List;

/**
 * Shows message categories as rows: a drawable icon, a title, content, a time and an unread badge.
 * Row taps go to an optional listener.
 */
public class MessageClassificationAdapter extends RecyclerView.Adapter<MessageClassificationAdapter.ViewHolder> {
    private Context context;
    private List<MessageClassificationBean> list;//存放集合
    private OnItemViewClickListener onItemViewClickListener;

    public interface OnItemViewClickListener {
        void onItemViewClick(int position);
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;

    }

    public MessageClassificationAdapter(Context context, List<MessageClassificationBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.message_classification_item_layout, null);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // getImageAddress() is used as a drawable resource id. It must name an existing drawable,
        // or getDrawable throws.
        holder.image.setImageDrawable(context.getResources().getDrawable(list.get(position).getImageAddress()));
        holder.title.setText(list.get(position).getTitle());
        holder.content.setText(list.get(position).getContent());
        holder.time.setText(list.get(position).getTime());
        // The badge shows only for a positive count. Otherwise it is set to GONE, so a recycled
        // row drops any badge left from earlier.
        if (list.get(position).getMessageNumber()>0){
            holder.tipView.setVisibility(View.VISIBLE);
            holder.tipView.setText(list.get(position).getMessageNumber());
        }else {
            holder.tipView.setVisibility(View.GONE);
        }

        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemViewClickListener != null) {
                    // Reads the position at tap time instead of keeping the bound one, so the
                    // reported position follows later layout changes.
                    onItemViewClickListener.onItemViewClick(holder.getLayoutPosition());
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // The list is stored without a null check and must not be null.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView content;
        private TextView time;
        private TextView title;
        private TipView tipView;
        private RelativeLayout item;

        public ViewHolder(View itemView) {
            super(itemView);
            image=(ImageView) itemView.findViewById(R.id.message_classification_image);
            title=(TextView) itemView.findViewById(R.id.message_classification_title);
            content=(TextView) itemView.findViewById(R.id.message_classification_content);
            time=(TextView) itemView.findViewById(R.id.message_classification_time);
            tipView=(TipView) itemView.findViewById(R.id.message_tip_view);
            item=(RelativeLayout) itemView.findViewById(R.id.message_classification_item_view);
        }
    }
}
