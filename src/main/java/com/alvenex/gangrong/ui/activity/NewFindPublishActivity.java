/*
 * A three-page browsing screen where a ViewPager holds an all-info fragment, a goods fragment and
 * a cars fragment. The user switches pages by swiping or by tapping three tab labels, and the tab
 * highlight is repainted both in onPageSelected and in onClick. currentPagePosition is updated on
 * every page change and decides what tvSearch does. On page 0 it opens an InputDialog whose
 * confirm button posts a message through submitComprehensive; on pages 1 and 2 it starts other
 * activities. The views found in initView must exist before initData and initEvent run, because
 * both use them without null checks.
 */
package com.alvenex.gangrong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.app.BaseApplication;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.network.ParamsUtil;
import com.alvenex.gangrong.network.RequestResultJsonCallBack;
import com.alvenex.gangrong.ui.fragment.NewAllCarsInfoFragment;
import com.alvenex.gangrong.ui.fragment.NewAllGoodsInfoFragment;
import com.alvenex.gangrong.ui.fragment.NewAllInfoFragment;
import com.alvenex.gangrong.ui.view.InputDialog;
import com.alvenex.gangrong.ui.view.NoScrollViewPager;
import com.alvenex.gangrong.ui.yingkouacitivity.CarsInfoActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.GoodSourceActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.GuessYouLikeActivity;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Acts as both the page-change listener and the click listener, so onClick dispatches on view id
 * for every view wired in setViewPager and initEvent.
 */
public class NewFindPublishActivity extends BaseActivity implements ViewPager.OnPageChangeListener,View.OnClickListener {
    private static final String TAG = NewFindPublishActivity.class.getSimpleName();
    LinearLayout areaLayout;
    TextView titleText;
    TextView menuText;
    LinearLayout searchLayout;
    RelativeLayout titleLayout;
    TextView tvRightName;
    TextView tvLeftName;
    private String title;

    /**
     * Built once in setViewPager; it always reports three pages, so valid positions are 0 to 2.
     */
    private FragmentPagerAdapter fpAdapter;
    // 当前页
    private int currentPagePosition = 0;

    // 要展示的内容
    NoScrollViewPager mViewPager;
    ImageView backImage;

    /**
     * Created lazily in getItem. allInfoFragment is also reassigned in instantiateItem so it
     * points at whatever instance the FragmentManager actually holds.
     */
    private NewAllInfoFragment allInfoFragment;
    private NewAllCarsInfoFragment allCarsInfoFragment;
    private NewAllGoodsInfoFragment allGoodsInfoFragment;
    RelativeLayout rlRottom;
    TextView tvAllName;
    /**
     * Kept as a field so the network success callback in submitComprehensive can dismiss the
     * dialog that started the request.
     */
    private InputDialog inputDialog;

    private TextView tvSearch, tvSearch1, tvSearch2;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleText = (TextView) findViewById(R.id.title_text);
        areaLayout = (LinearLayout) findViewById(R.id.area_layout);
        menuText = (TextView) findViewById(R.id.menu_text);
        searchLayout = (LinearLayout) findViewById(R.id.search_layout);
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        tvLeftName = (TextView) findViewById(R.id.tvLeftName);
        tvRightName = (TextView) findViewById(R.id.tvRightName);
        mViewPager = findViewById(R.id.port_viewpager);
        backImage = findViewById(R.id.back_image);
        rlRottom = findViewById(R.id.rlRottom);
        tvAllName = findViewById(R.id.tvLeftName1);

        tvSearch = findViewById(R.id.tvSearch);
        tvSearch1 = findViewById(R.id.tvSearch1);
        tvSearch2 = findViewById(R.id.tvSearch2);

        searchLayout.setVisibility(View.VISIBLE);
        menuText.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        // A missing or empty "title" extra shows a blank title instead of null.
        titleText.setText(TextUtils.isEmpty(title) ? "" : title);
        updateTitleLayoutColor(titleLayout);
        updateTitleColor(titleText);
    }

    protected void initEvent() {
        setViewPager();
        // Starts on page 0, which matches tvAllName being the highlighted tab.
        mViewPager.setCurrentItem(0, true);
        tvRightName.setOnClickListener(this);
        tvLeftName.setOnClickListener(this);
    }

    private void setViewPager() {

        fpAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // getCount caps positions at 0 to 2, so each call lands in one of the three cases.
                Fragment fragment = null;
                switch (position) {
                    case 0:
                        if (allInfoFragment == null) {
                            allInfoFragment = new NewAllInfoFragment();
                        }
                        fragment = allInfoFragment;
                        break;
                    case 1:
                        if (allGoodsInfoFragment == null) {
                            allGoodsInfoFragment = new NewAllGoodsInfoFragment();
                        }
                        fragment = allGoodsInfoFragment;
                        break;
                    case 2:
                        if (allCarsInfoFragment == null) {
                            allCarsInfoFragment = new NewAllCarsInfoFragment();
                        }
                        fragment = allCarsInfoFragment;
                        break;
                }
                return fragment;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // FragmentPagerAdapter reuses a fragment already attached under its tag without
                // calling getItem. Copying the result back keeps allInfoFragment non-null, for
                // example after the activity is recreated, so submitComprehensive can call it
                // safely.
                Object item = super.instantiateItem(container, position);
                if (position == 0) {
                    allInfoFragment = (NewAllInfoFragment) item;
                }
                return item;
            }

            @Override
            public int getCount() {
                return 3;
            }

            // Super is never called here, so fragments are not detached when their page leaves the
            // offscreen window.
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            }
        };

        mViewPager.setAdapter(fpAdapter);
        // With 3 pages the limit is 3 - 1 = 2, so from any page the other two stay created.
        mViewPager.setOffscreenPageLimit(fpAdapter.getCount() - 1);
        mViewPager.setScroll(true);
        searchLayout.setOnClickListener(this);
        backImage.setOnClickListener(this);
        mViewPager.addOnPageChangeListener(this);
        rlRottom.setOnClickListener(this);

        tvAllName.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvSearch1.setOnClickListener(this);
        tvSearch2.setOnClickListener(this);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Page 0 highlights tvAllName (view id tvLeftName1), page 1 highlights tvLeftName, and page 2
     * highlights tvRightName. The highlighted tab gets the solid background and white text; the
     * others get the stroke background and grey text.
     */
    @Override
    public void onPageSelected(int position) {
        // 当前的页序号
        currentPagePosition = position;
        switch (position) {
            case 0:
                tvAllName.setBackgroundResource(R.drawable.bg_txt_circle_solid_1a74ff_14dp);
                tvLeftName.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);
                tvRightName.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);

                tvAllName.setTextColor(getResources().getColor(R.color.white));
                tvLeftName.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                tvRightName.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                break;
            case 1:
                tvAllName.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);
                tvLeftName.setBackgroundResource(R.drawable.bg_txt_circle_solid_1a74ff_14dp);
                tvRightName.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);

                tvAllName.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                tvLeftName.setTextColor(getResources().getColor(R.color.white));
                tvRightName.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                break;
            case 2:
                tvAllName.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);
                tvRightName.setBackgroundResource(R.drawable.bg_txt_circle_solid_1a74ff_14dp);
                tvLeftName.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);

                tvAllName.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                tvRightName.setTextColor(getResources().getColor(R.color.white));
                tvLeftName.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            // The selection screen receives a 1-based tab. For example, viewing the cars page
            // (index 2) sends tab = 3.
            case R.id.search_layout:
                hideSoftKeyboard();
                if (mViewPager != null) {
                    Bundle bundle = new Bundle();
                    int tab = mViewPager.getCurrentItem() + 1;
                    bundle.putInt("tab", tab);
                    Logger.d(TAG, "LSC TAB ITEM = " + tab);
                    goActicity(NewFindCarFindGoodsSelectActivity.class, bundle);
                } else {
                    goActicity(NewFindCarFindGoodsSelectActivity.class);
                }
                break;

            case R.id.tvLeftName:
                tvAllName.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);
                tvLeftName.setBackgroundResource(R.drawable.bg_txt_circle_solid_1a74ff_14dp);
                tvRightName.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);

                tvAllName.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                tvLeftName.setTextColor(getResources().getColor(R.color.white));
                tvRightName.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                // Repainting here as well as in onPageSelected updates the tabs even when
                // setCurrentItem targets the page already showing, which fires no page-selected
                // callback.
                mViewPager.setCurrentItem(1);
                break;
            case R.id.tvLeftName1:
                tvAllName.setBackgroundResource(R.drawable.bg_txt_circle_solid_1a74ff_14dp);
                tvLeftName.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);
                tvRightName.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);

                tvAllName.setTextColor(getResources().getColor(R.color.white));
                tvLeftName.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                tvRightName.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tvRightName:
                tvAllName.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);
                tvRightName.setBackgroundResource(R.drawable.bg_txt_circle_solid_1a74ff_14dp);
                tvLeftName.setBackgroundResource(R.drawable.bg_txt_stroke_3686ff_14dp);

                tvAllName.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                tvRightName.setTextColor(getResources().getColor(R.color.white));
                tvLeftName.setTextColor(getResources().getColor(R.color.color_a2a9b4));
                mViewPager.setCurrentItem(2);
                break;
            // The action depends on the current page. Page 0 opens a text dialog pre-filled with
            // the user's mobile number and submits on confirm. Page 1 opens GoodSourceActivity and
            // page 2 opens CarsInfoActivity.
            case R.id.tvSearch:
                if (currentPagePosition == 0) {
                    inputDialog = new InputDialog(NewFindPublishActivity.this);
                    inputDialog.setPhoneData(userEntry.getMobile());
                    inputDialog.setYesOnclickListener(new InputDialog.onYesOnclickListener() {//确定按钮被点击了
                        @Override
                        public void onYesClick(String phone, String s) {
                            // The company id is sent as hydm, except that the two company ids
                            // 100000 and 100001 are replaced by the user's own id.
                            String hydm = userEntry.getCompanyId();
                            if (hydm.equals("100000") || hydm.equals("100001")) {
                                hydm = userEntry.getId();
                            }
                            try {
                                // An empty pkId with isPublish true sends status "2". The typed
                                // content is trimmed, and the nickname goes as the username.
                                submitComprehensive("", hydm, phone, s.trim(), true, userEntry.getNickName());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    inputDialog.setNoOnclickListener(new InputDialog.onNoOnclickListener() {//取消按钮被点击了
                        @Override
                        public void onNoClick() {
                            inputDialog.dismiss();
                        }
                    });
                    inputDialog.show();
                } else if (currentPagePosition == 1) {
                    startActivity(new Intent(mContext, GoodSourceActivity.class));
                } else if (currentPagePosition == 2) {
                    startActivity(new Intent(mContext, CarsInfoActivity.class));
                }
                break;
            case R.id.tvSearch1:
                // Starts the history screen from mContext rather than from this activity directly.
                Intent intent=new Intent(mContext, NewPublishHistoryActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.tvSearch2:
                Intent intent1=new Intent(mContext, GuessYouLikeActivity.class);
                mContext.startActivity(intent1);
                break;
        }
    }

    /**
     * Shows the progress indicator, builds the request with the status "2" for publish or "3" for
     * save, adds the shared headers and posts JSON to saveOrUpdateGqMsg.do. Both callbacks hide
     * the progress first, so it is cleared whatever the outcome. isPublish is captured by the
     * anonymous callback and picks every toast text.
     */
    private void submitComprehensive(String pkId, String hydm, String phone, String content, boolean isPublish, String username) throws IOException {
        showDefaultProgress();
        RequestParams params = ParamsUtil.getInstances().submitComprehensive(pkId, hydm, "", content,
                isPublish ? "2" : "3", username, phone);
        addRequestHeader(params);

        BaseApplication.getInstance().httpRequest.xPostjson(mContext, params, Constant.NEW_BASE_HTTP_GANGRONG + "saveOrUpdateGqMsg.do", new RequestResultJsonCallBack() {
            @Override
            public void onSuccess(String result) {
                hideProgress();
                try {
                    JSONObject json = new JSONObject(result);
                    // A reply without rspCod, or a body that is not JSON, throws JSONException and
                    // ends in the failure toast below.
                    String respCod = json.getString("rspCod");
                    // "0000" is the only code treated as success. On success the dialog closes,
                    // and the all-info fragment's onResume runs again only if page 0 is still
                    // showing when the reply arrives.
                    if (respCod.equals("0000")) {
                        Toast.makeText(mContext, isPublish ? "发布成功" : "保存成功", Toast.LENGTH_SHORT).show();
                        inputDialog.dismiss();
                        if (currentPagePosition == 0) {
                            allInfoFragment.onResume();
                        }
                    } else {
                        // On a publish the server's rspMsg is shown; on a save the fixed failure
                        // text is shown instead.
                        String rspMsg = json.getString("rspMsg");
                        Toast.makeText(mContext, isPublish ? rspMsg : "保存失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(mContext, isPublish ? "发布失败" : "保存失败", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                hideProgress();
                // The message and code are appended directly. For example, msg "timeout" with code
                // 500 on a publish reads "发布失败timeout 500".
                Toast.makeText(mContext, (isPublish ? "发布失败" : "保存失败") + msg + " " + code, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_wu_liu_zi_xun;
    }

}
