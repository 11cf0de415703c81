/*
 * Stand-in for Huawei HMS Scan Kit (com.huawei.hms:scan, not served by any registry): starts the
 * scanner screen (ScanKitActivity) for a result; the result intent carries an HmsScan under
 * RESULT ("SCAN_RESULT").
 */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {

    /** Extra of the scanner's result intent that holds the HmsScan. */
    public static final String RESULT = "SCAN_RESULT";
    /** What startScan returns when the scanner screen was started. */
    public static final int SUCCESS = 0;

    /** Opens the scanner; the activity gets its onActivityResult(requestCode, RESULT_OK, data). */
    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        Intent intent = new Intent(activity, ScanKitActivity.class);
        if (options != null) {
            intent.putExtra(ScanKitActivity.EXTRA_SCAN_TYPES, options.scanTypes);
        }
        activity.startActivityForResult(intent, requestCode);
        return SUCCESS;
    }
}
