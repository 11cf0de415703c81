/*
 * Builds a port home page: a title and banner chosen by the stored port type, and a list of menu
 * entries whose images come from stored resource ids, with the banner placed as the list's header.
 * setUi does all the building from Hawk storage. It runs from initData and again on every
 * onResume, so each resume creates a new adapter and a new banner. The back button finishes the
 * host activity.
 */
package com.alvenex.gangrong.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.NewListHomeAdapter1;
import com.alvenex.gangrong.base.BaseFragment;
import com.alvenex.gangrong.bean.NewUserEntity;
import com.alvenex.gangrong.utils.Constant;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class YingkouPortFragment extends BaseFragment {
    protected NewUserEntity userEntry;
    public static final String TAG = "YingkouPortFragment";

    private RelativeLayout mTitleLayout;
    private Banner mBanner;
    private TextView mTitleText,mMenuText;
    private ImageView mBackImage;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSrlLayout;
    private NewListHomeAdapter1 mAdapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.page_fragment_yingkou;
    }

    @Override
    protected void initView() {
        mTitleLayout = view.findViewById(R.id.title_layout);
        mBackImage = view.findViewById(R.id.back_image);
        mTitleText = view.findViewById(R.id.title_text);
        mMenuText = view.findViewById(R.id.menu_text);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mSrlLayout= view.findViewById(R.id.srl_layout);
        mMenuText.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        setUi();
    }

    private List<Integer> mImageList = new ArrayList<>();
    private void setUi(){
        // Hawk must be built before any get, so it is built here only when that has not happened
        // yet.
        if (!Hawk.isBuilt()) Hawk.init(mContext).build();
        List<String> textNameList = new ArrayList<>();
        List<Integer> resNameList = Hawk.get(Constant.YINGKOU_ID);
        // One placeholder label per stored resource id, so the label, image and flag lists passed
        // to the adapter are the same length. For example, three ids give three "z" labels and
        // three false flags.
        for (int i =0;i<resNameList.size();i++){
            textNameList.add("z");
        }

        updateTitleColor(mTitleText);
        // setUi runs again on every resume, so start from an empty banner list
        mImageList.clear();
        int port_type = Hawk.get(Constant.PORT_TYPE);
        // Port type 1, 2 or 3 picks the title and the single banner image. Any other value leaves
        // the title as it was and the banner with no images.
        switch (port_type){
            case 1:
                mTitleText.setText("营口港");
                mImageList.add(R.drawable.yk_banner);
                break;
            case 2:
                mTitleText.setText("绥中港");
                mImageList.add(R.drawable.sz_port_banner);
                break;
            case 3:
                mTitleText.setText("盘锦港");
                mImageList.add(R.drawable.panjingang);
                break;
        }

        updateTitleLayoutColor(mTitleLayout);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.removeAllViews();
        List<Boolean> isSignList = new ArrayList<>();
        for (int i =0;i<resNameList.size();i++){
            isSignList.add(false);
        }
        mAdapter  = new NewListHomeAdapter1(R.layout.page_item_new_home, textNameList, mContext, resNameList,isSignList);
        mRecyclerView.setAdapter(mAdapter);
        mSrlLayout.setEnableLoadmore(false);
        mAdapter.notifyDataSetChanged();
        mAdapter.setOnCustomListener(new NewListHomeAdapter1.OnCustomListener() {
            @Override
            public void onClick(int position) {

            }
        });

        LayoutInflater inflater = LayoutInflater.from(mContext);
        LinearLayout header = (LinearLayout) inflater.inflate(R.layout.page_head_banner, null);

        // The banner from the previous setUi call is stopped before being replaced, so its
        // auto-play does not keep running beside the new one.
        if (mBanner != null) mBanner.stopAutoPlay();
        mBanner = (Banner) header.findViewById(R.id.head_banner);
        // A view can have only one parent, so the banner is taken out of the inflated header
        // layout before the adapter adds it as its header.
        header.removeView(mBanner);
        mAdapter.addHeaderView(mBanner);

        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mBanner.setImages(mImageList);
        // Pages turn every 5000 ms, that is every 5 seconds.
        mBanner.setDelayTime(5000);
        mBanner.start();


    }
    /**
     * Loads each banner entry, here a drawable id from mImageList, stretched to fill the view. The
     * yk_banner drawable shows while loading and on error.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(mActivity).
                    load(path).
                    placeholder(R.drawable.yk_banner).
                    error(R.drawable.yk_banner)
                    .into(imageView);
        }
    }

    @Override
    protected void initEvent() {
        mBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

    }
    @Override
    public void onResume() {
        super.onResume();
        // Restarts auto-play of the current banner. setUi then stops it and puts a new, started
        // banner in its place.
        if (mBanner != null){
            mBanner.startAutoPlay();
        }
        setUi();
    }
}
