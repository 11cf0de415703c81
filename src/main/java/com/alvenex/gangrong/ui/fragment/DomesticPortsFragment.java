/*
 * Shows a two-pane port picker: a list of port groups on the left and a tag flow of the selected
 * group's ports on the right. initData builds the left adapter over data and seeds the shared
 * childrenData list with the first group's children. initEvent binds the tag adapter to that same
 * list, so a later left click only refills it and notifies. A tag click on one of nine listed ids
 * records the port among recent ones in Hawk and sets the theme colour. It then opens the Flutter
 * page with a type number, opens ChildMainActivity directly, or for three ids first sends an
 * identity request whose onSuccess callback does the launch from intentBean.
 */
package com.alvenex.gangrong.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.LeftDomesticListAdapter;
import com.alvenex.gangrong.adapter.RightTagAdapter;
import com.alvenex.gangrong.base.BaseFragment;
import com.alvenex.gangrong.bean.NewUserEntity;
import com.alvenex.gangrong.bean.PortDataBean;
import com.alvenex.gangrong.bean.PortListBean;
import com.alvenex.gangrong.bean.YkPortIdentityBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.activity.ChildMainActivity;
import com.alvenex.gangrong.ui.activity.FlutterBaseView;
import com.alvenex.gangrong.ui.view.BaseView;
import com.alvenex.gangrong.utils.AppConfig;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.ToastUtil;
import com.alvenex.gangrong.widget.ToastStyleDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 国内港口
 */
public class DomesticPortsFragment extends BaseFragment implements AdapterView.OnItemClickListener, TagFlowLayout.OnTagClickListener, BaseView {
    private static final String TAG = "DomesticPortsFragment";

    ListView leftListview;
    TagFlowLayout fl;
    TextView emptyText;

    LinearLayout shopOfflineScrolllayout;
    LinearLayout shopOfflineLayout;
    TextView shopOfflineShopcatEmptyText;
    private int mIndex = 0;
    private LeftDomesticListAdapter leftListAdapter;
    /**
     * The tag adapter is built over this exact list, so it is always cleared and refilled in
     * place, never replaced; swapping the reference would leave the adapter showing the old items.
     */
    private List<PortListBean.DataBean.ListBean.ChildrenBean> childrenData = new ArrayList<>();
    private RightTagAdapter rightTagAdapte;
    private List<PortListBean.DataBean.ListBean> data;
    /**
     * The port chosen for an identity request, kept here because the launch happens later in
     * onSuccess, which has no other way to know which port was tapped.
     */
    private PortListBean.DataBean.ListBean.ChildrenBean intentBean;

    public DomesticPortsFragment() {
    }

    /**
     * The list is kept in the arguments too, so a fragment that the system builds again through
     * the no-argument constructor reads it back. initData reads data.get(0), so it needs at least
     * one entry.
     */
    public DomesticPortsFragment(List<PortListBean.DataBean.ListBean> data) {
        this.data = data;
        Bundle arguments = new Bundle();
        // Wrapping in ArrayList gives a Serializable value whatever List type the caller passed.
        arguments.putSerializable("data", new ArrayList<>(data));
        setArguments(arguments);
    }

    @Override
    protected void initData() {
        if (data == null) {
            data = (List<PortListBean.DataBean.ListBean>) getArguments().getSerializable("data");
        }
        //左边菜单
        leftListAdapter = new LeftDomesticListAdapter(mContext, data);
        leftListview.setAdapter(leftListAdapter);
        // Index 0 highlights the first group, matching the children loaded on the next line.
        leftListAdapter.setIndex(mIndex);
        //右侧标签
        childrenData.addAll(data.get(0).getChildren());
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.domestic_port_layout;
    }

    @Override
    protected void initView() {
        // leftListview and fl must be set here before initData and initEvent dereference them.
        leftListview = (ListView) view.findViewById(R.id.left_listview);
        fl = (TagFlowLayout) view.findViewById(R.id.fl);
        emptyText = (TextView) view.findViewById(R.id.empty_text);
        shopOfflineScrolllayout = (LinearLayout) view.findViewById(R.id.shop_offline_scrolllayout);
        shopOfflineLayout = (LinearLayout) view.findViewById(R.id.shop_offline_layout);
        shopOfflineShopcatEmptyText = (TextView) view.findViewById(R.id.shop_offline_shopcat_empty_text);

        leftListview = (ListView) view.findViewById(R.id.left_listview);
        fl = (TagFlowLayout) view.findViewById(R.id.fl);
        emptyText = (TextView) view.findViewById(R.id.empty_text);
        shopOfflineScrolllayout = (LinearLayout) view.findViewById(R.id.shop_offline_scrolllayout);
        shopOfflineLayout = (LinearLayout) view.findViewById(R.id.shop_offline_layout);
        shopOfflineShopcatEmptyText = (TextView) view.findViewById(R.id.shop_offline_shopcat_empty_text);
    }

    @Override
    protected void initEvent() {
        /**
         * 港口列表
         */
        leftListview.setOnItemClickListener(this);
        fl.setEnabled(true);
        // Only one tag can be selected at a time.
        fl.setMaxSelectCount(1);
        // Built after initData has filled childrenData, the adapter shows the first group's ports
        // at once.
        rightTagAdapte = new RightTagAdapter(mContext, childrenData);
        fl.setAdapter(rightTagAdapte);

        rightTagAdapte.notifyDataChanged();
        fl.setOnTagClickListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //右侧标签的数据
        PortListBean.DataBean.ListBean listBean = data.get(position);
        if (listBean != null) {
            childrenData.clear();
            // position indexes data, the same list the left adapter was built with.
            List<PortListBean.DataBean.ListBean.ChildrenBean> children = listBean.getChildren();
            childrenData.addAll(children);
            // When the tapped group has no children, the tag list is redrawn empty and the left
            // selection is not moved.
            if (childrenData.size() != 0) {
                rightTagAdapte.notifyDataChanged();
                // The highlight moves only after the new group is known to have ports.
                leftListAdapter.setIndex(position);
                leftListAdapter.notifyDataSetChanged();
            } else {
                rightTagAdapte.notifyDataChanged();
                showDebugToast("childrenData===港口返回的数据有问题");
            }
        } else {
            showErrorLogger(TAG, 1, "listBean 为空");
            showDebugToast("listBean==港口返回的数据有问题");
        }
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        PortListBean.DataBean.ListBean.ChildrenBean childrenBean = childrenData.get(position);
        // Only these nine ids go on; any other id, including one missing from the switch below,
        // ends at the dialog in the else branch.
        if (childrenBean.getId().equals("CNSDX") ||
                childrenBean.getId().equals("CNSHA") ||
                childrenBean.getId().equals("CNJXNH") ||
                childrenBean.getId().equals("CNYIK") ||
                childrenBean.getId().equals("CNSIZ") ||
                childrenBean.getId().equals("CNJSXMZ") ||
                childrenBean.getId().equals("CNRGG") ||
                childrenBean.getId().equals("CNPAJ") ||
                childrenBean.getId().equals("CNCHS")) {
            // When the port gives no colour, the default "#1a74ff" is used, the same fallback
            // given to the stored entry below.
            if (!TextUtils.isEmpty(childrenBean.getAppColour())) {
                Constant.APP_THEME_COLOR = childrenBean.getAppColour();
            } else {
                Constant.APP_THEME_COLOR = "#1a74ff";
            }
            //存入用户常用的
            if (Hawk.contains(Constant.HOME_ITEM)) {
                // The recent-ports list is only updated when the key already exists; nothing here
                // creates it.
                List<PortDataBean> portDataBeans = Hawk.get(Constant.HOME_ITEM);
                PortDataBean portDataBean = new PortDataBean();
                portDataBean.setId(childrenBean.getId());
                portDataBean.setParentId(childrenBean.getParentId());
                portDataBean.setName(childrenBean.getName());
                if (childrenBean.getAppIcon() != null && !childrenBean.getAppIcon().isEmpty()) {
                    portDataBean.setAppIcon(childrenBean.getAppIcon());
                } else {
                    portDataBean.setAppIcon("http://files.example/group1/M00/00/09/rBIoDlrQhL2AOX5NAAAPEdClDVg021.png");
                }
                if (childrenBean.getAppColour() != null && !childrenBean.getAppColour().isEmpty()) {
                    portDataBean.setAppColour(childrenBean.getAppColour());
                } else {
                    portDataBean.setAppColour("#1a74ff");
                }
                // An entry with the same id is removed so the port moves to the end; with no
                // match, reaching the last index drops entry 0 so the size stays the same. For
                // [A,B,C] and a new D: i=0,1 miss, i=2 misses and is last so A goes, giving [B,C],
                // and the add below makes [B,C,D]. For C instead, C is removed and re-added,
                // giving [A,B,C]. An empty list skips the loop and just gains the entry.
                for (int i = 0; i < portDataBeans.size(); i++) {
                    PortDataBean port = portDataBeans.get(i);
                    if (port.getId().equals(childrenBean.getId())) {
                        portDataBeans.remove(i);
                        break;
                    } else if (i == portDataBeans.size() - 1) {
                        //最后一个都不等 ，去掉第一个
                        portDataBeans.remove(0);
                    }
                }
                portDataBeans.add(portDataBean);
                Hawk.put(Constant.HOME_ITEM, portDataBeans);
            }

            // Only the three Flutter cases use this intent.
            Intent flutterIntent = new Intent(mContext, FlutterBaseView.class);
            // Three ids go through judgmentIdentity with types 1, 2 and 3; three start the Flutter
            // page with types 5, 4 and 6; the other three listed ids fall to default.
            switch (childrenBean.getId()) {
                case "CNYIK"://营口
                    // Must be set before the request, since onSuccess reads it.
                    intentBean = childrenBean;
                    judgmentIdentity(1);
                    break;
                case "CNSIZ"://苏州
                    intentBean = childrenBean;
                    judgmentIdentity(2);
                    break;
                case "CNJSXMZ": //江阴
                    flutterIntent.putExtra("type", 5);
                    mContext.startActivity(flutterIntent);
                    break;
                case "CNRGG"://太仓
                    flutterIntent.putExtra("type", 4);
                    mContext.startActivity(flutterIntent);
                    break;
                case "CNPAJ"://盘锦
                    intentBean = childrenBean;
                    judgmentIdentity(3);
                    break;
                case "CNCHS"://长沙
                    flutterIntent.putExtra("type", 6);
                    mContext.startActivity(flutterIntent);
                    break;
                default:
                    //其余港口进入原生主页
                    Intent intent = new Intent(mContext, ChildMainActivity.class);
                    // The title, port code and type are written into the shared userEntry and
                    // saved under "USER" before the activity starts, so the same fields are set as
                    // in onSuccess.
                    userEntry.setTitle(childrenBean.getName());
                    userEntry.setPortCode(childrenBean.getId());
                    userEntry.setType(0);
                    if (!TextUtils.isEmpty(childrenBean.getAppColour())) {
                        Constant.APP_THEME_COLOR = childrenBean.getAppColour();
                    }
                    AppConfig.saveObject(mContext, "USER", userEntry);
                    intent.putExtra("ChildMainActivity", "main");
                    intent.putExtra("portCode", childrenBean.getId());
                    startActivity(intent);
                    break;
            }
        } else {
            //如果没有数据或者上面的都不是===》“嘉兴南湖，上海，长沙，连云港，盘锦，苏州，营口，太仓，江阴”这九个港口过来的请求
            new ToastStyleDialog(mActivity, "正在开发中,敬请期待..").show();
        }
        return false;
    }

    private void judgmentIdentity(int mType) {
        // Progress is hidden again in onFail, onSuccess or the IOException branches below.
        showDefualtProgress();
        BasePresenter mPresenter = new BasePresenterImpl(getActivity(), userEntry, this);
        // When userEntry is missing it is read back from the object stored under "USER".
        if (userEntry == null) {
            userEntry = (NewUserEntity) AppConfig.readObject(getActivity(), "USER");
        }
        String corId = userEntry.getCompanyId();
        // For these two company ids the user's own id is sent instead of the company id.
        if (corId.equals("100000") || corId.equals("100001")) {
            corId = userEntry.getId();
        }
        // onTagClick passes only 1, 2 or 3; each picks a different presenter request, all
        // reporting back to this fragment.
        switch (mType) {
            case 1:
                try {
                    mPresenter.judgmentIdentity(corId, this);
                } catch (IOException e) {
                    e.printStackTrace();
                    hideProgress();
                    ToastUtil.show(mContext, e.toString());
                }
                break;
            case 2:
                try {
                    mPresenter.judgmentIdentitySz(corId, this);
                } catch (IOException e) {
                    e.printStackTrace();
                    hideProgress();
                    ToastUtil.show(mContext, e.toString());
                }
                break;
            case 3:
                try {
                    mPresenter.judgmentIdentityPj(corId, this);
                } catch (IOException e) {
                    e.printStackTrace();
                    hideProgress();
                    ToastUtil.show(mContext, e.toString());
                }
                break;
        }
    }

    @Override
    public void onFail(int code, String msg) {
        // A failed identity request opens nothing; only the message is shown.
        hideProgress();
        ToastUtil.show(mContext, msg);
    }

    @Override
    public void onSuccess(String json) {
        hideProgress();

        // Hawk must be built before the puts below.
        if (!Hawk.isBuilt()) {
            Hawk.init(mContext).build();
        }
        // With a null response nothing is stored and no port is opened.
        if (json != null) {
            YkPortIdentityBean ykPortIdentityBean = Constant.getPerson(json, YkPortIdentityBean.class);

            // Collects codes 1 to 4 from the user's roles, company id, operatorType and the
            // response code; the list decides USER_TYPE below.
            List<Integer> checkType = new ArrayList<>();
            if ((userEntry.getRoleNames() != null && (userEntry.getRoleNames().toString().indexOf("ROLE_SYS_TRUCK_DRIVER") != -1 || userEntry.getRoleNames().toString().indexOf("ROLE_SYS_MOBILE") != -1)) || (userEntry.getCompanyId().equals("10000")) || (userEntry.getCompanyId().equals("10001")) || (userEntry.getOperatorType() != null && userEntry.getOperatorType().equals("1"))) {
                //判断为司机
                checkType.add(1);
            }

            // Because && binds tighter than ||, this holds when operatorType is "0" and the
            // company id is neither "10000" nor "10001", or when the role names contain any of the
            // listed company roles.
            if ((userEntry.getOperatorType() != null && userEntry.getOperatorType().equals("0")) && (!userEntry.getCompanyId().equals("10000") && !userEntry.getCompanyId().equals("10001")) || (userEntry.getRoleNames() != null && (userEntry.getRoleNames().toString().indexOf("ROLE_COMPANY") != -1 || userEntry.getRoleNames().toString().indexOf("ROLE_SHIP_COMPANY") != -1 || userEntry.getRoleNames().toString().indexOf("ROLE_TRUCK_COMPANY") != -1 || userEntry.getRoleNames().toString().indexOf("ROLE_SHIP_AGENT") != -1 || userEntry.getRoleNames().toString().indexOf("ROLE_SHIP_BILL_AGENT") != -1 || userEntry.getRoleNames().toString().indexOf("ROLE_HUOZHU") != -1 || userEntry.getRoleNames().toString().indexOf("ROLE_YSQY_GT") != -1 || userEntry.getRoleNames().toString().indexOf("ROLE_HUODAI") != -1 || userEntry.getRoleNames().toString().indexOf("ROLE_MAOYISHANG") != -1))) {
                //判断为货主 车辆调度需要
                checkType.add(2);
                if (checkType.indexOf(3) == -1) {
                    checkType.add(3);
                }
            }

            //港口人员标识 --》区别与自建的港口

            if (ykPortIdentityBean != null && ykPortIdentityBean.getRspCod() != null && ykPortIdentityBean.getRspCod().equals("0000") || (userEntry.getRoleNames() != null && userEntry.getRoleNames().toString().indexOf("ROLE_PORT_MANAGER") != -1) || (userEntry.getRoleNames() != null && userEntry.getRoleNames().toString().indexOf("ROLE_PORT") != -1)) {
                // Reached when the response code is "0000" or the role names contain ROLE_PORT;
                // the ROLE_PORT test also matches ROLE_PORT_MANAGER since it is a substring.
                if (checkType.indexOf(3) == -1) {
                    checkType.add(3);
                }
                // 判断为港口人员
                checkType.add(4);
            }
            // The same key is written for all three identity requests.
            Hawk.put(Constant.YINGKOU_ID, checkType);

            // Code 3 wins over 1: a user with only ROLE_PORT gets [3,4] and USER_TYPE 0, a driver
            // alone gets [1] and USER_TYPE 1, and an empty list leaves USER_TYPE as it was.
            if (checkType.indexOf(3) != -1) {
                Hawk.put(Constant.USER_TYPE, 0);
            } else if (checkType.indexOf(1) != -1) {
                Hawk.put(Constant.USER_TYPE, 1);
            }
            Intent intent = new Intent(mContext, ChildMainActivity.class);
            // intentBean is the port set in onTagClick before this request was sent.
            String name = intentBean.getName();
            userEntry.setTitle(name);
            userEntry.setPortCode(intentBean.getId());
            userEntry.setType(0);
            if (!TextUtils.isEmpty(intentBean.getAppColour())) {
                Constant.APP_THEME_COLOR = intentBean.getAppColour();
            }
            AppConfig.saveObject(mContext, "USER", userEntry);
            intent.putExtra("ChildMainActivity", "main");
            intent.putExtra("portCode", intentBean.getId());
            startActivity(intent);
        }

    }


}
