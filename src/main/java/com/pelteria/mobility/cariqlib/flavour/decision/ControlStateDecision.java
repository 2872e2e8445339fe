/*
 * Decision that sets a View's enabled state to a flag fixed at construction; the one-argument
 * constructor passes false, so by default it disables the control. Its activity always agrees to
 * act.
 */
package com.pelteria.mobility.cariqlib.flavour.decision;

import android.view.View;

public class ControlStateDecision implements Decision {

    private boolean shouldEnable;

    public ControlStateDecision(String name ) {
        this(name, false);
    }

    public ControlStateDecision(String name, boolean enable) {

        this.shouldEnable = enable;
    }

    @Override
    public DecisionActivity getDecisionActivity() {
        return new ControlStateDecisionActivity();
    }

    private class ControlStateDecisionActivity implements DecisionActivity {
        @Override
        public boolean decide(DecisionSubject subject) {
            return true;
        }

        @Override
        public void act(DecisionSubject subject) {
            // Subjects that are not Views are left untouched rather than cast.
            if (subject.getSubject() instanceof  View) {
                View view = (View)subject.getSubject();
                view.setEnabled(shouldEnable);
            }
        }
    }
}
