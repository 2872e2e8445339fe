package com.dormelor.pelteria.cariqutilities;

/**
 * Turns an exception into the text shown to the user or passed on as an error message.
 */
public class ExceptionUtil {

    /**
     * The server's message for an UnauthorizedException, otherwise the exception's message; the
     * class name when there is no message.
     */
    public static String getException(Throwable e) {
        if (e == null) {
            return "";
        }
        String message = (e instanceof UnauthorizedException)
                ? ((UnauthorizedException) e).getException()
                : e.getMessage();
        if (message == null || message.isEmpty()) {
            message = e.getClass().getSimpleName();
        }
        return message;
    }
}
