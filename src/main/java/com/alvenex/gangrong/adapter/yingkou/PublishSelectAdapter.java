/*
 * Shows a list of strings, one per row, and reports the string of a tapped row to the
 * StingSelectListener given at construction. The holder only finds the row's TextView, and each
 * bind sets the text and attaches a new click listener.
 */
package com.alvenex.gangrong.adapter.yingkou;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.interfaces.StingSelectListener;

import java.util.List;

public class PublishSelectAdapter extends RecyclerView.Adapter{

    private Activity mActivity;
    private List<String> mData;
    private StingSelectListener listener;
    /**
     * Records the last bound position; the click listeners do not read it.
     */
    private int mPosition;
    public PublishSelectAdapter(Activity activity, List<String> data, StingSelectListener listener){
        this.mActivity = activity;
        this.mData = data;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.item_publish_select_string,parent, false);
        return new SelectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        mPosition = position;
        SelectViewHolder selectViewHolder = (SelectViewHolder) holder;
        selectViewHolder.item.setText(mData.get(position));

        // A new listener replaces the previous one on each bind, so a reused row reports the
        // string of the position it was last bound to.
        selectViewHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelect(mData.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    private class SelectViewHolder extends RecyclerView.ViewHolder{

        TextView item;

        public SelectViewHolder(View itemView) {
            super(itemView);
            item = (TextView) itemView.findViewById(R.id.tv_select_string);
        }
    }
}
