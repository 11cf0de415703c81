/*
 * Runs the app's main tabbed screen. Users without a token are sent to login; everyone else
 * triggers a version check, and when the first returned version name differs from the literal
 * compared in onSuccess, a blocking upgrade dialog downloads and opens an APK. Four tab fragments
 * share one container and are switched with hide/show transactions keyed by the tag held in
 * fragmentTag. For users whose role names contain the truck-driver role, a Runnable re-posts
 * itself on the main-looper Handler every 30 seconds to poll for a new message. A message with an
 * unseen id raises a system notification and increments the persisted unread count shown on the
 * red tip view. The same Handler also carries the download callbacks' result codes 17, 18 and 19
 * onto the UI thread.
 */
package com.alvenex.gangrong.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.huawei.hms.ml.scan.HmsScan;
import com.orhanobut.hawk.Hawk;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.app.BaseApplication;
import com.alvenex.gangrong.base.BaseActivity;
import com.alvenex.gangrong.base.FragmentFactory;
import com.alvenex.gangrong.bean.ConsultancyBean;
import com.alvenex.gangrong.bean.NewBaseBean;
import com.alvenex.gangrong.bean.NewUserEntity;
import com.alvenex.gangrong.bean.UpdataAppBean;
import com.alvenex.gangrong.eventbus.MyMsg;
import com.alvenex.gangrong.presenter.BasePresenter;
import com.alvenex.gangrong.presenter.impl.BasePresenterImpl;
import com.alvenex.gangrong.ui.fragment.CustomerServiceFragment;
import com.alvenex.gangrong.ui.fragment.HomeFragment;
import com.alvenex.gangrong.ui.fragment.MessageFragment;
import com.alvenex.gangrong.ui.fragment.MineFragment;
import com.alvenex.gangrong.ui.view.BaseView;
import com.alvenex.gangrong.ui.view.DownloadDialog;
import com.alvenex.gangrong.ui.view.TipView;
import com.alvenex.gangrong.utils.AppConfig;
import com.alvenex.gangrong.utils.BackOperationTool;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.ContantUrl;
import com.alvenex.gangrong.utils.DownloadUtil;
import com.alvenex.gangrong.utils.FileUtils;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.NumberUtil;
import com.alvenex.gangrong.utils.SharePreferencesUtil;
import com.alvenex.gangrong.utils.ToastUtil;
import com.alvenex.gangrong.widget.UpdateProgressDialog;
import com.alvenex.gangrong.widget.UpgradeDialog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * Version-check results arrive through the BaseView callbacks onSuccess/onFail, and polling
 * results through onOperationSuccess/onOperationFail, all from the same presenter instance.
 */
public class MainActivity extends BaseActivity implements BaseView, BackOperationTool, RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Passed to requestPermissions in the upgrade confirm callback and matched again in
     * onRequestPermissionsResult to start the download.
     */
    public static final int REQUEST_PERMISSION_MAIN = 3;
    private BasePresenter basePresenter;
    private UpgradeDialog upgradeDialog;
    private UpdateProgressDialog progressDialog;
    private static final String TAG = "MainActivity";
    /**
     * First entry of the returned version list, set in onSuccess; onRequestPermissionsResult reads
     * its URL, so that path depends on onSuccess having run first.
     */
    private UpdataAppBean.DataBean.ListBean listBean;
    /**
     * Time in ms of the last back press that showed the exit hint; starting at 0 makes the first
     * press always show the hint.
     */
    private Long firstTime = 0l;
    /**
     * Tag of the fragment currently shown; onCheckedChanged hides whatever is found under this tag
     * before switching.
     */
    private String fragmentTag = "";

    private RadioGroup mRg;
    private FragmentManager fragmentManager;
    private FragmentTransaction ft;
    private HomeFragment homeFragment;
    private MineFragment userFragment;
    private Fragment fragment = null;
    private MessageFragment msgFragment;
    private CustomerServiceFragment csFragment;
    private TipView redTipView;

    private int count = 0;//为了记录轮询多少次

    /**
     * Bound to the main looper so download callbacks, which may fire on another thread, reach the
     * dialogs on the UI thread; the polling runnable is also posted here.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 17 means failure, 18 success and 19 progress; only the download listeners in
            // onRequestPermissionsResult and onSuccess send these codes.
            switch (msg.what) {
                case 17:
                    Toast.makeText(MainActivity.this, "下载失败,请检查网络后重试", Toast.LENGTH_SHORT).show();
                    break;
                case 18:
                    //下载成功
                    Log.e("address", ContantUrl.absolutePath + File.separator + "GangGang/Apk/GangGang.apk");
                    // The same fixed path is rebuilt for the existence check and again for
                    // openFile, so both always refer to one file.
                    File file = new File(ContantUrl.absolutePath + File.separator + "GangGang/Apk/GangGang.apk");
                    if (file.exists()) {
                        // 安装app
                        Toast.makeText(MainActivity.this, "正在打开文件进行安装...", Toast.LENGTH_SHORT).show();
                        openFile(ContantUrl.absolutePath + File.separator + "GangGang/Apk/GangGang.apk");
                    } else {
                        Toast.makeText(MainActivity.this, "下载文件出错", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 19:
                    // downloadDialog is created in onSuccess, and every download starts from the
                    // dialog built there, so it exists before any progress message arrives.
                    if (!downloadDialog.isShowing()) {
                        downloadDialog.show();
                    }

                    // downloadNumber is read when the message is handled rather than when it is
                    // sent, so a burst of updates shows the newest value; at 100 the dialog
                    // closes.
                    if (downloadNumber == 100) {
                        downloadDialog.dismiss();
                    }
                    downloadDialog.setProgress(downloadNumber);

                    break;
            }
        }
    };
    private DownloadDialog downloadDialog;
    private int downloadNumber = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_child;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with unregister in onDestroy; posted objects reach onEvent.
        EventBus.getDefault().register(this);
        IntentFilter finishFilter = new IntentFilter("com.alvenex.gangrong.mainfinish");
        // The exported-flag overload exists only from API 33; there the receiver is registered as
        // not exported, so only broadcasts from inside the app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(finishReceiver, finishFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(finishReceiver, finishFilter);
        }
        initFragmentManager();
        mRg = (RadioGroup) findViewById(R.id.rg);

        // At startup this removes an APK at a different fixed path from the one the upgrade
        // download opens.
        FileUtils.deleteFile(new File(ContantUrl.absolutePath + File.separator + "GangGang/GangGang_release-1.0.apk"));
    }

    @Override
    protected void initData() {
        //实例化工具类
        NumberUtil numberUtil = new NumberUtil();

        //调试状态同步
        Constant.isDebug = SharePreferencesUtil.getIsDebug(this, "isDebug");
        Constant.setUrl();
        Log.e("TAG", "is debug = >" + Constant.isDebug);

        // A missing user or token sends the user to login and closes this screen; the return skips
        // the version check.
        if (userEntry == null || userEntry.getToken() == null) {
            goActicity(LoginActivity.class);
            finish();
            return;
        } else {
            //检查更新
            requestAppVersion();
            //切换环境服务器地址获取
            String baseUrl = userEntry.getBaseUrl();
            // The user's own base URL overrides Constant.BASE_HTTP only when non-empty, and only
            // after the version request has been issued.
            if (!TextUtils.isEmpty(baseUrl))
                Constant.BASE_HTTP = baseUrl;
        }

    }

    /**
     * Hawk is built only once. The Home fragment is looked up by tag first, so an instance
     * restored after recreation is reused instead of a second one being added.
     */
    private void initFragmentManager() {
        if (!Hawk.isBuilt()) {
            Hawk.init(this).build();
        }
        fragmentTag = "HomeFragment";
        fragmentManager = getSupportFragmentManager();
        ft = fragmentManager.beginTransaction();
        fragment = fragmentManager.findFragmentByTag("HomeFragment");
        if (fragment == null) {
            fragment = new HomeFragment();
            ft.add(R.id.content, fragment, fragmentTag);
            // Because onBackPressed never calls super, the back key does not pop these back-stack
            // entries.
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
        }

        // Used by onResume and showNotification to show the unread count.
        redTipView = (TipView) findViewById(R.id.home_red_view);
    }

    /**
     * The presenter is created lazily and shared with intoData; whichever runs first builds it
     * with the userEntry of that moment.
     */
    private void requestAppVersion() {
        if (basePresenter == null) {
            basePresenter = new BasePresenterImpl(mContext, userEntry, this);
        }
        basePresenter.requestAppVersion();
    }

    /**
     * 检查权限
     *
     * @param permission 权限名
     * @return true-权限未开启
     * false-权限开启
     */
    public boolean checkPermission(String permission) {
        return ActivityCompat.checkSelfPermission(MainActivity.this, permission) != PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION_MAIN:
                // Only the first result is checked. That is WRITE_EXTERNAL_STORAGE, first in the
                // array requested in confirm. A denial closes the screen.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.show(mContext, "权限被禁止，无法下载文件");
                    finish();
                } else {
                    // Uses the URL from listBean and, unlike the listener in onSuccess, also logs
                    // each progress step.
                    DownloadUtil.get().download(listBean.getUrl(), "/GangGang/Apk", new DownloadUtil.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess() {//下载成功
                            Log.e("TAG", "下载成功..");
                            handler.sendEmptyMessage(18);
                        }

                        @Override
                        public void onDownloading(int progress) {//下载进度
                            Log.e("TAG", "正在下载.." + progress);
                            // Written here and read by the Handler when message 19 is processed.
                            downloadNumber = progress;
                            handler.sendEmptyMessage(19);
                        }

                        @Override
                        public void onDownloadFailed() {//下载失败处理
                            handler.sendEmptyMessage(17);
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void initEvent() {
        // mRg is found in initView, which must run before this.
        mRg.setOnCheckedChangeListener(this);
        if (userEntry != null) {
            List<String> roleNames = userEntry.getRoleNames();
            // pan counts role names containing the driver role as a substring. For example,
            // ["ROLE_SYS_TRUCK_DRIVER_A", "ADMIN"] gives pan = 1, so polling starts; with no
            // matching role, or a null or empty list, it stays 0.
            int pan = 0;
            if (roleNames != null) {
                if (roleNames.size() > 0) {
                    for (int i = 0; i < roleNames.size(); i++) {
                        if (roleNames.get(i).contains("ROLE_SYS_TRUCK_DRIVER")) {
                            pan++;
                        }
                    }
                }
            }
            if(pan!=0) {
                //开启定时任务
                runnable.run();
            }
        }

    }

    /**
     * Closes the main screen when 我的 logs out from another screen (MineFragment's broadcast).
     */
    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        // Removing the runnable here is the only place the 30-second polling loop ends; the unread
        // progress dialog is also closed so it is not left attached to a destroyed window.
        super.onDestroy();
        FragmentFactory.map.clear();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(finishReceiver);
        Logger.e(TAG, "--------------------onDestroy()");
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        //停止定时任务
        handler.removeCallbacks(runnable);
    }

    /**
     * EventBus delivers every posted object to this method by its name. 20001 marks the guide as
     * done and closes the progress dialog; 30001 carries a progress value for showProgressUpdate.
     */
    public void onEvent(Object event) {
        if (event instanceof MyMsg) {
            MyMsg myMsg = (MyMsg) event;
            if (myMsg.getWhat() == 20001) {//手动
                AppConfig.put(mContext, "GUIDE", true);
                Constant.GUIDE_FLAG = false;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            } else if (myMsg.getWhat() == 30001) {//手动更新进度
                int progress = myMsg.getProgress();
                Logger.e(TAG, "progress-----" + progress);
                showProgressUpdate(progress);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //切换环境服务器地址获取
        Constant.isDebug = SharePreferencesUtil.getIsDebug(this, "isDebug");
        Constant.setUrl();

        userEntry = (NewUserEntity) AppConfig.readObject(mContext, "USER");

        int messageNumber = SharePreferencesUtil.getMessageNumber(this, "messageNumber");
        // A positive count shows the badge with that number; zero or less hides it.
        if (messageNumber > 0) {
            redTipView.setVisibility(View.VISIBLE);
            redTipView.setText(messageNumber);
        } else {
            redTipView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes both the down and up events of the back key while the upgrade dialog is
        // showing, so neither the dialog nor the activity reacts to back.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && upgradeDialog != null && upgradeDialog.isShowing()) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Two presses within 1500 ms quit the app. Press at 10000 ms: the difference from 0 is
        // more than 1500, so the hint shows and firstTime becomes 10000. Press at 11200: the
        // difference is 1200, so the app quits. Press at 12000 instead: the hint shows again.
        onStateNotSaved();
        Long secondTime = System.currentTimeMillis();
        if (secondTime - firstTime > 1500) {
            ToastUtil.show(this, "再按一次退出");
            firstTime = secondTime;
        } else {
            Logger.e(TAG, "--------------------系统退出");
            BaseApplication.quiteApplication();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onFail(int requestCode, String errorMsg) {
        showErrorLogger(TAG, requestCode, errorMsg);

    }

    @Override
    public void onSuccess(String response) {
        // A new DownloadDialog is built on every version response, before the code is checked.
        downloadDialog = new DownloadDialog(this);

        // The response is parsed twice: first as NewBaseBean to read the code, then as
        // UpdataAppBean for the list. Only the first list entry is used.
        NewBaseBean baseBean = Constant.getPerson(response, NewBaseBean.class);
        if (baseBean.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
            List<UpdataAppBean.DataBean.ListBean> list = Constant.getPerson(response, UpdataAppBean.class).getData().getList();

            if (list != null && list.size() > 0) {
                listBean = list.get(0);
                //对比版本
                if (!list.get(0).getName().equals("1.8.0")) {
                    final String url = listBean.getUrl();
                    upgradeDialog = new UpgradeDialog(this, "检测到新版本！需更新后才能使用", new UpgradeDialog.OnClickconfirmListener() {
                        @Override
                        public void confirm() {
                            // checkPermission returns true when not granted, so permissions are
                            // requested only when both are missing; if either is granted, the
                            // download starts at once.
                            if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) && checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_MAIN);
                                // This return skips the guide flags below, so on the permission
                                // path they stay unchanged.
                                return;
                            } else {
                                //下载APK
                                DownloadUtil.get().download(url, "/GangGang/Apk", new DownloadUtil.OnDownloadListener() {
                                    @Override
                                    public void onDownloadSuccess() {//下载成功
                                        Log.e("TAG", "下载成功..");
                                        handler.sendEmptyMessage(18);
                                    }

                                    @Override
                                    public void onDownloading(int progress) {//下载进度
                                        downloadNumber = progress;
                                        handler.sendEmptyMessage(19);
                                    }

                                    @Override
                                    public void onDownloadFailed() {//下载失败处理
                                        handler.sendEmptyMessage(17);
                                    }
                                });
                            }
                            // Reached only after the download has been started directly.
                            AppConfig.put(mContext, "GUIDE", false);
                            Constant.GUIDE_FLAG = false;
                        }

                        @Override
                        public void nextTime() {
                            finish();
                        }
                    });
                    upgradeDialog.show();
                    // The description is set after show().
                    upgradeDialog.setDetail(listBean.getDescription());
                }
            }

        } else {
            Logger.e(TAG, baseBean.getMessage());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * The dialog is built lazily, non-cancelable and unaffected by outside touches. At 100 it is
     * dismissed and nulled, so the next update builds a new one; for example 40 then 100 closes
     * it, and a later 10 opens a fresh dialog.
     */
    private void showProgressUpdate(int progress) {
        if (progressDialog == null) {
            progressDialog = new UpdateProgressDialog(mContext, R.layout.update_progress, "继续");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        progressDialog.setProgress(progress);
        if (progress == 100) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    //创建定时任务
    private Runnable runnable = new Runnable() {
        // Each run logs and increments count, starts one poll, then re-posts itself 30000 ms
        // later, whatever the poll's outcome.
        @Override
        public void run() {
            Log.e("TAG", "轮询" + count++ + "次");
            //这里写定时执行的任务
            intoData();

            //延迟30秒后再次执行该runnable
            handler.postDelayed(this, 30000);
        }
    };

    private void intoData() {

        // The URL is refreshed before each poll. The reply comes back through onOperationSuccess
        // or onOperationFail. An IOException is only printed, and the next poll is already
        // scheduled.
        Constant.setUrl();
        if (basePresenter == null) {
            basePresenter = new BasePresenterImpl(mContext, userEntry, this);
        }
        try {
            basePresenter.newConsultancy(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 系统顶部通知
     *
     * @param title   标题
     * @param content 内容
     * @param id      消息编号
     * @param type    消息类型
     */
    private void showNotification(String title, String content, String id, String type) {
        /* 跳转Activity */
        Intent notifyIntent = new Intent(MainActivity.this, LogisticsDetailsActivity.class);
        // The target screen gets the id and type through static fields rather than intent extras,
        // so each call replaces the values left by the previous one.
        Constant.messageId = id;
        Constant.messageType = type;
        PendingIntent pendingIntent = PendingIntent.getActivity(MainActivity.this, 0, notifyIntent, 0);
        //实例化通知管理器
        NotificationManager notifyManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        //适配android8.0通知需要NotificationChannel，这段代码放在NotificationCompat.Builder前面
        String CHANNEL_ONE_ID = "001";//本应用在 Android O 及之后版本中的通知渠道的唯一 ID
        // Channels exist from Android O. Creating a channel with an id that already exists changes
        // no importance or light settings, so calling this each time is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ONE_NAME = "my_channel"; //用户在 Android O 及之后版本的系统设置中可见的通道名称
            NotificationChannel channel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setLightColor(Color.GREEN);
            channel.setShowBadge(true);
            notifyManager.createNotificationChannel(channel);
        }

        //setAutoCancel 方法：使用户触摸通知后自动移除通知
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ONE_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())//时间
                .setSmallIcon(R.drawable.ic_launcher)//小图标
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))//大图标
                .setContentIntent(pendingIntent)//该通知要启动的 Intent
                .setAutoCancel(true)//设置通知被点击一次是否自动取消
                .setVibrate(new long[]{0, 1000, 1000, 1000})//震动
                .setPriority(Notification.PRIORITY_MAX)  //优先级较高则可以弹出悬浮的通知
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS) //声音,呼吸灯,振动
                .build();

        // When notifications are off, this opens the app's notification settings before notify is
        // called.
        checkNotifySetting();
        // The fixed id 1 makes each new notification replace the previous one in the shade.
        notifyManager.notify(1, notification);// 通过通知管理器发送通知
        //获取提示音
        playNotificationRing(this);
        //手机震动
        playNotificationVibrate(this);
        // The persisted count goes up by one per notification, for example 2 to 3, and the badge
        // shows the new total until onResume reads it again.
        int messageNumber1 = SharePreferencesUtil.getMessageNumber(this, "messageNumber");
        int messageNumber = messageNumber1 + 1;
        SharePreferencesUtil.setMessageNumber(this, messageNumber, "messageNumber");
        redTipView.setVisibility(View.VISIBLE);
        redTipView.setText(messageNumber);
    }


    //获取提示音
    private static void playNotificationRing(Context context) {
        // Plays the default notification sound directly, in addition to whatever the notification
        // itself triggers.
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
        ringtone.play();
    }

    //手机震动
    private static void playNotificationVibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Pattern: wait 0 ms, vibrate 180, pause 80, vibrate 120; the repeat index -1 plays it
        // once.
        long[] pattern = {0, 180, 80, 120};
        vibrator.vibrate(pattern, -1);
    }

    //检查通知权限是否已开启
    private void checkNotifySetting() {
        NotificationManagerCompat notification = NotificationManagerCompat.from(this);
        boolean areNotificationsEnabled = notification.areNotificationsEnabled();
        //未开启
        if (!areNotificationsEnabled) {
            Toast.makeText(this, "通知权限未开启", Toast.LENGTH_SHORT).show();
            openPermission();
        }
    }

    //跳转app通知设置界面
    private void openPermission() {
        // Any failure to open the settings screen is only printed.
        try {
            Intent localIntent = new Intent();
            localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            localIntent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);
            startActivity(localIntent);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    @Override
    public void onOperationSuccess(String response) {
        try {
            String decode = URLDecoder.decode("%e7%a9%ba+%e6%a0%bc", "UTF-8");//utf-8
            Log.e("TAG", decode);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Gson gson = new Gson();
        // The entity id is compared with the one stored under "id". For example, stored 41 and
        // polled 42 gives a notification and stores 42; the next poll that returns 42 does
        // nothing.
        ConsultancyBean response1 = gson.fromJson(response, ConsultancyBean.class);

        if (response1.getCode() == Constant.RETURN_SUCCESS__STATE_CODE) {
            if (response1.getData().getEntity().getId() != SharePreferencesUtil.getId(mContext, "id")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On M and later, a missing overlay permission opens its settings screen, but
                    // the notification is still shown straight after.
                    if (!Settings.canDrawOverlays(this)) {  //悬浮窗的权限申请
                        getOverlayPermission();
                    }
                }
                showNotification(response1.getData().getEntity().getTitle(), response1.getData().getEntity().getContent(),response1.getData().getEntity().getBizNo(),response1.getData().getEntity().getType());
                SharePreferencesUtil.setId(mContext, response1.getData().getEntity().getId(), "id");
            }
        }
    }

    @Override
    public void onOperationFail(int requestCode, String errorMsg) {
        // A failed poll is only logged; the next attempt still runs 30 s later.
        Log.e("TAG", "获取推送信息失败" + errorMsg);
    }


    //用于获得悬浮窗权限
    private void getOverlayPermission() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + getPackageName()));
        // Request code 0 is ignored by onActivityResult, which only handles 11002.
        startActivityForResult(intent, 0);
    }

    /**
     * RadioGroup的OnCheckedChangeListener()的方法
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The current fragment is hidden, the target is found by tag or created, then shown if
        // already added or added under its tag. fragmentTag is updated so the next switch hides
        // the right one.
        Fragment preFragment = fragmentManager.findFragmentByTag(fragmentTag);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(preFragment);
        switch (checkedId) {
            case R.id.rb_home:
                fragment = fragmentManager.findFragmentByTag("HomeFragment");
                fragmentTag = "HomeFragment";
                if (fragment == null) {
                    fragment = new HomeFragment();
                }
                break;
            case R.id.rb_msg:
                fragment = fragmentManager.findFragmentByTag("MessageFragment");
                fragmentTag = "MessageFragment";
                if (fragment == null) {
                    fragment = new MessageFragment();
                }
                break;
            case R.id.rb_service:
                fragment = fragmentManager.findFragmentByTag("CustomerServiceFragment");
                fragmentTag = "CustomerServiceFragment";
                if (fragment == null) {
                    fragment = new CustomerServiceFragment();
                }
                break;
            case R.id.rb_mine:
                fragment = fragmentManager.findFragmentByTag("MineFragment");
                fragmentTag = "MineFragment";
                if (fragment == null) {
                    fragment = new MineFragment();
                }
                break;
        }

        // For the four known ids the fragment is never null here; isAdded decides between show and
        // add.
        if (fragment != null && fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.content, fragment, fragmentTag);
        }
        Constant.SWITCH_FLAG = false;
        // Every switch pushes a back-stack entry.
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Only the first attached instance of each fragment type is kept; later attachments of the
        // same type leave the cached field unchanged.
        Constant.SWITCH_FLAG = false;
        if (homeFragment == null && fragment instanceof HomeFragment) {
            homeFragment = (HomeFragment) fragment;
        } else if (msgFragment == null && fragment instanceof MessageFragment) {
            msgFragment = (MessageFragment) fragment;
        } else if (csFragment == null && fragment instanceof CustomerServiceFragment) {
            csFragment = (CustomerServiceFragment) fragment;
        } else if (userFragment == null && fragment instanceof MineFragment) {
            userFragment = (MineFragment) fragment;
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 打开文件
     *
     * @param apk apk文件路径
     */
    private void openFile(String apk) {
        //打开apk文件
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(apk);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String type;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //7.0
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //设置Uri读取权限
            // On N and later the file is exposed through a content URI from FileProvider, whose
            // authority is the package name plus ".FileProvider"; older versions use a file URI.
            Uri uri = FileProvider.getUriForFile(MainActivity.this, getPackageName() + ".FileProvider", file);
            type = "application/vnd.android.package-archive"; //apk文件类型
            intent.setDataAndType(uri, type);
        } else {
            type = "application/vnd.android.package-archive";
            intent.setDataAndType(Uri.fromFile(file), type);
        }
        startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Cancelled results and results without data are ignored before the request code is
        // checked.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        //扫一扫返回
        if (requestCode == 11002) {
            // Handles 11002, the scan screen's result. Text containing both "{" and "}" goes to
            // ChickInActivity. Other text is opened as a VIEW URI, and if no app can handle it,
            // startActivity throws and the catch shows it in ScannerResultActivity. For example,
            // "ABC123" has no scheme and ends up there.
            HmsScan obj = (HmsScan) data.getParcelableExtra("SCAN_RESULT");
            String result = obj.showResult; //扫描结果
            Log.e("TAG", result);

            if (result.contains("{") && result.contains("}")) {
                Intent intentScan = new Intent(MainActivity.this, ChickInActivity.class);
                intentScan.putExtra("data", result);
                startActivity(intentScan);
            } else {

                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri contentUrl = Uri.parse(result);
                    intent.setData(contentUrl);
                    startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent(mContext, ScannerResultActivity.class);
                    intent.putExtra("codedContent", result);
                    startActivity(intent);
                }
            }
        }

    }
}
