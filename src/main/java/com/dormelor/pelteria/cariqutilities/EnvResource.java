/*
 * Contract for values kept in an Environment; close is narrowed so that it throws no checked
 * IOException.
 */
package com.dormelor.pelteria.cariqutilities;

import java.io.Closeable;

public interface EnvResource extends Closeable {
  Object getObject();

  @Override
  void close();
}
