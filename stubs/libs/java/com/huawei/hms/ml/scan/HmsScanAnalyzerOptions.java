/*
 * Stand-in for Huawei HMS Scan Kit (com.huawei.hms:scan, not served by any registry): which code
 * formats the scanner looks for.
 */
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {

    /** The code formats asked for (0 = all formats). */
    public final int[] scanTypes;

    private HmsScanAnalyzerOptions(int[] scanTypes) {
        this.scanTypes = scanTypes;
    }

    public static class Creator {
        private int[] scanTypes = new int[]{0};

        public Creator setHmsScanTypes(int type, int... moreTypes) {
            int[] all = new int[moreTypes.length + 1];
            all[0] = type;
            System.arraycopy(moreTypes, 0, all, 1, moreTypes.length);
            this.scanTypes = all;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(scanTypes);
        }
    }
}
