/*
 * Holds a two-level grouping as mutable data: the outer bean keeps a list of groups, each group
 * has a title and a list of children, and each child has an int id, a text and an int image value.
 * Everything is set and read through plain accessors with no checks.
 */
package com.alvenex.gangrong.bean;

import java.util.List;

public class YKHomeItemBean {

    /**
     * The field and the nested class share the name GroupContent; the setter can assign without
     * this. only because its parameter is spelled groupContent, and renaming that parameter to
     * match would turn the assignment into a self-assignment.
     */
    private List<GroupContent> GroupContent;

    public List<YKHomeItemBean.GroupContent> getGroupContent() {
        return GroupContent;
    }

    public void setGroupContent(List<YKHomeItemBean.GroupContent> groupContent) {
        GroupContent = groupContent;
    }

    public static class GroupContent{

        private String title;

        private List<ChildContent> ChildContent;

        public String getTitle() {
            return title;
        }

        public List<YKHomeItemBean.GroupContent.ChildContent> getChildContent() {
            return ChildContent;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setChildContent(List<YKHomeItemBean.GroupContent.ChildContent> childContent) {
            ChildContent = childContent;
        }

        public static class ChildContent{

            private int id;
            private String content;
            /**
             * Stored as an int, so a child that was never set reports 0 rather than null.
             */
            private int imagePath;   //图片资源id

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getContent() {
                return content;
            }

            public int getImagePath() {
                return imagePath;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setImagePath(int imagePath) {
                this.imagePath = imagePath;
            }
        }

    }
}
