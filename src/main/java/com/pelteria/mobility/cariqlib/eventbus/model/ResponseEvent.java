/*
 * Result wrapper that reports a status flag together with either a success payload or an error
 * message. The constructor you choose fills the unused side: the payload form sets errorMessage to
 * an empty string, and the error form sets successResponse to null. Neither constructor ties
 * status to which side is filled, so the two can disagree.
 */
package com.pelteria.mobility.cariqlib.eventbus.model;

public class ResponseEvent {

    private final String TAG = ResponseEvent.class.getSimpleName();

    private boolean status;
    private String errorMessage;
    private Object successResponse;


    public ResponseEvent(boolean status, Object successResponse) {
        this.status = status;
        this.successResponse = successResponse;
        this.errorMessage = "";
    }

    /**
     * Overload resolution matters here: a String argument selects this constructor, so a String
     * success payload has to be cast to Object to reach the other one.
     */
    public ResponseEvent(boolean status, String errorMessage) {
        this.status = status;
        this.errorMessage = errorMessage;
        this.successResponse = null;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Object getSuccessResponse() {
        return successResponse;
    }

    public void setSuccessResponse(Object successResponse) {
        this.successResponse = successResponse;
    }

    @Override
    public String toString() {
        // Prints successResponse through its own toString, and prints null when it is absent.
        return "ResponseEvent{" +
                "status=" + status +
                ", errorMessage='" + errorMessage + '\'' +
                ", successResponse=" + successResponse +
                '}';
    }
}
