/*
 * Builds a full-width Dialog anchored at the bottom whose rows are only created in show().
 * addSheetItem just records name, colour and listener in sheetItemList. setSheetItems then
 * rebuilds the content layout from that list, with 48 dp rows and one-pixel dividers. builder()
 * must run first, because it creates dialog and the views that the setters and show() use.
 */
package com.alvenex.gangrong.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvenex.gangrong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选择菜单, 链式调用:
 * new ActionSheetDialog(ctx).builder().setCancelable(..).setCanceledOnTouchOutside(..)
 * .addSheetItem(..)...show(); dismissDialog() 关闭.
 * 点击选项只通知监听器, 菜单不会自己关闭 (调用方在拿到结果后 dismissDialog); "取消" 关闭菜单.
 */
public class ActionSheetDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_content;
    private TextView txt_cancel;
    /**
     * Null until the first addSheetItem; kept across show() calls, so a later show() lays out the
     * same items again.
     */
    private List<SheetItem> sheetItemList;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /**
     * 创建对话框, 必须在其他设置方法之前调用.
     */
    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_action_sheet, null);
        // 宽度撑满屏幕
        view.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        lLayout_content = (LinearLayout) view.findViewById(R.id.action_sheet_content);
        txt_cancel = (TextView) view.findViewById(R.id.action_sheet_cancel);
        // The cancel row dismisses directly; setCancelable and setCanceledOnTouchOutside do not
        // affect it.
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Bottom-left gravity with zero offsets and MATCH_PARENT width pins the sheet to the
        // bottom edge across the whole screen width.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.Umengstyle);
        return this;
    }

    /**
     * dialog is still null before builder(), so calling this first throws NullPointerException.
     */
    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 添加一个选项, 按添加顺序从上到下排列.
     *
     * @param strItem  选项文字
     * @param color    选项文字颜色
     * @param listener 点击回调, which 是该选项的序号 (第一个为 1)
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        if (sheetItemList == null) {
            sheetItemList = new ArrayList<SheetItem>();
        }
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    /**
     * 设置条目布局
     */
    private void setSheetItems() {
        // Clearing first keeps repeated show() calls from stacking duplicate rows.
        lLayout_content.removeAllViews();
        if (sheetItemList == null || sheetItemList.size() <= 0) {
            return;
        }
        // 48 dp in pixels for the current display, for example 144 px at density 3.0.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics());
        // Counts from 1 so the row number can be handed to the listener as it is; the list is
        // 0-based, hence get(i - 1).
        for (int i = 1; i <= sheetItemList.size(); i++) {
            // A final copy lets each row's click handler capture its own number rather than the
            // changing loop variable.
            final int index = i;
            SheetItem sheetItem = sheetItemList.get(i - 1);
            final OnSheetItemClickListener listener = sheetItem.itemClickListener;

            TextView textView = new TextView(context);
            textView.setText(sheetItem.name);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundColor(Color.WHITE);
            // A null colour falls back to BLACK, whose hex string Color.parseColor turns into the
            // text colour.
            SheetItemColor color = sheetItem.color == null ? SheetItemColor.BLACK : sheetItem.color;
            textView.setTextColor(Color.parseColor(color.getName()));
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row added with a null listener does nothing when tapped.
                    if (listener != null) {
                        listener.onClick(index);
                    }
                }
            });
            // 选项之间一条分隔线
            if (i > 1) {
                // The divider goes before every row but the first, so n items get n - 1 lines.
                View line = new View(context);
                line.setBackgroundColor(context.getResources().getColor(R.color.line_color));
                lLayout_content.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            lLayout_content.addView(textView);
        }
    }

    public void show() {
        setSheetItems();
        dialog.show();
    }

    public void dismissDialog() {
        // Does nothing if builder() was never called.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    /**
     * Holds one row's settings until setSheetItems turns them into a TextView.
     */
    private static class SheetItem {
        String name;
        OnSheetItemClickListener itemClickListener;
        SheetItemColor color;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    /**
     * Each constant carries a #RRGGBB string for the row text; BLACK is the only one and also the
     * default.
     */
    public enum SheetItemColor {
        BLACK("#333333");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
