package com.dormelor.pelteria.cariqutilities;

/**
 * API can throw an exception to indicate a call failure
 */

public class UnauthorizedException extends RuntimeException {
  private String exception;

  public UnauthorizedException(String message) {
    exception = message;
  }

  public String getException() {
    return exception;
  }

  /**
   * The superclass message is never set, so this override supplies the text.
   */
  @Override public String getMessage() {
    return exception;
  }
}
