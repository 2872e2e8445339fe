/*
 * Wraps one page of results: the page number, the total record and page counts, and that page's
 * rows of element type T.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;

import java.util.List;

public class PaginationResponseModel<T> {

    @Expose
    private int pageNum;

    @Expose
    private Long noOfRecords;

    @Expose
    private int totalPages;

    /**
     * Java erases the type of T at runtime, so Gson can only build proper T elements when it is
     * given the full generic type, for example through a TypeToken. Without it, each row arrives
     * as a generic map.
     */
    @Expose
    private List<T> rows;

    public PaginationResponseModel() {
    }

    public PaginationResponseModel(int pageNum, Long noOfRecords, int totalPages, List<T> rows) {
        this.pageNum = pageNum;
        this.noOfRecords = noOfRecords;
        this.totalPages = totalPages;
        this.rows = rows;
    }

    public int getPageNum() {
        return pageNum;
    }

    public Long getNoOfRecords() {
        return noOfRecords;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<T> getRows() {
        return rows;
    }
}
