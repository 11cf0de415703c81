/*
 * Holds common status and header values as public fields that callers read and write directly,
 * plus a toString for printing them.
 */
package com.alvenex.gangrong.bean;

import java.io.Serializable;

public class BaseBean implements Serializable{

  /**
   * Starts as true, so a fresh instance has rtn true until code sets it otherwise.
   */
  public  boolean rtn = true;

  public  String rtnMsg;

  public  String count;

  public String retCode;

  public String retDesc;

  public String version;

  public String appId;

  public String terminal;

  public String serNo;

    /**
     * count is a String but printed without quotes, unlike the other text fields.
     */
    @Override
    public String toString() {
        return "BaseBean{" +
                "rtn=" + rtn +
                ", rtnMsg='" + rtnMsg + '\'' +
                ", count=" + count +
                ", retCode='" + retCode + '\'' +
                ", retDesc='" + retDesc + '\'' +
                ", version='" + version + '\'' +
                ", appId='" + appId + '\'' +
                ", terminal='" + terminal + '\'' +
                ", serNo='" + serNo + '\'' +
                '}';
    }
}
