/*
 * Holds a list of NavigationEvent objects. The constructor and the setter store the given
 * reference itself, so later changes to the caller's list show through getNavEvents().
 */
package com.pelteria.mobility.cariqlib.eventbus.model;

import com.pelteria.mobility.cariqlib.responsemodel.atomic.NavigationEvent;

import java.util.List;

public class EventsList {
    private final String TAG = EventsList.class.getSimpleName();

    private List<NavigationEvent> navEvents;

    public EventsList(List<NavigationEvent> navEvents) {
        this.navEvents = navEvents;
    }

    public List<NavigationEvent> getNavEvents() {
        return navEvents;
    }

    public void setNavEvents(List<NavigationEvent> navEvents) {
        this.navEvents = navEvents;
    }
}
