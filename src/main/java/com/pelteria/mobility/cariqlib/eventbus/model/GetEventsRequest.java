/*
 * Query parameters for an events request: a category, the coordinates of two corners, and a page
 * size and page number. The class has no setters, so all values are fixed once it is constructed.
 */
package com.pelteria.mobility.cariqlib.eventbus.model;

public class GetEventsRequest {

  private final String TAG = GetEventsRequest.class.getSimpleName();

  private String category;
  private double northEastLat;
  private double northEastLong;
  private double southEastLat;
  private double southEastLong;
  private int pageSize;
  private int pageNo;

  /**
   * Stores each argument in order, without range checks on the coordinates or the paging values.
   */
  public GetEventsRequest(String category, double northEastLat, double northEastLong, double southEastLat, double southEastLong, int pageSize, int pageNo) {
    this.category = category;
    this.northEastLat = northEastLat;
    this.northEastLong = northEastLong;
    this.southEastLat = southEastLat;
    this.southEastLong = southEastLong;
    this.pageSize = pageSize;
    this.pageNo = pageNo;
  }

  public GetEventsRequest(String category, double northEastLat, double northEastLong, double southEastLat, double southEastLong) {
    // Defaults to a page size of 20 and page number 1, so new GetEventsRequest("c", 1, 2, 3, 4)
    // equals the seven-argument call ending in 20, 1.
    this(category,northEastLat, northEastLong, southEastLat, southEastLong, 20, 1);
  }

  public String getCategory() {
    return category;
  }

  public double getNorthEastLat() {
    return northEastLat;
  }

  public double getNorthEastLong() {
    return northEastLong;
  }

  public double getSouthEastLat() {
    return southEastLat;
  }

  public double getSouthEastLong() {
    return southEastLong;
  }

  public int getPageSize() {
    return pageSize;
  }

  public int getPageNo() {
    return pageNo;
  }
}
