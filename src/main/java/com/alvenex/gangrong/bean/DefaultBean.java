package com.alvenex.gangrong.bean;

/**
 * 只有应答头的结果 (上报防疫状态): {code, message}.
 */
public class DefaultBean extends NewBaseBean {
}
