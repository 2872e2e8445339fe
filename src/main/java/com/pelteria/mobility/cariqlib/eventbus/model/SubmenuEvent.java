package com.pelteria.mobility.cariqlib.eventbus.model;

import com.pelteria.mobility.cariqlib.implementations.dashmenu.SubMenuIf;

import java.util.List;

/**
 * This class object is broadcasted when user clicks on the menu item.
 */
public class SubmenuEvent {
  private String screenName;
  private List<SubMenuIf> screenList;

  /**
   * Both values are fixed here. The list reference is shared with the caller, not copied.
   */
  public SubmenuEvent(String screenName, List<SubMenuIf> screenList) {
    this.screenName = screenName;
    this.screenList = screenList;
  }

  public String getScreenName() {
    return screenName;
  }

  public List<SubMenuIf> getScreenList() {
    return screenList;
  }
}
