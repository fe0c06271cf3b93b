/*
 * Plain holder of paging values; total_items is a long while the other counts are int, and only
 * total_items can be read back through a getter.
 */
package com.jf.woyo.model;

/**
 * 分页信息，请求与响应共用
 */
public class Page_infoPart {
    //当前页
    private int cur_page;
    //每页条数
    private int page_size;
    //总条数
    private long total_items;
    //总页数
    private int total_pages;

    public void setCur_page(int cur_page) {
        this.cur_page = cur_page;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public long getTotal_items() {
        return total_items;
    }

    public void setTotal_items(long total_items) {
        this.total_items = total_items;
    }

    public void setTotal_pages(int total_pages) {
        this.total_pages = total_pages;
    }
}
