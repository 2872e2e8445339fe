package com.pelteria.mobility.cariqlib.eventbus;

import com.pelteria.mobility.cariqlib.CQConfigurator;

/**
 * This class object is broadcasted when user clicks on any menu item
 */
public class MenuItemClickEvent {
  /**
   * The clicked navigation item. setmNavItem replaces it on this shared event instance.
   */
  private CQConfigurator.NavigationMenuItems mNavItem;

  public MenuItemClickEvent(CQConfigurator.NavigationMenuItems navItem) {
    this.mNavItem = navItem;
  }

  public CQConfigurator.NavigationMenuItems getmNavItem() {
    return mNavItem;
  }

  public void setmNavItem(CQConfigurator.NavigationMenuItems mNavItem) {
    this.mNavItem = mNavItem;
  }
}
