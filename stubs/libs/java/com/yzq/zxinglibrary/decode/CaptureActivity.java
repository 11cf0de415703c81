/*
 * Stand-in for yzq zxinglibrary (com.github.yuzhiqiang1993:zxing, not served by any registry):
 * the scanner screen. There is no camera decoding here: the screen takes the code's text typed or
 * pasted into its field and returns it like a scan would - RESULT_OK with the text in the
 * "codedContent" extra, with a beep/vibration as the "zxingConfig" extra asks. The title comes
 * from the "titileText", "headColor", "labelColor" and "headSize" extras the app passes.
 * Needs <activity android:name="com.yzq.zxinglibrary.decode.CaptureActivity"/> in the app's manifest.
 */
package com.yzq.zxinglibrary.decode;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yzq.zxinglibrary.bean.ZxingConfig;

public class CaptureActivity extends Activity {

    /** Extra of the result: the text of the code. */
    public static final String CODED_CONTENT = "codedContent";

    private ZxingConfig config;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        config = (ZxingConfig) intent.getSerializableExtra("zxingConfig");
        if (config == null) {
            config = new ZxingConfig();
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);

        TextView title = new TextView(this);
        String titleText = intent.getStringExtra("titileText");
        title.setText(TextUtils.isEmpty(titleText) ? "扫一扫" : titleText);
        title.setGravity(Gravity.CENTER);
        title.setPadding(pad, pad, pad, pad);
        title.setTextSize(intent.getIntExtra("headSize", 18));
        title.setBackgroundColor(parseColor(intent.getStringExtra("labelColor"), 0xFF333333));
        title.setTextColor(parseColor(intent.getStringExtra("headColor"), Color.WHITE));
        root.addView(title);

        input = new EditText(this);
        input.setHint("二维码/条码内容");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(pad, pad, pad, 0);
        root.addView(input, lp);

        Button done = new Button(this);
        done.setText("确定");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = input.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    handleDecode(content);
                }
            }
        });
        root.addView(done, lp);
        setContentView(root);
    }

    private static int parseColor(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        return Color.parseColor(color);
    }

    /** Hands the code's text back to the caller, as a scan that read it would. */
    public void handleDecode(String content) {
        if (config.isPlayBeep()) {
            beep();
        }
        if (config.isShake() && checkCallingOrSelfPermission(Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(200);
                }
            }
        }
        Intent data = new Intent();
        data.putExtra(CODED_CONTENT, content);
        setResult(RESULT_OK, data);
        finish();
    }

    private void beep() {
        ToneGenerator tone;
        try {
            tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
        } catch (RuntimeException e) {
            // no audio output on this device
            return;
        }
        tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
    }
}
