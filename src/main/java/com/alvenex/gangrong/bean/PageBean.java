package com.alvenex.gangrong.bean;

/**
 * 营口接口列表应答里的分页信息 (page): {totalCount}. The list screens read only the total number
 * of rows, to stop loading more once they have them all.
 */
public class PageBean {

    private int totalCount;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
