/*
 * Splash screen that waits 500 ms and then opens the main, login or guide screen, chosen from two
 * flags stored in AppConfig. A static handler holding a weak reference to the activity delivers
 * the delayed message, and onDestroy clears that handler only when it belongs to this instance.
 */
package com.alvenex.gangrong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.alvenex.gangrong.utils.AppConfig;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;

import java.lang.ref.WeakReference;

/**
 * 闪屏页
 */
public class SplashActivity extends AppCompatActivity {

    private static MyHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 判断是不是从Launcher主入口正常启动的，
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        Boolean isLogin = (Boolean) AppConfig.get(getApplicationContext(), "STATE", false);
        Boolean isGuide = (Boolean) AppConfig.get(getApplicationContext(),"GUIDE",false);
        handler = new MyHandler(this);
        Logger.i("SplashActivity","SplashActivity isLogin"+isLogin);
        // GUIDE decides whether the guide screen is shown; only when GUIDE is true does STATE
        // choose between main (1001) and login (1002). Constant.GUIDE_FLAG copies GUIDE into a
        // static field.
        if (isGuide) {
            Constant.GUIDE_FLAG = true;
            if (isLogin) {
                handler.sendEmptyMessageDelayed(1001, 500);
             } else {
                handler.sendEmptyMessageDelayed(1002, 500);
            }
        } else {
            Constant.GUIDE_FLAG = false ;
            handler.sendEmptyMessageDelayed(1003, 500);
        }
    }

    /**
     * Static, so it holds no implicit reference to the activity; the weak reference lets a pending
     * message find the activity gone and do nothing.
     */
    static class MyHandler extends Handler {
        WeakReference<SplashActivity> mActivityReference;

        MyHandler(SplashActivity activity) {
            mActivityReference = new WeakReference<SplashActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final SplashActivity activity = mActivityReference.get();
            if (activity != null) {
                // Each case starts its target screen and finishes the splash so that back does not
                // return to it; unknown codes are ignored.
                switch (msg.what) {
                    case 1001:
                        activity.startActivity(new Intent(activity, MainActivity.class));
                        activity.finish();
                        break;
                    case 1002:
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                        activity.finish();
                        break;
                    case 1003:
                        activity.startActivity(new Intent(activity, NewGuideActivity.class));
                        activity.finish();
                        break;

                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // handler is static and a later splash instance may have replaced it, so only the instance
        // that created it removes its pending messages and clears it.
        if (handler != null && handler.mActivityReference.get() == this) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
        ((ViewGroup) this.getWindow().getDecorView()).removeAllViews();
        //代码手动清除内存
        System.gc();
    }

}
