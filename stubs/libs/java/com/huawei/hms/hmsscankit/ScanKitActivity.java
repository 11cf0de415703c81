/*
 * Stand-in for Huawei HMS Scan Kit (com.huawei.hms:scan, not served by any registry): the scanner
 * screen. There is no camera decoding here: it takes the code's text typed or pasted into its
 * field and returns it like a scan would - RESULT_OK with an HmsScan under "SCAN_RESULT".
 * Needs <activity android:name="com.huawei.hms.hmsscankit.ScanKitActivity"/> in the app's manifest.
 */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hms.ml.scan.HmsScan;

public class ScanKitActivity extends Activity {

    static final String EXTRA_SCAN_TYPES = "ScanFormatValue";

    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText("扫一扫");
        title.setTextSize(18);
        root.addView(title);
        input = new EditText(this);
        input.setHint("二维码/条码内容");
        root.addView(input);
        Button done = new Button(this);
        done.setText("确定");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = input.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    returnScan(content);
                }
            }
        });
        root.addView(done);
        setContentView(root);
    }

    /** Hands the code's text back to the caller, as a scan that read it would. */
    public void returnScan(String content) {
        int[] types = getIntent().getIntArrayExtra(EXTRA_SCAN_TYPES);
        Intent data = new Intent();
        data.putExtra(ScanUtil.RESULT, new HmsScan(content, content, types != null && types.length > 0 ? types[0] : 0));
        setResult(RESULT_OK, data);
        finish();
    }
}
