/*
 * Checked exception that carries its own detail text, which the constructor builds and the setter
 * can replace.
 */
package com.pelteria.mobility.cariqlib.rest.errorhandler;

public class FlaggingException extends Exception {

    private String exception;


    public FlaggingException(String message, String exception) {
        // With message "load" and exception "timeout", the stored text is " From Exception
        // load==>timeout". setException later stores its argument without this prefix.
        this.exception = " From Exception " + message + "==>" + exception;

    }

    public String getException() {
        return exception;
    }

    public void setException(String exception) {
        this.exception = exception;
    }
}
