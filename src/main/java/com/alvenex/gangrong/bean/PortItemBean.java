/*
 * Adds no members of its own; everything comes from BaseBean.
 */
package com.alvenex.gangrong.bean;

import java.io.Serializable;

public class PortItemBean extends BaseBean implements Serializable {
}
