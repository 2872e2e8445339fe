package com.pelteria.mobility.cariqlib.eventbus.model;

import android.content.Context;

import com.pelteria.mobility.cariqlib.deviceless.DataStream;

/**
 * This class is a wrapper class to post the data Stream in the EventBus together with the
 * car id and context.
 */
public class CQContextData {

  private DataStream dataStream;
  private String carId;
  /**
   * A live Context reference; while this event is held, that Context stays reachable.
   */
  private Context context;

  public CQContextData(DataStream dataStream, String carId, Context context) {
    this.dataStream = dataStream;
    this.carId = carId;
    this.context = context;
  }

  public DataStream getDataStream() {
    return dataStream;
  }

  public String getCarId() {
    return carId;
  }

  public Context getContext() {
    return context;
  }
}
