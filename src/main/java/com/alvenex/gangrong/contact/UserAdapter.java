/*
 * Binds a list of User rows to views and marks where each group starts. A row shows its letter
 * header only when it is the first row in the list whose letter equals its own.
 * getFirstLetterPosition serves both that check and callers that want to jump to a letter. The
 * click listener field is read at click time, so it can be set before or after the data.
 */
package com.alvenex.gangrong.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvenex.gangrong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录式列表: 每个首字母的第一行上方显示该字母, 点击一行回调 OnItemClickLister.onItemClick(User).
 * 列表要先按字母排好序 (CompareSort).
 */
public class UserAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty so getCount and getView work before setData is called.
     */
    private List<User> mData = new ArrayList<User>();
    private OnItemClickLister onItemClickLister;

    public UserAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 换成新的列表并刷新. 保存的是调用方的同一个 List 对象.
     */
    public void setData(List<User> data) {
        // A null argument becomes a fresh empty list, so mData is never null.
        mData = data == null ? new ArrayList<User>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemSelectListener(OnItemClickLister onItemClickLister) {
        this.onItemClickLister = onItemClickLister;
    }

    /**
     * 第一个首字母等于 letter 的行的位置, 没有则返回 -1.
     */
    public int getFirstLetterPosition(String letter) {
        // Linear scan from the top, so the result is the first match even if the letter appears
        // again further down. getView calls it once for every row it binds.
        for (int i = 0; i < mData.size(); i++) {
            // A row with a null letter never matches. A null argument never matches either,
            // because equals(null) is false.
            if (mData.get(i).getLetter() != null && mData.get(i).getLetter().equals(letter)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public User getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled views carry their ViewHolder as the tag, so findViewById runs only once per
        // inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_user, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final User user = mData.get(position);
        // 该字母的第一行才显示字母标题
        if (position == getFirstLetterPosition(user.getLetter())) {
            holder.letter.setVisibility(View.VISIBLE);
            holder.letter.setText(user.getLetter());
        } else {
            // Hidden explicitly because a recycled row may have shown a header for another
            // position.
            holder.letter.setVisibility(View.GONE);
        }
        holder.name.setText(user.getName());
        // A new listener is set on every bind and captures this row's User, so a recycled view
        // never reports the user of its previous position. Only the name text responds to clicks,
        // not the header.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickLister != null) {
                    onItemClickLister.onItemClick(user);
                }
            }
        });
        return convertView;
    }

    public interface OnItemClickLister {
        void onItemClick(User user);
    }

    private static class ViewHolder {
        TextView letter;
        TextView name;

        ViewHolder(View rootView) {
            letter = (TextView) rootView.findViewById(R.id.item_user_letter);
            name = (TextView) rootView.findViewById(R.id.item_user_name);
        }
    }
}
