/*
 * Unchecked exception type that carries no state of its own.
 */
package com.pelteria.mobility.cariqlib.utils.profile.listener;

public class FailurePointException extends RuntimeException {
}
