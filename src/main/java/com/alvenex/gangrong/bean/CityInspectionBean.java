/*
 * Holds one page of vehicles awaiting inspection, with the rows in content and the paging data in
 * page, on top of the YKBaseBean reply header; both are null when never set.
 */
package com.alvenex.gangrong.bean;

import java.util.List;

/**
 * 营口 待检车清单: {rspCod:"0000", rspMsg, content:[{...ContentBean...}], page:{totalCount}}.
 */
public class CityInspectionBean extends YKBaseBean {

    private List<ContentBean> content;
    private PageBean page;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }
}
