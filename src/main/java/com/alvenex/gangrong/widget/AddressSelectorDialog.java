/*
 * A bottom sheet that spans the full screen width and uses the AddressSelector widget as a
 * two-level picker. The first level lists one category; the second lists two fee items. Clicks
 * come in level order: a level 0 click stores province and loads the fee list, and a level 1 click
 * stores mCity, reports both values through OnEndSelectItemListener, then closes. Switching tabs
 * reloads the list for that level. The close button and cancel gestures close the sheet without
 * reporting anything.
 */
package com.alvenex.gangrong.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alvenex.gangrong.R;

import java.util.ArrayList;
import java.util.List;

import mic.addressselector.AddressSelector;
import mic.addressselector.OnItemClickListener;

public class AddressSelectorDialog extends Dialog {
    private final static String TAG = AddressSelectorDialog.class.getSimpleName();

    private Activity mActivity;
    private OnEndSelectItemListener listener;
    private ImageView closeImg;
    private AddressSelector addressSelector;
    private List<String> list;

    private String province;//省份
    private String mCity;//市
    private String area;//区
    private String areaId;
    /**
     * Kept as a field so the tab listener can put the first-level list back when tab 0 is chosen
     * again.
     */
    private ArrayList<String> objects;

    public AddressSelectorDialog(Activity context, OnEndSelectItemListener listener) {
        super(context, R.style.dialog_with_alpha);
        this.mActivity = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_selector_address);
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // Combined with the bottom gravity below, this makes the window a full-width sheet
        // anchored to the bottom edge.
        p.width = metrics.widthPixels;    //宽度设置为屏幕宽度
        Window dialogWindow = getWindow();
        dialogWindow.setAttributes(p);
        dialogWindow.setGravity(Gravity.BOTTOM);
        objects = new ArrayList<>();
        objects.add("闸口类");
        // A local list that both anonymous listeners capture, so it is built once per onCreate.
        List<String> projects = new ArrayList<>();
        projects.add("闸口费");
        projects.add("服务费");
        dialogWindow.setWindowAnimations(R.style.Umengstyle);  //添加动画
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        closeImg = findViewById(R.id.imgClose);
        addressSelector = findViewById(R.id.mAddSeletor);
        addressSelector.setTabAmount(3);
        addressSelector.setCities(objects);

        addressSelector.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(AddressSelector selector, String address, int depth, int position) {
                // depth is the level of the clicked item. For example, picking "闸口类" and then
                // "服务费" calls getItemListStr("闸口类", "服务费") and closes the dialog.
                switch (depth){
                    case 0://省份
                        province = address;
                        selector.setCities(projects);
                        break;
                    case 1://市
                        mCity = address;
                        // The listener runs before dismiss, and a null listener passed to the
                        // constructor throws at this point.
                        listener.getItemListStr(province,mCity);
                        dismiss();
                        break;
                    case 2://区
                        // At level 2 the click is ignored and the dialog stays open unless area,
                        // areaId, province and mCity are all non-empty; on success it dismisses
                        // without calling the listener.
                        if(TextUtils.isEmpty(area)) return;//区是否为空
                        if(TextUtils.isEmpty(areaId)) return;//编号是否为空
                        if(TextUtils.isEmpty(province)) return;//省份是否为空
                        if(TextUtils.isEmpty(mCity)) return;//市是否为空
                        if(TextUtils.isEmpty(area)) return;//区是否为空
                        if(TextUtils.isEmpty(areaId)) return;//编号是否为空
                        if(TextUtils.isEmpty(areaId)) return;//编号是否为空
                        dismiss();
                        break;
                }
            }
        });

        addressSelector.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AddressSelector selector, AddressSelector.Tab tab) {
                // Going back to tab 0 restores the first-level list. Tab 1 shows projects
                // again.
                switch (tab.getIndex()) {
                    case 0:
                        selector.setCities(objects);
                        break;
                    case 1:
                        selector.setCities(projects);
                        break;
                }
            }

            // Reselecting the current tab does nothing.
            @Override
            public void onTabReselected(AddressSelector addressSelector, AddressSelector.Tab tab) {

            }
        });

        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without calling the listener, so a first-level pick made so far is not
                // reported.
                dismiss();
            }
        });
    }

    /**
     * 回调接口
     */
    public interface OnEndSelectItemListener {
        /**
         * Receives the first-level pick as mProvince and the second-level pick as mCity.
         */
        void getItemListStr(String mProvince,String mCity);
    }
}
