/*
 * Decision that sets a View's visibility from a flag fixed at construction: true gives VISIBLE and
 * false gives GONE. The one-argument constructor passes false.
 */
package com.pelteria.mobility.cariqlib.flavour.decision;

import android.view.View;

public class VisibilityDecision implements Decision {

    private boolean shouldVisible;

    public VisibilityDecision(String tag ) {
        this(tag,false);
    }


    public VisibilityDecision(String tag,  boolean enabled) {
        this.shouldVisible = enabled;
    }

    @Override
    public DecisionActivity getDecisionActivity() {
        return new VisibilityDicisionActivity();
    }


    public class VisibilityDicisionActivity implements DecisionActivity {


        @Override
        public boolean decide(DecisionSubject decisionSubject) {
            return true;
        }

        /**
         * The cast is unchecked, so the subject must be a View; GONE, unlike INVISIBLE, also frees
         * its layout space.
         */
        @Override
        public void act(DecisionSubject subjectObject) {
            ((View)subjectObject.getSubject()).setVisibility(shouldVisible?View.VISIBLE:View.GONE);
        }
    }

}
