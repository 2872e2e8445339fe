/*
 * Lazily creates a single process-wide string-keyed map that other classes use to share objects
 * such as the car id, data stream and app context.
 */
package com.pelteria.mobility.cariqlib.deviceless;

import java.util.HashMap;

public class CQContext extends HashMap<String, Object> {

    private static CQContext cqContext;

    private CQContext() {
    }

    public static CQContext getInstance() {
        if (cqContext == null) {
            cqContext = new CQContext();
        }
        return cqContext;
    }
}
