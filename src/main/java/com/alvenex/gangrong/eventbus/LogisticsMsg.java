package com.alvenex.gangrong.eventbus;

/**
 * Sticky EventBus event from the 两港一航线 lists: what names the action (1002 = show the work
 * schedule of a contract), contractNo the contract it applies to.
 */
public class LogisticsMsg {

    private int what;
    private String contractNo;

    public LogisticsMsg(int what, String contractNo) {
        this.what = what;
        this.contractNo = contractNo;
    }

    public int getWhat() {
        return what;
    }

    public String getContractNo() {
        return contractNo;
    }
}
