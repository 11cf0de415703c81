/*
 * Pairs a Content value and a PageBean with whatever YKBaseBean adds, through plain accessors that
 * check nothing.
 */
package com.alvenex.gangrong.bean;

public class JsonRootBean extends YKBaseBean {

    private Content content;
    private PageBean page;

    public void setContent(Content content) {
        this.content = content;
    }

    public Content getContent() {
        return content;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public PageBean getPage() {
        return page;
    }

}
