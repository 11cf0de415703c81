/*
 * A PopupWindow that lists the given items through an ArrayAdapter with the platform's one-line
 * row layout, so each row shows the item's toString(). The window sizes itself to its content and
 * takes focus, and row clicks go straight to the caller's listener.
 */
package com.alvenex.gangrong.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alvenex.gangrong.R;

import java.util.List;

/**
 * 下拉选择弹窗: 列表显示每一项的 toString(), 点击交给调用方的 OnItemClickListener
 * (由调用方决定何时 dismiss). 点击弹窗外部会关闭.
 */
public class SpinerPopWindow<T> extends PopupWindow {

    private ListView mListView;

    public SpinerPopWindow(Context context, List<T> list, AdapterView.OnItemClickListener clickListener) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_spiner, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is set so that the outside-touch setting takes effect and a tap
        // outside closes the window; the fully transparent color leaves the layout's own look
        // unchanged.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        mListView = (ListView) view.findViewById(R.id.spiner_listview);
        mListView.setAdapter(new ArrayAdapter<T>(context, android.R.layout.simple_list_item_1, list));
        mListView.setOnItemClickListener(clickListener);
    }
}
