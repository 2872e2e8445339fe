/*
 * Receives the outcome of a CarIQAPI run: onCall with the result, onFailure with the exception.
 */
package com.dormelor.pelteria.cariqutilities.cache;

public interface APICallback {
  void onCall(Object object);
  void onFailure(Exception e);
}
