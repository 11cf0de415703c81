/*
 * Shows the detail of one logistics message: it fetches the message by id from the server through
 * the presenter and draws it into one of two layouts. initData takes the id and category from the
 * launching intent, or from the shared Constant fields when the intent has no id. It maps the
 * category label to the code "1", "2" or "3" and requests the record, with this activity as the
 * callback. onSuccess parses the reply into bean and fills the news layout for code "3" or the
 * cargo/truck layout for any other code. It keeps bean so the phone taps in onClick can read the
 * first record, while onFail and an empty record list hide both layouts.
 */
package com.alvenex.gangrong.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.adapter.yingkou.ItemListItemContentAdapter;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.bean.LogisticsDetailsBean;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.view.CheckDialog;
import com.alvenex.gangrong.utils.BackDataTool;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.ToastUtil;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * 物流消息详情
 */
@SuppressLint("NonConstantResourceId")
public class LogisticsDetailsActivity extends BaseActivity implements View.OnClickListener, BackDataTool {

    private TextView tvEndPort;
    private RecyclerView recyclerView;
    private TextView tvStartPort;
    private TextView tvType;
    /**
     * Parsed reply stored by onSuccess; it stays null until the first successful response, and
     * onClick reads its first content entry for the phone numbers.
     */
    private LogisticsDetailsBean bean;
    private String messageId = "";
    /**
     * Starts as the category label from the intent or Constant, then initData overwrites it with
     * the code "1", "2" or "3". Both the request and onSuccess use the code form.
     */
    private String messageType = "";
    private TextView tvReleaseTime;
    private TextView tvRemarks;
    private ImageView back;
    private TextView messagePhone;
    private LinearLayout type3View;
    private LinearLayout type12View;
    private TextView messageTitle;
    private TextView messageContent;
    private TextView messageTime;
    private RelativeLayout titleLayout;
    private TextView title;
    private LinearLayout rightLayout;
    private TextView contact;
    private TextView typeView12Phone;
    private LinearLayout noteView;
    /**
     * Created lazily in initData, so a repeated initData call reuses the same presenter.
     */
    private BasePresenter mPresenter;
    private LinearLayout editView;
    private TextView x_line;
    private TextView btnEdit;
    private TextView btnDelete;
    private TextView tvTruckNo;
    private View rootView;

    @Override
    public int getLayoutId() {
        return R.layout.logistics_message_details;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() throws IOException, NoSuchAlgorithmException {
        // The search area of the shared title bar is hidden on this screen.
        rightLayout.setVisibility(View.GONE);
        if (getIntent().getStringExtra("title") == null) {
            title.setText("消息详情");
        } else {
            title.setText(getIntent().getStringExtra("title"));
        }
        updateTitleLayoutColor(titleLayout);
        updateTitleColor(title);
        // An id in the intent wins. Without one, the id and type last stored in Constant are used,
        // and when that id is empty only a toast is shown while messageId and messageType stay
        // empty.
        if (getIntent().getStringExtra("id") == null) {
            if (Constant.messageId.isEmpty()) {
                Toast.makeText(this, "查询消息详情时出错", Toast.LENGTH_SHORT).show();
            } else {
                messageId = Constant.messageId;
                messageType = Constant.messageType;
            }
        } else {
            messageId = getIntent().getStringExtra("id");
            messageType = getIntent().getStringExtra("type");
        }
        // A label other than these three leaves messageType as the raw label and toggles neither
        // layout, so the request carries that label unchanged.
        switch (messageType) {
            case "运输信息类":
                messageType = "2";
                type3View.setVisibility(View.GONE);
                type12View.setVisibility(View.VISIBLE);
                break;
            case "货源信息类":
                messageType = "1";
                type3View.setVisibility(View.GONE);
                type12View.setVisibility(View.VISIBLE);
                break;
            case "综合信息类":
                messageType = "3";
                type12View.setVisibility(View.GONE);
                type3View.setVisibility(View.VISIBLE);
                break;
        }
        // This progress indicator is hidden by whichever of onSuccess or onFail runs.
        showDefaultProgress();
        if (mPresenter == null) {
            mPresenter = new BasePresenterImpl(this, userEntry);
        }
        String emptyFilter = "";
        // Only the type and the id narrow this query, and the five empty strings leave the other
        // filters unset. The reply comes back to onSuccess or onFail on this activity.
        mPresenter.getGoodsSupplyData(messageType, emptyFilter, emptyFilter, emptyFilter, emptyFilter, emptyFilter, "1", "1", messageId, this);

    }

    @Override
    protected void initEvent() {
        back.setOnClickListener(this);
        messagePhone.setOnClickListener(this);
        // Both phone views open the same dial prompt, each with a different phone field of the
        // loaded record.
        typeView12Phone.setOnClickListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        title = (TextView) findViewById(R.id.title_text);
        back = (ImageView) findViewById(R.id.back_image);
        rightLayout = findViewById(R.id.search_layout);
        type3View = findViewById(R.id.logistics_message_type3_view);
        type12View = findViewById(R.id.logistics_message_type12_view);
        messageTitle = (TextView) findViewById(R.id.logistics_message_type3_title);
        messageContent = (TextView) findViewById(R.id.logistics_message_type3_content);
        messageTime = (TextView) findViewById(R.id.logistics_message_type3_time);
        messagePhone = (TextView) findViewById(R.id.logistics_message_type3_phone);
        tvStartPort = findViewById(R.id.tvStartPort);
        tvType = findViewById(R.id.tvType);
        tvEndPort = findViewById(R.id.tvEndPort);
        tvReleaseTime = findViewById(R.id.tvReleaseTime);
        recyclerView = findViewById(R.id.recyclerView_list_item_content);
        tvRemarks = findViewById(R.id.tvRemarks);
        btnEdit = findViewById(R.id.btnEdit);
        btnDelete = findViewById(R.id.btnDelete);
        tvTruckNo = findViewById(R.id.tvTruckNumber);
        contact = findViewById(R.id.contact_text);
        noteView = findViewById(R.id.note_view);
        editView = findViewById(R.id.edit_view);
        // The edit/delete bar and its divider line are hidden, and btnEdit and btnDelete get no
        // listeners here.
        editView.setVisibility(View.GONE);
        x_line = findViewById(R.id.x_line);
        x_line.setVisibility(View.GONE);
        typeView12Phone = findViewById(R.id.logistics_message_type12_phone);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.back_image:
                finish();
                break;
            case R.id.logistics_message_type3_phone:
                // Both phone cases take the first entry of bean's content, so they rely on
                // onSuccess having already stored a reply with at least one entry.
                phoneCallDialog(bean.getContent().get(0).getMobile());
                break;
            case R.id.logistics_message_type12_phone:
                phoneCallDialog(bean.getContent().get(0).getContactPhone());
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(String result) {
        // The progress is hidden before parsing, so it is gone even if the parse throws.
        hideProgress();
        Gson gson = new Gson();
        bean = gson.fromJson(result, LogisticsDetailsBean.class);
        // An empty content list means the message no longer exists; otherwise only the first entry
        // is ever shown.
        if (bean.getContent().size() > 0) {
            // Uses the code mapped in initData, so for the three known labels the layout chosen
            // here matches the one set there.
            if (messageType.equals("3")) {
                type3View.setVisibility(View.VISIBLE);
                type12View.setVisibility(View.GONE);
                messageTitle.setText("物流资讯");
                messageContent.setText(bean.getContent().get(0).getContext());
                messagePhone.setText("联系方式：" + bean.getContent().get(0).getMobile());
                messageTime.setText(Constant.dateToString(bean.getContent().get(0).getRq()));
                typeView12Phone.setText("");
            } else {
                type3View.setVisibility(View.GONE);
                type12View.setVisibility(View.VISIBLE);
                contact.setText(bean.getContent().get(0).getContactPerson() + "    " + bean.getContent().get(0).getContactPhone());
                tvStartPort.setText(bean.getContent().get(0).getStartPlace());
                tvEndPort.setText(bean.getContent().get(0).getEndPlace());
                // Only null hides the remarks row; an empty string still shows the row with no
                // text.
                if (bean.getContent().get(0).getRemarks() == null) {
                    noteView.setVisibility(View.GONE);
                } else {
                    noteView.setVisibility(View.VISIBLE);
                    tvRemarks.setText(bean.getContent().get(0).getRemarks());
                }
                // Insertion order is kept, so the grid lists the fields in the order they are put
                // below.
                LinkedHashMap<String, String> map = new LinkedHashMap();
                long timeZ = 0L;
                // A missing creation time falls back to 0, which formats as the start of the epoch
                // in the device time zone rather than leaving the field blank.
                if (bean.getContent().get(0).getCreateTim() != null) {//  判断是否为null
                    timeZ = bean.getContent().get(0).getCreateTim();
                }
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                tvReleaseTime.setText(sdf.format(new Date(timeZ)));
                long timeX = 0L;
                // Car types 1 and 2 each add their own set of rows. Any other value adds none, so
                // the grid is built from an empty map.
                switch (bean.getContent().get(0).getCarType()) {
                    case 1:
                        map.put("车类型", "集装箱车");
                        // The mapped messageType "1" (goods) selects the cargo fields, and
                        // anything else selects the truck plate and free-slot fields.
                        if (messageType.equals("1")) {
                            map.put("箱型", emptyToSymbol(bean.getContent().get(0).getBoxType()));
                            map.put("箱个数", emptyToSymbol(bean.getContent().get(0).getBoxAmount() + ""));
                            map.put("货物名称", emptyToSymbol(bean.getContent().get(0).getCargoName()));
                            map.put("船公司", emptyToSymbol(bean.getContent().get(0).getShipCompany()));
                        } else {
                            map.put("车牌号", emptyToSymbol(bean.getContent().get(0).getTrkTrkno()));
                            map.put("空位箱型", emptyToSymbol(bean.getContent().get(0).getEmptyBoxType()));
                        }
                        // Price and tonnage rows are added for both message codes.
                        map.put("运价", emptyToSymbol(bean.getContent().get(0).getTransportPrices()));
                        map.put("吨数", emptyToSymbol(bean.getContent().get(0).getTonnage() + ""));
                        if (bean.getContent().get(0).getValidityPeriod() == null) {
                            timeX = 0L;
                        } else {
                            timeX = bean.getContent().get(0).getValidityPeriod();
                        }
                        SimpleDateFormat sdfX = new SimpleDateFormat("yyyy-MM-dd");
                        // A null validity period becomes 0 and shows as an empty string, not "-"
                        // and not an epoch date.
                        map.put("有效期", timeX == 0L ? "" : sdfX.format(new Date(timeX)));
                        break;
                    case 2:
                        map.put("车类型", "散货车");
                        map.put("车长", emptyToSymbol(bean.getContent().get(0).getCarLength()));
                        map.put("车型", emptyToSymbol(bean.getContent().get(0).getCarModel()));
                        map.put("货物名称", emptyToSymbol(bean.getContent().get(0).getCargoName()));
                        map.put("运价", emptyToSymbol(bean.getContent().get(0).getTransportPrices()));
                        // Only the goods code "1" adds the cargo details row for bulk trucks.
                        if (messageType.equals("1")) {
                            map.put("货物详情", emptyToSymbol(bean.getContent().get(0).getCargoDetails()));
                        }
                        map.put("吨数", emptyToSymbol(bean.getContent().get(0).getCargoWeight() + ""));
                        if (bean.getContent().get(0).getValidityPeriod() == null) {
                            timeX = 0L;
                        } else {
                            timeX = bean.getContent().get(0).getValidityPeriod();
                        }
                        SimpleDateFormat sdfY = new SimpleDateFormat("yyyy-MM-dd");
                        map.put("有效期", timeX == 0L ? "" : sdfY.format(new Date(timeX)));
                        break;
                }
                // Code "3" never reaches here, so only codes "1" and "2" set the type label; an
                // unmapped raw label leaves it as laid out.
                switch (messageType) {
                    case "1":
                        tvType.setText("货找车");
                        break;
                    case "2":
                        tvType.setText("车找货");
                        break;
                }
                typeView12Phone.setText("联系人:  " + bean.getContent().get(0).getContactPerson() + "    " + bean.getContent().get(0).getContactPhone());
                // A two-column grid, filled from the ordered map built above.
                GridLayoutManager manager = new GridLayoutManager(tvStartPort.getContext(), 2);
                recyclerView.setLayoutManager(manager);
                ItemListItemContentAdapter adapter = new ItemListItemContentAdapter(map);
                recyclerView.setAdapter(adapter);
            }
        } else {
            // The record list is empty here, so both layouts are hidden and only the toast
            // explains why.
            type3View.setVisibility(View.GONE);
            type12View.setVisibility(View.GONE);
            ToastUtil.show(mContext, "该消息已删除");
        }
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        // Clears the progress and both layouts, leaving the title bar and a toast with the
        // server's error text.
        hideProgress();
        Log.e("TAG", "errorMsg=>" + errorMsg);
        type3View.setVisibility(View.GONE);
        type12View.setVisibility(View.GONE);
        ToastUtil.show(this, errorMsg);
    }

    /**
     * 对话框
     */
    private void phoneCallDialog(String phone) {
        CheckDialog checkDialog = new CheckDialog(LogisticsDetailsActivity.this);
        checkDialog.setMessage(phone);
        checkDialog.setMessage2("是否拨打该电话号码?");
        checkDialog.setYesOnclickListener("确定", new CheckDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // The dialog is dismissed before the dialer opens, so it is not left showing when
                // the user comes back.
                checkDialog.dismiss();
                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // places the call. This is why no call permission is required.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        });
        checkDialog.setNoOnclickListener("取消", new CheckDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                checkDialog.dismiss();
            }
        });
        checkDialog.show();
    }

    /**
     * Maps null or empty text to "-" so a grid cell is never blank; for example, null gives "-"
     * and "20" stays "20".
     */
    private String emptyToSymbol(String content) {
        return (content == null || content.isEmpty()) ? "-" : content;
    }
}
