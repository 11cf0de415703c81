/*
 * Adds a String item name and an int imagerUrl to BaseBean; until they are set, the name is null
 * and the int is 0.
 */
package com.alvenex.gangrong.bean;

public class YingKouItemBean extends BaseBean {

    private String itemName;
    private int imagerUrl;

    public int getImagerUrl() {
        return imagerUrl;
    }

    public void setImagerUrl(int imagerUrl) {
        this.imagerUrl = imagerUrl;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
