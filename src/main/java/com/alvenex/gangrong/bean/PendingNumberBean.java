package com.alvenex.gangrong.bean;

import java.util.List;

/**
 * 营口 待排号清单: {rspCod:"0000", rspMsg, content:[{...ContentBean...}], page:{totalCount}}.
 * A row has the shape of the work-order bean.ContentBean (billNo, trkTrkno, status, statusStr,
 * consignNam, cargoNam, etSeq, etCheckNo, yardNam, checkNo, unloadCod, updateTime ...), so the
 * nested ContentBean only extends it.
 */
public class PendingNumberBean extends YKBaseBean {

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

    public static class ContentBean extends com.alvenex.gangrong.bean.ContentBean {
    }
}
