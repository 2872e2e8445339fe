/*
 * Carries a token string in a public, non-final field.
 */
package com.pelteria.mobility.cariqlib.eventbus.model;

public class GCMToken {

    private final String TAG = GCMToken.class.getSimpleName();

    public String token;

    public GCMToken(String token) {
        this.token = token;
    }
}
