/*
 * Unchecked, so ProfilePoint can rethrow it past its catch-all handlers.
 */
package com.dormelor.pelteria.cariqutilities.profilepoint.listener;

public class FailurePointException extends RuntimeException{
    public FailurePointException(){
        super();
    }
}
