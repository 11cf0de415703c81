/*
 * Stand-in for Huawei HMS Scan Kit (com.huawei.hms:scan, not served by any registry): one scan
 * result, handed back as a Parcelable under ScanUtil.RESULT ("SCAN_RESULT").
 */
package com.huawei.hms.ml.scan;

import android.os.Parcel;
import android.os.Parcelable;

public class HmsScan implements Parcelable {

    /** The text of the code as read. */
    public String originalValue;
    /** The text to show (same as originalValue for plain text codes). */
    public String showResult;
    /** Format of the code that was read (0 = any). */
    public int scanType;

    public HmsScan(String originalValue, String showResult, int scanType) {
        this.originalValue = originalValue;
        this.showResult = showResult;
        this.scanType = scanType;
    }

    protected HmsScan(Parcel in) {
        originalValue = in.readString();
        showResult = in.readString();
        scanType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalValue);
        dest.writeString(showResult);
        dest.writeInt(scanType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HmsScan> CREATOR = new Creator<HmsScan>() {
        @Override
        public HmsScan createFromParcel(Parcel in) {
            return new HmsScan(in);
        }

        @Override
        public HmsScan[] newArray(int size) {
            return new HmsScan[size];
        }
    };
}
