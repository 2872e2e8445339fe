/*
 * A string-keyed map of library settings; validate() checks it for the required keys and cleanup()
 * empties it.
 */
package com.pelteria.mobility.cariqlib.libinstance;

import com.dormelor.pelteria.workflowlib.interfaces.Cleanable;

import java.util.HashMap;

public class PelteRiaLibContext extends HashMap<String, Object> implements Cleanable {
    private static final String[] MUST_KEYS = {"com.pelteria.mobility.cariqlib.USERNAME",
            "com.pelteria.mobility.cariqlib.PASSWORD", "com.pelteria.mobility.cariqlib.APPCONTEXT"};

    public void validate() throws PelteRiaLibException {
        // A missing key and a key mapped to null give different messages. Values are not
        // type-checked, yet CarIQlibImpl casts them to String and Context.
        for(String key : MUST_KEYS) {
            if (!containsKey(key))
                throw new PelteRiaLibException(key + " was not found. Please add the key to your context");

            if(get(key) == null)
                throw new PelteRiaLibException("Value for " + key + " can't be null");
        }
    }

    @Override
    public void cleanup() {
        clear();
    }
}
