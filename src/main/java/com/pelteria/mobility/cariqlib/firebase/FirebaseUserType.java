/*
 * Two user categories, REAL_USER and TEST_USER, defined for Firebase use.
 */
package com.pelteria.mobility.cariqlib.firebase;

public enum FirebaseUserType {
    REAL_USER,
    TEST_USER
}
