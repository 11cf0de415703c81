/*
 * Lists city-entry trade grain work orders in a paged pull-to-refresh view and sends taps on item
 * buttons to follow-up screens. Intent extras decide whether the assign button is hidden and are
 * passed on to the adapter. initData creates a BasePresenterImpl that reports back through
 * onSuccess and onFail. Those two callbacks share pageCurrent, mTotalNum and the data list: page 1
 * replaces the list, later pages append to it, and loading more stops once the list reaches the
 * reported total. An EventBus MyMsg whose what is 99999 closes the screen.
 */
package com.alvenex.gangrong.ui.yingkouacitivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.ItemCityEnterAppointAdapter;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.base.inter.AbstractPresenter;
import com.alvenex.gangrong.bean.CityEnterCityOutListBean;
import com.alvenex.gangrong.bean.ContentBean;
import com.alvenex.gangrong.eventbus.MyMsg;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.BaseView;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 市入贸易粮食作业指令
 */
public class CompanyEnterTicketActivity extends BaseActivity implements View.OnClickListener,
		BaseQuickAdapter.OnItemChildClickListener, BaseView {

	private RelativeLayout mTitleLayout;
	private ImageView mBackImage;
	private TextView mTitleText;
	private TextView mMenuText;
	private RecyclerView rv;

	private ItemCityEnterAppointAdapter adapter;
	private ArrayList<ContentBean> data;
	/**
	 * Page whose result is expected next. The callbacks treat initPage as a fresh load and any
	 * higher value as load-more. initPage is a compile-time constant, so this field starts at 1
	 * even though the constant is declared below it.
	 */
	private int pageCurrent = initPage;
	private static final int initPage = 1;
	/**
	 * Total item count reported by the server. Only a page-1 response updates it.
	 */
	private int mTotalNum = 0;
	private BasePresenter basePresenter;
	private int portType = 1;
	private int isHide = 1;     // 是否隐藏指派按钮
	String etCheckSeq, assignFlg;

	private TextView emptyPart;
	SmartRefreshLayout mRefreshLayout;

	@Override
	public int getLayoutId() {
		return R.layout.page_activity_company_enter_ticket;
	}

	@Override
	protected AbstractPresenter getPresenter() {
		return null;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		mTitleLayout = (RelativeLayout) findViewById(R.id.title_layout);
		mBackImage = (ImageView) findViewById(R.id.back_image);
		mTitleText = (TextView) findViewById(R.id.title_text);
		mMenuText = (TextView) findViewById(R.id.menu_text);
		rv = (RecyclerView) findViewById(R.id.rv);
		mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.messge_refresh_layout);
		emptyPart = (TextView) findViewById(R.id.empty_part);
	}

	@Override
	protected void initTitle() {
		data = new ArrayList<>();
		initParameter();
		updateTitleColor(mTitleText);
		updateTitleLayoutColor(mTitleLayout);
		mTitleText.setText("市入贸易粮食作业指令");
		mMenuText.setVisibility(View.VISIBLE);
	}

	private void initParameter() {
		etCheckSeq = getIntent().getStringExtra("etCheckSeq");
		assignFlg = getIntent().getStringExtra("assignFlg");
	}

	@Override
	protected void initData() throws IOException, NoSuchAlgorithmException {
		// isHide drops to 0 only when assignFlg is "assign" and the unitCod and title extras both
		// match the expected values. Any other combination keeps the default of 1.
		if ("assign".equals(assignFlg)) {
			if (getIntent().getStringExtra("unitCod").equals("43")
					&& getIntent().getStringExtra("title").equals("市入指派")) {
				isHide = 0;
			}
		}
		basePresenter = new BasePresenterImpl(mContext, userEntry, this);
		// 声明固定大小
		rv.setHasFixedSize(true);
		// 设置LinearLayoutManager为默认(垂直)布局
		rv.setLayoutManager(new LinearLayoutManager(mContext));
		rv.setNestedScrollingEnabled(false);
	}

	@Override
	protected void initEvent() {
		mBackImage.setOnClickListener(this);
		mMenuText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.back_image) {
			finish();

		} else if (id == R.id.menu_text) {
			Intent intent = new Intent(mContext, SRZPQDCXActivity.class);
			mContext.startActivity(intent);
		}
	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		Button mAppoint = (Button) adapter.getViewByPosition(rv, position, R.id.appoint);
		Button mDesigned = (Button) adapter.getViewByPosition(rv, position, R.id.designated);
		// The tapped row's buttons are looked up so that the one matching the clicked id can be
		// highlighted.
		Button openTicketBtn = (Button) adapter.getViewByPosition(rv,position,R.id.openTicketBtn);
		ContentBean bean = (ContentBean) adapter.getData().get(position);
		int id = view.getId();

		if (id == R.id.appoint) {
			setBtnColor(mAppoint);
			Intent intent = new Intent(this, CityEnterAssignSearchActivity.class);
			startActivity(intent);

		} else if (id == R.id.designated) {
			setBtnColor(mDesigned);

		} else if (id == R.id.openTicketBtn) {
			// 开票
			setBtnColor(openTicketBtn);

			Intent intent = new Intent(this,WorkOrderDetailActivity.class);
			// The whole row bean goes to the detail screen, together with a title and the unitCod
			// extra this screen received.
			intent.putExtra("contentBean",bean);
			intent.putExtra("title","开票");
			intent.putExtra("unitCod",getIntent().getStringExtra("unitCod"));
			startActivity(intent);

		}
	}

	private void setBtnColor(Button btn) {
		changeViewBgColor(btn);
		btn.setTextColor(mContext.getResources().getColor(R.color.white));
	}

	@Override
	public void onFail(int errorCode, String errorMsg) {
		hideProgress();
		// A failed load-more rolls the page back so the next pull asks for the same page again;
		// page 1 stays at 1. The indicator to stop is chosen before the rollback happens.
		if (pageCurrent == initPage) {
			mRefreshLayout.finishRefresh();
		} else {
			mRefreshLayout.finishLoadmore();
		}
		if (pageCurrent <= initPage) {
		} else {
			pageCurrent--;
		}
		ToastUtil.show(mContext, errorMsg);
		// Any failure, including a failed load-more, replaces the whole list with the empty view.
		emptyPart.setVisibility(View.VISIBLE);
		rv.setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(String result) {
		hideProgress();
		// A null or empty content list takes the else branch below and shows the empty view. This
		// also happens on a later page when earlier rows are already loaded.
		CityEnterCityOutListBean out = Constant.getPerson(result, CityEnterCityOutListBean.class);
		List<ContentBean> content = out.getContent();
		Logger.e("-contentX------------", String.valueOf(content));
		if (content != null && content.size() > 0) {
			if (pageCurrent == initPage) {
				data.clear();
				mTotalNum = out.getPage().getTotalCount();
			}
			data.addAll(content);
			//数据不为空时
			emptyPart.setVisibility(View.GONE);
			rv.setVisibility(View.VISIBLE);
			// The adapter is created on the first non-empty response, so its extras and click
			// listener are bound only once. Later responses only refresh it.
			if (adapter == null) {
				// 声明固定大小
				rv.setHasFixedSize(true);
				// 设置LinearLayoutManager为默认(垂直)布局
				rv.setLayoutManager(new LinearLayoutManager(mContext));
				rv.setNestedScrollingEnabled(false);
				adapter = new ItemCityEnterAppointAdapter(R.layout.page_item_city_enter_appoint,
						data, assignFlg,isHide,getIntent().getStringExtra("unitCod"),getIntent().getStringExtra("unloadId"));
				rv.setAdapter(adapter);
				adapter.openLoadAnimation();
				adapter.notifyDataSetChanged();
				adapter.setOnItemChildClickListener(this);
			}
			adapter.notifyDataSetChanged();
			if (pageCurrent == initPage) {
				mRefreshLayout.finishRefresh();
			} else {
				mRefreshLayout.finishLoadmore();
				hideSoftKeyboard();
			}
			// Example with a total of 25 and pages of 10: page 1 clears the list and stores 25,
			// and page 2 brings the list to 20, which keeps load-more on. Page 3 brings it to 25,
			// which switches load-more off and adds the end footer.
			if (data.size() >= mTotalNum) {
				//如果数据已经加载完毕
				mRefreshLayout.setEnableLoadmore(false);   //关闭上拉加载
				adapter.loadMoreEnd();
				//拿到添加到最末尾的item布局
				LinearLayout noDataView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_end_layout, null);
				TextView textView = (TextView) noDataView.findViewById(R.id.end_txt);
				// The footer text is detached from its inflated parent first, because a view that
				// already has a parent cannot be added to another one. Removing existing footers
				// keeps repeated end-of-data responses from stacking copies.
				noDataView.removeView(textView);
				adapter.removeAllFooterView();
				adapter.addFooterView(textView);
			} else {
				adapter.removeAllFooterView();
				mRefreshLayout.setEnableLoadmore(true);    //继续上拉加载
			}
		} else {
			if (pageCurrent == initPage) {
				mRefreshLayout.finishRefresh();
			} else {
				mRefreshLayout.finishLoadmore();
			}
			//数据为空时
			emptyPart.setVisibility(View.VISIBLE);
			rv.setVisibility(View.GONE);
		}
		// Re-enables the refresh layout after every successful response, whether or not it had
		// content.
		mRefreshLayout.setEnabled(true);
	}

	@Override
	protected void onDestroy() {
		// Unregisters from the default EventBus before teardown, so onEvent is not delivered to a
		// destroyed screen.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/*******
	 * 关闭当前Activity
	 ******/
	public void onEvent(Object event) {
		// Receives every posted object. Only a MyMsg whose what is 99999 finishes the activity;
		// anything else is ignored.
		if (event instanceof MyMsg) {
			if (((MyMsg) event).getWhat() == 99999) {
				finish();
			}
		}
	}
}
