/*
 * Shows a customer-service screen whose title bar hides its back button. Its four cards are styled
 * alike and share one click handler. The phone card opens the dialer with the number from a string
 * resource, the browser card opens a fixed web page, the public-number card starts
 * PublicNoActivity, and the QQ card does nothing. Title text and layout colors are reapplied each
 * time the fragment starts.
 */
package com.alvenex.gangrong.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.base.BaseFragment;
import com.alvenex.gangrong.ui.activity.PublicNoActivity;

/**
 * 客服
 */
public class CustomerServiceFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Public tag string for this fragment.
     */
    public static final String TAG = "CustomerServiceFragment";

    ImageView backImage;
    TextView titleText;
    TextView menuText;
    RelativeLayout titleLayout;
    ImageView customerQqImg;
    CardView cardViewQq;
    CardView cardViewBrowser;
    ImageView quitGotoNext;
    ImageView browserImg;
    ImageView wechatImg;
    CardView cardViewPhone;
    CardView cardViewPublicNo;
    ImageView publicNoImg;

    private TextView msg;

    @Override
    protected int attachLayoutRes() {
        return R.layout.customer_service_layout;
    }

    @Override
    protected void initView() {
        backImage = (ImageView) view.findViewById(R.id.back_image);
        titleText = (TextView) view.findViewById(R.id.title_text);
        menuText = (TextView) view.findViewById(R.id.menu_text);
        titleLayout = (RelativeLayout) view.findViewById(R.id.title_layout);
        customerQqImg = (ImageView) view.findViewById(R.id.customer_qq_img);
        cardViewQq = (CardView) view.findViewById(R.id.cardView_qq);
        wechatImg = (ImageView) view.findViewById(R.id.wechat_img);
        cardViewPhone = (CardView) view.findViewById(R.id.cardView_phone);
        browserImg = (ImageView) view.findViewById(R.id.browser_img);
        cardViewBrowser = (CardView) view.findViewById(R.id.cardView_browser);
        publicNoImg = (ImageView) view.findViewById(R.id.public_no_img);
        quitGotoNext = (ImageView) view.findViewById(R.id.quit_goto_next);
        cardViewPublicNo = (CardView) view.findViewById(R.id.cardView_public_no);
    }

    @Override
    protected void initData() {
        titleText.setText(getResources().getString(R.string.customerservice_center));
        backImage.setVisibility(View.GONE);

        // All four cards get the same radius, elevation and padding from initCardView.
        initCardView(cardViewQq);
        initCardView(cardViewPhone);
        initCardView(cardViewBrowser);
        initCardView(cardViewPublicNo);
    }

    @Override
    protected void initEvent() {
        cardViewQq.setOnClickListener(this);
        cardViewPhone.setOnClickListener(this);
        cardViewBrowser.setOnClickListener(this);
        cardViewPublicNo.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart rather than once in initData, so the title text and bar colors are
        // applied again whenever the fragment becomes visible.
        updateTitleColor(titleText);
        updateTitleLayoutColor(titleLayout);
    }

    private void initCardView(CardView cardView) {
        // CardView takes these values in pixels, so the radius and elevation are 8 px, not 8 dp.
        // The padding is 5 px on each side.
        cardView.setRadius(8);
        cardView.setCardElevation(8);
        cardView.setContentPadding(5, 5, 5, 5);
    }

    @Override
    public void onClick(View v) {
        // Only the browser case uses this variable; the phone case builds its own intent.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.cardView_qq:
                // Tapping the QQ card does nothing.
                break;
            case R.id.cardView_phone:
                // The dial string is "tel:" plus the service number resource. ACTION_DIAL opens
                // the dialer with the number filled in and needs no call permission.
                String number = "tel:" + getString(R.string.activity_port_port_service);
                // 打开拨号界面
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(number));
                // Starts the dialer in a new task.
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(callIntent);
                break;
            case R.id.cardView_browser:
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // Opens a fixed web address in whichever app handles ACTION_VIEW. startActivity
                // throws ActivityNotFoundException if no app can.
                Uri content_url = Uri.parse("http://www.harbor-service.example/");
                intent.setData(content_url);
                startActivity(intent);
                break;

            case R.id.cardView_public_no:
                // Opens PublicNoActivity from this fragment's context.
                startActivity(new Intent(mContext, PublicNoActivity.class));
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
