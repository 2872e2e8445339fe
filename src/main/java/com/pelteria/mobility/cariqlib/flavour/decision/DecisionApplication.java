/*
 * Maps decision tags to Decision instances built once in a static block, and applies one on
 * request. applyDecision first asks the subscription held by CQConfigurator whether the tag is
 * switched on. It then looks up the decision, asks a fresh activity to decide, and if that agrees,
 * asks another fresh activity to act on the subject. Callers reach it through a lazily created
 * single instance.
 */
package com.pelteria.mobility.cariqlib.flavour.decision;

import com.pelteria.mobility.cariqlib.CQConfigurator;

import java.util.HashMap;
import java.util.Map;

public class DecisionApplication {
    private static DecisionApplication application;

    private static final Map<String, Decision> decisions = new HashMap<>();

    static{
        decisions.put("DisableFirstLastNameDecision", new ControlStateDecision("DisableFirstLastNameDecision"));
        decisions.put("enabled-replay-footer", new VisibilityDecision("enabled-replay-footer"));
        decisions.put("disable-scale-layout", new VisibilityDecision("disable-scale-layout"));
        decisions.put("remove-account-from-settings", new RemoveViewDecision("remove-account-from-settings"));
        decisions.put("remove-profile-from-settings", new RemoveViewDecision("remove-profile-from-settings"));
        decisions.put("remove-gamification", new RemoveViewDecision("remove-account-from-settings"));
        decisions.put("hide-recent-trip-on-dashboar", new RemoveViewDecision("hide-recent-trip-on-dashboar"));
    }

    public void applyDecision(DecisionSubject subjectObject, String decisionTag) {
        // An unsubscribed tag returns before the lookup, so the subject is left unchanged.
        if (! CQConfigurator.getInstance().getSubscription().isSubscribed(decisionTag))
            return;
        Decision decision = decisions.get(decisionTag);
        if (decision.getDecisionActivity().decide(subjectObject)) {
            decision.getDecisionActivity().act(subjectObject);
        }
    }

    public static DecisionApplication getApplication() {
        if ( application == null) {
            application = new DecisionApplication();
        }
        return application;
    }
}
