/*
 * Holds one paged API response: the page info, the list of T items and a status part. All three
 * start non-null, and setPagecount and setRecordcount write through into the current page_info.
 */
package com.jf.woyo.model;

import java.util.ArrayList;
import java.util.List;

public class ApiBaseResponse<T> {
    private Page_infoPart page_info = new Page_infoPart();
    private List<T> pageList = new ArrayList<T>();
    private StatusPart status = new StatusPart();

    public Page_infoPart getPage_info() {
        return this.page_info;
    }

    public void setPage_info(Page_infoPart page_info) {
        this.page_info = page_info;
    }

    public StatusPart getStatus() {
        return this.status;
    }

    public void setStatus(StatusPart status) {
        this.status = status;
    }

    /**
     * Throws NullPointerException if setPage_info was given null.
     */
    public void setPagecount(int pagecount) {
        this.page_info.setTotal_pages(pagecount);
    }

    public void setRecordcount(long recordcount) {
        this.page_info.setTotal_items(recordcount);
    }

    public void setPageList(List<T> pageList) {
        this.pageList = pageList;
    }

    public List<T> getPageList() {
        return this.pageList;
    }
}
