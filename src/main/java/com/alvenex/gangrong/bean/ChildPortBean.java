/*
 * Holds a sub-portal menu tree that is two levels deep. data.entity.menuList is a list of groups
 * (MenuListBeanX), and each group has a name, an image and its own menuList of entries
 * (MenuListBean). An entry carries a display name, an image, a description and a url field. The X
 * suffix only tells the group class apart from the entry class, since both are reached through a
 * field named menuList. Every getter returns the stored reference, so a missing level reaches
 * callers as null.
 */
package com.alvenex.gangrong.bean;

import java.util.List;

/**
 * 子门户菜单: {data:{entity:{menuList:[{name, image, menuList:[{name, url, image, description}]}]}}}.
 */
public class ChildPortBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null when the reply has no entity, so data.getEntity().getMenuList() needs a null check
         * at each step.
         */
        private EntityBean entity;

        public EntityBean getEntity() {
            return entity;
        }

        public void setEntity(EntityBean entity) {
            this.entity = entity;
        }

        public static class EntityBean {

            private List<MenuListBeanX> menuList;

            public List<MenuListBeanX> getMenuList() {
                return menuList;
            }

            public void setMenuList(List<MenuListBeanX> menuList) {
                this.menuList = menuList;
            }

            /**
             * A group: its name and image describe the group itself, and its entries sit in the
             * menuList below.
             */
            public static class MenuListBeanX {

                private String name;
                private String image;
                /**
                 * Holds this group's entries; it is null, not empty, when the group lists none.
                 */
                private List<MenuListBean> menuList;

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

                public List<MenuListBean> getMenuList() {
                    return menuList;
                }

                public void setMenuList(List<MenuListBean> menuList) {
                    this.menuList = menuList;
                }

                /**
                 * One entry at the second level; it has no menuList of its own, so the tree ends
                 * here.
                 */
                public static class MenuListBean {

                    private String name;
                    private String url; // 菜单代码
                    private String image;
                    private String description;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public String getImage() {
                        return image;
                    }

                    public void setImage(String image) {
                        this.image = image;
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
    }
}
