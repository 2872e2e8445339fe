/*
 * Wraps any value as an EnvResource whose close does nothing, so destroying an Environment leaves
 * the value untouched.
 */
package com.dormelor.pelteria.cariqutilities;

public class GenericResource implements EnvResource {

  private Object object;

  public GenericResource(Object object) {
    this.object = object;
  }

  @Override
  public Object getObject() {
    return object;
  }

  @Override
  public void close() {
  }
}
