/*
 * A first-run guide that shows three full-screen images in a ViewPager above a row of grey dots. A
 * separate selected-dot image slides along that row as the pages scroll. The begin button is
 * visible only on the last page. Pressing it records the guide as seen, both persisted in
 * AppConfig and in the static Constant.GUIDE_FLAG, then opens LoginActivity and finishes. Each
 * page's image is decoded into the static Bitmap btp, which onDestroy recycles.
 */
package com.alvenex.gangrong.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.utils.AppConfig;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;

import java.io.InputStream;

public class NewGuideActivity extends BaseActivity {
    private static final String TAG = NewGuideActivity.class.getSimpleName();
    private int[] mGuidArray;
    ViewPager mGuidViewPager;
    Button mButonBegin;
    ImageView mGuidIndicatorSelected;
    LinearLayout mGuidIndicatorContainer;
    private ImageView mMImageView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mGuidViewPager = (ViewPager) findViewById(R.id.guid_viewPager);
        mButonBegin = (Button) findViewById(R.id.buton_begin);
        mGuidIndicatorContainer = (LinearLayout) findViewById(R.id.guid_indicator_container);
        mGuidIndicatorSelected = (ImageView) findViewById(R.id.guid_indicator_selected);


        // Both flags are set before leaving, so the persisted value and the in-memory value agree.
        mButonBegin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfig.put(mContext, "GUIDE", true);
                Constant.GUIDE_FLAG = true;
                Intent intent = new Intent(NewGuideActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        //准备数据
        mGuidArray = new int[]{R.drawable.bg_guide1, R.drawable.bg_guide2, R.drawable.bg_guide3};
        //添加图片适配器
        mGuidViewPager.setAdapter(new GuidPagerAdapter());

        //准备小圆点
        for (int i = 0; i < mGuidArray.length; i++) {
            ImageView dotImg = new ImageView(NewGuideActivity.this);
            dotImg.setImageResource(R.drawable.dot_normal);  //设置图像
            // Converts 10dp to pixels, rounding to the nearest pixel. At density 3.0 this gives 30
            // + 0.5 = 30.5, which truncates to 30.
            int imgSize = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()) + 0.5f);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgSize, imgSize);

            if (i == 0) {
                mGuidIndicatorContainer.addView(dotImg, params);
            } else {
                // Every dot after the first gets a left margin of five dot widths, so dots sit six
                // widths apart. With 30px dots that is a 150px margin and a 180px pitch.
                params.leftMargin = 5 * imgSize;
                mGuidIndicatorContainer.addView(dotImg, params);
            }
        }

    }

    @Override
    protected void initEvent() {
        initListener();
    }

    class GuidPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Reports zero pages if the adapter is queried before initData fills the array.
            return mGuidArray != null ? mGuidArray.length : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page's ImageView itself, so an identity check is enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = new ImageView(NewGuideActivity.this);
            view.setScaleType(ImageView.ScaleType.FIT_XY);//设置图片拉伸
            int icon = mGuidArray[position];
            // Decodes the resource directly; if that throws, Glide loads the same resource, using
            // it as its own placeholder.
            try {
                getBitmapForImgResourse(mContext, icon, view);
            } catch (Exception e) {
                Logger.e(TAG, "e------" + e);
                Glide.with(mContext)
                        .load(icon)
                        .placeholder(icon)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(view);

            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private void initListener() {
        mGuidViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Measured on the first scroll callback, after layout has positioned the dots. It
            // needs at least two dots, because child 1 is read.
            private int mSpace;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mSpace == 0) {
                    mSpace = mGuidIndicatorContainer.getChildAt(1).getLeft() - mGuidIndicatorContainer.getChildAt(0).getLeft();
                }
                //当前坐标 = mSpace * Position + mSpace * positionOffset 根据引导页图片和小圆点设置
                int leftMargin = (int) (mSpace * position + mSpace * positionOffset + 0.5f);
                // With mSpace 180, position 1 and offset 0.5, the margin is 180 + 90 + 0.5, which
                // truncates to 270. The cast requires the selected dot's parent to be a
                // RelativeLayout.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mGuidIndicatorSelected.getLayoutParams();
                params.leftMargin = leftMargin;
                mGuidIndicatorSelected.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int position) {
                //显示或隐藏按钮
                if (position == mGuidViewPager.getAdapter().getCount() - 1) {//如果到了最后一个加载activity，显示按钮
                    mButonBegin.setVisibility(View.VISIBLE);
                } else {
                    mButonBegin.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Static and overwritten on every page decode, so it holds only the most recently decoded
     * image.
     */
    public static Bitmap btp;

    /**
     * Decodes at full size, since inSampleSize is 1, using RGB_565 at 2 bytes per pixel. A
     * 1080x1920 image takes about 4 MB. The target view is remembered in mMImageView for
     * onDestroy. Exceptions are logged here and not rethrown.
     */
    public void getBitmapForImgResourse(Context mContext, int drawableId, ImageView mImageView) {
//这里的代码，就是将图片资源转换为bitmap，存储在内存中
        try {
            mMImageView = mImageView;
            InputStream is = mContext.getResources().openRawResource(drawableId);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inSampleSize = 1;
            btp = BitmapFactory.decodeStream(is, null, options);
            if (btp != null && mImageView != null) {
                mImageView.setImageBitmap(btp);
            }
            is.close();
        } catch (Exception e) {
            Logger.e(TAG, "E------" + e.getMessage());
        }
    }

    /*******
     * 释放图片内存
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // btp is static, so this releases the bitmap from the last decode, and the field is
        // cleared so no later code reaches a recycled bitmap.
        if (btp != null) {
            btp.recycle();
            btp = null;
        }
        // mMImageView is the view from the most recent getBitmapForImgResourse call; its
        // background is cleared inside a try that only logs errors.
        if (mMImageView != null) {
            try {
                mMImageView.setBackground(null);
            } catch (Exception e) {
                Logger.e(TAG, "E----" + e.getMessage());
            }
        }
        // Asks the runtime to collect garbage after the bitmap has been released.
        System.gc();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_guide;
    }
}
