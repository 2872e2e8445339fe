/*
 * Invoked by CarIQAPIGroup when its timer fires, with the ExecutionExceptions collected so far, or
 * null when there are none.
 */
package com.dormelor.pelteria.cariqutilities.cache;

import java.util.List;

public interface CarIQAPIErrorCallback {
  void onFinish(List<Object> errors);
}
