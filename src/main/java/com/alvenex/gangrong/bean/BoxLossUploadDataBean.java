package com.alvenex.gangrong.bean;

/**
 * 箱损上报提交的应答: {code, message}; 200 = 成功.
 */
public class BoxLossUploadDataBean extends NewBaseBean {
}
