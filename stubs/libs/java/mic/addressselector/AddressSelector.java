/*
 * Stand-in for mic.addressselector, a local address selector module of the app (not served by
 * any registry): a row of tabs (one per level, tabAmount of them) over a list of the current
 * level's items. Picking an item reports it to the OnItemClickListener, writes it on the tab and
 * moves on to the next tab ("请选择"); clicking a tab goes back to that level and reports it to
 * the OnTabSelectedListener, which sets that level's items with setCities. Written from the app's
 * call sites.
 */
package mic.addressselector;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AddressSelector extends LinearLayout {

    private static final String HINT = "请选择";
    private static final int SELECTED_COLOR = 0xFFFF6600;
    private static final int NORMAL_COLOR = 0xFF333333;

    public interface OnTabSelectedListener {
        void onTabSelected(AddressSelector addressSelector, Tab tab);

        void onTabReselected(AddressSelector addressSelector, Tab tab);
    }

    /** One level of the selection; its text is the item picked there, or "请选择". */
    public class Tab {
        private final int index;
        private final TextView view;

        Tab(int index, TextView view) {
            this.index = index;
            this.view = view;
        }

        public int getIndex() {
            return index;
        }
    }

    private final LinearLayout tabRow;
    private final ListView listView;
    private final ArrayAdapter<String> listAdapter;
    private final List<Tab> tabs = new ArrayList<>();
    private int selectedTab = 0;
    private OnItemClickListener onItemClickListener;
    private OnTabSelectedListener onTabSelectedListener;

    public AddressSelector(Context context) {
        this(context, null);
    }

    public AddressSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddressSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        tabRow = new LinearLayout(context);
        tabRow.setOrientation(HORIZONTAL);
        addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        View line = new View(context);
        line.setBackgroundColor(0xFFE0E0E0);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        listView = new ListView(context);
        listAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onListItemClick(position);
            }
        });
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        setTabAmount(3);
    }

    /** How many levels (tabs) there are. */
    public void setTabAmount(int amount) {
        tabRow.removeAllViews();
        tabs.clear();
        for (int i = 0; i < amount; i++) {
            final TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            int pad = (int) (10 * getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
            final Tab tab = new Tab(i, view);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(tab);
                }
            });
            tabs.add(tab);
            tabRow.addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        selectedTab = 0;
        refreshTabs();
    }

    /** The items of the current level (shown by their toString()). */
    public void setCities(List<?> cities) {
        listAdapter.clear();
        if (cities != null) {
            for (Object city : cities) {
                listAdapter.add(city == null ? "" : city.toString());
            }
        }
        listAdapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.onTabSelectedListener = listener;
    }

    private void onListItemClick(int position) {
        String address = listAdapter.getItem(position);
        int depth = selectedTab;
        Tab tab = tabs.get(depth);
        tab.view.setText(address);
        // the levels after this one start again
        for (int i = depth + 1; i < tabs.size(); i++) {
            tabs.get(i).view.setText("");
        }
        if (depth + 1 < tabs.size()) {
            selectedTab = depth + 1;
        }
        refreshTabs();
        if (onItemClickListener != null) {
            onItemClickListener.itemClick(this, address, depth, position);
        }
    }

    private void onTabClick(Tab tab) {
        if (tab.view.getVisibility() != VISIBLE) {
            return;
        }
        if (tab.index == selectedTab) {
            if (onTabSelectedListener != null) {
                onTabSelectedListener.onTabReselected(this, tab);
            }
            return;
        }
        selectedTab = tab.index;
        refreshTabs();
        if (onTabSelectedListener != null) {
            onTabSelectedListener.onTabSelected(this, tab);
        }
    }

    /** Tabs up to the selected one show; the selected one is highlighted ("请选择" if not picked). */
    private void refreshTabs() {
        for (Tab tab : tabs) {
            boolean picked = tab.view.getText().length() > 0 && !HINT.contentEquals(tab.view.getText());
            if (tab.index == selectedTab && !picked) {
                tab.view.setText(HINT);
            }
            tab.view.setVisibility(tab.index <= selectedTab || picked ? VISIBLE : GONE);
            tab.view.setTextColor(tab.index == selectedTab ? SELECTED_COLOR : NORMAL_COLOR);
        }
        listView.setBackgroundColor(Color.WHITE);
    }
}
