/*
 * Wraps one String under the JSON key param and makes it readable through SingleValueRequestIf;
 * the no-argument constructor leaves it null.
 */
package com.pelteria.mobility.cariqlib.requestmodel;

import com.pelteria.mobility.cariqlib.requestmodelif.SingleValueRequestIf;
import com.google.gson.annotations.Expose;

public class SingleValueRequestImpl implements SingleValueRequestIf
{
    @Expose
    private String param;

    public SingleValueRequestImpl() {
    }

    public SingleValueRequestImpl(String param) {
        this.param = param;
    }
    @Override
    public String getParam() {
        return param;
    }
}
