/*
 * Holds one page of navigation events together with its paging counts: page number, record count
 * and total pages. Gson maps each from the matching JSON key, and each has a getter and a setter.
 */
package com.pelteria.mobility.cariqlib.responsemodel.atomic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NavigationEventResponse {

    private final String TAG = NavigationEventResponse.class.getSimpleName();
    /**
     * The initializer only gives an empty list when the declared constructor runs. With no
     * no-argument constructor, Gson builds instances without running constructors or initializers,
     * so a response lacking "rows" leaves this null.
     */
    @Expose
    @SerializedName("rows")
    private List<NavigationEvent> rows = new ArrayList<>();
    @Expose
    @SerializedName("pageNum")
    private Integer pageNum;
    @Expose
    @SerializedName("noOfRecords")
    private Integer noOfRecords;
    @Expose
    @SerializedName("totalPages")
    private Integer totalPages;

    /**
     * Stores the rows list exactly as passed, including null, which replaces the default empty
     * list.
     */
    public NavigationEventResponse(Integer pageNum, Integer noOfRecords, Integer totalPages, List<NavigationEvent> rows) {
        this.pageNum = pageNum;
        this.noOfRecords = noOfRecords;
        this.totalPages = totalPages;
        this.rows = rows;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public Integer getNoOfRecords() {
        return noOfRecords;
    }

    public void setNoOfRecords(Integer noOfRecords) {
        this.noOfRecords = noOfRecords;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }

    public List<NavigationEvent> getRows() {
        return rows;
    }

    public void setRows(List<NavigationEvent> rows) {
        this.rows = rows;
    }
}
