package com.pelteria.mobility.cariqlib.eventbus.model;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.CarDetailsResponseModel;

/**
 * This class object is broadcasted when user switches to another car.
 */
public class SwitchCarEvent {
  private CarDetailsResponseModel carDetailsResponseModel;

  /**
   * Stores the model as given, possibly null; there is no setter to replace it.
   */
  public SwitchCarEvent(CarDetailsResponseModel carDetailsResponseModel) {
    this.carDetailsResponseModel = carDetailsResponseModel;
  }

  public CarDetailsResponseModel getCarDetailsResponseModel() {
    return carDetailsResponseModel;
  }
}
