/*
 * Analytics user property names; USER_TYPE is the only one defined.
 */
package com.pelteria.mobility.cariqlib.firebase;

public enum FirebaseUserProperties {
    USER_TYPE
}
