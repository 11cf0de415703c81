/*
 * Shows the entries of a LinkedHashMap as key/value rows, one row per key, in the map's iteration
 * order. The constructor copies the keys into a list so that each position maps to a key. Each
 * bind then reads that key's current value from the map.
 */
package com.alvenex.gangrong.adapter.yingkou;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvenex.gangrong.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ItemListItemContentAdapter extends RecyclerView.Adapter {
    private List<String> list = new ArrayList<>();
    private LinkedHashMap<String, String> map;
    private RecyclerView.ViewHolder mHolder;

    public ItemListItemContentAdapter(LinkedHashMap<String, String> map) {
        this.map=map;
        // Each key is appended, so position 0 is the first key the map yields; keys added to the
        // map afterwards are not counted.
        for (String key : map.keySet()) {
            list.add(list.size(), key);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_list_of_publish_all, parent, false);
        return new ItemContentHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ItemContentHolder.
        ItemContentHolder contentHolder = (ItemContentHolder) holder;
        contentHolder.key.setText(list.get(position));
        String value = map.get(list.get(position));
        // A null, empty or "0.0" value is not written. "0.0" is what String.valueOf gives for a
        // zero float or double. In those cases the value view is cleared.
        if (value != null && value.length() > 0&&!value.equals("0.0")) {
                contentHolder.value.setText(value);
        } else {
                contentHolder.value.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed by the keys copied in the constructor.
        return list.size();
    }

    public class ItemContentHolder extends RecyclerView.ViewHolder {

        private TextView key, value;

        public ItemContentHolder(View itemView) {
            super(itemView);
            key = (TextView) itemView.findViewById(R.id.tv_key);
            value = (TextView) itemView.findViewById(R.id.tv_Value);
        }
    }
}
