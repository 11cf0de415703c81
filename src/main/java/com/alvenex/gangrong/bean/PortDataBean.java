/*
 * Holds one main-portal entry with the same five String fields as PortListBean's ChildrenBean, so
 * a child can be copied into it field by field. Unlike ChildrenBean it is not Serializable, so it
 * cannot be put in an Intent as a Serializable extra.
 */
package com.alvenex.gangrong.bean;

/**
 * 首页主门户的一项 (本地保存在 Hawk HOME_ITEM, 不来自接口): {id, parentId, name, appIcon, appColour}.
 */
public class PortDataBean {

    private String id; // 港口代码
    private String parentId;
    private String name;
    private String appIcon;
    private String appColour;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public String getAppColour() {
        return appColour;
    }

    public void setAppColour(String appColour) {
        this.appColour = appColour;
    }
}
