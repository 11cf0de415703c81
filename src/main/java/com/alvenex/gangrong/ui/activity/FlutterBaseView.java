/*
 * Hosts a Flutter view and hands it the signed-in user's session as one comma-joined string. The
 * intent's "type" picks which user fields go into that string and in what order. The string is
 * passed to Flutter.createView as the initial route. The view shares the channel
 * "MethodChannelPlugin" with this activity. goToPay and uploadImage start other activities, and
 * onActivityResult sends their outcome back to Flutter as the "argument" method on that channel.
 */
package com.alvenex.gangrong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alvenex.gangrong.R;
import com.alvenex.gangrong.bean.NewUserEntity;
import com.alvenex.gangrong.ui.yingkouacitivity.BoxUploadImageActivity;
import com.alvenex.gangrong.utils.AppConfig;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.MethodChannelPlugin;

import io.flutter.facade.Flutter;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.FlutterView;

import java.util.ArrayList;
import java.util.List;

public class FlutterBaseView extends AppCompatActivity {

    private FlutterView view;
    /**
     * Position and id saved by goToPay and sent back to Flutter when the payment screen returns.
     */
    int mPosition = 0;
    int mId = 0;
    MethodChannel mMethodChannel;
    private String sendData = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_flutter_base_view);

        // With no "type" extra the value is 0, which takes the default branch.
        int type = this.getIntent().getIntExtra("type", 0);

        // Each branch calls methods on this object, so a stored user is required before this
        // screen opens.
        NewUserEntity userEntity = (NewUserEntity) AppConfig.readObject(this, "USER");

        // The fields carry no keys, so Flutter can tell them apart only by their position in the
        // joined string.
        List<String> dataSend = new ArrayList<>();

        switch (type) {
            case 6:
                dataSend.add(Constant.isDebug ? "debug" : "life");
                dataSend.add(userEntity.getId());
                dataSend.add(userEntity.getToken());
                dataSend.add(type+"");
                dataSend.add(userEntity.getMobile());
                // Only the first role's name is sent, so the user needs at least one role.
                dataSend.add(userEntity.getRoles().get(0).getName());
                dataSend.add(userEntity.getId());
                dataSend.add(userEntity.getId());
                dataSend.add(userEntity.getMerchantUserId());
                dataSend.add(userEntity.getMerchantToken());

                break;
            case 7://容器列表
                dataSend.add(Constant.isDebug ? "debug" : "life");
                dataSend.add(userEntity.getId());
                dataSend.add(userEntity.getToken());
                dataSend.add(type+"");

                // For these two company ids the user's own id fills the company slot instead of
                // the company id.
                if (userEntity.getCompanyId().equals("100000") || userEntity.getCompanyId().equals("100001")) {
                    dataSend.add(userEntity.getId());
                } else {
                    dataSend.add(userEntity.getCompanyId());
                }

                dataSend.add(userEntity.getId());
                dataSend.add(userEntity.getMobile());
                // If the "box" extra is missing, StringBuffer writes the text "null" in this slot.
                dataSend.add(getIntent().getStringExtra("box"));

                break;
            case 8://可提箱
                dataSend.add(Constant.isDebug ? "debug" : "life");
                dataSend.add(userEntity.getId());
                dataSend.add(userEntity.getToken());
                dataSend.add(type+"");

                if (userEntity.getCompanyId().equals("100000") || userEntity.getCompanyId().equals("100001")) {
                    dataSend.add(userEntity.getId());
                } else {
                    dataSend.add(userEntity.getCompanyId());
                }

                dataSend.add(userEntity.getId());
                dataSend.add(userEntity.getMobile());

                break;
            case 4://公司订单
                dataSend.add(Constant.isDebug ? "debug" : "life");
                dataSend.add(userEntity.getId());
                dataSend.add(userEntity.getToken());
                dataSend.add(type+"");
                dataSend.add(userEntity.getId());
                dataSend.add(userEntity.getMerchantUserId());
                dataSend.add(userEntity.getMerchantToken());
                String companyName = userEntity.getCompanyName();
                // Commas in the name become full-width commas so the name stays one field when
                // joined. A null name is written as the text "null".
                dataSend.add(companyName == null ? null : companyName.replace(",", "，"));
                dataSend.add(userEntity.getRoles().get(0).getName());

                break;
            case 5://司机订单
                dataSend.add(Constant.isDebug ? "debug" : "life");
                dataSend.add(userEntity.getId());
                dataSend.add(userEntity.getToken());
                dataSend.add(type+"");
                dataSend.add(userEntity.getMobile());
                dataSend.add(userEntity.getRoles().get(0).getName());


                if (userEntity.getCompanyId().equals("100000") || userEntity.getCompanyId().equals("100001")) {
                    dataSend.add(userEntity.getId());
                } else {
                    dataSend.add(userEntity.getCompanyId());
                }

                break;
            case 9://出车拖车
                dataSend.add(Constant.isDebug ? "debug" : "life");
                dataSend.add(userEntity.getId());
                dataSend.add(userEntity.getToken());
                dataSend.add(type+"");

                if (userEntity.getCompanyId().equals("100000") || userEntity.getCompanyId().equals("100001")) {
                    dataSend.add(userEntity.getId());
                } else {
                    dataSend.add(userEntity.getCompanyId());
                }

                dataSend.add(userEntity.getId());
                dataSend.add(userEntity.getMobile());
                dataSend.add("9");

                break;
            case 10://出车重柜
                dataSend.add(Constant.isDebug ? "debug" : "life");
                dataSend.add(userEntity.getId());
                dataSend.add(userEntity.getToken());
                dataSend.add(type+"");

                if (userEntity.getCompanyId().equals("100000") || userEntity.getCompanyId().equals("100001")) {
                    dataSend.add(userEntity.getId());
                } else {
                    dataSend.add(userEntity.getCompanyId());
                }

                dataSend.add(userEntity.getId());
                dataSend.add(userEntity.getMobile());
                dataSend.add("10");
                break;
            default:
                // Default payload, for example type 3 with user "u1" and token "t1" in debug gives
                // "debug,u1,t1,3".
                dataSend.add(Constant.isDebug ? "debug" : "life");
                dataSend.add(userEntity.getId());
                dataSend.add(userEntity.getToken());
                dataSend.add(type+"");

                break;
        }

        view = Flutter.createView(this, getLifecycle(), dataConnect(dataSend));
        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        );
        // The same channel name is used on the next line so this activity can push results to the
        // Dart side.
        MethodChannelPlugin.registerWith(view);
        mMethodChannel = new MethodChannel(view, "MethodChannelPlugin");
        addContentView(view, layout);
    }

    public void showContent() {
        finish();
    }

    /**
     * Opens the payment page for url and keeps position and id for onActivityResult.
     */
    public void goToPay(String url, int position, int id) {
        mPosition = position;
        mId = id;

        Intent intent = new Intent(FlutterBaseView.this, YKPayActivity.class);
        intent.putExtra("flutter", "flutter");
        intent.putExtra("url", url);
        startActivityForResult(intent, 0x20);
    }


    public void uploadImage(String s) {
        Intent intent = new Intent(FlutterBaseView.this, BoxUploadImageActivity.class);
        // An empty s starts the upload screen without an "id" extra.
        if (!s.isEmpty()) {
            intent.putExtra("id", s);
        }
        startActivityForResult(intent, 0x21);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0x20) {
            // Sends [position, id] from the last goToPay whatever the result code, so Flutter
            // hears back even when payment is cancelled.
            mMethodChannel.invokeMethod("argument", new int[]{mPosition, mId});
        } else if (requestCode == 0x21) {
            if (null != data) {
                String result = data.getStringExtra("imagePath");
                String id = data.getStringExtra("id");
                StringBuffer back = new StringBuffer();
                if (null != id) {
                    // With id "12" and path "/a.jpg" this sends "12和/a.jpg", which joins the id
                    // and path into one string.
                    back.append(id).append("和").append(result);
                    mMethodChannel.invokeMethod("argument", back.toString());
                } else {
                    mMethodChannel.invokeMethod("argument", result);
                }

            } else {
                // Sends null when the upload screen returns no data, so Flutter still gets a
                // reply.
                mMethodChannel.invokeMethod("argument", null);
            }
        }
    }


    /**
     * Joins the fields with commas and adds no trailing comma. ["a","b"] gives "a,b" and an empty
     * list gives "".
     */
    private String dataConnect(List<String> datas) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < datas.size(); i++) {
            result.append(datas.get(i));
            if (i < datas.size() - 1) {
                result.append(",");
            }
        }
        return result.toString();
    }
}
