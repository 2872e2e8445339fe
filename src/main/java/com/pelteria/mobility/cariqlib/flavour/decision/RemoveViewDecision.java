/*
 * Decision that always hides its subject with View.GONE, which also frees the space the view took
 * in the layout.
 */
package com.pelteria.mobility.cariqlib.flavour.decision;

import android.view.View;

public class RemoveViewDecision implements Decision {


    public RemoveViewDecision(String tag){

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
         * The cast is unchecked, so the subject must be a View.
         */
        @Override
        public void act(DecisionSubject subjectObject) {
            ((View)subjectObject.getSubject()).setVisibility(View.GONE);
        }
    }
}
