/*
 * Records switched-on decision tags in a list; isSubscribed is the membership test
 * DecisionApplication runs before any decision applies.
 */
package com.pelteria.mobility.cariqlib.flavour.decision;

import java.util.ArrayList;
import java.util.List;

public class DecisionSubscription {
    private List<String> decisions = new ArrayList<>();

    public void subscribe(final String decision) {
        this.decisions.add(decision);
    }

    public boolean isSubscribed(final String key) {
        return  decisions.contains(key);

    }
}
