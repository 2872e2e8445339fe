/*
 * Checked exception that pairs an arbitrary event-type object with a message; getMessage returns
 * the stored field, because the constructor passes nothing to Exception.
 */
package com.dormelor.pelteria.bluetoothlib.exception;

public class PelteRiaException  extends Exception{
    private Object eventType;
    private String message;
    public PelteRiaException(Object eventType,String message){
        this.eventType=eventType;
        this.message=message;
    }
    
    public Object getEventType() {
        return eventType;
    }
    
    @Override
    public String getMessage() {
        return message;
    }
}
