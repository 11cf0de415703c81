package com.alvenex.gangrong.bean;

/**
 * Xmz 港口操作 (开票/单证) 的应答: {code, message}; 200 = 成功.
 */
public class XmzBackOperationBean extends NewBaseBean {
}
