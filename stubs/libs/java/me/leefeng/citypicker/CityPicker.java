/*
 * Stand-in for me.leefeng.citypicker, a local city picker module of the app (not served by any
 * registry): a dialog with three linked NumberPickers (province, city, district) over a small
 * built-in table of Chinese regions with their administrative codes (GB/T 2260), mostly the port
 * regions the app serves. "确定" reports the choice to the CityPickerListener (name first, then
 * codes). Written from the app's call sites.
 */
package me.leefeng.citypicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public class CityPicker {

    /** {code, name} of a province, a city or a district. */
    private static final String[][] PROVINCES = {
            {"210000", "辽宁省"}, {"370000", "山东省"}, {"130000", "河北省"}, {"120000", "天津市"},
            {"310000", "上海市"}, {"320000", "江苏省"}, {"360000", "江西省"}};
    private static final String[][][] CITIES = {
            {{"210100", "沈阳市"}, {"210200", "大连市"}, {"210700", "锦州市"}, {"210800", "营口市"},
                    {"211100", "盘锦市"}, {"211400", "葫芦岛市"}},
            {{"370100", "济南市"}, {"370200", "青岛市"}, {"370600", "烟台市"}, {"371100", "日照市"}},
            {{"130200", "唐山市"}, {"130300", "秦皇岛市"}, {"130900", "沧州市"}},
            {{"120100", "天津市"}},
            {{"310100", "上海市"}},
            {{"320100", "南京市"}, {"320500", "苏州市"}, {"320700", "连云港市"}},
            {{"360100", "南昌市"}, {"360400", "九江市"}}};
    private static final String[][][][] DISTRICTS = {
            {
                    {{"210102", "和平区"}, {"210103", "沈河区"}, {"210104", "大东区"}, {"210105", "皇姑区"}},
                    {{"210202", "中山区"}, {"210203", "西岗区"}, {"210204", "沙河口区"}, {"210211", "甘井子区"},
                            {"210212", "旅顺口区"}, {"210213", "金州区"}},
                    {{"210702", "古塔区"}, {"210703", "凌河区"}, {"210711", "太和区"}},
                    {{"210802", "站前区"}, {"210803", "西市区"}, {"210804", "鲅鱼圈区"}, {"210811", "老边区"},
                            {"210881", "盖州市"}, {"210882", "大石桥市"}},
                    {{"211102", "双台子区"}, {"211103", "兴隆台区"}, {"211104", "大洼区"}, {"211122", "盘山县"}},
                    {{"211402", "连山区"}, {"211403", "龙港区"}, {"211404", "南票区"}, {"211421", "绥中县"},
                            {"211481", "兴城市"}}},
            {
                    {{"370102", "历下区"}, {"370103", "市中区"}},
                    {{"370202", "市南区"}, {"370203", "市北区"}, {"370211", "黄岛区"}, {"370212", "崂山区"}},
                    {{"370602", "芝罘区"}, {"370611", "福山区"}, {"370612", "牟平区"}, {"370613", "莱山区"}},
                    {{"371102", "东港区"}, {"371103", "岚山区"}}},
            {
                    {{"130202", "路南区"}, {"130203", "路北区"}, {"130209", "曹妃甸区"}},
                    {{"130302", "海港区"}, {"130303", "山海关区"}, {"130304", "北戴河区"}},
                    {{"130902", "新华区"}, {"130903", "运河区"}}},
            {
                    {{"120101", "和平区"}, {"120102", "河东区"}, {"120103", "河西区"}, {"120116", "滨海新区"}}},
            {
                    {{"310101", "黄浦区"}, {"310104", "徐汇区"}, {"310115", "浦东新区"}}},
            {
                    {{"320102", "玄武区"}, {"320104", "秦淮区"}, {"320105", "建邺区"}},
                    {{"320505", "虎丘区"}, {"320506", "吴中区"}, {"320508", "姑苏区"}, {"320582", "张家港市"}},
                    {{"320703", "连云区"}, {"320706", "海州区"}}},
            {
                    {{"360102", "东湖区"}, {"360103", "西湖区"}, {"360104", "青云谱区"}},
                    {{"360402", "濂溪区"}, {"360403", "浔阳区"}, {"360404", "柴桑区"}}}};

    private final Activity activity;
    private final CityPickerListener listener;
    private Dialog dialog;
    private NumberPicker provinceWheel, cityWheel, districtWheel;

    public CityPicker(Activity activity, CityPickerListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void show() {
        if (dialog == null) {
            dialog = buildDialog();
        }
        dialog.show();
    }

    /** Closes the picker without reporting anything. */
    public void cancle() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private Dialog buildDialog() {
        Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(activity);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancle();
            }
        });
        Button submit = new Button(activity);
        submit.setText("确定");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        bar.addView(cancel);
        bar.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        provinceWheel = newWheel(row);
        cityWheel = newWheel(row);
        districtWheel = newWheel(row);
        setItems(provinceWheel, PROVINCES);
        setItems(cityWheel, CITIES[0]);
        setItems(districtWheel, DISTRICTS[0][0]);
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setItems(cityWheel, CITIES[newVal]);
                setItems(districtWheel, DISTRICTS[newVal][0]);
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setItems(districtWheel, DISTRICTS[provinceWheel.getValue()][newVal]);
            }
        });
        root.addView(row);

        d.setContentView(root);
        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return d;
    }

    private NumberPicker newWheel(LinearLayout row) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private static void setItems(NumberPicker wheel, String[][] entries) {
        String[] names = new String[entries.length];
        for (int i = 0; i < entries.length; i++) {
            names[i] = entries[i][1];
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(0);
    }

    private void submit() {
        int p = provinceWheel.getValue();
        int c = cityWheel.getValue();
        int t = districtWheel.getValue();
        String[] province = PROVINCES[p];
        String[] city = CITIES[p][c];
        String[] district = DISTRICTS[p][c][t];
        cancle();
        if (listener != null) {
            listener.getCity(province[1] + " " + city[1] + " " + district[1]);
            listener.getCityCode(province[0], city[0], district[0]);
        }
    }
}
