/*
 * Maps the port list used when switching portals. NewBaseBean gives code and message, DataBean
 * holds the groups, each ListBean is a named group, and each ChildrenBean is one port inside it.
 * ListBean and ChildrenBean implement Serializable but DataBean does not, so a group or a single
 * port can be passed on while the wrapper cannot.
 */
package com.alvenex.gangrong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 港口列表 (切换门户): {code, message, data:{list:[{name, children:[{id, parentId, name, appIcon, appColour}]}]}}.
 */
public class PortListBean extends NewBaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {

            private String name;
            /**
             * children is null when the key is absent and empty when the server sends an empty
             * array. Check both before reading a port.
             */
            private List<ChildrenBean> children;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            /**
             * ChildrenBean implements Serializable in its own right because serializing a ListBean
             * writes each child in its list.
             */
            public static class ChildrenBean implements Serializable {

                private String id; // 港口代码, e.g. CNYIK
                private String parentId;
                private String name;
                private String appIcon;
                /**
                 * appColour is kept as text in the form shown in this comment. Turning it into a
                 * color value is left to the code that reads it.
                 */
                private String appColour; // 主题色, e.g. #1a74ff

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
        }
    }
}
