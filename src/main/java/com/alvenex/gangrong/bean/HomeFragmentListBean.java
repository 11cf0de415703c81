/*
 * Holds the home screen's portal list and its menu, which arrive in one reply. data.list gives the
 * portals as flat ListBean rows, each with id and parentId Strings, so any tree has to be built by
 * matching parentId against id. data.attachment.menu.menuList holds the menu entries. Among their
 * fields, redNumber is an int that callers can overwrite through setRedNumber. Each level is a
 * separate object that is null when its key is absent.
 */
package com.alvenex.gangrong.bean;

import java.util.List;

/**
 * 首页主门户与菜单: {data:{list:[{id, parentId, name, appIcon, appColour}],
 * attachment:{menu:{menuList:[{name, image, url, description, redNumber}]}}}}.
 */
public class HomeFragmentListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;
        /**
         * Null when the reply has no attachment, which also leaves menu and menuList out of reach.
         */
        private AttachmentBean attachment;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public AttachmentBean getAttachment() {
            return attachment;
        }

        public void setAttachment(AttachmentBean attachment) {
            this.attachment = attachment;
        }

        public static class AttachmentBean {

            /**
             * Null when the attachment has no menu key.
             */
            private MenuBean menu;

            public MenuBean getMenu() {
                return menu;
            }

            public void setMenu(MenuBean menu) {
                this.menu = menu;
            }

            public static class MenuBean {

                /**
                 * Null, not empty, when the menu has no entries.
                 */
                private List<MenuListBean> menuList;

                public List<MenuListBean> getMenuList() {
                    return menuList;
                }

                public void setMenuList(List<MenuListBean> menuList) {
                    this.menuList = menuList;
                }

                /**
                 * One menu entry; redNumber is its only int field, and every other field is a
                 * String kept as received.
                 */
                public static class MenuListBean {

                    private String name;
                    private String image;
                    /**
                     * Being an int, it starts at 0 for every entry until something sets it.
                     */
                    private int redNumber; // 红点数, 本地设置
                    private String url; // 菜单代码, e.g. GXJX
                    private String description;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getImage() {
                        return image;
                    }

                    public void setImage(String image) {
                        this.image = image;
                    }

                    public int getRedNumber() {
                        return redNumber;
                    }

                    public void setRedNumber(int redNumber) {
                        this.redNumber = redNumber;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public String getDescription() {
                        return description;
                    }

                    public void setDescription(String description) {
                        this.description = description;
                    }
                }
            }
        }

        /**
         * A portal row; id and parentId are Strings, so matching a parent to its children must use
         * equals, not ==.
         */
        public static class ListBean {

            private String id;
            /**
             * appColour and appIcon are kept as raw Strings; nothing here parses the colour or
             * loads the icon.
             */
            private String appColour;
            private String appIcon;
            private String name;
            /**
             * Null when the reply omits it.
             */
            private String parentId;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAppColour() {
                return appColour;
            }

            public void setAppColour(String appColour) {
                this.appColour = appColour;
            }

            public String getAppIcon() {
                return appIcon;
            }

            public void setAppIcon(String appIcon) {
                this.appIcon = appIcon;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getParentId() {
                return parentId;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }
        }
    }
}
